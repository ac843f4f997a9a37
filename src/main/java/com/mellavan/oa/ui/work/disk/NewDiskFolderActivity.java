/*
 * Creates a folder on either the personal or the company disk from a single text field. The
 * launching intent supplies the parent id, the disk type and an id to announce afterwards.
 * Pressing the action-bar menu text validates the input and sends a JSON request to the matching
 * HTTP helper. On success it posts an UpdateEvent with that id, so the list screen showing it
 * reloads, and then closes.
 */
package com.mellavan.oa.ui.work.disk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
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

public class NewDiskFolderActivity extends BaseActivity {
    public static final String FOLDER_PID = "folder_pid";
    public static final String FILE_ID = "file_id";
    public static final String TYPE = "type";
    public static final int TYPE_USER = 100;
    public static final int TYPE_COMPANY = 101;

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.new_folder)
    EditText newFolder;
    /**
     * -1 marks a parent id that did not arrive through the intent; save refuses to send while it
     * stays -1.
     */
    private int pid = -1;
    /**
     * Holds TYPE_USER or TYPE_COMPANY; -1 when absent.
     */
    private int type;
    /**
     * Not sent to the server; only carried in the refresh event so the matching list screen knows
     * to reload.
     */
    private int fileId;

    @Override
    public int getLayout() {
        return R.layout.activity_new_disk_folder;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);
        oaActionBar.setMenuText(getString(R.string.activity_new_disk_folder_save));

        // Runs after the action bar is set up, so the ids are in place before any save can be
        // pressed.
        getIntentDatas();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setDarkMode(this);
    }

    private void getIntentDatas() {
        pid = getIntent().getIntExtra(FOLDER_PID, -1);
        type = getIntent().getIntExtra(TYPE, -1);
        fileId = getIntent().getIntExtra(FILE_ID, -1);
    }

    @Override
    public void onMenuTextClick(View view) {
        super.onMenuTextClick(view);
        save();
    }

    private void updateFileList() {
        // Listeners compare this id with the folder they show, e.g. a list screen for folder 7
        // reloads only when fileId is 7.
        UpdateEvent event = new UpdateEvent(fileId);
        EventBus.getDefault().post(event);
    }

    /**
     * 保存新建文件夹
     */
    private void save() {
        String folderName = newFolder.getText().toString();
        // An empty name stops here with a hint; whitespace-only names are not empty and pass.
        if(TextUtils.isEmpty(folderName)) {
            ToastUtil.showShort(getString(R.string.activity_new_disk_folder_tips));
            return;
        }
        if(pid == -1) {
            ToastUtil.showShort("文件信息获取失败，请退出重试");
            return;
        }

        // A type other than the two constants matches neither branch, so nothing is sent and the
        // screen stays open.
        if(type == TYPE_USER) {
            newUserFolder(folderName);
        }else if(type == TYPE_COMPANY) {
            newCompanyFolder(folderName);
        }
    }

    /**
     * 添加个人网盘文件夹
     */
    private void newUserFolder(String folderName) {
        Map<String, Object> param = new HashMap<>();
        // Sent as {"folderName": name, "pid": parent id}; the company request below uses the same
        // shape.
        param.put("folderName", folderName);
        param.put("pid", pid);
        String json = new Gson().toJson(param);

        Logger.d(json);

        UserDiskHttp.createNewFolder(this, json, new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if(model.status == 200) {
                    ToastUtil.showShort(getString(R.string.disk_create_folder_success));
                    // The event is posted before finish so the list screen reloads as this one
                    // closes.
                    updateFileList();
                    finish();
                }else {
                    // Concatenating with an empty string turns the message into a String, a null
                    // msg becoming "null".
                    ToastUtil.showShort("" + model.msg);
                }
            }
        });
    }

    /**
     * 添加公司网盘文件夹
     */
    private void newCompanyFolder(String folderName) {
        Map<String, Object> param = new HashMap<>();
        param.put("folderName", folderName);
        param.put("pid", pid);
        String json = new Gson().toJson(param);

        Logger.d(json);

        // Same flow as the personal-disk request; only the HTTP helper differs.
        CompanyDiskHttp.createNewFolder(this, json, new DialogCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if(model.status == 200) {
                    ToastUtil.showShort(getString(R.string.disk_create_folder_success));
                    updateFileList();
                    finish();
                }else {
                    ToastUtil.showShort("" + model.msg);
                }
            }
        });
    }

    /**
     * The argument order is pid, fileId, type; callers that want the current folder refreshed pass
     * its id as fileId.
     */
    public static void ToNewDiskFolderActivity(Context context, int pid, int fileId, int type) {
        Intent intent = new Intent(context, NewDiskFolderActivity.class);
        intent.putExtra(FOLDER_PID, pid);
        intent.putExtra(TYPE, type);
        intent.putExtra(FILE_ID, fileId);
        context.startActivity(intent);
    }
}
