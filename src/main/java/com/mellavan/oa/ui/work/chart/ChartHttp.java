/*
 * Holds the endpoints for the chart query feature. getChartApp posts a request for the chart
 * applications and passes the result to the caller's dialog callback under a tag. getChartUrl
 * builds the web page address for a single chart.
 */
package com.mellavan.oa.ui.work.chart;

import com.lzy.okgo.OkGo;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.chart.model.ChartBean;

import java.util.List;

/**
 *
 * @Desc  - 查询应用列表
 */

public class ChartHttp {

    private static final String CHART_APP_LIST = "https://map.oa.example/api/mobilework-report-service/report/group/findgroupsApp";

    /**
     * Joins the values as they are: pieId 5 with token "abc" ends in "?pieId=5&token=abc", and a
     * null token becomes the text "null".
     */
    public static String getChartUrl(int pieId, String token) {
        return "https://map.oa.example/apps/bi/index.html?pieId=" + pieId + "&token=" + token;
    }

    /**
     * 获取查询应用列表
     *
     * @param tag
     * @param callback
     */
    public static void getChartApp(Object tag, DialogCallback<BaseModel<List<ChartBean>>> callback) {
        OkGo.<BaseModel<List<ChartBean>>>post(CHART_APP_LIST)
                .tag(tag)
                .execute(callback);
    }

}
