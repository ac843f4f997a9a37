/*
 * Plain serializable record for one chart entry, holding public fields with no logic of its own;
 * other code fills and reads it.
 */
package com.mellavan.oa.ui.work.chart.model;

import java.io.Serializable;

public class ChartBean implements Serializable {
    public int id;
    public String name;
    public String desc;
    public String reportIds;
    public int userId;
    public int compId;
    public int status;
    public String createTime;
    public String updateTime;
}
