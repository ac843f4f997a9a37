/*
 * Lets the user set a new password. The two entries must match before MineHttp.changePws is called
 * with the stored user name. The server's reply message is then shown, and on success the new
 * password is saved through SPUtil.
 */
package com.mellavan.oa.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.interf.HttpCallBack;
import com.mellavan.oa.ui.login.model.YMLoginBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;

  /**
   * Looked up with findViewById in initViews rather than bound, so they are null until initViews
   * runs.
   */
  private Button changePsw;
  private EditText firstPws, surePws;

  @Override
  public int getLayout() {
    return R.layout.mine_activity_change_password;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setOAActionbarBack(oaActionBar);

    firstPws=findViewById(R.id.firstPws);
    surePws=findViewById(R.id.surePws);
    changePsw=findViewById(R.id.changePsw);
    changePsw.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.changePsw:
        String password=firstPws.getText().toString();
        String secondString=surePws.getText().toString();
        // Compares exact text, so two empty fields count as matching and the request is still
        // sent.
        if (password.equals(secondString)){
          MineHttp.changePws(SPUtil.getYMUsername(), password, new HttpCallBack<String>() {
            @Override
            public void onSuccess(final String json) {
              // Moves the parsing and the toasts onto the main thread, since views and toasts must
              // be touched there whatever thread runs the callback.
              ChangePasswordActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  YMLoginBean loginBean=new Gson().fromJson(json, YMLoginBean.class);
                  // Only a reply message equal to 成功, ignoring case, stores the entered password.
                  // Any other message is just shown.
                  if (loginBean.getMesg().equalsIgnoreCase("成功")){
                    ToastUtil.show(loginBean.getMesg(), Toast.LENGTH_SHORT);
                    SPUtil.setYMPassword(password);
                  }else {
                    ToastUtil.show(loginBean.getMesg(), Toast.LENGTH_SHORT);
                  }
                }
              });
            }
          });
        }else {
          ToastUtil.show("两次输入的不一致", Toast.LENGTH_SHORT);
        }
        break;
    }
  }
}
