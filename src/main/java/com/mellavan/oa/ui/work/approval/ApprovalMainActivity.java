/*
 * Shows the approval applications as titled icon grids, one grid per group. On view setup, the
 * activity sets the action bar title from the "title" extra and fetches the groups. A 200 status
 * turns each group into a MenuView that is added to the content layout, with 8dp spacer views
 * between groups. Any other status shows the server message as a toast. Tapping an icon looks up
 * that application by id within its own group and opens its approval list page in
 * NormalApprovalWeexActivity.
 */
package com.mellavan.oa.ui.work.approval;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.approval.model.ApprovalAppBean;
import com.mellavan.oa.utils.DensityUtils;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;
import com.mellavan.oa.widget.menu.GirdMenuItemView;
import com.mellavan.oa.widget.menu.GridMenuView;
import com.mellavan.oa.widget.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批主页面
 *
 */

public class ApprovalMainActivity extends BaseActivity {

    /**
     * Filled in by ApprovalMainActivity_ViewBinding from the ids in these annotations, and set
     * back to null by its unbind.
     */
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.menu_content_layout)
    LinearLayout menuContentLayout;


    @Override
    public int getLayout() {
        return R.layout.approval_activity_main_layout;
    }

    @Override
    protected void initViews() {
        setOAActionbarBack(oaActionBar);
        // If the launching intent has no "title" extra, getStringExtra returns null and that null
        // is passed to setTitle.
        oaActionBar.setTitle(getIntent().getStringExtra("title"));
        // The fetch is asynchronous, so the menus are added to the layout only after the response
        // arrives.
        getDatas();
    }

    private void getDatas() {
        ApprovalHttp.getApprovalApp(this, new DialogCallback<BaseModel<List<ApprovalAppBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<List<ApprovalAppBean>>> response) {
                BaseModel<List<ApprovalAppBean>> baseModel = response.body();
                // Only status 200 counts as success. For any other status, msg is joined to an
                // empty string, so a null msg shows as the text "null".
                if (baseModel.status == 200) {
                    List<ApprovalAppBean> list = baseModel.data;
                    setDatas(list);
                } else {
                    ToastUtil.showShort("" + baseModel.msg);
                }
            }
        });
    }

    /**
     * Adds one MenuView per group, in list order, to menuContentLayout. A null or empty list adds
     * nothing.
     */
    private void setDatas(List<ApprovalAppBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ApprovalAppBean bean = list.get(i);
            String groupName = bean.busGroupName;
            // 获取list
            final List<ApprovalAppBean.ListBean> listBeans = bean.list;
            MenuView approvalMenuView = new MenuView(this);
            GridMenuView gridMenuView = approvalMenuView.getGridMenuView();
            gridMenuView.setMenuIconSize(30);
            approvalMenuView.setLineViewShow(false);
            approvalMenuView.setMenuTitle(groupName);
            // A group whose list is null still gets a titled menu, but with no grid items.
            if (listBeans != null) {
                ArrayList<GirdMenuItemView.GridMenu> gridMenus = new ArrayList<>();
                for (int j = 0; j < listBeans.size(); j++) {
                    ApprovalAppBean.ListBean listBean = listBeans.get(j);
                    GirdMenuItemView.GridMenu gridMenu = new GirdMenuItemView.GridMenu();
                    // menuId carries busID so that a click can be traced back to its bean. busName
                    // becomes the item title, and busLog is passed as the icon resource URL.
                    gridMenu.menuId = listBean.busID;
                    gridMenu.emptyMenu = false;
                    gridMenu.meunTitle = listBean.busName;
                    gridMenu.menuResUrl = listBean.busLog;
                    gridMenus.add(gridMenu);
                }
                approvalMenuView.setGridMenus(gridMenus);
            }
            // Compares the tapped item's menuId with each busID in this group and opens the first
            // match. If ids are duplicated the first one wins; if nothing matches, nothing
            // happens.
            approvalMenuView.setGridMenuItemClickListener(new GridMenuView.GridMenuItemClickListener() {
                @Override
                public void onGridMenuItemClick(int position, GirdMenuItemView gridMenuItemView) {
                    GirdMenuItemView.GridMenu gridMenu = gridMenuItemView.getGridMenu();
                    int serachId = gridMenu.menuId;
                    for (int k = 0; k < listBeans.size(); k++) {
                        ApprovalAppBean.ListBean listBean = listBeans.get(k);
                        if (listBean.busID == serachId) {
                            toWeexActivity(listBean.busName, listBean.busID);
                            return;
                        }
                    }
                }
            });

            menuContentLayout.addView(approvalMenuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 添加divider分割
            if (i < size - 1) {
                View view = new View(this);
                view.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_line_color));
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 8)));
                menuContentLayout.addView(view);
            }
        }
    }

    /**
     * 跳转到审批列表页面
     *
     * @param title
     * @param busId
     */
    private void toWeexActivity(String title, int busId) {
        // Passes the list page script, the application name as title, true, the "新建" label and
        // busId as a string (busId 12 becomes "12") on to startWeexActivity.
        NormalApprovalWeexActivity.startWeexActivity(this, new Intent(this, NormalApprovalWeexActivity.class)
                , "https://map.oa.example/apps/xflow/approvalList.js", title, true, "新建", busId + "");
    }

}
