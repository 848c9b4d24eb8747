/*
 * Builds a full-window dialog whose layout is inflated straight into the window's emptied decor
 * view, and whose findViewById searches only within that inflated tree. The factory stores a
 * listener that onCreate calls with the dialog, giving it the point to call setContentView(int)
 * and look up views. The View-based setContentView overloads do nothing, so a layout resource id
 * is the only way to add content.
 */
package com.velnono.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velnono.app.view.listener.OnDialogCreateListener;

/**
 * 进度对话框
 */
public class ProgressDialog extends Dialog {
	// 窗口
	private Window window = null;
	// 窗口视图
	private ViewGroup viewGroup;

	/**
	 * 创建进度对话框
	 * @param context 上下文
	 * @param listener 对话框创建时的回调
	 * @return 进度对话框
	 */
	public static ProgressDialog createDialog(Context context, OnDialogCreateListener listener) {
		return new ProgressDialog(context, listener);
	}

	private ProgressDialog(Context context, OnDialogCreateListener listener) {
		super(context);
		
		// The decor view is cleared, made fully transparent and unpadded, and the window is sized
		// to match its parent in both directions, so the inflated layout fills the whole window.
		window = getWindow();
		viewGroup = (ViewGroup) window.getDecorView();
		viewGroup.setBackgroundColor(0x00000000);
        viewGroup.removeAllViews();
        viewGroup.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lay);
        this.listener = listener;
	}

	/**
	 * 设置进度对话框的内容视图
	 * @param layoutResId 布局资源标识
	 */
	@Override
	public final void setContentView(int layoutResId) {
        // Inflating with attachToRoot true returns the root passed in, so view ends up referring
        // to the decor view, not the layout's own root.
        view = getLayoutInflater().inflate(layoutResId, viewGroup, true);
    }
	/**
	 * 设置进度对话框的内容视图
	 * @param view 视图对象
	 */
    @Override
	public final void setContentView(View view) {
		// 不支持这种方式，请使用setContentView(int layoutResId)
    }
    
    @Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
    	// 不支持这种方式，请使用setContentView(int layoutResId)
    }

    private View view;
    @Override
    public View findViewById(int id) {
    	// Returns null for every id until setContentView(int) has run.
    	return (view != null) ? view.findViewById(id) : null;
    }

    private OnDialogCreateListener listener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is called without a null check, so the factory must be given one.
		listener.onDialogCreate(this);
	}
	
	/**
	 * 获取内容视图
	 * @return 内容视图
	 */
	public View getContentView() {
		return view;
	}
	
}
