/*
 * Wraps the personal tab's network calls as static methods with no shared state. Most use OkGo and
 * hand the caller's callback straight to the request, while changePws goes through OkHttpRequrst
 * with form values. The tag argument lets all of a caller's requests be cancelled together by that
 * tag.
 */
package com.mellavan.oa.ui.mine;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.OABaseAddress;
import com.mellavan.oa.http.OACache;
import com.mellavan.oa.interf.HttpCallBack;
import com.mellavan.oa.ui.contracts.model.ContactUserDetialBean;
import com.mellavan.oa.ui.login.OkHttpRequrst;
import com.mellavan.oa.ui.mine.model.SystemUserBean;
import com.mellavan.oa.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class MineHttp {

  private static final String USER_DETIAL = "https://oa.example/api/mobilework-manager-service/mob/detail/user" ;
  private static final String LOGOUT = "https://oa.example/api/mobilework-sso-service/user/logout/" ;
  private static final String CHAGNE_PERSONAL_INFO = "https://oa.example/api/mobilework-sso-service/account/mob/mobile" ;
  private static final String PERSOAL_INFO = "https://oa.example/api/mobilework-sso-service/account/session" ;
  @Deprecated
  private static final String CHANGE_TELEPHONE = "https://oa.example/api/mobilework-sso-service/account/mob/telephone" ;

  /**
   * Posts to the logout path with the current token appended, and only logs the reply.
   */
  public static void logout(){
    OkGo.<String>post(LOGOUT  + OACache.getToken())
      .execute(new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
          Logger.d(""+response.body());
        }
      });
  }

  public static void getPersonalInfo(DialogCallback<BaseModel<SystemUserBean>> callback){
    OkGo.<BaseModel<SystemUserBean>>get(PERSOAL_INFO)
      .execute(callback);
  }

  public static void changePersonalInfo(Object tag, String mobile, String phone, DialogCallback<BaseModel<String>> callback){
    // Sent as a JSON body with userId always empty plus the given mobile and phone.
    Map<String ,String > param = new HashMap<>() ;
    param.put("userId", "") ;
    param.put("mobile", mobile) ;
    param.put("phone", phone) ;
    String data = new Gson().toJson(param) ;
    OkGo.<BaseModel<String>>post(CHAGNE_PERSONAL_INFO)
      .tag(tag)
      .upJson(data)
      .execute(callback);
  }

  @Deprecated
  public static void changetTelephone(Object tag, String telephone, DialogCallback<BaseModel<String>> callback){
    OkGo.<BaseModel<String>>post(CHANGE_TELEPHONE)
      .tag(tag)
      .params("phone" , telephone)
      .execute(callback);
  }

  /**
   * Posts with no parameters, and the caller's callback receives the reply.
   */
  public static void getUserdetial(Object tag, DialogCallback<BaseModel<ContactUserDetialBean>> callback){
    OkGo.<BaseModel<ContactUserDetialBean>>post(USER_DETIAL)
      .tag(tag)
      .execute(callback);
  }

  //更改一码通密码接口
  public static void changePws(String username, String password, HttpCallBack<String>back){
    // The user name goes under pernr, the password is passed through MD5Utils.md5Decode32 before
    // sending, and a fixed source value is added.
    Map<String,String> map=new HashMap<>();
    map.put("pernr", username);
    map.put("password", MD5Utils.md5Decode32(password));
    map.put("source", "xy");
    OkHttpRequrst.post(OABaseAddress.ChangePassword, map, back);
  }

}
