/*
 * Renames a file or folder on either the personal or the company disk. The launching intent
 * supplies the entry's id, the id of the folder that contains it and the disk type. Pressing the
 * action-bar menu text checks the name and sends a JSON request to the matching HTTP helper. On
 * success it posts an UpdateEvent for the containing folder, so that folder's list reloads, and
 * then closes.
 */
package com.mellavan.oa.ui.work.disk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.disk.eventbus.UpdateEvent;
import com.mellavan.oa.ui.work.disk.http.CompanyDiskHttp;
import com.mellavan.oa.ui.work.disk.http.UserDiskHttp;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RenameFileActivity extends BaseActivity {
    public static final String FILE_ID = "file_id";
    public static final String TYPE = "type";
    public static final String FOLDER_ID = "forder_id";
    public static final int TYEP_USER = 100;
    public static final int TYPE_COMPANYE = 101;

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.new_folder)
    EditText newFolder;
    /**
     * These three ids default to -1 when the intent lacks them.
     */
    private int fileId;
    private int type;
    /**
     * The folder shown by the list that should refresh, not the entry being renamed.
     */
    private int folderId;

    @Override
    public int getLayout() {
        return R.layout.activity_rename_file;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);
        oaActionBar.setMenuText(getString(R.string.activity_new_disk_folder_save));

        // Runs after the action bar is set up, so the ids are ready before the menu text can
        // trigger save.
        getIntentDatas();
    }

    private void getIntentDatas() {
        fileId = getIntent().getIntExtra(FILE_ID, -1);
        folderId = getIntent().getIntExtra(FOLDER_ID, -1);
        type = getIntent().getIntExtra(TYPE, -1);
    }

    @Override
    public void onMenuTextClick(View view) {
        super.onMenuTextClick(view);
        save();
    }

    private void updateFileList() {
        // Posting the containing folder's id rather than fileId makes the list that displays the
        // renamed entry reload.
        UpdateEvent event = new UpdateEvent(folderId);
        EventBus.getDefault().post(event);
    }

    /**
     * 保存重命名
     */
    private void save() {
        String folderName = newFolder.getText().toString();
        // An empty name shows the input hint and sends nothing.
        if(TextUtils.isEmpty(folderName)) {
            ToastUtil.showShort(R.string.activity_rename_file_input_name_hint);
            return;
        }

        // A type other than TYEP_USER or TYPE_COMPANYE falls through both branches, so nothing is
        // sent.
        if(type == TYEP_USER) {
            renameUserFile(folderName);
        }else if(type == TYPE_COMPANYE) {
            renameCompanyFile(folderName);
        }
    }

    /**
     * 个人文件或文件夹重命名
     */
    private void renameUserFile(String newName) {
        Map<String, Object> param = new HashMap<>();
        // Request body is {"fileId": id, "fileName": new name}; the company variant sends the same
        // shape.
        param.put("fileId", fileId);
        param.put("fileName", newName);
        String json = new Gson().toJson(param);

        Logger.d(json);

        UserDiskHttp.renameFile(this, json, new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if(model.status == 200) {
                    ToastUtil.showShort(getString(R.string.activity_rename_success_tip));
                    // The event goes out before finish so the list refreshes as this screen
                    // closes.
                    updateFileList();
                    finish();
                }else {
                    // The empty-string prefix makes a null msg show as "null".
                    ToastUtil.showShort("" + model.msg);
                }
            }
        });
    }

    /**
     * Same flow as renameUserFile, sent through the company-disk helper.
     */
    private void renameCompanyFile(String newName) {
        Map<String, Object> param = new HashMap<>();
        param.put("fileId", fileId);
        param.put("fileName", newName);
        String json = new Gson().toJson(param);

        Logger.d(json);

        CompanyDiskHttp.renameFile(this, json, new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if(model.status == 200) {
                    ToastUtil.showShort(getString(R.string.activity_rename_success_tip));
                    updateFileList();
                    finish();
                }else {
                    ToastUtil.showShort("" + model.msg);
                }
            }
        });
    }

    /**
     * The argument order is fileId, folderId, type; folderId is the folder whose list will be
     * refreshed.
     */
    public static void ToRenameFileActivity(Context context, int fileId, int folderId, int type) {
        Intent intent = new Intent(context, RenameFileActivity.class);
        intent.putExtra(FILE_ID, fileId);
        intent.putExtra(FOLDER_ID, folderId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }
}
