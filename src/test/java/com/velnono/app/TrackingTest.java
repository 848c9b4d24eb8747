/*
 * Drives the sales app's customer-tracking tab end to end. trackTab logs in as sale01 and waits
 * for the first page of the list. detailOfLiu searches by name and opens the tracking detail
 * screen. The two tests build on these: one checks loading more rows, date search, adding a visit
 * record and a refresh the server refuses; the other adds a follow-up plan and then cancels it.
 * The unqualified helpers such as logIn, rows, pull, pickDay and dialog are inherited.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnono.app.activiy.sale.track.TrackDetailActivity;
import com.velnono.app.android.R;
import com.velnono.start.AppHost;

import org.junit.Test;


/** Customer tracking. */
public class TrackingTest extends AppTest {

	/**
	 * Waits for exactly ten rows, so every caller starts from the first page, before any pull
	 * loads more.
	 */
	static Activity trackTab() throws Exception {
		final Activity main = logIn("sale01", "123456");
		main.findViewById(R.id.activity_sale_main_rb_track).performClick();
		AppHost.until(() -> main.findViewById(R.id.fragment_sale_track_lst_view) != null
				&& rows(main.findViewById(R.id.fragment_sale_track_lst_view)) == 10);
		return main;
	}

	/** 刘洋's tracking screen, found by keyword on the track tab. */
	static Activity detailOfLiu(final Activity main) throws Exception {
		final View list = main.findViewById(R.id.fragment_sale_track_lst_view);
		((EditText) main.findViewById(R.id.fragment_sale_track_edit_key)).setText("刘洋");
		main.findViewById(R.id.fragment_sale_track_btn_search).performClick();
		// Waiting on both the count and the name keeps the test from clicking a stale, unfiltered
		// row before the search answer arrives.
		AppHost.until(() -> rows(list) == 1 && "刘洋".equals(text(row(list, 0), R.id.cell_customer_search_txt_name)));
		row(list, 0).performClick();
		final Activity detail = AppHost.follow(main);
		assertTrue(detail instanceof TrackDetailActivity);
		// The house number appears only once the detail request has answered, so this wait means
		// the rest of the screen is filled.
		AppHost.until(() -> "1-101".equals(text(detail, R.id.activity_track_detail_txt_house)));
		return detail;
	}

	@Test
	public void trackTabSearchesAndDetailAddsVisitRecord() throws Exception {
		final Activity main = trackTab();
		final View list = main.findViewById(R.id.fragment_sale_track_lst_view);
		// A pull with false loads the next page, so the list must then hold more than the first
		// ten rows.
		pull(list, false);
		AppHost.run(100);
		assertTrue(rows(list) > 10);

		// date search: the customers who visited on the picked day
		main.findViewById(R.id.fragment_sale_track_txt_time).performClick();
		// The day two days before today; in the seed only 陈静 visited then.
		pickDay(main, -2);
		AppHost.until(() -> rows(list) == 1 && "陈静".equals(text(row(list, 0), R.id.cell_customer_search_txt_name)));

		main.findViewById(R.id.fragment_sale_track_txt_key).performClick();
		final Activity detail = detailOfLiu(main);
		assertEquals("刘洋", text(detail, R.id.activity_track_detail_txt_name));
		assertEquals("首接类型：来访", text(detail, R.id.activity_track_detail_txt_type));
		assertEquals(SalesHomeTest.day(-1), text(detail, R.id.activity_track_detail_txt_visite_time));
		final View history = detail.findViewById(R.id.activity_track_detail_lst_history);
		// The count is kept so the new record can be found at index records, the end of the list.
		final int records = rows(history);
		assertTrue(records >= 2);

		detail.findViewById(R.id.activity_track_detail_txt_new_history).performClick();
		Dialog input = dialog();
		// For a visit record, the dialog hides the begin-time row.
		assertEquals(View.GONE, input.findViewById(R.id.layout_time_begin).getVisibility());
		input.findViewById(R.id.rd2).performClick();
		((EditText) input.findViewById(R.id.time_end)).setText("带看样板间 三居");
		input.findViewById(R.id.tips_confirm_btn).performClick();
		AppHost.until(() -> rows(history) == records + 1);
		View added = row(history, records);
		// The new row shows today's date and the chosen type, 现场, separated by a tab.
		assertEquals(SalesHomeTest.day(0) + "\t现场", text(added, R.id.call_date));
		added.performClick();
		assertTrue(dialogMessage().endsWith("跟踪主题:带看样板间 三居"));

		// a refresh the server refuses (the password changed meanwhile) still ends the pull
		passwordChangedOnServer();
		// After the password change, the refresh is answered with the wrong-credentials message.
		pull(list, true);
		AppHost.until(() -> "用户名或密码错误".equals(toast()));
		AppHost.run(100);
		// The pull must stop refreshing even though the server refused the request.
		assertFalse(((PullToRefreshBase<?>) list).isRefreshing());
	}

	@Test
	public void planIsAddedThenCancelled() throws Exception {
		final Activity detail = detailOfLiu(trackTab());
		final View plans = detail.findViewById(R.id.activity_track_detail_lst_track);
		final int before = rows(plans);

		detail.findViewById(R.id.activity_track_detail_txt_new).performClick();
		Dialog input = dialog();
		// Confirming before a date is picked only shows a toast and adds no plan.
		input.findViewById(R.id.tips_confirm_btn).performClick();
		assertEquals("请选择跟踪日期！", toast());
		input.findViewById(R.id.time_begin).performClick();
		pickDay(detail, 3);
		input.findViewById(R.id.tips_confirm_btn).performClick();
		AppHost.until(() -> rows(plans) == before + 1);
		assertEquals("操作成功！", toast());
		// The new plan is found by its date, three days ahead, because its position in the list is
		// not fixed. The loop keeps the last match, or -1 if there is none.
		int added = -1;
		for (int i = 0; i < rows(plans); i++) {
			added = SalesHomeTest.day(3).equals(text(row(plans, i), R.id.call_date)) ? i : added;
		}
		assertEquals("电话", text(row(plans, added), R.id.call_name));

		row(plans, added).findViewById(R.id.del_imv).performClick();
		assertEquals("确定要删除该记录?", dialogMessage());
		dialog().findViewById(R.id.tips_confirm_btn).performClick();
		// After the delete, the count is back to before and no remaining row has the plan's date.
		AppHost.until(() -> rows(plans) == before);
		for (int i = 0; i < rows(plans); i++) {
			assertTrue(!SalesHomeTest.day(3).equals(text(row(plans, i), R.id.call_date)));
		}
	}
}
