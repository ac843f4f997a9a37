/*
 * Runs the second step of owner registration: it collects a name, a password and an industry, then
 * either creates or activates the account depending on the type extra. initViews reads the
 * temporary token, phone and type from the launching intent. The industry comes back from
 * SelectIndustryActivity through onActivityResult. On confirm, checkInput validates the form, and
 * then createUser or activeUser sends the request. On status 200 it stores the returned token and
 * credentials through SPUtil, opens OAHomeActivity and finishes, and otherwise it shows the server
 * message.
 */
package com.mellavan.oa.ui.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.OAHomeActivity;
import com.mellavan.oa.ui.login.model.RegisterBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.VerifyUtils;
import com.mellavan.oa.widget.OAActionBar;

public class RegistSecondByOwnerActivity extends BaseActivity {

  /**
   * 激活
   */
  public static final int TYPE_ACTIVE = 0;
  /**
   * 创建
   */
  public static final int TYPE_CREATE = 1;
  /**
   * Intent extra key whose value should be TYPE_ACTIVE or TYPE_CREATE.
   */
  public static final String TYPE = "type";
  @BindView(R.id.input_name) EditText inputName;
  @BindView(R.id.input_password) EditText inputPassword;
  @BindView(R.id.confirm) Button confirm;
  @BindView(R.id.oa_action_bar) OAActionBar oaActionBar;
  @BindView(R.id.industry_text) TextView mIndustryText;
  /**
   * Read from the "tempToken" extra and sent unchanged with both the create and the activate
   * requests.
   */
  private String token;
  private String mobile;
  private boolean isShowPassword = false;
  private Intent intent;
  /**
   * Set only by onActivityResult. It stays null until an industry is picked, and checkInput
   * rejects that case.
   */
  private String industryId;
  /**
   * Stays -1 when the launching intent lacks the extra.
   */
  private int type = -1;

  /**
   * Matched in onActivityResult to recognise the industry picker's result.
   */
  private static final int REQUEST_CODE = 100;

  @Override
  protected void initViews() {
    intent = getIntent();
    token = intent.getStringExtra("tempToken");
    mobile = intent.getStringExtra("phone");
    type = intent.getIntExtra(TYPE, -1);
    setOAActionbarBack(oaActionBar);
    //输入框限制字符长度
    inputName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
  }

  @Override public int getLayout() {
    return R.layout.activity_regist_second_byowner;
  }

  /**
   * Flips between masked and plain display. isShowPassword records the current state and starts as
   * masked.
   */
  @OnClick(R.id.display_password) void showOrHidePassword() {
    if (isShowPassword) {
      inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
      isShowPassword = false;
    } else {
      inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      isShowPassword = true;
    }
  }

  @OnClick(R.id.select_industry) void selectIndustry() {
    Intent intent = new Intent(RegistSecondByOwnerActivity.this, SelectIndustryActivity.class);
    // The chosen industry arrives in onActivityResult under REQUEST_CODE.
    startActivityForResult(intent,REQUEST_CODE);
  }

  @OnClick(R.id.clear_name) void clearInputName() {
    inputName.setText("");
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        // Updates only when the picker returned a name. A cancelled or empty result leaves the
        // previous name and industryId as they were.
        if (data != null && data.hasExtra("IndustryName")) {
          String industryName = data.getStringExtra("IndustryName");
          mIndustryText.setText(industryName);
          industryId = data.getStringExtra("IndustryId");
        }
      }
    }
  }
  //判断是否符合输入规范
  private boolean checkInput() {
    // Checks run in a fixed order and stop at the first failure, so only one toast appears. The
    // name is not trimmed, so a name of only spaces passes.
    if (TextUtils.isEmpty(inputName.getText().toString())) {
      Toast.makeText(RegistSecondByOwnerActivity.this, getString(R.string.input_info_hint_name),
          Toast.LENGTH_LONG).show();
      return false;
    }
    // The password format rules come from VerifyUtils.isPassword.
    if (!VerifyUtils.isPassword(inputPassword.getText().toString())) {
      Toast.makeText(RegistSecondByOwnerActivity.this, getString(R.string.input_login_password),
          Toast.LENGTH_LONG).show();
      return false;
    }
    if (TextUtils.isEmpty(industryId)) {
      Toast.makeText(RegistSecondByOwnerActivity.this, getString(R.string.input_industry),
          Toast.LENGTH_LONG).show();
      return false;
    }
    return true;
  }

  @OnClick(R.id.confirm) public void regist() {

    if (checkInput()) {
      // A type matching neither constant, such as -1 from a missing extra, falls through both
      // branches, and nothing is sent even after validation passes.
      if (type == TYPE_CREATE) {
        //创建用户
        createUser();
      } else if (type == TYPE_ACTIVE) {
        //激活用户
        activeUser();
      }
    }
  }

  private void createUser() {
    String name = inputName.getText().toString();
    String pass = inputPassword.getText().toString();
    HttpAddress.userRegister(token, name, pass, mobile, industryId, new DialogCallback<RegisterBean>(this) {
      @Override public void onSuccess(Response<RegisterBean> response) {
        RegisterBean bean = response.body();
        // Success is judged by the status in the body, not the HTTP code. The token type is always
        // stored as "Bearer" next to the returned token.
        if (200 == bean.getStatus()) {
          SPUtil.setToken(bean.getData().getToken());
          SPUtil.setTokenType("Bearer");
          SPUtil.setUsername(bean.getData().getUser().getUserName());
          SPUtil.setPassword(bean.getData().getUser().getUserPwd());
          Intent intent = new Intent(RegistSecondByOwnerActivity.this, OAHomeActivity.class);
          startActivity(intent);
          // Finishing removes this step from the back stack, so pressing back on the home screen
          // does not return here.
          finish();
        } else {
          Toast.makeText(RegistSecondByOwnerActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  private void activeUser() {
    String name = inputName.getText().toString();
    String pass = inputPassword.getText().toString();
    HttpAddress.userActive(token, name, pass, mobile,industryId, new DialogCallback<RegisterBean>(this) {
      @Override public void onSuccess(Response<RegisterBean> response) {
        RegisterBean bean = response.body();
        // Same success handling as createUser; only the HttpAddress call differs.
        if (200 == bean.getStatus()) {
          SPUtil.setToken(bean.getData().getToken());
          SPUtil.setTokenType("Bearer");
          SPUtil.setUsername(bean.getData().getUser().getUserName());
          SPUtil.setPassword(bean.getData().getUser().getUserPwd());
          Intent intent = new Intent(RegistSecondByOwnerActivity.this, OAHomeActivity.class);
          startActivity(intent);
          finish();
        } else {
          Toast.makeText(RegistSecondByOwnerActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
        }
      }
    });
  }
}
