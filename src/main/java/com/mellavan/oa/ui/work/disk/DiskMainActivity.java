/*
 * Entry screen for the disk, with one tile for the user's own files and one for the company's
 * files. Each tile opens its list screen at the top level with the menu shown, and the company
 * tile is labelled with the stored login company's name.
 */
package com.mellavan.oa.ui.work.disk;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.widget.OAActionBar;

public class DiskMainActivity extends BaseActivity {
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.my_file_layout)
    View myFileLayout;
    @BindView(R.id.enterprise_file_layout)
    View enterpriseFileLayout;
    @BindView(R.id.enterprise_name)
    TextView enterpriseFolderName;

    @Override
    protected void initViews() {
        super.initViews();
        setOAActionbarBack(oaActionBar);

        // Falls back to an empty label when no login company is stored.
        enterpriseFolderName.setText(getLoginCompanyName());
    }

    @OnClick(R.id.my_file_layout)
    public void myFolder(View view) {
        // Uses the same 0, 0, title, true arguments as the company tile; for the company screen,
        // folder id 0 means the top level.
        MyDiskFileActivity.startMyDiskFileActivity(this, 0, 0, getString(R.string.activity_disk_main_my_folder), true);
    }

    @OnClick(R.id.enterprise_file_layout)
    public void enterpriseFolder() {
        EnterpriseDiskFileActivity.startEnterpriseDiskFileActivity(this, 0, 0, getString(R.string.activity_disk_main_enterprise_folder), true);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_disk_main;
    }

    /**
     * Returns "" rather than null when no company is stored, so setText always gets text.
     */
    private String getLoginCompanyName() {
        JoinedCompanyBean joinedCompanyBean = SPUtil.getLoginCompany();
        if (joinedCompanyBean != null) {
            return joinedCompanyBean.compname;
        }
        return "";
    }
}
