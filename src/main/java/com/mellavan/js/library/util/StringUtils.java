/*
 * String helper for splitting handler names.
 */
package com.mellavan.js.library.util;

public class StringUtils {

    /**
     * 处理器名称中的方法名，即最后一个点之后的部分，如 "title.setTitle" 为 "setTitle"
     */
    public static String getMethod(String name) {
        // With no dot, lastIndexOf gives -1, so the whole name is returned.
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
