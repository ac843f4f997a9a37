/*
 * Fragment base that defers loading until its view exists and it is visible to the user, then
 * calls lazyLoad at most once per instance. Both setUserVisibleHint and initView check this
 * condition, because either one can happen first.
 */
package com.mellavan.oa.base;

import android.view.View;

/**
 * 抽取懒加载fragment
 */

public abstract class LazyLoadFragment extends BaseFragment {

    protected boolean isVisible;
    protected boolean isFirstLoad = true;
    protected boolean isViewCreated;

    protected abstract void initLazyView(View view);

    /**
     * 视图创建且首次可见时调用一次
     */
    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        canLazeLoad();
    }

    private void canLazeLoad() {
        if (isViewCreated && isVisible && isFirstLoad) {
            lazyLoad();
            // Cleared after the call, so later visibility changes do not load again.
            isFirstLoad = false;
        }
    }

    @Override
    protected void initView(View view) {
        initLazyView(view);

        isViewCreated = true;
        canLazeLoad();
    }
}
