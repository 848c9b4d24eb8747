/*
 * Shows a modal tips dialog with a title, a message and confirm and cancel buttons, and reports
 * which button was pressed to a TipItemClick callback. The constructors only store the message,
 * button labels, callback and cancel-hiding flag in fields, because the views are looked up later
 * in onCreate. When the dialog is first shown, onCreate binds the views and applies each non-empty
 * stored text. It also wires both buttons to dismiss and forward the click, and turns off back-key
 * and outside-touch cancelling. Fields such as title_msg therefore have to be set before the first
 * show to take effect.
 */
package com.velnono.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnono.app.android.R;

public class TipsCustomDialog extends Dialog implements android.view.View.OnClickListener{
	public static final int TOAST_TIME = 1000;
	public Button confirmBtn;
	public Button cancelBtn;
	Context context;
	TipItemClick tipsClick = null;
	private int check_count = 0;
	public TextView msg_show = null;
	/**
	 * These text fields default to empty, so when a constructor leaves one unset, onCreate keeps
	 * the layout's own text for that view.
	 */
	String content_txt = "";
	public String title_msg = "";
	String content_ok = "";
	String content_no = "";
	boolean cancelHidden = false;
    int layoutRes;

	/**
	 * This constructor uses the default dialog theme rather than tips_mystyle and stores no
	 * message, so the layout's text is shown unless title_msg is assigned before showing.
	 */
	public TipsCustomDialog(Context context) {
		super(context);
		this.context = context;
		layoutRes = R.layout.tips_custom_dialog;
	}

	public TipsCustomDialog(Context context,String msg) {
	    super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		layoutRes = R.layout.tips_custom_dialog;
       // msg_show is still null here because views are bound only in onCreate, so the message
       // reaches the screen through content_txt there.
       if(msg_show != null && !TextUtils.isEmpty(msg)){
    	   msg_show.setText(msg);
       }
	}

	public TipsCustomDialog(Context context, String msg, TipItemClick tipsClick) {
	    super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		layoutRes = R.layout.tips_custom_dialog;
       if(msg_show != null && !TextUtils.isEmpty(msg)){
    	   msg_show.setText(msg);
       }        
		if(tipsClick != null){
			this.tipsClick = tipsClick;
		}
	}
	
	public TipsCustomDialog(Context context, String msg, TipItemClick tipsClick,boolean ishidden) {
	    super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		this.cancelHidden = ishidden;
		layoutRes = R.layout.tips_custom_dialog;
       if(msg_show != null && !TextUtils.isEmpty(msg)){
    	   msg_show.setText(msg);
       }        
		if(tipsClick != null){
			this.tipsClick = tipsClick;
		}
		// cancelBtn is still null during construction, so hiding only takes effect through cancelHidden
		// in onCreate.
		if(ishidden && cancelBtn != null){
			cancelBtn.setVisibility(View.GONE);
		}
	}
	
	public TipsCustomDialog(Context context, String msg,String msg_ok,String msg_no, TipItemClick tipsClick) {
	    super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.content_ok = msg_ok;
		this.content_no = msg_no;
		this.context = context;
		layoutRes = R.layout.tips_custom_dialog;
       if(msg_show != null && !TextUtils.isEmpty(msg)){
    	   msg_show.setText(msg);
       }
       if(confirmBtn != null && !TextUtils.isEmpty(msg_ok)){
    	   confirmBtn.setText(msg_ok);
       }
       if(cancelBtn != null && !TextUtils.isEmpty(msg_no)){
    	   cancelBtn.setText(msg_no);
       }
		if(tipsClick != null){
			this.tipsClick = tipsClick;
		}
	}
	
	public TipsCustomDialog(Context context, String msg,boolean ishidden) {
	    super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		this.cancelHidden = ishidden;
		layoutRes = R.layout.tips_custom_dialog;
       if(msg_show != null && !TextUtils.isEmpty(msg)){
    	   msg_show.setText(msg);
       }        
		if(tipsClick != null){
			tipsClick = tipsClick;
		}
		if(ishidden && cancelBtn != null){
			cancelBtn.setVisibility(View.GONE);
		}
	}
	
	
	public TipItemClick getTipsClick() {
		return tipsClick;
	}

	public void setTipsClick(TipItemClick tipsClick) {
		this.tipsClick = tipsClick;
	}

	/**
	 * Back-key cancelling and tap-outside dismissal are switched together, and onCreate ends with
	 * setNeedCancel(false), so a call made before the first show is overridden and only a call
	 * made after it sticks.
	 */
	public void setNeedCancel(boolean canCancel){
		this.setCancelable(canCancel);
		this.setCanceledOnTouchOutside(canCancel);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		this.confirmBtn = (Button) findViewById(R.id.tips_confirm_btn);
		this.cancelBtn = (Button) findViewById(R.id.tips_cancel_btn);
		this.msg_show = (TextView) findViewById(R.id.txt_msg);
		TextView msg_title = (TextView) findViewById(R.id.txt_title);
		// title_msg is read only here, so changing it after the dialog has been created does not
		// update the title.
		if(!TextUtils.isEmpty(this.title_msg)){
			msg_title.setText(this.title_msg);
		}
		confirmBtn.setTextColor(0xFF1E90FF);
		cancelBtn.setTextColor(0xFF1E90FF);
		cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, and each button passes its own
				// view, so the listener tells confirm from cancel by the view's id.
				dismiss();
				if(tipsClick != null){
					tipsClick.TipClick(v);
				}
			}
		});
		confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if(tipsClick != null){
					tipsClick.TipClick(v);
				}
			}
		});
		 if(msg_show != null && !TextUtils.isEmpty(this.content_txt)){
	    	   msg_show.setText(this.content_txt);
	       }
	       if(confirmBtn != null && !TextUtils.isEmpty(this.content_ok)){
	    	   confirmBtn.setText(this.content_ok);
	       }
	       if(cancelBtn != null && !TextUtils.isEmpty(this.content_no)){
	    	   cancelBtn.setText(this.content_no);
	       }
	       if(cancelHidden && cancelBtn != null){
	    	   cancelBtn.setVisibility(View.GONE);
	       }
	       // The dialog is made non-cancellable by back key or outside touch each time it is
	       // created, so closing it needs a button press or a dismiss call from code.
	       setNeedCancel(false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tips_confirm_btn:
			
			break;
		case R.id.tips_cancel_btn:
			
			break;
		}
		
	}
}
