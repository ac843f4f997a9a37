/*
 * Opens the registration web page in the shared web-based activity, with the title returned by
 * getTile.
 */
package com.mellavan.oa.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellavan.oa.base.BaseJsActivity;
import com.mellavan.oa.http.OABaseAddress;

public class RegisterJsActivity extends BaseJsActivity {
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public String getUrl() {
    // Appends the xy_nav_bgcolor=FFFFFF query parameter to the register address.
    return OABaseAddress.REGISTER + "?xy_nav_bgcolor=FFFFFF";
  }

  @Override public String getTile() {
    return "注册";
  }
}
