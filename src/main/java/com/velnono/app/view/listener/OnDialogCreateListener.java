/*
 * Single-method callback interface that receives a ProgressDialog instance as its argument.
 */
package com.velnono.app.view.listener;

import com.velnono.app.view.ProgressDialog;

/**
 * 自定义process
 */
public interface OnDialogCreateListener {
	public void onDialogCreate(ProgressDialog dialog); 
}
