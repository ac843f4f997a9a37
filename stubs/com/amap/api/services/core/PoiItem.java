/*
 * Stand-in for the AMap search SDK's PoiItem (see PoiSearch): a place with its address.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String typeDes;
    private final LatLonPoint latLonPoint;

    /**
     * AMap's constructor instead takes id, point, title and snippet; city and type come from
     * setters.
     */
    public PoiItem(String title, String snippet, String cityName, String typeDes, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.typeDes = typeDes;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
