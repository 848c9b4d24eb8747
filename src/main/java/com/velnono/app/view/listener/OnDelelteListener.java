/*
 * Callback interface that receives the position of an item to delete.
 */
package com.velnono.app.view.listener;

public interface OnDelelteListener {
	public void onDelete(int position);
}
