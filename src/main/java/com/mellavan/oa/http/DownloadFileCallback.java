/*
 * File download callback that saves to the given directory and file name while showing a
 * non-cancelable dialog with a horizontal progress bar. The dialog is built once in the
 * constructor. onStart shows it, downloadProgress turns the progress fraction into a 0–100 value
 * for the bar, and onFinish dismisses it. The dialog's cancel button sets the cancel flag, which
 * stops the dialog from showing or updating again, and cancels the OkGo requests tagged with the
 * same Context.
 */
package com.mellavan.oa.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public abstract class DownloadFileCallback extends FileCallback {
    private Context context;
    private AlertDialog dialog;
    private ProgressBar progressBar;
    /**
     * Only the dialog's cancel button sets this, and nothing resets it, so once true it stays true
     * for this callback instance.
     */
    private boolean cancel = false;

    //如果要进行重命名，destFileName一定要带上文件的后缀名
    public DownloadFileCallback(Context context, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.context = context;
        generatDialog();
    }

    private void generatDialog() {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        dialog = new AlertDialog.Builder(context)
                .setTitle("\u6587\u4ef6\u4e0b\u8f7d")
                .setCancelable(false)
                .setNegativeButton("\u53d6\u6d88\u4e0b\u8f7d", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel = true;
                        dialog.dismiss();
                        // This cancels by tag, so it stops the download only if the request was
                        // tagged with this Context, and it also cancels any other request that
                        // carries that tag.
                        OkGo.getInstance().cancelTag(context);
                    }
                })
                .setView(progressBar)
                .create();
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
        super.onStart(request);
        if (!cancel) {
            dialog.show();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
        if (!cancel) {
            if (dialog != null && dialog.isShowing()) {
                // fraction runs from 0 to 1, so 0.456 becomes 45 after truncation. The clamp keeps
                // values outside that range off the bar.
                int percent = (int) (progress.fraction * 100);
                if (percent < 0) {
                    percent = 0;
                } else if (percent > 100) {
                    percent = 100;
                }
                progressBar.setProgress(percent);
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
