/*
 * Shows a questionnaire's examinations in a grid and sends them, with a customer's details, as one
 * add-or-modify request. initData reads the question and the customer condition from the launching
 * intent and gives examinationList and the grid's adapter to CustomDialog, which is opened on the
 * examination tapped in the grid. Saving, from the title's save text or the dialog's save
 * listener, walks the question's examinations, turns checked options into answer conditions and
 * stops at the first required examination left unanswered. On success it builds a Customer from
 * the condition and the returned id and opens CustomerInfoActivity.
 */
package com.velnono.app.activiy.sale.customer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.CustomDialog;
import com.velnono.app.view.ScrollGridView;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnSaveListener;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CustomerAddRequest;
import com.oblania.sdk.api.response.CustomerAddResponse;
import com.oblania.sdk.model.AnswerAddCondition;
import com.oblania.sdk.model.Customer;
import com.oblania.sdk.model.CustomerAddCondition;
import com.oblania.sdk.model.Examination;
import com.oblania.sdk.model.ExaminationAddCondition;
import com.oblania.sdk.model.Option;
import com.oblania.sdk.model.Question;
import com.oblania.sdk.model.QuestionAddCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查
 * 
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read from the intent's question extra; when it is null saveCustomer sends only the customer
	 * condition.
	 */
	private Question question;
	private ScrollGridView gridView;
	private ListViewAdapter<Examination> adapter;
	// 保存标识
	private TextView txtSave;
	private List<Examination> examinationList;
	/**
	 * Receives examinationList and the adapter in initData, and setIndex selects which examination
	 * it shows.
	 */
	private CustomDialog customDialog;
	// 客户信息
	private CustomerAddCondition condition;

	@Override
	protected int layout() {
		return R.layout.activity_question;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this, getResources().getString(
				R.string.activity_customer_info_question));
		customDialog = new CustomDialog(this);
		gridView = (ScrollGridView) findViewById(R.id.activity_question_option);
		txtSave = (TextView) findViewById(R.id.common_title_txt_validate);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		question = (Question) intent.getSerializableExtra("question");
		String json = intent.getStringExtra("customer_condition");
		// The customer details arrive as a JSON string in the customer_condition extra and are
		// parsed with fastjson.
		condition = JSON.parseObject(json, CustomerAddCondition.class);
		examinationList = question.getExamList();
		customDialog.setExaminationList(examinationList);
		if (adapter == null) {
			adapter = new ListViewAdapter<Examination>(this,
					AdapterType.QUESTION);
		}
		customDialog.setExamAdapter(adapter);
		adapter.setData(examinationList);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/** 保存客户添加 */
	private void saveCustomer() 
	{
		progressDialog.show();
		CustomerAddRequest request = new CustomerAddRequest();
		if (question != null) 
		{
			String projectId = GlobalApplication.preference.getProjectId();
			QuestionAddCondition questionCondition = new QuestionAddCondition();
			questionCondition.setHasNeed(question.getHasNeed());
			questionCondition.setProjectName(GlobalApplication.preference
					.getProjectName());
			questionCondition.setProjectId(projectId);
			questionCondition.setQuestionId(question.getId());
			questionCondition.setQuestionName(question.getQuestionName());
			questionCondition.setVisitedType(question.getVisitedType());
			List<Examination> examList = question.getExamList();
			List<ExaminationAddCondition> examinationConditionList =
					new ArrayList<ExaminationAddCondition>();
			// requiredAnswered goes false at the first required examination with no checked
			// option, and the loop ends there.
			boolean requiredAnswered = true;
			boolean unanswered = true;
			if (examList != null && examList.size() > 0) {
				for (Examination examination : examList) {
					// unanswered is reset per examination and becomes false once any option is
					// checked.
					unanswered = true;
					List<AnswerAddCondition> answerConditionList = new ArrayList<AnswerAddCondition>();
					ExaminationAddCondition examinationCondition = new ExaminationAddCondition();
					examinationCondition.setExamId(examination.getId());
					examinationCondition.setIsMulti(examination.getIsMulti());
					examinationCondition.setIsNeed(examination.getIsNeed());
					examinationCondition.setIsUsed(examination.getIsUsed());
					examinationCondition.setName(examination.getName());
					examinationCondition.setNo(examination.getNo());
					examinationCondition.setProjectId(projectId);
					examinationCondition.setQuestionId(examination
							.getQuestionId());
					examinationCondition.setType(examination.getType());
					List<Option> optionList = examination.getOptionList();
					// An examination with no options is left out of the submitted list, and with
					// unanswered still true it blocks saving if it is required.
					if (optionList != null && optionList.size() > 0) {
						// 选中选项对应的答案条件
						AnswerAddCondition answerCondition = null;
						for (Option option : optionList) {
							// 是否选中
							if (option.isChecked()) {
								// Each checked option adds its own answer, so a multi-choice
								// examination can send several; customer id, name and phone are
								// copied from condition into every answer.
								answerCondition = new AnswerAddCondition();
								answerCondition.setAnswerId(option.getId());
								answerCondition.setCustomerId(condition.getCustomerId());
								answerCondition.setCustomerName(condition.getCustomerName());
								answerCondition.setCustomerPhone(condition.getCustomerPhone());
								answerCondition.setExamId(option.getExamId());
								answerCondition.setOptionName(option.getName());
								answerCondition.setProjectId(projectId);
								answerConditionList.add(answerCondition);
								unanswered = false;
							}
						}
						examinationCondition.setAnswerList(answerConditionList);
						examinationConditionList.add(examinationCondition);
					}
					// 如果该项为必填项，而且没有填写
					if ("true".equals(examination.getIsNeed()) && unanswered) {
						requiredAnswered = false;
						break;
					}
				}
			}
			if (!requiredAnswered) {
				ToastUtils.show(this, "你有必填项！");
				// The progress dialog shown at the start is dismissed here because this return
				// skips the request and its onEnd.
				progressDialog.dismiss();
				return;
			}
			questionCondition.setExamList(examinationConditionList);
			request.setQuestionCondition(questionCondition);
		}
		request.setCustomerCondition(condition);
		// 判断是添加还是修改
		if (StringUtils.isNotBlank(condition.getCustomerId())) {
			// A non-blank customer id means an existing customer and is sent with status "3";
			// otherwise status "1" adds a new one.
			request.setModifyStatus("3");
		} else {
			request.setModifyStatus("1");
		}
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new com.oblania.sdk.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(
							T response) {
						boolean code = response.getCode();
						// 执行成功
						if (code) {
							ToastUtils.show(QuestionActivity.this, "保存成功！");
							// The Customer passed on is built locally from condition, with blank
							// visit time and trade state, and takes its id from the response, so a
							// newly added customer gets the id the server assigned.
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
							Intent intent = new Intent(QuestionActivity.this,CustomerInfoActivity.class);
							intent.putExtra("customer_info", customer);
							startActivity(intent, true);
							
						} else {
							ToastUtils.show(QuestionActivity.this,
									response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.show(QuestionActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});
	}

	@Override
	protected void bindEvent() {
		txtSave.setOnClickListener(this);
		// The dialog's save leads to the same saveCustomer as the title's save text.
		customDialog.setOnSaveListener(new OnSaveListener() {
			
			@Override
			public void onSave() {
				saveCustomer();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The dialog is shown before setIndex picks the tapped examination; an
					// exception from either is printed and the tap otherwise ignored.
					customDialog.show();
					customDialog.setIndex(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_txt_validate:
			saveCustomer();
			break;
		default:
			break;
		}
		// The base class handler runs after the switch for every clicked view.
		super.onClick(v);
	}

}
