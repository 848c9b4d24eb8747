/*
 * Checks the manager's main screen against the server's data: the home tab's figures, house types
 * and per-salesperson rows, first for today and then for a picked date range. It also covers
 * switching projects, pull-to-refresh and logout, and the three report tabs whose web views load
 * server pages. Every test starts from managerHome, which logs in as manager and returns once the
 * figures list holds its four rows. Date labels are built with SalesHomeTest.day, so the two
 * screens are expected to print dates the same way.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.oblania.sdk.utils.WebUtils;
import com.velnono.app.activity.LoginActivity;
import com.velnono.app.activiy.manager.ManagerMainActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.start.AppHost;

import org.junit.Test;

/** The manager's home and report tabs. */
public class ManagerTest extends AppTest {

	/**
	 * Returns only after the figures list shows four rows, so callers read loaded data rather than
	 * an empty list.
	 */
	static Activity managerHome() throws Exception {
		final Activity main = logIn("manager", "888888");
		assertTrue(main instanceof ManagerMainActivity);
		AppHost.until(() -> rows(main.findViewById(R.id.fragment_manager_home_lst_view)) == 4);
		return main;
	}

	@Test
	public void homeShowsFiguresHouseTypesAndSalesForTodayThenForAPickedRange() throws Exception {
		final Activity main = managerHome();
		assertEquals("首页", text(main, R.id.fragment_manager_home_txt_title));
		assertEquals("阳光花园", text(main, R.id.fragment_manager_home_txt_project_name));
		assertEquals("王经理", text(main, R.id.fragment_manager_home_txt_username));
		// For today the range label shows the same date on both sides of the separator.
		assertEquals(SalesHomeTest.day(0) + "至" + SalesHomeTest.day(0), text(main, R.id.fragment_manager_home_btn_time_select));
		final View figures = main.findViewById(R.id.fragment_manager_home_lst_view);
		assertEquals("来访客户 ", text(row(figures, 0), R.id.tv_name));
		View houses = main.findViewById(R.id.fragment_manager_home_grid_view);
		assertEquals(2, rows(houses));
		assertEquals("两室两厅", text(row(houses, 0), R.id.house_type));
		final View sales = main.findViewById(R.id.fragment_manager_home_lst_view_sale);
		assertEquals(2, rows(sales));
		// The name cell carries two spaces on each side, and the assertion keeps that padding.
		assertEquals("  张明  ", text(row(sales, 0), R.id.plan_real_finish));

		// a range over 2015: 张明 bought two of the four houses planned
		main.findViewById(R.id.fragment_manager_home_btn_self).performClick();
		// Each of the begin and end fields opens a date picker, which pickDate fills before the
		// next field is tapped.
		Dialog range = dialog();
		range.findViewById(R.id.time_begin).performClick();
		pickDate(main, 2015, 1, 1);
		range.findViewById(R.id.time_end).performClick();
		pickDate(main, 2015, 12, 31);
		range.findViewById(R.id.tips_confirm_btn).performClick();
		assertEquals("2015-01-01至2015-12-31", text(main, R.id.fragment_manager_home_btn_time_select));
		// Non-breaking spaces in the total cell are turned into plain spaces before comparing with
		// 2 | 4, and the wait covers the reload that the confirm starts.
		AppHost.until(() -> "2 | 4".equals(text(row(sales, 0), R.id.plan_total).replace('\u00a0', ' ')));
		assertEquals(" 2套", text(row(figures, 1), R.id.tv_value));
		// Row 1 of the figures list holds the deal count and row 2 the amount for the same 2015
		// range.
		assertEquals(" 3434000元", text(row(figures, 2), R.id.tv_value));

		// The today button resets the range label at once, while the sales rows reload later and
		// begin with a zero count.
		main.findViewById(R.id.fragment_manager_home_btn_today).performClick();
		assertEquals(SalesHomeTest.day(0) + "至" + SalesHomeTest.day(0), text(main, R.id.fragment_manager_home_btn_time_select));
		AppHost.until(() -> text(row(sales, 0), R.id.plan_total).startsWith("0"));
	}

	@Test
	public void projectSwitchRefreshAndLogout() throws Exception {
		final Activity main = managerHome();
		main.findViewById(R.id.fragment_manager_home_btn_project).performClick();
		Dialog wheel = dialog();
		// Dragging the wheel by one step selects the second project, and only the confirm button
		// applies it.
		dragWheel(wheel.findViewById(R.id.home_stair_wheel_project), 1);
		wheel.findViewById(R.id.home_stair_wheel_btn_confirm).performClick();
		assertEquals("滨江一号", text(main, R.id.fragment_manager_home_txt_project_name));
		final View houses = main.findViewById(R.id.fragment_manager_home_grid_view);
		// The house grid reloads for the new project in the background, and that project has a
		// single house type.
		AppHost.until(() -> rows(houses) == 1 && "江景四室".equals(text(row(houses, 0), R.id.house_type)));
		// The choice is kept in the preferences as project id P2.
		assertEquals("P2", GlobalApplication.preference.getProjectId());

		final View sales = main.findViewById(R.id.fragment_manager_home_lst_view_sale);
		((com.velnono.app.view.adapter.ListViewAdapter<?>) adapter(sales)).setData(new java.util.ArrayList());
		pull(main.findViewById(R.id.fragment_manager_home_scroll), true);
		AppHost.until(() -> rows(sales) == 1);

		main.findViewById(R.id.fragment_manager_home_btn_logout).performClick();
		dialog().findViewById(R.id.tips_confirm_btn).performClick();
		// Confirming the logout dialog starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reportTabsLoadTheirPagesFromTheServer() throws Exception {
		Activity main = managerHome();
		// The four arrays run in parallel: entry i of each belongs to the same tab, so their order
		// and length must stay matched.
		int[] tabs = { R.id.activity_manager_main_rb_customer, R.id.activity_manager_main_rb_sale, R.id.activity_manager_main_rb_money };
		int[] views = { R.id.fragment_manager_customer_webview, R.id.fragment_manager_sale_webview, R.id.fragment_manager_money_webview };
		String[] pages = { "customer.aspx", "sale_stat.aspx", "kuanxiang.aspx" };
		String[] shows = { "<td>刘洋</td><td>张明</td><td>来访</td>", "<td>张明</td><td>王强</td><td>2-201</td>", "<td>刘洋</td><td>首付款</td><td>350000</td>" };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			AppHost.run(100);
			String url = shadowOf((WebView) main.findViewById(views[i])).getLastLoadedUrl();
			// The report URL carries the logged-in user name and password as query parameters.
			assertEquals("http://127.0.0.1/HWT.WEB/manager/" + pages[i] + "?UserName=manager&UserPwd=888888", url);
			// The page is fetched with WebUtils.doGet using 5000 ms timeouts, and its HTML must
			// contain a table row from that report's data.
			String page = WebUtils.doGet(url, null, 5000, 5000, null);
			assertTrue(page, page.contains(shows[i]));
		}
	}

	@Test
	public void reportPageGetsAPasswordWithSignsWhole() throws Exception {
		// & and + carry meaning in a query string, so this login checks that such a password still
		// reaches the report page, shown by the customer row in the fetched HTML.
		Activity main = logIn("manager2", "88&8+8");
		main.findViewById(R.id.activity_manager_main_rb_customer).performClick();
		AppHost.run(100);
		String url = shadowOf((WebView) main.findViewById(R.id.fragment_manager_customer_webview)).getLastLoadedUrl();
		String page = WebUtils.doGet(url, null, 5000, 5000, null);
		assertTrue(page, page.contains("<td>刘洋</td>"));
	}
}
