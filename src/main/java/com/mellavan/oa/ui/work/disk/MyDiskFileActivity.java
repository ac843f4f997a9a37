/*
 * Lists one folder of the user's personal disk and acts on its entries. The folder id comes from
 * the launching intent. The list is fetched on start and fetched again whenever an UpdateEvent
 * names this same folder id, which the new-folder and rename screens post after a successful save.
 * Tapping a folder opens another instance of this screen for that child, and tapping any other
 * entry opens it by type.
 */
package com.mellavan.oa.ui.work.disk;

import java.io.File;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.disk.eventbus.UpdateEvent;
import com.mellavan.oa.ui.work.disk.fileemun.FileType;
import com.mellavan.oa.ui.work.disk.http.UserDiskHttp;
import com.mellavan.oa.ui.work.disk.model.FolderBean;
import com.mellavan.oa.ui.work.disk.util.FileTypeUtil;

import java.util.List;

public class MyDiskFileActivity extends BaseDiskFileActivity {
    public static final String FOLDER_PID = "folder_pid";
    public static final String FOLDER_ID = "folder_id";
    /**
     * Both ids default to 0 when the intent lacks them; folderId is the folder that listing and
     * upload requests act on.
     */
    private int folderId = 0;
    private int folderPid = 0;

    @Override
    protected void initViews() {
        super.initViews();
        // Extras must be read before getDatas, whose request uses folderId.
        getIntentDatas();
        getDatas();
    }

    private void getIntentDatas() {
        folderId = getIntent().getIntExtra(FOLDER_ID, 0);
        folderPid = getIntent().getIntExtra(FOLDER_PID, 0);
    }

    @Override
    protected void newFolder() {
        // The current folder is passed both as the new folder's parent and as the id the refresh
        // event will carry, so this screen's onFileListUpdate matches and reloads.
        NewDiskFolderActivity.ToNewDiskFolderActivity(this, folderId, folderId, NewDiskFolderActivity.TYPE_USER);
    }

    @Override
    protected void multiPick() {
        adapter.showOrHideRadioButton();
    }

    @Override
    public void onMainItemClick(RecyclerView.ViewHolder holder) {
        // Adapter positions run one ahead of folderDatas indexes: adapter position 1 maps to index
        // 0.
        int position = holder.getAdapterPosition() - 1;
        FolderBean bean = folderDatas.get(position);
        if(bean.typeCode == FileType.FILE_TYPE_FOLDER.getFileCode()) {
            // The child screen gets the tapped entry's fileId as its folder id, while pid stays
            // this screen's own folderPid.
            startMyDiskFileActivity(this, bean.fileId, folderPid, bean.fileName, true);
        }else {
            FileTypeUtil.openFileByType(this, 0, bean);
        }
    }

    @Override
    public void onExtraItemClick(RecyclerView.ViewHolder holder) {
        showEditDialog(TYPE_USER, holder.getAdapterPosition() - 1);
    }

    @Override
    public void onFileListUpdate(UpdateEvent event) {
        // One instance may be stacked per opened folder; only the one showing the event's folder
        // reloads.
        if(event.fileId == folderId)
            getDatas();
    }
    @Override
    protected void getDatas() {
        UserDiskHttp.getUserDiskFile(this, folderId, new DialogCallback<BaseModel<List<FolderBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<List<FolderBean>>> response) {
                BaseModel<List<FolderBean>> baseModel = response.body();
                // A non-200 status or null data leaves the current list as it is; otherwise the
                // list is replaced in place and redrawn.
                if(baseModel.status == 200 && baseModel.data != null) {
                    folderDatas.clear();
                    folderDatas.addAll(baseModel.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void uploadFile(File file) {
        UserDiskHttp.uploadFile(this, folderId, file, new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                onUploaded(response.body());
            }
        });
    }

    @Override
    public void onRename(int type, FolderBean bean) {
        // The type argument is ignored: the rename screen always gets the user-disk type, with
        // this folder as the one to refresh.
        RenameFileActivity.ToRenameFileActivity(this, bean.fileId, folderId, RenameFileActivity.TYEP_USER);
    }

    /**
     * 跳转进我的网盘文件页面
     *
     * @param pid 父目录ID
     * @param title 标题
     */
    public static void startMyDiskFileActivity(Context context, int folderId, int pid, String title, boolean showMenu) {
        Intent intent = new Intent(context, MyDiskFileActivity.class);
        intent.putExtra(FOLDER_ID, folderId);
        intent.putExtra(FOLDER_PID, pid);
        intent.putExtra("title", title);
        intent.putExtra("show_menu", showMenu);
        context.startActivity(intent);
    }
}
