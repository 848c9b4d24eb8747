/*
 * Shows monthly rankings for the stored project. For the chosen year and month it fetches groups
 * of entries and builds one row per group, with its title and a ScrollLayout of grid pages. It
 * starts on the current month. Tapping the time text opens a date dialog whose start date sets a
 * new month, and the whole list is then rebuilt. year and month are shared by the title, the
 * dialog's initial value and the request.
 */
package com.velnono.app.activity.tool;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.DoubleDatePickerDialog;
import com.velnono.app.view.ScrollLayout;
import com.velnono.app.view.adapter.RankingAdapter;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.RankingGetRequest;
import com.oblania.sdk.api.response.RankingGetResponse;
import com.oblania.sdk.model.Combobox;

import java.util.Calendar;
import java.util.List;

public class RankingActivity extends BaseActivity {
	
	private LinearLayout layout;
	private LayoutInflater inflater;
	/**
	 * Reassigned in initView; its day of month is only used as the dialog's initial day.
	 */
	private Calendar calendar = Calendar.getInstance();
	private int year;
	/**
	 * Kept 1-based, unlike Calendar.MONTH, for the title and the request; e.g. Calendar.MONTH 0 is
	 * stored as 1.
	 */
	private int month;
	private TextView txtTime;
	
	protected int layout() {
		return R.layout.activity_ranking;
	}

	protected void initView() {
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH)+1;
		ViewUtils.setBarTitle(this, String.format("排行榜(%d-%d)", year,month));
		inflater = LayoutInflater.from(this);
		layout = (LinearLayout)findViewById(R.id.activity_ranking_layout);
		txtTime = (TextView)findViewById(R.id.common_title_txt_time);
	}

	@SuppressLint("NewApi")
	protected void initData() {
		getRanking();
	}

	protected void bindEvent() {
		// A tap on the time text reaches onClick below.
		txtTime.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_txt_time:
			// The date pickers count months from 0, so month-1 is passed in and startMonthOfYear+1
			// is stored back; only the start date is used.
			DoubleDatePickerDialog dp = new DoubleDatePickerDialog(this,
					0,
					new DoubleDatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker startDatePicker,
								int startYear, int startMonthOfYear,
								int startDayOfMonth, DatePicker endDatePicker,
								int endYear, int endMonthOfYear,
								int endDayOfMonth) {
							year = startYear;
							month = startMonthOfYear+1;
							ViewUtils.setBarTitle(RankingActivity.this, String.format("排行榜(%d-%d)", year,month));
							getRanking();
						}
					}, year, month-1, calendar.get(Calendar.DAY_OF_MONTH),
					false);
			dp.show();
			break;
		}
		// Any tap, including the time text, is also passed to the base class.
		super.onClick(v);
	}
	
	private void getRanking() {
		// Clears earlier rows so a new month replaces the previous ranking instead of adding to
		// it.
		layout.removeAllViews();
		progressDialog.show();
		RankingGetRequest request = new RankingGetRequest();
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		// Year and month go to the server as plain decimal strings, e.g. month 2 as "2".
		request.setYear(year +"");
		request.setMonth(month +"");
		
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(),new com.oblania.sdk.api.Callback() {
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode()) {
					List<Combobox> data = ((RankingGetResponse) response).getResultData();
					// An empty result only shows a no-data toast, and the layout stays empty
					// because it was cleared before the call.
					if (data == null || data.size() == 0) {
						ToastUtils.show(RankingActivity.this,getResources().getString(R.string.no_data));
						return;
					}
					for (Combobox combobox : data) {
						View view = inflater.inflate(R.layout.activity_ranking_item, null);
						ScrollLayout curPage = (ScrollLayout) view.findViewById(R.id.scr);
						// Each ranking's pager takes two thirds of the display height, e.g. 1920
						// pixels gives 1280.
						curPage.getLayoutParams().height =  getWindowManager().getDefaultDisplay().getHeight() * 2 / 3;
						TextView txtName = (TextView) view.findViewById(R.id.fragment_sale_home_txt_customer_name);
						txtName.setText(combobox.getId());
						List<Combobox> list = combobox.getList();
						// One grid per page, each given the whole list and its page index i; e.g.
						// 10 entries with SIZE 4 give ceil(2.5) = 3 pages.
						int pageCount = (int) Math.ceil(list.size() / (double) RankingAdapter.SIZE);
						curPage.removeAllViews();
						for (int i = 0; i < pageCount; i++) {
							GridView gridView =  new GridView(RankingActivity.this);
							gridView.setAdapter(new RankingAdapter(RankingActivity.this, list, i));
							gridView.setNumColumns(RankingAdapter.SIZE);
							gridView.setHorizontalSpacing(8);
							gridView.setVerticalSpacing(8);
							curPage.addView(gridView);
						}
						// The page listener is set with an empty body.
						curPage.setPageListener(new ScrollLayout.PageListener() {
							public void page(int page) {
							}
						});
						layout.addView(view);
					}
				}else
					ToastUtils.show(RankingActivity.this, response.getMessage());
			}
			
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(RankingActivity.this, response.getMessage());
			}
			
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}
}
