/*
 * Manager home screen showing the current project and user, a date range, two lists and a house
 * type grid, all filled from one server request. The project starts as the saved user's first
 * project and can be switched in a wheel picker dialog. The range starts at today and can be
 * reset, or picked in a range dialog that opens a date picker for each end. A project change, a
 * range change or a pull-to-refresh calls getHomeData, which sends the saved credentials with
 * projectId, startTime and endTime. On success it refills all three adapters.
 */
package com.velnono.app.fragment.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velnono.app.activity.LoginActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.fragment.BaseFragment;
import com.velnono.app.utils.DateUtils;
import com.velnono.app.view.PushTools;
import com.velnono.app.view.ScrollGridView;
import com.velnono.app.view.ScrollListView;
import com.velnono.app.view.TimeSlectedDialog;
import com.velnono.app.view.TipItemClick;
import com.velnono.app.view.TipsCustomDialog;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.view.wheel.HomeStairWheel;
import com.velnono.view.wheel.ScreenInfo;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.ManagerHomeGetRequest;
import com.oblania.sdk.api.response.ManagerHomeGetResponse;
import com.oblania.sdk.model.Combobox;
import com.oblania.sdk.model.Project;
import com.oblania.sdk.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mirko.android.datetimepicker.date.DatePickerDialog;

public class ManagerHomeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Built anew each time the project picker opens; confirmStair reads the selection from it.
	 */
	private HomeStairWheel homeStairWheel = null;
	private View stairView = null;
	private Dialog stairDialog = null;
	private UserInfo userInfo = null;
	/**
	 * Stays null when the user has no projects, and is then sent as null in the request.
	 */
	private String projectId;
	private ImageButton btnProject, btnLogout;
	private Button btnTimeSelect, btnToday, btnSelf;
	private TextView txtTitle, txtProjectName, txtUserName;
	private PullToRefreshScrollView scrollView;
	private TimeSlectedDialog timeSelectedDialog = null;
	/**
	 * The current range sent with each request, both in yyyy-MM-dd form.
	 */
	private String startTime, endTime;
	private DatePickerDialog datePickerDialog;
	/**
	 * Which range field the date picker fills: true for begin, false for end; set just before each
	 * picker show.
	 */
	private boolean isBegin = true;
	/**
	 * The date picked in the picker, held until the picker closes; null means nothing was picked
	 * this time.
	 */
	private String selectTime;
	private ListViewAdapter<Combobox> adapter = null, adapterSale = null,
			adapterHouse = null;
	private List<Combobox> list = null, saleList = null, houseList = null;
	private ScrollListView lstView = null, lstViewSale = null;
	private ScrollGridView gridView = null;
	private FragmentActivity activity;

	@Override
	protected int layout() {
		return R.layout.fragment_manager_home;
	}

	@Override
	protected void initView() {
		activity = getActivity();
		txtTitle = (TextView) activity
				.findViewById(R.id.fragment_manager_home_txt_title);
		txtTitle.setText(getResources().getString(
				R.string.activity_sale_main_home));
		txtProjectName = (TextView) activity
				.findViewById(R.id.fragment_manager_home_txt_project_name);
		txtUserName = (TextView) activity
				.findViewById(R.id.fragment_manager_home_txt_username);
		btnProject = (ImageButton) activity
				.findViewById(R.id.fragment_manager_home_btn_project);
		btnLogout = (ImageButton) activity
				.findViewById(R.id.fragment_manager_home_btn_logout);
		btnTimeSelect = (Button) activity
				.findViewById(R.id.fragment_manager_home_btn_time_select);
		btnToday = (Button) activity
				.findViewById(R.id.fragment_manager_home_btn_today);
		btnSelf = (Button) activity
				.findViewById(R.id.fragment_manager_home_btn_self);
		lstView = (ScrollListView) activity
				.findViewById(R.id.fragment_manager_home_lst_view);
		lstViewSale = (ScrollListView) activity
				.findViewById(R.id.fragment_manager_home_lst_view_sale);
		gridView = (ScrollGridView) activity
				.findViewById(R.id.fragment_manager_home_grid_view);
		scrollView = (PullToRefreshScrollView) activity
				.findViewById(R.id.fragment_manager_home_scroll);

	}

	@Override
	protected void initData() {
		userInfo = GlobalApplication.preference.getUserInfo();
		List<Project> projectList = userInfo.getProjectList();
		// Defaults to the first project and saves its id and name; with no projects the name label
		// is left unchanged and projectId stays null.
		if (projectList != null && projectList.size() > 0) {
			Project project = projectList.get(0);
			projectId = project.getProjectId();
			String projectName = project.getProjectName();
			GlobalApplication.preference.set("projectId", projectId);
			GlobalApplication.preference.set("projectName", projectName);
			txtProjectName.setText(projectName);
		}
		txtUserName.setText(userInfo.getSaleName());
		initTime();
		Calendar now = Calendar.getInstance();
		String day = DateUtils.parseCalendar2String(now, "yyyy-MM-dd");
		// The range dialog opens with today as both begin and end.
		timeSelectedDialog = new TimeSlectedDialog(activity, "", tipItemClick,
				day, day);
		// The picker starts on today's date; onDateSet stores the pick and onDismiss writes it
		// into the range dialog.
		datePickerDialog = DatePickerDialog.newInstance(
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePickerDialog view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker gives a zero-based month, so 1 is added; single digits are
						// zero-padded, e.g. monthOfYear 2 and dayOfMonth 5 become "03" and "05".
						monthOfYear = monthOfYear + 1;
						String month = monthOfYear + "";
						String day = dayOfMonth + "";
						if (monthOfYear < 10) {
							month = "0" + monthOfYear;
						}
						if (dayOfMonth < 10) {
							day = "0" + dayOfMonth;
						}
						selectTime = year + "-" + month + "-" + day;

					}

					@Override
					public void onDismiss() {
						// The range dialog is reshown after the picker closes; a date picked this
						// time goes to whichever field opened it.
						if (!timeSelectedDialog.isShowing()) {
							if (selectTime != null) {
								if (isBegin)
									timeSelectedDialog.time_begin
											.setText(selectTime);
								else
									timeSelectedDialog.time_end.setText(selectTime);
							}
							// Cleared so that a later close without a pick does not reuse the old
							// date.
							selectTime = null;
							timeSelectedDialog.show();
						}
					}

				}, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH));

		// Adapters and empty lists are made only once; if initData runs again for a new view, the
		// existing ones are rebound to the new views.
		if (adapter == null) {
			adapter = new ListViewAdapter<Combobox>(activity,
					AdapterType.TYPE_MGR_LIST);
			list = new ArrayList<Combobox>();
		}
		adapter.setData(list);
		lstView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		if (adapterSale == null) {
			adapterSale = new ListViewAdapter<Combobox>(activity,
					AdapterType.TYPE_MGR_SALE_LIST);
			saleList = new ArrayList<Combobox>();
		}
		adapterSale.setData(saleList);
		lstViewSale.setAdapter(adapterSale);
		adapterSale.notifyDataSetChanged();

		if (adapterHouse == null) {
			adapterHouse = new ListViewAdapter<Combobox>(activity,
					AdapterType.TYPE_HOUSE_TYPE);
			houseList = new ArrayList<Combobox>();
		}
		adapterHouse.setData(houseList);
		gridView.setAdapter(adapterHouse);
		adapterHouse.notifyDataSetChanged();
		// The first fetch runs as soon as views, adapters and the default range are ready.
		getHomeData();
	}

	@Override
	protected void bindEvent() {
		btnSelf.setOnClickListener(this);
		btnToday.setOnClickListener(this);
		btnProject.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		// Only pull-down refresh is enabled, which is why onPullUpToRefresh does nothing.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						getHomeData();
						// Ends the pull gesture at once without waiting for the reply; the
						// progress dialog from getHomeData covers the wait.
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
		final int id = v.getId();
		// Also handles the picker dialog's cancel and confirm buttons, which showChangeStair wires
		// to this fragment.
		switch (id) {
		case R.id.fragment_manager_home_btn_logout:
			logout();
			break;
		case R.id.fragment_manager_home_btn_project:
			showChangeStair();
			break;
		case R.id.fragment_manager_home_btn_today:
			initTime();
			getHomeData();
			break;
		case R.id.fragment_manager_home_btn_self:
			timeSelectedDialog.show();
			break;
		case R.id.home_stair_wheel_btn_cancel:
			cancelStair();
			break;
		case R.id.home_stair_wheel_btn_confirm:
			confirmStair();
			break;
		default:
			break;
		}
		// Passed on so that BaseFragment's shared back button still finishes the activity.
		super.onClick(v);
	}

	private void logout() {
		final TipsCustomDialog customDialog = new TipsCustomDialog(activity,
				"确定注销?", new TipItemClick() {
					@Override
					public void TipClick(View v) {
						final int id = v.getId();
						switch (id) {
						// Only confirm acts: it marks the saved user as logged out, saves it back,
						// then opens login and finishes this activity.
						case R.id.tips_confirm_btn:
							UserInfo userInfo = GlobalApplication.preference
									.getUserInfo();
							if (userInfo != null) {
								userInfo.setLogin(false);
								GlobalApplication.preference.set("userInfo",
										userInfo);
							}
							startActivity(getActivity(), LoginActivity.class,
									true);
							break;
						default:
							break;
						}
					}
				});
		customDialog.show();
	}

	private void initTime() {
		// Both ends reset to today's date, and the button shows them joined by 至, e.g. "D至D" for
		// today's date D.
		this.startTime = DateUtils.parseCalendar2String(Calendar.getInstance(),
				"yyyy-MM-dd");
		this.endTime = DateUtils.parseCalendar2String(Calendar.getInstance(),
				"yyyy-MM-dd");
		btnTimeSelect.setText(startTime + "至" + endTime);
	}

	private void showChangeStair() {
		// A fresh picker view is inflated on every open, so its buttons are wired again each time.
		stairView = getActivity().getLayoutInflater().inflate(
				R.layout.home_stair_wheel, null);
		stairView.findViewById(R.id.home_stair_wheel_btn_cancel)
				.setOnClickListener(this);
		stairView.findViewById(R.id.home_stair_wheel_btn_confirm)
				.setOnClickListener(this);
		// Closes a picker that is already showing so only one is open.
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
		if (stairView != null) {
			homeStairWheel = new HomeStairWheel(activity, stairView);
			ScreenInfo screenInfo = new ScreenInfo(activity);
			// The wheel gets half the screen height by shifting right one bit, e.g. 1920 gives
			// 960.
			homeStairWheel.screenheight = screenInfo.getHeight() >> 1;
			homeStairWheel.setProjectList(userInfo.getProjectList());
			homeStairWheel.initPicker();
			stairDialog = PushTools.pull_Dialog(activity, stairView);
		}
	}

	/**
	 * 确认切换项目
	 */
	private void confirmStair() {
		// The dialog closes first. The shown name is the wheel's selected text, while the id comes
		// from its project list at the selected index.
		dismissStairDialog();
		String projectName = homeStairWheel.getSelectedData();
		// If reading the selection throws, the error is only printed and no refresh runs.
		try {
			int position = homeStairWheel.getSelectedIndex();
			projectId = homeStairWheel.projectList.get(position)
					.getProjectId();
			txtProjectName.setText(projectName);
			GlobalApplication.preference.set("projectId", projectId);
			GlobalApplication.preference.set("projectName", projectName);
			getHomeData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消切换层
	 */
	private void cancelStair() {
		dismissStairDialog();
	}

	private void dismissStairDialog() {
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
	}

	private void getHomeData() {
		// Shown here and closed in onEnd of the callback below.
		progressDialog.show();
		ManagerHomeGetRequest request = new ManagerHomeGetRequest();
		// Credentials are read from the saved user on every call and sent together with the
		// current project and range.
		request.setUserId(userInfo.getUserId());
		request.setProjectId(projectId);
		request.setUserName(userInfo.getUserName());
		request.setUserPwd(userInfo.getUserPwd());
		request.setStartTime(startTime);
		request.setEndTime(endTime);
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(), new Callback() {
					@SuppressWarnings("unchecked")
					@Override
					public <T extends JobnewResponse> void onSuccess(
							T jobnewResponse) {
						// getCode is a boolean success flag; when it is false, the server message
						// is shown instead.
						boolean isSuccess = jobnewResponse.getCode();
						if (isSuccess) {
							List<Combobox> data = ((ManagerHomeGetResponse) jobnewResponse)
									.getResultData();
							// Result sections are read by fixed index: 0 general list, 3 sale
							// list, 1 house types; fewer than four sections count as no data.
							if (data != null && data.size() > 3) {
								list = data.get(0).getList();
								adapter.setData(list);
								adapter.notifyDataSetChanged();
								saleList = data.get(3).getList();
								adapterSale.setData(saleList);
								adapterSale.notifyDataSetChanged();
								houseList = data.get(1).getList();
								adapterHouse.setData(houseList);
								adapterHouse.notifyDataSetChanged();
							} else {
								ToastUtils
										.show(activity,
												getResources().getString(
														R.string.no_data));
							}
						} else {
							ToastUtils.show(activity,
									jobnewResponse.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T jobnewResponse) {
						ToastUtils.show(activity, jobnewResponse.getMessage());
					}

					@Override
					public void onEnd() {
						// Closes the dialog shown at the start of getHomeData.
						progressDialog.dismiss();
					}
				});

	}

	/**
	 * Handles the range dialog's buttons. Each date field records which end it fills and opens the
	 * picker. Confirm copies both fields into the range, updates the button label and fetches
	 * again.
	 */
	@SuppressLint("NewApi")
	private TipItemClick tipItemClick = new TipItemClick() {

		@Override
		public void TipClick(View v) {
			final int id = v.getId();
			switch (id) {
			case R.id.time_begin:
				isBegin = true;
				// Uses the activity's platform fragment manager, not the support one, which the
				// NewApi suppression above covers.
				datePickerDialog.show(activity.getFragmentManager(), "");
				break;
			case R.id.time_end:
				isBegin = false;
				datePickerDialog.show(activity.getFragmentManager(), "");
				break;
			case R.id.tips_confirm_btn:
				timeSelectedDialog.dismiss();
				startTime = timeSelectedDialog.time_begin.getText().toString();
				endTime = timeSelectedDialog.time_end.getText().toString();
				btnTimeSelect.setText(startTime + "至" + endTime);
				getHomeData();
				break;
			default:
				break;
			}
		}
	};

}
