/*
 * Lists customers to follow up, found by one search on either a typed keyword or a chosen visit
 * date, and shows the result in two steps. search resets the paging state, fills the request from
 * stored preferences and the current filter type, and sends it through the SDK. On success it
 * keeps the whole result in customerList and copies at most ten items into currentList, which the
 * adapter shows. A pull up appends everything left from index onward, and a pull down repeats the
 * search. The two filter tabs switch type, the date picker stores its choice in time and searches
 * again, and tapping a row opens a detail activity.
 */
package com.velnono.app.fragment.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnono.app.activiy.sale.track.TrackDetailActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.fragment.BaseFragment;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnListViewItemClickListener;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CustomerSearchGetRequest;
import com.oblania.sdk.api.response.CustomerSearchGetResponse;
import com.oblania.sdk.model.Customer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mirko.android.datetimepicker.date.DatePickerDialog;

/**
 * 客户跟踪
 */

public class SaleTrackFragment extends BaseFragment implements
		OnListViewItemClickListener {

	// *****************************************
	// 变量
	// *****************************************

	private FragmentActivity activity;

	private PullToRefreshListView listView;
	private TextView txtTime;
	private EditText editKey;
	private TextView txtKey;
	private Button btnSearch;

	private DatePickerDialog datePickerDialog;

	/**
	 * The adapter shows currentList, the visible slice, while customerList holds the full result
	 * of the last successful search.
	 */
	private ListViewAdapter<Customer> adapter;
	private List<Customer> currentList;
	private List<Customer> customerList;
	/**
	 * index counts how many items of customerList have been copied into currentList, and search
	 * resets it to zero.
	 */
	private int index = 0;

	/**
	 * type picks the filter that search sends: KEY puts the same text into both name and phone,
	 * and TIME fills only the visit date.
	 */
	private static final int KEY = 0;
	private static final int TIME = 1;
	private int type = KEY;

	/**
	 * time holds the last picked date as year-month-day with two-digit month and day, and stays
	 * empty until a date is picked.
	 */
	private String time = "";

	// 上拉下拉延时
	private static final int DELAY_SUCCESS = 0x0000;

	// *****************************************
	// 初始化UI
	// *****************************************

	@Override
	protected int layout() {
		return R.layout.fragment_sale_track;

	}

	@Override
	protected void initView() {
		activity = getActivity();
		ViewUtils.setBarTitle(activity, "客户跟踪");

		listView = (PullToRefreshListView) activity
				.findViewById(R.id.fragment_sale_track_lst_view);
		txtTime = (TextView) activity
				.findViewById(R.id.fragment_sale_track_txt_time);
		editKey = (EditText) activity
				.findViewById(R.id.fragment_sale_track_edit_key);
		txtKey = (TextView) activity
				.findViewById(R.id.fragment_sale_track_txt_key);
		btnSearch = (Button) activity
				.findViewById(R.id.fragment_sale_track_btn_search);

		// 设置上拉刷新
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Mode BOTH turns on pull down, which searches again, and pull up, which loads more; only
		// the pull-up label is changed here.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");

	}

	// *****************************************
	// 初始化事件
	// *****************************************

	@Override
	protected void initData() {
		// The adapter is created only once, so a repeated initData reuses it while both lists are
		// replaced with new empty ones.
		if (adapter == null) {
			adapter = new ListViewAdapter<Customer>(activity,
					AdapterType.CUSTOMER_TRACK);
		}

		currentList = new ArrayList<Customer>();
		customerList = new ArrayList<Customer>();
		adapter.setData(currentList);
		adapter.setOnListViewItemClick(this);

		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// 初始化数据
		search();

	}

	@Override
	protected void bindEvent() {
		txtTime.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		txtKey.setOnClickListener(this);

		// 上下拉刷新监听
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 上拉刷新
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull up adds every remaining item at once rather than another ten. For
				// example, with 25 results index is 10 after search, so items 10 to 24 are added
				// and index becomes 25; the next pull up then takes the else branch.
				int size = customerList == null ? 0 : customerList.size();
				if (index < size) {
					for (int i = index; i < size; i++) {
						currentList.add(customerList.get(i));
						index++;
					}
					adapter.setData(currentList);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(activity, "没有数据了！");
				}

				// 交给Handler延时结束刷新
				Message msg = new Message();
				msg.what = DELAY_SUCCESS;
				// The pull-up refresh is ended through the handler 20 ms later rather than inside
				// this callback.
				handler.sendMessageDelayed(msg, 20);
			}

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The new search ends this refresh in its onEnd callback.
				search();
			}
		});
	}

	// *****************************************
	// 网络请求
	// *****************************************

	// 客户搜索
	private void search() {
		// The dialog opened here is closed in onEnd, whatever the outcome of the request.
		progressDialog.show();
		// A new search starts paging over, but the adapter keeps its old list until a successful
		// reply calls setData.
		index = 0;
		currentList = new ArrayList<Customer>();
		CustomerSearchGetRequest request = new CustomerSearchGetRequest();
		// Credentials, project and user id come from the stored preferences and are sent with
		// every search.
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());

		// 按照类型设置条件
		switch (type) {
		case KEY:
			// An empty box sends empty strings for both name and phone.
			String key = editKey.getText().toString();
			request.setCustomerName(key);
			request.setCustomerPhone(key);
			request.setVisitedTime("");
			break;
		case TIME:
			request.setCustomerName("");
			request.setCustomerPhone("");
			// time is the date picked last, or empty if no date has been picked since the fragment
			// was created.
			request.setVisitedTime(time);
			break;
		default:
			break;
		}

		Request.executeThread(request, GlobalApplication.preference.getLoginProject(),
				new com.oblania.sdk.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						boolean code = response.getCode();
						if (code) {
							// The full result is kept so that a later pull up can add the items
							// not shown yet.
							customerList = ((CustomerSearchGetResponse) response)
									.getResultData();
							if (customerList != null && customerList.size() > 0) {
								for (Customer customer : customerList) {
									// Only the first ten items are copied now. For example, 25
									// results show 10 items and leave index at 10.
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
								// An empty or null result clears the list on screen.
								ToastUtils.show(activity, getResources()
										.getString(R.string.no_data));
								adapter.setData(new ArrayList<Customer>());
								adapter.notifyDataSetChanged();
							}

						} else {
							// When the reply code is false only the message is shown; the list is
							// left unchanged and onEnd ends the refresh.
							ToastUtils.show(activity, response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(T response) {
						ToastUtils.show(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						// Called after success or failure, so the progress dialog opened by search
						// is always closed here, and the pull-to-refresh ended.
						progressDialog.dismiss();
						listView.onRefreshComplete();
					}
				});
	}

	// *****************************************
	// 事件监听
	// *****************************************

	// Handler处理延时结束刷新
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELAY_SUCCESS:
				// DELAY_SUCCESS is sent only from the pull-up path, and here it only ends the
				// refresh animation.
				listView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 按时间筛选
		case R.id.fragment_sale_track_txt_time:
			// The time tab gets the highlight and the keyword is cleared. No search runs here; it
			// runs once a date is set in the picker.
			txtTime.setTextColor(getResources().getColor(R.color.white_pure));
			txtTime.setBackground(getResources().getDrawable(R.color.yellow));
			txtKey.setBackground(null);
			txtKey.setTextColor(getResources().getColor(R.color.tag_black));
			type = TIME;
			editKey.setText("");

			// 弹出日期选择框
			showTimeDialog();
			break;

		// 按关键字筛选
		case R.id.fragment_sale_track_txt_key:
			// Switching back to the keyword tab moves the highlight and clears the text, and no
			// search runs until the button is pressed.
			txtTime.setTextColor(getResources().getColor(R.color.tag_black));
			txtTime.setBackground(null);
			txtKey.setBackground(getResources().getDrawable(R.color.yellow));
			txtKey.setTextColor(getResources().getColor(R.color.white_pure));
			editKey.setText("");
			type = KEY;
			break;

		// 搜索
		case R.id.fragment_sale_track_btn_search:
			search();
			break;
		default:
			break;
		}
		// The base class receives every click after this switch.
		super.onClick(v);
	}

	@SuppressLint("NewApi")
	private void showTimeDialog() {
		// 获得日历实例
		Calendar calendar = Calendar.getInstance();

		datePickerDialog = DatePickerDialog.newInstance(
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePickerDialog dialog, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, so one is added, and a month or day
						// below ten gets a leading zero. For example, monthOfYear 2 and dayOfMonth
						// 5 become 03 and 05.
						String month_str = new StringBuilder().append(
								monthOfYear + 1).toString();
						String day_str = new StringBuilder().append(
								dayOfMonth).toString();
						if ((monthOfYear + 1) < 10) {
							month_str = "0"
									+ (monthOfYear + 1);
						}
						if (dayOfMonth < 10) {
							day_str = "0" + dayOfMonth;
						}
						time = new StringBuilder().append(year).append("-")
								.append(month_str).append("-").append(day_str)
								.toString();
						// Setting a date starts a search straight away, using the TIME filter
						// chosen before the picker opened.
						search();

					}

					@Override
					public void onDismiss() {

					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		// The dialog is shown through the activity's framework fragment manager with an empty tag.
		datePickerDialog.show(activity.getFragmentManager(), "");
	}

	// item点击事件
	@Override
	public void onListViewItemClick(int position, Object data) {
		// data is the tapped row's Customer, and it is passed to the detail screen under the key
		// customer_info.
		if (data != null) {
			Intent intent = new Intent(activity, TrackDetailActivity.class);
			intent.putExtra("customer_info", (Customer) data);
			startActivity(intent, false);
		}
	}

}
