/*
 * Shows two stacked DatePickers in an AlertDialog and reports both dates to an OnDateSetListener
 * when OK is pressed. The dialog is itself the OK button's click listener, and with hasEndDate
 * false only the start picker is visible.
 */
package com.velnono.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * 开始、结束两个日期的选择对话框；不需要结束日期时只显示开始日期
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface OnDateSetListener {
		/**
		 * Months are zero-based, as DatePicker reports them, so January is 0.
		 */
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
				DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
	}

	private final DatePicker startPicker;
	private final DatePicker endPicker;
	private final OnDateSetListener listener;

	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year,
			int monthOfYear, int dayOfMonth, boolean hasEndDate) {
		super(context, theme);
		this.listener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		startPicker = new DatePicker(context);
		startPicker.init(year, monthOfYear, dayOfMonth, null);
		endPicker = new DatePicker(context);
		// Both pickers start at the same date. A hidden end picker is still reported, with the
		// date it holds, which stays the start date unless it was changed.
		endPicker.init(year, monthOfYear, dayOfMonth, null);
		endPicker.setVisibility(hasEndDate ? View.VISIBLE : View.GONE);
		layout.addView(startPicker);
		layout.addView(endPicker);
		setView(layout);
		setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
		// A null listener makes Cancel simply close the dialog.
		setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no listener, OK only closes the dialog.
		if (which == BUTTON_POSITIVE && listener != null) {
			// Clearing focus lets each picker commit a value still being typed into its text field
			// before it is read.
			startPicker.clearFocus();
			endPicker.clearFocus();
			listener.onDateSet(startPicker, startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
					endPicker, endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
		}
	}
}
