/*
 * Drives the personal tab. After the activity is created, it sizes a placeholder view to the
 * status bar and requests the session's user info, showing the stored employee name on success.
 * Tapping an entry opens the fingerprint, password, about or calendar screen, clears the cache
 * after a confirmation dialog, or logs out. These clicks reach the methods through
 * MineFragment_ViewBinding.
 */
package com.mellavan.oa.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.app.OAApplication;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.base.LazyLoadFragment;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.login.LoginActivity;
import com.mellavan.oa.ui.mine.finger.FingerSettingActivity;
import com.mellavan.oa.ui.mine.model.SystemUserBean;
import com.mellavan.oa.ui.mine.util.CleanCacheTask;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.utils.qmui.QMUIStatusBarHelper;
import com.mellavan.smm.calendar.activity.CalendarActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends LazyLoadFragment{

  /**
   * Placeholder under the status bar, whose height is set in onActivityCreated.
   */
  @BindView(R.id.fake_statusbar_view)
  View emptyView;
  @BindView(R.id.head_icon)
  CircleImageView headIcon;
  @BindView(R.id.login_user)
  TextView loginUser ;

  @Override
  protected int getLayoutId() {
    return R.layout.mine_fragment_layout ;
  }

  @Override
  protected void initLazyView(View view) {

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    //沉浸式状态栏：设置占位view的高度
    int statuebarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    // A negative height from the helper leaves the layout's own height in place.
    if(statuebarHeight >= 0){
      ViewGroup.LayoutParams params = emptyView.getLayoutParams();
      params.height = statuebarHeight;
      emptyView.setLayoutParams(params);
    }
    // Runs every time onActivityCreated does, not through lazyLoad, which is empty.
    getPersonalInfo();//请求数据接口
  }

  @Override
  protected void lazyLoad() {

  }

  //清除已缓存数据的点击事件
  @OnClick(R.id.clear_cache)
  void clearCache(){
    new AlertDialog.Builder(getContext()).setTitle("清除缓存").setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The task is given the activity, not the fragment, and starts only after the dialog is
        // dismissed.
        new CleanCacheTask(getActivity()).execute() ;
      }
    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
      }
    }).create().show() ;
  }

  //跳入到指纹界面
  @OnClick(R.id.finger_setting)
  void fingerSetting(){
    startActivity(new Intent(getActivity(), FingerSettingActivity.class));
  }

  //跳入到更改密码界面
  @OnClick(R.id.changePassword)
  void changePassword(){
    startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
  }

  //跳入到关于app界面
  @OnClick(R.id.about_app)
  void aboutApp(){
    startActivity(new Intent(getActivity(), AboutAppActivity.class));
  }

  //跳入到日历应用界面
  @OnClick(R.id.mLL_SMM)
  void smmApp(){
    startActivity(new Intent(getActivity(), CalendarActivity.class));
  }

  //返回到登陆界面
  @OnClick(R.id.logout)
  void logout(){
    // The logout URL, including the token, is built inside this call before clearLoginStatus runs.
    // The server reply is only logged and is not waited for.
    MineHttp.logout();
    OAApplication.clearLoginStatus() ;
    Intent intent = new Intent(getContext(), LoginActivity.class) ;
    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing back on
    // the login screen cannot return here.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  private void getPersonalInfo(){
    // The user object in the response body is not read. On status 200 the name comes from SPUtil
    // instead.
    MineHttp.getPersonalInfo(new DialogCallback<BaseModel<SystemUserBean>>(getActivity()) {

      @Override
      public void onSuccess(Response<BaseModel<SystemUserBean>> response) {
        BaseModel<SystemUserBean> baseModel = response.body() ;
        if(baseModel.status == 200){
          // Any exception while setting the name is swallowed, so the label keeps its layout text.
          try {
            loginUser.setText(SPUtil.getYMEmplyeeName());
          } catch (Exception ignored){
          }
        } else {
          // The string concatenation turns a null msg into the text null rather than throwing.
          ToastUtil.showShort(""+baseModel.msg);
        }
      }
    });
  }

}
