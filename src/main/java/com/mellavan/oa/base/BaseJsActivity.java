/*
 * Base activity for pages in XYWebView that adds three native handlers to the JS bridge. One picks
 * or takes a photo and returns it as base64. One clears the login and restarts at the login
 * screen. One downloads a file with a progress dialog and opens it. Each photo or download request
 * is gated by EasyPermissions: request code 0 is the download and 1 is the photo, and
 * onPermissionsGranted resumes the matching step. Because the JS callbacks are held in fields
 * between the bridge call and the asynchronous result, only the latest photo or download request
 * receives an answer.
 */
package com.mellavan.oa.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.mellavan.js.library.aty.JSActivity;
import com.mellavan.js.library.util.XYJSHelper;
import com.mellavan.js.library.widget.XYWebView;
import com.mellavan.oa.R;
import com.mellavan.oa.app.OAApplication;
import com.mellavan.oa.ui.login.LoginActivity;
import com.mellavan.oa.ui.mine.util.CacheUtils;
import com.mellavan.oa.utils.Base64Utils;
import com.mellavan.oa.utils.OPenFileUtils;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.CameraPopupwindow;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseJsActivity extends JSActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Also used as the OkGo request tag, so the dialog's cancel button and onDestroy cancel the
     * download by this URL.
     */
    private String mDownFileUrl = "";
    /**
     * Absolute image directory ending in a separator, set by createImageDirectory. The camera
     * output and the compressed copies are written here.
     */
    private String photoPath;
    private CameraPopupwindow cameraPopupwindow;
    /**
     * The popup is dismissed first, and the click then opens either the gallery or the camera.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cameraPopupwindow.dismiss();
            switch (v.getId()) {
                case R.id.tvSaoXc://选择照片
                    startAlbum();
                    break;
                case R.id.tvSaoSao:
                    startCamera();
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * 图片选择回调
     */
    private XYWebView.WVJBResponseCallback<Object> jscallback;
    /**
     * Callback of the most recent downloadFile call. Each new call overwrites it.
     */
    private XYWebView.WVJBResponseCallback<Object> downloadFileback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createImageDirectory();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void registerCustomMethodWithBridge(XYWebView xyWebView) {
        // The callback is stored here and answered later by dealPic, after the permissions and the
        // picker activity have returned.
        xyWebView.registerHandler("updatePhoto", new XYWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, XYWebView.WVJBResponseCallback<Object> jsCallback) {
//                选择图片
                jscallback = jsCallback;
                openAlbum();

            }
        });
        xyWebView.registerHandler("tologin", new XYWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, XYWebView.WVJBResponseCallback<Object> jsCallback) {

//                清除缓存数据
                OAApplication.clearLoginStatus();

                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // cannot return to the web page. This handler never answers jsCallback.
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        xyWebView.registerHandler("downloadFile", new XYWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, XYWebView.WVJBResponseCallback<Object> jsCallback) {
                try {
                    // Expects {"title":{"dizhi","id","name","token"}}. A missing key throws
                    // JSONException, which is printed, and no download starts.
                    JSONObject obj = new JSONObject(data.toString());
                    JSONObject jsonObject = obj.getJSONObject("title");
                    String downfileUrl = jsonObject.getString("dizhi");
                    String id = jsonObject.getString("id");
                    fileName = jsonObject.getString("name");
                    downloadFiletoken = jsonObject.getString("token");
                    mDownFileUrl = "https://" + downfileUrl + "?id=" + id;
                    downloadFileback = jsCallback;

                    download();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Both fields are set by the downloadFile handler. The callback uses fileName for the saved
     * file, and the request sends downloadFiletoken as its "token" header.
     */
    private String fileName;
    private String downloadFiletoken;

    private void download() {
        //下载前判断是否有外部存储设备的读写权限
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        // With both storage permissions the download starts at once. Otherwise the request-code-0
        // result arrives later in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            downloadByBrowser();
        } else {
            EasyPermissions.requestPermissions(this, mContext.getString(R.string.read_sd_tip), 0, perms);
        }
    }


    /**
     * Shows a dialog with a progress bar and a cancel button, then starts a GET tagged with the
     * URL. FileCallback saves the response under fileName.
     */
    private void downloadByBrowser() {
        View dialogView = View.inflate(mContext, R.layout.dialog_download, null);
        final ProgressBar mProgressBar = dialogView.findViewById(R.id.mProgressBar);
        Button mCancelBtn = dialogView.findViewById(R.id.mCancelBtn);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(dialogView).show();

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.getInstance().cancelTag(mDownFileUrl);
                dialog.dismiss();
            }
        });
        OkGo.<File>get(mDownFileUrl)//
                .tag(mDownFileUrl)//
                .headers("token",downloadFiletoken)
                .execute(new FileCallback(fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        dialog.dismiss();
                        File file = response.body();
                        // A null body is reported to JS with the same error message that onError
                        // uses.
                        if (null == file) {
                            ToastUtil.showShort("下载文件失败");
                            downloadFileback.onResult(XYJSHelper.getErrorReslult("下载文件失败"));
                            return;
                        }

                        // JS receives the absolute path before the file is passed to OPenFileUtils
                        // to open.
                        downloadFileback.onResult(XYJSHelper.getSuccessResult(file.getAbsolutePath()));
                        OPenFileUtils.openFile(BaseJsActivity.this, file);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        dialog.dismiss();
                        downloadFileback.onResult(XYJSHelper.getErrorReslult("下载文件失败"));
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        long currentSize = progress.currentSize;
                        long totalSize = progress.totalSize;

                        // The cast to double keeps the fraction before scaling. For example, 1023
                        // of 2048 bytes gives 49.95, which the int cast truncates to 49.
                        int percent = (int) ((double) currentSize / totalSize * 100);

                        mProgressBar.setProgress(percent);
                    }
                });
    }

    private void openAlbum() {
        // All three permissions are required before the popup appears, whichever option the user
        // then picks.
        String[] perms = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            open();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取相关权限", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // These codes match the ones passed in download (0) and openAlbum (1).
        if (requestCode == 0) {
            downloadByBrowser();
        } else if (requestCode == 1) {
            open();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == 0) {//下载权限获取失败
            ToastUtil.showShort("获取读取SD卡权限失败");
        } else if (requestCode == 1) {
            ToastUtil.showShort("获取相机权限失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and jscallback receives no reply.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 257 is the gallery pick from startAlbum. The content URI is resolved to a file
                // path, and the image is compressed into photoPath with 720 and 480 passed as size
                // arguments.
                case 257: {
                    // 当相册返回时去传递图片
                    if (data != null) {
                        Uri uri = data.getData();
                        String photoPath = CacheUtils.getSystemPhotoPath(getBaseContext(), uri);
                        File file = CacheUtils.compressPictureFile(photoPath, this.photoPath, 720, 480);
                        dealPic(file);
                    }
                    break;
                }
                // 258 is the camera result from startCamera. The image was written to
                // photoOriginal.jpg through EXTRA_OUTPUT, so data is not read.
                case 258: {
                    String photoPath = this.photoPath + "photoOriginal.jpg";
                    File file = CacheUtils.compressPictureFile(photoPath, this.photoPath, 720, 480);
                    dealPic(file);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 图片转换
     *
     * @param file
     */
    private void dealPic(File file) {
        // A null file sends no reply to JS. An exception while encoding is printed and also sends
        // no reply.
        if (file != null) {
            try {
                String filePath = file.toString();
                // Takes the text after the last slash. For example, ".../mellavan/card/a.jpg"
                // gives FileName "a.jpg". The base64 prefix is image/png for every file.
                int lastIndex = filePath.lastIndexOf("/");
                String fileName = filePath.substring(lastIndex + 1);
                String base64Pic = "data:image/png;base64," + Base64Utils.encodeFile(filePath);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FileName", fileName);
                jsonObject.put("base64", base64Pic);
                filePath = "file://" + filePath;
                jsonObject.put("file", filePath);
                // Answers the callback stored by the latest updatePhoto call.
                jscallback.onResult(XYJSHelper.getSuccessResult(jsonObject));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展开扫一扫或扫照片
     */
    private void open() {
        // Taps on the popup's items are handled by itemsOnClick.
        cameraPopupwindow = new CameraPopupwindow(this, xyWebView, itemsOnClick);
    }

    private void startAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 257);
    }

    private void startCamera() {
        Uri uri;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getBaseContext(), getApplicationInfo().processName + ".android7.fileprovider", new File(photoPath + "photoOriginal.jpg"));
        } else {
            uri = Uri.parse("file://" + photoPath + "photoOriginal.jpg");
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // The grant flags let the camera app write into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 258);
    }

    /**
     * SD卡上创建app工作目录
     */
    private void createImageDirectory() {
        // Builds the path external-storage/mellavan/card/. photoPath is set only if the directory
        // exists after mkdirs.
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        //确定app的图片存放路径
        File file = new File(sdCardDir + File.separator + "mellavan" + File.separator + "card" + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            photoPath = file.getAbsolutePath() + File.separator;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //以下解决回退按钮失效问题
        if ((keyCode == KeyEvent.KEYCODE_BACK) && xyWebView.canGoBack()) {
            xyWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any download still tagged with the current URL.
        OkGo.getInstance().cancelTag(mDownFileUrl);

    }

    @Override
    public String getTile() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

}
