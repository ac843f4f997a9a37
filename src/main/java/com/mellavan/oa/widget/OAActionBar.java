/*
 * Builds a reusable top bar by inflating a fixed layout into itself and then applying XML
 * attributes through the same public setters that callers use later. The constructor chain ends in
 * the three-argument constructor, which must call init before any setter because every setter uses
 * views looked up there. Clicks on the back area, the menu text, the menu image and the extra
 * back/close controls all go to one listener field, which is read at click time. The back arrow
 * and the extra back/close group are mutually exclusive, and setExtraLayoutMenu switches between
 * them using the stored showBackArrow flag.
 */
package com.mellavan.oa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavan.oa.R;

import skin.support.widget.SkinCompatRelativeLayout;

public class OAActionBar extends SkinCompatRelativeLayout {
    private TextView mTitle; //标题
    private RelativeLayout mBarcArrowLayout; //返回按钮
    private ImageView mBackArrow;
    private TextView mMenuText; //右上角文字
    private ImageView mMenuImage; //右上角图片
    private LinearLayout mMenuContent;
    private View mDividerLine; //分隔线
    private View mRootView;
    /**
     * Back-arrow visibility as read from XML. Only the constructor writes it, and
     * setExtraLayoutMenu(false) reads it to restore the arrow.
     */
    private boolean showBackArrow;
    private LinearLayout mExtraLayout;
    private ImageView mExtraBackArrow;
    private TextView mExtraBack;
    private TextView mExtraClose;

    public OAActionBar(Context context) {
        this(context, null);
    }

    public OAActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OAActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        // Absent string attributes come back null and absent resource ids as -1, and the matching
        // setters treat both as "keep the inflated layout as is". Absent colours default to white,
        // or to the primary colour for the background.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OAActionBar);
        setTitle(ta.getString(R.styleable.OAActionBar_barTitle));
        setTitleColor(ta.getColor(R.styleable.OAActionBar_barTitleColor, Color.WHITE));
        setMenuText(ta.getString(R.styleable.OAActionBar_menuText));
        setMenuTextColor(ta.getColor(R.styleable.OAActionBar_menuTextColor, Color.WHITE));
        setMenuImage(ta.getResourceId(R.styleable.OAActionBar_menuImage, -1));
        setBackArrow(ta.getResourceId(R.styleable.OAActionBar_backArrow, -1));
        // Stored before setExtraLayoutMenu runs, because its false branch reads this field to
        // decide the back arrow's visibility.
        showBackArrow = ta.getBoolean(R.styleable.OAActionBar_showBackArrow, true);
        // setExtraLayoutMenu runs later and can override this: with extraLayoutMenu true, the
        // arrow ends up hidden whatever this flag says.
        setShowBackArrow(showBackArrow);
        setActionBarBackGround(ta.getColor(R.styleable.OAActionBar_barBackground, ContextCompat.getColor(context, R.color.colorPrimary)));
        setShowDividerLine(ta.getBoolean(R.styleable.OAActionBar_showDividerLine, true));
        setDividerLineColor(ta.getColor(R.styleable.OAActionBar_dividerLineColor, Color.WHITE));
        setExtraLayoutMenu(ta.getBoolean(R.styleable.OAActionBar_extraLayoutMenu, false));
        ta.recycle();
    }

    private void init() {
        // Attaches the layout's children directly under this view, so the findViewById calls that
        // follow search the inflated tree.
        inflate(getContext(), R.layout.view_action_bar_layout, this);
        mRootView = findViewById(R.id.root_layout);
        mTitle = findViewById(R.id.action_bar_title);
        mBackArrow = findViewById(R.id.action_bar_back);
        mBarcArrowLayout = findViewById(R.id.action_bar_back_layout);
        // Each handler checks mListener on every click, so clicks made before a listener is set
        // are dropped.
        mBarcArrowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackArrowClick(v);
                }
            }
        });
        mMenuText = findViewById(R.id.action_bar_menu_text);
        mMenuText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuTextClick(v);
                }
            }
        });
        mMenuImage = findViewById(R.id.action_bar_menu_img);
        mMenuImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuImageClick(v);
                }
            }
        });
        mDividerLine = findViewById(R.id.divider_line);
        mMenuContent = findViewById(R.id.menu_content);

        mExtraLayout = findViewById(R.id.action_bar_extra_layout);
        mExtraBackArrow = findViewById(R.id.action_bar_extra_back_arrow);
        mExtraBack = findViewById(R.id.action_bar_extra_back);
        mExtraClose = findViewById(R.id.action_bar_extra_close);
        // The extra arrow icon and the extra back text share onExtraBackClick, so the listener can
        // tell them apart only by the view passed in.
        mExtraBackArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onExtraBackClick(v);
                }
            }
        });
        mExtraBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onExtraBackClick(v);
                }
            }
        });
        mExtraClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onExtraCloseClick(v);
                }
            }
        });
    }

    /**
     * A null or empty title is ignored and the previous text stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    /**
     * -1 acts as a "no change" marker across the colour and resource setters of this class.
     */
    public void setTitleColor(int color) {
        if (color != -1) {
            mTitle.setTextColor(color);
        }
    }

    public void setBackArrow(int rid) {
        if (rid != -1) mBackArrow.setImageResource(rid);
    }

    /**
     * Toggles both the clickable container and the icon. It does not update showBackArrow, so a
     * later setExtraLayoutMenu(false) restores visibility from the XML value instead.
     */
    public void setShowBackArrow(boolean show) {
        mBarcArrowLayout.setVisibility(show ? VISIBLE : GONE);
        mBackArrow.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only ever makes the menu text visible. A null or empty value leaves both its text and its
     * visibility untouched.
     */
    public void setMenuText(String menuText) {
        if (!TextUtils.isEmpty(menuText)) {
            mMenuText.setVisibility(VISIBLE);
            mMenuText.setText(menuText);
        }
    }

    public void setMenuTextColor(int color) {
        if (color != -1) {
            mMenuText.setTextColor(color);
        }
    }

    /**
     * Takes a drawable resource id and skips -1. Like setMenuText, it never hides the image once
     * it is shown.
     */
    public void setMenuImage(int resId) {
        if (resId != -1) {
            mMenuImage.setVisibility(VISIBLE);
            mMenuImage.setImageResource(resId);
        }
    }

    public void setShowDividerLine(boolean show) {
        mDividerLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDividerLineColor(int color) {
        if (color != -1) {
            mDividerLine.setBackgroundColor(color);
        }
    }

    public void setActionBarBackGround(int color) {
        if (color != -1) {
            mRootView.setBackgroundColor(color);
        }
    }

    /**
     * Clears the container first, so at most one custom menu view is present. Passing the same
     * view again detaches it and then re-adds it.
     */
    public void setMenuView(View view) {
        mMenuContent.removeAllViews();
        mMenuContent.addView(view);
    }

    /**
     * true shows the extra layout with its close control and hides the standard back area. false
     * hides them and shows or hides the back area from showBackArrow. Example: XML
     * showBackArrow=false with extraLayoutMenu=false leaves no back control visible.
     */
    public void setExtraLayoutMenu(boolean show) {
        if (show) {
            mExtraLayout.setVisibility(VISIBLE);
            mExtraClose.setVisibility(VISIBLE);
            mBackArrow.setVisibility(GONE);
            mBarcArrowLayout.setVisibility(GONE);
        } else {
            mExtraLayout.setVisibility(GONE);
            mExtraClose.setVisibility(GONE);
            if (showBackArrow) {
                mBackArrow.setVisibility(VISIBLE);
                mBarcArrowLayout.setVisibility(VISIBLE);
            } else {
                mBackArrow.setVisibility(GONE);
                mBarcArrowLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Public, and also set through setOAActionBarLisener. While it is null, every click callback
     * is skipped.
     */
    public OAActionBarClickListener mListener;

    public interface OAActionBarClickListener {
        void onBackArrowClick(View view);

        void onMenuTextClick(View view);

        void onMenuImageClick(View view);

        void onExtraBackClick(View view);

        void onExtraCloseClick(View view);
    }

    public void setOAActionBarLisener(OAActionBarClickListener oaActionBarClickListener) {
        mListener = oaActionBarClickListener;
    }

    /**
     * Gives empty defaults for every callback except onBackArrowClick, which subclasses must
     * implement.
     */
    public abstract static class SimplerOAActionListener implements OAActionBarClickListener {

        @Override
        public void onMenuTextClick(View view) {
        }

        @Override
        public void onMenuImageClick(View view) {
        }

        @Override
        public void onExtraBackClick(View view) {
        }

        @Override
        public void onExtraCloseClick(View view) {
        }
    }

    /**
     * Gives empty defaults for the menu and back-arrow clicks. Subclasses must implement
     * onExtraBackClick and onExtraCloseClick.
     */
    public abstract static class SimplerOAActionListener2 implements OAActionBarClickListener {

        @Override
        public void onMenuTextClick(View view) {
        }

        @Override
        public void onMenuImageClick(View view) {
        }

        @Override
        public void onBackArrowClick(View view) {
        }
    }

}
