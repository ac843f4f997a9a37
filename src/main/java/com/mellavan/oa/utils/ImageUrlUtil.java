/*
 * Builds a full image URL by putting a fixed file-server base in front of a stored path.
 */
package com.mellavan.oa.utils;

public class ImageUrlUtil {
    public static final String formatImgUrl(String path){
        return "https://files.example/fdfs_tracker_api/"+path;
    }

}
