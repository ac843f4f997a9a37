/*
 * Lets the user turn fingerprint login on or off, keeping the choice in SPUtil and showing it on a
 * switch. initViews loads the stored flag into the switch. Each tap on the switch runs
 * openOrCloseFinger, which checks for hardware and enrolled fingerprints. It then either asks the
 * user to confirm turning the feature off, or opens a non-cancelable dialog while a
 * FingerprintIdentify session waits for a matching finger. Only a successful match stores true;
 * cancel, five mismatches, failure or lockout stop identification, dismiss the dialog and set the
 * switch off.
 */
package com.mellavan.oa.ui.mine.finger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.finger.FingerprintIdentify;
import com.mellavan.oa.finger.base.BaseFingerprint;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;

public class FingerSettingActivity extends BaseActivity {

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.finger_know)
    TextView fingerAbout;
    @BindView(R.id.finger_switch)
    SwitchCompat switchCompat;

    /**
     * Created in initViews and again on every tap of the switch; the dialog button and the
     * identify callbacks call cancelIdentify through this field.
     */
    private FingerprintIdentify fingerprintIdentify;

    /**
     * Held as a field so the identify callbacks, which run after openOrCloseFinger has returned,
     * can change its message or dismiss it; it is null until the first verification starts.
     */
    private AlertDialog fingerDialog;

    /**
     * Counts mismatches during the current verification; the fifth one ends it.
     */
    private int fingerNum = 0;

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);
        // The stored flag decides the switch state; the switch only displays it.
        boolean finger = SPUtil.getFinger();
        switchCompat.setChecked(finger);
        fingerprintIdentify = new FingerprintIdentify(this);
    }

    @OnClick(R.id.finger_know)
    public void showFingerAbount() {

    }

    @OnClick(R.id.finger_switch)
    public void openOrCloseFinger() {
        fingerprintIdentify = new FingerprintIdentify(this);
        if (fingerprintIdentify.isHardwareEnable()) {
            // If hardware exists but no fingerprint is enrolled, the switch is forced back off and
            // fingerprint login is stored as off.
            if (!fingerprintIdentify.isRegisteredFingerprint()) {
                ToastUtil.showShort("您的设备没有录入指纹");
                switchCompat.setChecked(false);
                SPUtil.setFinger(false);
                return;
            }
            // A tap has already flipped the switch before this runs, so the stored flag, not
            // isChecked(), tells whether the user is turning the feature off (stored true) or on
            // (stored false).
            if (SPUtil.getFinger()) {
                showCloseFinger();
            } else {
                // Reset so mismatches from an earlier, abandoned attempt do not count against this
                // one.
                fingerNum = 0;
                fingerprintIdentify.resumeIdentify();
                // Being non-cancelable, the dialog ignores back presses and outside taps; only the
                // cancel button or one of the callbacks below closes it.
                fingerDialog = new AlertDialog.Builder(this)
                        .setTitle("验证指纹")
                        .setMessage("请验证已有的指纹开启指纹登录")
                        .setCancelable(false)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Undoes the flip made by the tap; the stored flag is still false
                                // on this path.
                                switchCompat.setChecked(false);
                                fingerprintIdentify.cancelIdentify();
                            }
                        })
                        .create();
                fingerDialog.show();
                // Besides the 5 passed here, onNotMatch keeps its own limit of five using
                // fingerNum.
                fingerprintIdentify.startIdentify(5, new BaseFingerprint.FingerprintIdentifyListener() {
                    @Override
                    public void onSucceed() {
                        ToastUtil.showShort("指纹登录已开启");
                        switchCompat.setChecked(true);
                        // The only place the flag is stored as true.
                        SPUtil.setFinger(true);
                        fingerprintIdentify.cancelIdentify();
                        if (null != fingerDialog)
                            fingerDialog.dismiss();
                    }

                    @Override
                    public void onNotMatch(int availableTimes) {
                        // This counter lives on the activity and starts at 0 with each verify
                        // dialog.
                        fingerNum++;
                        // For example, the fourth mismatch makes fingerNum 4 and only changes the
                        // dialog message; the fifth makes it 5 and ends the attempt with the
                        // switch off.
                        if (fingerNum >= 5) {
                            fingerDialog.dismiss();
                            fingerprintIdentify.cancelIdentify();
                            switchCompat.setChecked(false);
                        } else {
                            if (null != fingerDialog)
                                fingerDialog.setMessage("验证失败，请再试一次");
                        }
                    }

                    @Override
                    public void onFailed(boolean isDeviceLocked) {
                        // Ends the attempt the same way as the lockout case below, resetting the
                        // counter for the next tap.
                        ToastUtil.showShort("尝试次数过多，请稍后再试");
                        fingerNum = 0;
                        fingerprintIdentify.cancelIdentify();
                        switchCompat.setChecked(false);
                        if (null != fingerDialog)
                            fingerDialog.dismiss();
                    }

                    @Override
                    public void onStartFailedByDeviceLocked() {
                        ToastUtil.showShort("指纹设备已被锁定，稍后再试");
                        fingerNum = 0;
                        fingerprintIdentify.cancelIdentify();
                        switchCompat.setChecked(false);
                        if (null != fingerDialog)
                            fingerDialog.dismiss();
                    }
                });
            }
        } else {
            // Only the switch is reset here; the stored flag is left as it was.
            ToastUtil.showShort("您的设备不支持指纹登录");
            switchCompat.setChecked(false);
        }
    }

    /**
     * Shown when the stored flag is true and the tap has already turned the switch off. Confirming
     * stores false and keeps the switch off, while cancelling turns the switch back on to match
     * the flag, which is still true.
     */
    private void showCloseFinger() {
        new AlertDialog.Builder(FingerSettingActivity.this)
                .setTitle("关闭指纹登录？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtil.setFinger(false);
                        ToastUtil.showShort("指纹登录已关闭");
                        switchCompat.setChecked(false);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switchCompat.setChecked(true);
                    }
                })
                .create()
                .show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_finger;
    }
}
