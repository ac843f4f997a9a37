package com.mellavan.oa.ui.work.disk.util;

import android.content.Context;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.http.DownloadFileCallback;
import com.mellavan.oa.ui.work.disk.http.CompanyDiskHttp;
import com.mellavan.oa.ui.work.disk.http.UserDiskHttp;
import com.mellavan.oa.ui.work.disk.model.FolderBean;
import com.mellavan.oa.utils.OPenFileUtils;

import java.io.File;

/**
 * 文件类型的图标，以及下载后打开文件
 */
public class FileTypeUtil {
    private static final int[] ICONS = {R.drawable.file_folder, R.drawable.file_img, R.drawable.file_video,
            R.drawable.file_voice, R.drawable.file_compress, R.drawable.file_pdf, R.drawable.file_excel,
            R.drawable.file_word, R.drawable.file_ppt};

    /**
     * FileType 的编码 0~8 对应的图标，其他编码用 PDF 文档的图标
     */
    public static int getFileIcon(int typeCode) {
        return typeCode >= 0 && typeCode < ICONS.length ? ICONS[typeCode] : R.drawable.file_pdf;
    }

    /**
     * 下载文件后打开；location 0 为个人网盘，1 为公司网盘
     */
    public static void openFileByType(final Context context, int location, FolderBean bean) {
        String dir = new File(context.getExternalFilesDir(null), "disk").getPath();
        DownloadFileCallback callback = new DownloadFileCallback(context, dir, bean.fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                OPenFileUtils.openFile(context, response.body());
            }
        };
        if (location == 0) {
            UserDiskHttp.downloadFile(context, bean.fileId, callback);
        } else {
            CompanyDiskHttp.downloadFile(context, bean.fileId, callback);
        }
    }
}
