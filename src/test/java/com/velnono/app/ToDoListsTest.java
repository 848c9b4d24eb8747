package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.oblania.sdk.model.Customer;
import com.oblania.sdk.model.SignCustomer;
import com.velnono.app.activiy.sale.CustomerBirthActivity;
import com.velnono.app.activiy.sale.ExpireActivity;
import com.velnono.app.activiy.sale.HomeTrackActivity;
import com.velnono.app.activiy.sale.SigningOverdueActivity;
import com.velnono.app.activiy.sale.WaitActivity;
import com.velnono.app.activiy.sale.track.TrackDetailActivity;
import com.velnono.app.android.R;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.start.AppHost;

import org.junit.Test;

/** The to-do lists behind the home's to-do block. */
public class ToDoListsTest extends AppTest {

	/** The to-do screen, opened from the home's to-do block. */
	static Activity toDo() throws Exception {
		final Activity main = logIn("sale01", "123456");
		// The block is tapped only after its count leaves zero, so the to-do screen opens on
		// loaded data.
		AppHost.until(() -> !"0".equals(text(main, R.id.fragment_sale_home_txt_wait_value)));
		main.findViewById(R.id.fragment_sale_home_layer_wait).performClick();
		return AppHost.follow(main);
	}

	/** Opens row i of the to-do screen and waits for its list to hold as many rows as the count. */
	static Activity open(final Activity wait, int i, Class<?> screen, final int list) throws Exception {
		// The count is read before tapping because the opened screen does not show it; a row
		// showing 3 lets the wait below pass only at three list rows.
		final int count = Integer.parseInt(text(row(wait.findViewById(R.id.activity_wait_lsView), i), R.id.cell_wait_txt_count));
		tapItem(wait.findViewById(R.id.activity_wait_lsView), i);
		final Activity opened = AppHost.follow(wait);
		assertEquals(screen, opened.getClass());
		AppHost.until(() -> rows(opened.findViewById(list)) == count);
		return opened;
	}

	@Test
	public void eachCountOpensItsListWithAsManyRows() throws Exception {
		Activity wait = toDo();
		assertTrue(wait instanceof WaitActivity);
		// Five rows, one per to-do kind, opened below by positions 0 to 4.
		assertEquals(5, rows(wait.findViewById(R.id.activity_wait_lsView)));
		assertTrue(text(wait, R.id.activity_wait_txt_count).startsWith("待办事项合计："));

		Activity birthdays = open(wait, 0, CustomerBirthActivity.class, R.id.activity_customer_birth_lsView);
		View list = birthdays.findViewById(R.id.activity_customer_birth_lsView);
		// Check-all ticks every row, shows each row's check box, and turns its own label to the
		// cancel text.
		birthdays.findViewById(R.id.activity_customer_birth_txt_check_all).performClick();
		assertEquals("取消", text(birthdays, R.id.activity_customer_birth_txt_check_all));
		View first = row(list, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.cell_birth_image_check_box).getVisibility());
		first.findViewById(R.id.cell_birth_image_check_box).performClick(); // untick the first
		// After one row is unticked, the SMS intent must address all the others: recipients are
		// comma-separated in the smsto part, so n rows give n - 1 numbers.
		birthdays.findViewById(R.id.activity_customer_birth_txt_sms_all).performClick();
		Intent sms = shadowOf(birthdays).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		String to = sms.getData().getSchemeSpecificPart();
		assertEquals(rows(list) - 1, to.split(",").length);
		assertTrue(to.startsWith("1380000"));

		Activity follow = open(wait, 1, HomeTrackActivity.class, R.id.activity_home_track_lsView);
		View plan = row(follow.findViewById(R.id.activity_home_track_lsView), 0);
		assertEquals("姓名：刘洋", text(plan, R.id.cell_home_track_txt_name));
		plan.performClick();
		Intent detail = shadowOf(follow).getNextStartedActivity();
		assertEquals(TrackDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The tapped plan row hands its Customer to the detail screen as the customer_info extra.
		assertEquals("C01", ((Customer) detail.getSerializableExtra("customer_info")).getCustomerId());

		// Rows 3 and 4 both open ExpireActivity, and only the title tells the two lists apart.
		Activity due = open(wait, 3, ExpireActivity.class, R.id.activity_expire_lsView);
		assertEquals("到期未付款", text(due, R.id.common_title_txt_title));
		Activity soon = open(wait, 4, ExpireActivity.class, R.id.activity_expire_lsView);
		assertEquals("即将到期", text(soon, R.id.common_title_txt_title));
		View payment = row(soon.findViewById(R.id.activity_expire_lsView), 0);
		assertEquals("按揭款", text(payment, R.id.cell_expire_txt_money));
		assertEquals("1438000元", text(payment, R.id.cell_expire_txt_price));
		// a refresh keeps the checked tab's list: all of them, the contacted one too
		((RadioButton) soon.findViewById(R.id.activity_expire_rb_all)).setChecked(true);
		pull(soon.findViewById(R.id.activity_expire_lsView), true);
		// run(500) lets the refresh finish before the all-tab rows are counted.
		AppHost.run(500);
		assertEquals(2, rows(soon.findViewById(R.id.activity_expire_lsView)));
	}

	@Test
	public void contactedRowMovesBetweenTheTabs() throws Exception {
		Activity wait = toDo();
		final Activity overdue = open(wait, 2, SigningOverdueActivity.class, R.id.activity_signing_overdue_lsView);
		final View list = overdue.findViewById(R.id.activity_signing_overdue_lsView);
		// Count on the tab shown first, taken before any contract is marked contacted.
		final int notContacted = rows(list);
		View first = row(list, 0);
		String name = text(first, R.id.cell_sign_overdue_txt_name);
		assertEquals(View.VISIBLE, first.findViewById(R.id.cell_sign_overdue_btn_contact).getVisibility());
		first.findViewById(R.id.cell_sign_overdue_btn_contact).performClick();
		// Contacting removes the row from this tab, so the count drops by one once the change is
		// applied.
		AppHost.until(() -> rows(list) == notContacted - 1);
		((RadioButton) overdue.findViewById(R.id.activity_signing_overdue_rb_contacted)).setChecked(true);
		// found is OR-ed over all rows, so the contacted name may sit at any position, while every
		// row on this tab must show the contacted mark.
		boolean found = false;
		for (int i = 0; i < rows(list); i++) {
			View contacted = row(list, i);
			found |= name.equals(text(contacted, R.id.cell_sign_overdue_txt_name));
			assertEquals(View.VISIBLE, contacted.findViewById(R.id.cell_sign_overdue_yilianxi).getVisibility());
		}
		assertTrue(found);
		// the server keeps it: a fresh list, on the tab still checked, shows the contract contacted
		final int contacted = rows(list);
		pull(list, true);
		AppHost.run(500);
		assertEquals(contacted, rows(list));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cell_sign_overdue_yilianxi).getVisibility());
		((RadioButton) overdue.findViewById(R.id.activity_signing_overdue_rb_not_contacted)).setChecked(true);
		// Switching back shows the not-contacted list one row shorter, with no further wait.
		assertEquals(notContacted - 1, rows(list));
	}

	@Test
	public void callFromRowAsksThenDials() throws Exception {
		Activity wait = toDo();
		Activity due = open(wait, 4, ExpireActivity.class, R.id.activity_expire_lsView);
		View row = row(due.findViewById(R.id.activity_expire_lsView), 0);
		// The expected number is taken from the adapter's first item, so the assertions follow
		// whatever data the list holds.
		SignCustomer shown = (SignCustomer) ((ListViewAdapter<?>) adapter(due.findViewById(R.id.activity_expire_lsView))).getData().get(0);
		// The phone button asks first and starts ACTION_CALL only after confirming, while the SMS
		// button starts its smsto intent straight away.
		row.findViewById(R.id.btn_phone).performClick();
		assertEquals("是否确认拨打？", dialogMessage());
		dialog().findViewById(R.id.tips_confirm_btn).performClick();
		Intent call = shadowOf(AppHost.app()).getNextStartedActivity();
		assertNotNull(call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + shown.getMobile(), call.getDataString());
		row.findViewById(R.id.btn_sms).performClick();
		assertEquals("smsto:" + shown.getMobile(), shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
	}
}
