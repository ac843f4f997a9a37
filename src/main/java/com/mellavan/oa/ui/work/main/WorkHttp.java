/*
 * Static helpers that start OkGo requests for the work home screen: the joined-company list, the
 * newest rolling news item, system notices and switching the session to a company. Each helper
 * tags the request with the caller's object, so the caller can cancel it by that tag, and hands
 * the parsed BaseModel to the given JsonCallBack.
 */
package com.mellavan.oa.ui.work.main;

import com.lzy.okgo.OkGo;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.ui.work.main.model.RollNewsBean;
import com.mellavan.oa.ui.work.main.model.SysNoticeBean;

import java.util.List;

public class WorkHttp {
    /**
     * 已加入的公司
     */
    public static final String JOINED_COMPANY = "https://map.example/api/mobilework-manager-service/company/joined";
    /**
     * 一句话新闻--首页---最新新闻
     */
    public static final String FIRST_ROLL_NEWS_LIST = "https://map.example/api/mobilework-press-service/press/findNewsROllOne";
    /**
     * 系统公告列表
     */
    public static final String SYSTEM_NOTICE_LISET = "https://map.example/api/mobilework-press-service/notice/findSysNoticeApp";

    //登录公司
    public static final String LOGIN_COMPANY = "https://map.example/api/mobilework-sso-service/uaa/company/login";

    /**
     * Sends a GET with the company id as the last path segment, e.g. compid 12 gives LOGIN_COMPANY
     * + "/12"; the callback receives the response data as a String, while the three list helpers
     * below send a POST with no parameters.
     */
    public static void loginCompany(Object tag, String eid, int compid, JsonCallBack<BaseModel<String>> callBack) {
        OkGo.<BaseModel<String>>get(LOGIN_COMPANY + "/" + compid).tag(tag).execute(callBack);
    }

    /**
     * 获取最新的一条新闻
     */
    public static void getTopRollNews(Object tag, JsonCallBack<BaseModel<List<RollNewsBean>>> callBack) {
        OkGo.<BaseModel<List<RollNewsBean>>>post(FIRST_ROLL_NEWS_LIST).tag(tag).execute(callBack);
    }

    /**
     * 获取公告
     */
    public static void getSysNoticeList(Object tag, JsonCallBack<BaseModel<List<SysNoticeBean>>> callBack) {
        OkGo.<BaseModel<List<SysNoticeBean>>>post(SYSTEM_NOTICE_LISET).tag(tag).execute(callBack);
    }

    public static void getJoinedCompany(Object tag, JsonCallBack<BaseModel<List<JoinedCompanyBean>>> callBack) {
        OkGo.<BaseModel<List<JoinedCompanyBean>>>post(JOINED_COMPANY).tag(tag).execute(callBack);
    }


}
