/*
 * Lays out a list of GridMenu entries as a vertical stack of rows. Each row is a horizontal
 * LinearLayout of equal-width GirdMenuItemView cells. setGridMenus copies the list and rebuilds
 * everything: generateMenus pads the last row with empty menus and slices the list into rows, and
 * generatMenu builds each cell, records it in GRID_MENUS and routes its clicks here. Clicks reach
 * the listener with the cell's flat position. Column count and icon size are read only during that
 * rebuild, so both must be set before setGridMenus.
 */
package com.mellavan.oa.widget.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫格菜单
 */
public class GridMenuView extends LinearLayout implements View.OnClickListener {

    /**
     * Bounds that setColumeItemSize checks. Rows always hold exactly columeItemSize cells after
     * padding.
     */
    private static final int MAX_COLUME_ITEM_SIZE=6; /**最大每排菜单*/
    private static final int MIN_COLUME_ITEM_SIZE=3; /**最小每排菜单*/
    private static final int DEFAULT_COLUME_ITEM_SIZE=4; /**默认每排菜单*/

    private int gridMenuViewBackground; //菜单背景
    private int vertialLineColor; //菜单竖线颜色
    private int vertialLineWidth; //菜单竖线宽度
    private int horizontalLineColor; //菜单横线颜色
    private int horizontalLineWidth; //菜单横线宽度
    private int columeItemSize; //每排菜单个数
    /**
     * -1 keeps the cell's own 45dp default. Any other value is passed to setIconSize.
     */
    private int menuIconSize;//菜单图标大小

    private GridMenuItemClickListener menuItemClickListener;

    /**
     * Cells are added in the same order as MENUS, so an index in MENUS is also the index of its
     * view here. updateTipsByMenuId relies on this.
     */
    private ArrayList<GirdMenuItemView> GRID_MENUS=new ArrayList<>();
    /**
     * After a rebuild this also holds the empty padding menus at its end.
     */
    private ArrayList<GirdMenuItemView.GridMenu> MENUS=new ArrayList<>();

    public GridMenuView(Context context) {
        super(context);
        columeItemSize=DEFAULT_COLUME_ITEM_SIZE;
        menuIconSize=-1;
        init();
    }

    public GridMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        columeItemSize=DEFAULT_COLUME_ITEM_SIZE;
        menuIconSize=-1;
        init();
    }

    public GridMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        columeItemSize=DEFAULT_COLUME_ITEM_SIZE;
        menuIconSize=-1;
        init();
    }

    @Override
    public void onClick(View v) {
        if(menuItemClickListener!=null){
            // The tag is the Integer position set in generatMenu. Only non-empty cells get this
            // listener, so the tag is always present here.
            menuItemClickListener.onGridMenuItemClick(((int)v.getTag()),(GirdMenuItemView)v);
        }
    }

    private void init(){
        this.gridMenuViewBackground=Color.parseColor("#ffffff");
        this.vertialLineColor=Color.parseColor("#f1f2f3");
        this.vertialLineWidth=1;
        this.horizontalLineColor=Color.parseColor("#f1f2f3");
        this.horizontalLineWidth=1;
        setOrientation(LinearLayout.VERTICAL);
    }

    private int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void  generateMenus(){
        if(MENUS.isEmpty()){
            // With no menus the old rows are still cleared, leaving an empty view.
            this.removeAllViews();
            return;
        }
        this.removeAllViews();
        int size =MENUS.size(); //总菜单数
        Log.d("menu","size:"+size);
        // For example, 10 menus in 4 columns gives 2 full rows and a remainder of 2, so 3 rows in
        // total.
        int renewSize=size/this.columeItemSize; //完整行数
        int remainderSize=size%this.columeItemSize; //剩余行菜单数
        int columeCount = remainderSize==0?renewSize:(renewSize+1); //总菜单行
        if(remainderSize!=0){
            // In that example 2 empty menus are appended, making MENUS 12 long, a multiple of the
            // column count.
            int compensate=(this.columeItemSize-remainderSize); //补位
            for(int i=0;i<compensate;++i) {
                GirdMenuItemView.GridMenu gm=new GirdMenuItemView.GridMenu();
                gm.emptyMenu=true;
                MENUS.add(gm);
            }
        }
        //MENUES全部填充，进行菜单域展示
        Log.d("menu","fullSize:"+MENUS.size());
        Log.d("menu","columeCount:"+columeCount);
        for (int i=0;i<columeCount;++i){
            //添加当前排菜单域
            List<GirdMenuItemView.GridMenu> filleMneus=new ArrayList<>();
            // The padding guarantees these bounds fit: 12 entries give the slices 0-4, 4-8 and
            // 8-12.
            filleMneus.addAll(MENUS.subList(this.columeItemSize*i,this.columeItemSize*i+this.columeItemSize));
            // Only the last row gets a bottom margin, so the grid has 12dp of space at both ends.
            this.addView(generateColumeMenus(i,filleMneus,i==(columeCount-1)));
        }
    }

    private View generateColumeMenus(final int columePos, final List<GirdMenuItemView.GridMenu> columeItems, final boolean lastColume){
        //1. 初始化 reColume
        LinearLayout reColume = new LinearLayout(getContext());
        reColume.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        lp.topMargin=dp2px(getContext(),12);
        if(lastColume)
            lp.bottomMargin=dp2px(getContext(),12);
        reColume.setLayoutParams(lp);
        int size =columeItems.size();
        Log.d("menu","newSize:"+size);
        int position;
        //2. 添加菜单
        for (int i=0;i<size;++i){
            // Flat index across rows. Row 2, cell 1 in 4 columns is position 9, which matches its
            // index in MENUS and GRID_MENUS.
            position=columePos*this.columeItemSize+i;
            reColume.addView(generatMenu(position,columeItems.get(i)));
        }
        return reColume;
    }

    private View generatMenu(final int position,final GirdMenuItemView.GridMenu menu){
        // Zero width with weight 1 shares the row width equally among all cells, padding cells
        // included.
        LayoutParams lp = new LayoutParams(0,LayoutParams.WRAP_CONTENT,1f);
        GirdMenuItemView itemview = new GirdMenuItemView(getContext());
        // Must come before setGridMenu, because setIconSize rebuilds the cell's children.
        if(this.menuIconSize!=-1)
            itemview.setIconSize(this.menuIconSize);
        itemview.setGridMenu(menu);
        itemview.setLayoutParams(lp);
        // Padding cells get no tag and no listener, so they cannot be clicked.
        if(!menu.emptyMenu){
            itemview.setTag(position);
            itemview.setOnClickListener(this);
        }
        GRID_MENUS.add(itemview);
        return itemview;
    }

    private View generatVertialLine(){
        View verViewLine=new View(getContext());
        //竖线
        LinearLayout.LayoutParams menuBottomVerLineLp=new LinearLayout.LayoutParams(vertialLineWidth,LayoutParams.MATCH_PARENT);
        verViewLine.setLayoutParams(menuBottomVerLineLp);
        verViewLine.setBackgroundColor(vertialLineColor);
        return verViewLine;
    }

    private View generateHorizontalLine(){
        View viewLine=new View(getContext());
        LinearLayout.LayoutParams menuBottomVerLineLp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,this.horizontalLineWidth);
        viewLine.setLayoutParams(menuBottomVerLineLp);
        viewLine.setBackgroundColor(horizontalLineColor);
        return viewLine;
    }


    public void setGridMenus(List<GirdMenuItemView.GridMenu> menues){
        if(menues==null)
            return;
        // The caller's list is copied, so the padding added by generateMenus stays out of it.
        this.MENUS.clear();
        this.MENUS.addAll(menues);
        // Clearing the cell list makes new cells start at index 0, in step with MENUS.
        this.GRID_MENUS.clear();
        generateMenus();
    }

    public List<GirdMenuItemView.GridMenu> getGridMenus(){
        // Returns the live internal list, including any padding menus.
        return this.MENUS;
    }


    public int getColumeItemSize() {
        return columeItemSize;
    }

    public void setColumeItemSize(int columeItemSize) {
        // Only stores the value. The grid is not rebuilt until the next setGridMenus call.
        if((columeItemSize>MAX_COLUME_ITEM_SIZE)||(columeItemSize<MIN_COLUME_ITEM_SIZE)){
            throw new IllegalArgumentException("only support "+MIN_COLUME_ITEM_SIZE+"<=columeItemSize<="+MAX_COLUME_ITEM_SIZE);
        }
        this.columeItemSize = columeItemSize;
    }

    public GridMenuItemClickListener getGridMenuItemClickListener() {
        return menuItemClickListener;
    }

    public void setGridMenuItemClickListener(GridMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void updateTipsByPosition(int position,int tips_count){
        // position is the flat index, padding included. A value outside GRID_MENUS makes
        // ArrayList.get throw IndexOutOfBoundsException.
        GRID_MENUS.get(position).setMeunTipsCount(tips_count);
    }

    public void updateTipsByMenuId(int menuId,int tips_count){
        int size = MENUS.size();
        for(int i=0;i<size;++i){
            // Only the first menu with a matching id is updated. Later duplicates keep their old
            // count.
            if(MENUS.get(i).menuId==menuId){
                updateTipsByPosition(i,tips_count); //更新
                break;
            }
        }
    }

    public interface  GridMenuItemClickListener{
        void onGridMenuItemClick(int position, GirdMenuItemView itemView);
    }

    public void setMenuIconSize(int size){
        // Only stored here. It is applied to cells built by a later setGridMenus call.
        this.menuIconSize=size;
    }
}
