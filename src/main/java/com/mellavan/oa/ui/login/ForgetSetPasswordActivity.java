/*
 * Final step of the password reset. The user types a new password, which is first checked locally.
 * The verification data passed in by the launching intent is then used to log in, the returned
 * tokens are stored, and only then is the new password submitted. On success the task is cleared
 * and the login screen is shown. The finish button and the show-password toggle appear or enable
 * only while the field is non-empty, and the toggle switches the field between masked and plain
 * text.
 */
package com.mellavan.oa.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.login.model.LoginBean;
import com.mellavan.oa.ui.login.model.VerifyMobileCodeBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.utils.VerifyUtils;
import com.mellavan.oa.widget.OAActionBar;

public class ForgetSetPasswordActivity extends BaseActivity {
   /**
    * Intent extra key; ForgetPassowrdActivity stores a VerifyMobileCodeBean under it, and
    * finishSetPassword casts it back.
    */
   public static final String VERIFY_TOKEN = "verify_token";
   @BindView(R.id.oa_actionbar) OAActionBar oaActionBar;
   @BindView(R.id.input_password) EditText inputPassword;
   @BindView(R.id.display_password) Button displayPassword;
   @BindView(R.id.finish) Button finish;
   /**
    * Starts false, so the first tap on the toggle shows the text in plain form.
    */
   private boolean isShowPassword = false;

   @Override
   public int getLayout() {
      return R.layout.activity_forget_set_passoword;
   }

   @Override
   protected void initViews() {
      setOAActionbarBack(oaActionBar);
      inputPassword.addTextChangedListener(new TextWatcher() {
         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override public void afterTextChanged(Editable editable) {
            // INVISIBLE rather than GONE keeps the toggle's space in the layout, so the field does
            // not shift as it empties.
            if (editable.length() > 0) {
               displayPassword.setVisibility(View.VISIBLE);
               finish.setEnabled(true);
            } else {
               displayPassword.setVisibility(View.INVISIBLE);
               finish.setEnabled(false);
            }
         }
      });
   }

   @OnClick(R.id.display_password) void displayOrHidePassword() {
      if (isShowPassword) {
         inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
         isShowPassword = false;
      } else {
         // HideReturnsTransformationMethod displays the characters as typed, unmasked.
         inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         isShowPassword = true;
      }
   }

   @OnClick(R.id.finish) void finishSetPassword() {
      String password = inputPassword.getText().toString();
      // A password failing VerifyUtils.isPassword shows the hint toast, and neither request is
      // sent.
      if (!VerifyUtils.isPassword(password)) {
         ToastUtil.showShort(getString(R.string.forget_set_password_hint));
         return;
      }
      // The new password belongs to the user whose code was verified: log in by its codeId first
      VerifyMobileCodeBean verify = (VerifyMobileCodeBean) getIntent().getSerializableExtra(VERIFY_TOKEN);
      HttpAddress.loginCodeId(verify.codeId, new DialogCallback<LoginBean>(this) {
         @Override public void onSuccess(Response<LoginBean> response) {
            LoginBean body = response.body();
            // error_code 401 shows the server's description and stops. The stored tokens stay
            // unchanged and the password is never submitted.
            if (body.error_code == 401) {
               ToastUtil.showShort(body.error_description);
               return;
            }
            // The access, type and refresh tokens are saved before revokePassword is called inside
            // this callback, so the password request starts only after a successful login.
            SPUtil.setToken(body.access_token);
            SPUtil.setTokenType(body.token_type);
            SPUtil.setRefreshToken(body.refresh_token);
            revokePassword(password);
         }
      });
   }

   private void revokePassword(String password) {
      HttpAddress.revokePassword(password, new DialogCallback<BaseModel<String>>(this) {
         @Override public void onSuccess(Response<BaseModel<String>> response) {
            BaseModel<String> baseModel = response.body();
            if (baseModel.status == 200) {
               Intent intent = new Intent(ForgetSetPasswordActivity.this, LoginActivity.class);
               // NEW_TASK with CLEAR_TASK empties the back stack, so both reset screens are gone
               // and back cannot return to them from login.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               startActivity(intent);
               finish();
            } else {
               ToastUtil.showShort(baseModel.msg);
            }
         }
      });
   }
}
