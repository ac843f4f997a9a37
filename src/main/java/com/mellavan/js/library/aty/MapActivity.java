/*
 * Shows an AMap 2D map centred on Constants.SHANGHAI with a 500 m circle and a custom marker. It
 * then runs an asynchronous POI search around lp and lists the results. show() later reuses the
 * same list adapter in a dialog aligned to the bottom of the screen, opened through test.
 */
package com.mellavan.js.library.aty;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mellavan.js.library.R;
import com.mellavan.js.library.adapter.POIAdapter;
import com.mellavan.js.library.test.Constants;

import java.util.ArrayList;

public class MapActivity extends XYBaseMapActivity {

    private AMap mMap;
    private ListView mLvPOI;
    /**
     * Centre of the POI search, kept apart from the camera centre, which comes from
     * Constants.SHANGHAI.
     */
    private LatLonPoint lp = new LatLonPoint(31.238068, 121.501654);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // The map view needs onCreate before initData calls getMap on it.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        initData();
        initView();
        // initView runs before the search so that mLvPOI is already bound when the asynchronous
        // callback sets its adapter.
        doSearchQuery();
    }

    private void initView() {
        mLvPOI = findViewById(R.id.mLvPOI);
    }

    /**
     * 设置搜索条件
     */
    private void doSearchQuery() {
        /**
         * 第一个参数表示搜索 字符串，比如你要搜索北京大学
         * 第二个是要搜索的类型比如写的是餐馆，或者沟槽等等
         * 第三个是要搜索的区域城市
         */
        PoiSearch.Query query = new PoiSearch.Query("", "", "上海");
        // Only the first page, with at most 10 items, is requested, and no later pages are
        // fetched.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            /**
             *
             * @param poiResult 搜索结果
             * @param rCode 返回结果成功或者失败的响应码。1000为成功，其他为失败
             */
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Any other code leaves the list without an adapter, and show() then displays an
                // empty list.
                if (rCode == 1000) {
                    ArrayList<PoiItem> pois = poiResult.getPois();
                    mLvPOI.setAdapter(new POIAdapter(mContext, pois, R.layout.listview_item));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
            }
        });
        //以lp为中心点，查询1000米内的地点
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(lp, 1000, true);
        // Limits the results to 1000 metres around lp.
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn(); //异步搜索
    }

    private void initData() {
        mMap = mMapView.getMap();
        //移动到一个点
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.SHANGHAI, 16));// 设置地图的缩放比例

        //1、标记圆弧
        CircleOptions circleOptions = new CircleOptions()
                .center(Constants.SHANGHAI)//设置圆心位置
                .radius(500)//设置半径m为单位
                .strokeColor(Color.BLUE)//设置圆弧边框颜色
                .fillColor(Color.argb(50, 1, 1, 1))//设置边框填充色
                .strokeWidth(5);//设置圆形边框宽
        mMap.addCircle(circleOptions);

        //2、标记Markers
        addMarkersToMap();
    }

    private void addMarkersToMap() {
        // The marker icon is rendered from an inflated layout, not from a drawable.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.marker_custom, null));
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(Constants.SHANGHAI)
                .title("注意")
                .snippet("您已经进入安全区")
                .draggable(true);
        Marker marker = mMap.addMarker(markerOptions);
        // Shows the title and snippet at once instead of waiting for a tap.
        marker.showInfoWindow();//设置默认显示一个infowinfow
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    public void test(View view) {
        show();
    }

    /**
     * 弹出自定义框
     */
    private void show() {
        //首先加载一个自定义dialog的view
        View view = View.inflate(this, R.layout.dialog_custom, null);
        ((ListView) view.findViewById(R.id.mLvPOI)).setAdapter(mLvPOI.getAdapter());

        //这里采用Dialog来自定义dialog的样式
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //设置内容
        dialog.setContentView(view);
        //底部对齐
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, together with the full-width, wrap-height attributes below, makes the
        // dialog sit across the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置布局参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Here lp is the local WindowManager.LayoutParams, which hides the search-centre field
        // inside show.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//填充屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialog.show();
    }
}
