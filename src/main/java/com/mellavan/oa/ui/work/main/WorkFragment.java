/*
 * Drives the work tab: a pull-to-refresh list whose one header holds an advert carousel, a
 * scrolling headline strip, two fixed shortcut grids and a container that is rebuilt from
 * server-supplied app groups. When onCompanyLoginSuccess runs, three separate requests fill the
 * headline list, the carousel notices and the app groups. The app-group response then starts one
 * pending-count request for each app that has a count URL. The notice, headline and group lists
 * are kept in fields so that click listeners can map a clicked position back to its bean. The
 * response callbacks and onResume use header views created in initHeaderView, so initLazyView has
 * to run before them.
 */
package com.mellavan.oa.ui.work.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.lzy.okgo.model.Response;
import com.mellavan.oa.R;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.http.DialogCallback;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.interf.OnRecyclerViewItemClickListener;
import com.mellavan.oa.ui.ThirdPartyAppAty;
import com.mellavan.oa.ui.work.approval.ApprovalMainActivity;
import com.mellavan.oa.ui.work.disk.DiskMainActivity;
import com.mellavan.oa.ui.work.main.adapter.InformationAdapter;
import com.mellavan.oa.ui.work.main.adapter.WorkADAdapter;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.ui.work.main.model.RollNewsBean;
import com.mellavan.oa.ui.work.main.model.SysNoticeBean;
import com.mellavan.oa.ui.work.news.NewsDetailActivity;
import com.mellavan.oa.ui.work.news.NewsMainActivity;
import com.mellavan.oa.ui.work.third.ThirdAppActivity;
import com.mellavan.oa.ui.work.third.ThirdHttp;
import com.mellavan.oa.ui.work.third.model.ThirdAppBean;
import com.mellavan.oa.ui.work.third.model.WaitBean;
import com.mellavan.oa.utils.CollectionUtils;
import com.mellavan.oa.utils.DensityUtils;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.SystemUtil;
import com.mellavan.oa.utils.ToastUtil;
import com.mellavan.oa.utils.qmui.QMUIStatusBarHelper;
import com.mellavan.oa.widget.HeadlineNewsView;
import com.mellavan.oa.widget.HeadlineSwitcher;
import com.mellavan.oa.widget.OASearchActionBar;
import com.mellavan.oa.widget.RecyclerViewLoadingMoreView;
import com.mellavan.oa.widget.menu.GirdMenuItemView;
import com.mellavan.oa.widget.menu.GridMenuUtils;
import com.mellavan.oa.widget.menu.GridMenuView;
import com.mellavan.oa.widget.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 工作页面
 */
public class WorkFragment extends BaseWorkFragment implements XRecyclerView.LoadingListener {
    /**
     * The list that hosts the header; its own adapter rows only answer taps with a debug toast.
     */
    @BindView(R.id.recyclervew)
    XRecyclerView recyclerView;

    /**
     * Built over the same notices list instance, so clearing and refilling that list plus
     * notifyDataSetChanged is enough to update the carousel.
     */
    private WorkADAdapter noticeAdapter;//顶部广告轮播图adapter
    /**
     * Backing data for the carousel; a carousel click position indexes straight into this list.
     */
    private List<SysNoticeBean> notices = new ArrayList<>();
    RollPagerView mRollpagerView;

    /**
     * Parent for the server-built app-group menus; setAllDatas and setThirdApp clear it with
     * removeAllViews before adding views.
     */
    private LinearLayout menuContentLayout;
    private MenuView mWorkMenuView;
    private MenuView mMenuViewCommonUtils;

    private HeadlineNewsView rollNewsView;

    /**
     * Kept in the same order as the title strings given to rollNewsView, so a headline click
     * position selects the matching bean here.
     */
    private List<RollNewsBean> rollNewsList = new ArrayList<>();

    private List<JoinedCompanyBean> companyList = new ArrayList<>();

    @BindView(R.id.search_actionbar)
    OASearchActionBar oaSearchActionBar;//头部搜索+公司名称的view

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A negative height is skipped, so the search bar keeps whatever top offset it already
        // has.
        int height= QMUIStatusBarHelper.getStatusbarHeight(getContext());
        if(height >= 0){
            oaSearchActionBar.setStatusBarHeight(height);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_fragment_layout;
    }

    @Override
    protected void onCompanyLoginSuccess() {

        // The three loads do not depend on each other and may finish in any order.
        getRollNews();//滚动新闻

        getSysNotice();//轮播图

        getThirdApp();
    }

    @Override
    protected void initLazyView(View view) {

        // A vertical, non-reversed layout; the header added later sits above the adapter rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new InformationAdapter());
        recyclerView.setLoadingListener(this);
        // Load-more is off, so the footer callbacks below and onLoadMore only matter if it is
        // switched on again.
        recyclerView.setLoadingMoreEnabled(false);

        // The footer is shown while loading and hidden when loading ends or when no more data is
        // reported.
        recyclerView.setFootView(new RecyclerViewLoadingMoreView(getContext()),new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFootView) {
                yourFootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View yourFootView) {
                yourFootView.setVisibility(View.GONE);
            }

            @Override
            public void onSetNoMore(View yourFootView, boolean noMore) {
                if(noMore){
                    yourFootView.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setPullRefreshEnabled(true);

        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Positions 0 and 1 get no toast; every later adapter position shows "position"
                // followed by its number.
                if (position > 1) {
                    Toast.makeText(getContext(), "position" + position, Toast.LENGTH_SHORT).show();
                }
            }
        });

        initHeaderView();
    }

    private void initHeaderView() {

        // Inflated with a null parent, so any layout params on the header's root are not applied
        // from a parent here.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_work_fragment, null);

        recyclerView.addHeaderView(headerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Goes negative as the header scrolls up, so minus top is how many pixels are
                // hidden above the list.
                int top = headerView.getTop();//已经在屏幕外的距离

                if (top <= 0) {

                    // Clamped to 255 because it is used directly as an alpha value. Example: top
                    // -300 gives 255 (opaque), top -120 gives 120, top -5 gives 0.
                    int tempTop = -top;
                    if(tempTop >= 0xFF){
                        tempTop = 0xFF;
                    }

                    // Below 10 pixels the bar is held at alpha 0, so small scrolls leave it fully
                    // transparent.
                    if(tempTop >= 10 && tempTop <= 0xFF){
                        //修改透明度
                        oaSearchActionBar.setSearchActionBarAlpha(tempTop);
                    }else if(tempTop >= 0 && tempTop < 10){
                        oaSearchActionBar.setSearchActionBarAlpha(0);
                    }
                }
            }
        });

        mRollpagerView = headerView.findViewById(R.id.rollpagerview);
        //设置适配器
        noticeAdapter = new WorkADAdapter(this, mRollpagerView, notices);
        mRollpagerView.setAdapter(noticeAdapter);

        mRollpagerView.setHintView(new ColorPointHintView(getContext(), Color.RED, Color.WHITE));//小圆点背景选取颜色

        // Only link types 1 and 2 do anything: both open the in-app web page with the notice's app
        // name as the title and its file path as the URL.
        mRollpagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SysNoticeBean bean = notices.get(position);
                switch (bean.noticeLinkType) {
                    case 1:
                    case 2:
                        startNewAty(bean.noticeAppName, bean.noticeFilePath);
                        break;

                }
            }
        });

        menuContentLayout = headerView.findViewById(R.id.menu_content_layout);

        mMenuViewCommonUtils = headerView.findViewById(R.id.common_menu_view);
        // Fixed shortcuts: position 0 opens the news list and position 1 opens the disk screen;
        // other positions do nothing.
        mMenuViewCommonUtils.setGridMenus(GridMenuUtils.COMMON_UTILS);
        mMenuViewCommonUtils.setLineViewShow(false);
        mMenuViewCommonUtils.setGridMenuItemClickListener(new GridMenuView.GridMenuItemClickListener() {
            @Override
            public void onGridMenuItemClick(int position, GirdMenuItemView itemView) {
                if (position == 0) {
                    Intent intent = new Intent(getContext(), NewsMainActivity.class);
                    intent.putExtra("news_type_title", "新闻通知");
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(getContext(), DiskMainActivity.class);
                    startActivity(intent);
                }
            }
        });

        //我的应用
        mWorkMenuView = headerView.findViewById(R.id.work_menu_view);
        // Fixed app grid: positions 0 and 2 both open the news list, and position 1 opens general
        // approval; other positions do nothing.
        mWorkMenuView.setGridMenus(GridMenuUtils.MY_APPS);
        mWorkMenuView.setLineViewShow(false);

        mWorkMenuView.setGridMenuItemClickListener(new GridMenuView.GridMenuItemClickListener() {
            @Override
            public void onGridMenuItemClick(int position, GirdMenuItemView itemView) {
                if (position == 0) {
                    Intent intent = new Intent(getContext(), NewsMainActivity.class);
                    intent.putExtra("news_type_title", "新闻通知");
                    startActivity(intent);
                } else if (position == 1) {
                    //  审批
                    Intent intent = new Intent(getContext(), ApprovalMainActivity.class);
                    intent.putExtra("title", "一般审批");
                    startActivity(intent);
                } else if (position == 2) {

                    Intent intent = new Intent(getContext(), NewsMainActivity.class);
                    intent.putExtra("news_type_title", "新闻通知");
                    startActivity(intent);
                }
            }
        });

        rollNewsView = headerView.findViewById(R.id.headline_news);
        rollNewsView.setListener(new HeadlineSwitcher.OnHeadlineItemClickListener() {
            @Override
            public void onClick(int position) {
                // Relies on rollNewsList matching the strings last given to setDatas; getRollNews
                // keeps the two in step.
                RollNewsBean rollNewsBean = rollNewsList.get(position);
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                intent.putExtra("pressId", rollNewsBean.pressId);
                intent.putExtra("webview.title", getString(R.string.news_detail));
                startActivity(intent);
            }
        });

        // The search tap does nothing; the button opens the company picker from the base class.
        oaSearchActionBar.setOASearchActionBarListener(new OASearchActionBar.OASearchActionBarListener() {
            @Override
            public void onSearchClick(View searchLayout) {

            }

            @Override
            public void onButtonClick(View ivSwitchCompany) {

                showCompanyListDialog();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the carousel's auto-scroll and the headline rotation; onPause stops both and
        // onDestroy stops the headline view for good.
        mRollpagerView.resume();
        rollNewsView.startRecycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRollpagerView.pause();
        rollNewsView.stopRecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rollNewsView.stop();
    }

    /**
     * Pull-to-refresh only calls refreshCompany from the base class. The spinner is closed after a
     * fixed 1500 ms, whether or not that work has finished.
     */
    @Override
    public void onRefresh() {

        //刷新公司信息
        refreshCompany();

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.refreshComplete();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // Closes the load-more footer after 1500 ms without loading anything.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.loadMoreComplete();
            }
        }, 1500);
    }

    /**
     * 获取滚动新闻
     */
    private void getRollNews() {

        // Only a body with status 200 changes the strip; any other result leaves the previous
        // headlines in place.
        WorkHttp.getTopRollNews(getContext(), new JsonCallBack<BaseModel<List<RollNewsBean>>>() {

            @Override
            public void onSuccess(Response<BaseModel<List<RollNewsBean>>> response) {

                BaseModel<List<RollNewsBean>> result = response.body();
                if (result != null && result.status == 200) {
                    List<RollNewsBean> newsList = result.data;
                    // Cleared before the empty check, so an empty or null reply leaves both the
                    // bean list and the strip empty.
                    rollNewsList.clear();
                    if (newsList == null || newsList.isEmpty()) {
                        rollNewsView.setDatas(new ArrayList<String>());
                        return;
                    }

                    rollNewsList.addAll(newsList);

                    List<String> strList = new ArrayList<>();
                    for (int i = 0; i < rollNewsList.size(); i++) {
                        strList.add(rollNewsList.get(i).pressTitle);
                    }
                    rollNewsView.setDatas(strList);
                    // Rotation is restarted here because new data can arrive after onResume has
                    // already started it.
                    rollNewsView.startRecycle();

                }
            }
        });
    }

    /**
     * 顶部广告轮播图 + 通知消息
     */
    private void getSysNotice() {
        // On status 200 the notice list is replaced entirely; a null data list leaves the carousel
        // empty.
        WorkHttp.getSysNoticeList(getContext(), new JsonCallBack<BaseModel<List<SysNoticeBean>>>() {
            @Override
            public void onSuccess(Response<BaseModel<List<SysNoticeBean>>> response) {
                BaseModel<List<SysNoticeBean>> result = response.body();
                if (result.status == 200) {
                    List<SysNoticeBean> datas = result.data;
                    notices.clear();
                    if (datas != null) {
                        notices.addAll(datas);
                    }
                    noticeAdapter.notifyDataSetChanged();//刷新数据
                }
            }
        });
    }


    private List<ThirdAppBean> thirdAppList = new ArrayList<>();

    private void getThirdApp() {
        getAppDatas();
    }

    /**
     * 获取所有三方应用的数据
     */
    private void getAppDatas() {

        // Cleared before the request is sent, so the list is empty until the reply arrives; a
        // reply without status 200 shows its msg as a toast and adds nothing.
        thirdAppList.clear();

        // A DialogCallback tied to the activity, unlike the JsonCallBack used by the other two
        // loads.
        ThirdHttp.getThirdApp(this, new DialogCallback<BaseModel<List<ThirdAppBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseModel<List<ThirdAppBean>>> response) {
                BaseModel<List<ThirdAppBean>> result = response.body();
                if (result.status == 200) {
                    List<ThirdAppBean> appList = result.data;
                    if (appList != null) {
                        thirdAppList.addAll(appList);
                    }

                    // setAllDatas rebuilds the app groups from this list and then starts the
                    // pending-count requests.
                    setAllDatas(thirdAppList);

                } else {
                    ToastUtil.showShort("" + result.msg);
                }
            }
        });
    }

    /**
     * One MenuView per entry in thirdAppList at the same index, so getWait can use a group index
     * to find the view it must badge.
     */
    private List<MenuView> menuViewList = new ArrayList<>();

    /**
     * Rebuilds the container from scratch: one titled MenuView for each group, followed by an 8 dp
     * divider line. Each item's click is matched back to its AppBean through the item's menuId.
     */
    private void setAllDatas(List<ThirdAppBean> thirdApp) {
        if (thirdApp == null) {
            return;
        }

        menuViewList.clear();
        menuContentLayout.removeAllViews();

        int size = thirdApp.size();

        for (int i = 0; i < size; i++) {

            // Reads thirdAppList rather than the thirdApp argument; the only caller in this class
            // passes thirdAppList, so both give the same beans.
            ThirdAppBean bean = thirdAppList.get(i);

            String headerText = bean.groupName;

            MenuView menuView = new MenuView(getContext());
            // Added to menuViewList before the empty check below, so a group with no apps still
            // takes up its index and the later indices stay aligned with thirdAppList.
            menuViewList.add(menuView);

            menuView.setMenuTitle(headerText);
            menuView.setMenuText("");

            ArrayList<GirdMenuItemView.GridMenu> menuList = new ArrayList<>();

            List<ThirdAppBean.AppBean> bodyList = bean.list;

            // An empty group gets no view in the layout and no divider, but its MenuView stays in
            // menuViewList.
            if (CollectionUtils.isEmpty(bodyList)) {
                continue;
            }
            int bodySize = bodyList.size();

            for (int j = 0; j < bodySize; j++) {

                ThirdAppBean.AppBean appBean = bodyList.get(j);

                GirdMenuItemView.GridMenu grid = new GirdMenuItemView.GridMenu();
                // The app id becomes the menuId; clicks search this group's list for a matching
                // id. Ids are looked up only within the group, and the first match wins.
                grid.menuId = appBean.id;
                grid.emptyMenu = false;
                grid.meunTitle = appBean.name;
                grid.menuResUrl = appBean.appIcon;

                menuList.add(grid);
            }

            menuView.setGridMenus(menuList);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuContentLayout.addView(menuView, lp);

            View line = new View(getContext());
            line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_line_color));
            int lineHeight = DensityUtils.dp2px(getContext(), 8f);
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
            menuContentLayout.addView(line);

            menuView.setGridMenuItemClickListener(new GridMenuView.GridMenuItemClickListener() {
                @Override
                public void onGridMenuItemClick(int position, GirdMenuItemView itemView) {
                    int menuId = itemView.getGridMenu().menuId;
                    for (int k = 0; k < bodySize; k++) {
                        ThirdAppBean.AppBean app = bodyList.get(k);
                        if (app.id == menuId) {

                            /**
                             baseAppSign    1-apk  2-内部连接
                             */
                            if (app.baseAppSign == 1) {
                                String packageName = app.androidPackageName;
                                if (TextUtils.isEmpty(packageName)) {
                                    ToastUtil.showLong("包名为空不能进行跳转,请检查平台配置 ");
                                    // Leaves the search loop once the empty-package toast has been
                                    // shown.
                                    break;
                                }
                                if (SystemUtil.checkApkExist(packageName)) {
                                    SystemUtil.startThirdPartyApk(getActivity(), packageName);
                                } else if (!TextUtils.isEmpty(app.applicationDownload)) {
                                    SystemUtil.jumpByBrowser(getContext(), app.applicationDownload);
                                } else {
                                    ToastUtil.showLong(app.name + "应用不存在,请检测平台配置情况");
                                }
                            } else if (app.baseAppSign == 2) {
                                startNewAty(app.appDesc, app.ompLink);
                            }
                            break;
                        }
                    }
                }
            });
        }

        // Runs after every group view exists, because the count callbacks look up views in
        // menuViewList.
        getItemWaitCount();
    }

    /**
     * 获取各个应用待办的内容
     */
    private void getItemWaitCount() {
        // Sends one request for each app whose countUrl is non-empty. Example: two groups holding
        // three and one apps with URLs give four requests, tagged (0,0),(0,1),(0,2),(1,0).
        int size = thirdAppList.size();

        for (int i = 0; i < size; i++) {

            final List<ThirdAppBean.AppBean> bodyList = thirdAppList.get(i).list;

            if (bodyList != null && !bodyList.isEmpty()) {
                int bodySize = bodyList.size();
                for (int j = 0; j < bodySize; j++) {
                     /**
                     待办数量
                     */
                    String countUrl = bodyList.get(j).countUrl;
                    if (!TextUtils.isEmpty(countUrl)) {
                        getWait(i, j, countUrl);
                    }
                }
            }
        }
    }

    private static final String XYCPLOGINNAME="XYCPLOGINNAME";
    private static final String XYCPPASSWORD="XYCPPASSWORD";
    /**
     * 根据地址  获取内容
     */
    private void getWait(final int parentId,final int position, String countUrl) {
        // Replaces the literal tokens XYCPLOGINNAME and XYCPPASSWORD with the stored username and
        // password; a missing password becomes an empty string.
        String url = countUrl.replace(XYCPLOGINNAME, SPUtil.getUsername());
        String countUrlValue = url.replace(XYCPPASSWORD, TextUtils.isEmpty(SPUtil.getPassword()) ? "" : SPUtil.getPassword());

        ThirdHttp.getApplicationWaitCount(getActivity(), countUrlValue, new JsonCallBack<WaitBean>() {
            @Override
            public void onSuccess(Response<WaitBean> response) {
                WaitBean result = response.body();
                if (result != null) {
                    // parentId is the group index from getItemWaitCount, so this depends on
                    // menuViewList still matching the groups when the reply arrives.
                    MenuView parentView=  menuViewList.get(parentId);
                    String value=result.getData();
                    try {
                        // The count arrives as a string; if it cannot be parsed, the exception is
                        // caught and nothing is shown. Example: "5" puts a 5 on item position of
                        // that group.
                        int num = Integer.parseInt(value);
                        parentView.updateTipsByPosition(position,num);

                    }catch (Exception e){

                    }
                }
            }
        });
    }


    /**
     * 设置三方应用
     */
    //region 设置三方应用
    private void setThirdApp(final List<ThirdAppBean.AppBean> thirdApp) {
        // Shows every given app in a single "三方应用" menu titled with appDesc, and its "编辑" text
        // opens ThirdAppActivity. It replaces all content in the container and does not fill
        // menuViewList.
        if (thirdApp == null) {
            return;
        }

        final int size = thirdApp.size();

        //三方应用
        MenuView menuView = new MenuView(getContext());

        menuView.setMenuTitle("三方应用");
        menuView.setMenuText("编辑");

        ArrayList<GirdMenuItemView.GridMenu> menuList = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            ThirdAppBean.AppBean bean = thirdApp.get(i);

            GirdMenuItemView.GridMenu grid = new GirdMenuItemView.GridMenu();
            grid.menuId = bean.id;
            grid.emptyMenu = false;
            grid.meunTitle = bean.appDesc;
            grid.menuResUrl = bean.appIcon;

            menuList.add(grid);
        }

        menuView.setGridMenus(menuList);

        menuView.setGridMenuItemClickListener(new GridMenuView.GridMenuItemClickListener() {
            @Override
            public void onGridMenuItemClick(int position, GirdMenuItemView itemView) {
                int menuId = itemView.getGridMenu().menuId;

                // Same click rules as in setAllDatas, except a missing package only shows a toast;
                // no download link is tried.
                for (int i = 0; i < size; i++) {
                    ThirdAppBean.AppBean bean = thirdApp.get(i);
                    if (bean.id == menuId) {

                    /*
                    baseAppSign    1-apk  2-内部连接
                     */
                        if (bean.baseAppSign == 1) {
                            String packageName = bean.androidPackageName;
                            if (TextUtils.isEmpty(packageName)) {
                                ToastUtil.showLong("包名为空不能进行跳转");
                                break;
                            }
                            if (SystemUtil.checkApkExist(packageName)) {
                                SystemUtil.startThirdPartyApk(getActivity(), packageName);
                            } else {
                                ToastUtil.showLong(bean.name + "应用不存在,请下载安装后再重试!");
                            }
                        } else if (bean.baseAppSign == 2) {
                            startNewAty(bean.appDesc, bean.ompLink);
                        }
                        break;
                    }
                }

            }
        });

        menuView.setListener(new MenuView.OnMenuViewClickListener() {
            @Override
            public void onTextClick(View view) {
                Intent intent = new Intent(getContext(), ThirdAppActivity.class);
                intent.putExtra("title", "三方应用");
                startActivity(intent);
            }

            @Override
            public void onImageClick(View view) {
            }
        });

        // Clears the container, so this menu replaces any groups that setAllDatas has built.
        menuContentLayout.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuContentLayout.addView(menuView, lp);

        View line = new View(getContext());
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_line_color));
        int lineHeight = DensityUtils.dp2px(getContext(), 8f);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
        menuContentLayout.addView(line);

    }
    //endregion


    /**
     * 公司【内】跳转
     **/
    private void startNewAty(String title, String url) {
        // The extras "webview.title" and "webview.url" carry the page title and address to
        // ThirdPartyAppAty.
        Intent intent = new Intent(getContext(), ThirdPartyAppAty.class);
        intent.putExtra("webview.title", title);
        intent.putExtra("webview.url", url);
        startActivity(intent);
    }


}
