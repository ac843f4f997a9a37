/*
 * Screen for a user who arrives by invitation. It shows the mobile and name carried in a
 * verification result from the launching intent, then asks for a password and posts it as the new
 * password. A 200 status stores the password locally and replaces this screen with the home
 * screen; any other status shows the server's message.
 */
package com.mellavan.oa.ui.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.mellavan.oa.ui.login.model.VerifyMobileCodeBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.utils.VerifyUtils;
import com.mellavan.oa.widget.OAActionBar;

public class RegistSecondByInvitedActivity extends BaseActivity {
    /**
     * Extra key under which the launcher must put a VerifyMobileCodeBean.DataBeanX.DataBean.
     */
    public static final String DATE = "date";
    @BindView(R.id.oa_action_bar)
    OAActionBar oaActionBar;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.password)
    EditText inputPassword;
    @BindView(R.id.confirm)
    Button confirm;

    private boolean isShowPassword = false;

    @Override
    public int getLayout() {
        return R.layout.activity_regist_second_byinvited;
    }

    @Override
    protected void initViews() {
        setOAActionbarBack(oaActionBar);
        Intent intent = getIntent();
        // The cast assumes the extra was stored with exactly this type; if the extra is absent the
        // result is null, and the next line throws.
        VerifyMobileCodeBean.DataBeanX.DataBean dataBean = (VerifyMobileCodeBean.DataBeanX.DataBean) intent.getSerializableExtra(DATE);
        phone.setText(dataBean.mobile);
        name.setText(dataBean.userName);
        // The company text is cleared rather than filled from the bean.
        company.setText("");
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Declared final so the callback saves exactly the text that was sent, not the field's
        // later contents.
        final String password = inputPassword.getText().toString();
        // One check and one hint cover every rejected input, empty or malformed.
        if (!VerifyUtils.isPassword(password)) {
            ToastUtil.showShort(getString(R.string.set_password_hint));
            return;
        }
        HttpAddress.revokePassword(password, new DialogCallback<BaseModel<String>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                BaseModel<String> baseModel = response.body();
                if (200 == baseModel.status) {
                    // Only the password is saved here; the stored username and token are left
                    // unchanged.
                    SPUtil.setPassword(password);
                    Intent intent = new Intent(RegistSecondByInvitedActivity.this, OAHomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(RegistSecondByInvitedActivity.this, baseModel.msg, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @OnClick(R.id.show_password)
    void showOrHidePassword() {
        // isShowPassword starts false, so the first tap reveals the text and the next masks it
        // again.
        if (!isShowPassword) {
            inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isShowPassword = true;
        } else {
            inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isShowPassword = false;
        }
    }
}
