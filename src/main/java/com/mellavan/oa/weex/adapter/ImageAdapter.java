/*
 * Lets Weex image components load pictures with Glide, using the target view's context; the
 * quality and strategy hints are not used.
 */
package com.mellavan.oa.weex.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class ImageAdapter implements IWXImgLoaderAdapter {
	@Override
	public void setImage(String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
		Glide.with(view.getContext()).load(url).into(view);
	}
}
