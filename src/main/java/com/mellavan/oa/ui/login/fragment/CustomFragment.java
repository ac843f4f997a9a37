/*
 * A BaseFragment that must supply a title, which FragmentAdapter shows for its page.
 */
package com.mellavan.oa.ui.login.fragment;

import com.mellavan.oa.base.BaseFragment;

public abstract class CustomFragment extends BaseFragment {

    public abstract String getFragmentTitle();
}
