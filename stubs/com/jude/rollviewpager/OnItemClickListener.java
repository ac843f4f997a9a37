/*
 * Stand-in for RollViewPager's OnItemClickListener (the library is not served).
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
