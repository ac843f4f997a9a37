/*
 * One row of a sectioned list: TYPE_TITLE rows use title, while TYPE_CONTENT rows carry appBean.
 */
package com.mellavan.oa.ui.work.third.model;

import java.io.Serializable;

public class TypeBean implements Serializable {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    public String title;
    public int type;
    public ThirdAppBean.AppBean appBean;
    public boolean added;
}
