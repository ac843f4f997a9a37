/*
 * Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services, not served; the map-search
 * server can't be had). It searches the small list of places below by keyword, type, city and
 * distance from the bound's centre, off the main thread, and answers on the main thread with
 * code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    /**
     * Results come only from these fixed places, unlike AMap's PoiSearch, which asks its search
     * server, so any query for somewhere else finds nothing.
     */
    private static final PoiItem[] PLACES = {
            new PoiItem("东方明珠广播电视塔", "世纪大道1号", "上海", "风景名胜", new LatLonPoint(31.239703, 121.499718)),
            new PoiItem("上海中心大厦", "银城中路501号", "上海", "商务住宅", new LatLonPoint(31.233527, 121.505504)),
            new PoiItem("金茂大厦", "世纪大道88号", "上海", "商务住宅", new LatLonPoint(31.237735, 121.505487)),
            new PoiItem("上海环球金融中心", "世纪大道100号", "上海", "商务住宅", new LatLonPoint(31.234588, 121.507857)),
            new PoiItem("陆家嘴滨江大道", "滨江大道", "上海", "风景名胜", new LatLonPoint(31.240952, 121.497302)),
            new PoiItem("外滩", "中山东一路", "上海", "风景名胜", new LatLonPoint(31.240018, 121.490612)),
            new PoiItem("豫园", "福佑路168号", "上海", "风景名胜", new LatLonPoint(31.227221, 121.492148)),
            new PoiItem("天安门", "东长安街", "北京", "风景名胜", new LatLonPoint(39.908723, 116.397496)),
    };

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = new PoiResult(search());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The code here is 1000 even when nothing matches, whereas AMap's
                            // search reports other codes when a request fails.
                            listener.onPoiSearched(result, CODE_SUCCESS);
                        }
                    }
                });
            }
        }).start();
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem item : PLACES) {
            boolean keyword = item.getTitle().contains(query.keyword) || item.getSnippet().contains(query.keyword);
            boolean type = item.getTypeDes().contains(query.type);
            boolean city = item.getCityName().contains(query.city) || query.city.contains(item.getCityName());
            if (keyword && type && city && (bound == null || distance(item) <= bound.radius)) {
                found.add(item);
            }
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(a), distance(b));
                }
            });
        }
        int from = Math.min(found.size(), Math.max(0, query.pageNum - 1) * query.pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }

    /**
     * Metres between the item and the bound's centre (haversine).
     */
    private double distance(PoiItem item) {
        double lat1 = Math.toRadians(bound.center.getLatitude());
        double lat2 = Math.toRadians(item.getLatLonPoint().getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(item.getLatLonPoint().getLongitude() - bound.center.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.isDistanceSort = isDistanceSort;
        }
    }
}
