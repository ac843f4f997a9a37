/*
 * First step of the forgot-password flow. The user enters a phone number, requests a confirmation
 * code, then submits the number and code for verification. Two text watchers keep one flag per
 * field, and canButtonEnable turns those flags into the next button's enabled state. Requesting a
 * code checks the number format locally, calls the server, and starts a 60-second countdown on the
 * get-code view only after a 200 status. A successful verification opens
 * ForgetSetPasswordActivity, passing the returned verification data under its VERIFY_TOKEN key.
 * The countdown is cancelled when the activity is destroyed.
 */
package com.mellavan.oa.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.login.fragment.RegisterFragment;
import com.mellavan.oa.ui.login.model.UserExistBean;
import com.mellavan.oa.ui.login.model.VerifyMobileCodeBean;
import com.mellavan.oa.utils.CountDown;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.utils.VerifyUtils;
import com.mellavan.oa.widget.OAActionBar;


public class ForgetPassowrdActivity extends BaseActivity {
   @BindView(R.id.oa_actionbar) OAActionBar oaActionBar;
   @BindView(R.id.input_phone) EditText inputPhone;
   @BindView(R.id.input_code) EditText inputCode;
   @BindView(R.id.clear_phone) Button clearPhone;
   @BindView(R.id.get_code) TextView getCode;
   @BindView(R.id.next) Button next;
   /**
    * These flags are true while their field is non-empty; next is enabled only when both are true.
    */
   private boolean phoneInputFinish = false;
   private boolean codeInputFinish = false;
   private String token;
   private CountDown countDown;

   @Override
   public int getLayout() {
      return R.layout.activity_forget_passoword;
   }

   @Override
   protected void initViews() {
      setOAActionbarBack(oaActionBar);
      // RegisterFragment fills the container view of this layout.
      getSupportFragmentManager().beginTransaction().replace(R.id.container, new RegisterFragment()).commit();
      // 60000 ms in total with a 1000 ms tick, shown on the getCode view. It is created here but
      // started only after the server accepts a code request.
      countDown = new CountDown(60000L, 1000L, getCode);
      inputPhone.addTextChangedListener(new TextWatcher() {
         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override public void afterTextChanged(Editable editable) {
            // Only emptiness is tracked, not format. A single character is enough to set the flag,
            // and it is cleared again when the field is emptied.
            if (editable.length() > 0) {
               phoneInputFinish = true;
            } else {
               phoneInputFinish = false;
            }
            canButtonEnable();
         }
      });
      inputCode.addTextChangedListener(new TextWatcher() {
         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
               codeInputFinish = true;
            } else {
               codeInputFinish = false;
            }
            canButtonEnable();
         }
      });
   }

   /**
    * Recomputed after every edit to either field, so the button follows the latest state of both.
    * For example, phone "1" with an empty code keeps it disabled.
    */
   private void canButtonEnable() {
      if (phoneInputFinish && codeInputFinish) {
         next.setEnabled(true);
      } else {
         next.setEnabled(false);
      }
   }

   @OnClick(R.id.clear_phone) void clearPhone() {
      // Setting empty text fires the phone watcher, which clears phoneInputFinish and disables
      // next.
      inputPhone.setText("");
   }

   @OnClick(R.id.get_code) void getCode() {
      String phone = inputPhone.getText().toString();
      // An invalid number shows the hint toast and sends no request. The countdown is not started
      // either, so the user can retry immediately.
      if (!VerifyUtils.isMobile(phone)) {
         ToastUtil.showShort(R.string.forget_password_phone_hint);
         return;
      }
      HttpAddress.getConfirmationCode(phone, new DialogCallback<BaseModel<String>>(this,
          getString(R.string.forget_password_get_code_tip)) {
         @Override public void onSuccess(Response<BaseModel<String>> response) {
            BaseModel<String> baseModel = response.body();
            // A 200 status shows the success toast and starts the countdown. Any other status
            // shows the server's msg and leaves the countdown idle.
            if (200 == baseModel.status) {
               ToastUtil.showShort(getString(R.string.forget_password_get_code_success_tip));
               countDown.start();
            } else {
               ToastUtil.showShort(baseModel.msg);
            }
         }
      });
   }

   /**
    * No local format check is made here. The button being enabled only guarantees that both fields
    * are non-empty, so the server decides whether the code is valid.
    */
   @OnClick(R.id.next) void nextStep() {
      String phone = inputPhone.getText().toString();
      String code = inputCode.getText().toString();
      HttpAddress.verifyMobileCode(phone, code,
          new DialogCallback<BaseModel<VerifyMobileCodeBean>>(this,
              getString(R.string.forget_password_verify_code_tip)) {
             @Override
             public void onSuccess(Response<BaseModel<VerifyMobileCodeBean>> response) {
                BaseModel<VerifyMobileCodeBean> baseModel = response.body();
                if (baseModel.status == 200) {
                   Intent intent = new Intent(ForgetPassowrdActivity.this, ForgetSetPasswordActivity.class);
                   // baseModel.data, a VerifyMobileCodeBean, travels as the extra that
                   // ForgetSetPasswordActivity casts back from getSerializableExtra under the same
                   // key.
                   intent.putExtra(ForgetSetPasswordActivity.VERIFY_TOKEN, baseModel.data);
                   // This activity is not finished, so going back from the next screen returns
                   // here with the fields still filled.
                   startActivity(intent);
                } else {
                   ToastUtil.showShort(baseModel.msg);
                }
             }
          });
   }

   private void userExist(final String token) {
      HttpAddress.userExist(token, new DialogCallback<UserExistBean>(this) {
         @Override public void onSuccess(Response<UserExistBean> response) {
            UserExistBean userExistBean = response.body();
            switch (userExistBean.status) {
               case 200:
                  Intent intent = new Intent(ForgetPassowrdActivity.this, RegisThirdSetPasswordActivity.class);
                  intent.putExtra("verify_token", token);
                  intent.putExtra("app_token", userExistBean.data.token);
                  intent.putExtra("mobile", userExistBean.data.user.mobile);
                  startActivity(intent);
                  break;
               case 400:
                  ToastUtil.showShort(R.string.confirmation_code_past_due);
                  break;
               case 4001:
                  ToastUtil.showShort(R.string.again_get_confirmation_code);
                  break;
               case 4002:
                  Intent nextIntent = new Intent(ForgetPassowrdActivity.this, RegistSecondByOwnerActivity.class);
                  nextIntent.putExtra("phone", userExistBean.data.user.mobile);
                  nextIntent.putExtra("tempToken", token);
                  startActivity(nextIntent);
                  finish();
                  break;
               case 4003:
                  break;
               default:
                  Logger.i("userExist  default");
                  break;
            }
         }
      });
   }

   /**
    * Cancelling stops further ticks from updating the getCode view after destruction. The null
    * check covers a destroy before initViews ran, and nulling the field guards against a second
    * cancel.
    */
   @Override protected void onDestroy() {
      super.onDestroy();
      if (countDown != null) {
         countDown.cancel();
         countDown = null;
      }
   }
}
