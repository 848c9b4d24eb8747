/*
 * Shows a message, a text field, a time_begin button, two radio buttons and confirm and cancel
 * buttons, reporting taps through TipItemClick. Constructors only store the message, button
 * labels, hide flags and callback; views exist only after onCreate inflates input_dialog, so the
 * stored values are applied there. Confirm and cancel dismiss the dialog and then pass the tapped
 * view to the callback, which tells them apart by id. The time_begin button calls the callback
 * without dismissing, and the close image only dismisses.
 */
package com.velnono.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnono.app.android.R;

public class InputDialog extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * Public view fields stay null until onCreate runs, so callers can read them only after the
	 * dialog is shown.
	 */
	public Button time_begin;
	/**
	 * 取消按钮
	 */
	public Button cancelBtn;

	public Button confirmBtn;

	public RadioButton rd1;
	public RadioButton rd2;

	/**
	 * Bound to the view with id time_end; holds the typed input and is hidden when isContentHidden
	 * is set.
	 */
	public EditText edit_content;
	public static final int TOAST_TIME = 1000;
	/**
	 * Read at tap time, so a callback set later through setTipsClick still applies; null means
	 * taps only dismiss.
	 */
	TipItemClick tipsClick = null;
	private boolean isContentHidden = false;

	private int check_count = 0;

	public TextView msg_show = null;

	/**
	 * Applied in onCreate; an empty or null value keeps the text already in the layout.
	 */
	String content_txt = "";
	String content_ok = "";
	String content_no = "";

	/**
	 * Applied in onCreate, where it hides the cancel button.
	 */
	boolean cancelHidden = false;

	Context context;

	int layoutRes;

	/**
	 * Unlike the other constructors, uses the default dialog theme rather than tips_mystyle.
	 */
	public InputDialog(Context context) {
		super(context);
		this.context = context;
		layoutRes = R.layout.input_dialog;
	}

	public InputDialog(Context context, String msg, TipItemClick tipsClick,
			boolean ishidden) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		cancelHidden = ishidden;
		layoutRes = R.layout.input_dialog;
		// msg_show is still null while constructing, so the message takes effect through
		// content_txt in onCreate.
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
		if (tipsClick != null) {
			this.tipsClick = tipsClick;
		}

		if (ishidden && cancelBtn != null) {
			cancelBtn.setVisibility(View.GONE);
		}
	}

	public InputDialog(Context context, String msg) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		layoutRes = R.layout.input_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
	}

	public InputDialog(Context context, String msg, TipItemClick tipsClick) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		layoutRes = R.layout.input_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
		if (tipsClick != null) {
			this.tipsClick = tipsClick;
		}
	}

	public InputDialog(Context context, String msg, boolean ishidden) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		cancelHidden = ishidden;
		layoutRes = R.layout.input_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}

		if (ishidden && cancelBtn != null) {
			cancelBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Custom confirm and cancel labels; an empty or null label keeps the layout's text.
	 */
	public InputDialog(Context context, String msg, String msg_ok,
			String msg_no, TipItemClick tipsClick) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.content_ok = msg_ok;
		this.content_no = msg_no;
		this.context = context;
		layoutRes = R.layout.input_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
		if (confirmBtn != null && !TextUtils.isEmpty(msg_ok)) {
			confirmBtn.setText(msg_ok);
		}
		if (cancelBtn != null && !TextUtils.isEmpty(msg_no)) {
			cancelBtn.setText(msg_no);
		}
		if (tipsClick != null) {
			this.tipsClick = tipsClick;
		}

	}

	/**
	 * isHidden and isContentHidden are stored and applied in onCreate, as the views are null here.
	 */
	public InputDialog(Context context, String msg, boolean isHidden, boolean isContentHidden, TipItemClick tipsClick) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		layoutRes = R.layout.input_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
		if (isContentHidden && edit_content != null) {
			edit_content.setVisibility(View.GONE);
		}
		this.isContentHidden = isContentHidden;
		cancelHidden = isHidden;
		if (isHidden && cancelBtn != null) {
			cancelBtn.setVisibility(View.GONE);
		}
		if (tipsClick != null) {
			this.tipsClick = tipsClick;
		}

	}

	public TipItemClick getTipsClick() {
		return tipsClick;
	}

	/**
	 * Taking effect on the next tap, since listeners read the field when clicked.
	 */
	public void setTipsClick(TipItemClick tipsClick) {
		this.tipsClick = tipsClick;
	}

	/**
	 * 设置对话框是否可以取消
	 *
	 * @param cancel
	 *            是否可以取消
	 */
	public void setNeedCancel(boolean cancel) {
		// Back key and touches outside the dialog follow the same flag.
		setCancelable(cancel);
		setCanceledOnTouchOutside(cancel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every constructor sets layoutRes to input_dialog, so this always inflates that layout.
		setContentView(layoutRes);
		confirmBtn = (Button) findViewById(R.id.tips_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.tips_cancel_btn);
		time_begin = (Button) findViewById(R.id.time_begin);
		edit_content = (EditText) findViewById(R.id.time_end);
		msg_show = (TextView) findViewById(R.id.title_msg);
		rd1 = (RadioButton) findViewById(R.id.rd1);
		rd2 = (RadioButton) findViewById(R.id.rd2);

		// The edit field exists only now, so the flag stored by the constructor is applied here,
		// together with hiding the time_end_btn view.
		if (isContentHidden) {
			edit_content.setVisibility(View.GONE);
			((TextView) findViewById(R.id.time_end_btn)).setVisibility(View.GONE);
		}


		// The 0xff prefix gives a fully opaque color.
		confirmBtn.setTextColor(0xff1e90ff);
		cancelBtn.setTextColor(0xff1e90ff);
		// The close image dismisses without notifying tipsClick.
		findViewById(R.id.diag_close_imv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		// Unlike confirm and cancel, this tap leaves the dialog open.
		time_begin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tipsClick != null) {
					tipsClick.TipClick(v);
				}

			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, then passes the cancel button to the callback.
				dismiss();
				if (tipsClick != null) {
					tipsClick.TipClick(v);
				}
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (tipsClick != null) {
					tipsClick.TipClick(v);
				}
			}
		});
		// Stored texts are applied now that the views exist; empty values leave the layout text.
		if (msg_show != null && !TextUtils.isEmpty(content_txt)) {
			msg_show.setText(content_txt);
		}
		if (confirmBtn != null && !TextUtils.isEmpty(content_ok)) {
			confirmBtn.setText(content_ok);
		}
		if (cancelBtn != null && !TextUtils.isEmpty(content_no)) {
			cancelBtn.setText(content_no);
		}

		if (cancelHidden && cancelBtn != null) {
			cancelBtn.setVisibility(View.GONE);
		}

		// Ends every creation cancelable by back and outside touch, overriding a
		// setNeedCancel(false) made before the dialog was first shown.
		setNeedCancel(true);

	}


	@Override
	public void onClick(View v) {
		// Only reads the id; taps on the dialog's buttons go through the listeners set in
		// onCreate.
		v.getId();
	}

}
