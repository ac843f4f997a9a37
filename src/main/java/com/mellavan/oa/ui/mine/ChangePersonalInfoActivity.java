/*
 * Edits one contact field of the current user, chosen by the TYPE extra. initViews sets the hint
 * and keyboard for that field and makes the action bar's text menu call saveCommit, which sends
 * the entry through MineHttp. A reply with status 200 shows a success toast and closes the screen,
 * and any other status shows the server message or a fallback.
 */
package com.mellavan.oa.ui.mine;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.contracts.model.ContactUserDetialBean;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;

public class ChangePersonalInfoActivity extends BaseActivity {

  /**
   * Values of the TYPE extra, which the caller passes under the key TYPE.
   */
  public static final int TYPE_MOBILE = 0 ;
  public static final int TYPE_TELEPHONE = 1 ;
  public static final int TYPE_EMAIL = 2 ;

  public static final String TYPE = "type" ;
  public static final String BEAN = "bean" ;

  private int type ;
  /**
   * Read from the BEAN extra. changeMobile reads its telephone, so the extra must be supplied when
   * type is TYPE_MOBILE.
   */
  private ContactUserDetialBean bean ;

  @BindView(R.id.oa_actionbar)
  OAActionBar oaActionBar;
  @BindView(R.id.edittext)
  EditText editText;

  @Override
  public int getLayout() {
    return R.layout.mine_activity_change_personal_info ;
  }

  @Override
  protected void initViews() {
    super.initViews();

    // A missing TYPE extra gives -1, which matches no branch: the field keeps its layout hint and
    // saveCommit sends nothing.
    type = getIntent().getIntExtra(TYPE, -1) ;
    bean =  (ContactUserDetialBean) getIntent().getSerializableExtra(BEAN);

    if(type == TYPE_MOBILE){
      editText.setHint("请输入电话号码");
      editText.setInputType(InputType.TYPE_CLASS_PHONE);
    } else if(type == TYPE_TELEPHONE){
      editText.setHint("请输入座机号码");
      editText.setInputType(InputType.TYPE_CLASS_PHONE);
    } else if(type == TYPE_EMAIL){
      editText.setHint("请输入邮箱");
      editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    oaActionBar.setMenuText("保存");
    oaActionBar.setOAActionBarLisener(new OAActionBar.OAActionBarClickListener() {
      @Override
      public void onBackArrowClick(View v) {
        finish();
      }

      @Override
      public void onMenuTextClick(View v) {
        saveCommit();
      }

      @Override
      public void onExtraBackClick(View v) {

      }

      @Override
      public void onExtraCloseClick(View v) {

      }

      @Override
      public void onMenuImageClick(View v) {

      }
    });
  }

  //更改移动电话
  private void changeMobile(){
    // Sends the new mobile together with the bean's current telephone, with null turned into an
    // empty string, so the office number is posted back as it was.
    MineHttp.changePersonalInfo(this, editText.getText().toString()
      , bean.telephone == null ? "" : bean.telephone, new DialogCallback<BaseModel<String>>(this) {

      @Override
      public void onSuccess(Response<BaseModel<String>> response) {
        BaseModel<String> baseModel = response.body() ;
        // Only status 200 counts as success. For example, any other status with an empty msg shows
        // 更改失败.
        if(baseModel.status == 200){
          ToastUtil.showShort("更改成功");
          finish();
        } else {
          ToastUtil.showShort(TextUtils.isEmpty(baseModel.msg) ? "更改失败" : baseModel.msg);
        }
      }
    }) ;
  }

  //更改办公电话
  private void changeTelephone(){
    // Posts only the new office number, through the deprecated endpoint.
    MineHttp.changetTelephone(this, editText.getText().toString(), new DialogCallback<BaseModel<String>>(this) {
      @Override
      public void onSuccess(Response<BaseModel<String>> response) {
        BaseModel<String> baseModel = response.body() ;
        if(baseModel.status == 200){
          ToastUtil.showShort("更改成功");
          finish();
        } else {
          ToastUtil.showShort(TextUtils.isEmpty(baseModel.msg) ? "更改失败" : baseModel.msg);
        }
      }
    });
  }

  /**
   * Chooses the request by the type read in initViews. It is called from the action bar's menu
   * text.
   */
  public void saveCommit(){
    if(type == TYPE_MOBILE){
      changeMobile();
    } else if(type == TYPE_TELEPHONE){
      changeTelephone();
    } else if(type == TYPE_EMAIL){
      //邮箱修改暂未实现
    }
  }
}
