/*
 * Shows the about screen. initViews wires the action bar back button and fills in the version
 * label, and a tap on the update-check row reaches updateCheck through the view binding.
 */
package com.mellavan.oa.ui.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.widget.OAActionBar;

public class AboutAppActivity extends BaseActivity {

  @BindView(R.id.oa_actionbar)
  OAActionBar oaActionBar;
  @BindView(R.id.app_version)
  TextView appVersion;

  @Override
  public int getLayout() {
    return R.layout.mine_activity_about_app;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setOAActionbarBack(oaActionBar);
    getAppVersion();
  }

  @OnClick(R.id.update_check)
  void updateCheck(){

  }

  /**
   * Builds " V" followed by the installed versionName. If the package lookup fails, the exception
   * is only printed and the label still shows " V" alone.
   */
  private void getAppVersion(){
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(" ").append("V");
    try {
      PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
      if (packageInfo != null) {
        stringBuilder.append(packageInfo.versionName);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    appVersion.setText(stringBuilder.toString());
  }

}
