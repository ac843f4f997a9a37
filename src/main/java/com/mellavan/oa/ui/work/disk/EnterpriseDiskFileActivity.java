/*
 * Company-disk list for one folder, where each folder level is its own instance of this screen.
 * The folder ids come from the intent, and id 0 is the top level: there the sort, multi-pick and
 * new-folder buttons are off and an extra header view is added. getDatas fetches the folder's
 * contents into the shared folderDatas list. Tapping a folder opens a new instance one level down,
 * and other items open by file type. Uploads, new folders and renames target the current folder,
 * and an UpdateEvent carrying this folder's id reloads the list.
 */
package com.mellavan.oa.ui.work.disk;

import com.mellavan.oa.ui.work.disk.eventbus.UpdateEvent;
import java.io.File;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.disk.fileemun.FileType;
import com.mellavan.oa.ui.work.disk.http.CompanyDiskHttp;
import com.mellavan.oa.ui.work.disk.model.FolderBean;
import com.mellavan.oa.ui.work.disk.util.FileTypeUtil;

import java.util.List;

public class EnterpriseDiskFileActivity extends BaseDiskFileActivity {
    public static final String FOLDER_ID = "folder_id";
    public static final String FOLDER_PID = "folder_pid";
    // 当前文件夹的id
    private int folderId = 0;
    // 父文件夹的id，用于新建文件夹
    private int folderPid = 0;

    /**
     * folderId 0 opens the top level; folderPid is stored in the intent alongside it.
     */
    public static void startEnterpriseDiskFileActivity(Context activity, int folderId, int folderPid, String title, boolean showMenu) {
        Intent intent = new Intent(activity, EnterpriseDiskFileActivity.class);
        intent.putExtra(FOLDER_ID, folderId);
        intent.putExtra(FOLDER_PID, folderPid);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHOW_MENU, showMenu);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();

        getIntentDatas();

        // The top level gets no toolbar actions and one extra header row, which rowOf accounts
        // for.
        if (folderId == 0) {
            setSortTypeEnable(false);
            setMultiPickEnable(false);
            setNewFolderEnable(false);
            recyclerView.addHeaderView(getEnterpriseFileView());
        } else {
            setSortTypeEnable(true);
            setMultiPickEnable(true);
            setNewFolderEnable(true);
        }
        // Runs after getIntentDatas, since the request uses folderId.
        getDatas();
    }

    /**
     * Rows start after the refresh header, and at the top level after the enterprise header too.
     */
    private int rowOf(RecyclerView.ViewHolder holder) {
        // At the top level, adapter position 2 gives row 0; inside a subfolder, position 1 gives
        // row 0, and position 3 gives row 2.
        return holder.getAdapterPosition() - (folderId == 0 ? 2 : 1);
    }

    @Override
    public void onFileListUpdate(UpdateEvent event) {
        // Screens for other folders ignore the event, so only the list whose folder changed
        // reloads.
        if (event.fileId == folderId)
            getDatas();
    }

    @Override
    protected void uploadFile(File file) {
        // The file goes into the folder on screen, and onUploaded reloads the list when the status
        // is 200.
        CompanyDiskHttp.uploadFile(this, folderId, file, new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                onUploaded(response.body());
            }
        });
    }

    private void getIntentDatas() {
        // Missing extras default to 0, which makes this the top-level screen.
        folderId = getIntent().getIntExtra(FOLDER_ID, 0);
        folderPid = getIntent().getIntExtra(FOLDER_PID, 0);
    }

    private View getEnterpriseFileView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_enterprise_dis_file, null);
    }

    @Override
    protected void newFolder() {
        NewDiskFolderActivity.ToNewDiskFolderActivity(this, folderId, folderId, TYPE_COMPANY);
    }

    @Override
    protected void multiPick() {
        adapter.showOrHideRadioButton();
    }

    @Override
    public void onMainItemClick(RecyclerView.ViewHolder holder) {
        // The header rows are subtracted before indexing; folder rows are told apart from files by
        // typeCode.
        FolderBean folderBean = folderDatas.get(rowOf(holder));
        if (folderBean.typeCode == FileType.FILE_TYPE_FOLDER.getFileCode()) {
            // The child screen gets the clicked folder's id, this folder as its parent, the folder
            // name as title and the menu shown.
            startEnterpriseDiskFileActivity(this, folderBean.fileId, folderId, folderBean.fileName, true);
        } else {
            FileTypeUtil.openFileByType(this, 1, folderBean);
        }
    }

    @Override
    public void onExtraItemClick(RecyclerView.ViewHolder holder) {
        // Passes a folderDatas index, because showEditDialog reads folderDatas directly.
        showEditDialog(TYPE_COMPANY, rowOf(holder));
    }

    @Override
    protected void getDatas() {
        // On status 200 with data, the list is replaced in place; any other status or null data
        // leaves the rows as they were, with no message.
        CompanyDiskHttp.getUserDiskFile(this, folderId, new DialogCallback<BaseModel<List<FolderBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<List<FolderBean>>> response) {
                BaseModel<List<FolderBean>> baseModel = response.body();
                if (baseModel.status == 200 && baseModel.data != null) {
                    folderDatas.clear();
                    folderDatas.addAll(baseModel.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onRename(int type, FolderBean folderBean) {
        // The rename screen gets the file's id, the current folder's id and the company disk type.
        RenameFileActivity.ToRenameFileActivity(this, folderBean.fileId, folderId, TYPE_COMPANY);
    }
}
