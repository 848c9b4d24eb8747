/*
 * Hosts the manager panel: five tabs, each backed by a fragment, with a radio button to switch
 * between them. The customer, sale and money tabs get web-page URLs built from the login project
 * host plus the encoded username and password. A click hides the fragment at currentIndex and
 * shows the one at the chosen index, so the order of fragmentList is what ties buttons to pages.
 * bindEvent also starts a background update check, and a non-blank result opens an update dialog.
 * The back key asks for confirmation before finishing.
 */
package com.velnono.app.activiy.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.activiy.sale.SaleMainActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.fragment.ToolFragment;
import com.velnono.app.fragment.manager.ManagerCustomerFragment;
import com.velnono.app.fragment.manager.ManagerHomeFragment;
import com.velnono.app.fragment.manager.ManagerMoneyFragment;
import com.velnono.app.fragment.manager.ManagerSaleFragment;
import com.velnono.app.utils.Constants;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.utils.ViewUtils;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.TipsCustomDialog;
import com.velnono.app.view.utils.ToastUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CheckUpdateRequest;
import com.oblania.sdk.api.response.CheckUpdateResponse;
import com.oblania.sdk.model.Version;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 店长、经理和副店长面板
 */

public class ManagerMainActivity extends BaseActivity {

	private RadioButton rbHome;
	private RadioButton rbCustomer;
	private RadioButton rbSale;
	private RadioButton rbMoney;
	private RadioButton rbTool;
	/**
	 * Holds home, customer, sale, money and tool in that order; the indices 0 to 4 set in onClick
	 * must match it.
	 */
	private List<Fragment> fragmentList;
	/**
	 * index is the tab picked by the latest click and currentIndex is the fragment on screen. Both
	 * start at 0, which matches the home fragment that initView shows.
	 */
	private int index, currentIndex;

	/**
	 * Read only by the handler below; while it is null, the handler shows nothing.
	 */
	private Version newVersion = null;

	@Override
	protected int layout() {

		return R.layout.activity_manager_main;
	}

	@Override
	protected void initView() {

		// encoded, as they go into the pages' query strings
		String username = Uri.encode(GlobalApplication.preference.getUsername());
		String password = Uri.encode(GlobalApplication.preference.getPassword());

		rbHome = (RadioButton) findViewById(R.id.activity_manager_main_rb_home);
		rbCustomer = (RadioButton) findViewById(R.id.activity_manager_main_rb_customer);
		rbSale = (RadioButton) findViewById(R.id.activity_manager_main_rb_sale);
		rbMoney = (RadioButton) findViewById(R.id.activity_manager_main_rb_money);
		rbTool = (RadioButton) findViewById(R.id.activity_manager_main_rb_tool);

		fragmentList = new ArrayList<>();
		ManagerHomeFragment homeFragment = new ManagerHomeFragment();

		ManagerCustomerFragment customerFragment = new ManagerCustomerFragment();
		Bundle customerArgs = new Bundle();
		customerArgs.putString(Constants.Bundle.URL,
				"http://" + GlobalApplication.preference.getLoginProject()
						+ "/HWT.WEB/manager/customer.aspx?" + "UserName="
						+ username + "&UserPwd=" + password);
		customerFragment.setArguments(customerArgs);

		ManagerSaleFragment saleFragment = new ManagerSaleFragment();
		Bundle saleArgs = new Bundle();
		saleArgs.putString(Constants.Bundle.URL,
				"http://" + GlobalApplication.preference.getLoginProject()
						+ "/HWT.WEB/manager/sale_stat.aspx?" + "UserName="
						+ username + "&UserPwd=" + password);
		saleFragment.setArguments(saleArgs);

		ManagerMoneyFragment moneyFragment = new ManagerMoneyFragment();
		Bundle moneyArgs = new Bundle();
		moneyArgs.putString(Constants.Bundle.URL, "http://"
				+ GlobalApplication.preference.getLoginProject()
				+ "/HWT.WEB/manager/kuanxiang.aspx?" + "UserName=" + username
				+ "&UserPwd=" + password);
		moneyFragment.setArguments(moneyArgs);

		// The home and tool fragments get no URL arguments.
		ToolFragment toolFragment = new ToolFragment();

		fragmentList.add(homeFragment);
		fragmentList.add(customerFragment);
		fragmentList.add(saleFragment);
		fragmentList.add(moneyFragment);
		fragmentList.add(toolFragment);

		// Highlights the home tab at start so the tab bar agrees with the fragment shown and with
		// currentIndex 0.
		rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.tab_1_ted), null, null);
		rbHome.setTextColor(getResources().getColor(R.color.tab_selected));

		showFragment(homeFragment);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {

		rbHome.setOnClickListener(this);
		rbCustomer.setOnClickListener(this);
		rbSale.setOnClickListener(this);
		rbMoney.setOnClickListener(this);
		rbTool.setOnClickListener(this);

		// Runs after the listeners are set; the boolean it returns is ignored here.
		checkVersion();
	}

	private boolean checkVersion() {

		// Sends the installed version to the update server from preferences, not to the login
		// project host.
		final String version = ViewUtils.getVersion(this);

		CheckUpdateRequest request = new CheckUpdateRequest();
		request.setVersion(version);

		Request.executeThread(request, GlobalApplication.preference.getUpdateServer(),
				new Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {

						CheckUpdateResponse resp = (CheckUpdateResponse) response;

						// A non-blank result is taken as the download URL and triggers the prompt;
						// a blank result means no update, and nothing is shown.
						String data = resp.getResultData();

						if (StringUtils.isNotBlank(data)) {

							Version newVersion = new Version();

							String message = response.getMessage();

							// The message is URL-decoded as UTF-8 into the description. If
							// decoding throws, the stack trace is printed, the description stays
							// unset, and the dialog is still shown.
							if (StringUtils.isNotBlank(message)) {
								try {
									newVersion.setDesc(URLDecoder.decode(
											message, "UTF-8"));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							// The name is the installed version string captured above, not a value
							// from the response.
							newVersion.setName(version);
							newVersion.setUrl(data);

							Intent intent = new Intent();
							intent.putExtra("version", newVersion);

							// A null flag counts as not deprecated; only true passes true to
							// showUpdateVersion to force the update.
							Boolean isdeprecated = newVersion.getIsDeprecated();
							if (isdeprecated != null && isdeprecated) {
								// 强制更新
								ViewUtils.showUpdateVersion(
										ManagerMainActivity.this, intent, true);

							} else {
								// 普通更新
								ViewUtils.showUpdateVersion(
										ManagerMainActivity.this, intent, false);
							}
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(T response) {

						// Failures only toast the server message; onEnd is empty because this
						// check shows no progress UI.
						ToastUtils.show(ManagerMainActivity.this, response.getMessage());
					}

					@Override
					public void onEnd() {

					}

				});

		return false;
	};

	@Override
	public void onClick(View v) {

		// Resets all five tabs to their normal icon and color first, so each case below
		// re-highlights only the tapped button.
		clearSelect();

		int id = v.getId();

		switch (id) {

		case R.id.activity_manager_main_rb_home:
			rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.tab_1_ted), null, null);
			rbHome.setTextColor(getResources().getColor(R.color.tab_selected));
			index = 0;
			break;

		case R.id.activity_manager_main_rb_customer:

			rbCustomer.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.tab_2_ted), null,
					null);
			rbCustomer.setTextColor(getResources()
					.getColor(R.color.tab_selected));

			index = 1;
			break;
		case R.id.activity_manager_main_rb_sale:
			rbSale.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.tab_sale_ted), null, null);
			rbSale.setTextColor(getResources().getColor(R.color.tab_selected));

			index = 2;
			break;
		case R.id.activity_manager_main_rb_money:
			rbMoney.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.tab_money_ted), null,
					null);
			rbMoney.setTextColor(getResources()
					.getColor(R.color.tab_selected));

			index = 3;
			break;
		case R.id.activity_manager_main_rb_tool:
			rbTool.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.tab_4_ted), null, null);
			rbTool.setTextColor(getResources().getColor(R.color.tab_selected));

			index = 4;
			break;

		}

		// Tapping the active tab only restyles it. A view id outside the five cases leaves index
		// equal to currentIndex, so every tab ends up unhighlighted and the fragments stay as they
		// are.
		if (currentIndex != index) {
			hideFragment(fragmentList.get(currentIndex));
			showFragment(fragmentList.get(index));
			currentIndex = index;
		}
	}

	/**
	 * Each tab has its own normal drawable; keep this in step with the selected drawables used in
	 * onClick.
	 */
	private void clearSelect() {

		rbHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.tab_1), null, null);
		rbHome.setTextColor(getResources().getColor(R.color.tab_normal));

		rbCustomer.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.tab_2), null, null);
		rbCustomer.setTextColor(getResources().getColor(R.color.tab_normal));

		rbSale.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.tab_sale_normal), null, null);
		rbSale.setTextColor(getResources().getColor(R.color.tab_normal));

		rbMoney.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.tab_money_normal), null, null);
		rbMoney.setTextColor(getResources().getColor(R.color.tab_normal));

		rbTool.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.tab_4), null, null);
		rbTool.setTextColor(getResources().getColor(R.color.tab_normal));
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SaleMainActivity.VALIDATA:
				System.out.println(newVersion);
				if (newVersion != null) {
					Intent intent = new Intent();
					intent.putExtra("version", newVersion);
					
					Boolean isdeprecated = newVersion.getIsDeprecated();
					if (isdeprecated != null && isdeprecated) {
						// 强制更新
						ViewUtils.showUpdateVersion(ManagerMainActivity.this,
								intent, true);
					} else {
						// 普通更新
						ViewUtils.showUpdateVersion(ManagerMainActivity.this,
								intent, false);
					}
				}
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Every back press builds and shows a new dialog; only the confirm button finishes the
			// activity, and any other click leaves it open.
			TipsCustomDialog exitDialog = new TipsCustomDialog(this,
					"确定退出吗?", new TipItemClick() {

						@Override
						public void TipClick(View view) {

							if (view.getId() == R.id.tips_confirm_btn) {
								ManagerMainActivity.this.finish();
							}
						}
					});

			exitDialog.show();
			// 由确认对话框决定是否退出
			return true;

		default:
			break;
		}

		// Keys other than back get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
