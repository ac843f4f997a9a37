/*
 * Web-based forgot-password screen: supplies the page address with a fixed query parameter
 * appended, plus its title.
 */
package com.mellavan.oa.ui.login;

import com.mellavan.oa.base.BaseJsActivity;
import com.mellavan.oa.http.OABaseAddress;

public class ForgetPasswordJsActivity extends BaseJsActivity {
    @Override
    public String getUrl() {
        return OABaseAddress.FORGETPASSWORD + "?xy_nav_bgcolor=FFFFFF";
    }

    @Override
    public String getTile() {
        return "忘记密码";
    }
}
