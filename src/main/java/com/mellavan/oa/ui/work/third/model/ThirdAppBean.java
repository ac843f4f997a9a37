package com.mellavan.oa.ui.work.third.model;

import java.io.Serializable;
import java.util.List;

/**
 * One app group: the group's id and name, plus the apps in it.
 */
public class ThirdAppBean implements Serializable {

    public int compId;
    public int groupId;
    public String groupName;

    public List<AppBean> list;

    /**
     * Field names match the JSON keys listed below. Note that canDelete and canUpdate use 0 for
     * yes.
     */
    public static class AppBean implements Serializable {
        //     "id": 1,                        //应用ID
        //       "compId": 30,                   //公司ID
        //       "name": "App1",                 //应用名称
        //       "appType": 1,                   //应用类型1:本地应用2:b/s应用3:游戏应用
        //       "baseAppSign": 0,               //基础应用标识0:普通应用1:apk基础应用2:网页基础应用
        //       "appStatus": 0,                 //应用状态 0 禁用,1 启用,
        //       "appDesc": "等",                //应用描述
        //       "appIcon": "/appChrome/application/icon/20180817/dad.png",//应用图标
        //       "canDelete": 0,                 //能否被删除0是，1否
        //       "canUpdate": 0,                 //能否被编辑0是，1否
        //       "isHidden": 0,                  //是否作为单位公共应用 0不显示在单位列表，1显示在单位列表
        //       "visibleScopes": 0,             //用户可见范围 0  为全部公司用户可见 1  为指定用户可见
        //       "scopesIdentify": 1,            //可见范围标识 0  公司可见 1  用户可见 2  部门可见 3  岗位可见
        //       "visibleScopesUser": "",        //用户可见范围用户
        //       "androidPackageName": "",       //安卓应用包名
        //       "iosScheme": "",                //应用ScHEME
        //       "applicationDownload": "",      //应用下载地址
        //       "callBackUrl": "",              //回调地址
        //       "callBackToken": "string",      //回调TOKEN'
        //       "callBackEncodingAESKey": "",   //回调AESKEY
        //       "ompLink": "",                  //OMP地址 android的
        //       "pcHomepageLink": "",           //PC首页地址
        //       "homepageLink": ""              //APP地址 ios的
        //       "countUrl": ""                  //待办数量地址
        public int id, compId, appType, baseAppSign, appStatus,
                canDelete, canUpdate, isHidden, scopesIdentify;
        /**
         * visibleScopes is a String even though the sample shows a number. MyAppAdapter hands
         * appIcon straight to Glide.
         */
        public String name, appDesc, appIcon, visibleScopes, visibleScopesUser, androidPackageName;
        public String iosScheme, applicationDownload,
                callBackUrl, callBackToken, callBackEncodingAESKey, ompLink, pcHomepageLink;
        public String homepageLink;
        /**
         * According to the list above, this is the address of the app's pending-item count.
         */
        public String countUrl;
    }
}
