/*
 * Shows the user's customer birthdays in a pull-to-refresh list, with a select-all toggle and one
 * button that texts all checked customers. initData attaches the adapter to an empty list and then
 * fetches; each successful response replaces birthList and the adapter's data. Select-all switches
 * the adapter's edit mode and the checked flag on every item. Send-all joins the checked mobiles
 * and hands them to SmsUtils.sendSms. The handler only closes the pull-to-refresh indicator.
 */
package com.velnono.app.activiy.sale;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.SmsUtils;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CustomerBirhGetRequest;
import com.oblania.sdk.api.response.CustomerBirthGetResponse;
import com.oblania.sdk.model.CustomerBirth;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户生日
 */

public class CustomerBirthActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView listView;
	private TextView txtCount, txtCheckAll, txtSendAll;
	private ListViewAdapter<CustomerBirth> adapter = null;
	/**
	 * Starts empty so the adapter has a list before the first response; a successful fetch
	 * replaces it rather than adding to it.
	 */
	private List<CustomerBirth> birthList = new ArrayList<CustomerBirth>();


	@Override
	protected int layout() {

		return R.layout.activity_customer_birth;
	}

	@Override
	protected void initView() {

		ViewUtils.setBarTitle(this, getResources().getString(R.string.activity_customer_birth));
		
		listView = (PullToRefreshListView) findViewById(R.id.activity_customer_birth_lsView);

		txtCount = (TextView) findViewById(R.id.activity_customer_birth_txt_count);
		txtCheckAll = (TextView) findViewById(R.id.activity_customer_birth_txt_check_all);
		txtSendAll = (TextView) findViewById(R.id.activity_customer_birth_txt_sms_all);
	}

	@Override
	protected void initData() {
		
		// The adapter is built once, so a repeated initData reuses it.
		if(adapter == null){
			adapter = new ListViewAdapter<CustomerBirth>(this, AdapterType.CUSTOMER_BIRTH);
		}
		adapter.setData(birthList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// Fetches only after the adapter is attached, so the callback can push the result into it.
		getCustomerBirth();
	}

	@Override
	protected void bindEvent() {

		txtCheckAll.setOnClickListener(this);
		txtSendAll.setOnClickListener(this);
		
		// Only pull-down is enabled, which is why onPullUpToRefresh is empty.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				getCustomerBirth();
				// Closes the refresh indicator 100 ms later through the handler, whether or not
				// the request has finished; the list updates whenever the response arrives.
				handler.sendEmptyMessageDelayed(0, 100);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
	}

	/**
	 * Flips the flag on the birthList objects themselves and does nothing when the list is null or
	 * empty.
	 */
	private void setChecked(boolean isChecked) {

		if (birthList == null || birthList.size() <= 0) {
			return;
		}

		for (CustomerBirth customerBirth : birthList) {

			customerBirth.setChecked(isChecked);
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {

		case R.id.activity_customer_birth_txt_check_all:

			String text = txtCheckAll.getText().toString();
			// The label drives the toggle: "全选" selects all and switches the label to "取消"; any
			// other text clears edit mode and unchecks everything.
			if ("全选".equals(text)) {
				txtCheckAll.setText("取消");
				adapter.setEditMode(true);
				setChecked(true);
			} else {
				adapter.setEditMode(false);
				txtCheckAll.setText("全选");
				setChecked(false);
			}
			break;
		case R.id.activity_customer_birth_txt_sms_all:
			// For mobiles A, B, C with A and C checked, the builder yields "A,C". With nothing
			// checked, an empty string is still passed to sendSms.
			List<CustomerBirth> list = adapter.getData();
			
			StringBuilder builder = new StringBuilder();
			
			if(list != null && list.size() > 0){
				boolean first = true;
				for (CustomerBirth customerBirth : list) {
					
					if(customerBirth.isChecked()){
						if(!first){
							builder.append(',');
						}else{
							first = false;
						}
						builder.append(customerBirth.getMobile());
					}
				}
			}
			
			SmsUtils.sendSms(this, builder.toString());
			break;
		}

		// Passes the click on to BaseActivity after handling the two buttons.
		super.onClick(v);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Ends the refresh animation for any message, whatever its what value.
			listView.onRefreshComplete();
		}
	};

	public void getCustomerBirth() {

		// Shown on every fetch and dismissed in onEnd.
		progressDialog.show();

		CustomerBirhGetRequest request = new CustomerBirhGetRequest();
		// Project id, user id, password and username all come from the stored preferences, and the
		// request goes to the login project host.
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setUserName(GlobalApplication.preference.getUsername());

		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {

				// A false code shows the server message and leaves the current list in place.
				boolean code = response.getCode();
				if (code) {
					
					CustomerBirthGetResponse resp = (CustomerBirthGetResponse) response;
					birthList = resp.getResultData();
					
					// A null or empty result shows a count of 0, passes the same list to the
					// adapter and toasts the no-data string.
					if(birthList != null && birthList.size() > 0){
						txtCount.setText("客户生日：" + birthList.size() + "个");
						adapter.setData(birthList);
						adapter.notifyDataSetChanged();
					}else{
						txtCount.setText("客户生日：0个");
						adapter.setData(birthList);
						adapter.notifyDataSetChanged();
						ToastUtils.show(CustomerBirthActivity.this, getResources().getString(R.string.no_data));
					}

				} else {
					ToastUtils.show(CustomerBirthActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				
				// Transport failures only toast; the list is left unchanged.
				ToastUtils.show(CustomerBirthActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				
				progressDialog.dismiss();
			}
		});
	}
}
