/*
 * Serializable holder for a Weex page target: url and domin as raw strings, plus a DataBean with a
 * bill id, business id, task id and title. In DataBean only busId is an int; billId and taskId
 * stay strings, as in the sample.
 */
package com.mellavan.oa.ui.work.approval.model;

import java.io.Serializable;

public class WeexBean implements Serializable {

    /**
     * data : {"billId":"1","busId":1,"taskId":"204","title":"公务用车申请"}
     * url : /o2omobile/xflow/xflowWeexIndexSecret.do
     */

    public DataBean data;
    public String domin;
    public String url;

    public static class DataBean implements Serializable{
        /**
         * billId : 1
         * busId : 1
         * taskId : 204
         * title : 公务用车申请
         */

        public String billId;
        public int busId;
        public String taskId;
        public String title;
    }
}
