/*
 * Static helpers that send company-disk requests through OkGo. Each request is tagged with the
 * caller's object, so all requests under that tag can be cancelled together. Listing, deleting,
 * downloading, thumbnails and uploads put an id at the end of the path. Move, rename and folder
 * creation post a JSON string that the caller builds. Every call returns at once and delivers its
 * result to the given callback.
 */
package com.mellavan.oa.ui.work.disk.http;

import com.lzy.okgo.OkGo;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.DownloadFileCallback;
import com.mellavan.oa.ui.work.disk.model.DiskInfoBean;
import com.mellavan.oa.ui.work.disk.model.FolderBean;

import java.io.File;
import java.util.List;

public class CompanyDiskHttp {

    /**
     * Full endpoint constants. The ones ending in a slash expect an id appended, and the others
     * are used as they are.
     */
    public static final String DISK_INFO =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/info";

    private static final String USER_DISK_FILE =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/files/";

    public static final String SHARE_FILE =
            "https://oa.example/api/mobilework-networkdisk-service";

    public static final String CREATE_NEW_FOLDER =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/folder/create";

    public static final String DELETE_FIEL =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/file/delete/";

    public static final String DOWNLOAD_FILE =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/file/download/";

    public static final String MOVE_FILE =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/file/move";

    public static final String RENAME_FILE =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/file/rename";

    public static final String UPLOAD_FILE =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/file/upload/";

    public static final String DOWNLOAD_THUMB =
            "https://oa.example/api/mobilework-networkdisk-service/comp_disk/normal_zone/thumbnail/download/";

    /**
     * Lists the entries under a parent folder. The id is joined straight onto the path, so a
     * parentId of 5 yields the files endpoint followed by 5.
     */
    public static void getUserDiskFile(Object tag, int parentId, DialogCallback<BaseModel<List<FolderBean>>> callback) {
        OkGo.<BaseModel<List<FolderBean>>>get(USER_DISK_FILE + parentId)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Deletion goes out as a GET with the file id in the path, so it has no body.
     */
    public static void deleteFile(Object tag, int fileId, DialogCallback<BaseModel> callback) {
        OkGo.<BaseModel>get(DELETE_FIEL + fileId)
                .tag(tag)
                .execute(callback);
    }

    /**
     * The File type parameter means the callback receives the downloaded file rather than a parsed
     * model.
     */
    public static void downloadFile(Object tag, int fileId, DownloadFileCallback fileCallback) {
        OkGo.<File>get(DOWNLOAD_FILE + fileId)
                .tag(tag)
                .execute(fileCallback);
    }

    /**
     * params must already be a JSON string. upJson sends it unchanged as the body with a JSON
     * content type.
     */
    public static void moveFile(Object tag, String params, DialogCallback<BaseModel> callback) {
        OkGo.<BaseModel>post(MOVE_FILE)
                .tag(tag)
                .upJson(params)
                .execute(callback);
    }

    public static void renameFile(Object tag, String params, DialogCallback<BaseModel> callback) {
        OkGo.<BaseModel>post(RENAME_FILE)
                .tag(tag)
                .upJson(params)
                .execute(callback);
    }

    /**
     * The destination folder id goes in the path and the file itself is the request body.
     */
    public static void uploadFile(Object tag, int parentId, File file, DialogCallback<BaseModel> callback) {
        OkGo.<BaseModel>post(UPLOAD_FILE+parentId)
                .tag(tag)
                .upFile(file)
                .execute(callback);
    }

    /**
     * The caller builds the JSON for the new folder, and this method does not check its fields.
     */
    public static void createNewFolder(Object tag, String params, DialogCallback<BaseModel> callback) {
        OkGo.<BaseModel>post(CREATE_NEW_FOLDER)
                .tag(tag)
                .upJson(params)
                .execute(callback);
    }

    /**
     * Takes no id; the endpoint alone selects the company disk.
     */
    public static void getDiskInfo(Object tag, DialogCallback<BaseModel<DiskInfoBean>> callback) {
        OkGo.<BaseModel<DiskInfoBean>>get(DISK_INFO)
                .tag(tag)
                .execute(callback);
    }

    /**
     * The thumbnail reply is parsed as a BaseModel through the dialog callback, like the other
     * non-download calls.
     */
    public static void downloadThumb(Object tag, int fileId, DialogCallback<BaseModel> callback) {
        OkGo.<BaseModel>get(DOWNLOAD_THUMB + fileId)
                .tag(tag)
                .execute(callback);
    }

    public static void shareFile(){

    }
}
