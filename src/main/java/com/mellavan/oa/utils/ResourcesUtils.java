/*
 * Static shortcuts for reading strings, arrays, integers, colours, drawables, XML and asset files,
 * each going through the application Context held by OAApplication. Because no caller passes a
 * Context, these methods resolve against the application's resources rather than any particular
 * activity's.
 */
package com.mellavan.oa.utils;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.annotation.XmlRes;

import com.mellavan.oa.app.OAApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * 简单封装获取resource的方法
 *
 */
public class ResourcesUtils {

    /**
     * 根据Id获取对应的String
     */
    public static String getResById(@StringRes int stringResId) {
        return getResources().getString(stringResId);
    }

    /**
     * 根据Id获取对应String[]
     */
    public static String[] getResStrArray(@ArrayRes int resId) {
        return getResources().getStringArray(resId);
    }

    /**
     * 根据Id获取对应int[]
     */
    public static int[] getResIntArray(@ArrayRes int resId) {
        return getResources().getIntArray(resId);
    }

    /**
     * 根据Id获取对应int
     */
    public static int getResInt(@IntegerRes int resId) {
        return getResources().getInteger(resId);
    }

    /**
     * 根据Id获取color
     */
    public static int getColor(@ColorRes int colorResId) {
        // Uses the single-argument Resources.getColor, which applies no theme.
        return getResources().getColor(colorResId);
    }

    /**
     * 根据Id获取drawable
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        return getResources().getDrawable(resId);
    }

    /**
     * 根据Id获取xml数据
     */
    public static XmlResourceParser getXml(@XmlRes int resId) {
        return getResources().getXml(resId);
    }

    /**
     * 根据Id获取对应String
     */
    public static String format(@StringRes int stringResId, Object... args) {
        // Loads the string resource and fills its placeholders with String.format, so a resource
        // "%1$d items" with argument 3 gives "3 items".
        return String.format(getResById(stringResId), args);
    }

    /**
     * 获取resource
     */
    private static Resources getResources() {
        return OAApplication.getContext().getResources();
    }

    /**
     * 获取assets目录下文件
     */
    public static InputStream getAssetsFile(String fileName) throws IOException {
        // The caller owns the returned stream and must close it; a missing asset throws
        // IOException.
        return OAApplication.getContext().getAssets().open(fileName);
    }
}
