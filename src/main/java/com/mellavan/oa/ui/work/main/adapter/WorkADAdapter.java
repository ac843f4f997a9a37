/*
 * Looping RollPagerView adapter that shows one full-size image page per system notice. Each page
 * is a new ImageView that starts with the ad_default drawable, and Glide then loads the notice's
 * image into it, after ImageUrlUtil turns the stored path into a URL.
 */
package com.mellavan.oa.ui.work.main.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.mellavan.oa.R;
import com.mellavan.oa.ui.work.main.model.SysNoticeBean;
import com.mellavan.oa.utils.ImageUrlUtil;

import java.util.List;

public class WorkADAdapter extends LoopPagerAdapter {
    /**
     * Only the three-argument constructor sets notices and fragment, and both getView and
     * getRealCount read them.
     */
    private List<SysNoticeBean> notices;
    private Fragment fragment;
    public WorkADAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public WorkADAdapter(Fragment fragment, RollPagerView viewPager, List<SysNoticeBean> notices) {
        super(viewPager);
        this.notices = notices;
        this.fragment = fragment;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setImageResource(R.drawable.ad_default);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // MATCH_PARENT in both directions makes each image fill its page.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);

        // Glide.with(fragment) ties the request to the fragment's lifecycle; position indexes
        // straight into notices, and centerCrop matches the view's own scale type.
        Glide.with(fragment).load(ImageUrlUtil.formatImgUrl(notices.get(position).noticeImgPath)).centerCrop().into(view);

        return view;
    }

    @Override
    public int getRealCount() {
        // LoopPagerAdapter repeats pages on top of this real count.
        return notices.size();
    }
}
