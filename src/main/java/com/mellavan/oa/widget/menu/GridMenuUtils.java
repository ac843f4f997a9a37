/*
 * Holds the menu lists that are filled once when the class is loaded. They are shared, mutable and
 * static. GridMenuView.setGridMenus copies whatever list it is given, so the padding it adds never
 * changes these lists.
 */
package com.mellavan.oa.widget.menu;

import com.mellavan.oa.R;

import java.util.ArrayList;

/**
 * 菜单工具类
 */
public class GridMenuUtils {

    // 常用工具
    public static ArrayList<GirdMenuItemView.GridMenu> COMMON_UTILS=new ArrayList<GirdMenuItemView.GridMenu>();

    // CRM
    public static ArrayList<GirdMenuItemView.GridMenu> CRM_MENUS=new ArrayList<GirdMenuItemView.GridMenu>();

    //运营管理
    public static ArrayList<GirdMenuItemView.GridMenu> PMS_MENUS=new ArrayList<GirdMenuItemView.GridMenu>();

    //内部系统
    public static ArrayList<GirdMenuItemView.GridMenu> MY_APPS=new ArrayList<GirdMenuItemView.GridMenu>();
    static {
        // The three-argument constructor leaves tips at -1. The same icon and title also appear in
        // MY_APPS.
        COMMON_UTILS.add(new GirdMenuItemView.GridMenu(R.drawable.new_icon, "新闻通知", 1));
        COMMON_UTILS.add(new GirdMenuItemView.GridMenu(R.drawable.network_disk_icon, "网盘", 2));
        MY_APPS.add(new GirdMenuItemView.GridMenu(R.drawable.new_icon, "新闻通知", 1));
        MY_APPS.add(new GirdMenuItemView.GridMenu(R.drawable.third_app_default_icon, "一般审批", 1));
    }
}
