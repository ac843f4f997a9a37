/*
 * BaseFingerprint implementation on the platform FingerprintManager. doIdentify cancels any
 * running attempt, starts a new authenticate call, and maps its callbacks onto onSucceed,
 * onNotMatch and onLocked; doCancelIdentify cancels through the stored CancellationSignal. The
 * started flag records whether a mismatch has been seen in the current attempt, and that decides
 * how a lockout is reported.
 */
package com.mellavan.oa.finger;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.mellavan.oa.finger.base.BaseFingerprint;

/**
 * 系统 FingerprintManager 的指纹识别（6.0 以下视为没有指纹硬件）
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintIdentify extends BaseFingerprint {
    private final FingerprintManager manager;
    private CancellationSignal cancellationSignal;
    private boolean started;

    public FingerprintIdentify(Context context) {
        // Without the service the manager stays null, and the checks below then report no
        // hardware.
        manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE) : null;
    }

    public boolean isHardwareEnable() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean isRegisteredFingerprint() {
        return isHardwareEnable() && manager.hasEnrolledFingerprints();
    }

    @Override
    protected void doIdentify() {
        // Without hardware or enrolled fingerprints nothing starts and no listener method is
        // called.
        if (!isRegisteredFingerprint()) {
            return;
        }
        // Cancels any previous attempt first, so only one authenticate call is live.
        doCancelIdentify();
        started = false;
        cancellationSignal = new CancellationSignal();
        // No crypto object is passed, and with a null handler the callbacks arrive on the main
        // looper.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                started = true;
                onNotMatch();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Only lockouts are reported; other errors, including the one cancellation raises,
                // are ignored. A lockout before any mismatch in this attempt means the sensor was
                // locked when it started, so it is reported as a start failure.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    onLocked(!started);
                }
            }
        }, null);
    }

    @Override
    protected void doCancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
