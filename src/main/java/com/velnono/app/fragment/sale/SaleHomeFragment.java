/*
 * Shows a sales home screen with five blocks: a pending block, three blocks (customer, money,
 * trade) that each have their own date range and a list of child rows that can be expanded, and a
 * plan-versus-real block. initData reads the stored user, makes the first project the current one,
 * sets the three block ranges to the current week, builds the date dialogs and loads every block.
 * Each block loads through its own request, sent with its range, the current project and the
 * stored credentials, and its callback fills only that block's views. A single range dialog and a
 * single date picker are shared by all three ranged blocks; posClick and isBegin record which
 * block and which field an edit belongs to. Choosing a project in the wheel dialog stores it,
 * resets the ranges to the current week and reloads everything.
 */
package com.velnono.app.fragment.sale;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velnono.app.activity.LoginActivity;
import com.velnono.app.activiy.sale.WaitActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.fragment.BaseFragment;
import com.velnono.app.utils.DateUtils;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.PushTools;
import com.velnono.app.view.TimeSlectedDialog;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.TipsCustomDialog;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.view.wheel.HomeStairWheel;
import com.velnono.view.wheel.ScreenInfo;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.SaleHomeGetRequest;
import com.oblania.sdk.api.response.SaleHomeGetResponse;
import com.oblania.sdk.model.Project;
import com.oblania.sdk.model.SaleHome;
import com.oblania.sdk.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mirko.android.datetimepicker.date.DatePickerDialog;

/**
 * initData writes to views that initView looks up, and bindEvent sets listeners on them, so both
 * depend on initView having run first; onClick here also receives the clicks of the project wheel
 * dialog.
 */
public class SaleHomeFragment extends BaseFragment {

	/**
	 * Values for posClick. They say which block's date range the shared range dialog edits.
	 */
	private static final int POS_CUSTOMER = 0;
	private static final int POS_MONEY = 1;
	private static final int POS_TRADE = 2;

	/**
	 * Views are looked up in initView and stay null until then.
	 */
	private TextView txtProject = null;
	private TextView txtUserName = null;
	private ImageButton btnProject = null;
	private ImageButton btnLogout = null;
	/**
	 * A new wheel is built each time showChangeStair runs, and confirmStair reads the choice from
	 * it, so it is null until the picker has been opened once.
	 */
	private HomeStairWheel homeStairWheel = null;
	private View stairView = null;
	/**
	 * Kept so that a picker dialog still showing can be dismissed before a new one is built, and
	 * so confirm or cancel can close it.
	 */
	private Dialog stairDialog = null;
	/**
	 * Set from getActivity() in initView; every view lookup, dialog and toast here goes through
	 * it.
	 */
	private FragmentActivity activity = null;

	/**
	 * One picker serves both fields of the range dialog; isBegin says which field its result goes
	 * to.
	 */
	private DatePickerDialog datePickerDialog = null;

	/**
	 * Name and value pairs for the four summary blocks, each filled from the first item of that
	 * block's response.
	 */
	private TextView txtWaitName = null;
	private TextView txtWaitValue = null;
	private TextView txtCustomerName = null;
	private TextView txtCustomerValue = null;
	private TextView txtMoneyName = null;
	private TextView txtMoneyValue = null;
	private TextView txtTradeName = null;
	private TextView txtTradeValue = null;

	/**
	 * Filled by getPlanData only when its response's first item has exactly three children.
	 */
	private TextView txtPercent = null;
	private TextView txtRealFinish = null;
	private TextView txtRealTotal = null;
	private TextView txtPlanFinish = null;
	private TextView txtPlanTotal = null;

	private PullToRefreshScrollView scrollView = null;

	/**
	 * One range dialog shared by the three ranged blocks; on confirm, posClick selects the block
	 * it updates.
	 */
	private TimeSlectedDialog timeSelectedDialog = null;

	/**
	 * Read once in initData; its project list supplies both the default project and the choices in
	 * the project wheel.
	 */
	private UserInfo userInfo = null;
	/**
	 * First item of the last wait response that had data; it is handed to WaitActivity when the
	 * wait block is tapped, and stays null until such a response arrives.
	 */
	private SaleHome waitBean = null;

	/**
	 * Each ranged block has a header layout that toggles a mask layout holding the child rows, an
	 * arrow showing the mask state, a time button showing the range, and week and self buttons
	 * that reset or edit it.
	 */
	private RelativeLayout layoutWait = null;
	private ImageView imageCustomerArrow = null;
	private LinearLayout layoutMaskCustomer = null;
	private RelativeLayout layoutCustomer = null;
	private Button btnCustomerTime = null;
	private Button btnCustomerWeek = null;
	private Button btnCustomerSelf = null;
	private ImageView imageMoneyArrow = null;
	private LinearLayout layoutMaskMoney = null;
	private RelativeLayout layoutMoney = null;
	private Button btnMoneyTime = null;
	private Button btnMoneyWeek = null;
	private Button btnMoneySelf = null;
	private ImageView imageTradeArrow = null;
	private LinearLayout layoutMaskTrade = null;
	private RelativeLayout layoutTrade = null;
	private Button btnTradeTime = null;
	private Button btnTradeWeek = null;
	private Button btnTradeSelf = null;

	/**
	 * No method here changes the wait range, and getPlanData sends it too.
	 */
	private String waitStartTime = "2012-01-01";
	private String waitEndTime = "2016-05-05";
	/**
	 * These are starting values only: initTime replaces the customer, money and trade ranges with
	 * the current week before the first load.
	 */
	private String customerStartTime = "2012-01-01";
	private String customerEndTime = "2015-05-05";
	private String moneyStartTime = "2012-01-01";
	private String moneyEndTime = "2015-05-05";
	private String tradeStartTime = "2012-01-01";
	private String tradeEndTime = "2015-05-05";

	/**
	 * Date picked in the picker, formatted yyyy-MM-dd with zero-padded month and day; empty means
	 * nothing has been picked since the picker last closed.
	 */
	private String selectTime = "";
	/**
	 * Set by the self button of a block just before the range dialog opens.
	 */
	private int posClick = POS_CUSTOMER;
	/**
	 * true when the picker was opened from the begin field, false when opened from the end field.
	 */
	private boolean isBegin = false;

	@SuppressLint("NewApi")
	private TipItemClick tipItemClick = new TipItemClick() {

		@Override
		public void TipClick(View view) {
			int id = view.getId();
			switch (id) {
			case R.id.time_begin:
				// Set before the picker shows so that onDismiss knows which field to write.
				isBegin = true;
				String beginTime = timeSelectedDialog.time_begin.getText()
						.toString();
				// The field text is parsed with yyyy-MM-dd, the same pattern onDateSet builds, so
				// a date written back can be parsed again the next time the field is opened.
				datePickerDialog.setCalendar(DateUtils
						.parseDate2Calendar(DateUtils.parseString2Date(
								beginTime, "yyyy-MM-dd")));
				datePickerDialog.show(activity.getFragmentManager(), "");
				break;
			case R.id.time_end:
				isBegin = false;
				String endTime = timeSelectedDialog.time_end.getText()
						.toString();
				datePickerDialog.setCalendar(DateUtils
						.parseDate2Calendar(DateUtils.parseString2Date(endTime,
								"yyyy-MM-dd")));
				datePickerDialog.show(activity.getFragmentManager(), "");
				break;
			// The dialog is dismissed first. The range is then read from its two fields, stored
			// for the block named by posClick, and that block is reloaded.
			case R.id.tips_confirm_btn:
				timeSelectedDialog.dismiss();
				beginTime = timeSelectedDialog.time_begin.getText().toString();
				endTime = timeSelectedDialog.time_end.getText().toString();
				// With any posClick other than the three constants, the dialog just closes and
				// nothing is changed or reloaded.
				switch (posClick) {
				case POS_CUSTOMER:
					setCustomerTime(beginTime, endTime);
					btnCustomerTime.setText(beginTime + "至" + endTime);
					getCustomerData();
					break;
				case POS_MONEY:
					setMoneyTime(beginTime, endTime);
					btnMoneyTime.setText(beginTime + "至" + endTime);
					getMoneyData();
					break;
				case POS_TRADE:
					setTradeTime(beginTime, endTime);
					btnTradeTime.setText(beginTime + "至" + endTime);
					getTradeData();
					break;

				default:
					break;
				}
				break;
			}
		}
	};
	/**
	 * Rows added to each mask by the last response that had data, kept so that the next response
	 * removes exactly those rows and none of the mask's other children.
	 */
	private List<RelativeLayout> customerLayoutList = new ArrayList<RelativeLayout>();
	private List<RelativeLayout> moneyLayoutList = new ArrayList<RelativeLayout>();
	private List<RelativeLayout> tradeLayoutList = new ArrayList<RelativeLayout>();

	@Override
	protected int layout() {
		return R.layout.fragment_sale_home;
	}

	@Override
	protected void initView() {
		activity = getActivity();
		txtProject = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_project);
		txtUserName = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_uname);
		btnProject = (ImageButton) activity
				.findViewById(R.id.fragment_sale_home_img_btn_project);
		btnLogout = (ImageButton) activity
				.findViewById(R.id.fragment_sale_home_img_btn_logout);
		txtWaitName = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_wait_name);
		txtWaitValue = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_wait_value);
		layoutWait = (RelativeLayout) activity
				.findViewById(R.id.fragment_sale_home_layer_wait);

		scrollView = (PullToRefreshScrollView) activity
				.findViewById(R.id.fragment_sale_home_scroll);

		txtCustomerName = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_customer_name);
		txtCustomerValue = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_customer_value);
		imageCustomerArrow = (ImageView) activity
				.findViewById(R.id.fragment_sale_home_customer_arrow);
		layoutMaskCustomer = (LinearLayout) activity
				.findViewById(R.id.fragment_sale_home_framask_layer_customer);
		layoutCustomer = (RelativeLayout) activity
				.findViewById(R.id.fragment_sale_home_layout_customer);
		btnCustomerTime = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_customer_time);
		btnCustomerWeek = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_customer_week);
		btnCustomerSelf = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_customer_self);

		txtMoneyName = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_money_name);
		txtMoneyValue = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_money_value);
		imageMoneyArrow = (ImageView) activity
				.findViewById(R.id.fragment_sale_home_money_arrow);
		layoutMaskMoney = (LinearLayout) activity
				.findViewById(R.id.fragment_sale_home_framask_layer_money);
		layoutMoney = (RelativeLayout) activity
				.findViewById(R.id.fragment_sale_home_layout_money);
		btnMoneyTime = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_money_time);
		btnMoneyWeek = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_money_week);
		btnMoneySelf = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_money_self);

		txtTradeName = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_trade_name);
		txtTradeValue = (TextView) activity
				.findViewById(R.id.fragment_sale_home_txt_trade_value);
		imageTradeArrow = (ImageView) activity
				.findViewById(R.id.fragment_sale_home_trade_arrow);
		layoutMaskTrade = (LinearLayout) activity
				.findViewById(R.id.fragment_sale_home_framask_layer_trade);
		layoutTrade = (RelativeLayout) activity
				.findViewById(R.id.fragment_sale_home_layout_trade);
		btnTradeTime = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_trade_time);
		btnTradeWeek = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_trade_week);
		btnTradeSelf = (Button) activity
				.findViewById(R.id.fragment_sale_home_btn_trade_self);
		
		txtRealFinish = (TextView) activity.findViewById(R.id.fragment_sale_home_txt_real_finish);
		txtRealTotal = (TextView) activity.findViewById(R.id.fragment_sale_home_txt_real_total);
		txtPlanFinish = (TextView) activity.findViewById(R.id.fragment_sale_home_txt_plan_finish);
		txtPlanTotal = (TextView) activity.findViewById(R.id.fragment_sale_home_txt_plan_total);
		txtPercent = (TextView) activity.findViewById(R.id.fragment_sale_home_txt_percent);
		
	}

	@Override
	protected void initData() {
		// Expects a stored UserInfo; its user id is also read by every request.
		userInfo = GlobalApplication.preference.getUserInfo();
		List<Project> projectList = userInfo.getProjectList();
		// With no projects, the stored projectId and projectName are left as they were and the
		// project label stays unset.
		if (projectList != null && projectList.size() > 0) {
			Project project = projectList.get(0);
			String projectId = project.getProjectId();
			String projectName = project.getProjectName();
			// Makes the first project the current one under the same keys that confirmStair
			// writes.
			GlobalApplication.preference.set("projectId", projectId);
			GlobalApplication.preference.set("projectName", projectName);
			txtProject.setText(projectName);
		}
		txtUserName.setText(userInfo.getSaleName());

		// Runs before loadHomeData so the first requests use the current week rather than the
		// starting field values.
		initTime();

		// The range dialog starts with today in both fields; each self click then overwrites them
		// with the range of the block that was clicked.
		Calendar calendar = Calendar.getInstance();
		String now = DateUtils.parseCalendar2String(calendar, "yyyy-MM-dd");
		timeSelectedDialog = new TimeSlectedDialog(activity, "", tipItemClick,
				now, now);
		// The picker starts on today; later openings move it to the field's date through
		// setCalendar.
		datePickerDialog = DatePickerDialog.newInstance(
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePickerDialog datePickerDialog,
							int year, int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, as in Calendar, so 1 is added; for example
						// monthOfYear 0 and dayOfMonth 5 give month "01" and day "05" after
						// padding.
						String month = monthOfYear + 1 + "";
						String day = dayOfMonth + "";
						if (month.length() < 2) {
							month = "0" + month;
						}
						if (day.length() < 2) {
							day = "0" + day;
						}
						selectTime = year + "-" + month + "-" + day;
					}

					@Override
					public void onDismiss() {
						// A date picked this time is written back, and the range dialog shown
						// again, only when the range dialog is not already showing. Otherwise
						// selectTime is kept but not applied.
						if (!timeSelectedDialog.isShowing()) {
							if (StringUtils.isNotBlank(selectTime)) {
								if (isBegin) {
									timeSelectedDialog.time_begin.setText(selectTime);
								} else {
									timeSelectedDialog.time_end.setText(selectTime);
								}
							}
							// Cleared after use so that a later dismiss with no new pick writes
							// nothing into the fields.
							selectTime = "";
							// Reopens the range dialog after the picker closes so the user sees
							// the updated field and can confirm.
							timeSelectedDialog.show();
						}
					}
				}, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		// 加载主页面数据
		loadHomeData();
	}

	@Override
	protected void bindEvent() {
		btnProject.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		layoutWait.setOnClickListener(this);
		layoutCustomer.setOnClickListener(this);
		btnCustomerWeek.setOnClickListener(this);
		btnCustomerSelf.setOnClickListener(this);

		layoutMoney.setOnClickListener(this);
		btnMoneyWeek.setOnClickListener(this);
		btnMoneySelf.setOnClickListener(this);

		layoutTrade.setOnClickListener(this);
		btnTradeWeek.setOnClickListener(this);
		btnTradeSelf.setOnClickListener(this);

		// Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// onRefreshComplete is called right after the five requests are issued,
						// not when their callbacks run.
						loadHomeData();
						scrollView.onRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.fragment_sale_home_img_btn_logout:
			logout();
			break;
		case R.id.fragment_sale_home_img_btn_project:
			showChangeStair();
			break;
		case R.id.fragment_sale_home_layer_wait:
			Intent intent = new Intent(activity, WaitActivity.class);
			// waitBean is passed as it is, so it is null if no wait response with data has arrived
			// yet.
			intent.putExtra("wait", waitBean);
			startActivity(intent, false);
			break;
		case R.id.fragment_sale_home_layout_customer:
			showCustomerData();
			break;
		case R.id.fragment_sale_home_btn_customer_week:
			// The week string is expected to hold the first and last dates of the current week
			// joined by a comma; split gives them as strs[0] and strs[1].
			String weekStr = DateUtils.convertWeekByDate(Calendar
					.getInstance());
			String[] strs = weekStr.split(",");
			String weekOfStart = strs[0];
			String weekOfEnd = strs[1];
			setCustomerTime(weekOfStart, weekOfEnd);
			getCustomerData();
			break;
		case R.id.fragment_sale_home_btn_customer_self:
			// posClick is set before the dialog shows so that confirm updates this block; the
			// fields are then filled with this block's range, replacing today or the values of the
			// block edited last.
			posClick = POS_CUSTOMER;
			timeSelectedDialog.show();
			timeSelectedDialog.time_begin.setText(customerStartTime);
			timeSelectedDialog.time_end.setText(customerEndTime);
			break;
		case R.id.fragment_sale_home_layout_money:
			showMoneyData();
			break;
		case R.id.fragment_sale_home_btn_money_week:
			weekStr = DateUtils.convertWeekByDate(Calendar
					.getInstance());
			strs = weekStr.split(",");
			weekOfStart = strs[0];
			weekOfEnd = strs[1];
			setMoneyTime(weekOfStart, weekOfEnd);
			getMoneyData();
			break;
		case R.id.fragment_sale_home_btn_money_self:
			posClick = POS_MONEY;
			timeSelectedDialog.show();
			timeSelectedDialog.time_begin.setText(moneyStartTime);
			timeSelectedDialog.time_end.setText(moneyEndTime);
			break;
		case R.id.fragment_sale_home_layout_trade:
			showTradeData();
			break;
		case R.id.fragment_sale_home_btn_trade_week:
			weekStr = DateUtils.convertWeekByDate(Calendar
					.getInstance());
			strs = weekStr.split(",");
			weekOfStart = strs[0];
			weekOfEnd = strs[1];
			setTradeTime(weekOfStart, weekOfEnd);
			getTradeData();
			break;
		case R.id.fragment_sale_home_btn_trade_self:
			posClick = POS_TRADE;
			timeSelectedDialog.show();
			timeSelectedDialog.time_begin.setText(tradeStartTime);
			timeSelectedDialog.time_end.setText(tradeEndTime);
			break;
		case R.id.home_stair_wheel_btn_cancel:
			cancelStair();
			break;
		case R.id.home_stair_wheel_btn_confirm:
			confirmStair();
			break;
		}
		super.onClick(v);
	}

	/**
	 * Asks for confirmation. On confirm, the stored user is marked logged out and saved back, then
	 * LoginActivity starts; other buttons in the tips dialog do nothing here.
	 */
	private void logout() {
		TipsCustomDialog customDialog = new TipsCustomDialog(activity, "确定注销?",
				new TipItemClick() {

					@Override
					public void TipClick(View view) {
						switch (view.getId()) {
						case R.id.tips_confirm_btn:
							UserInfo userInfo = GlobalApplication.preference.getUserInfo();
							// When no user is stored, the save is skipped but the login screen
							// still opens.
							if(userInfo!=null) {
								userInfo.setLogin(false);
								GlobalApplication.preference.set("userInfo", userInfo);
							}
							startActivity(getActivity(), LoginActivity.class, true);
							break;
						}
					}
				});
		customDialog.show();
	}

	private void showCustomerData() {
		// Toggles the mask between shown and gone, and the arrow follows the new state.
		layoutMaskCustomer
				.setVisibility(layoutMaskCustomer.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE);
		if (layoutMaskCustomer.getVisibility() == View.VISIBLE) {
			imageCustomerArrow.setImageResource(R.drawable.indi_up);
		} else {
			imageCustomerArrow.setImageResource(R.drawable.indi_down);
		}
	}

	/**
	 * The same toggle as showCustomerData, applied to the money block's mask and arrow.
	 */
	private void showMoneyData() {
		layoutMaskMoney.setVisibility(layoutMaskMoney.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE);
		if (layoutMaskMoney.getVisibility() == View.VISIBLE) {
			imageMoneyArrow.setImageResource(R.drawable.indi_up);
		} else {
			imageMoneyArrow.setImageResource(R.drawable.indi_down);
		}
	}

	/**
	 * The same toggle as showCustomerData, applied to the trade block's mask and arrow.
	 */
	private void showTradeData() {
		layoutMaskTrade.setVisibility(layoutMaskTrade.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE);
		if (layoutMaskTrade.getVisibility() == View.VISIBLE) {
			imageTradeArrow.setImageResource(R.drawable.indi_up);
		} else {
			imageTradeArrow.setImageResource(R.drawable.indi_down);
		}
	}

	/**
	 * Keeps the range fields and the time button label in step, with a label such as start至end;
	 * the load methods read these fields, so this must be called before reloading the block.
	 */
	private void setCustomerTime(String startTime, String endTime) {
		customerStartTime = startTime;
		customerEndTime = endTime;
		btnCustomerTime.setText(startTime + "至" + endTime);
	}

	private void setMoneyTime(String startTime, String endTime) {
		moneyStartTime = startTime;
		moneyEndTime = endTime;
		btnMoneyTime.setText(startTime + "至" + endTime);
	}

	private void setTradeTime(String startTime, String endTime) {
		tradeStartTime = startTime;
		tradeEndTime = endTime;
		btnTradeTime.setText(startTime + "至" + endTime);
	}

	/**
	 * Resets the customer, money and trade ranges, but not the wait range, to the current week
	 * without loading anything; callers load afterwards.
	 */
	private void initTime() {
		String weekStr = DateUtils.convertWeekByDate(
				Calendar.getInstance());
		String[] strs = weekStr.split(",");
		String weekOfStart = strs[0];
		String weekOfEnd = strs[1];
		setCustomerTime(weekOfStart, weekOfEnd);
		setMoneyTime(weekOfStart, weekOfEnd);
		setTradeTime(weekOfStart, weekOfEnd);
	}

	/**
	 * 显示隐藏的楼栋选择界面
	 */
	private void showChangeStair() {
		// A new wheel view is inflated on each call and its buttons get listeners before any old
		// dialog is closed, so each opening starts from a fresh wheel.
		stairView = getActivity().getLayoutInflater().inflate(
				R.layout.home_stair_wheel, null);
		stairView.findViewById(R.id.home_stair_wheel_btn_cancel)
				.setOnClickListener(this);
		stairView.findViewById(R.id.home_stair_wheel_btn_confirm)
				.setOnClickListener(this);
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
		if (stairView != null) {
			homeStairWheel = new HomeStairWheel(activity, stairView);
			ScreenInfo screenInfo = new ScreenInfo(activity);
			// The wheel is given half the screen height; >> 1 halves it, so a height of 1920
			// becomes 960.
			homeStairWheel.screenheight = (screenInfo.getHeight() >> 1);
			// The choices come from the project list read in initData, not from a fresh read of
			// the stored user.
			homeStairWheel.setProjectList(userInfo.getProjectList());
			homeStairWheel.initPicker();
			stairDialog = PushTools.pull_Dialog(activity, stairView);
		}
	}

	/**
	 * Closes the dialog first, then takes the name and index selected in the wheel; the project id
	 * is read from the wheel's list at that index. If that throws, the stack trace is printed and
	 * the label, stored project and data stay unchanged.
	 */
	private void confirmStair() {
		dismissStairDialog();
		String projectName = homeStairWheel.getSelectedData();
		try {
			int position = homeStairWheel.getSelectedIndex();
			String projectId = homeStairWheel.projectList.get(position)
					.getProjectId();
			txtProject.setText(projectName);
			GlobalApplication.preference.set("projectId", projectId);
			GlobalApplication.preference.set("projectName",
					projectName);
			// 选择项目完毕以后需要更新首页数据
			initTime();
			// 获取各个页面数据
			loadHomeData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends five separate requests, one per block; each callback touches only its own block's
	 * views.
	 */
	private void loadHomeData() {
		getWaitData();
		getCustomerData();
		getMoneyData();
		getTradeData();
		getPlanData();
	}

	private void cancelStair() {
		dismissStairDialog();
	}

	private void dismissStairDialog() {
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
	}

	/**
	 * Shows the progress dialog, builds a request from the wait range, the current project and the
	 * stored credentials, and runs it through Request.executeThread together with the login
	 * project; onEnd dismisses the dialog.
	 */
	private void getWaitData() {
		progressDialog.show();

		SaleHomeGetRequest request = new SaleHomeGetRequest();
		request.setEndTime(waitEndTime);
		request.setStartTime(waitStartTime);
		request.setProjectId(GlobalApplication.preference.getProjectId());
		// Each block sets its own service name here, and the same request class is used for all
		// five.
		request.setServerUrl("GetXSYSY_DBSX");
		request.setUserId(GlobalApplication.preference.getUserInfo()
				.getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());

		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(
							T response) {
						// A true code means success; the first item of the result list, if there
						// is one, becomes waitBean and fills the name and value. A null or empty
						// list leaves the previous values on screen.
						boolean code = response.getCode();
						if (code) {
							SaleHomeGetResponse resp = (SaleHomeGetResponse) response;
							List<SaleHome> saleHomeList = resp.getResultData();
							if (saleHomeList != null && saleHomeList.size() > 0) {
								waitBean = saleHomeList.get(0);
								String name = waitBean.getName();
								String value = waitBean.getValue();
								txtWaitName.setText(name);
								txtWaitValue.setText(value);
							}
						} else {
							// A false code and onFailure both show the response message as a
							// toast.
							ToastUtils.show(activity, response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.show(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();

					}
				});


	}

	/**
	 * Same request flow as getWaitData, with the customer range; in addition, the first item's
	 * child list becomes rows inside the customer mask.
	 */
	private void getCustomerData() {
		progressDialog.show();

		SaleHomeGetRequest request = new SaleHomeGetRequest();
		request.setEndTime(customerEndTime);
		request.setStartTime(customerStartTime);
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setServerUrl("GetXSYSY_KH");
		request.setUserId(GlobalApplication.preference.getUserInfo()
				.getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(
							T response) {
						boolean code = response.getCode();
						if (code) {
							SaleHomeGetResponse resp = (SaleHomeGetResponse) response;
							List<SaleHome> saleHomeList = resp.getResultData();
							if (saleHomeList != null && saleHomeList.size() > 0) {
								SaleHome saleHome = saleHomeList.get(0);
								String name = saleHome.getName();
								String value = saleHome.getValue();
								txtCustomerName.setText(name);
								txtCustomerValue.setText(value);
								List<SaleHome> childList = saleHome.getList();
								
								// 清除上次添加的子项布局
								for (RelativeLayout layout : customerLayoutList) {
									layout.removeAllViews();
									layoutMaskCustomer.removeView(layout);
								}
								// The old rows are removed only when the response has a first
								// item, so a null or empty result list leaves the previous rows in
								// place.
								customerLayoutList.clear();
								
								if (childList != null && childList.size() > 0) {
									for (SaleHome tmp:childList) {
										// One params object is shared by the TextView and the
										// RelativeLayout that wraps it, so both get the align-left
										// rule and margins of 20 pixels on the left and bottom.
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT, 
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										//设置外边距
										params.setMargins(
												20, 
												0, 
												0, 
												20);
										TextView textView = new TextView(activity);
										// Each row reads name:value, with the value inside a font
										// tag so that Html.fromHtml shows it in colour; name and
										// value are inserted into the HTML as they come.
										textView.setText(Html.fromHtml(tmp.getName()+":"+"<font  color=\"#4DA7D9\">"+tmp.getValue()+"</font>"));
										textView.setTextAppearance(activity, R.style.sty_homemask_left);
										Drawable drawable = getResources().getDrawable(R.drawable.shape_circle);
										// setCompoundDrawables uses the drawable's bounds, so the
										// circle is first sized to its minimum width and height
										// and then placed to the left of the text.
										drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
										textView.setCompoundDrawables(drawable, null, null, null);
										params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
										textView.setLayoutParams(params);
										RelativeLayout layout = new RelativeLayout(activity);
										layout.setLayoutParams(params);
										layout.addView(textView);
										layoutMaskCustomer.addView(layout);
										// Recording the row here is what lets the next response
										// remove it.
										customerLayoutList.add(layout);
									}
								}
							}
						} else {
							ToastUtils.show(activity, response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.show(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});

	}

	/**
	 * Same flow as getCustomerData, using the money range, the money views and moneyLayoutList.
	 */
	private void getMoneyData() {
		progressDialog.show();

		SaleHomeGetRequest request = new SaleHomeGetRequest();
		request.setEndTime(moneyEndTime);
		request.setStartTime(moneyStartTime);
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setServerUrl("GetXSYSY_KX");
		request.setUserId(GlobalApplication.preference.getUserInfo()
				.getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());

		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(
							T response) {
						boolean code = response.getCode();
						if (code) {
							SaleHomeGetResponse resp = (SaleHomeGetResponse) response;
							List<SaleHome> saleHomeList = resp.getResultData();
							if (saleHomeList != null && saleHomeList.size() > 0) {
								SaleHome saleHome = saleHomeList.get(0);
								String name = saleHome.getName();
								String value = saleHome.getValue();
								txtMoneyName.setText(name);
								txtMoneyValue.setText(value);
								List<SaleHome> childList = saleHome.getList();
								
								// 清除上次添加的子项布局
								for (RelativeLayout layout : moneyLayoutList) {
									layout.removeAllViews();
									layoutMaskMoney.removeView(layout);
								}
								moneyLayoutList.clear();
								
								if (childList != null && childList.size() > 0) {
									for (SaleHome tmp:childList) {
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT, 
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										//设置外边距
										params.setMargins(
												20, 
												0, 
												0, 
												20);
										TextView textView = new TextView(activity);
										textView.setText(Html.fromHtml(tmp.getName()+":"+"<font  color=\"#4DA7D9\">"+tmp.getValue()+"</font>"));
										textView.setTextAppearance(activity, R.style.sty_homemask_left);
										Drawable drawable = getResources().getDrawable(R.drawable.shape_circle);
										drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
										textView.setCompoundDrawables(drawable, null, null, null);
										params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
										textView.setLayoutParams(params);
										RelativeLayout layout = new RelativeLayout(activity);
										layout.setLayoutParams(params);
										layout.addView(textView);
										layoutMaskMoney.addView(layout);
										moneyLayoutList.add(layout);
									}
								}
							}
						} else {
							ToastUtils.show(activity, response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.show(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});

	}

	/**
	 * Same flow as getCustomerData, using the trade range, the trade views and tradeLayoutList.
	 */
	private void getTradeData() {
		progressDialog.show();

		SaleHomeGetRequest request = new SaleHomeGetRequest();
		request.setEndTime(tradeEndTime);
		request.setStartTime(tradeStartTime);
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setServerUrl("GetXSYSY_CJ");
		request.setUserId(GlobalApplication.preference.getUserInfo()
				.getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());

		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(
							T response) {
						boolean code = response.getCode();
						if (code) {
							SaleHomeGetResponse resp = (SaleHomeGetResponse) response;
							List<SaleHome> saleHomeList = resp.getResultData();
							if (saleHomeList != null && saleHomeList.size() > 0) {
								SaleHome saleHome = saleHomeList.get(0);
								String name = saleHome.getName();
								String value = saleHome.getValue();
								txtTradeName.setText(name);
								txtTradeValue.setText(value);
								List<SaleHome> childList = saleHome.getList();
								
								// 清除上次添加的子项布局
								for (RelativeLayout layout : tradeLayoutList) {
									layout.removeAllViews();
									layoutMaskTrade.removeView(layout);
								}
								tradeLayoutList.clear();
								
								if (childList != null && childList.size() > 0) {
									for (SaleHome tmp:childList) {
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.MATCH_PARENT, 
												RelativeLayout.LayoutParams.WRAP_CONTENT);
										//设置外边距
										params.setMargins(
												20, 
												0, 
												0, 
												20);
										TextView textView = new TextView(activity);
										textView.setText(Html.fromHtml(tmp.getName()+":"+"<font  color=\"#4DA7D9\">"+tmp.getValue()+"</font>"));
										textView.setTextAppearance(activity, R.style.sty_homemask_left);
										Drawable drawable = getResources().getDrawable(R.drawable.shape_circle);
										drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
										textView.setCompoundDrawables(drawable, null, null, null);
										params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
										textView.setLayoutParams(params);
										RelativeLayout layout = new RelativeLayout(activity);
										layout.setLayoutParams(params);
										layout.addView(textView);
										layoutMaskTrade.addView(layout);
										tradeLayoutList.add(layout);
									}
								}
							}
						} else {
							ToastUtils.show(activity, response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.show(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});

	}
	
	/**
	 * Sends the wait block's fixed range. The first item must hold exactly three children: index 0
	 * supplies the plan name and value, index 1 the real ones, and index 2 the value shown after
	 * the completion label; any other count leaves these views unchanged.
	 */
	private void getPlanData() {
		progressDialog.show();

		SaleHomeGetRequest request = new SaleHomeGetRequest();
		request.setStartTime(waitStartTime);
		request.setEndTime(waitEndTime);
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setServerUrl("GetXSYSY_JH");
		request.setUserId(GlobalApplication.preference.getUserInfo()
				.getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());

		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(
							T response) {
						boolean code = response.getCode();
						if (code) {
							SaleHomeGetResponse resp = (SaleHomeGetResponse) response;
							List<SaleHome> saleHomeList = resp.getResultData();
							if (saleHomeList != null && saleHomeList.size() > 0) {
								SaleHome saleHome = saleHomeList.get(0);
								List<SaleHome> list = saleHome.getList();
								if (list!=null&&list.size()==3) {
									txtPercent.setText("完成：" + list.get(2).getValue());
									SaleHome real = list.get(1);
									SaleHome plan = list.get(0);
									// Names and values are trimmed before they are shown, so
									// surrounding spaces in the response don't reach the screen.
									txtRealFinish.setText(real.getName().trim());
									txtRealTotal.setText(real.getValue().trim());
									txtPlanFinish.setText(plan.getName().trim());
									txtPlanTotal.setText(plan.getValue().trim());
								}
							}
						} else {
							ToastUtils.show(activity, response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.show(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});

	}

}
