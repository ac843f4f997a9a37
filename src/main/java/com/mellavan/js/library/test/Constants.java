/*
 * Holds a fixed map coordinate.
 */
package com.mellavan.js.library.test;

import com.amap.api.maps2d.model.LatLng;

public class Constants {
    /**
     * Latitude comes first and longitude second, as the LatLng constructor takes them.
     */
    public static final LatLng SHANGHAI = new LatLng(31.238068, 121.501654);
}
