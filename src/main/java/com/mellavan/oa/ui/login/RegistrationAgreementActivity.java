/*
 * Shows the registration agreement layout and, in initViews, passes the bound action bar to
 * setOAActionbarBack.
 */
package com.mellavan.oa.ui.login;

import butterknife.BindView;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.widget.OAActionBar;

public class RegistrationAgreementActivity extends BaseActivity {


    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @Override
    public int getLayout() {
        return R.layout.activity_registration_agreement;
    }

    @Override
    protected void initViews() {
        setOAActionbarBack(oaActionBar);
    }
}
