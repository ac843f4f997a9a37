/*
 * Search-style top bar that inflates its layout, paints a primary-colour background and forwards
 * taps on the search area and the menu icon to an optional listener. setSearchActionBarAlpha fades
 * the bar, the search box and the line together, and setStatusBarHeight sizes a spacer view to the
 * status-bar height.
 */
package com.mellavan.oa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavan.oa.R;

import skin.support.widget.SkinCompatLinearLayout;

public class OASearchActionBar extends SkinCompatLinearLayout {
    private ImageView mSearchImage;
    private TextView mSearchText;
    private LinearLayout mSearchLayout;
    private View mEmptyView;
    private ImageView menuIcon;
    private View mLine;

    public OASearchActionBar(Context context) {
        super(context);
        init();
    }

    public OASearchActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OASearchActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_actionbar, this);
        // Makes the bar consume touch events, so taps on its empty parts do not reach views behind
        // it.
        setClickable(true);
        setBackgroundResource(R.color.colorPrimary);
        mSearchLayout = findViewById(R.id.search_layout);
        mSearchImage = findViewById(R.id.search_image);
        mSearchText = findViewById(R.id.search_text);
        menuIcon = findViewById(R.id.menu_icon);
        mEmptyView = findViewById(R.id.empty_view);
        mLine = findViewById(R.id.line);

        // The listener is read at click time. With none set, taps do nothing.
        mSearchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchClick(v);
                }
            }
        });

        menuIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(v);
                }
            }
        });
    }

    /**
     * alpha uses the Drawable range 0 to 255. mutate() gives each view its own drawable state, so
     * the change does not spread to other views that share the same resource. The search layout
     * and the line must have backgrounds, or getBackground returns null here.
     */
    public void setSearchActionBarAlpha(int alpha) {
        getBackground().mutate().setAlpha(alpha);
        mSearchLayout.getBackground().mutate().setAlpha(alpha);
        mLine.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    public Drawable getBackground() {
        return super.getBackground();
    }

    public interface OASearchActionBarListener {
        void onSearchClick(View v);

        void onButtonClick(View v);
    }

    private OASearchActionBarListener listener;

    public void setOASearchActionBarListener(OASearchActionBarListener listener) {
        this.listener = listener;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        // The cast requires the spacer's parent to be a LinearLayout. Reassigning the params makes
        // the new height take effect on the next layout pass.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mEmptyView.getLayoutParams();
        lp.height = statusBarHeight;
        mEmptyView.setLayoutParams(lp);
    }
}
