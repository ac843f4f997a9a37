/*
 * Stand-in for OnTabSelectListener of com.mellavan.toollibrary, the maker's own library.
 */
package com.mellavan.toollibrary.flycotablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
