/*
 * Drives the sales role's customer screens end to end through the app host. Each test logs in as
 * sale01, opens a screen from the customer tab, taps views, then waits with AppHost.until for
 * server replies before asserting on toasts, list rows and screen texts. The static helpers
 * fromCustomerTab, list, searchOne and answer hold that path in one place, and HousePriceTest
 * reaches its price screens through list and searchOne. Rows are read through AppTest's row, which
 * builds a fresh view from the adapter on each call, so tests read rows again after each reply
 * instead of keeping old views.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.oblania.sdk.model.Customer;
import com.velnono.app.activiy.sale.customer.CustomerInfoActivity;
import com.velnono.app.activiy.sale.customer.MaintenanceActivity;
import com.velnono.app.activiy.sale.customer.NewActivity;
import com.velnono.app.activiy.sale.customer.QuestionActivity;
import com.velnono.app.activiy.sale.customer.ValidateActivity;
import com.velnono.app.android.R;
import com.velnono.start.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** Customers: validate a visitor, new customer, customer list, customer info. */
public class CustomersTest extends AppTest {

	/** Opens one of the customer tab's screens from the sales main screen. */
	static Activity fromCustomerTab(int id) throws Exception {
		// Each path starts from a fresh login, so every caller begins at the sales main screen.
		// The customer tab must be selected and given 100 ms to show its fragment before the
		// target view can be found by id.
		Activity main = logIn("sale01", "123456");
		main.findViewById(R.id.activity_sale_main_rb_customer).performClick();
		AppHost.run(100);
		main.findViewById(id).performClick();
		// follow returns the activity the click started, so the caller gets the new screen rather
		// than the main one.
		return AppHost.follow(main);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void validateFindsVisitorWithSalespersonPerProject() throws Exception {
		final Activity validate = fromCustomerTab(R.id.common_title_txt_validate);
		assertTrue(validate instanceof ValidateActivity);
		// With name, phone and ID all empty the validate button is refused with a toast before any
		// reply is awaited.
		validate.findViewById(R.id.activity_customer_validate_btn_validate).performClick();
		assertEquals("客户姓名、手机号码和身份证号至少输入一项！", toast());

		type(validate, R.id.activity_customer_validate_edit_phone, "13900000020");
		validate.findViewById(R.id.activity_customer_validate_btn_validate).performClick();
		final View list = validate.findViewById(R.id.activity_customer_validate_lstView);
		// The reply arrives asynchronously, so until polls the row count instead of relying on a
		// fixed wait.
		AppHost.until(() -> rows(list) == 1);
		// SalesHomeTest.day(-3) gives the date three days back, so the expected last visit time
		// moves with today's date.
		assertEquals("[客户姓名：高峰, 销售员：李芳, 首接类型：来访, 销售员组别：二组, 上次访问时间：" + SalesHomeTest.day(-3) + "]",
				AppHost.texts(row(list, 0)).toString());

		validate.findViewById(R.id.activity_customer_validate_txt_project).performClick();
		Dialog wheel = dialog();
		// Dragging the project wheel by one item switches to the next project. The same phone then
		// finds no visitor there, which shows that matches are kept per project.
		dragWheel(wheel.findViewById(R.id.home_stair_wheel_project), 1);
		wheel.findViewById(R.id.home_stair_wheel_btn_confirm).performClick();
		assertEquals("滨江一号", text(validate, R.id.activity_customer_validate_txt_project));
		validate.findViewById(R.id.activity_customer_validate_btn_validate).performClick();
		// An empty result is reported only by a toast of the no_data string, and the list is left
		// with zero rows.
		AppHost.until(() -> validate.getString(R.string.no_data).equals(toast()));
		assertEquals(0, rows(list));
	}

	@Test
	public void newCustomerIsSavedWithFormFromDictionariesAndOpensItsInfo() throws Exception {
		final Activity form = fromCustomerTab(R.id.fragment_sale_customer_layout_new);
		assertTrue(form instanceof NewActivity);
		// The form fills the address, level, liking and type from dictionaries fetched after it
		// opens. Waiting on all four avoids reading a half-filled form.
		AppHost.until(() -> "售楼处".equals(text(form, R.id.activity_new_customer_txt_admit_address))
				&& !text(form, R.id.activity_new_customer_txt_level).isEmpty() && !text(form, R.id.activity_new_customer_txt_like).isEmpty()
				&& !text(form, R.id.activity_new_customer_txt_type).isEmpty());
		assertEquals("A级", text(form, R.id.activity_new_customer_txt_level));
		assertEquals("自住", text(form, R.id.activity_new_customer_txt_type));
		assertEquals("强烈", text(form, R.id.activity_new_customer_txt_like));
		assertEquals("来电", text(form, R.id.activity_new_customer_txt_visited_type));

		form.findViewById(R.id.activity_new_customer_btn_save).performClick();
		// Saving without a name is stopped with a toast, and no screen is followed.
		assertEquals("请输入客户姓名！", toast());
		type(form, R.id.activity_new_customer_edit_name, "韩梅");
		type(form, R.id.activity_new_customer_edit_phone, "13600000001");
		// Each add button appends an extra input row to its layout. Child 0 is therefore the first
		// extra phone row.
		form.findViewById(R.id.activity_new_customer_btn_add_phone).performClick();
		((TextView) ((android.view.ViewGroup) form.findViewById(R.id.activity_new_customer_layout_phone)).getChildAt(0)
				.findViewById(R.id.customer_commont_input_edit_key)).setText("13600000002");
		// a second contact with only a name: the first contact's name row stays blank
		form.findViewById(R.id.activity_new_customer_btn_add_name).performClick();
		// Two taps make two extra name rows. Only child 1 gets text, so child 0 is saved blank.
		form.findViewById(R.id.activity_new_customer_btn_add_name).performClick();
		((TextView) ((android.view.ViewGroup) form.findViewById(R.id.activity_new_customer_layout_name)).getChildAt(1)
				.findViewById(R.id.customer_commont_input_edit_key)).setText("韩雷");
		// an extra ID number may end in X
		form.findViewById(R.id.activity_new_customer_btn_add_idcard).performClick();
		TextView id = (TextView) ((android.view.ViewGroup) form.findViewById(R.id.activity_new_customer_layout_idcard)).getChildAt(0)
				.findViewById(R.id.customer_commont_input_edit_key);
		// Keys go through dispatchKeyEvent rather than setText, so the field's own input handling
		// applies. A shifted X after a digit is accepted, giving "1X".
		id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
		id.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X, 0, KeyEvent.META_SHIFT_ON));
		assertEquals("1X", id.getText().toString());
		form.findViewById(R.id.activity_new_customer_btn_save).performClick();
		// A successful save closes the form and opens the new customer's info screen.
		final Activity info = AppHost.follow(form);
		assertEquals("保存成功！", toast());
		assertTrue(info instanceof CustomerInfoActivity);
		AppHost.until(() -> "姓名：韩梅".equals(text(info, R.id.activity_customer_info_txt_name)));
		assertEquals("客户类型：自住", text(info, R.id.activity_customer_info_txt_customer_type));
		info.findViewById(R.id.btn_sms).performClick();
		// The SMS button starts an activity whose smsto URI carries the main phone, not the extra
		// one.
		assertEquals("smsto:13600000001", shadowOf(info).getNextStartedActivity().getDataString());

		// the customer is kept with the extra contact
		info.findViewById(R.id.activity_customer_info_layout_info).performClick();
		// The edit form loads the customer again, so the test waits until its phone field is
		// filled before reading the extra rows.
		final Activity edit = AppHost.follow(info);
		AppHost.until(() -> "13600000001".equals(text(edit, R.id.activity_new_customer_edit_phone)));
		View extra = ((android.view.ViewGroup) edit.findViewById(R.id.activity_new_customer_layout_phone)).getChildAt(0);
		assertEquals("13600000002", text(extra, R.id.customer_commont_input_edit_key));
		// each contact keeps its own rows: the name only contact stays second
		View second = ((android.view.ViewGroup) edit.findViewById(R.id.activity_new_customer_layout_name)).getChildAt(1);
		assertEquals("韩雷", text(second, R.id.customer_commont_input_edit_key));
	}

	/** A required questionnaire item left empty stops the save; answered, the customer is saved. */
	@Test
	public void visitorNeedsRequiredQuestionnaireBeforeSave() throws Exception {
		final Activity form = fromCustomerTab(R.id.fragment_sale_customer_layout_new);
		AppHost.until(() -> "售楼处".equals(text(form, R.id.activity_new_customer_txt_admit_address)));
		form.findViewById(R.id.activity_new_customer_txt_visited_type).performClick();
		Dialog wheel = dialog();
		// Dragging one item moves the visited type from the default (来电) to 来访.
		dragWheel(wheel.findViewById(R.id.home_stair_wheel_project), 1);
		wheel.findViewById(R.id.home_stair_wheel_btn_confirm).performClick();
		assertEquals("来访", text(form, R.id.activity_new_customer_txt_visited_type));
		// Gives the form time to handle the changed visited type before the save is tapped.
		AppHost.run(500);
		type(form, R.id.activity_new_customer_edit_name, "李雷");
		type(form, R.id.activity_new_customer_edit_phone, "13600000003");
		form.findViewById(R.id.activity_new_customer_btn_save).performClick();
		// With the visited type 来访, saving opens the questionnaire screen instead of the info
		// screen.
		Activity question = AppHost.follow(form);
		assertTrue(question instanceof QuestionActivity);
		// On this screen the title's validate button saves the answers. With a required item
		// unanswered it shows a toast and the screen stays open.
		question.findViewById(R.id.common_title_txt_validate).performClick();
		assertEquals("你有必填项！", toast());
		assertFalse(question.isFinishing());
		// Answering item 0 with option 0 saves from the dialog and leads to the info screen, whose
		// intent carries the saved customer under "customer_info".
		answer(question, 0, 0);
		Activity info = AppHost.follow(question);
		assertEquals("保存成功！", toast());
		assertEquals("13600000003", ((Customer) info.getIntent().getSerializableExtra("customer_info")).getCustomerPhone());
	}

	/** Opens item `item` of the questionnaire, ticks option `option` and saves from the dialog. */
	static void answer(Activity question, int item, int option) throws Exception {
		// Tapping the item opens a dialog holding a ViewPager. The 50 ms run lets the pager lay
		// out its first page, which is then read as child 0.
		tapItem(question.findViewById(R.id.activity_question_option), item);
		Dialog pages = dialog();
		ViewPager pager = (ViewPager) pages.findViewById(R.id.viewpager);
		AppHost.run(50);
		View page = pager.getChildAt(0);
		row(page.findViewById(R.id.customer_tv_maintain_investiga_grid_view), option).findViewById(R.id.investiga_cb).performClick();
		page.findViewById(R.id.customer_tv_maintain_investiga_btn_save).performClick();
	}

	static Activity list() throws Exception {
		// The list arrives from the server, so the helper returns only once at least one row is
		// shown.
		final Activity list = fromCustomerTab(R.id.fragment_sale_customer_layout_maintenance);
		assertTrue(list instanceof MaintenanceActivity);
		AppHost.until(() -> rows(list.findViewById(R.id.activity_customer_maintenance_lstView)) > 0);
		return list;
	}

	/** Searches the customer list by a key that matches one customer; returns the list. */
	static View searchOne(Activity list, String key) throws Exception {
		final View rows = list.findViewById(R.id.activity_customer_maintenance_lstView);
		type(list, R.id.activity_customer_maintenance_edit_key, key);
		list.findViewById(R.id.activity_customer_maintenance_btn_search).performClick();
		// searchOne expects exactly one match. A key matching several customers keeps this wait
		// from being met.
		AppHost.until(() -> rows(rows) == 1);
		return rows;
	}

	@Test
	public void listShowsTenThenTheRestOnPullUpAndSearchesByKey() throws Exception {
		final Activity list = list();
		final View rows = list.findViewById(R.id.activity_customer_maintenance_lstView);
		// The first page holds 10 rows. Pulling up from the end loads the rest, and a second pull
		// finds no more, shows a toast and leaves the count unchanged.
		assertEquals(10, rows(rows));
		pull(rows, false);
		AppHost.run(100);
		final int all = rows(rows);
		assertTrue(all > 10);
		pull(rows, false);
		AppHost.run(100);
		assertEquals("没有数据了！", toast());
		assertEquals(all, rows(rows));

		searchOne(list, "刘洋");
		// Tapping a row starts the info screen with the Customer under "customer_info". C01 is the
		// id expected for that name.
		row(rows, 0).performClick();
		Intent info = shadowOf(list).getNextStartedActivity();
		assertEquals("C01", ((Customer) info.getSerializableExtra("customer_info")).getCustomerId());
	}

	/** The date search keeps the customers whose visit date lies in the picked range. */
	@Test
	public void dateSearchKeepsVisitsInRange() throws Exception {
		final Activity list = list();
		final View rows = list.findViewById(R.id.activity_customer_maintenance_lstView);
		list.findViewById(R.id.activity_customer_maintenance_txt_time).performClick();
		Dialog range = dialog();
		range.findViewById(R.id.time_begin).performClick();
		// The range runs from two days back (pickDay -2) to yesterday (pickDay -1). Exactly two
		// customers fall in it, in the order asserted.
		pickDay(list, -2);
		range.findViewById(R.id.time_end).performClick();
		pickDay(list, -1);
		range.findViewById(R.id.tips_confirm_btn).performClick();
		AppHost.until(() -> rows(rows) == 2);
		assertEquals("刘洋", text(row(rows, 0), R.id.cell_customer_search_txt_name));
		assertEquals("陈静", text(row(rows, 1), R.id.cell_customer_search_txt_name));
	}

	@Test
	public void callerMarkedVisitedOneOrTicked() throws Exception {
		final Activity list = list();
		final View rows = list.findViewById(R.id.activity_customer_maintenance_lstView);
		// The key is one digit short of a full phone number, so it matches several customers. The
		// count is unknown beforehand, hence a fixed 300 ms wait instead of until.
		type(list, R.id.activity_customer_maintenance_edit_key, "1380000000");
		list.findViewById(R.id.activity_customer_maintenance_btn_search).performClick();
		AppHost.run(300);
		int callers = countCallers(rows);
		assertTrue(callers >= 2);
		View caller = firstCaller(rows);
		assertEquals(View.VISIBLE, caller.findViewById(R.id.cell_customer_search_btn_visit).getVisibility());
		// Marking one caller as visited through its row button drops the caller count by one once
		// the success toast appears.
		caller.findViewById(R.id.cell_customer_search_btn_visit).performClick();
		final int left = callers - 1;
		AppHost.until(() -> "操作成功！".equals(toast()) && countCallers(rows) == left);

		// tick the remaining callers and mark them together
		list.findViewById(R.id.activity_customer_maintenance_btn_batch).performClick();
		// The batch button with nothing ticked only shows a toast.
		assertEquals("至少选择一项进行操作！", toast());
		// Each pass builds a new row view and clicks its checkbox. The later batch still acts on
		// these ticks, so the tick is recorded outside the view built here.
		for (int i = 0; i < rows(rows); i++) {
			View row = row(rows, i);
			if ("来电".equals(text(row, R.id.cell_customer_search_txt_visited_type))) {
				row.findViewById(R.id.cell_customer_search_check_box).performClick();
			}
		}
		list.findViewById(R.id.activity_customer_maintenance_btn_batch).performClick();
		AppHost.until(() -> countCallers(rows) == 0);
	}

	/** A search the server refuses ends the pull and leaves the shown rows' buttons working. */
	@Test
	public void refusedSearchEndsThePullAndKeepsRowsUsable() throws Exception {
		final View rows = searchOne(list(), "何超");
		// Changing the stored password makes the next request fail with the server's username or
		// password error.
		passwordChangedOnServer();
		pull(rows, true);
		AppHost.until(() -> "用户名或密码错误".equals(toast()));
		AppHost.run(100);
		// After the refused reply the pull has ended, and the one row found before is still shown.
		assertFalse(((PullToRefreshBase<?>) rows).isRefreshing());
		assertEquals(1, rows(rows));
		// The toast is reset so that the next until waits for a new error from the visit button,
		// not the one already shown.
		ShadowToast.reset();
		row(rows, 0).findViewById(R.id.cell_customer_search_btn_visit).performClick();
		AppHost.until(() -> "用户名或密码错误".equals(toast()));
	}

	static View firstCaller(View rows) {
		for (int i = 0; i < rows(rows); i++) {
			if ("来电".equals(text(row(rows, i), R.id.cell_customer_search_txt_visited_type))) {
				return row(rows, i);
			}
		}
		// Gives null when no row reads 来电. The caller test first asserts at least two callers
		// before using the result.
		return null;
	}

	static int countCallers(View rows) {
		int callers = 0;
		for (int i = 0; i < rows(rows); i++) {
			// Counts rows whose visited type reads 来电, building each row again from the adapter.
			callers += "来电".equals(text(row(rows, i), R.id.cell_customer_search_txt_visited_type)) ? 1 : 0;
		}
		return callers;
	}

	@Test
	public void infoShowsDetailsEditsAndAnswersQuestionnaire() throws Exception {
		Activity list = list();
		row(searchOne(list, "刘洋"), 0).performClick();
		final Activity info = AppHost.follow(list);
		AppHost.until(() -> "姓名：刘洋".equals(text(info, R.id.activity_customer_info_txt_name)));
		assertEquals("首接类型：来访", text(info, R.id.activity_customer_info_txt_visited_type));
		assertEquals("意向程度：强烈", text(info, R.id.activity_customer_info_txt_like));
		assertEquals("购房状态：已认购", text(info, R.id.activity_customer_info_txt_house_type));
		info.findViewById(R.id.btn_phone).performClick();
		// The phone button asks for confirmation in a dialog first, and only the confirm tap
		// starts the tel: activity.
		dialog().findViewById(R.id.tips_confirm_btn).performClick();
		assertEquals("tel:13800000001", shadowOf(info).getNextStartedActivity().getDataString());

		info.findViewById(R.id.activity_customer_info_layout_info).performClick();
		final Activity edit = AppHost.follow(info);
		AppHost.until(() -> "和平路1号".equals(text(edit, R.id.activity_new_customer_edit_address)));
		assertEquals("刘洋", text(edit, R.id.activity_new_customer_edit_name));
		type(edit, R.id.activity_new_customer_edit_comment, "想要南向");
		edit.findViewById(R.id.activity_new_customer_btn_save).performClick();
		// Saving the edit form returns to the info screen.
		AppHost.follow(edit);
		assertEquals("保存成功！", toast());

		info.findViewById(R.id.activity_customer_info_layout_question).performClick();
		Activity question = AppHost.follow(info);
		tapItem(question.findViewById(R.id.activity_question_option), 0);
		AppHost.run(50);
		View page = ((ViewPager) dialog().findViewById(R.id.viewpager)).getChildAt(0);
		View grid = page.findViewById(R.id.customer_tv_maintain_investiga_grid_view);
		// the earlier answer (网络) is marked
		assertTrue(((android.widget.CheckBox) row(grid, 1).findViewById(R.id.investiga_cb)).isChecked());
		// its row, reused for an option not chosen, leaves the earlier answer chosen
		adapter(grid).getView(0, row(grid, 1), list(grid));
		// Checked state is kept on the Option objects, so it is read from the adapter's data
		// rather than from a view.
		assertTrue(((com.oblania.sdk.model.Option) ((com.velnono.app.view.adapter.ListViewAdapter<?>) adapter(grid)).getData().get(1)).isChecked());
		// Ticking option 0 as well and saving returns from the questionnaire with a success toast.
		row(grid, 0).findViewById(R.id.investiga_cb).performClick();
		page.findViewById(R.id.customer_tv_maintain_investiga_btn_save).performClick();
		AppHost.follow(question);
		assertEquals("保存成功！", toast());

		info.findViewById(R.id.activity_customer_info_layout_info).performClick();
		final Activity again = AppHost.follow(info);
		// Reopening the edit form shows the comment typed earlier, which proves the edit was
		// stored.
		AppHost.until(() -> "想要南向".equals(text(again, R.id.activity_new_customer_edit_comment)));
	}
}
