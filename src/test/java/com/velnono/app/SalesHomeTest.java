/*
 * Covers the salesperson's home tab: the labels and figures of its blocks for the current week,
 * narrowing the customer block to one picked day and opening its breakdown, pull-to-refresh, the
 * project wheel, and logout. home logs in as sale01 and waits until the percent label holds a
 * figure after its prefix, which marks the first load as done. day builds the yyyy-MM-dd strings
 * the screens print; ManagerTest relies on it too, so its format has to match both screens.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.velnono.app.activity.LoginActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.start.AppHost;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The sales home. */
public class SalesHomeTest extends AppTest {

	/**
	 * Formats today moved by offset days in the default time zone, so day(0) is today and day(-1)
	 * yesterday.
	 */
	static String day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	static Activity home() throws Exception {
		final Activity main = logIn("sale01", "123456");
		// The percent label is longer than three characters only once a figure follows its
		// three-character prefix, which is why the wait uses length rather than a fixed delay.
		AppHost.until(() -> text(main, R.id.fragment_sale_home_txt_percent).length() > 3);
		return main;
	}

	@Test
	public void homeShowsTheFiveBlocksOfTheFirstProjectForThisWeek() throws Exception {
		Activity main = home();
		assertEquals("阳光花园", text(main, R.id.fragment_sale_home_txt_project));
		assertEquals("张明", text(main, R.id.fragment_sale_home_txt_uname));
		assertEquals("待办事项", text(main, R.id.fragment_sale_home_txt_wait_name));
		assertEquals("来访客户", text(main, R.id.fragment_sale_home_txt_customer_name));
		assertEquals("回款金额", text(main, R.id.fragment_sale_home_txt_money_name));
		assertEquals("成交套数", text(main, R.id.fragment_sale_home_txt_trade_name));
		Calendar monday = Calendar.getInstance();
		// Moves back to this week's Monday. Calendar numbers SUNDAY 1 and MONDAY 2, so a Sunday
		// moves by -6 and any other day by MONDAY minus today; a Wednesday (4) moves by 2 - 4 =
		// -2.
		monday.add(Calendar.DAY_OF_MONTH, monday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? -6 : Calendar.MONDAY - monday.get(Calendar.DAY_OF_WEEK));
		String start = new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime());
		// Six more days reach the Sunday that ends the week shown on both time buttons.
		monday.add(Calendar.DAY_OF_MONTH, 6);
		String week = start + "至" + new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime());
		assertEquals(week, text(main, R.id.fragment_sale_home_btn_customer_time));
		assertEquals(week, text(main, R.id.fragment_sale_home_btn_trade_time));
		// the plan block reads the fixed range the code gives it (2012..2016): two planned months of 2015
		assertEquals("完成：57%", text(main, R.id.fragment_sale_home_txt_percent));
		// 343.40万 is 3434000 counted in units of ten thousand, the same total the manager home
		// shows for 2015.
		assertEquals("4套", text(main, R.id.fragment_sale_home_txt_plan_finish));
		assertEquals("343.40万", text(main, R.id.fragment_sale_home_txt_real_total));
	}

	@Test
	public void customRangeLeavesOutCustomerVisitedBeforeItAndShowsBreakdown() throws Exception {
		final Activity main = home();
		main.findViewById(R.id.fragment_sale_home_btn_customer_self).performClick();
		Dialog range = dialog();
		range.findViewById(R.id.time_begin).performClick();
		pickDay(main, -1);
		// Picking the begin date must leave the range dialog open so the end can still be set.
		assertTrue(range.isShowing());
		assertEquals(day(-1), ((TextView) range.findViewById(R.id.time_begin)).getText().toString());
		// the picker closed without a date leaves the end as it was
		String end = ((TextView) range.findViewById(R.id.time_end)).getText().toString();
		range.findViewById(R.id.time_end).performClick();
		AppHost.run(50);
		((DialogFragment) main.getFragmentManager().findFragmentByTag("")).getDialog().cancel();
		AppHost.run(50);
		assertEquals(end, ((TextView) range.findViewById(R.id.time_end)).getText().toString());
		range.findViewById(R.id.time_end).performClick();
		// With the end also set to yesterday the range covers a single day.
		pickDay(main, -1);
		dialog().findViewById(R.id.tips_confirm_btn).performClick();
		// 刘洋 came yesterday, 陈静 the day before (and new customers today): one is left in the range
		AppHost.until(() -> "1".equals(text(main, R.id.fragment_sale_home_txt_customer_value)));
		// The customer time button now shows that one-day range.
		assertEquals(day(-1) + "至" + day(-1), text(main, R.id.fragment_sale_home_btn_customer_time));

		View breakdown = main.findViewById(R.id.fragment_sale_home_framask_layer_customer);
		// The breakdown layer starts hidden, and each tap on the customer block switches it
		// between shown and hidden.
		assertEquals(View.GONE, breakdown.getVisibility());
		main.findViewById(R.id.fragment_sale_home_layout_customer).performClick();
		assertEquals(View.VISIBLE, breakdown.getVisibility());
		// AppHost.texts collects the texts shown in the layer, here one visit kind with a count of
		// one.
		assertEquals("[来访:1]", AppHost.texts(breakdown).toString());
		main.findViewById(R.id.fragment_sale_home_layout_customer).performClick();
		assertEquals(View.GONE, breakdown.getVisibility());

		// the week button brings back this week's range
		main.findViewById(R.id.fragment_sale_home_btn_customer_week).performClick();
		// Only the label's move away from yesterday's start is awaited; the full week range is
		// checked in the first test.
		AppHost.until(() -> !text(main, R.id.fragment_sale_home_btn_customer_time).startsWith(day(-1) + "至"));
	}

	@Test
	public void pullToRefreshReloadsAndWheelSwitchesProject() throws Exception {
		final Activity main = home();
		// The current to-do count is saved and the label blanked, so seeing the same value return
		// proves the pull reloaded it.
		String waiting = text(main, R.id.fragment_sale_home_txt_wait_value);
		((TextView) main.findViewById(R.id.fragment_sale_home_txt_wait_value)).setText("");
		pull(main.findViewById(R.id.fragment_sale_home_scroll), true);
		AppHost.until(() -> waiting.equals(text(main, R.id.fragment_sale_home_txt_wait_value)));

		main.findViewById(R.id.fragment_sale_home_img_btn_project).performClick();
		Dialog wheel = dialog();
		// One wheel step selects the second project, and confirming stores its id P2 in the
		// preferences.
		dragWheel(wheel.findViewById(R.id.home_stair_wheel_project), 1);
		wheel.findViewById(R.id.home_stair_wheel_btn_confirm).performClick();
		assertEquals("滨江一号", text(main, R.id.fragment_sale_home_txt_project));
		assertEquals("P2", GlobalApplication.preference.getProjectId());
		// in 滨江一号 only 罗斌's birthday is to do
		AppHost.until(() -> "1".equals(text(main, R.id.fragment_sale_home_txt_wait_value)));
	}

	@Test
	public void logoutReturnsToLoginAndForgetsTheLogin() throws Exception {
		Activity main = home();
		main.findViewById(R.id.fragment_sale_home_img_btn_logout).performClick();
		Dialog tips = dialog();
		assertEquals("确定注销?", dialogMessage());
		tips.findViewById(R.id.tips_confirm_btn).performClick();
		// Logout must start LoginActivity, clear the stored login flag and finish the home; with
		// the flag still set, the next start would skip the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(GlobalApplication.preference.getUserInfo().isLogin());
		assertTrue(main.isFinishing());
	}
}
