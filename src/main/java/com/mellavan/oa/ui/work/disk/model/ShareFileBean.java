/*
 * Serializable data holder for a share record: ids, user and company names, token, browse and
 * download counts, password, and expiry kept as text.
 */
package com.mellavan.oa.ui.work.disk.model;

import java.io.Serializable;

public class ShareFileBean implements Serializable{
    public int id;
    public int fileId;
    public int compId;
    public int userId;
    public String userName;
    public String fileName;
    public String shareToken;
    public int browseCount;
    public int downloadCount;
    public String password;
    public String expireTime;
    public String compName;

}
