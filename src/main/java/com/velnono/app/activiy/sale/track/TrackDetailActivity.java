/*
 * Shows one customer's tracking details and lets the user add a tracking plan, withdraw a plan and
 * add a visit record. The customer passed in the intent fills the header. getTrackDetail then
 * fetches the detail, whose track and record lists fill two adapters. The two InputDialogs share
 * one DatePickerDialog and the selectTime field. Plan and history submits go through updateTrack
 * and addHistory, whose onEnd callbacks both call getTrackDetail to reload the screen. bindEvent
 * relies on initView having created adapter_track, and the submit paths rely on customer having
 * been set from the intent.
 */
package com.velnono.app.activiy.sale.track;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.InputDialog;
import com.velnono.app.view.ScrollListView;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnDelelteListener;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CustomerTrackDetailGetRequest;
import com.oblania.sdk.api.request.TrackHistoryAddRequest;
import com.oblania.sdk.api.request.TrackPlanUpdateRequest;
import com.oblania.sdk.api.response.CustomerTrackDetailGetResponse;
import com.oblania.sdk.api.response.TrackHistoryAddResponse;
import com.oblania.sdk.api.response.TrackPlanUpdateResponse;
import com.oblania.sdk.model.Customer;
import com.oblania.sdk.model.CustomerTrack;
import com.oblania.sdk.model.CustomerTrackDetail;
import com.oblania.sdk.model.TrackRecord;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mirko.android.datetimepicker.date.DatePickerDialog;

/**
 * 功能描述： 客户跟踪详情 ClassName: TrackDetailActivity
 */
public class TrackDetailActivity extends BaseActivity implements OnDelelteListener,View.OnClickListener {

	/**
	 * 客户姓名
	 */
	private TextView txtName;
	/**
	 * 到访类型
	 */
	private TextView txtVisitedType;
	/**
	 * 到访时间
	 */
	private TextView txtVisitedTime;
	/**
	 * 房屋
	 */
	private TextView txtHouse;
	/**
	 * 房屋状态
	 */
	private TextView txtHouseState;
	/**
	 * 上次跟踪时间
	 */
	private TextView txtLastTrack;
	/**
	 * 添加跟踪计划
	 */
	private TextView txtAddPlan;
	/**
	 * 增加历史记录
	 */
	private TextView txtAddHistory;
	/**
	 * 来电历史记录
	 */
	private ScrollListView lsView_callHistory = null;
	/**
	 * 跟踪列表
	 */
	private ScrollListView lsView_track = null;

	/**
	 * Root layout whose background initData switches between the female and male avatar drawables.
	 */
	private LinearLayout layoutAvatar;
	/**
	 * 历史记录适配器
	 */
	private ListViewAdapter<TrackRecord> adapter_callHistory = null;
	/**
	 * 跟踪列表适配器
	 */
	private ListViewAdapter<CustomerTrack> adapter_track = null;
	/**
	 * 历史来访
	 */
	private List<TrackRecord> recordList = null;
	/**
	 * 跟踪数据
	 */
	private List<CustomerTrack> trackList = null;
	/**
	 * 客户信息
	 */
	private Customer customer;
	/**
	 * 客户ID
	 */
	private String customerId = "";
	/**
	 * 跟踪详情
	 */
	private CustomerTrackDetail trackDetail = null;
	/**
	 * 新建跟踪计划
	 */
	private InputDialog inputDialog = null;
	/**
	 * 新建来访记录
	 */
	private InputDialog inputDialog_history = null;

	/**
	 * 选中的时间
	 */
	private String selectTime = "";

	/**
	 * 时间控件
	 */
	private DatePickerDialog datePickerDialog;

	@Override
	protected int layout() {
		return R.layout.activity_track_detail;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, "客户跟踪");
		layoutAvatar=(LinearLayout) findViewById(R.id.root_bg);
		// 添加跟踪计划
		txtAddPlan = (TextView) findViewById(R.id.activity_track_detail_txt_new);
		// 添加来访记录
		txtAddHistory = (TextView) findViewById(R.id.activity_track_detail_txt_new_history);
		// 客户名称
		txtName = (TextView) findViewById(R.id.activity_track_detail_txt_name);
		// 到访类型
		txtVisitedType = (TextView) findViewById(R.id.activity_track_detail_txt_type);
		// 到访时间
		txtVisitedTime = (TextView) findViewById(R.id.activity_track_detail_txt_visite_time);
		// 房屋
		txtHouse = (TextView) findViewById(R.id.activity_track_detail_txt_house);
		// 房屋状态
		txtHouseState = (TextView) findViewById(R.id.activity_track_detail_txt_house_state);
		// 上次跟踪时间
		txtLastTrack = (TextView) findViewById(R.id.activity_track_detail_txt_last_track);
		// 来电历史记录
		lsView_callHistory = (ScrollListView) findViewById(R.id.activity_track_detail_lst_history);
		// 跟踪记录
		lsView_track = (ScrollListView) findViewById(R.id.activity_track_detail_lst_track);
		// 跟踪记录适配器
		if (adapter_track == null) {
			adapter_track = new ListViewAdapter<CustomerTrack>(this, AdapterType.TYPE_CALL_TRACK);
		}
		// trackList and recordList are still null here, so both lists are attached without data;
		// getTrackDetail supplies the rows once the server answers.
		adapter_track.setData(trackList);
		lsView_track.setAdapter(adapter_track);
		adapter_track.notifyDataSetChanged();
		// 来电历史记录适配器
		if (adapter_callHistory == null) {
			adapter_callHistory = new ListViewAdapter<TrackRecord>(this, AdapterType.TYPE_CALL_HISTORY);
		}
		adapter_callHistory.setData(recordList);
		lsView_callHistory.setAdapter(adapter_callHistory);
		adapter_callHistory.notifyDataSetChanged();
		// 添加时间
		Calendar calendar = Calendar.getInstance();
		// One date picker serves both dialogs, starting at today's date; Calendar.MONTH is
		// zero-based, as the picker expects.
		datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based, so month index 2 and day 5 give "<year>-3-5", with no
				// zero padding.
				selectTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				// The plan dialog's field is checked first, so the history dialog's field is
				// written only when the plan dialog's time_begin is null.
				if (inputDialog.time_begin != null) {
					inputDialog.time_begin.setText(selectTime);
				} else if (inputDialog_history.time_begin != null) {
					inputDialog_history.time_begin.setText(selectTime);
				}
			}

			@Override
			public void onDismiss() {
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// 新建跟踪计划
		initNewPlanDialog();
		// 新建历史记录
		initNewHistoryDialog();
	}

	@SuppressLint("NewApi")
	@Override
	protected void initData() {
		// When no customer_info extra is present, customerId stays empty and the header is left
		// unfilled, but the detail request is still sent.
		customer = (Customer) getIntent().getSerializableExtra("customer_info");
		if (customer != null) {
			customerId = customer.getCustomerId();
			String customerName=customer.getCustomerName();
			if(StringUtils.isNotBlank(customerName)){
				customerName=customerName.trim();
			}
			txtName.setText(customerName);
			txtVisitedTime.setText(customer.getFirstVisitTime());
			txtHouseState.setText(customer.getTradeState());
			txtLastTrack.setText("上次跟踪时间："+customer.getLastVisited());
			// Only the exact value 女 picks the female background; any other value, or null, falls
			// to the male one.
			if("女".equals(customer.getSex())){
				layoutAvatar.setBackground(getResources().getDrawable(R.drawable.female0));
			}else{
				layoutAvatar.setBackground(getResources().getDrawable(R.drawable.male0));
			}
		}
		getTrackDetail();
	}

	@Override
	protected void bindEvent() {
		// adapter_track is created in initView, so this must run after it; delete actions from the
		// track list arrive in onDelete.
		adapter_track.setOnDeleteListener(this);
		txtAddPlan.setOnClickListener(this);
		txtAddHistory.setOnClickListener(this);
	}

	/**
	 * 初始化跟踪计划dialog
	 */
	private void initNewPlanDialog() {
		inputDialog = new InputDialog(this, "跟踪计划", false, true, new TipItemClick() {
			@SuppressLint("NewApi")
			@Override
			public void TipClick(View view) {
				if (view.getId() == R.id.time_begin) {// 选择时间
					datePickerDialog.show(getFragmentManager(), "");
				} else if (view.getId() == R.id.tips_confirm_btn) {
					// selectTime is never cleared in this class, so a date chosen earlier in
					// either dialog still satisfies this check.
					if (StringUtils.isNotBlank(selectTime)) {
						CustomerTrack ct = new CustomerTrack();
						ct.setCustomerName(customer.getCustomerName());
						// A checked first radio button means phone (电话); otherwise the plan is
						// sent as on-site (现场).
						ct.setTrackType(inputDialog.rd1.isChecked() ? "电话" : "现场");
						ct.setPlanTrack(selectTime);
						try {
							// A new plan is sent as 生效; the catch covers the UTF-8 encoding calls
							// inside updateTrack and closes the progress dialog that updateTrack
							// opened first.
							updateTrack("生效", ct);
						} catch (Exception e) {
							e.printStackTrace();
							progressDialog.dismiss();
							ToastUtils.show(TrackDetailActivity.this, "操作失败！");
						}
					} else {
						ToastUtils.show(TrackDetailActivity.this, "请选择跟踪日期！");
					}
				}
			}
		});
		// Neither the back key nor a touch outside closes the dialog; only its own buttons act on
		// it.
		inputDialog.setCancelable(false);
		inputDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 初始化历史记录
	 */
	private void initNewHistoryDialog() {
		inputDialog_history = new InputDialog(this, "来访详情记录", new TipItemClick() {
			@SuppressLint("NewApi")
			@Override
			public void TipClick(View view) {
				if (view.getId() == R.id.time_begin) {// 选择时间
					datePickerDialog.show(getFragmentManager(), "");
				} else if (view.getId() == R.id.tips_confirm_btn) {
					try {
						// Unlike the plan dialog, no date is read or required here; only the visit
						// type and the typed content are sent.
						String visitedType = inputDialog_history.rd1.isChecked() ? "电话" : "现场";
						String content = inputDialog_history.edit_content.getText().toString();
						addHistory(content, visitedType);
					} catch (Exception e) {
						e.printStackTrace();
						progressDialog.dismiss();
						ToastUtils.show(TrackDetailActivity.this, "操作失败！");
					}
				}
			}
		});
		inputDialog_history.setCancelable(false);
		inputDialog_history.setCanceledOnTouchOutside(false);
	}

	/**
	 * 获取跟踪详情
	 */
	private void getTrackDetail() {
		// Shown here and closed in this request's onEnd.
		progressDialog.show();
		CustomerTrackDetailGetRequest request = new CustomerTrackDetailGetRequest();
		request.setCustomerId(customerId);
		request.setProjectId(GlobalApplication.preference.getProjectId());
		// getUserInfo must return a user, or this line throws before the request is sent.
		request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				boolean code = response.getCode();
				if (code) {
					CustomerTrackDetailGetResponse resp = ((CustomerTrackDetailGetResponse) response);
					trackDetail = resp.getResultData();
					if (trackDetail != null) {
						// The server's values overwrite the visit time taken from the intent.
						txtVisitedType.setText("首接类型：" + trackDetail.getFirstVisitedType());
						txtVisitedTime.setText(trackDetail.getFirstVisitedTime());
						txtHouse.setText(trackDetail.getHouseId());
						trackList = trackDetail.getCustomerTrackList();
						// A null or empty list leaves the adapter on the list it already holds;
						// for example, after a 失效 update the empty list set there stays shown.
						if (trackList != null && trackList.size() > 0) {
							adapter_track.setData(trackList);
							adapter_track.notifyDataSetChanged();
						}

						recordList = trackDetail.getTrackRecordList();
						if (recordList != null && recordList.size() > 0) {
							adapter_callHistory.setData(recordList);
							adapter_callHistory.notifyDataSetChanged();
						}
					} else {
						ToastUtils.show(TrackDetailActivity.this, getResources().getString(R.string.no_data));
					}
				} else {
					ToastUtils.show(TrackDetailActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(TrackDetailActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	@Override
	public void onDelete(int position) {
		// position indexes trackList, the list the adapter holds after a load; that plan is sent
		// with 失效.
		if (trackList != null && trackList.size() > 0) {
			CustomerTrack track = trackList.get(position);
			try {
				updateTrack("失效", track);
			} catch (Exception e) {
				e.printStackTrace();
				progressDialog.dismiss();
				ToastUtils.show(this, "操作失败！");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_track_detail_txt_new://添加跟踪计划
			inputDialog.show();
			break;
		case R.id.activity_track_detail_txt_new_history://添加来访记录
			inputDialog_history.show();
			// The time row is hidden after each show(), so the history dialog opens without its
			// date field.
			inputDialog_history.findViewById(R.id.layout_time_begin).setVisibility(View.GONE);
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
	/**
	 * 更新Track计划
	 * @param isEffective 是否有效（生效、失效）
	 * @param track 跟踪计划
	 * @throws Exception 编码失败时抛出
	 */
	private void updateTrack(String isEffective, CustomerTrack track) throws Exception{
		progressDialog.show();
		TrackPlanUpdateRequest request = new TrackPlanUpdateRequest();
		request.setCustomerId(customer.getCustomerId());
		// Each text value is URL-encoded as UTF-8 before it is set, while the customer id,
		// credentials and sale id are set as they are.
		request.setIsEffective(URLEncoder.encode(isEffective,"UTF-8"));
		// A null planned date or track type makes URLEncoder.encode throw; the callers' catch
		// turns that into the 操作失败 toast.
		request.setTrackDate(URLEncoder.encode(track.getPlanTrack(),"UTF-8"));
		request.setTrackType(URLEncoder.encode(track.getTrackType(),"UTF-8"));
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setSaleId(GlobalApplication.preference.getUserInfo().getSaleUId());
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				boolean code = response.getCode();
				if(code){
					boolean resultData = ((TrackPlanUpdateResponse)response).getResultData();
					if(resultData){
						// isEffective is compared as passed in, before encoding; on a successful
						// 失效 the adapter gets a new empty list, and the reload in onEnd then fills
						// it from the server.
						if("失效".equals(isEffective)){
							trackList=new ArrayList<CustomerTrack>();
							adapter_track.setData(trackList);
							adapter_track.notifyDataSetChanged();
						}
						ToastUtils.show(TrackDetailActivity.this, "操作成功！");
					}else{
						ToastUtils.show(TrackDetailActivity.this, "操作失败！");
					}
				}else{
					ToastUtils.show(TrackDetailActivity.this, response.getMessage());
				}
			}
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(TrackDetailActivity.this, response.getMessage());
			}
			@Override
			public void onEnd() {
				// This call's dialog closes before the reload shows the same progressDialog again.
				progressDialog.dismiss();
				getTrackDetail();
			}
		});
	}
	
	/**
	 * 添加历史记录
	 * @param content 内容
	 * @param visitedType 到访类型
	 * @throws Exception 编码失败时抛出
	 */
	private void addHistory(String content,String visitedType) throws Exception{
		progressDialog.show();
		TrackHistoryAddRequest request = new TrackHistoryAddRequest();
		request.setCustomerId(customer.getCustomerId());
		// A null customer name makes encode throw into the caller's catch; the content from the
		// EditText is a string, possibly empty.
		request.setCustomerName(URLEncoder.encode(customer.getCustomerName(),"UTF-8"));
		request.setContent(URLEncoder.encode(content,"UTF-8"));
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setVisitedType(URLEncoder.encode(visitedType,"UTF-8"));
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				boolean code = response.getCode();
				if(code){
					boolean resultData = ((TrackHistoryAddResponse)response).getResultData();
					if(resultData){
						ToastUtils.show(TrackDetailActivity.this, "操作成功！");
					}else{
						ToastUtils.show(TrackDetailActivity.this, "操作失败！");
					}
				}else{
					ToastUtils.show(TrackDetailActivity.this, response.getMessage());
				}
			}
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(TrackDetailActivity.this, response.getMessage());
			}
			@Override
			public void onEnd() {
				// The reload after each add brings the server's current records into the history
				// list, since no record is added locally.
				progressDialog.dismiss();
				getTrackDetail();
			}
		});
	}
}
