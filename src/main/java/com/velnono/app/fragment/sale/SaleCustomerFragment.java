/*
 * Shows the customer section of the sales area and sends taps on it to one of three activities.
 * initView sets the bar title, looks up views through the host activity rather than the fragment's
 * own view, and makes the validate text in the shared title bar visible. initData then registers
 * this fragment as the click listener for all three views. onClick chooses the target activity by
 * view id and then passes the click on to the base class.
 */
package com.velnono.app.fragment.sale;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnono.app.activiy.sale.customer.MaintenanceActivity;
import com.velnono.app.activiy.sale.customer.NewActivity;
import com.velnono.app.activiy.sale.customer.ValidateActivity;
import com.velnono.app.android.R;
import com.velnono.app.fragment.BaseFragment;
import com.velnono.app.view.utils.ViewUtils;

public class SaleCustomerFragment extends BaseFragment implements
		View.OnClickListener {

	// *****************************************
	// 变量
	// *****************************************
	private FragmentActivity activity;
	private LinearLayout layoutNew;
	private LinearLayout layoutMaintenance;
	private TextView txtValidate;

	// *****************************************
	// 初始化UI
	// *****************************************

	@Override
	protected int layout() {
		return R.layout.fragment_sale_customer;
	}

	@Override
	protected void initView() {
		activity = getActivity();
		ViewUtils.setBarTitle(activity, getResources().getString(
				R.string.activity_sale_main_customer));

		// The validate text belongs to the activity's title bar rather than this fragment's
		// layout, so the fragment makes it visible itself when it is set up.
		txtValidate = (TextView) activity
				.findViewById(R.id.common_title_txt_validate);
		txtValidate.setVisibility(View.VISIBLE);

		layoutNew = (LinearLayout) activity
				.findViewById(R.id.fragment_sale_customer_layout_new);
		layoutMaintenance = (LinearLayout) activity
				.findViewById(R.id.fragment_sale_customer_layout_maintenance);

	}

	// *****************************************
	// 初始化事件
	// *****************************************

	@Override
	protected void initData() {
		txtValidate.setOnClickListener(this);
		layoutNew.setOnClickListener(this);
		layoutMaintenance.setOnClickListener(this);
	}

	@Override
	protected void bindEvent() {

	}

	// *****************************************
	// 事件监听
	// *****************************************
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 访客验证
		case R.id.common_title_txt_validate:
			startActivity(activity, ValidateActivity.class, false);
			break;

		// 新增客户
		case R.id.fragment_sale_customer_layout_new:
			startActivity(activity, NewActivity.class, false);
			break;

		// 客户维护
		case R.id.fragment_sale_customer_layout_maintenance:
			startActivity(activity, MaintenanceActivity.class, false);
			break;

		default:
			break;
		}

		// The base class receives every click after the switch, including ids that none of the
		// cases above match.
		super.onClick(v);
	}

}
