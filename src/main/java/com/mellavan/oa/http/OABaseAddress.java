/*
 * Server addresses used by the app, held as string constants. The service prefixes are built from
 * one shared base address, and a second host serves the password, registration and login pages and
 * checks. The final values are computed once when the class loads, so changing YM1 or YM2
 * afterwards does not change the URLs already built from them.
 */
package com.mellavan.oa.http;

/**
 * 为自己的项目定义基地址，方便切换不同的服务器
 */
public class OABaseAddress {

    /**
     * This is public and not final, so any code can change it at run time, and nothing in this
     * class reads it.
     */
    public static boolean DEBUG = true;

    public static final String CHART_BASE_URL = "https://map.oa-service.example/apps/bi/index.html";
    public static final String BASE_SHARE_LINK = "https://map.oa-service.example/apps/netdisk/index.html?shareToken=";
    public static final String BASE_IMAGE_URL = "https://map.oa-service.example/fdfs_tracker_api";
    public static final String BASE_ADDRESS = "https://map.oa-service.example";
    /**
     * Each service prefix is BASE_ADDRESS plus its own /api path, so these follow BASE_ADDRESS.
     * The three full URLs above do not, and must be changed on their own.
     */
    public static final String LOGIN_DOMAIN = BASE_ADDRESS + "/api/mobilework-sso-service";
    public static final String CHART_DOMAIN = BASE_ADDRESS + "/api/mobilework-report-service";
    public static final String NEWS_DOMAIN = BASE_ADDRESS + "/api/mobilework-press-service";    //新闻
    public static final String APPROVAL_DOMAIN = BASE_ADDRESS + "/api/mobilework-xflow-service";       //审批
    public static final String THIRD_APP_DOMAIN = BASE_ADDRESS + "/api/mobilework-application-service";       //第三方应用
    public static final String DISK_URL = BASE_ADDRESS + "/api/mobilework-networkdisk-service";   //网盘接口前缀
    public static final String BACKSTAGE_DOMAIN = BASE_ADDRESS + "/api/mobilework-manager-service";
    public static final String WEEX_BASE_API = BASE_ADDRESS;

    private static String YM1 = "https://staff.oa-service.example";
    private static String YM2 = "https://staff.oa-service.example";

    /**
     * 忘记密码
     */
    public static final String FORGETPASSWORD = YM1 + "/#/passwordWJ";  //忘记密码
    /**
     * 注册
     */
    public static final String REGISTER = YM1 + "/#/Register";  //注册
    /**
     * ID登录
     */
    public static final String LoginID = YM2 + "/YDJK/checkPernr_JK04";
    /**
     * 手机号登录
     */
    public static final String LoginPhone = YM2 + "/YDJK/checkPernr_JK03";
    /**
     * 工号登录
     */
    public static final String LoginNumber = YM2 + "/YDJK/checkPernr_JK02";
    /**
     * 修改密码
     */
    public static final String ChangePassword = YM2 + "/YDJK/checkPernr_JK05";
}
