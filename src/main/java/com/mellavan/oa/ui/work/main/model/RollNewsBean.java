/*
 * Serializable record of one rolling news item from the newest-news request in WorkHttp, holding
 * its author, title, image and share URLs, its state and type codes, and numeric user and group
 * fields.
 */
package com.mellavan.oa.ui.work.main.model;

import java.io.Serializable;

/**
 * 获取最新一条新闻
 */
public class RollNewsBean implements Serializable{
    public int groupType;
    public String pressAuthor;
    public long pressDate;
    public Object pressDetail;
    public String pressId;
    public String pressImgUrl;
    public int pressManyId;
    public int pressRollState;
    public int pressShare;
    public String pressShareUrl;
    public int pressState;
    public String pressTitle;
    public int pressType;
    public int pressUserId;
}
