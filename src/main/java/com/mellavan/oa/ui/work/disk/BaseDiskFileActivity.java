/*
 * Base screen for a disk file list, shared by the personal and company disk screens. initViews
 * binds the action bar and a fixed list over folderDatas, then reads the title and show-menu flag
 * from the intent extras. It also wires a toolbar whose sort, multi-pick and new-folder buttons
 * subclasses can switch off. Loading, uploading, new folder, multi-pick and item clicks are empty
 * hooks that subclasses override. The menu image starts the upload path: SD permission check,
 * system file picker, onActivityResult resolves a path, uploadFile, then onUploaded reloads
 * through getDatas. The edit dialog's callbacks handle confirmed deletes and sharing for either
 * disk type.
 */
package com.mellavan.oa.ui.work.disk;

import java.io.File;
import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.interf.OnRecyclerViewMultiItemClickListener;
import com.mellavan.oa.ui.work.disk.adapter.DiskFileAdapter;
import com.mellavan.oa.ui.work.disk.eventbus.UpdateEvent;
import com.mellavan.oa.ui.work.disk.http.CompanyDiskHttp;
import com.mellavan.oa.ui.work.disk.http.UserDiskHttp;
import com.mellavan.oa.ui.work.disk.model.FolderBean;
import com.mellavan.oa.ui.work.disk.util.FileSelectUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.DiskEditDialog;
import com.mellavan.oa.widget.OAActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseDiskFileActivity extends BaseActivity implements OnRecyclerViewMultiItemClickListener, EasyPermissions.PermissionCallbacks, DiskEditDialog.DiskEditDialogListener {
    /**
     * Filled from the TITLE extra in initViews, so it is null when the extra is absent; setTitle
     * then leaves the action bar title as it was.
     */
    protected String title = "";
    /**
     * Gates both the menu image and the upload path started by onMenuImageClick.
     */
    protected boolean showMenu = false;
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.recyclervew)
    XRecyclerView recyclerView;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.extra_content_layout)
    LinearLayout extraContentLayout;
    @BindView(R.id.sort_type)
    TextView sortType;
    @BindView(R.id.multi_pick)
    TextView multiPick;
    @BindView(R.id.new_folder)
    TextView newFolder;

    protected DiskFileAdapter adapter;
    /**
     * The adapter reads this same list, so subclasses refill it in place (clear, addAll) and then
     * call notifyDataSetChanged.
     */
    protected List<FolderBean> folderDatas = new ArrayList<>();

    /**
     * Same value as TYPE_USER, but the two are used in separate places: this one only goes to
     * EasyPermissions.
     */
    public static final int RQEUST_SD_CARD_PERMISSION_CODE = 100;

    public static final String TITLE = "title";
    public static final String SHOW_MENU = "show_menu";

    /**
     * TYPE_USER and TYPE_COMPANY pick between the user and company HTTP helpers in delete and
     * share, and are passed through the edit dialog.
     */
    public static final int TYPE_USER = 100;
    public static final int TYPE_COMPANY = 101;

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);

        // Pull-to-refresh and load-more are off, so the list only changes when a subclass calls
        // getDatas.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        adapter = new DiskFileAdapter(this, folderDatas);
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Subclasses that call super.initViews first can rely on title and showMenu being set when
        // their own setup runs.
        title = getIntent().getStringExtra(TITLE);
        showMenu = getIntent().getBooleanExtra(SHOW_MENU, false);
        setTitle(title);
        setShowMenu(showMenu);
    }

    protected void showSortView(boolean show) {
        sortLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.sort_empty_layout)
    public void hideSortView(View view) {
        showSortView(false);
    }

    @OnClick(R.id.sort_by_time)
    public void sortByTime(View view) {
        ToastUtil.showShort("时间排序");
        showSortView(false);
    }

    @OnClick(R.id.sort_by_name)
    public void sortByName(View view) {
        ToastUtil.showShort("名称排序");
        showSortView(false);
    }

    /**
     * Subclasses clear this flag to make taps on the sort button do nothing.
     */
    boolean sortTypeEnable = true;
    @OnClick(R.id.sort_type)
    public void onSortTypeClick(View view) {
        if (sortTypeEnable) {
            // Toggles the sort panel: visible becomes GONE, and anything else becomes VISIBLE.
            showSortView(sortLayout.getVisibility() == View.VISIBLE ? false : true);
        }
    }

    boolean multiPickEnable = true;
    @OnClick(R.id.multi_pick)
    public void onMultiPickClick(View view) {
        // When the flag is false, the tap is swallowed and the multiPick hook never runs.
        if (multiPickEnable) {
            multiPick();
        }
    }

    public void setMultiPickText(String text) {
        if (text != null) {
            multiPick.setText(text);
        }
    }

    public void setMultiPickEnable(boolean enable) {
        multiPickEnable = enable;
    }

    /**
     * Hook with no effect here; subclasses override it to switch the list into selection mode.
     */
    protected void multiPick() {

    }

    boolean newFolderEnable = true;
    @OnClick(R.id.new_folder)
    public void onNewFolderClick(View view) {
        if (newFolderEnable) {
            newFolder();
        }
    }

    /**
     * Hook with no effect here; onNewFolderClick calls it only while newFolderEnable is true.
     */
    protected void newFolder() {

    }

    public void setNewFolderEnable(boolean enable) {
        newFolderEnable = enable;
    }

    /**
     * A null text is ignored, so the button keeps its previous label.
     */
    public void setSortTyptText(String text) {
        if (text != null) {
            sortType.setText(text);
        }
    }

    public void setSortTypeEnable(boolean enable) {
        sortTypeEnable = enable;
    }

    /**
     * Only sets the image when the flag is true; passing false does not remove an image set
     * earlier.
     */
    public void setShowMenu(boolean showMenu) {
        if (showMenu) {
            oaActionBar.setMenuImage(R.drawable.change_company);
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            oaActionBar.setTitle(title);
        }
    }

    @Override
    public void onMenuImageClick(View v) {
        // Taps start the permission check and upload path only when the SD-menu flag from the
        // intent was true.
        if (showMenu) {
            checkSdPermission();
        }
    }

    /**
     * Both item-click hooks do nothing here; subclasses must map the holder's adapter position to
     * a folderDatas index themselves.
     */
    @Override
    public void onMainItemClick(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onExtraItemClick(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_base_disk_file;
    }

    /**
     * Both read and write are required; if both are held, the picker opens at once, otherwise the
     * answer arrives later in onPermissionsGranted or onPermissionsDenied.
     */
    private void checkSdPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openFileSelector();
        } else {
            EasyPermissions.requestPermissions(this, "上传文件需要sd卡读写权限",
                    RQEUST_SD_CARD_PERMISSION_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Without this forwarding, EasyPermissions never calls onPermissionsGranted or
     * onPermissionsDenied, so the picker would never open after a first-time grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with RESULT_OK is handled; cancelled picks and other codes are
        // ignored. The picked file goes to the upload of the folder on screen.
        if (requestCode == FileSelectUtil.REQUEST_FILE_SELECT && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The resolved path can be null, and then the pick is dropped without any message.
            String filePath = FileSelectUtil.getPathFromURI(this, uri);
            Logger.d("" + filePath);
            if (filePath != null) {
                uploadFile(new File(filePath));
            }
        }
    }

    /**
     * Uploads a picked file into the folder on screen; the subclasses know the disk and folder.
     */
    protected void uploadFile(File file) {
    }

    /**
     * Status 200 reloads the list; any other status shows the server message, and a null msg shows
     * as the text "null" because of the string concatenation.
     */
    protected void onUploaded(BaseModel model) {
        if (model.status == 200) {
            getDatas();
        } else {
            ToastUtil.showShort("" + model.msg);
        }
    }

    private void openFileSelector() {
        FileSelectUtil.openFileSelect(this);
    }

    /**
     * Does not check requestCode; this class makes only one permission request.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        openFileSelector();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showShort(getString(R.string.auth_not_get_sd_permission));
        // When the user has chosen not to be asked again, the system prompt will not reappear, so
        // the only route left is the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("上传文件需要sd卡读写权限，是否去设置")
                    .build()
                    .show();
        }
    }

    /**
     * Called after a successful upload or delete to reload the list; subclasses put the actual
     * fetch here.
     */
    protected void getDatas() {
    }

    /**
     * position is an index into folderDatas, not an adapter position, so callers must first
     * subtract any header rows, or get() can pick the wrong item or throw.
     */
    public void showEditDialog(int type, int position) {
        FolderBean folderBean = folderDatas.get(position);
        DiskEditDialog diskEditDialog = new DiskEditDialog(this);
        diskEditDialog.setListener(this);
        diskEditDialog.setFolderBean(folderBean);
        diskEditDialog.setType(type);
        diskEditDialog.show();
    }

    @Override
    public void onRename(int type, FolderBean folderBean) {

    }

    @Override
    public void onDelete(int type, FolderBean folderBean) {
        // Deletion runs only after the user confirms. On success a toast is shown and the list
        // reloads.
        new AlertDialog.Builder(this)
                .setMessage("确认删除文件吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The type decides which disk endpoint deletes the file; any other value
                        // just closes the dialog and sends nothing.
                        if (type == TYPE_USER) {
                            UserDiskHttp.deleteFile(BaseDiskFileActivity.this, folderBean.fileId, new DialogCallback<BaseModel>(BaseDiskFileActivity.this) {
                                @Override
                                public void onSuccess(Response<BaseModel> response) {
                                    // Only status 200 counts as success; otherwise the server
                                    // message is shown and the list is left as it was.
                                    BaseModel baseModel = response.body();
                                    if (baseModel.status == 200) {
                                        ToastUtil.showShort("删除成功");
                                        getDatas();
                                    } else {
                                        ToastUtil.showShort(baseModel.msg + "");
                                    }
                                }
                            });
                        } else if (type == TYPE_COMPANY) {
                            // Same flow as the user branch, but against the company disk endpoint.
                            CompanyDiskHttp.deleteFile(BaseDiskFileActivity.this, folderBean.fileId, new DialogCallback<BaseModel>(BaseDiskFileActivity.this) {
                                @Override
                                public void onSuccess(Response<BaseModel> response) {
                                    BaseModel baseModel = response.body();
                                    if (baseModel.status == 200) {
                                        ToastUtil.showShort("删除成功");
                                        getDatas();
                                    } else {
                                        ToastUtil.showShort(baseModel.msg + "");
                                    }
                                }
                            });
                        }
                    }
                })
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    // Cancelling only closes the dialog; no request is sent.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onMove(int type, FolderBean folderBean) {

    }

    @Override
    public void onShare(int type, FolderBean folderBean) {
        // Folders cannot be shared, so only files open the share screen, and only for the two
        // known types.
        if (folderBean.dir) {
            ToastUtil.showShort(getString(R.string.activity_disk_no_share_folder));
        } else {
            if (type == TYPE_USER) {
                ShareFileActivity.ToShareFileActivity(this, folderBean, TYPE_USER);
            } else if (type == TYPE_COMPANY) {
                ShareFileActivity.ToShareFileActivity(this, folderBean, TYPE_COMPANY);
            }
        }
    }

    @Override
    public void onCancel(int type, FolderBean folderBean) {

    }

    /**
     * Returning true opts this screen into the event bus that delivers onFileListUpdate.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Does nothing here; subclasses override it to reload when the event concerns the folder they
     * show.
     */
    @Subscribe
    public void onFileListUpdate(UpdateEvent event) {

    }
}
