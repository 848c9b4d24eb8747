/*
 * Callback receiving a list item's position and an arbitrary associated object.
 */
package com.velnono.app.view.listener;

/**
 * listview item点击事件
 *
 */
public interface OnListViewItemClickListener {
    public void onListViewItemClick(int Position, Object tab);
}
