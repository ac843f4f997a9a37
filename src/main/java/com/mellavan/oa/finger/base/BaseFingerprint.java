/*
 * Counts mismatches across one identification session and turns platform events into listener
 * calls. startIdentify resets the count and starts, subclasses call onSucceed, onNotMatch and
 * onLocked, and resumeIdentify restarts a session that is still open. Example with maxTimes 3:
 * mismatches report 2 and then 1 remaining, and the third cancels and calls onFailed(false).
 */
package com.mellavan.oa.finger.base;

/**
 * 指纹识别：最多 maxTimes 次不匹配，之后算作失败
 */
public abstract class BaseFingerprint {
    private FingerprintIdentifyListener listener;
    private int maxTimes;
    /**
     * Kept across resumeIdentify, so a restarted attempt does not get a fresh allowance.
     */
    private int failures;
    /**
     * True from startIdentify until success, lockout, cancelIdentify or running out of tries;
     * resumeIdentify acts only while it is set.
     */
    private boolean identifying;

    public interface FingerprintIdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }

    public void startIdentify(int maxTimes, FingerprintIdentifyListener listener) {
        this.maxTimes = maxTimes;
        this.listener = listener;
        failures = 0;
        identifying = true;
        doIdentify();
    }

    /**
     * 继续上一次未结束的识别
     */
    public void resumeIdentify() {
        if (identifying && listener != null) {
            doIdentify();
        }
    }

    public void cancelIdentify() {
        identifying = false;
        doCancelIdentify();
    }

    protected abstract void doIdentify();

    protected abstract void doCancelIdentify();

    protected void onSucceed() {
        identifying = false;
        listener.onSucceed();
    }

    protected void onNotMatch() {
        failures++;
        if (failures >= maxTimes) {
            cancelIdentify();
            listener.onFailed(false);
        } else {
            listener.onNotMatch(maxTimes - failures);
        }
    }

    protected void onLocked(boolean atStart) {
        identifying = false;
        if (atStart) {
            listener.onStartFailedByDeviceLocked();
        } else {
            listener.onFailed(true);
        }
    }
}
