package com.mellavan.oa.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mellavan.oa.ui.work.disk.model.FolderBean;

/**
 * 网盘文件的操作：重命名、删除、移动、分享、取消，回调时带上所给的类型和文件
 */
public class DiskEditDialog {
    private static final String[] ITEMS = {"重命名", "删除", "移动", "分享", "取消"};
    private final Context context;
    private DiskEditDialogListener listener;
    private FolderBean folderBean;
    private int type;

    public interface DiskEditDialogListener {
        void onRename(int type, FolderBean bean);

        void onDelete(int type, FolderBean bean);

        void onMove(int type, FolderBean bean);

        void onShare(int type, FolderBean bean);

        void onCancel(int type, FolderBean bean);
    }

    public DiskEditDialog(Context context) {
        this.context = context;
    }

    public void setListener(DiskEditDialogListener listener) {
        this.listener = listener;
    }

    public void setFolderBean(FolderBean folderBean) {
        this.folderBean = folderBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(ITEMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener == null) {
                            return;
                        }
                        switch (which) {
                            case 0:
                                listener.onRename(type, folderBean);
                                break;
                            case 1:
                                listener.onDelete(type, folderBean);
                                break;
                            case 2:
                                listener.onMove(type, folderBean);
                                break;
                            case 3:
                                listener.onShare(type, folderBean);
                                break;
                            default:
                                listener.onCancel(type, folderBean);
                                break;
                        }
                    }
                })
                .show();
    }
}
