package com.mellavan.oa.ui.work.third.model;

import java.io.Serializable;

/**
 * Each field's JSON meaning is in the comment below that field, not above it.
 */
public class WorkspaceBean implements Serializable {
    public int beanCompId;//	公司id
    public String beanchId;
    //id	string	历史及任务待办id
    public int beanchVersion;
    // version	int	版本号
    public int beanchType;
    //type	int	类型1：任务待办2：历史事项3:通知
    public int appointValue;
    //常用APP助手 1 P5 2 EMP5
    public String beanchUrl;
    //url  string	链接地址 这里会携带一些查询条件 待办的
    public String beanchTab;
    //tab 	string	页签名称
    public int beanchTypeModel;
    //待办显示样式0 内嵌H5样式1 列表样式

}
