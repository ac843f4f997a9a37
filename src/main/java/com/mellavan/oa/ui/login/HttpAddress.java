/*
 * Static request builders for the sign-in and sign-up flow. Each method composes one OkGo request
 * against a fixed endpoint constant and hands the response to the caller's callback, so none of
 * them blocks or returns a result. The login and registration calls send a Gson-serialised map as
 * a JSON body. The code, password and industry calls use form or query parameters instead. No
 * state is shared beyond the constants, and the calling screens decide the order in which the
 * calls are made.
 */
package com.mellavan.oa.ui.login;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.interf.HttpCallBack;
import com.mellavan.oa.ui.login.model.IndustryBean;
import com.mellavan.oa.ui.login.model.LoginBean;
import com.mellavan.oa.ui.login.model.RegisterBean;
import com.mellavan.oa.ui.login.model.UserExistBean;
import com.mellavan.oa.ui.login.model.VerifyMobileCodeBean;
import com.mellavan.oa.ui.login.model.YMLoginBean;
import com.mellavan.oa.utils.MD5Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpAddress {
    /**
     * Client credentials that both JSON login requests send alongside the user fields.
     */
    public static final String CLIEND_ID = "andriod";
    public static final String CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER";
    public static final String LOGIN = "https://sso.example/api/mobilework-sso-service/uaa/login";
    public static final String LOGIN_CODE_ID = "https://sso.example/api/mobilework-sso-service/uaa/verify_code_id_login";
    public static final String VERIFY_MOBILE_CODE = "https://sso.example/api/mobilework-sso-service/public/security/verify_verification_code";
    public static final String CONFIRMATION_CODE = "https://sso.example/api/mobilework-sso-service/public/security/send_fake_verify_code";//验证码
    public static final String REVOKE_PASSWORD = "https://sso.example/api/mobilework-sso-service/account/password/revoke";//注册第三步
    /**
     * Unlike the other endpoints this is only a path; userExist prefixes the service root and
     * appends the mobile.
     */
    public static final String USER_EXIST = "/user/m_exist/"; //验证用户是否存在
    public static final String USER_REGISTER = "https://sso.example/api/mobilework-sso-service/uaa/register/";//用户注册最后一步
    public static final String USER_ACTIVE = "https://sso.example/api/mobilework-sso-service/account/active/";//用户注册最后一步
    public static final String INDUSTRY_INFO = "https://sso.example/api/mobilework-sso-service/public/industry";//获取行业信息

    /**
     * The password goes into the JSON body exactly as passed in, and the callback's own conversion
     * turns the reply into a LoginBean.
     */
    public static void login(String username, String password, Callback<LoginBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", CLIEND_ID);
        map.put("client_secret", CLIENT_SECRET);
        map.put("username", username);
        map.put("password", password);

        OkGo.<LoginBean>post(LOGIN)
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    /**
     * 兼容YMLogin;
     *
     * @param username
     * @param password
     * @param url
     * @param key
     * @param callback
     */
    public static void loginYM(final String url, final String key, final String username, final String password, HttpCallBack<String> callback) {

        // The username is stored under the caller-chosen key, so one method serves endpoints that
        // expect different account field names; the password is replaced by
        // MD5Utils.md5Decode32(password) before it is sent, and source is fixed to xy.
        Map<String, String> map = new HashMap<>();
        map.put(key, username);
        map.put("password", MD5Utils.md5Decode32(password));
        map.put("source", "xy");
        // Delegates to OkHttpRequrst.post, so this overload's callback receives the raw string
        // reply rather than a parsed bean.
        OkHttpRequrst.post(url, map, callback);
    }
    /**
     * Same fields as the overload above, but here they are posted through OkGo as form params
     * added one by one, so the callback receives a YMLoginBean.
     */
    public static void loginYM(final String url, final String key, final String username, final String password, Callback<YMLoginBean> callback) {

        Map<String, String> map = new HashMap<>();
        map.put(key, username);
        map.put("password", MD5Utils.md5Decode32(password));
        map.put("source", "xy");

        OkGo.<YMLoginBean>post(url)
                .params(key, username)
                .params("password", MD5Utils.md5Decode32(password))
                .params("source", "xy")
                .execute(callback);
    }

    /**
     * Logs in by a codeId instead of a username and password, with the same client credentials in
     * the JSON body.
     */
    public static void loginCodeId(String codeId, Callback<LoginBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", CLIEND_ID);
        map.put("client_secret", CLIENT_SECRET);
        map.put("codeId", codeId);

        OkGo.<LoginBean>post(LOGIN_CODE_ID)
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    /**
     * 重置密码
     *
     * @param newpwd
     * @param callback
     */
    public static void revokePassword(String newpwd, JsonCallBack<BaseModel<String>> callback) {
        // Only the new password is posted, as a form field; no account or token is added to the
        // request here.
        OkGo.<BaseModel<String>>post(REVOKE_PASSWORD)
                .params("newpwd", newpwd)
                .execute(callback);
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param callback
     */
    public static void getConfirmationCode(String mobile, Callback<BaseModel<String>> callback) {
        // The mobile is sent as a form parameter, not as JSON, unlike verifyMobileCode below.
        OkGo.<BaseModel<String>>post(CONFIRMATION_CODE)
                .params("mobile", mobile)
                .execute(callback);
    }

    /**
     * 验证验证码正确性
     *
     * @param mobile
     * @param code
     * @param callback
     */
    public static void verifyMobileCode(String mobile, String code, Callback<BaseModel<VerifyMobileCodeBean>> callback) {
        // Both values go in one JSON object, and the result arrives wrapped in a BaseModel around
        // a VerifyMobileCodeBean.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        String params = new Gson().toJson(map);
        OkGo.<BaseModel<VerifyMobileCodeBean>>post(VERIFY_MOBILE_CODE)
                .upJson(params)
                .execute(callback);
    }

    /**
     * 验证用户是否存在
     *
     * @param mobile
     * @param callback
     */
    @Deprecated
    public static void userExist(String mobile, Callback<UserExistBean> callback) {
        // There is no body, because the mobile is part of the path: 13800000000 gives a path
        // ending in /user/m_exist/13800000000, and an empty mobile leaves the path ending in the
        // slash.
        OkGo.<UserExistBean>post("https://sso.example/api/mobilework-sso-service" + USER_EXIST + mobile)
                .execute(callback);
    }

    /**
     * 注册第二步
     *
     * @param verifyToken
     * @param username
     * @param password
     * @param mobile
     * @param industryId
     * @param callback
     */
    public static void userRegister(String verifyToken, String username, String password, String mobile, String industryId, Callback<RegisterBean> callback) {
        // The verify token is appended after the endpoint's trailing slash, so a token abc gives a
        // path ending in register/abc; a null token would append the text null.
        String url = USER_REGISTER + verifyToken;
        // The map holds Object values because active is a boolean, which Gson writes as JSON true,
        // while the other fields are written as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("active", true);
        map.put("email", "");
        map.put("industryId", industryId);
        map.put("mobile", mobile);
        map.put("phone", "");
        map.put("userName", username);
        map.put("userPwd", password);
        OkGo.<RegisterBean>post(url)
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    /**
     * 注册第二步
     *
     * @param verifyToken
     * @param username
     * @param password
     * @param mobile
     * @param industryId
     * @param callback
     */
    public static void userActive(String verifyToken, String username, String password, String mobile, String industryId, Callback<RegisterBean> callback) {
        // Same body and token handling as userRegister, but sent to the account activation
        // endpoint instead.
        String url = USER_ACTIVE + verifyToken;
        Map<String, Object> map = new HashMap<>();
        map.put("active", true);
        map.put("email", "");
        map.put("industryId", industryId);
        map.put("mobile", mobile);
        map.put("phone", "");
        map.put("userName", username);
        map.put("userPwd", password);
        OkGo.<RegisterBean>post(url)
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    /**
     * 获取行业信息
     *
     * @param fid
     * @param callback
     */
    public static void getIndustryInfo(String fid, DialogCallback<BaseModel<List<IndustryBean>>> callback) {
        // This is a GET, so fid becomes a query parameter rather than a body field.
        OkGo.<BaseModel<List<IndustryBean>>>get(INDUSTRY_INFO)
                .params("fid", fid)
                .execute(callback);
    }
}
