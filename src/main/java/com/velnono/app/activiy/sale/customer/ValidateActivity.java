/*
 * Lets a sales user check a customer against a chosen project. The screen is filled from the
 * project and user stored in preferences. The project can be switched through a wheel picker shown
 * in a dialog, and the validate button sends the name, phone and ID number to the server. One
 * onClick handles clicks from both the main layout and the picker's buttons, because
 * showChangeStair sets this activity as the listener on the inflated picker views. projectId is
 * shared state: initData sets it, confirmStair replaces it, and validateCustomer reads it when
 * building the request.
 */
package com.velnono.app.activiy.sale.customer;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.oblania.sdk.api.request.CustomerValidateRequest;
import com.oblania.sdk.api.response.CustomerValidateResponse;
import com.oblania.sdk.model.CustomerValidate;
import com.oblania.sdk.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：客户验证 ClassName: ValidateActivity <br/>
 */
public class ValidateActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 选择楼盘
	 */
	private TextView txtProject;
	/**
	 * 客户手机号码
	 */
	private EditText editPhone;
	/**
	 * 客户姓名
	 */
	private EditText editName;
	/**
	 * 客户身份证号
	 */
	private EditText editIdcard;
	/**
	 * 验证按钮
	 */
	private Button btnValidate;
	/**
	 * 当前选择的楼盘ID
	 */
	private String projectId;
	/**
	 * 楼盘名称
	 */
	private String projectName;
	/**
	 * 验证结果列表
	 */
	private ListView listView;
	/**
	 * 适配器
	 */
	private ListViewAdapter<CustomerValidate> adapter;
	/**
	 * 数据源
	 */
	private List<CustomerValidate> data;
	/**
	 * 楼盘选择滚轮
	 */
	private HomeStairWheel homeStairWheel = null;
	/***
	 * 保存用户信息
	 */
	private UserInfo userInfo;
	/**
	 * 楼盘选择器
	 */
	private View stairView;
	/**
	 * 楼盘选择弹窗
	 */
	private Dialog stairDialog = null;

	@Override
	protected int layout() {
		return R.layout.activity_customer_validate;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, "验证");
		txtProject = (TextView) findViewById(R.id.activity_customer_validate_txt_project);
		editPhone = (EditText) findViewById(R.id.activity_customer_validate_edit_phone);
		editName = (EditText) findViewById(R.id.activity_customer_validate_edit_name);
		editIdcard = (EditText) findViewById(R.id.activity_customer_validate_edit_idcard);
		listView = (ListView) findViewById(R.id.activity_customer_validate_lstView);
		btnValidate = (Button) findViewById(R.id.activity_customer_validate_btn_validate);
	}

	@Override
	protected void initData() {
		// The project used for validation starts as the one saved in preferences; confirmStair may
		// later replace both the id and the name.
		projectId = GlobalApplication.preference.getProjectId();
		projectName = GlobalApplication.preference.getProjectName();
		userInfo = GlobalApplication.preference.getUserInfo();
		txtProject.setText(projectName);
		// The adapter is created once and given an empty list, so the ListView has its adapter
		// before any request; validateCustomer later gives it the server's list in place of this
		// one.
		if (adapter == null) {
			adapter = new ListViewAdapter<CustomerValidate>(this, AdapterType.VALIDATE);
		}
		data = new ArrayList<CustomerValidate>();
		adapter.setData(data);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void bindEvent() {
		txtProject.setOnClickListener(this);
		btnValidate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The picker's cancel and confirm ids only reach this switch because showChangeStair sets
		// this activity as their listener; bindEvent binds just the project text and the validate
		// button.
		switch (v.getId()) {
		case R.id.activity_customer_validate_txt_project:
			showChangeStair();
			break;
		case R.id.home_stair_wheel_btn_cancel:
			cancelStair();
			break;
		case R.id.home_stair_wheel_btn_confirm:
			confirmStair();
			break;
		case R.id.activity_customer_validate_btn_validate:
			validateCustomer();
			break;
		default:
			break;
		}
		// Every click, including the picker buttons, is also passed to the base class after the
		// local handling.
		super.onClick(v);
	}

	/**
	 * 验证客户
	 */
	private void validateCustomer() {
		String name = editName.getText().toString();
		String phone = editPhone.getText().toString();
		String idcard = editIdcard.getText().toString();
		// The request is refused only when all three fields are blank; a phone number alone, with
		// empty name and ID, passes and is sent with the blank values as they are.
		if (StringUtils.isBlank(name) && StringUtils.isBlank(phone) && StringUtils.isBlank(idcard)) {
			ToastUtils.show(this, "客户姓名、手机号码和身份证号至少输入一项！");
		} else {
			// The progress dialog is closed only in onEnd, not in onSuccess or onFailure.
			progressDialog.show();
			CustomerValidateRequest request = new CustomerValidateRequest();
			request.setCustomerName(name);
			request.setCustomerPhone(phone);
			// projectId is the current selection, either the stored one or the last confirmed
			// picker choice.
			request.setProjectId(projectId);
			request.setUserName(GlobalApplication.preference.getUsername());
			request.setUserPwd(GlobalApplication.preference.getPassword());
			request.setCustomerIdcard(idcard);
			Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {

				@SuppressWarnings("unchecked")
				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					boolean code = response.getCode();
					if (code) {
						// The response list replaces the field outright, and the adapter shows it.
						data = ((CustomerValidateResponse) response).getResultData();
						// Both branches give the adapter the new list, even an empty or null one;
						// only that case also shows the no-data toast.
						if (data != null && data.size() > 0) {
							adapter.setData(data);
							adapter.notifyDataSetChanged();
						} else {
							adapter.setData(data);
							adapter.notifyDataSetChanged();
							ToastUtils.show(ValidateActivity.this, getResources().getString(R.string.no_data));
						}
					} else {
						// A false code means the server answered but refused; its message is shown
						// as given.
						ToastUtils.show(ValidateActivity.this, response.getMessage());
					}
				}

				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.show(ValidateActivity.this, response.getMessage());
				}

				@Override
				public void onEnd() {
					progressDialog.dismiss();
				}
			});
		}
	}

	private void showChangeStair() {
		// A new picker view and wheel are built each time the project text is tapped, and a dialog
		// still showing from before is dismissed before the new one takes its place.
		stairView = getLayoutInflater().inflate(R.layout.home_stair_wheel, null);
		stairView.findViewById(R.id.home_stair_wheel_btn_cancel).setOnClickListener(this); // 取消
		stairView.findViewById(R.id.home_stair_wheel_btn_confirm).setOnClickListener(this); // 确定
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
		if (stairView != null) {
			homeStairWheel = new HomeStairWheel(this, stairView);
			ScreenInfo screenInfo = new ScreenInfo(this);
			// For a screen 1920 pixels high, the shift by one gives the wheel 960.
			homeStairWheel.screenheight = screenInfo.getHeight() >> 1; // 屏幕高度的一半
			// The choices come from the stored user's project list, so the index confirmStair
			// reads back points into the same list.
			homeStairWheel.setProjectList(userInfo.getProjectList());
			homeStairWheel.initPicker();
			stairDialog = PushTools.pull_Dialog(this, stairView);
		}
	}

	/**
	 * 确认选择楼盘
	 */
	private void confirmStair() {
		// The dialog closes first, so it goes away even if reading the selection fails.
		dismissStairDialog();
		projectName = homeStairWheel.getSelectedData(); // 楼盘名称
		// The label is updated only after the id lookup by selected index succeeds; any exception
		// there is printed, and the previous id and label stay.
		try {
			int position = homeStairWheel.getSelectedIndex(); // 选中位置
			projectId = homeStairWheel.projectList.get(position).getProjectId(); // 楼盘id
			txtProject.setText(projectName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消选择楼盘
	 */
	private void cancelStair() {
		dismissStairDialog();
	}

	/**
	 * 关闭楼盘选择弹窗
	 */
	private void dismissStairDialog() {
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
	}
}
