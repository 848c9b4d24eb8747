/*
 * Shows a message, begin and end time buttons and confirm and cancel buttons, reporting taps
 * through TipItemClick. Constructors store the message, labels, initial times, hide flag and
 * callback; views exist only after onCreate inflates the chosen layout, so the stored values are
 * applied there. Every one of the four buttons dismisses the dialog before passing the tapped view
 * to the callback, while the close image only dismisses. The label constructor picks
 * tips_custom_dialog rather than time_dialog, so that layout must supply every id onCreate looks
 * up.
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

public class TimeSlectedDialog extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * Public view fields stay null until onCreate, so callers can use them only after the dialog
	 * is shown.
	 */
	public Button time_begin;
	public Button time_end;
	/**
	 * 取消按钮
	 */
	public Button cancelBtn;

	public Button confirmBtn;

	public static final int TOAST_TIME = 1000;
	/**
	 * Read at tap time, so a callback set later through setTipsClick still applies; null means
	 * taps only dismiss.
	 */
	TipItemClick tipsClick = null;

	private int check_count = 0;

	public TextView msg_show = null;

	String content_txt = "";
	String content_ok = "";
	String content_no = "";

	boolean cancelHidden = false;

	Context context;
	/**
	 * Initial texts for the time buttons; empty or null leaves the layout's text.
	 */
	String tiBegin = "";
	String tiEnd = "";
	int layoutRes;

	/**
	 * Unlike the other constructors, uses the default dialog theme rather than tips_mystyle.
	 */
	public TimeSlectedDialog(Context context) {
		super(context);
		this.context = context;
		layoutRes = R.layout.time_dialog;
	}

	public TimeSlectedDialog(Context context, String msg) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		layoutRes = R.layout.time_dialog;
		// msg_show is still null while constructing, so the message takes effect through
		// content_txt in onCreate.
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
	}

	/**
	 * Only this constructor sets initial begin and end times.
	 */
	public TimeSlectedDialog(Context context, String msg, TipItemClick tipsClick,
							 String timeBegin, String timeEnd) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		this.tiBegin = timeBegin;
		this.tiEnd = timeEnd;
		layoutRes = R.layout.time_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
		if (tipsClick != null) {
			this.tipsClick = tipsClick;
		}

	}

	public TimeSlectedDialog(Context context, String msg, TipItemClick tipsClick,
							 boolean ishidden) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		cancelHidden = ishidden;
		layoutRes = R.layout.time_dialog;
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

	public TimeSlectedDialog(Context context, String msg, TipItemClick tipsClick) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		layoutRes = R.layout.time_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
		if (tipsClick != null) {
			this.tipsClick = tipsClick;
		}
	}

	/**
	 * No callback is stored by this constructor; use setTipsClick to receive taps.
	 */
	public TimeSlectedDialog(Context context, String msg, boolean ishidden) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.context = context;
		cancelHidden = ishidden;
		layoutRes = R.layout.time_dialog;
		if (msg_show != null && !TextUtils.isEmpty(msg)) {
			msg_show.setText(msg);
		}
		if (tipsClick != null) {
			tipsClick = tipsClick;
		}

		if (ishidden && cancelBtn != null) {
			cancelBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Custom labels, with the tips_custom_dialog layout instead of time_dialog.
	 */
	public TimeSlectedDialog(Context context, String msg, String msg_ok,
							 String msg_no, TipItemClick tipsClick) {
		super(context, R.style.tips_mystyle);
		this.content_txt = msg;
		this.content_ok = msg_ok;
		this.content_no = msg_no;
		this.context = context;
		layoutRes = R.layout.tips_custom_dialog;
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

	public TipItemClick getTipsClick() {
		return tipsClick;
	}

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
		setContentView(layoutRes);
		confirmBtn = (Button) findViewById(R.id.tips_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.tips_cancel_btn);
		time_begin = (Button) findViewById(R.id.time_begin);
		time_end = (Button) findViewById(R.id.time_end);
		// The message view here uses id txt_msg, not the title_msg id used by InputDialog.
		msg_show = (TextView) findViewById(R.id.txt_msg);

		// The time views exist only now, so stored times are applied here.
		if (!TextUtils.isEmpty(tiBegin)) {
			time_begin.setText(tiBegin);
		}
		if (!TextUtils.isEmpty(tiEnd)) {
			time_end.setText(tiEnd);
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

		time_begin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs; the callback tells begin from
				// end by the view's id.
				dismiss();
				if (tipsClick != null) {
					tipsClick.TipClick(v);

				}
			}
		});
		time_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (tipsClick != null) {
					tipsClick.TipClick(v);
				}

			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

		// Applied here because cancelBtn is null while constructing.
		if (cancelHidden && cancelBtn != null) {
			cancelBtn.setVisibility(View.GONE);
		}

		// Ends every creation cancelable by back and outside touch, overriding a
		// setNeedCancel(false) made before the dialog was first shown.
		setNeedCancel(true);

	}


	@Override
	public void onClick(View v) {
		// Only reads the id; button taps go through the listeners set in onCreate.
		v.getId();
	}

}
