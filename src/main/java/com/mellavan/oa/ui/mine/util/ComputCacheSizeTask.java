/*
 * Computes the total cache size string with CacheUtils.getTotalCacheSize on a background thread
 * and holds the activity only weakly. Any exception, including one caused by an activity that has
 * already been collected, is logged and the result is null.
 */
package com.mellavan.oa.ui.mine.util;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class ComputCacheSizeTask extends AsyncTask<Void, Void, String> {

    WeakReference<Activity> activity;

    public ComputCacheSizeTask(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    @Override
    protected String doInBackground(Void... voids) {
        String totalCacheSize = null;
        try {
            totalCacheSize = CacheUtils.getTotalCacheSize(activity.get().getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCacheSize;
    }

    @Override
    protected void onPostExecute(String cacheSize) {
        super.onPostExecute(cacheSize);
        activity.get();
    }
}
