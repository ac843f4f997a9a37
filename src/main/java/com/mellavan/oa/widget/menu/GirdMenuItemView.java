/*
 * Builds one grid-menu cell in code: a white FrameLayout that holds a centred column with the icon
 * above the title, plus a tip badge pinned to the top right and hidden at first. The cell's data
 * lives in a GridMenu object. setGridMenu stores it, and setValues then pushes each field into the
 * child views, while the single setters update both the field and the view. setIconSize rebuilds
 * every child through init, so it has to be called before setGridMenu, or the data already shown
 * is replaced by defaults.
 */
package com.mellavan.oa.widget.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavan.oa.R;

/**
 * 宫格菜单单个视图
 */
public class GirdMenuItemView extends FrameLayout {

    private static final int DEFAULT_MENU_TITEL_SIZE = 13; //默认标题字体大小sp
    private static final int DEFAULT_MIN_MEUN_ICON_SIZE = 45; //默认菜单图标大小dp

    private static final int DEFAULT_MENU_ITEM_BACKGROUND=Color.parseColor("#ffffff"); //菜单宫格默认背景颜色
    private static final int DEFAULT_MENU_TITLE_COLOR=Color.parseColor("#666666");    //默认菜单标题颜色

    private int menuItemBackground; //单个宫格菜单背景
    private TipTextView menuTips; //提示
    private ImageView menuIcon; //菜单图标
    private TextView menuTitle; //菜单标题

    private int menuTitleColor; //菜单标题颜色
    private int menuTitleSize; //菜单标题字体大小

    private int iconSize; //菜单图标大小dp
    /**
     * Pixel form of iconSize, recomputed on each init run and used for both the minimum size and
     * the fixed layout size of the icon.
     */
    private int menuIconSize; //菜单图标大小px

    private GridMenu menu;//菜单保存

    public GirdMenuItemView(Context context) {
        super(context);
        // iconSize must be set before init, because init converts it to pixels right away.
        this.iconSize=DEFAULT_MIN_MEUN_ICON_SIZE;
        // Starts with an empty GridMenu, so the getters work before setGridMenu is ever called.
        this.menu = new GridMenu();
        init();
    }

    public GirdMenuItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.iconSize=DEFAULT_MIN_MEUN_ICON_SIZE;
        this.menu = new GridMenu();
        init();
    }

    public GirdMenuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.iconSize=DEFAULT_MIN_MEUN_ICON_SIZE;
        this.menu = new GridMenu();
        init();
    }

    /**初始化界面*/
    private void init(){
        // Clearing the children first lets setIconSize run init again without stacking a second
        // icon, title and badge. The rebuilt views show only the defaults.
        removeAllViews();
        this.menuItemBackground= DEFAULT_MENU_ITEM_BACKGROUND;
        setBackgroundColor(menuItemBackground);
        setMinimumHeight(dp2px(getContext(),70));
        //添加图标与标题容器
        LinearLayout menuIcTitleContainer = new LinearLayout(getContext());
        // The container wraps its width and fills the height. Its own gravity plus the frame
        // gravity keep the icon and title centred in the cell.
        LayoutParams menuIcTitleContainerlp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        menuIcTitleContainer.setGravity(Gravity.CENTER);
        menuIcTitleContainerlp.gravity= Gravity.CENTER;
        menuIcTitleContainer.setOrientation(LinearLayout.VERTICAL);
        menuIcTitleContainer.setLayoutParams(menuIcTitleContainerlp);
        //添加图标到容器中
        menuIcon = new ImageView(getContext());
        // For example, 45dp on a screen with density 2.0 gives 90px, so the icon box is 90x90px
        // with CENTER_INSIDE scaling.
        menuIconSize=dp2px(getContext(),iconSize);
        menuIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        menuIcon.setMinimumWidth(menuIconSize);
        menuIcon.setMinimumHeight(menuIconSize);

        LinearLayout.LayoutParams menuIconlp = new LinearLayout.LayoutParams(menuIconSize, menuIconSize);
        menuIconlp.setMargins(0,dp2px(getContext(),8),0,0);
        menuIcon.setLayoutParams(menuIconlp);
        menuIcTitleContainer.addView(menuIcon);
        //添加标题到容器中
        this.menuTitleColor=DEFAULT_MENU_TITLE_COLOR;
        menuTitle = new TextView(getContext());
        menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,DEFAULT_MENU_TITEL_SIZE);
        menuTitle.setTextColor(menuTitleColor); //设置默认字体：666666
        LinearLayout.LayoutParams menuttlp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        menuttlp.setMargins(0,dp2px(getContext(),5),0,0);
        menuTitle.setLayoutParams(menuttlp);
        // Long titles stay on one line, so every cell in a row keeps the same height.
        menuTitle.setMaxLines(1);
        menuIcTitleContainer.addView(menuTitle);
        //添加标题和图标容器
        this.addView(menuIcTitleContainer);
        //添加提示内容
        menuTips=new TipTextView(getContext());
        menuTips.setTextColor(Color.WHITE);
        menuTips.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // Gravity RIGHT with no vertical gravity puts the badge at the top edge, inset 13dp from
        // the right.
        lp.setMargins(0,dp2px(getContext(),0),dp2px(getContext(),13),0);
        lp.gravity= Gravity.RIGHT;
        menuTips.setLayoutParams(lp);
        // Stays hidden until setMenuTipsVisible(true). Setting a count does not show it.
        menuTips.setVisibility(GONE);
        this.addView(menuTips);
    }

    public GridMenu getGridMenu(){
        return this.menu;
    }

    public void setGridMenu(GridMenu gridMenu){
        // The object is kept by reference, so the setters below also change the caller's GridMenu.
        this.menu=gridMenu;
        setValues();
    }

    private void setValues(){
        // Padding menus from GridMenuView leave the cell blank, with no title, icon or badge
        // value.
        if(menu.emptyMenu){
            Log.d("MenuItemView","menu is emptyMenu");
            return;
        }
        setMenuId(menu.menuId);
        setMenuTitleString(menu.meunTitle);
        // The resource is applied first. If a URL is also set, the Glide load below then replaces
        // it in the same ImageView.
        setMenuIconResId(menu.menuResId);
        setMenuIconResUrl(menu.menuResUrl);
        setMeunTipsCount(menu.tips);
    }

    public int getMenuIconResId() {
        return menu.menuResId;
    }

    public void setMenuIconResId(int menuIconResId) {
        // -1 is GridMenu's default for "no resource", so an unset icon leaves the ImageView
        // untouched.
        if(menuIconResId!=-1){
            menu.menuResId = menuIconResId;
            menuIcon.setImageResource(menu.menuResId);
        }
    }

    public void setMenuIconResUrl(String urlString){
        // TextUtils.isEmpty is true for both null and "", so menus with no URL skip the network
        // load.
        if(!TextUtils.isEmpty(urlString)){
            menu.menuResUrl=urlString;
            // Glide loads asynchronously and fits the image inside the view. If the load fails,
            // the bundled default icon is shown instead.
            Glide.with(getContext()).load(menu.menuResUrl).fitCenter()
                    .error(R.drawable.third_app_default_icon)
                    .into(menuIcon);
        }
    }

    public void setIconSize(int size){
        this.iconSize=size;
        // Rebuilds all children at the new size, so any title, icon or tips set earlier are lost.
        init();
    }

    public String getMenuTitleString() {
        return menu.meunTitle;
    }

    public void setMenuTitleString(String meunTitleString) {
        this.menu.meunTitle = meunTitleString;
        menuTitle.setText(menu.meunTitle);
    }

    public int getMeunTipsCount() {
        // Reads the value back from the badge view, not from menu.tips.
        return menuTips.getTips();
    }

    /**
     * 设置提示数
     * @param menuTipsCount 提示数
     */
    public void setMeunTipsCount(int menuTipsCount) {
        this.menu.tips = menuTipsCount;
        menuTips.setTips(menu.tips);
    }

    public void setMenuTipsVisible(boolean visible) {
        menuTips.setVisibility(visible?VISIBLE:GONE);
    }

    public int getMenuId() {
        return menu.menuId;
    }

    public void setMenuId(int menuId) {
        this.menu.menuId = menuId;
    }

    /**自定义Menu*/
    public static class GridMenu{
        /**
         * The field defaults (-1, "", null) mark "not set". The icon setters check for -1 and
         * empty, and skip applying those values.
         */
        public int menuResId=-1;  //菜单图标资源文件id
        public String menuResUrl="";//菜单图标资源地址
        public String meunTitle=null; //菜单标题
        public int menuId=-1; //菜单id
        public int tips=-1;    //提示数

        /**
         * Set to true only for filler cells that complete a short last row. setValues then returns
         * early.
         */
        public boolean emptyMenu=false; //空菜单

        public GridMenu(){
        }
        public GridMenu(final int menuResId,final String meunTitle, final int menuId){
            this.menuResId=menuResId;
            this.meunTitle=meunTitle;
            this.menuId=menuId;
        }
        public GridMenu(final int menuResId,final String meunTitle, final int menuId,final int tips){
            this.menuResId=menuResId;
            this.meunTitle=meunTitle;
            this.menuId=menuId;
            this.tips=tips;
        }
    }

    /** dp转px*/
    private int dpToSp(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /** dp转px*/
    private int dp2px(Context context, float dpValue) {
        // Truncates toward zero, so 0.5dp at density 1.0 becomes 0px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

}
