/*
 * Serializable record of one system notice from the notice-list request in WorkHttp; of its
 * fields, WorkADAdapter reads only noticeImgPath, which becomes the carousel image for that
 * notice.
 */
package com.mellavan.oa.ui.work.main.model;

import java.io.Serializable;

/**
 * 公告
 */
public class SysNoticeBean implements Serializable{

    public String noticeAppID;
    public String noticeAppName;
    public int noticeCompID;
    public long noticeCreateTime;
    public String noticeCreateUser;
    public String noticeFilePath;
    public int noticeID;
    public String noticeImgPath;
    public int noticeLinkType;
    public String noticeName;
    public int noticeState;
    public long noticeUpdateTime;
    public String noticeUpdateUser;
}
