/*
 * Argument-free callback interface with a single method named onSave.
 */
package com.velnono.app.view.listener;

public interface OnSaveListener {
	public void onSave();
}
