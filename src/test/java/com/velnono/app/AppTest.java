package com.velnono.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.oblania.sdk.model.UserInfo;
import com.velnono.view.wheel.WheelView;

import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.Constants;
import com.velnono.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hwtweb.HwtWebServer;

/**
 * Runs the app as its host does, against the HWT.WEB stand-in started in this JVM; the update
 * server setting points at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Started once for the whole class, before any test, so every test and its login talk to the
	 * same server in this JVM.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		HwtWebServer.start();
	}

	@Before
	public void pointUpdateServerHere() {
		// Written before every test, ahead of the login, so the project host typed at login and
		// the update server are both this machine.
		GlobalApplication.preference.set(Constants.Preference.UPDATE_SERVER, HwtWebServer.HOST);
	}

	/** Lets replies still under way land in this test's screens, not in the next test's. */
	@After
	public void letRepliesLand() throws Exception {
		AppHost.run(300);
	}

	/** From the launcher to the login screen. */
	protected static Activity loginScreen() throws Exception {
		Activity loading = AppHost.launch();
		// Runs the host for 1600 before following, so the loading screen has started the login
		// screen by the time it is followed.
		AppHost.run(1600);
		return AppHost.follow(loading);
	}

	/** Types into the login screen and taps login. */
	protected static void typeLogin(Activity login, String project, String user, String password) {
		((EditText) login.findViewById(R.id.activity_login_edit_project)).setText(project);
		((EditText) login.findViewById(R.id.activity_login_edit_username)).setText(user);
		((EditText) login.findViewById(R.id.activity_login_edit_password)).setText(password);
		login.findViewById(R.id.activity_login_btn_login).performClick();
	}

	/** Logs in from the app's start and returns the main screen that opens. */
	protected static Activity logIn(String user, String password) throws Exception {
		Activity login = loginScreen();
		// The project field takes the server's host, the same value the update server setting
		// holds.
		typeLogin(login, HwtWebServer.HOST, user, password);
		Activity main = AppHost.follow(login);
		// Lets the main screen's first replies arrive before the caller reads it.
		AppHost.run(300);
		return main;
	}

	/** The stored login's password, as if it was changed on the server since the login. */
	protected static void passwordChangedOnServer() {
		// Only the stored copy changes, so the next request sends 654321 and the server answers it
		// with its login error.
		UserInfo user = GlobalApplication.preference.getUserInfo();
		user.setUserPwd("654321");
		GlobalApplication.preference.set("userInfo", user);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The list an id names, inside a pull-to-refresh wrapper or not. */
	protected static AdapterView<?> list(View view) {
		return view instanceof PullToRefreshAdapterViewBase ? (AdapterView<?>) ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView()
				: (AdapterView<?>) view;
	}

	/** The app's own adapter of a list, without the header views pull-to-refresh adds. */
	protected static Adapter adapter(View view) {
		Adapter adapter = list(view).getAdapter();
		// A ListView with header or footer views wraps the app's adapter, so unwrapping keeps
		// positions counted from the first data row.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** A row of a list as the list draws it, with its listeners. */
	protected static View row(View view, int position) {
		// With no view to reuse, each call builds a new row, so two calls give two separate views,
		// each with the adapter's listeners.
		return adapter(view).getView(position, null, list(view));
	}

	protected static int rows(View view) {
		Adapter adapter = adapter(view);
		// A list with no adapter yet counts as empty, so waits on the row count can start before
		// the first reply.
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Taps a list item, as the list does when a row is touched. */
	protected static void tapItem(View view, int position) {
		AdapterView<?> list = list(view);
		int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
		// The list counts its header views in positions, so data row 0 under one header is clicked
		// as position 1.
		list.performItemClick(row(view, position), position + headers, 0);
	}

	/** The dialog shown last. */
	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The message of the tips dialog shown last. */
	protected static String dialogMessage() {
		return ((TextView) dialog().findViewById(R.id.txt_msg)).getText().toString();
	}

	/** Drags a wheel by a number of items (up for positive), as a finger does. */
	protected static void dragWheel(View wheel, int items) {
		// One item is two text sizes of travel, and the finger moves up for positive items; with a
		// text size of 20, two items move it 80 up from 500.
		float y = 500, step = ((WheelView) wheel).TEXT_SIZE * 2;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - items * step, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y - items * step, 0));
	}

	/** Pulls a pull-to-refresh view down from its top (or up from its end) and lets go. */
	protected static void pull(View view, boolean down) throws Exception {
		if (!down) {
			// a finger first scrolls the list to its end
			ListView list = (ListView) list(view);
			// The last data row: with 12 entries and 1 footer, row 10 is selected.
			list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
		}
		// Lets the list lay out after the selection before the touch starts.
		AppHost.run(50);
		// The pull starts 10 inside the edge and makes 30 moves of 40, 1200 in all.
		float x = view.getWidth() / 2f, from = down ? 10 : view.getHeight() - 10, step = down ? 40 : -40;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 30; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, x, from + 30 * step, 0));
	}

	/** Picks the day `offset` days from today in the date picker the activity shows. */
	protected static void pickDay(Activity activity, int offset) throws Exception {
		java.util.Calendar day = java.util.Calendar.getInstance();
		// Adding days rolls over month and year ends, so an offset of -2 on the 1st lands in the
		// month before.
		day.add(java.util.Calendar.DAY_OF_MONTH, offset);
		// Calendar months count from 0, so 1 is added here and taken off again in pickDate.
		pickDate(activity, day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
	}

	/** Picks a date in the date picker the activity shows (month from 1) and confirms it. */
	protected static void pickDate(Activity activity, int year, int month, int day) throws Exception {
		// Lets the picker the activity just asked for come up before it is looked up.
		AppHost.run(50);
		DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
		DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
		// DatePickerDialog counts months from 0.
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Lets the confirmed date reach the screen before the caller reads it.
		AppHost.run(50);
	}
}
