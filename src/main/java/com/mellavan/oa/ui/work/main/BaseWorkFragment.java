/*
 * Abstract base for work-tab fragments that keeps the user's joined companies in step with the
 * company saved as logged in. Once the activity is created, refreshCompany fetches the joined
 * companies through WorkHttp, copies them into companyList and passes them to dealCompanyList.
 * That method keeps the saved company, logs into the first company, or clears the saved company.
 * LoginCompany stores the chosen company in SPUtil, posts a CompanyChangeEvent on the EventBus and
 * then calls the subclass hook onCompanyLoginSuccess. showCompanyListDialog lets the user switch
 * by picking an entry from companyList.
 */
package com.mellavan.oa.ui.work.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.mellavan.oa.base.BaseModel;
import com.mellavan.oa.base.LazyLoadFragment;
import com.mellavan.oa.http.JsonCallBack;
import com.mellavan.oa.ui.contracts.eventbus.CompanyChangeEvent;
import com.mellavan.oa.ui.work.main.model.JoinedCompanyBean;
import com.mellavan.oa.utils.SPUtil;
import com.mellavan.oa.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWorkFragment extends LazyLoadFragment {

    /**
     * Copy of the last successful fetch; it feeds showCompanyListDialog and stays empty until the
     * first request succeeds.
     */
    protected List<JoinedCompanyBean> companyList = new ArrayList<>();

    /**
     * Left empty: the company fetch starts from onActivityCreated rather than from lazy loading.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshCompany();
    }

    /**
     * 刷新公司列表用户登录公司信息
     */
    protected void refreshCompany() {
        // The login flag is fixed here, when the request is sent; dealCompanyList reads the saved
        // company again once the response arrives.
        if (SPUtil.getLoginCompany() != null) {
            getJoinedCompany(true);
        } else {
            getJoinedCompany(false);
        }
    }

    /**
     * 获取用户已加入的公司
     *
     * @param login true 已有登录公司，false 没有登录公司
     */
    protected void getJoinedCompany(final boolean login) {
        WorkHttp.getJoinedCompany(getContext(), new JsonCallBack<BaseModel<List<JoinedCompanyBean>>>() {
            @Override
            public void onSuccess(Response<BaseModel<List<JoinedCompanyBean>>> response) {
                BaseModel<List<JoinedCompanyBean>> body = response.body();
                if (body != null && body.status == 200) {
                    List<JoinedCompanyBean> data = body.data;
                    // Cleared first so that repeated refreshes replace the list rather than append
                    // to it; a null data leaves the list empty.
                    companyList.clear();
                    if (data != null) {
                        companyList.addAll(data);
                    }
                    // Receives the raw response list, which may be null, not the companyList copy.
                    dealCompanyList(data, login);
                } else {
                    Logger.e("获取公司信息失败");
                }
            }
        });
    }

    /**
     * 处理公司列表数据
     */
    private void dealCompanyList(List<JoinedCompanyBean> data, boolean login) {
        // With no saved company, the first joined company is logged into; a null or empty list
        // only shows a toast.
        if (!login) {
            if (data == null || data.isEmpty()) {
                ToastUtil.showShort("用户没有加入公司");
            } else {
                LoginCompany(data.get(0));
            }
            return;
        }

        if (data == null || data.isEmpty()) {//之前登陆的公司已经没有了，清空当前公司
            SPUtil.removeLoginCompany();
            ToastUtil.showShort("用户已经离开了所有已加入的公司");
            return;
        }

        JoinedCompanyBean loginCompany = SPUtil.getLoginCompany();
        boolean needLogin = true;
        // Example: with saved compid 5, a list with compids 3 and 5 keeps the session, while a
        // list with 3 and 7 logs into compid 3.
        for (int i = 0; i < data.size(); i++) {
            if (loginCompany.compid == data.get(i).compid) {
                needLogin = false;
                break;
            }
        }

        if (needLogin) {
            LoginCompany(data.get(0));
            return;
        }

        //已登录的公司仍在公司列表中，无需重新登录
        onCompanyLoginSuccess();
    }

    /**
     * 登录指定公司
     */
    protected void LoginCompany(final JoinedCompanyBean companyInfo) {

        WorkHttp.loginCompany(getContext(), "", companyInfo.compid, new JsonCallBack<BaseModel<String>>() {
            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                BaseModel<String> body = response.body();
                if (body != null && body.status == 200) {
                    Logger.d("登录公司成功");
                    // The new company is stored before the event is posted and the hook runs, so
                    // it is already saved when both happen; on failure the saved company stays
                    // unchanged.
                    SPUtil.removeLoginCompany();
                    SPUtil.saveLoginCompany(companyInfo);
                    EventBus.getDefault().post(new CompanyChangeEvent());
                    onCompanyLoginSuccess();
                } else {
                    Logger.e("登录公司失败");
                }
            }
        });
    }


    /**
     * 公司登录成功，子类实现对应具体操作
     */
    protected abstract void onCompanyLoginSuccess();


    /**
     * 显示公司列表
     */
    protected void showCompanyListDialog() {
        if (companyList.isEmpty()) {
            ToastUtil.showShort("用户没有加入任何公司");
            return;
        }
        // With only one company there is nothing to switch to, so no dialog is shown.
        if (companyList.size() == 1) {
            ToastUtil.showShort("只有一个公司，无需选择");
            return;
        }
        String[] itemsStr = new String[companyList.size()];
        for (int i = 0; i < companyList.size(); i++) {
            itemsStr[i] = companyList.get(i).compname;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(
                itemsStr
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // which is the tapped row index; the rows were built in companyList order,
                        // so it maps straight back to the same entry.
                        JoinedCompanyBean joinedCompanyBean = companyList.get(which);
                        LoginCompany(joinedCompanyBean);

                    }
                });
        builder.create().show();
    }

}
