/*
 * Plain data holder: five public int fields and one long, no behavior.
 */
package com.mellavan.oa.ui.work.disk.model;

public class DiskInfoBean {

    public int diskId;
    public int type;
    public int totalSize;
    public int usedSize;
    public int fee;
    public long expireTime;


}
