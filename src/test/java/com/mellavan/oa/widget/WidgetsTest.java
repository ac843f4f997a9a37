/*
 * Checks OAActionBar, MenuView with its grid cells and badges, and IndexBar under Robolectric,
 * building each on an activity and driving clicks and touches directly. Every listener appends a
 * tag to the shared calls list, and each test compares that list with an expected sequence, so
 * both which callbacks fired and their order are pinned. The collect helper finds views of a type
 * whatever their visibility, and touch sends one synthetic MotionEvent at a given y.
 */
package com.mellavan.oa.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.oa.R;
import com.mellavan.oa.widget.menu.GirdMenuItemView;
import com.mellavan.oa.widget.menu.GridMenuUtils;
import com.mellavan.oa.widget.menu.GridMenuView;
import com.mellavan.oa.widget.menu.MenuView;
import com.mellavan.oa.widget.menu.TipTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;
    /**
     * Starts empty in each test, because JUnit creates a new instance for every test method.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void actionBarAttributesShowAndItsClicksReachTheListener() {
        // Attributes are built in code. With menuText set, the text menu is visible; with
        // showDividerLine false, the divider is GONE; the extra layout starts GONE.
        OAActionBar bar = new OAActionBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.barTitle, "\u6807\u9898")
                .addAttribute(R.attr.menuText, "\u4fdd\u5b58")
                .addAttribute(R.attr.showDividerLine, "false")
                .build());
        bar.setOAActionBarLisener(new OAActionBar.OAActionBarClickListener() {
            public void onBackArrowClick(View view) { calls.add("back"); }
            public void onMenuTextClick(View view) { calls.add("menuText"); }
            public void onMenuImageClick(View view) { calls.add("menuImage"); }
            public void onExtraBackClick(View view) { calls.add("extraBack"); }
            public void onExtraCloseClick(View view) { calls.add("extraClose"); }
        });

        assertEquals("\u6807\u9898", ((TextView) bar.findViewById(R.id.action_bar_title)).getText().toString());
        TextView menuText = bar.findViewById(R.id.action_bar_menu_text);
        assertEquals(View.VISIBLE, menuText.getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.divider_line).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.action_bar_extra_layout).getVisibility());

        // Clicks back, the menu text, then extra close after setExtraLayoutMenu(true), and expects
        // each click to reach its own listener in that order. Once the extra layout is enabled,
        // the back layout is GONE.
        bar.findViewById(R.id.action_bar_back_layout).performClick();
        menuText.performClick();
        bar.setExtraLayoutMenu(true);
        bar.findViewById(R.id.action_bar_extra_close).performClick();
        assertEquals(Arrays.asList("back", "menuText", "extraClose"), calls);
        assertEquals(View.GONE, bar.findViewById(R.id.action_bar_back_layout).getVisibility());
    }

    @Test
    public void gridMenuTapReportsItsPositionAndBadgesShowTheirCount() {
        MenuView menuView = new MenuView(activity);
        // COMMON_UTILS yields four cells. Taps on positions 1 and 3 report only position 1 with
        // its title, so the cell at 3 does not reach the listener.
        menuView.setGridMenus(GridMenuUtils.COMMON_UTILS);
        menuView.setGridMenuItemClickListener(new GridMenuView.GridMenuItemClickListener() {
            @Override
            public void onGridMenuItemClick(int position, GirdMenuItemView itemView) {
                calls.add(position + ":" + itemView.getMenuTitleString());
            }
        });
        List<GirdMenuItemView> items = new ArrayList<>();
        collect(menuView, GirdMenuItemView.class, items);
        assertEquals(4, items.size());
        items.get(1).performClick();
        items.get(3).performClick();
        assertEquals(Arrays.asList("1:\u7f51\u76d8"), calls);

        // A count of 5 makes cell 1's badge visible with text 5. A count of 0 sets it to GONE,
        // found through the same reference.
        menuView.updateTipsByPosition(1, 5);
        List<TipTextView> tips = new ArrayList<>();
        collect(items.get(1), TipTextView.class, tips);
        assertEquals(View.VISIBLE, tips.get(0).getVisibility());
        assertEquals("5", tips.get(0).getText().toString());
        menuView.updateTipsByPosition(1, 0);
        assertEquals(View.GONE, tips.get(0).getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aMenuHeadersTextSizeFromTheLayoutIsScaledOnce() {
        MenuView menuView = new MenuView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.menuViewTitleSize, "20sp").build());
        assertEquals(40f, ((TextView) ((ViewGroup) menuView.getChildAt(0)).getChildAt(0)).getTextSize(), 0.01f);
    }

    @Test
    public void indexBarReportsTheTouchedLetter() {
        // With three letters over a height of 300, y 150 and 160 map to B and y 290 maps to #.
        // Down yields start B and changed B; the move within B adds nothing; the move to 290
        // yields changed #; and up yields end #.
        IndexBar bar = new IndexBar(activity, null);
        bar.setNavigators(Arrays.asList("A", "B", "#"));
        bar.layout(0, 0, 30, 300);
        bar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            public void onTouchingLetterChanged(String s) { calls.add("changed " + s); }
            public void onTouchingStart(String s) { calls.add("start " + s); }
            public void onTouchingEnd(String s) { calls.add("end " + s); }
        });
        touch(bar, MotionEvent.ACTION_DOWN, 150);
        touch(bar, MotionEvent.ACTION_MOVE, 160);
        touch(bar, MotionEvent.ACTION_MOVE, 290);
        touch(bar, MotionEvent.ACTION_UP, 290);
        assertEquals(Arrays.asList("start B", "changed B", "changed #", "end #"), calls);
    }

    /**
     * Down time and event time are both now; x 10 lies inside the 30-wide bar, and meta state 0
     * means no modifier keys.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    /**
     * Unlike a shown-only search, this adds matches whatever their visibility, so views that are
     * GONE are collected too.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
