/*
 * Lists the disk's file kinds. Each kind has a numeric code and a Chinese display name, and the
 * codes run from 0 to 8 in declaration order. getFileCode gives a kind's number and
 * getFileTypeName gives its label.
 */
package com.mellavan.oa.ui.work.disk.fileemun;

public enum  FileType {
    FILE_TYPE_FOLDER(0, "文件夹"),
    FILE_TYPE_IMG(1, "图片"),
    FILE_TYPE_VIDEO(2, "视频"),
    FILE_TYPE_VOICE(3, "音频"),
    FILE_TYPE_COMPRESS(4, "压缩包"),
    FILE_TYPE_DOCUMENT_PDF(5, "PDF文档"),
    FILE_TYPE_DOCUMENT_EXCEL(6, "Excel文档"),
    FILE_TYPE_DOCUMENT_WORD(7, "Word文档"),
    FILE_TYPE_DOCUMENT_PPT(8, "PPT文档"),
    ;

    private int fileCode;
    private String fileTypeName;

    FileType(int fileCode, String fileTypeName) {
        this.fileCode = fileCode;
        this.fileTypeName = fileTypeName;
    }

    public int getFileCode() {
        return fileCode;
    }

    public void setFileCode(int fileCode) {
        this.fileCode = fileCode;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public void setFileTypeName(String fileTypeName) {
        this.fileTypeName = fileTypeName;
    }
}
