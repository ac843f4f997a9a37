/*
 * Callback for adding or removing one app; MyAppAdapter implements it.
 */
package com.mellavan.oa.ui.work.third.interf;

import com.mellavan.oa.ui.work.third.model.ThirdAppBean;

public interface OnAppAddOrRemoveListener {
    void onAppRemove(ThirdAppBean.AppBean bean);

    void onAppAdd(ThirdAppBean.AppBean bean);
}
