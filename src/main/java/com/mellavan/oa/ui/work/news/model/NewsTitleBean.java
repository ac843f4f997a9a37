/*
 * Public-field holder for one news group: id selects the group's articles and groupName titles its
 * tab.
 */
package com.mellavan.oa.ui.work.news.model;

import java.io.Serializable;

public class NewsTitleBean implements Serializable {
    public int id;

    public String groupName;

    public String groupImgUrl;

    public String groupDsec;

    public int compId;
}
