/*
 * Serializable industry entry with id, name, order and pid, all strings.
 */
package com.mellavan.oa.ui.login.model;

import java.io.Serializable;

/**
 * 行业
 */

public class IndustryBean implements Serializable{

    public String id;
    public String name;
    public String order;
    public String pid;
}
