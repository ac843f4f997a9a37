/*
 * JSON callback that shows a loading dialog for the whole life of a request. Each constructor
 * builds the dialog once through LoadDialogUtils, with or without a message. onStart shows it and
 * onFinish dismisses it, each after the parent JsonCallBack step has run.
 */
package com.mellavan.oa.http;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lzy.okgo.request.base.Request;
import com.mellavan.oa.utils.LoadDialogUtils;
import com.mellavan.toollibrary.progress.MProgressDialog;

/**
 * 展示dialog的call
 */

public abstract class DialogCallback<T> extends JsonCallBack<T> {
    private MProgressDialog dialog;

    private void initDialog(Context context) {
        dialog = LoadDialogUtils.createLoadingDialog(context, null);
    }

    private void initDialog(Context context, String msg) {
        dialog = LoadDialogUtils.createLoadingDialog(context, msg);
    }

    public DialogCallback(Context context) {
        initDialog(context);
    }

    public DialogCallback(@NonNull Context context, @NonNull String msg) {
        initDialog(context, msg);
    }

    @Override
    public void onStart(Request request) {
        super.onStart(request);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // onFinish runs once the request has ended, whether it succeeded or failed, so the dialog
        // is taken down in both cases.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
