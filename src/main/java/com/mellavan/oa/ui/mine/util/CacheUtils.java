/*
 * Measures and clears the app's cache and files directories, and turns images into smaller JPEG
 * files. Size and clearing cover the internal cache directory, plus the external one when external
 * storage is mounted, and walk directories recursively through getFolderSize and deleteDir.
 * fileToBitmap decodes an image with a sample size chosen from the requested width and height.
 * compressPictureFile writes that bitmap under a target directory using the source's file name.
 * getSystemPhotoPath turns a file or media content Uri into a file path.
 */
package com.mellavan.oa.ui.mine.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CacheUtils {
    /**
     * 获取当前缓存总大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Adds up the bytes of files under the cache directories and returns them as a readable
        // size string with units; for example, 3 MB internal plus 2 MB external gives about 5 MB.
        long cacheSize = getFolderSize(context.getCacheDir());
        //获取系统外部缓存文件大小
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, cacheSize);
    }

    /**
     * 清除内部和外部缓存
     */
    public static void cleanCache(Context context) {
        //清除系统缓存
        deleteDir(context.getCacheDir());
        //清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }

    }


    /**
     * 清除全部缓存和文件
     */
    public static void cleanAllCache(Context context) {
        //清除系统缓存
        deleteDir(context.getCacheDir());
        //清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        //清除文件
        cleanFiles(context);

    }

    /**
     * 清除全部文件
     */
    public static void cleanFiles(Context context) {
        deleteDir(context.getFilesDir());
    }

    /**
     * Deletes every regular file under dir, recursing into subdirectories, but keeps the
     * directories themselves, including dir; a null or missing dir does nothing.
     */
    private static void deleteDir(File dir) {
        if (dir == null) return;
        if (dir.exists() && dir.isFile()) {
            dir.delete();
        } else if (dir.exists() && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                deleteDir(file);
            }
        }

    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // Returns false for a null or empty path, for a directory and for a path that does not
        // exist; otherwise returns the result of File.delete.
        if (null == filePath || "".equalsIgnoreCase(filePath)) {
            return false;
        } else {
            File delFile = new File(filePath);
            if (delFile.isFile() && delFile.exists()) {
                return delFile.delete();
            }
            return false;
        }

    }

    public static String getSystemPhotoPath(Context context, Uri contentUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // A file Uri already carries the path, so no query is needed.
        if (contentUri.getScheme().equals("file")) {
            return contentUri.getPath();
        }

        // Other Uris are resolved through the MediaStore data column; the result is null when the
        // query returns no cursor, no rows or no such column.
        Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;  //获取照片路径
        cursor.close();
        return picturePath;

    }


    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为字节
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // Any exception here, such as a null file or a null listing, is caught and logged, so
            // the method returns whatever was summed so far, or 0.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    // Subdirectories add their own totals; for example, a.txt of 100 bytes plus
                    // sub/b.txt of 50 bytes gives 150.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    @Nullable
    public static File compressPictureFile(String srcPath, String targetDir, int width, int height) {
        // Returns null when the image cannot be loaded (empty or missing path, or a failed
        // decode); a zero width or height makes fileToBitmap throw.
        Bitmap smallBitmap = fileToBitmap(srcPath, width, height);
        if (smallBitmap != null) {
            OutputStream outputStream = null;
            File targetDirFile = new File(targetDir);
            if (!targetDirFile.exists()) {
                targetDirFile.mkdirs();
            }
            // Keeps the text from the last separator onward, so /x/y/photo.jpg becomes /photo.jpg
            // and the copy is written as targetDir/photo.jpg, replacing any existing file of that
            // name.
            String targetPath = srcPath.substring(srcPath.lastIndexOf(File.separator));
            File desFile= new File(targetDirFile,targetPath);
            if(desFile.exists()){
                desFile.delete();
            }
            try {
                outputStream = new FileOutputStream(desFile);
                // Always writes JPEG at quality 80, whatever the source format.
                smallBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                return desFile;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on both success and failure, so the bitmap is always freed and only the
                // written file is returned.
                smallBitmap.recycle();
            }
        }
        return null;
    }

    @Nullable
    public static Bitmap fileToBitmap(String path, int width,int height) {
        // Checked first because both values are used as divisors below.
        if(width==0||height==0){
            throw new IllegalArgumentException("图片宽高不能为零：width = "+width+"；height = " +height );
        }
        if (TextUtils.isEmpty(path))
            return null;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only reads the image size into outWidth and outHeight; no pixels are decoded,
        // so bm stays null.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(path, options);


        // Uses integer division: a 4000x3000 image asked for at 800x600 gives 5 and 5, so the
        // sample is 5; a 400x300 image gives 0 and 0, raised to 1 so it decodes at full size.
        int widthSample = options.outWidth / width;
        int heightSample = options.outHeight / height;

        // The larger ratio is used, so the dimension that needs the most shrinking decides the
        // sample.
        int scaleSample = Math.max(widthSample, heightSample);

        if (scaleSample <= 0) scaleSample = 1;

        options.inSampleSize = scaleSample;
        options.inJustDecodeBounds = false;
        // A decode that throws is logged and gives null.
        try {
            bm = BitmapFactory.decodeFile(path, options);
            return bm;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
