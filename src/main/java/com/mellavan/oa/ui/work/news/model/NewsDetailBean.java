/*
 * Public-field holder for one news article from the list request: the list shows its title,
 * author, pressDate and image URL, and pressId opens the detail screen.
 */
package com.mellavan.oa.ui.work.news.model;

public class NewsDetailBean {
    public String pressId;

    public int pressManyId;

    public String pressTitle;

    public String pressAuthor;

    public String pressImgUrl;

    public String pressDetail;

    public long pressDate;

    public int pressState;

    public int pressType;

    public int pressShare;

    public String pressShareUrl;

    public int pressUserId;

    public int pressRollState;

    public int groupType;
}
