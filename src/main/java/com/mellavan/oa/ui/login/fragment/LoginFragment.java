/*
 * Runs the login tab. Two text fields enable the login button only when both hold text, saved
 * credentials are filled in by initView, and fingerprint login may start at once. A login makes
 * two requests in order: login picks an endpoint from the username's length and digits, and on a
 * success message it saves the user data and calls loginSso, which stores the tokens and opens
 * OAHomeActivity. A fingerprint match runs login again with the saved username and password. The
 * other buttons open password-reset and registration screens or a bottom sheet of options.
 */
package com.mellavan.oa.ui.login.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.app.OAApplication;
import com.mellavan.oa.finger.FingerprintIdentify;
import com.mellavan.oa.finger.base.BaseFingerprint;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.OABaseAddress;
import com.mellavan.oa.ui.OAHomeActivity;
import com.mellavan.oa.ui.login.ForgetPassowrdActivity;
import com.mellavan.oa.ui.login.ForgetPasswordJsActivity;
import com.mellavan.oa.ui.login.HttpAddress;
import com.mellavan.oa.ui.login.RegisterJsActivity;
import com.mellavan.oa.ui.login.model.LoginBean;
import com.mellavan.oa.ui.login.model.YMLoginBean;
import com.mellavan.oa.utils.LoadDialogUtils;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.toollibrary.progress.MProgressDialog;

import java.util.regex.Pattern;

public class LoginFragment extends CustomFragment {
    @BindView(R.id.more)
    Button more;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.cancel_phone_num)
    Button cancelPhoneNum;
    @BindView(R.id.show)
    Button show;
    @BindView(R.id.hint_phone_num)
    EditText hintPhoneNum;
    @BindView(R.id.hint_password)
    EditText hintPassword;

    @BindView(R.id.mCbPassword)
    CheckBox mCbPassword;

    /**
     * Each fingerLogin call creates a new one; the dialog button and the listener callbacks cancel
     * identification through this field.
     */
    private FingerprintIdentify fingerprintIdentify;//指纹识别对象

    /**
     * Cached in initView and used by the toasts, and by loginSso to start the home screen and
     * finish the activity.
     */
    private Activity activity;
    /**
     * True while the password shows as plain text; show() flips it on each press.
     */
    private boolean isShow = false;//点击密码可见按钮
    /**
     * mobileShow and passwordShow record whether each field holds text; click() needs both to be
     * true before it enables login.
     */
    private boolean mobileShow = false;
    private boolean passwordShow = false;

    /**
     * Counts the mismatches reported by the fingerprint listener. It rises in onNotMatch and goes
     * back to zero only in onFailed and onStartFailedByDeviceLocked.
     */
    private int fingerNum = 0;//指纹输错次数
    /**
     * The three lookaheads require at least one digit, one upper-case letter and one lower-case
     * letter, and the end of the pattern requires 12 to 16 characters in all. "Abcdefgh1234"
     * passes, "abcdefgh1234" fails because it has no upper-case letter, and "Ab1" is too short.
     */
    private String REGULAR_PASSWORD = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*)^.{12,16}$";

    /**
     * The loading dialog: login shows it, and each path out of login dismisses it, including the
     * response callbacks.
     */
    private MProgressDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView) {
        activity = getActivity();
        // Login starts disabled, and only the text watchers below turn it on, through click().
        login.setEnabled(false);
        hintPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. The clear button shows only while there is text, and
                // click() then checks the login button again.
                if (s.length() > 0) {
                    cancelPhoneNum.setVisibility(View.VISIBLE);
                    mobileShow = true;
                } else {
                    cancelPhoneNum.setVisibility(View.INVISIBLE);
                    mobileShow = false;
                }
                click();
            }
        });
        hintPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    show.setVisibility(View.VISIBLE);
                    passwordShow = true;
                } else {
                    show.setVisibility(View.INVISIBLE);
                    passwordShow = false;
                }
                click();
            }
        });
        //填入本地保存的用户名和密码
        String ymUsername = SPUtil.getYMUsername();
        // The fields are filled after the watchers are attached, so the filled-in text runs the
        // watchers and can enable login before anything is typed.
        if (!TextUtils.isEmpty(ymUsername)) {
            hintPhoneNum.setText(ymUsername);
        }
        // The password is filled in only when the remember-password state that loginSso saves is
        // on.
        if (SPUtil.getPasswordState()) {
            hintPassword.setText(SPUtil.getYMPassword());
        }
        // When fingerprint login is on, the prompt appears as soon as the view is set up.
        if (SPUtil.getFinger()) {
            fingerLogin();
        }
        mCbPassword.setChecked(SPUtil.getPasswordState());
    }

    /**
     * Enables login only when both fields hold text; clearing either field disables it again.
     */
    private void click() {
        if (mobileShow && passwordShow) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    @OnClick(R.id.login)
    public void buttonLogin() {
        String hintPhoneStr = hintPhoneNum.getText().toString();
        String hintPasswordStr = hintPassword.getText().toString();
        // The checks run in order and stop at the first failure, so only that problem is shown. A
        // password that fails REGULAR_PASSWORD never reaches the network.
        if (TextUtils.isEmpty(hintPhoneStr)) {
            Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(hintPasswordStr)) {
            Toast.makeText(activity, activity.getString(R.string.hint_password), Toast.LENGTH_LONG).show();
            return;
        }
        if (!hintPasswordStr.matches(REGULAR_PASSWORD)){
            Toast.makeText(activity, "密码需修改为12-16位，由大小写字母和数字组合而成。请点击忘记密码进行密码重置！", Toast.LENGTH_LONG).show();
            return;
        }
        login(hintPhoneStr, hintPasswordStr);//登录
    }

    //取消登录输入框的手机号
    @OnClick(R.id.cancel_phone_num)
    public void cancelPhoneNum() {
        // Clearing the text runs the phone watcher, which hides this button and disables login.
        hintPhoneNum.setText("");
    }

    //点击登录输入框的密码可见
    @OnClick(R.id.show)
    public void show() {
        // Switches between the masked password and HideReturnsTransformationMethod, which shows
        // the password as plain text.
        if (isShow) {
            hintPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isShow = false;
        } else {
            hintPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isShow = true;
        }
    }

    private boolean isNum(String string) {
        // The star also matches an empty string, so "" counts as a number here.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(string).matches()) {
            return true;
        } else {
            return false;
        }
    }

    private void login(final String username, final String password) {
        // Shown before the username is checked; each early return below dismisses it again.
        dialog = LoadDialogUtils.createLoadingDialog(activity, null);
        dialog.show();
        String url;
        String userName = "";
        // The username type depends only on length. Up to 8 characters must be all digits and go
        // to LoginNumber with "pernr", exactly 11 goes to LoginPhone with "tel" without any digit
        // check, and more than 11 goes to LoginID with "idcar". For example "123456" uses
        // LoginNumber and "12a" is rejected.
        if (username.length() <= 8) {
            //工号
            if (isNum(username)) {
                //纯数字 是工号
                url = OABaseAddress.LoginNumber;
                userName = "pernr";
            } else {
                ToastUtil.show("用户名输入错误", Toast.LENGTH_SHORT);
                dialog.dismiss();
                return;
            }
        } else if (username.length() == 11) {
            //手机号
            url = OABaseAddress.LoginPhone;
            userName = "tel";
        } else {
            // Only names of 9 or 10 characters reach this branch, and both lengths are rejected.
            if (username.length() > 11) {
                //身份证号
                url = OABaseAddress.LoginID;
                userName = "idcar";
            } else {
                ToastUtil.show("用户名输入错误", Toast.LENGTH_SHORT);
                dialog.dismiss();
                return;
            }
        }
        HttpAddress.loginYM(url, userName, username, password, new DialogCallback<YMLoginBean>(getActivity()) {
            @Override
            public void onSuccess(Response<YMLoginBean> response) {
                // Handling of the result is posted to the UI thread because it changes dialogs and
                // shows toasts.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YMLoginBean ymLoginBean = response.body();
                        dialog.dismiss();
                        // The entered username is saved whatever the message says, so the field is
                        // filled in next time even after a failed login.
                        SPUtil.setYMUsername(username);
                        // The outcome depends only on the message text. The success text saves the
                        // name and the password, which fingerprint login later reuses, and moves
                        // on to loginSso. The failure text gets a fixed toast, and any other text
                        // is shown as the server sent it.
                        if (ymLoginBean.getMesg().equalsIgnoreCase("成功")) {
                            //登录成功
                            //保存数据，
                            SPUtil.setYMEmplyeeName(ymLoginBean.getName());
                            SPUtil.setYMPassword(password);
                            loginSso("13800000000","YOUR_PASSWORD");
                        } else if (ymLoginBean.getMesg().equalsIgnoreCase("失败")) {
                            ToastUtil.show("用户名或密码输入错误", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(ymLoginBean.getMesg(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

            @Override
            public void onError(Response<YMLoginBean> response) {
                // Without this dismiss, the loading dialog would stay on screen after a failed
                // request.
                super.onError(response);
                dialog.dismiss();
            }
        });
    }

    private void loginSso(final String username, final String password) {
        // Saved before the request, so the checkbox state is kept even if this login fails.
        SPUtil.setIsPassword(mCbPassword.isChecked());//保存记住密码的状态
        HttpAddress.login(username, password, new DialogCallback<LoginBean>(getActivity()) {
            @Override
            public void onSuccess(Response<LoginBean> response) {

                LoginBean loginBean = response.body();
                // Every error code except 401 counts as success.
                if (401 != loginBean.error_code) {//登录成功
                    String access_token = loginBean.access_token;
                    String token_type = loginBean.token_type;
                    String refresh_token = loginBean.refresh_token;
                    String sp_username = SPUtil.getUsername();
                    // When the user logging in differs from the saved user, fingerprint login is
                    // switched off, so it does not stay enabled from the earlier account.
                    if (!TextUtils.isEmpty(sp_username) && !sp_username.equals(username)) {
                        SPUtil.setFinger(false);
                    }
                    SPUtil.setUsername(username);//存储当前登录的用户名
                    SPUtil.setPassword(password);
                    SPUtil.setToken(access_token);//向本地存储token
                    SPUtil.setTokenType(token_type);//向本地存储token类型
                    SPUtil.setRefreshToken(refresh_token);//向本地存储刷新token
                    // The login screen is finished after the home screen starts, so Back does not
                    // return to it.
                    Intent intent = new Intent(activity, OAHomeActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "" + loginBean.error_description, Toast.LENGTH_LONG).show();//密码错误
                }
            }
        });
    }

    //点击更多--更多Dialog
    @OnClick(R.id.more)
    public void showMore() {
        // This local dialog hides the loading-dialog field within this method.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(R.layout.bottom_more);
        Button faceLogin = dialog.findViewById(R.id.face_login);//人脸识别登录
        Button confirmation_code_login = dialog.findViewById(R.id.confirmation_code_login);//验证码登录
        Button forget_password = dialog.findViewById(R.id.forget_password);//忘记密码
        // Each of the three sheet buttons only shows a toast with its own label. This sheet's
        // forget-password button is a different view from the fragment's forget_password, which
        // forgetPassword handles.
        faceLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "faceLogin", Toast.LENGTH_SHORT).show();
            }
        });
        confirmation_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "confirmationCodeLogin", Toast.LENGTH_SHORT).show();
            }
        });
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "forgetPassword", Toast.LENGTH_SHORT).show();

            }
        });
        dialog.show();
    }

    @Override
    public String getFragmentTitle() {
        // FragmentAdapter.getPageTitle shows this as the title of this page.
        return OAApplication.getContext().getString(R.string.login);
    }

    //忘记密码点击事件
    @OnClick(R.id.forget_password)
    void forgetPassword() {
        Intent intent = new Intent(getContext(), ForgetPassowrdActivity.class);
        startActivity(intent);
    }

    //忘记密码(Js)点击事件
    @OnClick(R.id.mForgetPassword)
    void forgetJSPassword() {
        Intent intent = new Intent(getContext(), ForgetPasswordJsActivity.class);
        startActivity(intent);
    }

    //注册(Js)点击事件
    @OnClick(R.id.mRegister)
    void register() {
        Intent intent = new Intent(getContext(), RegisterJsActivity.class);
        startActivity(intent);
    }

    /**
     * 指纹登录
     */
    private void fingerLogin() {
        // A new identifier is created on each call and replaces the one in the field.
        fingerprintIdentify = new FingerprintIdentify(getContext());
        // Both the hardware and an enrolled fingerprint are required; otherwise a toast says which
        // is missing and no dialog opens.
        if (fingerprintIdentify.isHardwareEnable()) {
            if (!fingerprintIdentify.isRegisteredFingerprint()) {
                ToastUtil.showShort("您的设备没有录入指纹");
            } else {
                fingerprintIdentify.resumeIdentify();
                // Back and outside touches do not close this dialog. Its cancel button stops
                // identification, and the code closes the dialog itself on success or on a final
                // failure.
                final AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle("指纹登录")
                        .setMessage("请验证指纹完成登录")
                        .setCancelable(false)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fingerprintIdentify.cancelIdentify();
                            }
                        })
                        .create();
                dialog.show();
                // The 5 passed here and the limit of 5 on fingerNum in onNotMatch are counted
                // separately.
                fingerprintIdentify.startIdentify(5, new BaseFingerprint.FingerprintIdentifyListener() {
                    @Override
                    public void onSucceed() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        fingerprintIdentify.cancelIdentify();
                        // Reuses the name and password saved by the last successful login, so it
                        // depends on such a login having happened.
                        String username = SPUtil.getYMUsername();
                        String password = SPUtil.getYMPassword();
                        login(username, password);
                    }

                    @Override
                    public void onNotMatch(int availableTimes) {
                        // Uses its own counter, not availableTimes. Mismatches 1 to 3 ask the user
                        // to try again and the 4th warns of one last chance. From the 5th on,
                        // identification is cancelled and the dialog stays open until the user
                        // cancels it.
                        fingerNum += 1;
                        if (fingerNum >= 5) {
                            if (dialog != null) {
                                dialog.setMessage("指纹验证失败,请使用其他登录方式");
                                fingerprintIdentify.cancelIdentify();
                            }
                        } else if (fingerNum == 4) {
                            if (dialog != null) {
                                dialog.setMessage("您还有一次机会");
                            }
                        } else {
                            if (dialog != null) {
                                dialog.setMessage("指纹验证失败，再试一次");
                            }
                        }
                    }

                    @Override
                    public void onFailed(boolean isDeviceLocked) {
                        // Both final failures reset fingerNum, so the next fingerLogin counts from
                        // zero.
                        ToastUtil.showShort("尝试次数过多，请稍后再试");
                        fingerNum = 0;
                        fingerprintIdentify.cancelIdentify();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onStartFailedByDeviceLocked() {
                        ToastUtil.showShort("指纹设备已被锁定，稍后再试");
                        fingerNum = 0;
                        fingerprintIdentify.cancelIdentify();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        } else {
            ToastUtil.showShort("您的设备不支持指纹登录");
        }
    }
}
