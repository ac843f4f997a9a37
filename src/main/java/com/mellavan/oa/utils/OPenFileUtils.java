/*
 * Opens a local file in another installed app. It guesses the MIME type from the file name and
 * fires an ACTION_VIEW intent whose data and type are set through FileProvider7. If starting the
 * activity fails and the exception text mentions "application/vnd.ms-word", it retries once with
 * "application/msword". Every other failure ends in a toast asking the user to install a suitable
 * app.
 */
package com.mellavan.oa.utils;

import android.content.Context;
import android.content.Intent;

import com.mellavan.oa.R;
import com.mellavan.oa.provider.FileProvider7;

import java.io.File;

public class OPenFileUtils {

    /**
     * 调用系统已安装的应用打开文件
     */
    public static void openFile(Context context, File file) {
        try {
            Intent intent = getFileIntent(context,getFileType(file.getName()), file);
            context.startActivity(intent);
        } catch (Exception e) {
            if (e.toString().contains("typ=application/vnd.ms-word")) {
                try {
                    Intent intent = getFileIntent(context,"application/msword", file);
                    context.startActivity(intent);
                } catch (Exception e1) {
                    ToastUtil.showShort("没能打开该文件，请安装相应的应用程序");
                }
            } else {
                ToastUtil.showShort("没能打开该文件，请安装相应的应用程序");
            }
        }

    }

    public static Intent getFileIntent(Context context,String type, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent start from a Context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(context,intent, type, file, true);
        return intent;
    }

    private static String getFileType(String filename) {
        String filetype = "";

        String[] fileNameArr = ResourcesUtils.getResStrArray(R.array.file_name_array);
        String[] fileTypeArr = ResourcesUtils.getResStrArray(R.array.file_type_array);

        for (int i = 0; i < fileNameArr.length; i++) {
            // The lower-cased name is matched by substring against each entry of file_name_array
            // in order. The first hit picks the MIME type at the same index in file_type_array,
            // and with no hit the type stays empty. Both arrays must therefore line up index for
            // index.
            if (filename.toLowerCase().indexOf(fileNameArr[i]) >= 0) {

                filetype = fileTypeArr[i];
                break;
            }
        }
        return filetype;
    }

}
