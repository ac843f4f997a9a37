/*
 * Drives the first registration screen: the user enters a mobile number, asks for an SMS code,
 * then sends the number and code to the server for checking. The status inside the check result
 * picks the next step: a toast for the two code-failure codes, the owner registration screen for
 * 4002, or, for 4003 and 200, a code-based login whose tokens are saved through SPUtil before a
 * later registration screen opens. The phone field is shared state. It is rewritten by both the
 * code request and the next button and read later by the async callbacks, so the number sent
 * onward is whatever the field held at the last of those presses.
 */
package com.mellavan.oa.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.app.OAApplication;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.login.HttpAddress;
import com.mellavan.oa.ui.login.RegisThirdSetPasswordActivity;
import com.mellavan.oa.ui.login.RegistSecondByInvitedActivity;
import com.mellavan.oa.ui.login.RegistSecondByOwnerActivity;
import com.mellavan.oa.ui.login.RegistrationAgreementActivity;
import com.mellavan.oa.ui.login.model.LoginBean;
import com.mellavan.oa.ui.login.model.VerifyMobileCodeBean;
import com.mellavan.oa.utils.CountDown;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.VerifyUtils;

/**
 * 注册界面
 */

public class RegisterFragment extends CustomFragment {

    /**
     * Status codes read from the nested check result; 200 also marks success for the outer
     * BaseModel responses.
     */
    private static final int INACTIVE = 4003;
    private static final int UNREGISTERED = 4002;
    private static final int CONFIRMATION_CODE_LOSE_EFFICACY = 4001;
    private static final int CONFIRMATION_CODE_PAST_DUE = 400;
    private static final int REGISTERED = 200;


    @BindView(R.id.deletion_phone_num)
    Button deletionPhoneNum;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.confirmation_code)
    EditText confirmationCode;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.user_agreement)
    TextView userAgreement;

    /**
     * Captured in initView and used as the context for toasts and intents, including inside
     * network callbacks.
     */
    private Activity activity;
    /**
     * Set from the input field on each code request or next press, and read later by the
     * verification and login callbacks.
     */
    private String phone;
    private boolean choose = true;
    //倒计时
    private CountDown countDown;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(View view) {
        activity = getActivity();
        // Next starts disabled and the code watcher below enables it only while the code field is
        // non-empty; the phone field plays no part in this, so next checks the number again
        // itself.
        next.setEnabled(false);
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the number field has text; when it is empty,
                // GONE hides the button so it takes no layout space.
                if (s.length() > 0) {
                    deletionPhoneNum.setVisibility(View.VISIBLE);
                } else {
                    deletionPhoneNum.setVisibility(View.GONE);
                }
            }
        });
        confirmationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    next.setEnabled(true);
                } else {
                    next.setEnabled(false);
                }
            }
        });
    }

    @Override
    public String getFragmentTitle() {
        return OAApplication.getContext().getString(R.string.registration);
    }

    /**
     * 清空手机号
     */
    @OnClick(R.id.deletion_phone_num)
    public void deletionPhoneNum() {
        // Setting empty text fires the phone watcher, which then hides this button.
        phoneNum.setText("");
    }


    /**
     * 获取验证码
     */
    @OnClick(R.id.timer)
    public void timer() {
        phone = phoneNum.getText().toString();
        // The number is checked first, so an invalid entry neither starts the countdown nor sends
        // a request.
        if (!VerifyUtils.isMobile(phone)) {
            Toast.makeText(activity, activity.getString(R.string.hint_phone_num), Toast.LENGTH_LONG).show();
            return;
        }
        confirmationCode.setFocusable(true);
        confirmationCode.requestFocus();
        // Built with a 60 000 ms span, a 1000 ms step and the timer view; it starts before the
        // request and does not depend on the reply, so it runs even if sending fails.
        countDown = new CountDown(60 * 1000, 1000, timer);
        countDown.start();

        HttpAddress.getConfirmationCode(phone, new DialogCallback<BaseModel<String>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                BaseModel<String> body = response.body();
                // A status of 200 means the code was sent; any other status shows the server's
                // message instead.
                if (REGISTERED == body.status) {
                    Toast.makeText(activity,"验证码发送成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, body.msg, Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * 下一步
     */
    @OnClick(R.id.next)
    public void next() {
        // Read again here because the field may have changed since the code was requested.
        phone = phoneNum.getText().toString();
        if (!VerifyUtils.isMobile(phone)) {
            Toast.makeText(activity, activity.getString(R.string.hint_phone_num), Toast.LENGTH_LONG).show();
            return;
        }
        String code = confirmationCode.getText().toString();
        // An empty code is rejected with a prompt before any request is made.
        if (code == null || "".equals(code)) {
            Toast.makeText(activity, activity.getString(R.string.input_confirmation_code), Toast.LENGTH_LONG).show();
            return;
        }
        HttpAddress.verifyMobileCode(phone, code, new DialogCallback<BaseModel<VerifyMobileCodeBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseModel<VerifyMobileCodeBean>> response) {
                BaseModel<VerifyMobileCodeBean> body = response.body();
                // The outer status only says the request went through; the check result itself is
                // in the nested data, which vertifyCode handles.
                if (REGISTERED == body.status) {
                    VerifyMobileCodeBean data = body.data;
                    vertifyCode(data);
                } else {
                    Toast.makeText(activity, body.msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Routes on the nested status. For example, 4002 opens RegistSecondByOwnerActivity with type
     * 1, the codeId as tempToken and the saved phone. Both 4003 and 200 go through loginCodeId,
     * which checks the status again after the login reply. A null result does nothing, and unknown
     * statuses are ignored.
     */
    private void vertifyCode(VerifyMobileCodeBean data) {
        if (data == null) {
            return;
        }
        String codeId = data.codeId;
        VerifyMobileCodeBean.DataBeanX dataBeanX = data.data;
        int status = dataBeanX.status;
        switch (status) {
            case CONFIRMATION_CODE_PAST_DUE:
                Toast.makeText(activity, activity.getString(R.string.confirmation_code_past_due), Toast.LENGTH_LONG).show();
                break;
            case CONFIRMATION_CODE_LOSE_EFFICACY:
                Toast.makeText(activity, activity.getString(R.string.again_get_confirmation_code), Toast.LENGTH_LONG).show();
                break;
            case UNREGISTERED:
                Intent intent = new Intent(activity, RegistSecondByOwnerActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("tempToken", codeId);
                intent.putExtra("type",1);
                activity.startActivity(intent);
                break;
            case INACTIVE:
                loginCodeId(dataBeanX.data, codeId, status);
                break;
            case REGISTERED:
                loginCodeId(dataBeanX.data, codeId, status);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码返回的token
     *
     * @param codeId
     */
    private void loginCodeId(VerifyMobileCodeBean.DataBeanX.DataBean bean, String codeId, int status) {
        // Exchanges codeId for tokens; an error_code of 401 stops here with nothing saved and no
        // navigation.
        HttpAddress.loginCodeId(codeId, new DialogCallback<LoginBean>(getActivity()) {

            @Override
            public void onSuccess(Response<LoginBean> response) {

                LoginBean body = response.body();
                if (body.error_code == 401) {
                    return;
                }
                String access_token = body.access_token;
                String token_type = body.token_type;
                String refresh_token = body.refresh_token;
                // Username and all three tokens are stored before any screen opens, whichever
                // branch follows.
                SPUtil.setUsername(phone);
                SPUtil.setToken(access_token);
                SPUtil.setTokenType(token_type);
                SPUtil.setRefreshToken(refresh_token);

                // Status 200 goes to the password step with the access token and number, then
                // finishes the host activity so back does not return here.
                if (status == REGISTERED) {
                    //已激活（手机号存在）
                    Intent intent = new Intent(activity, RegisThirdSetPasswordActivity.class);
                    intent.putExtra(RegisThirdSetPasswordActivity.APP_TOKEN, access_token);
                    intent.putExtra(RegisThirdSetPasswordActivity.MOBILE, phone);
                    startActivity(intent);
                    getActivity().finish();
                } else if (status == INACTIVE) {
                    //未激活（手机号存在）
                    if (bean != null) {
                        //通讯录存在手机号
                        Intent intent = new Intent(activity, RegistSecondByInvitedActivity.class);
                        // When the login bean carries a user record, the whole serializable bean
                        // goes under the key "date" and the host activity is finished.
                        intent.putExtra("date", bean);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // Without a user record, this falls back to the owner screen with type 0,
                        // where unregistered numbers get 1; unlike the other two branches, the
                        // host activity is not finished here.
                        Intent intent = new Intent(activity, RegistSecondByOwnerActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("tempToken", codeId);
                        intent.putExtra("type",0);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.user_agreement)
    public void userAgreement() {
        Intent intent = new Intent(getContext(), RegistrationAgreementActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it stops ticking once the fragment is destroyed;
        // countDown is null when no code was ever requested.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }
}
