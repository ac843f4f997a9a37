package com.mellavan.oa.utils;

public class ImageUrlUtil {
    public static final String formatImgUrl(String path){
        String realUrl = "https://files.example/fdfs_tracker_api/"+path;
        return realUrl;
    }

}
