/*
 * Final registration screen, where the user either sets a password or skips. Setting one sends it
 * to the server and, on success, saves it together with the mobile and the app token before
 * opening the home screen. Skipping opens home with only the mobile and the token stored. The
 * mobile and the token come from the launching intent's extras. Whether the password field holds
 * text decides if the show/hide control is visible.
 */
package com.mellavan.oa.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.OAHomeActivity;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.utils.VerifyUtils;
import com.mellavan.oa.widget.OAActionBar;

/**
 * 完成注册
 */
public class RegisThirdSetPasswordActivity extends BaseActivity implements TextWatcher {

    /**
     * Intent extra keys; a caller launching this screen must put the app token and the mobile
     * under these names.
     */
    public static final String VERIFY_TOKEN = "verify_token";
    public static final String APP_TOKEN = "app_token";
    public static final String MOBILE = "mobile";
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.display_password)
    TextView displayPassword;
    @BindView(R.id.finish)
    Button finish;
    @BindView(R.id.input_password)
    EditText inputPassword;
    /**
     * Records which transformation the password field currently uses so that each tap flips it;
     * the field starts masked.
     */
    private boolean isShowPassword = false;
    private String appToken;
    private Intent intent;
    private String mobile;

    @Override
    public int getLayout() {
        return R.layout.activity_regist_third_set_password;
    }

    @Override
    protected void initViews() {
        // Either extra is null if the caller left it out, and the value is later saved unchanged.
        intent = getIntent();
        appToken = intent.getStringExtra(APP_TOKEN);
        mobile = intent.getStringExtra(MOBILE);
        setOAActionbarBack(oaActionBar);
        inputPassword.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The show/hide control appears only while the field has text; INVISIBLE rather than GONE
        // keeps its space in the layout, so nothing shifts.
        if (editable.length() > 0) {
            displayPassword.setVisibility(View.VISIBLE);
        } else {
            displayPassword.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.skip)
    void skipChangePasswrod() {
        // Skipping saves no password, only the mobile as the username and the app token.
        SPUtil.setUsername(mobile);
        SPUtil.setToken(appToken);
        Intent intent = new Intent(RegisThirdSetPasswordActivity.this, OAHomeActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing back on the home screen does not return to
        // registration.
        finish();
    }

    @OnClick(R.id.display_password)
    void hideOrShowPasswrod() {
        // HideReturnsTransformationMethod shows the text plainly, and PasswordTransformationMethod
        // masks it again.
        if (!isShowPassword) {
            inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isShowPassword = true;
        } else {
            inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isShowPassword = false;
        }
    }

    @OnClick(R.id.finish)
    void finishRegist() {
        // Nothing is sent unless checkPassword passes, and that method shows its own toast when it
        // fails.
        if (checkPassword()) {
            HttpAddress.revokePassword(inputPassword.getText().toString(), new DialogCallback<BaseModel<String>>(this) {
                @Override
                public void onSuccess(Response<BaseModel<String>> response) {
                    BaseModel<String> baseModel = response.body();
                    // Only status 200 counts as success; any other status shows the server's msg
                    // and keeps the user here. The saved password is read from the field again, so
                    // it is whatever the field holds when the reply arrives.
                    if (baseModel.status == 200) {
                        SPUtil.setUsername(mobile);
                        SPUtil.setPassword(inputPassword.getText().toString());
                        SPUtil.setToken(appToken);
                        Intent intent = new Intent(RegisThirdSetPasswordActivity.this, OAHomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShort(baseModel.msg);
                    }
                }
            });
        }
    }

    /**
     * Empty input and input failing VerifyUtils.isPassword get different messages; the second
     * message names a 6 to 20 character range, while the check itself lives in VerifyUtils.
     */
    private boolean checkPassword() {
        String password = inputPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!VerifyUtils.isPassword(password)) {
            Toast.makeText(this, "请输入6~20位密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
