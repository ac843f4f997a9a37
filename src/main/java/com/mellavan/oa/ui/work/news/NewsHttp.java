/*
 * URL constants and static OkGo helpers for the news screens: paged news lists, one article by id
 * and the list of news categories. Every helper sends a POST with any arguments as form
 * parameters, such as page, rows and groupId, and hands the response to the caller's callback.
 * getNewsList and getNewsDetail set no tag, so unlike the others they cannot be cancelled through
 * an OkGo tag.
 */
package com.mellavan.oa.ui.work.news;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.news.model.NewsDetailBean;
import com.mellavan.oa.ui.work.news.model.NewsTitleBean;

import java.util.List;

public class NewsHttp {

    /**
     * 新闻列表
     */
    public static final String GET_NEWS_LIST = "https://map.example/api/mobilework-press-service/press/findNewsPagesMob";
    /**
     * 新闻详情
     */
    public static final String GET_NEWS_DETAIL = "https://map.example/api/mobilework-press-service/press/findByNewsId";
    /**
     * 新闻分类标题列表
     */
    public static final String NEWS_TITLE_LIST = "https://map.example/api/mobilework-press-service/pressgroup/findgroup";

    /**
     * 根据标题获取新闻列表
     */
    public static final String NEWS_LIST_BY_TITL_ID = "https://map.example/api/mobilework-press-service/press/findpressbygroupMob";

    @Deprecated
    public static final String COMPANY_NEWS_BY_TYEP = "https://map.example/api/mobilework-press-service/press/findPressMob";

    public static void getNewsList(int page, int rows, Callback<NewsDetailBean> callback) {
        OkGo.<NewsDetailBean>post(GET_NEWS_LIST).params("page", page).params("rows", rows).execute(callback);
    }

    public static void getNewsDetail(String newsid, Callback<BaseModel<NewsDetailBean>> callback) {
        // The article id travels as the form field pressId, which NewsDetailActivity takes from
        // its intent.
        OkGo.<BaseModel<NewsDetailBean>>post(GET_NEWS_DETAIL).params("pressId", newsid).execute(callback);
    }

    @Deprecated
    public static void getNesByType(Object tag, int page, int rows, int type, Callback<BaseModel<List<NewsDetailBean>>> callback) {
        // Filters by type as well as page and rows; NewsListActivity calls it with 10 rows per
        // page.
        OkGo.<BaseModel<List<NewsDetailBean>>>post(COMPANY_NEWS_BY_TYEP).tag(tag).params("page", page).params("rows", rows).params("type", type).execute(callback);
    }

    public static void getNewsTitleList(Object tag, DialogCallback<BaseModel<List<NewsTitleBean>>> callback) {
        OkGo.<BaseModel<List<NewsTitleBean>>>post(NEWS_TITLE_LIST).tag(tag).execute(callback);
    }

    public static void getNewsListById(Object tag, int page, int rows, int groupId, Callback<BaseModel<List<NewsDetailBean>>> callback) {
        // Same paging fields as getNesByType, but picks the list by category group id instead of
        // type.
        OkGo.<BaseModel<List<NewsDetailBean>>>post(NEWS_LIST_BY_TITL_ID).params("page", page).params("rows", rows).params("groupId", groupId).tag(tag).execute(callback);
    }
}
