/*
 * Shows a form for creating a customer, or editing one, and sends it to the sales backend.
 * initData loads four dropdown lists from the server and builds the fixed visit-type and sex
 * options. It also asks whether a questionnaire is needed, and when the intent carries
 * "customer_id" it fetches that customer to prefill the form. Each picker field opens one shared
 * wheel dialog, and the combo field records which field is being picked so confirmStair knows
 * where to write the choice. Extra names, phones and IDs live in rows kept in three lists, which
 * saveCustomer merges by position into linker records before it either opens the questionnaire or
 * sends the add/modify request.
 */
package com.velnono.app.activiy.sale.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.PushTools;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.velnono.view.wheel.HomeStairWheel;
import com.velnono.view.wheel.ScreenInfo;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.ComboboxGetRequest;
import com.oblania.sdk.api.request.CustomerAddRequest;
import com.oblania.sdk.api.request.CustomerInfoGetRequest;
import com.oblania.sdk.api.request.QuestionGetRequest;
import com.oblania.sdk.api.response.ComboboxGetResponse;
import com.oblania.sdk.api.response.CustomerAddResponse;
import com.oblania.sdk.api.response.CustomerInfoGetResponse;
import com.oblania.sdk.api.response.QuestionGetResponse;
import com.oblania.sdk.model.Combobox;
import com.oblania.sdk.model.Customer;
import com.oblania.sdk.model.CustomerAddCondition;
import com.oblania.sdk.model.CustomerInfo;
import com.oblania.sdk.model.OtherCustomerConditon;
import com.oblania.sdk.model.Question;
import com.oblania.sdk.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增客户
 */
public class NewActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Main customer fields; saveCustomer copies their text straight into the CustomerAddCondition.
	 */
	private EditText editName;
	private EditText editPhone;
	private EditText editIdcard;
	private EditText editAddress;
	private EditText editBirth;
	private EditText editRecommend;
	private EditText editComment;
	
	/**
	 * Picker-backed fields: each shows text chosen from its Combobox list or loaded from the
	 * server, and saveCustomer sends the displayed text as it is.
	 */
	private TextView txtVisitedType;
	private TextView txtCustomerType;
	private TextView txtAdmitAddress;
	private TextView txtCustomerLevel;
	private TextView txtLike;
	private TextView txtSex;
	
	private Button btnSave;

	// 自定义字段
	private Button btnAddName;
	private Button btnAddPhone;
	private Button btnAddIdcard;
	/**
	 * Set once in initView and reused by every add*View call to inflate the shared row layout.
	 */
	private LayoutInflater inflater;

	/**
	 * On-screen containers for the extra rows; the remove handlers search their children to find
	 * the row to drop.
	 */
	private LinearLayout layoutName;
	private LinearLayout layoutPhone;
	private LinearLayout layoutIdcard;
	
	/**
	 * Mirror each container's rows in the order they were added; saveCustomer reads these lists,
	 * not the layouts, so a row must be in both or in neither.
	 */
	private List<View> addNameViewList = new ArrayList<View>();
	private List<View> addPhoneViewList = new ArrayList<View>();
	private List<View> addIdcardViewList = new ArrayList<View>();

	// 需要用到的数据
	private List<Combobox> visitedTypeList;
	/**
	 * Filled by getCombobox responses (customer type, level, like, admit address) or built in
	 * initData (visit type, sex); each one feeds the wheel in showChangeStair.
	 */
	private List<Combobox> customerTypeList;
	private List<Combobox> customerLevelList;
	private List<Combobox> likeList;
	private List<Combobox> admitAddressList;
	private List<Combobox> sexList;
	
	// 楼层控件
	private HomeStairWheel homeStairWheel = null;
	/**
	 * Dialog holding the wheel; showChangeStair replaces it on each open and dismissStairDialog
	 * closes it.
	 */
	private Dialog stairDialog = null;
	private View stairView;

	// 默认数据项
	private Combo combo;
	// 问卷对象
	private Question question = null;
	/**
	 * True only when the questionnaire response's hasNeed is "是"; together with a null customerId
	 * it sends saving to QuestionActivity.
	 */
	private boolean isQuestionNeed = false;
	// 客户ID 传递时为修改 无值为新增
	private String customerId;
	
	// 客户对象
	private CustomerInfo customer = null;
	

	@Override
	protected int layout() {
		return R.layout.activity_new_customer;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, getResources().getString(R.string.activity_customer_new));
		// 输入框
		editName = (EditText) findViewById(R.id.activity_new_customer_edit_name);
		editPhone = (EditText) findViewById(R.id.activity_new_customer_edit_phone);
		editIdcard = (EditText) findViewById(R.id.activity_new_customer_edit_idcard);
		editAddress = (EditText) findViewById(R.id.activity_new_customer_edit_address);
		editBirth = (EditText) findViewById(R.id.activity_new_customer_edit_birth);
		editRecommend = (EditText) findViewById(R.id.activity_new_customer_edit_recommend);
		editComment = (EditText) findViewById(R.id.activity_new_customer_edit_comment);
		
		// textview
		txtVisitedType = (TextView) findViewById(R.id.activity_new_customer_txt_visited_type);
		txtCustomerType = (TextView) findViewById(R.id.activity_new_customer_txt_type);
		txtAdmitAddress = (TextView) findViewById(R.id.activity_new_customer_txt_admit_address);
		txtCustomerLevel = (TextView) findViewById(R.id.activity_new_customer_txt_level);
		txtLike = (TextView) findViewById(R.id.activity_new_customer_txt_like);
		txtSex = (TextView) findViewById(R.id.activity_new_customer_txt_sex);
		//button
		btnAddName = (Button) findViewById(R.id.activity_new_customer_btn_add_name);
		btnAddPhone = (Button) findViewById(R.id.activity_new_customer_btn_add_phone);
		btnAddIdcard = (Button) findViewById(R.id.activity_new_customer_btn_add_idcard);
		
		layoutName = (LinearLayout) findViewById(R.id.activity_new_customer_layout_name);
		layoutPhone = (LinearLayout) findViewById(R.id.activity_new_customer_layout_phone);
		layoutIdcard = (LinearLayout) findViewById(R.id.activity_new_customer_layout_idcard);
		
		// 新增、保存
		btnSave = (Button) findViewById(R.id.activity_new_customer_btn_save);
		
		// Kept for the add*View methods, which inflate the row layout without a parent and attach
		// the row themselves.
		inflater = getLayoutInflater();
	}

	@Override
	protected void initData() {
		// 接收数据
		visitedTypeList = new ArrayList<Combobox>();
		// The lists must exist before the getCombobox calls below, because those callbacks addAll
		// into them.
		customerTypeList = new ArrayList<Combobox>();
		customerLevelList = new ArrayList<Combobox>();
		likeList = new ArrayList<Combobox>();
		admitAddressList = new ArrayList<Combobox>();
		sexList = new ArrayList<Combobox>();

		// 默认值的获取
		getCombobox(Combo.CUSTOMER_TYPE);
		getCombobox(Combo.LIKE);
		getCombobox(Combo.ADMIT_ADDRESS);
		getCombobox(Combo.CUSTOMER_LEVEL);

		// 问卷赋值
		visitedTypeList.add(new Combobox("1", "来电"));
		visitedTypeList.add(new Combobox("2", "来访"));
		sexList.add(new Combobox("1","男"));
		sexList.add(new Combobox("2","女"));
		// Defaults shown before any choice is made: "来电" and "男".
		txtVisitedType.setText(visitedTypeList.get(0).getName());
		txtSex.setText(sexList.get(0).getName());
		
		// The questionnaire check starts with the default visit type; picking another visit type
		// repeats it from confirmStair.
		getQuestion("来电");

		// A non-blank id puts the screen in edit mode: the form is prefilled, dropdown defaults do
		// not overwrite it, and saving skips the questionnaire.
		customerId = getIntent().getStringExtra("customer_id");
		if (StringUtils.isNotBlank(customerId)) {
			getCustomerInfo();
		}
	}

	@Override
	protected void bindEvent() {
		// Every picker and button reports to onClick; only the ID field listens for focus changes,
		// so it can fill the birth date.
		txtVisitedType.setOnClickListener(this);
		txtCustomerType.setOnClickListener(this);
		txtCustomerLevel.setOnClickListener(this);
		txtLike.setOnClickListener(this);
		txtAdmitAddress.setOnClickListener(this);
		txtSex.setOnClickListener(this);
		
		btnAddName.setOnClickListener(this);
		btnAddPhone.setOnClickListener(this);
		btnAddIdcard.setOnClickListener(this);
		
		btnSave.setOnClickListener(this);
		editIdcard.setOnFocusChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// One handler serves both the form and the wheel dialog's cancel and confirm buttons,
		// because showChangeStair registers this activity on those buttons.
		switch (v.getId()) {
		case R.id.activity_new_customer_btn_add_name:
			addNameView();
			break;
		case R.id.activity_new_customer_btn_add_phone:
			addPhoneView();
			break;
		case R.id.activity_new_customer_btn_add_idcard:
			addIdcardView();
			break;
		case R.id.activity_new_customer_txt_sex:
			// combo must name the field being picked before the dialog is confirmed, because
			// confirmStair writes the wheel's value according to it.
			combo = Combo.SEX;
			showChangeStair(sexList);
			break;
		case R.id.activity_new_customer_txt_visited_type:
			combo = Combo.VISITED_TYPE;
			showChangeStair(visitedTypeList);
			break;
		case R.id.activity_new_customer_txt_type:
			combo = Combo.CUSTOMER_TYPE;
			showChangeStair(customerTypeList);
			break;
		case R.id.activity_new_customer_txt_level:
			combo = Combo.CUSTOMER_LEVEL;
			showChangeStair(customerLevelList);
			break;
		case R.id.activity_new_customer_txt_like:
			showChangeStair(likeList);
			combo = Combo.LIKE;
			break;
		case R.id.activity_new_customer_txt_admit_address:
			combo = Combo.ADMIT_ADDRESS;
			showChangeStair(admitAddressList);
			break;
		case R.id.activity_new_customer_btn_save:
			saveCustomer();
			break;
		case R.id.home_stair_wheel_btn_cancel:
			cancelStair();
			break;
		case R.id.home_stair_wheel_btn_confirm:
			confirmStair();
			break;
		default:break;
		}
		// Every click, whether handled above or not, is also passed on to BaseActivity.
		super.onClick(v);
	}
	
	/** 获取客户信息 */
	private void getCustomerInfo() {
		// The progress dialog is closed again in onEnd.
		progressDialog.show();
		CustomerInfoGetRequest request = new CustomerInfoGetRequest();
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setCustomerId(customerId);
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				// A false code or a failure leaves the form as it is, with no message shown.
				boolean code = response.getCode();
				if(code) {
					customer = ((CustomerInfoGetResponse)response).getResultData();
					/** 数据显示 */
					if(customer != null) {
						// Picker fields get the stored text directly, not a position in their
						// lists, so they show whatever the server returned.
						editName.setText(customer.getCustomerName());
						editPhone.setText(customer.getCustomerPhone());
						editIdcard.setText(customer.getIdcard());
						editAddress.setText(customer.getAddress());
						editBirth.setText(customer.getBirth());
						txtVisitedType.setText(customer.getVisitedType());
						txtCustomerType.setText(customer.getCustomerType());
						txtCustomerLevel.setText(customer.getCustomerLevel());
						txtLike.setText(customer.getLike());
						txtAdmitAddress.setText(customer.getAdmitAddress());
						editRecommend.setText(customer.getRecommend());
						editComment.setText(customer.getComment());
						txtSex.setText(customer.getSex());
						
						/** 额外联系人 */
						List<OtherCustomerConditon> linkers = customer.getLinkers();
						// Each linker may carry any mix of phone, name and ID; every linker gets a
						// row of each kind, blank or not, so the rows line up by position when
						// saved again.
						if(linkers != null && linkers.size()>0) {
							// Example: two linkers add two rows to each of the three lists, so
							// index 1 of every list belongs to the second linker.
							for(OtherCustomerConditon otherCustomerConditon : linkers) {
								String phone = otherCustomerConditon.getCustomerPhone();
								String name = otherCustomerConditon.getCustomerName();
								String idcard = otherCustomerConditon.getIdcard();
								((EditText)addPhoneView().findViewById(R.id.customer_commont_input_edit_key)).setText(phone);
								((EditText)addNameView().findViewById(R.id.customer_commont_input_edit_key)).setText(name);
								((EditText)addIdcardView().findViewById(R.id.customer_commont_input_edit_key)).setText(idcard);
							}
						}
					}
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
		
	}
	
	/** 开始保存 */
	private void saveCustomer() {
		// Name and phone are the only required fields; the check stops at the first blank one and
		// shows a toast.
		String name = editName.getText().toString();
		String phone = editPhone.getText().toString();
		// 验证
		if (StringUtils.isBlank(name)) {
			ToastUtils.show(this, "请输入客户姓名！");
			return;
		}
		
		if (StringUtils.isBlank(phone)) {
			ToastUtils.show(this, "请输入客户电话！");
			return;
		}
		
		// Declared final because the request callback below reads it to build the Customer it
		// passes on.
		final CustomerAddCondition condition = new CustomerAddCondition();
		// 获取基本参数
		UserInfo userInfo = GlobalApplication.preference.getUserInfo();
		condition.setSaleId(userInfo.getSaleUId());
		condition.setSaleGroup(userInfo.getGroup());
		condition.setSaleName(userInfo.getSaleName());
		condition.setProjectShortName(userInfo.getEstate());

		condition.setAddress(editAddress.getText().toString());
		condition.setBirth(editBirth.getText().toString());
		condition.setCustomerName(editName.getText().toString());
		condition.setCustomerPhone(editPhone.getText().toString());
		condition.setCustomerType(txtCustomerType.getText().toString());
		condition.setIdcard(editIdcard.getText().toString());
		// Screen fields and request fields differ in name: the like picker fills intention, level
		// fills level, and admit address fills meetAddress.
		condition.setIntention(txtLike.getText().toString());
		condition.setLevel(txtCustomerLevel.getText().toString());
		condition.setMeetAddress(txtAdmitAddress.getText().toString());
		condition.setRecommendName(editRecommend.getText().toString());
		// 修改客户信息
		condition.setCustomerId(customerId);
		condition.setVisitedType(txtVisitedType.getText().toString());
		condition.setSex(txtSex.getText().toString());
		condition.setComment(editComment.getText().toString());
		
		System.out.println(JSON.toJSON(condition));
		
		// 其他链接人信息
		List<OtherCustomerConditon> linkerList = new ArrayList<OtherCustomerConditon>();
		// 姓名
		for(View view : addNameViewList) {
			// Each extra-name row, blank or not, starts a new linker, in on-screen order.
			OtherCustomerConditon otherCondition = new OtherCustomerConditon();
			String otherName = ((EditText)view.findViewById(R.id.customer_commont_input_edit_key)).getText().toString();
			otherCondition.setCustomerName(otherName);
			linkerList.add(otherCondition);
		}
		
		// 电话
		int i = 0;
		// Phone rows fill linkers by index and append new ones past the end. Example: 2 name rows,
		// 3 phone rows and 1 ID row give 3 linkers, with names on 0 and 1, phones on 0 to 2, and
		// the ID on 0.
		for(View view : addPhoneViewList) {
			String otherPhone = ((EditText)view.findViewById(R.id.customer_commont_input_edit_key)).getText().toString();
			if(i < linkerList.size()) {
				linkerList.get(i).setCustomerPhone(otherPhone);
			} else {
				OtherCustomerConditon otherCondition = new OtherCustomerConditon();
				otherCondition.setCustomerPhone(otherPhone);
				linkerList.add(otherCondition);
			}
			i++;
		}
		
		// 身份证
		i = 0;
		// The same merge for ID rows; i is reset so it counts from the first linker again.
		for(View view : addIdcardViewList) {
			String otherIdcard = ((EditText)view.findViewById(R.id.customer_commont_input_edit_key)).getText().toString();
			if(i < linkerList.size()) {
				linkerList.get(i).setIdcard(otherIdcard);
			} else {
				OtherCustomerConditon otherCondition = new OtherCustomerConditon();
				otherCondition.setIdcard(otherIdcard);
				linkerList.add(otherCondition);
			}
			i++;
		}
		
		condition.setLinkerList(linkerList);
		// 楼盘信息
		condition.setProjectId(GlobalApplication.preference.getProjectId());
		condition.setProjectName(GlobalApplication.preference.getProjectName());
		
		// Only a new customer (null id) whose visit type needs a questionnaire goes this way; the
		// condition is handed over as a JSON string along with the question.
		if(isQuestionNeed && customerId == null) {
			Intent intent = new Intent(this, QuestionActivity.class);
			intent.putExtra("question", question);
			intent.putExtra("customer_condition", JSON.toJSONString(condition));
			startActivity(intent, false);
		} else {
			// 开始修改或添加
			progressDialog.show();
			CustomerAddRequest request = new CustomerAddRequest();
			request.setCustomerCondition(condition);
			// 判断是更新还是新增
			if(StringUtils.isBlank(condition.getCustomerId())) {
				request.setModifyStatus("1");
			}
			request.setUserName(GlobalApplication.preference.getUsername());
			request.setUserPwd(GlobalApplication.preference.getPassword());
			Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {

				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					boolean code = response.getCode();
					if(code) {
						ToastUtils.show(NewActivity.this, "保存成功！");
						
						// A summary Customer is built from the submitted data plus the id returned
						// by the server, and handed to the detail screen; visit time and trade
						// state are empty strings.
						Customer customer = new Customer();
						customer.setCustomerName(condition.getCustomerName());
						customer.setCustomerPhone(condition.getCustomerPhone());
						customer.setSex(condition.getSex());
						customer.setVisitedType(condition.getVisitedType());
						customer.setVisitedTime("");
						customer.setLike(condition.getIntention());
						customer.setTradeState("");
						customer.setCustomerType(condition.getCustomerType());
						customer.setCustomerId(((CustomerAddResponse)response).getCustomerId());
						
						Intent intent = new Intent(NewActivity.this, CustomerInfoActivity.class);
						intent.putExtra("customer_info", customer);
						startActivity(intent, true);
					} else {
						// A false code shows the server's message and keeps the form open for
						// another try.
						ToastUtils.show(NewActivity.this, response.getMessage());
					}
				}

				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.show(NewActivity.this, response.getMessage());
				}

				@Override
				public void onEnd() {
					progressDialog.dismiss();
				}
			});
			
		}
		
	}
	
	/** 问卷获取 */
	private void getQuestion(String visitedType) {
		QuestionGetRequest request = new QuestionGetRequest();
		// The customer id is attached only when one exists.
		if(customerId != null) {
			request.setCustomerId(customerId);
		}
		
		// 获取动作类型 
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		// Once a customer has been loaded, its stored visit type is sent and the argument is
		// ignored.
		if(customer != null) {
			request.setVisitedType(customer.getVisitedType());
		} else {
			request.setVisitedType(visitedType);
		}
		
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				
				boolean code = response.getCode();
				if(code) {
					QuestionGetResponse resp = (QuestionGetResponse) response;
					question = resp.getResultData();
					// 是否需要问卷
					String hasNeed = question.getHasNeed();
					// Only "是" requires the questionnaire; any other value, including null, clears
					// the flag.
					isQuestionNeed = "是".equals(hasNeed);
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(NewActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
			}
		});
	}
	
	/** 添加自定义姓名 */
	private View addNameView() {
		// Rows are inflated without a parent, so their layout params are set here: full width,
		// wrapped height and a 20-pixel top margin.
		View view = inflater.inflate(R.layout.customer_common_input, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 20, 0, 0);
		view.setLayoutParams(params);
		
		// The row's button removes that row rather than adding one.
		Button button = (Button)view.findViewById(R.id.customer_commont_input_btn_add);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finds the row that holds the clicked button by comparing it with each child's
				// button, then drops that row from the layout and from addNameViewList so
				// saveCustomer stops reading it.
				int count = layoutName.getChildCount();
				for(int i=0; i<count; i++) {
					View tmpView = layoutName.getChildAt(i);
					if(tmpView != null && v.equals(tmpView.findViewById(R.id.customer_commont_input_btn_add))) {
						layoutName.removeViewAt(i);
						// remove list
						int size = addNameViewList.size();
						for(int j=0; j<size; j++) {
							if(v.equals(addNameViewList.get(j).findViewById(R.id.customer_commont_input_btn_add))) {
								addNameViewList.remove(j);
								break;
							}
						}
					}
				}
				layoutName.removeView(v);
			}
		});
		
		// The row goes into both the layout and the list, which keeps them in the same order.
		layoutName.addView(view);
		addNameViewList.add(view);
		return view;
	}
	
	/** 添加自定义手机 */
	@SuppressLint("InlinedApi")
	private View addPhoneView() {
		View view = inflater.inflate(R.layout.customer_common_input, null);
		EditText edit = (EditText)view.findViewById(R.id.customer_commont_input_edit_key);
		// Extra phone rows accept digits only.
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 20, 0, 0);
		view.setLayoutParams(params);
		
		Button button = (Button)view.findViewById(R.id.customer_commont_input_btn_add);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same removal as for name rows, applied to layoutPhone and addPhoneViewList.
				int count = layoutPhone.getChildCount();
				for(int i=0; i<count; i++) {
					View tmpView = layoutPhone.getChildAt(i);
					if(tmpView != null && v.equals(tmpView.findViewById(R.id.customer_commont_input_btn_add))) {
						layoutPhone.removeViewAt(i);
						// remove list
						int size = addPhoneViewList.size();
						for(int j=0; j<size; j++) {
							if(v.equals(addPhoneViewList.get(j).findViewById(R.id.customer_commont_input_btn_add))) {
								addPhoneViewList.remove(j);
								break;
							}
						}
					}
				}
				layoutPhone.removeView(v);
			}
		});
		
		layoutPhone.addView(view);
		addPhoneViewList.add(view);
		return view;
	}
	
	/** 添加自定义身份证 */
	@SuppressLint("InlinedApi")
	private View addIdcardView() {
		View view = inflater.inflate(R.layout.customer_common_input, null);
		EditText edit = (EditText)view.findViewById(R.id.customer_commont_input_edit_key);
		// Extra ID rows take text, as an ID may end in the letter X.
		edit.setInputType(InputType.TYPE_CLASS_TEXT);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 20, 0, 0);
		view.setLayoutParams(params);
		
		Button button = (Button)view.findViewById(R.id.customer_commont_input_btn_add);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same removal as for name rows, applied to layoutIdcard and
				// addIdcardViewList.
				int count = layoutIdcard.getChildCount();
				for(int i=0; i<count; i++) {
					View tmpView = layoutIdcard.getChildAt(i);
					System.out.println(tmpView);
					if(tmpView != null && v.equals(tmpView.findViewById(R.id.customer_commont_input_btn_add))) {
						layoutIdcard.removeViewAt(i);
						// remove list
						int size = addIdcardViewList.size();
						for(int j=0; j<size; j++) {
							if(v.equals(addIdcardViewList.get(j).findViewById(R.id.customer_commont_input_btn_add))) {
								addIdcardViewList.remove(j);
								break;
							}
						}
					}
				}
				layoutIdcard.removeView(v);
			}
		});
		
		layoutIdcard.addView(view);
		addIdcardViewList.add(view);
		return view;
	}
	
	/** 公共下拉框获取 */
	private void getCombobox(final Combo combo) {
		ComboboxGetRequest request = new ComboboxGetRequest();
		// The enum constant's value picks which dictionary the server returns.
		request.setDicId(combo.getValue());
		
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				boolean code = response.getCode();
				if(code) {
					List<Combobox> data = ((ComboboxGetResponse)response).getData();
					// An empty or missing list leaves both the list and its field unchanged.
					if(data != null && data.size()>0) {
						// The first entry becomes the default text, but only for a new customer,
						// so a loaded customer's values stay in place.
						String name = data.get(0).getName();
						// Only the four server-backed kinds are handled here; VISITED_TYPE and SEX
						// are built in initData.
						switch (combo) {
						case CUSTOMER_LEVEL:
							customerLevelList.addAll(data);
							if(StringUtils.isBlank(customerId)) {
								txtCustomerLevel.setText(name);
							}
							break;
						case CUSTOMER_TYPE:
							customerTypeList.addAll(data);
							if(StringUtils.isBlank(customerId)) {
								txtCustomerType.setText(name);
							}
							break;
						case LIKE:
							likeList.addAll(data);
							if(StringUtils.isBlank(customerId)) {
								txtLike.setText(name);
							}
							break;
						case ADMIT_ADDRESS:
							admitAddressList.addAll(data);
							if(StringUtils.isBlank(customerId)) {
								txtAdmitAddress.setText(name);
							}
							break;
						default:
							break;
						}
					}
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {}
			
			@Override
			public void onEnd() {}
		});
		
	}
	
	/*********开始选择---公用选择框*************/
	private void showChangeStair(List<Combobox> data) {
		// A fresh wheel view is inflated on every open, and its two buttons are routed to onClick.
		stairView = getLayoutInflater().inflate(R.layout.home_stair_wheel,
				null);
		// 设置监听
		stairView.findViewById(R.id.home_stair_wheel_btn_cancel)
				.setOnClickListener(this);
		stairView.findViewById(R.id.home_stair_wheel_btn_confirm)
				.setOnClickListener(this);
		// 关闭之前的
		if (stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
		if (stairView != null) {

			homeStairWheel = new HomeStairWheel(this, stairView);
			ScreenInfo screenInfo = new ScreenInfo(this);
			// screenheight is set to half the screen height; for example, 1920 becomes 960 after
			// the shift.
			homeStairWheel.screenheight = screenInfo.getHeight() >> 1;
			homeStairWheel.setComboboxList(data);
			homeStairWheel.initPicker();
			// The dialog reference is kept so that cancel, confirm and the next open can close it.
			stairDialog = PushTools.pull_Dialog(this, stairView);

		}
	}
	
	/** 确认选择 */
	private void confirmStair() {
		// The dialog is closed before the choice is read.
		dismissStairDialog();
		String value = homeStairWheel.getSelectedData();
		try {
			// The wheel's selected value goes to whichever field combo names.
			switch (combo) {
			case CUSTOMER_LEVEL:
				txtCustomerLevel.setText(value);
				break;
			case CUSTOMER_TYPE:
				txtCustomerType.setText(value);
				break;
			case LIKE:
				txtLike.setText(value);
				break;
			case ADMIT_ADDRESS:
				txtAdmitAddress.setText(value);
				break;
			case VISITED_TYPE:
				txtVisitedType.setText(value);
				// A new visit type can change whether a questionnaire is needed, so the check runs
				// again.
				getQuestion(value);
				break;
			case SEX:
				txtSex.setText(value);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Any exception while writing the choice is printed and ignored; the dialog is already
			// closed.
			e.printStackTrace();
		}
	}
	
	/** 取消选择 */
	private void cancelStair() {
		dismissStairDialog();
	}
	
	/** 关闭选择框 */
	private void dismissStairDialog() {
		if(stairDialog != null && stairDialog.isShowing()) {
			stairDialog.dismiss();
		}
	}
	
	/*********结束选择**************************/

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.activity_new_customer_edit_idcard:
			// 18位身份证号失去焦点时自动填充生日
			if(!hasFocus) {
				String idcard = editIdcard.getText().toString();
				// Only an 18-character ID fills the birth field; any other length leaves it
				// unchanged.
				if(StringUtils.isNotBlank(idcard) && idcard.length() == 18) {
					// Characters 6 to 13 hold the date as yyyyMMdd; for example, 19900307 in those
					// positions gives 1990-03-07.
					String birth = idcard.substring(6, 14);
					editBirth.setText(new StringBuilder(birth.substring(0, 4)).append("-").append(birth.substring(4, 6)).append("-").append(birth.substring(6, 8)).toString());
				}
			}
			break;
		default:break;
		}
	}
}
