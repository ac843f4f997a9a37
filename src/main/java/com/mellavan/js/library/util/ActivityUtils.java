/*
 * Keeps a static list of activities that callers add and remove; each entry stays referenced until
 * removeActivity is called.
 */
package com.mellavan.js.library.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面
 */
public class ActivityUtils {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // List.remove drops only the first match, so an activity added twice stays listed once.
        ACTIVITIES.remove(activity);
    }
}
