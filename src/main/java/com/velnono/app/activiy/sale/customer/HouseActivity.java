/*
 * Lets the user pick a house for price calculation, either by house type or by typing a house
 * number. On start, getHouseType loads the types into the grid. Tapping a type calls getHouseNo
 * with that type's id, while the search button calls it with the typed number and an empty type.
 * Each successful getHouseNo flattens the nested Combobox results into houseNoList and shows them
 * in a wheel dialog. Confirming the wheel looks up the selected index in houseNoList and opens
 * SelfPriceActivity with that Combobox as the "house_no" extra.
 */
package com.velnono.app.activiy.sale.customer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.PushTools;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.velnono.view.wheel.HomeStairWheel;
import com.velnono.view.wheel.ScreenInfo;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.HouseNoGetRequest;
import com.oblania.sdk.api.request.HouseTypeGetListRequest;
import com.oblania.sdk.api.response.HouseNoGetResponse;
import com.oblania.sdk.api.response.HouseTypeGetListResponse;
import com.oblania.sdk.model.Combobox;
import com.oblania.sdk.model.HouseType;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房屋页面
 */
public class HouseActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private RadioButton rbHouseType, rbHouseNo;
	private ListViewAdapter<HouseType> adapter;
	private PullToRefreshGridView gridView;
	/**
	 * The same list is given to the grid adapter, so a grid position indexes it directly in
	 * onItemClick.
	 */
	private List<HouseType> houseTypeList;
	private LinearLayout layoutSearch;
	private Button btnSearch;
	private EditText editSearch;
	/**
	 * The flat list of house numbers from the latest successful getHouseNo. Its order matches the
	 * wheel, which confirmStair relies on.
	 */
	List<Combobox> houseNoList;
	/**
	 * Holds the open wheel dialog so that a new lookup, cancel or confirm can close it.
	 */
	private Dialog stairDialog = null;
	// 底部滚动条父控件
	private View stairView = null;
	// 滚动条控件
	private HomeStairWheel homeStairWheel = null;

	@Override
	protected int layout() {
		return R.layout.activity_house;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, getResources().getString(
				R.string.activity_customer_info_calc));
		layoutSearch = (LinearLayout) findViewById(R.id.activity_self_price_layout_search);
		rbHouseType = (RadioButton) findViewById(R.id.activity_self_price_rb_house_type);
		rbHouseNo = (RadioButton) findViewById(R.id.activity_self_price_rb_house_no);
		gridView = (PullToRefreshGridView) findViewById(R.id.activity_self_price_grid_house);
		btnSearch = (Button) findViewById(R.id.activity_self_price_btn_search);
		editSearch = (EditText) findViewById(R.id.activity_self_price_edit_house_seach_key);
	}

	@Override
	protected void initData() {
		// Starts empty, so confirmStair finds no entries until a lookup succeeds.
		houseNoList=new ArrayList<Combobox>();
		getHouseType();
	}

	@Override
	protected void bindEvent() {
		rbHouseType.setOnClickListener(this);
		rbHouseNo.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		btnSearch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_self_price_rb_house_type:
			// The house-type tab shows the grid and hides the search bar; the house-number tab
			// does the reverse.
			layoutSearch.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			break;
		case R.id.activity_self_price_rb_house_no:
			layoutSearch.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			break;
		case R.id.activity_self_price_btn_search:
			String houseNo = editSearch.getText().toString();
			// Input that fails isNotBlank is rejected with a toast; otherwise the number is
			// searched with no type filter.
			if (StringUtils.isNotBlank(houseNo)==true) {
				getHouseNo(houseNo,"");
			} else {
				ToastUtils.show(this, "请输入房号！");
			}
			break;
			//滚动条取消
		case R.id.home_stair_wheel_btn_cancel:
			cancelStair();
			break;
		//滚动条确定
		case R.id.home_stair_wheel_btn_confirm:
			confirmStair();
			break;
		}
		super.onClick(v);
	}

	/**
	 * Depending on the caller, one of key and houseType is empty: a search passes the number, and
	 * a grid tap passes the type id.
	 */
	private void getHouseNo(String key,String houseType) {
		progressDialog.show();
		HouseNoGetRequest request = new HouseNoGetRequest();
		request.setHouseNo(key);
		request.setHouseTypeId(houseType);
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		Request.executeThread(request, GlobalApplication.preference
				.getLoginProject(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				boolean code = response.getCode();
				if (code) {
					HouseNoGetResponse resp = (HouseNoGetResponse) response;
					List<Combobox> hList=resp.getResultData();
					// A fresh list is made on each success, so entries from an earlier lookup
					// never mix into the new wheel.
					houseNoList=new ArrayList<Combobox>();
					if (hList != null && hList.size() > 0) {
						// Each returned Combobox holds its own sub-list, and these are joined in
						// order; for example, groups of 3 and 2 give 5 wheel entries.
						for(Combobox nc : hList){
							houseNoList.addAll(nc.getList());
						}
						showChangeStair(houseNoList);
					} else {
						// With no entries there is only a toast, and no wheel is shown.
						ToastUtils.show(HouseActivity.this,
								getResources().getString(R.string.no_data));
					}
				} else {
					ToastUtils.show(HouseActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(HouseActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	private void getHouseType() {
		progressDialog.show();
		HouseTypeGetListRequest request = new HouseTypeGetListRequest();
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		Request.executeThread(request, GlobalApplication.preference
				.getLoginProject(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				boolean code = response.getCode();
				if (code) {
					HouseTypeGetListResponse resp = (HouseTypeGetListResponse) response;
					houseTypeList = resp.getResultData();
					if (houseTypeList != null && houseTypeList.size() > 0) {
						// The adapter is created once and reused if the types are loaded again.
						if (adapter == null) {
							adapter = new ListViewAdapter<HouseType>( HouseActivity.this, AdapterType.HOUSE_TYPE);
						}
						adapter.setData(houseTypeList);
						gridView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtils.show(HouseActivity.this,
								getResources().getString(R.string.no_data));
					}
				} else {
					ToastUtils.show(HouseActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(HouseActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
				// Ends the grid's pull-to-refresh indicator along with the progress dialog.
				gridView.onRefreshComplete();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly as an index into houseTypeList, the list bound to the grid.
		if (houseTypeList != null && houseTypeList.size() > 0) {
			HouseType houseType = houseTypeList.get(position);
			if (houseType != null) {
				getHouseNo("",houseType.getId());
			}
		}
	}
	private void showChangeStair(List<Combobox> data) {// 显示滚动条
		// A new wheel view is inflated on each call, so the listeners are set again on its
		// buttons.
		stairView = getLayoutInflater().inflate(
				R.layout.home_stair_wheel, null);
		// 加载滚动条
		stairView.findViewById(R.id.home_stair_wheel_btn_cancel)
		.setOnClickListener(this);
		stairView.findViewById(R.id.home_stair_wheel_btn_confirm)
		.setOnClickListener(this);

		// Closes any wheel still open before a new one takes its place in stairDialog.
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
		if (stairView != null) {
			homeStairWheel = new HomeStairWheel(this, stairView);
			ScreenInfo screenInfo = new ScreenInfo(this);
			// The wheel height is half the screen height, since >> 1 halves it; for example, 1920
			// becomes 960.
			homeStairWheel.screenheight = screenInfo.getHeight() >> 1;
			homeStairWheel.setComboboxList(data);
			homeStairWheel.initPicker();
			// The returned dialog is kept in stairDialog so that cancel, confirm and the next
			// lookup can dismiss it.
			stairDialog = PushTools.pull_Dialog(this, stairView);
		}
	}

	/**
	 * 滚动条取消
	 */
	private void cancelStair() {
		dismissStairDialog();
	}

	/**
	 * 隐藏dialog
	 */
	private void dismissStairDialog() {
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
	}

	/**
	 * 滚动条确定，信息显示
	 */
	private void confirmStair() {
		dismissStairDialog();
		// The wheel's index lines up with houseNoList because that same list was passed to
		// setComboboxList.
		int selectedIndex = homeStairWheel.getSelectedIndex();
		if(houseNoList != null && houseNoList.size()>0){
			Combobox houseNo=houseNoList.get(selectedIndex);
			if(houseNo != null){
				Intent intent = new Intent(HouseActivity.this,SelfPriceActivity.class);
				// The whole selected Combobox is passed to SelfPriceActivity under "house_no".
				intent.putExtra("house_no", houseNo);
				startActivity(intent, false);
			}
		}
	}
}
