/*
 * Receives the app a user removed from MyAppAdapter in edit mode.
 */
package com.mellavan.oa.ui.work.third.interf;

import com.mellavan.oa.ui.work.third.model.ThirdAppBean;

public interface OnUserAppRemoveListener {
    void onUserAppRemove(ThirdAppBean.AppBean bean);
}
