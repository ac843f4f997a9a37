/*
 * Base for map screens: it binds mMapView once a layout is set and forwards resume, pause,
 * save-state and destroy to it. Subclasses must still call mMapView.onCreate themselves and use a
 * layout with a view whose id is mMapView.
 */
package com.mellavan.js.library.aty;

import android.os.Bundle;

import com.amap.api.maps2d.MapView;
import com.mellavan.js.library.R;

/**
 * 涉及到Map的Activity可以继承此类
 */
public class XYBaseMapActivity extends XYBaseActivity {

    protected MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound after the base setContentView has run; mMapView stays null until a subclass sets
        // its layout.
        mMapView = findViewById(R.id.mMapView);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();// 此方法必须调用
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();// 此方法必须调用
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);// 此方法必须调用
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public String getTile() {
        // Returning null satisfies the abstract methods, so these screens supply no title or URL.
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }
}
