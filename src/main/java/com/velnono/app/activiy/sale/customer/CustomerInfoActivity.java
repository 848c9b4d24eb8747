/*
 * Shows one customer's details and acts as the hub for working with that customer: editing, price
 * calculation, the questionnaire, calling and texting. The Customer passed under "customer_info"
 * is kept for the click actions, while the displayed text comes from a separate detail request
 * made with its id. Opening the questionnaire first fetches it from the server, then passes it on
 * together with a JSON form of the customer combined with the logged-in user's sales data. Each
 * request shows the shared progress dialog and closes it in onEnd.
 */
package com.velnono.app.activiy.sale.customer;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.utils.SmsUtils;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CustomerInfoGetRequest;
import com.oblania.sdk.api.request.QuestionGetRequest;
import com.oblania.sdk.api.response.CustomerInfoGetResponse;
import com.oblania.sdk.api.response.QuestionGetResponse;
import com.oblania.sdk.model.Customer;
import com.oblania.sdk.model.CustomerAddCondition;
import com.oblania.sdk.model.CustomerInfo;
import com.oblania.sdk.model.Question;
import com.oblania.sdk.model.UserInfo;

public class CustomerInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set once in initData from the intent; every click action and getCondition read it.
	 */
	private Customer customer;
	/**
	 * The last fetched questionnaire, overwritten on each successful getQuestion.
	 */
	private Question question;

	private LinearLayout layoutInfo;
	private LinearLayout layoutCalc;
	private LinearLayout layoutQuestion;
	private TextView txtTrackTime;
	private TextView txtSex;
	private TextView txtName;
	private TextView txtVisitedType;
	private TextView txtHouseType;
	private TextView txtCustomerType;
	private TextView txtLike;
	private Button btnPhone;
	private Button btnSms;

	@Override
	protected int layout() {
		return R.layout.activity_customer_info;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, getResources().getString(
				R.string.activity_customer_maintenance));
		txtName = (TextView) this
				.findViewById(R.id.activity_customer_info_txt_name);
		txtSex = (TextView) this
				.findViewById(R.id.activity_customer_info_txt_sex);
		txtVisitedType = (TextView) this
				.findViewById(R.id.activity_customer_info_txt_visited_type);
		txtTrackTime = (TextView) this
				.findViewById(R.id.activity_customer_info_txt_track_time);
		btnPhone = (Button) this.findViewById(R.id.btn_phone);
		btnSms = (Button) this.findViewById(R.id.btn_sms);
		layoutInfo = (LinearLayout) this
				.findViewById(R.id.activity_customer_info_layout_info);
		layoutCalc = (LinearLayout) this
				.findViewById(R.id.activity_customer_info_layout_calc);
		layoutQuestion = (LinearLayout) this
				.findViewById(R.id.activity_customer_info_layout_question);
		txtLike = (TextView) this
				.findViewById(R.id.activity_customer_info_txt_like);
		txtHouseType = (TextView) this
				.findViewById(R.id.activity_customer_info_txt_house_type);
		txtCustomerType = (TextView) this
				.findViewById(R.id.activity_customer_info_txt_customer_type);
	}

	@Override
	protected void initData() {
		customer = (Customer) getIntent().getSerializableExtra("customer_info");

		// Without the extra no request is made, and the labels keep their layout text.
		if (customer != null) {
			getCustomerInfo(customer.getCustomerId());
		}

	}

	public void getCustomerInfo(String customerId) {
		// Fetches the full CustomerInfo by id and writes each field behind a fixed label; the
		// response code is not checked here, only whether result data came back.
		progressDialog.show();
		CustomerInfoGetRequest request = new CustomerInfoGetRequest();
		request.setCustomerId(customerId);
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {
					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						CustomerInfoGetResponse customerInfoGetResponse = (CustomerInfoGetResponse) response;
						CustomerInfo customerInfo = customerInfoGetResponse
								.getResultData();
						if (customerInfo != null) {

							String name = customerInfo.getCustomerName();
							// Names longer than six characters are cut for display: a
							// nine-character name shows its first six characters plus "...". A
							// null name prints as "null" through string concatenation.
							if (name != null && name.length() > 6) {
								name = name.substring(0, 6) + "...";
							}
							txtName.setText("姓名：" + name);
							txtSex.setText("性别：" + customerInfo.getSex());
							txtVisitedType.setText("首接类型："
									+ customerInfo.getVisitedType());
							txtTrackTime.setText("上次跟踪日期："
									+ customerInfo.getVisitedTime());
							txtLike.setText("意向程度："
									+ customerInfo.getLike());
							txtHouseType.setText("购房状态："
									+ customerInfo.getTradeState());
							txtCustomerType.setText("客户类型："
									+ customerInfo.getCustomerType());

							// The avatar is female only when sex is exactly "女"; any other value,
							// including null, gets the male image.
							ImageView imageAvatar = (ImageView) findViewById(R.id.activity_customer_info_image);
							if ("女".equals(customerInfo.getSex())) {
								imageAvatar.setImageDrawable(getResources()
										.getDrawable(R.drawable.female0));
							} else {
								imageAvatar.setImageDrawable(getResources()
										.getDrawable(R.drawable.male0));
							}
						}
					}

					// A failure leaves the labels unchanged and shows no message.
					@Override
					public <T extends JobnewResponse> void onFailure(T response) {

					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});
	}

	@Override
	protected void bindEvent() {
		// The three layouts act as buttons, and all five views share onClick.
		btnPhone.setOnClickListener(this);
		btnSms.setOnClickListener(this);
		layoutInfo.setOnClickListener(this);
		layoutCalc.setOnClickListener(this);
		layoutQuestion.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.activity_customer_info_layout_info:// 客户信息
			Intent intent = new Intent(CustomerInfoActivity.this,
					NewActivity.class);
			// NewActivity gets only the customer id, not the Customer object.
			intent.putExtra("customer_id", customer.getCustomerId());
			startActivity(intent, false);
			break;
		case R.id.activity_customer_info_layout_calc:// 计算
			// HouseActivity is opened with no extras.
			startActivity(CustomerInfoActivity.this, HouseActivity.class, false);
			break;
		case R.id.activity_customer_info_layout_question:// 客户问卷
			getQuestion();
			break;
		case R.id.btn_phone:// 电话
			SmsUtils.callPhone(this, customer.getCustomerPhone());
			break;
		case R.id.btn_sms:// 短信
			SmsUtils.sendSms(this, customer.getCustomerPhone());
			break;
		}
		// Every click, handled in the switch or not, is also passed to BaseActivity's onClick
		// afterwards.
		super.onClick(v);
	}

	/**
	 * Combines the logged-in user's sales id, group, name and estate with the fields of the
	 * intent's Customer, not the fetched CustomerInfo, into the form QuestionActivity receives as
	 * JSON.
	 */
	private CustomerAddCondition getCondition() {
		CustomerAddCondition c = new CustomerAddCondition();
		UserInfo userInfo = GlobalApplication.preference.getUserInfo();
		c.setSaleId(userInfo.getSaleUId());
		c.setSaleGroup(userInfo.getGroup());
		c.setSaleName(userInfo.getSaleName());
		c.setProjectShortName(userInfo.getEstate());
		// 填值
		c.setAddress(customer.getAddress());
		c.setBirth(customer.getBirth());
		c.setCustomerName(customer.getCustomerName());
		c.setCustomerPhone(customer.getCustomerPhone());
		c.setCustomerType(customer.getCustomerType());
		c.setIdcard(customer.getIdcard());
		c.setLevel(customer.getCustomerLevel());
		c.setRecommendName(customer.getRecommend());
		c.setCustomerId(customer.getCustomerId());
		c.setVisitedType(customer.getVisitedType());
		c.setSex(customer.getSex());
		c.setIntention(customer.getLike());
		return c;
	}

	/**
	 * 获得客户问卷（后台返回问卷）
	 */
	private void getQuestion() {
		// The customer id, the stored project id and the customer's visit type identify the
		// questionnaire to fetch.
		progressDialog.show();
		QuestionGetRequest request = new QuestionGetRequest();
		request.setCustomerId(customer.getCustomerId());
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setVisitedType(customer.getVisitedType());

		request.setCustomerId(customer.getCustomerId());
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {
					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						boolean code = response.getCode();
						if (code) {
							QuestionGetResponse resp = (QuestionGetResponse) response;
							question = resp.getResultData();
							// 获得问卷成功
							Intent intent = new Intent(
									CustomerInfoActivity.this,
									QuestionActivity.class);
							intent.putExtra("question", question);
							// getCondition runs only here, after a successful fetch; the condition
							// travels as a fastjson string, while the Question object is put in
							// directly as an extra.
							intent.putExtra("customer_condition",
									JSON.toJSONString(getCondition()));
							startActivity(intent, false);

						} else {
							// A false code shows the server's message and opens nothing.
							ToastUtils.show(CustomerInfoActivity.this,
									response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(T response) {
						ToastUtils.show(CustomerInfoActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});
	}

}
