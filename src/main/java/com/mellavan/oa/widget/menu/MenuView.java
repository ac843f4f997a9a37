/*
 * Builds a vertical menu card: an optional header row holding a title, an action text with a right
 * arrow and an optional icon, then a one-pixel divider, then a GridMenuView for the items. The
 * constructor reads styled attributes into fields before init() builds the children, so the
 * header's look is fixed by those values. Clicks on the header text and icon go to an optional
 * OnMenuViewClickListener. The grid methods forward directly to the inner GridMenuView.
 */
package com.mellavan.oa.widget.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavan.oa.R;

import java.util.List;

public class MenuView extends LinearLayout{

    private RelativeLayout mMainLayout;
    private ImageView mMenuIconView;
    private TextView mMenuTextView;
    private TextView mMenuTitleView;
    private GridMenuView mGridMenuView;
    /**
     * 标题
     */
    private int mMenuViewBackground; //默认白色背景
    private int mMenuTitleColor;
    private String mMenuTitle = "";
    private float mMenuTitleSize;
    /**
     * 文本
     */
    private int mMenuTextColor;
    private float mMenuTextSize;
    private String mMenuText = "";
    /**
     * 图标
     */
    private int mMenuIcon;

    /**
     * 是否显示顶部
     */
    private boolean showTop;


    /**
     * Null until setListener is called; both click handlers check for null, so clicks before then
     * are ignored.
     */
    private OnMenuViewClickListener mListener;

    public void setListener(OnMenuViewClickListener listener) {
        mListener = listener;
    }


    public interface OnMenuViewClickListener{
        void onTextClick(View v);
        void onImageClick(View v);
    }

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Each missing attribute falls back to a default: title 15sp, text 12sp, colours #333333 and
     * #666666, a white background, icon -1 meaning none, and the header shown.
     */
    public MenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuView);
        mMenuTitle = a.getString(R.styleable.MenuView_menuViewTitle);
        mMenuTitleColor = a.getColor(R.styleable.MenuView_menuViewTitleColor, Color.parseColor("#333333"));
        // Sizes are stored in pixels, and the views later apply them with COMPLEX_UNIT_PX so they
        // are not scaled a second time; at density 2.0 and font scale 1 the 15sp default becomes
        // 30px.
        mMenuTitleSize = a.getDimension(R.styleable.MenuView_menuViewTitleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));

        mMenuText = a.getString(R.styleable.MenuView_menuViewText);
        mMenuTextColor = a.getColor(R.styleable.MenuView_menuViewTextColor,Color.parseColor("#666666"));
        mMenuTextSize = a.getDimension(R.styleable.MenuView_menuViewTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        // -1 marks no icon, and generateTopLayoutView checks for it before it creates the
        // ImageView.
        mMenuIcon = a.getResourceId(R.styleable.MenuView_menuViewIcon, -1);
        mMenuViewBackground = a.getColor(R.styleable.MenuView_menuViewBackground, Color.parseColor("#ffffff"));

        showTop = a.getBoolean(R.styleable.MenuView_menuViewShowTop, true);

        // The TypedArray is recycled only after the last read, and init must run after every field
        // is set because it reads them.
        a.recycle();
        init();
    }

    /**
     * 初始化菜单
     */
    private void init(){
        // Children stack in the order they are added: header, then divider, then grid.
        setOrientation(VERTICAL);
        setBackgroundColor(mMenuViewBackground);
        generateTopLayoutView();
        generateLineView();
        generateContentView();
    }

    private View lineView;

    private void generateLineView(){
        lineView = new View(getContext());
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_line_color));
        // The height is 1 raw pixel, not dp, so the line stays one pixel thick on every density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineView.setLayoutParams(lp);
        addView(lineView);
    }

    /**
     * 内容部分
     */
    private void generateContentView(){
        mGridMenuView = new GridMenuView(getContext());
        addView(mGridMenuView,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 菜单顶部
     */
    private void generateTopLayoutView(){
        // With showTop false, none of the header views are created and their fields stay null.
        if(!showTop){
            return;
        }
        mMainLayout = new RelativeLayout(getContext());
        mMainLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        mMenuTitleView = new TextView(getContext());
        mMenuTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMenuTitleSize);
        mMenuTitleView.setTextColor(mMenuTitleColor);
        mMenuTitleView.setText(mMenuTitle);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_VERTICAL);

        // Every header child uses these margins, 15dp at the sides and 8dp above and below, which
        // is 30px and 16px at density 2.0.
        int paddingLeft = dp2px(getContext(),15);//左边15dp
        int paddingTop = dp2px(getContext(),8);//上边8dp
        rl.setMargins(paddingLeft,paddingTop,paddingLeft,paddingTop);
        mMainLayout.addView(mMenuTitleView,rl);

        mMenuTextView = new TextView(getContext());
        mMenuTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMenuTextSize);
        mMenuTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getDrawable(R.drawable.right_arrow),null);
        mMenuTextView.setTextColor(mMenuTextColor);
        mMenuTextView.setText(mMenuText);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl2.addRule(RelativeLayout.CENTER_VERTICAL);
        rl2.alignWithParent = true;
        rl2.setMargins(paddingLeft,paddingTop,paddingLeft,paddingTop);
        mMainLayout.addView(mMenuTextView,rl2);

        mMenuTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onTextClick(v);
                }
            }
        });

        // An icon is made only for a real resource id; it is 20dp square and cropped to fill that
        // box.
        if(mMenuIcon != -1){
            mMenuIconView = new ImageView(getContext());
            mMenuIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            int h = dp2px(getContext(),20);
            RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(h,h);
            rl3.setMargins(paddingLeft,paddingTop,paddingLeft,paddingTop);
            rl3.addRule(RelativeLayout.CENTER_VERTICAL);
            rl3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl3.alignWithParent = true;
            mMenuIconView.setLayoutParams(rl3);
            mMenuIconView.setImageResource(mMenuIcon);
            mMainLayout.addView(mMenuIconView);

            mMenuIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onImageClick(v);
                    }
                }
            });

        }
        // The header is added before the divider and the grid, so it sits at the top of the card.
        addView(mMainLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }


//    ==================================GridMenuView代理方法=====================================

    public void setGridMenus(List<GirdMenuItemView.GridMenu> menus){
        // The grid is always built in init, so every delegate here can use mGridMenuView without a
        // null check.
        mGridMenuView.setGridMenus(menus);
    }

    public void setGridMenuItemClickListener(GridMenuView.GridMenuItemClickListener l){
        mGridMenuView.setGridMenuItemClickListener(l);
    }

    public void updateTipsByPosition(int position,int tips){
        mGridMenuView.updateTipsByPosition(position,tips);
    }

    public void updateTipsByMenuId(int menuId,int tips){
        mGridMenuView.updateTipsByMenuId(menuId,tips);
    }

    /**
     * Needs the header views, which exist only when showTop was true at construction.
     */
    public void setMenuTitle(String menuTitle){
        mMenuTitle = menuTitle;
        mMenuTitleView.setText(mMenuTitle);
    }

    public void setMenuText(String text){
        mMenuText = text;
        mMenuTextView.setText(text);
    }



    public GridMenuView getGridMenuView(){
        return mGridMenuView;
    }

    /**
     * GONE is used for hiding, so the one-pixel row also gives up its space.
     */
    public void setLineViewShow(boolean show){
        if(lineView != null){
            lineView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Scales dp by the screen density and truncates toward zero, so 15dp at density 1.5 gives 22px
     * rather than 22.5.
     */
    private int dp2px(Context context,float dp){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics());
    }
}
