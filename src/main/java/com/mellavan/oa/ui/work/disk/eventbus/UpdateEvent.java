/*
 * An event object that holds the id of the file to refresh.
 */
package com.mellavan.oa.ui.work.disk.eventbus;

//刷新事件
public class UpdateEvent {
    public int fileId;

    public UpdateEvent(int fileId) {
        this.fileId = fileId;
    }
}
