/*
 * Clears the app caches on a background thread through CacheUtils.cleanCache and Glide's disk
 * cache, then shows a toast saying whether it worked. The activity is held weakly so a pending
 * task does not keep it alive, and the toast is skipped if the activity is gone.
 */
package com.mellavan.oa.ui.mine.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class CleanCacheTask extends AsyncTask<Void,Void,Boolean>{

    WeakReference<Activity> activity;
    public CleanCacheTask(Activity mcontext) {
        activity=new WeakReference<Activity>(mcontext);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // Any exception, including one caused by an activity that has already been collected,
            // ends the task with false; Glide's disk cache has to be cleared off the main thread,
            // which this method provides.
            CacheUtils.cleanCache(activity.get().getApplicationContext());
            Glide.get(activity.get().getApplicationContext()).clearDiskCache();
        }catch (Exception e){
            Logger.d("清除缓存失败"+e);
            return false;
        }

        return true;
    }
    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if(activity.get()!=null){
            if(success){
                Toast.makeText(activity.get(),"清除缓存成功",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity.get(),"清除缓存失败",Toast.LENGTH_SHORT).show();
            }
        }

    }
}
