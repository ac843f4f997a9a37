/*
 * Serializable data holders for the approval application list. Each ApprovalAppBean is one group,
 * holding its name, its ids and a list of ListBean entries, one per application.
 * ApprovalMainActivity reads busGroupName as the menu title. For each entry it reads busID,
 * busName and busLog to build the grid items and route clicks; it does not read the other fields.
 * Because the classes are Serializable, instances can be put into intents or bundles.
 */
package com.mellavan.oa.ui.work.approval.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc - 审批应用列表数据bean
 */

public class ApprovalAppBean implements Serializable {

    /**
     * busGroupId : 2
     * busGroupName : 公司级
     * busIds : 1,2
     * list : [{"busID":1,"busName":"人事证明申请","deptCount":0,"busLog":"com.yh.rockpuchmenu3d.controllactivity.icon.採購類.draw0_uxia","busCreateTime":1498451553000,"countCommission":0,"deptNames":"","busExplain":"人事证明申请","busUpdateTime":1498451554000,"busEnableState":1,"busGroup":"公司级","busProcessType":1,"busCompID":1,"isVisible":1,"isRemove":1,"busVisibleRange":"all","userCount":0,"userNames":"","deptIds":"","userids":""},{"busID":2,"busName":"请假申请","deptCount":0,"busLog":"com.yh.rockpuchmenu3d.controllactivity.icon.採購類.draw1_uxia","busCreateTime":1498641909000,"countCommission":0,"deptNames":"","busExplain":"请假申请","busUpdateTime":1498641909000,"busEnableState":1,"busGroup":"公司级","busProcessType":1,"busCompID":1,"isVisible":1,"isRemove":1,"busVisibleRange":"all","userCount":0,"userNames":"","deptIds":"","userids":""}]
     * busGroupExplain : 公司级流程
     */

    public String busGroupId;
    /**
     * Passed unchanged to MenuView.setMenuTitle; a null value is passed as null.
     */
    public String busGroupName;
    /**
     * Ids held as one comma-separated string, as in the sample value "1,2", rather than as a list.
     */
    public String busIds;
    public String busGroupExplain;
    /**
     * Null when the response has no list. ApprovalMainActivity then shows the group title with no
     * grid items.
     */
    public List<ListBean> list;

    /**
     * One application inside a group. busID is the key that ApprovalMainActivity uses to match a
     * tapped grid item back to its entry.
     */
    public static class ListBean implements Serializable {
        /**
         * busID : 1
         * busName : 人事证明申请
         * deptCount : 0
         * busLog : com.yh.rockpuchmenu3d.controllactivity.icon.採購類.draw0_uxia
         * busCreateTime : 1498451553000
         * countCommission : 0
         * deptNames :
         * busExplain : 人事证明申请
         * busUpdateTime : 1498451554000
         * busEnableState : 1
         * busGroup : 公司级
         * busProcessType : 1
         * busCompID : 1
         * isVisible : 1
         * isRemove : 1
         * busVisibleRange : all
         * userCount : 0
         * userNames :
         * deptIds :
         * userids :
         */

        public int busID;
        /**
         * Shown as the grid item title, and passed as the page title when the entry is opened.
         */
        public String busName;
        public int deptCount;
        /**
         * Handed to the grid item as its icon resource URL.
         */
        public String busLog;
        /**
         * Both time fields are long because sample values such as 1498451553000 exceed the int
         * maximum of 2147483647.
         */
        public long busCreateTime;
        public int countCommission;
        public String deptNames;
        public String busExplain;
        public long busUpdateTime;
        public int busEnableState;
        public String busGroup;
        public int busProcessType;
        public int busCompID;
        public int isVisible;
        public int isRemove;
        public String busVisibleRange;
        public int userCount;
        public String userNames;
        public String deptIds;
        public String userids;
    }
}
