/*
 * Checks the house price calculator reached from a customer's info screen. priceOf101 walks the
 * customer list, info, house kinds and the unit wheel to the price screen and checks its area,
 * unit price and total. payBy and loan set the payment type and loan terms through wheel dialogs.
 * The calc button then opens the detail screen, whose figures are compared with values worked out
 * here, using instalment for equal monthly payments.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velnono.app.activiy.sale.customer.DetailPriceActivity;
import com.velnono.app.activiy.sale.customer.HouseActivity;
import com.velnono.app.activiy.sale.customer.SelfPriceActivity;
import com.velnono.app.android.R;
import com.velnono.start.AppHost;

import org.junit.Test;

/** House and price, from a customer's info screen. */
public class HousePriceTest extends AppTest {

	/** The price screen of house 1-101 (两室两厅), reached from 刘洋's info screen. */
	static Activity priceOf101() throws Exception {
		// Reuses the customer list and search helpers to reach the info screen of the only match.
		Activity list = CustomersTest.list();
		row(CustomersTest.searchOne(list, "刘洋"), 0).performClick();
		Activity info = AppHost.follow(list);
		info.findViewById(R.id.activity_customer_info_layout_calc).performClick();
		final Activity houses = AppHost.follow(info);
		assertTrue(houses instanceof HouseActivity);
		// Exactly two house kinds are expected, and the first, 两室两厅, is tapped.
		AppHost.until(() -> rows(houses.findViewById(R.id.activity_self_price_grid_house)) == 2);
		assertEquals("两室两厅", text(row(houses.findViewById(R.id.activity_self_price_grid_house), 0), R.id.cell_house_kind_name));
		tapItem(houses.findViewById(R.id.activity_self_price_grid_house), 0);
		// The unit wheel dialog is built after the tap, so the helper waits for its confirm
		// button. Confirming the default choice opens the price screen.
		AppHost.until(() -> dialog().findViewById(R.id.home_stair_wheel_btn_confirm) != null);
		dialog().findViewById(R.id.home_stair_wheel_btn_confirm).performClick();
		final Activity price = AppHost.follow(houses);
		assertTrue(price instanceof SelfPriceActivity);
		// The total is area times unit price: 89.5 × 15000 = 1342500.
		AppHost.until(() -> "房屋总价：1342500".equals(text(price, R.id.activity_self_price_txt_total))
				&& "一次性付款".equals(text(price, R.id.activity_self_price_txt_paytype)));
		assertEquals("销售面积：89.5", text(price, R.id.activity_self_price_txt_all_area));
		assertEquals("房屋单价：15000", text(price, R.id.activity_self_price_txt_price));
		return price;
	}

	/** Picks the payment type that lies `steps` below the first on the wheel. */
	static void payBy(Activity price, int steps) {
		price.findViewById(R.id.activity_self_price_txt_paytype).performClick();
		Dialog wheel = dialog();
		dragWheel(wheel.findViewById(R.id.home_stair_wheel_project), steps);
		wheel.findViewById(R.id.home_stair_wheel_btn_confirm).performClick();
	}

	/** Types a loan's amount and picks its term `steps` below the first. */
	static void loan(final Activity price, int amountId, int yearId, String amount, int steps) throws Exception {
		((EditText) price.findViewById(amountId)).setText(amount);
		price.findViewById(yearId).performClick();
		// dialog() returns the latest dialog, which may still be the payment wheel, so the helper
		// waits until the term wheel is present and showing.
		AppHost.until(() -> dialog().findViewById(R.id.home_stair_wheel_project) != null && dialog().isShowing());
		Dialog wheel = dialog();
		dragWheel(wheel.findViewById(R.id.home_stair_wheel_project), steps);
		wheel.findViewById(R.id.home_stair_wheel_btn_confirm).performClick();
	}

	static double instalment(double amount, double annual, int months) {
		// r is the monthly rate from an annual percent, so 4.9 gives 4.9 / 1200 ≈ 0.0040833. The
		// result is amount · r · (1+r)^n / ((1+r)^n − 1).
		double r = annual / 1200, grow = Math.pow(1 + r, months);
		return amount * r * grow / (grow - 1);
	}

	@Test
	public void bankLoanScheduleComesFromTheServer() throws Exception {
		Activity price = priceOf101();
		// One step below the first type gives 商业贷款.
		payBy(price, 1);
		assertEquals("商业贷款", text(price, R.id.activity_self_price_txt_paytype));
		loan(price, R.id.activity_self_price_edit_bank_price, R.id.activity_self_price_txt_bank_year, "900000", 1);
		// One step on the term wheel gives 20 years, and the rate defaults to 4.9.
		assertEquals("20", text(price, R.id.activity_self_price_txt_bank_year));
		assertEquals("4.9", text(price, R.id.activity_self_price_txt_bank_rate));
		price.findViewById(R.id.activity_self_price_rb_calc).performClick();
		final Activity detail = AppHost.follow(price);
		assertTrue(detail instanceof DetailPriceActivity);
		// 20 years × 12 gives 240 months.
		AppHost.until(() -> "240".equals(text(detail, R.id.activity_detail_price_txt_time)));
		String monthly = String.format("%.2f", instalment(900000, 4.9, 240));
		assertEquals(monthly, text(detail, R.id.activity_detail_price_txt_month_price));
		assertEquals(monthly, text(detail, R.id.activity_detail_price_txt_avg_price));
		// The down payment is the total less the loan: 1342500 − 900000 = 442500.
		assertEquals("442500.00", text(detail, R.id.activity_detail_price_txt_first));
		assertEquals("900000.00", text(detail, R.id.activity_detail_price_txt_total_loans));
		View bank = detail.findViewById(R.id.activity_detail_price_bank_lst_view);
		assertEquals(240, rows(bank));
		assertEquals("0.0", text(row(bank, 239), R.id.dpr_4));
	}

	@Test
	public void oneOffPriceIsTotalTimesDiscountOnThePhone() throws Exception {
		Activity price = priceOf101();
		((EditText) price.findViewById(R.id.activity_self_price_edit_one_discount)).setText("98");
		price.findViewById(R.id.activity_self_price_rb_calc).performClick();
		Activity detail = AppHost.follow(price);
		// Total and price are shown in units of 10000, so 1342500 becomes 134.25. A discount of 98
		// gives 134.25 × 0.98 = 131.565, and no wait is needed.
		assertEquals("134.25", text(detail, R.id.activity_detail_price_txt_total));
		assertEquals("98", text(detail, R.id.activity_detail_price_txt_discount));
		assertEquals("131.565", text(detail, R.id.activity_detail_price_txt_price));
	}

	@Test
	public void combinedLoanGivesBankAndFundTables() throws Exception {
		Activity price = priceOf101();
		payBy(price, 3);
		assertEquals("组合贷款", text(price, R.id.activity_self_price_txt_paytype));
		price.findViewById(R.id.activity_self_price_bank_interest_2).performClick();
		// Zero steps keeps the first term, which gives 120 monthly rows for the bank loan.
		loan(price, R.id.activity_self_price_edit_bank_price, R.id.activity_self_price_txt_bank_year, "600000", 0);
		price.findViewById(R.id.activity_self_price_public_interest_2).performClick();
		loan(price, R.id.activity_self_price_edit_public_price, R.id.activity_self_price_txt_public_year, "300000", 2);
		// Two steps give 30 years, so 360 months, the longer term and the one shown as the time.
		assertEquals("30", text(price, R.id.activity_self_price_txt_public_year));
		price.findViewById(R.id.activity_self_price_rb_calc).performClick();
		final Activity detail = AppHost.follow(price);
		AppHost.until(() -> "360".equals(text(detail, R.id.activity_detail_price_txt_time)));
		assertEquals("300000.00", text(detail, R.id.activity_detail_price_txt_public_price));
		assertEquals("600000.00", text(detail, R.id.activity_detail_price_txt_business_price));
		// equal principal for both: the first month repays 1/n of each and a month's interest
		double first = 600000 / 120.0 + 600000 * 4.9 / 1200 + 300000 / 360.0 + 300000 * 3.25 / 1200;
		// With the numbers above: 5000 + 2450 + 833.33 + 812.5 = 9095.83.
		assertEquals(String.format("%.2f", first), text(detail, R.id.activity_detail_price_txt_month_price));
		assertEquals(120, rows(detail.findViewById(R.id.activity_detail_price_bank_lst_view)));
		assertEquals(360, rows(detail.findViewById(R.id.activity_detail_price_public_lst_view)));
		// The public radio shows the fund table and hides the bank one.
		detail.findViewById(R.id.activity_deltail_price_rb_public).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_detail_price_layout_public).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.activity_detail_price_layout_bank).getVisibility());
	}
}
