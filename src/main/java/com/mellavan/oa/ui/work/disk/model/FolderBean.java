/*
 * Serializable data holder for one stored entry: storage and thumbnail ids, name, size, md5, MIME
 * type, type code and description, upload time, pid.
 */
package com.mellavan.oa.ui.work.disk.model;

import java.io.Serializable;

public class FolderBean implements Serializable {

    public String typeValue;
    public int fileId;
    public String fastDfsId;
    public String thumbnailId;
    public String fileName;
    public long fileSize;
    public String fileMd5;
    public String mimeType;
    public int typeCode;
    public String typeDesc;
    public long uploadTime;
    public int pid;
    public boolean dir;//是否是文件夹
    public String expanded_name;//文件扩展名
}
