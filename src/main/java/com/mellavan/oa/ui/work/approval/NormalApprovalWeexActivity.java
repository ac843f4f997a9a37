/*
 * A Weex page whose menu-text click opens another instance of the same activity on the custom form
 * script. The new page's title is the "新建" prefix joined with the current title, and the current
 * jsonDate is passed as "params".
 */
package com.mellavan.oa.ui.work.approval;

import android.content.Intent;
import android.view.View;

import com.mellavan.oa.weex.NetWeexActivity;

/**
 * 普通审批
 */

public class NormalApprovalWeexActivity extends NetWeexActivity {


    /**
     * 点击新建按钮
     *
     * @param view
     */
    @Override
    public void onMenuTextClick(View view) {
        Intent intent = new Intent(this, NormalApprovalWeexActivity.class);
        intent.putExtra("weex_url", "https://map.oa.example/apps/xflow/customForm.js");
        // title and jsonDate come from NetWeexActivity. A null title becomes the text "null" after
        // the prefix.
        intent.putExtra("weex_title", "新建" + title);
        intent.putExtra("params", jsonDate);
        startActivity(intent);
    }
}
