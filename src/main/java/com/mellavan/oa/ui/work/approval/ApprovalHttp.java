/*
 * Sends a POST for the grouped approval applications and passes the typed response to the caller's
 * dialog callback. The request is tagged, so OkGo can cancel every request that shares that tag at
 * once.
 */
package com.mellavan.oa.ui.work.approval;

import com.lzy.okgo.OkGo;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.approval.model.ApprovalAppBean;

import java.util.List;

public class ApprovalHttp {

    // 获取审批应用列表
    private static final String APPROVAL_APP_URL = "https://map.oa.example/api/mobilework-xflow-service/bus/group/displaygourpbus";

    /**
     * 获取审批数据列表
     *
     * @param tag
     * @param callback
     */
    public static void getApprovalApp(Object tag, DialogCallback<BaseModel<List<ApprovalAppBean>>> callback) {
        // The POST sends no parameters. The type argument sets the response type that the callback
        // receives: a BaseModel that wraps a list of groups.
        OkGo.<BaseModel<List<ApprovalAppBean>>>post(APPROVAL_APP_URL)
                .tag(tag)
                .execute(callback);

    }
}
