/*
 * Wraps the app-center HTTP calls. Each static method builds one OkGo request to a fixed endpoint,
 * or to a URL the caller passes for wait counts. It tags the request with the caller's object, so
 * requests can be cancelled by that tag, and hands the parsed response to the given callback. The
 * class holds no state, and the calls are asynchronous and independent of one another.
 */
package com.mellavan.oa.ui.work.third;

import com.lzy.okgo.OkGo;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.ui.work.third.model.ThirdAppBean;
import com.mellavan.oa.ui.work.third.model.WaitBean;
import com.mellavan.oa.ui.work.third.model.WorkspaceBean;

import java.util.List;

public class ThirdHttp {
    private static final String ALL_THIRD_APP_LIST = "https://map.oa-host.example/api/mobilework-application-service/appgroup/assembledatamob";
    public static final String MY_APP_LIST = "https://map.oa-host.example/api/mobilework-application-service/compuserapp/find/appinfo";
    //保存我的应用
    public static final String SAVE_MY_APP_LIST="https://map.oa-host.example/api/mobilework-application-service/compuserapp/save/appinfo";
    private static final String WORKSPACE = "https://map.oa-host.example/api/mobilework-application-service/beanch/findone";
    //获取所有应用
    public static void getThirdApp(Object tag,DialogCallback<BaseModel<List<ThirdAppBean>>> callback){
        // Sent as a POST with no body, and the reply is parsed into a BaseModel that wraps a list
        // of app groups.
        OkGo.<BaseModel<List<ThirdAppBean>>>post(ALL_THIRD_APP_LIST)
                .tag(tag)
                .execute(callback);
    }

    //获取我的应用
    public static void getMyAppList(Object tag,JsonCallBack<BaseModel<List<ThirdAppBean.AppBean>>> back){
        OkGo.<BaseModel<List<ThirdAppBean.AppBean>>>post(MY_APP_LIST)
                .tag(tag)
                .execute(back);
    }

    //获取应用待办数量
    public static void getApplicationWaitCount(Object tag,String url,JsonCallBack<WaitBean> back){
        // This is the only GET here, and it is the only one whose URL comes from the caller. Its
        // response type is WaitBean itself, not wrapped in BaseModel.
        OkGo.<WaitBean>get(url).tag(tag).execute(back);
    }

    //保存第三方APP列表
    public static void saveThridAppList(Object tag,String item,DialogCallback<BaseModel<Object>> callback){
        // item must already be a JSON string, because upJson sends it as the request body
        // unchanged. Serialising the app list is the caller's job.
        OkGo.<BaseModel<Object>>post(SAVE_MY_APP_LIST).tag(tag).upJson(item).execute(callback);
    }

    //获取任务工作池
    public static void getWorkspace(Object tag,JsonCallBack<BaseModel<WorkspaceBean>> back){
        // The response body is read as a single WorkspaceBean inside BaseModel, not as a list.
        OkGo.<BaseModel<WorkspaceBean>>post(WORKSPACE).tag(tag).execute(back);
    }
}
