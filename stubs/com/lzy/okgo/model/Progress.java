/*
 * Stand-in for OkGo's Progress: how much of a download has arrived.
 */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
}
