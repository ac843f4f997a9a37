/*
 * Lets the user view and reorder a personal set of third-party apps shown above a grouped
 * catalogue of all apps. Loading is chained: the user's apps are fetched first and shown in a
 * 4-column grid, then the catalogue is fetched. The catalogue is flattened into title and content
 * rows, and a content row is marked added if its id is in myAppDatas. The two adapters are
 * registered as each other's listeners. The menu text toggles edit mode, which turns on drag
 * sorting, and leaving edit mode posts the current order.
 */
package com.mellavan.oa.ui.work.third;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseActivity;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.ui.work.third.adapter.MyAllAppAdapter;
import com.mellavan.oa.ui.work.third.adapter.MyAppAdapter;
import com.mellavan.oa.ui.work.third.helper.SortedItemTouchHelperCallback;
import com.mellavan.oa.ui.work.third.model.ThirdAppBean;
import com.mellavan.oa.ui.work.third.model.TypeBean;
import com.mellavan.oa.utils.DensityUtils;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.widget.OAActionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdAppActivity extends BaseActivity {
    @BindView(R.id.oa_actionbar)
    OAActionBar oaActionBar;
    @BindView(R.id.menu_content_layout)
    LinearLayout menuContentLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.edit_tips)
    TextView editTips;
    @BindView(R.id.all_app_recyclerview)
    RecyclerView allApprecyclerView;

    MyAppAdapter myAppAdapter;
    /**
     * The order of this list is the saved sort order: drag sorting swaps entries here, and
     * saveMyAppList numbers them from 1 in this order.
     */
    List<ThirdAppBean.AppBean> myAppDatas = new ArrayList<ThirdAppBean.AppBean>();


    @Override
    public int getLayout() {
        return R.layout.third_activity_main_layout;
    }

    private boolean edit = false;// 默认不是编辑状态

    @Override
    protected void initViews() {
        setOAActionbarBack(oaActionBar);
        oaActionBar.setTitle(getIntent().getStringExtra("title"));
        oaActionBar.setMenuText("编辑");
        init();
        getMyAppDatas();
    }

    MyAllAppAdapter allAppAdapter;

    private void init() {
        // typeBeanList is still empty here; setAllDatas fills this same list later and only then
        // attaches allAppAdapter to its view.
        myAppAdapter = new MyAppAdapter(this, myAppDatas, recyclerView);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);

        allAppAdapter = new MyAllAppAdapter(this, typeBeanList);
        GridLayoutManager allAppLayoutManager = new GridLayoutManager(this, 4);
        allApprecyclerView.setLayoutManager(allAppLayoutManager);

        // Each adapter is passed as the other's listener, so the two are linked before any data
        // arrives.
        myAppAdapter.setOnUserAppRemoveListener(allAppAdapter);
        allAppAdapter.setOnAppAddOrRemoveListener(myAppAdapter);

    }

    @Override
    public void onMenuTextClick(View v) {
        // Leaving edit mode only sends the save. The menu text, tips and drag helper are reset in
        // the save callback, and only on success; a failed save returns to edit mode.
        this.edit = !edit;
        if (edit) {
            oaActionBar.setMenuText("完成");
            editTips.setVisibility(View.VISIBLE);
            helper.attachToRecyclerView(recyclerView);
        } else {
            saveMyAppList();
        }

        // Both adapters get the new flag at once, even when leaving edit mode, before the save
        // result is known.
        if (myAppAdapter != null) {
            myAppAdapter.setEdit(edit);
        }

        if (allAppAdapter != null) {
            allAppAdapter.setEdit(edit);
        }
    }


    private void getMyAppDatas() {
        ThirdHttp.getMyAppList(this, new DialogCallback<BaseModel<List<ThirdAppBean.AppBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<List<ThirdAppBean.AppBean>>> response) {
                BaseModel<List<ThirdAppBean.AppBean>> baseModel = response.body();
                // getAppDatas is only called from here, after myAppDatas is filled, so the
                // catalogue's added flags are checked against the user's apps; a null data list
                // ends the chain.
                if (baseModel.status == 200) {
                    List<ThirdAppBean.AppBean> dates = baseModel.data;
                    if (dates != null) {
                        myAppDatas.addAll(dates);
                        setMyAppDatas();
                        getAppDatas();
                    }
                } else {
                    ToastUtil.showShort(baseModel.msg + "");
                }
            }
        });
    }

    /**
     * As a field initializer the helper exists before initViews runs; it only acts while attached
     * in edit mode.
     */
    private ItemTouchHelper helper = new ItemTouchHelper(new SortedItemTouchHelperCallback() {
        @Override
        public void onSorted(int fromPosition, int toPosition) {
            // Moves the entry at fromPosition to toPosition by swapping neighbours one step at a
            // time. Example: from 1 to 3 swaps (1,2) then (2,3), so [a,b,c,d] becomes [a,c,d,b].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(myAppDatas, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(myAppDatas, i, i - 1);
                }
            }
        }
    });

    private void setMyAppDatas() {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int dataSize = myAppDatas.size();
        // Sizes the grid to one 80dp row per 4 apps, capped at three rows: 3 apps give 80dp, 6
        // give 160dp, and 12 or more give 240dp.
        if (dataSize <= 4) {
            layoutParams.height = DensityUtils.dp2px(this, 80);
        } else if (dataSize <= 8) {
            layoutParams.height = DensityUtils.dp2px(this, 160);
        } else {
            layoutParams.height = DensityUtils.dp2px(this, 240);
        }
        // setAdapter requests a layout, which also applies the height set above.
        recyclerView.setAdapter(myAppAdapter);
    }

    List<ThirdAppBean> thirdAppList = new ArrayList<>();

    private void getAppDatas() {
        ThirdHttp.getThirdApp(this, new DialogCallback<BaseModel<List<ThirdAppBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseModel<List<ThirdAppBean>>> response) {
                BaseModel<List<ThirdAppBean>> baseModel = response.body();
                if (baseModel.status == 200) {
                    List<ThirdAppBean> dates = baseModel.data;
                    if (dates != null) {
                        // Data is appended, so each call adds to what earlier calls loaded.
                        thirdAppList.addAll(dates);
                    }
                    setAllDatas();
                } else {
                    ToastUtil.showShort(baseModel.msg + "");
                }
            }

        });
    }

    List<TypeBean> typeBeanList = new ArrayList<>();

    private void setAllDatas() {
        // An empty catalogue returns before the adapter is attached, so the lower grid stays
        // without one.
        if (thirdAppList.isEmpty()) {
            return;
        }
        int size = thirdAppList.size();
        for (int i = 0; i < size; i++) {
            ThirdAppBean data = thirdAppList.get(i);
            String title = data.groupName;
            TypeBean typeBean = new TypeBean();
            // Each group yields one title row followed by one content row per app; for example,
            // group A with 2 apps and group B with none give [title A, app, app, title B].
            typeBean.type = TypeBean.TYPE_TITLE;
            typeBean.title = title;
            typeBeanList.add(typeBean);
            List<ThirdAppBean.AppBean> appBeans = data.list;
            if (appBeans == null) {
                // A null app list counts as empty, so the group's title row is still added.
                appBeans = new ArrayList<>();
            }
            for (int j = 0; j < appBeans.size(); j++) {
                ThirdAppBean.AppBean appBean = appBeans.get(j);
                TypeBean type = new TypeBean();
                type.type = TypeBean.TYPE_CONTENT;
                type.appBean = appBean;
                int appId = appBean.id;
                // Marks the app as added if any of the user's apps has the same id, scanning
                // myAppDatas once for each catalogue app.
                for (int k = 0; k < myAppDatas.size(); k++) {
                    if (appId == myAppDatas.get(k).id) {
                        type.added = true;
                        break;
                    }
                }
                typeBeanList.add(type);
            }
        }
        allApprecyclerView.setAdapter(allAppAdapter);
    }


    final void toThirdAppWebView(String title, String link) {

    }


    private void saveMyAppList() {

        Map<String, Object> map = new HashMap<>();
        // Builds {"apps":[{"appId":..,"sortOrder":..}]} with both values as strings and sortOrder
        // counting from 1; for example, ids 7 then 3 give appId "7" with order "1" and appId "3"
        // with order "2".
        List<Map<String, String>> appsMap = new ArrayList<>();
        int size = myAppDatas.size();
        for (int i = 0; i < size; i++) {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("appId", String.valueOf(myAppDatas.get(i).id));
            mMap.put("sortOrder", String.valueOf(i + 1));
            appsMap.add(mMap);
        }
        map.put("apps", appsMap);


        Gson gson = new Gson();
        String str = gson.toJson(map);
        ThirdHttp.saveThridAppList(this, str, new DialogCallback<BaseModel<Object>>(this, "正在保存") {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                BaseModel<Object> baseModel = response.body();
                if (baseModel.status == 200) {
                    ToastUtil.showShort(getString(R.string.third_app_edit_success_tips));
                    oaActionBar.setMenuText("编辑");
                    editTips.setVisibility(View.INVISIBLE);
                    // Detaching with null turns drag sorting off until edit mode is entered again.
                    helper.attachToRecyclerView(null);
                } else {
                    ToastUtil.showShort(getString(R.string.third_app_edit_fail_tips));
                    // onMenuTextClick never reads its View, so null is passed; the call flips edit
                    // back to true and attaches the helper again.
                    onMenuTextClick(null);
                }

            }

            @Override
            public void onError(Response<BaseModel<Object>> response) {
                super.onError(response);
                // A network error takes the same path as a rejected save.
                onMenuTextClick(null);
            }
        });
    }
}
