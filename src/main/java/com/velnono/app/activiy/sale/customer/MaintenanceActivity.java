/*
 * Lists customers found by keyword or by a date range, shows the first ten and the rest on
 * pull-up, and lets the user update visit status for one customer or a checked batch. search()
 * builds the request from the stored login preferences and the current type; its callback stores
 * the full answer in customerList, while currentList holds what the adapter shows and index counts
 * how many of customerList are already in it. The date-range dialog fills startTime and endTime
 * through showTimeDialog and tipItemClick, and its confirm button starts a search. Every
 * visit-status update ends with a fresh search, so the list is reloaded from the server
 * afterwards.
 */
package com.velnono.app.activiy.sale.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.DateUtils;
import com.velnono.app.view.TimeSlectedDialog;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnListViewItemClickListener;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CustomerSearchGetRequest;
import com.oblania.sdk.api.request.VisitedTypeUpdateRequest;
import com.oblania.sdk.api.response.CustomerSearchGetResponse;
import com.oblania.sdk.model.Customer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mirko.android.datetimepicker.date.DatePickerDialog;

/**
 * 客户维护
 * 
 */
public class MaintenanceActivity extends BaseActivity implements
		View.OnClickListener, OnListViewItemClickListener {
	/**
	 * Pull-to-refresh list used in both directions: pull-down re-runs search(), pull-up moves the
	 * not yet shown part of customerList into currentList.
	 */
	private PullToRefreshListView listView;
	// 适配器
	private ListViewAdapter<Customer> adapter;
	// 控件
	/** 按时间搜索 */
	private TextView txtTime;
	/** 按关键字搜索 */
	private TextView txtKey;
	/** 关键字输入框 */
	private EditText editKey;
	/** 搜索按钮 */
	private Button btnSearch;
	/** 新用户按钮 */
	private Button btnNew;
	/** 批量按钮 */
	private Button btnBatch;
	/** 时间选择dialog */
	private DatePickerDialog datePickerDialog;
	// 常变量
	private final static int DELAY_SUCCESS = 0x0000;
	/**
	 * KEY shares the value 0 with DELAY_SUCCESS; they are compared in separate switches, and type
	 * starts at KEY so the first search is by keyword.
	 */
	private final static int KEY = 0x0000;
	/**
	 * Selected by the time tab in onClick; search() then sends startTime and endTime instead of a
	 * keyword.
	 */
	private final static int TIME = 0x0001;
	// 已显示到列表中的客户数量
	private int index = 0;
	/** 客户集合 */
	private List<Customer> customerList;
	/** list中显示的当前客户数据集合 */
	private List<Customer> currentList;
	/** 0:表示按关键字搜索；1：表示按时间搜索 */
	private int type = KEY;
	/** 开始时间 */
	private String startTime = "";
	/** 结束时间 */
	private String endTime = "";
	/** 时间选择框 */
	private TimeSlectedDialog timeSelectedDialog = null;

	@Override
	protected int layout() {
		return R.layout.activity_customer_maintenance;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, getResources().getString(
				R.string.activity_customer_maintenance));
		listView = (PullToRefreshListView) findViewById(R.id.activity_customer_maintenance_lstView);
		txtTime = (TextView) findViewById(R.id.activity_customer_maintenance_txt_time);
		editKey = (EditText) findViewById(R.id.activity_customer_maintenance_edit_key);
		btnSearch = (Button) findViewById(R.id.activity_customer_maintenance_btn_search);
		btnNew = (Button) findViewById(R.id.activity_customer_maintenance_btn_new);
		btnBatch = (Button) findViewById(R.id.activity_customer_maintenance_btn_batch);
		// BOTH enables pull-down and pull-up; getLoadingLayoutProxy(false, true) targets only the
		// footer, so only the pull-up label is replaced.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
		txtKey = (TextView) findViewById(R.id.activity_customer_maintenance_txt_key);
	}

	@Override
	protected void initData() {
		if (adapter == null) {
			adapter = new ListViewAdapter<Customer>(this,
					AdapterType.CUSTOMER_SEARCH);
		}
		// Both bounds of the range dialog start at today's date in yyyy-MM-dd form, while
		// startTime and endTime stay empty until a date is picked.
		String time = DateUtils.parseCalendar2String(Calendar.getInstance(),
				"yyyy-MM-dd");
		timeSelectedDialog = new TimeSlectedDialog(this, "", tipItemClick, time, time);
		currentList = new ArrayList<Customer>();
		customerList = new ArrayList<Customer>();
		// search() replaces currentList with a new list, so each result path calls setData again
		// before notifying; this first binding only shows an empty list.
		adapter.setData(currentList);
		adapter.setOnListViewItemClick(this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// The first search runs with type KEY and an empty keyword from the still blank input.
		search();
	}

	@Override
	protected void bindEvent() {
		txtTime.setOnClickListener(this);
		txtKey.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnNew.setOnClickListener(this);
		btnBatch.setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				search();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Appends every remaining cached customer in one pull, not another page of ten, so
				// after the first pull-up the list is complete and later pulls only show the
				// toast.
				// customerList is null when a search answered no result data.
				int size = customerList == null ? 0 : customerList.size();
				if (index < size) {
					for (int i = index; i < size; i++) {
						currentList.add(customerList.get(i));
						index++;
					}
					adapter.setData(currentList);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(MaintenanceActivity.this, "没有数据了！");
				}
				// Ending the pull-up is posted to handler with a 20 ms delay instead of calling
				// onRefreshComplete here; handleMessage makes that call.
				Message msg = new Message();
				msg.what = DELAY_SUCCESS;
				handler.sendMessageDelayed(msg, 20);
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Tapping a tab only restyles both tabs, clears the keyword and sets type; no request is
		// sent until the search button or the range dialog's confirm.
		switch (v.getId()) {
		// 关键字
		case R.id.activity_customer_maintenance_txt_key:
			txtTime.setTextColor(getResources().getColor(R.color.tag_black));
			txtTime.setBackground(null);
			txtKey.setBackground(getResources().getDrawable(R.color.yellow));
			txtKey.setTextColor(getResources().getColor(R.color.white_pure));
			editKey.setText("");
			type = KEY;
			break;
		case R.id.activity_customer_maintenance_txt_time:
			txtTime.setTextColor(getResources().getColor(R.color.white_pure));
			txtTime.setBackground(getResources().getDrawable(R.color.yellow));
			txtKey.setBackground(null);
			txtKey.setTextColor(getResources().getColor(R.color.tag_black));
			type = TIME;
			editKey.setText("");
			// Choosing time search opens the range dialog at once.
			timeSelectedDialog.show();
			break;
		case R.id.activity_customer_maintenance_btn_search:
			search();
			break;
		case R.id.activity_customer_maintenance_btn_new:
			startActivity(this, NewActivity.class, true);
			break;
		// 批量
		case R.id.activity_customer_maintenance_btn_batch:
			// 是否已经有客户列表
			if (customerList != null && customerList.size() > 0) {
				// Scans all of customerList, including customers not yet moved into currentList;
				// with checked ids A and C out of A, B, C the builder yields "A,C". With a null or
				// empty customerList the button does nothing.
				StringBuilder builder = new StringBuilder();
				boolean first = true;
				boolean isChecked = false;
				for (Customer customer : customerList) {
					if (customer.isChecked()) {
						isChecked = true;
						// 第一个之后用逗号分隔
						if (!first) {
							builder.append(',');
						} else {
							first = false;
						}
						builder.append(customer.getCustomerId());
					}
				}
					// 判断列表中是否选择了客户
					if (isChecked) {
						updateVisitedType(builder.toString());
					}else{
						ToastUtils.show(this, "至少选择一项进行操作！");
					}
			}
			break;
		default:
			break;
		}
		// The base class handler runs after the switch for every clicked view, including those
		// handled here.
		super.onClick(v);
	}

	/**
	 * 时间选择
	 * 
	 * @param type
	 *            1：开始时间，2：结束时间
	 */
	@SuppressLint("NewApi")
	private void showTimeDialog(final int type) {
		// The picker starts on today's date, whatever was picked before.
		Calendar calendar = Calendar.getInstance();
		datePickerDialog = DatePickerDialog.newInstance(
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog datePickerDialog,
							int year, int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, so 1 is added before padding: month
						// index 2 becomes "03" and day 5 becomes "05", giving yyyy-MM-dd like the
						// dialog's initial text.
						monthOfYear += 1;
						String month_str = monthOfYear + "";
						String day_str = dayOfMonth + "";
						if (monthOfYear < 10) {
							month_str = "0" + monthOfYear;
						}
						if (dayOfMonth < 10) {
							day_str = "0" + dayOfMonth;
						}
						switch (type) {
						case 1:
							startTime = year + "-" + month_str + "-" + day_str;
							break;
						case 2:
							endTime = year + "-" + month_str + "-" + day_str;
							break;
						default:
							break;
						}
					}
					
					@Override
					public void onDismiss() {
						// When the picker closes and the range dialog is hidden, the stored bound
						// is copied into the matching field and the range dialog is reopened, so
						// the user goes back to it after each pick.
						if (!timeSelectedDialog.isShowing()) {
							switch (type) {
							case 1:
								timeSelectedDialog.time_begin.setText(startTime);
								break;
							case 2:
								timeSelectedDialog.time_end.setText(endTime);
								break;
							}
							timeSelectedDialog.show();
						}
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Shown through the platform fragment manager with an empty tag.
		datePickerDialog.show(getFragmentManager(), "");
	}

	/**
	 * 搜索
	 */
	private void search() {
		// index and currentList are reset before the call, but customerList keeps the previous
		// result until the answer replaces it.
		progressDialog.show();
		index = 0;
		currentList = new ArrayList<Customer>();
		CustomerSearchGetRequest request = new CustomerSearchGetRequest();
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
		// KEY puts the same text into both the name and phone fields; TIME sends blank name and
		// phone with the stored range.
		switch (type) {
		case KEY:
			String key = editKey.getText().toString();
			request.setCustomerName(key);
			request.setCustomerPhone(key);
			request.setVisitedTime("");
			break;
		case TIME:
			request.setCustomerName("");
			request.setCustomerPhone("");
			request.setStartTime(startTime);
			request.setEndTime(endTime);
			break;
		default:
			break;
		}
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new com.oblania.sdk.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						boolean code = response.getCode();
						if (code) {
							// customerList holds the whole answer and only the first ten go into
							// currentList: with 25 results, 10 are shown here and one pull-up adds
							// the other 15.
							customerList = ((CustomerSearchGetResponse) response)
									.getResultData();
							if (customerList != null && customerList.size() > 0) {
								for (Customer customer : customerList) {
									if (index < 10) {
										currentList.add(customer);
										index++;
									} else {
										break;
									}
								}
								adapter.setData(currentList);
								adapter.notifyDataSetChanged();
							} else {
								ToastUtils.show(
										MaintenanceActivity.this,
										getResources().getString(
												R.string.no_data));
								// The adapter gets a fresh empty list, while currentList is the
								// empty list made at the start of search().
								adapter.setData(new ArrayList<Customer>());
								adapter.notifyDataSetChanged();
							}
						} else {
							// Whatever the answer, the pull-to-refresh spinner is completed in
							// onEnd.
							ToastUtils.show(MaintenanceActivity.this,
									response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.show(MaintenanceActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
						// Dismisses the progress dialog opened at the start of search().
						progressDialog.dismiss();
						listView.onRefreshComplete();
					}
				});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DELAY_SUCCESS:
				listView.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 时间选择按钮执行事件
	 */
	@SuppressLint("NewApi")
	private TipItemClick tipItemClick = new TipItemClick() {
		@Override
		public void TipClick(View view) {
			// Clicks from the range dialog: confirm searches with the current startTime and
			// endTime, and the begin and end fields open the date picker for bound 1 or 2.
			switch (view.getId()) {
			case R.id.tips_confirm_btn:
				search();
				break;
			case R.id.time_begin:
				showTimeDialog(1);
				break;
			case R.id.time_end:
				showTimeDialog(2);
				break;
			}
		}
	};

	@Override
	public void onListViewItemClick(int position, Object data) {
		// 跳转客户详情,点击cell
		if (data != null) {
			// A non-null row item opens the customer's details with the Customer as the
			// customer_info extra; a null item instead updates visit status for the customer at
			// that position in the adapter's displayed data.
			Customer customer = (Customer) data;
			Intent intent = new Intent(this, CustomerInfoActivity.class);
			intent.putExtra("customer_info", customer);
			startActivity(intent, false);
		} else {
			// 无数据时按位置取客户并更新状态（从列表显示的数据中取）
			Customer customer = adapter.getData().get(position);
			if (customer != null) {
				updateVisitedType(customer.getCustomerId());
			}
		}
	}
	
	/** 更新客户来访状态 */
	private void updateVisitedType(String customerId) {
		// customerId is either one id or, from the batch button, a comma-joined list of ids.
		progressDialog.show();
		VisitedTypeUpdateRequest request = new VisitedTypeUpdateRequest();
		request.setCustomerId(customerId);
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setYHMC(GlobalApplication.preference.getUserInfo().getUserName());
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new com.oblania.sdk.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						boolean code = response.getCode();
						if (code) {
							ToastUtils.show(MaintenanceActivity.this, "操作成功！");
						} else {
							ToastUtils.show(MaintenanceActivity.this,
									response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						// Failure shows the response body, not its message as the other callbacks
						// do.
						ToastUtils.show(MaintenanceActivity.this,
								response.getBody());
					}

					@Override
					public void onEnd() {
						// search() runs on success and on failure alike, so the list drops back to
						// its first ten rows and the progress dialog shows again.
						progressDialog.dismiss();
						search();
					}
				});
	}
}
