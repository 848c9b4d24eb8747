/*
 * Shows customers whose signing is near or past its deadline for the logged-in user's project, and
 * lets the user mark one as contacted by tapping it. One fetch fills three parallel lists: all
 * records, contacted ones (IsContact equal to "是") and not contacted ones. The adapter is pointed
 * at whichever list the radio buttons select, so the lists are changed in place and only the
 * adapter's reference is swapped. initData needs the views from initView and starts the first
 * fetch, and pull-down repeats that fetch. A successful contact update moves the tapped record
 * between lists without fetching again.
 */
package com.velnono.app.activiy.sale;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnListViewItemClickListener;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.ContactStatusChangeRequest;
import com.oblania.sdk.api.request.SignCustomerGetRequest;
import com.oblania.sdk.api.response.SignCustomerGetResponse;
import com.oblania.sdk.model.SignCustomer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SigningOverdueActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private PullToRefreshListView listView = null;
	private ListViewAdapter<SignCustomer> adapter = null;
	/**
	 * Three views of the same fetched records: allList holds every record and the other two split
	 * it by contact flag, sharing the same object references.
	 */
	private List<SignCustomer> notContactList = null;
	private List<SignCustomer> contactList = null;
	private List<SignCustomer> allList = null;

	private RadioButton rbAll, rbContact, rbNotContact;

	@Override
	protected int layout() {
		return R.layout.activity_signing_overdue;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(SigningOverdueActivity.this, getResources()
				.getString(R.string.fragment_sale_home_signing_overdue));
		listView = (PullToRefreshListView) this
				.findViewById(R.id.activity_signing_overdue_lsView);
		rbAll = (RadioButton) this
				.findViewById(R.id.activity_signing_overdue_rb_all);
		rbContact = (RadioButton) this
				.findViewById(R.id.activity_signing_overdue_rb_contacted);
		rbNotContact = (RadioButton) this
				.findViewById(R.id.activity_signing_overdue_rb_not_contacted);
	}

	@Override
	protected void initData() {

		if (adapter == null) {
			adapter = new ListViewAdapter<SignCustomer>(this,
					AdapterType.SIGNING_OVERDUE);
		}
		notContactList = new ArrayList<SignCustomer>();
		contactList = new ArrayList<SignCustomer>();
		allList = new ArrayList<SignCustomer>();
		// The screen starts on the not-contacted list; the first successful refresh then picks the
		// list by the checked radio button.
		adapter.setData(notContactList);
		listView.setAdapter(adapter);
		adapter.setOnListViewItemClick(new OnListViewItemClickListener() {

			@Override
			public void onListViewItemClick(int position, Object object) {
				SignCustomer data = (SignCustomer) object;
				contact(data);
			}
		});
		adapter.notifyDataSetChanged();

		getSigningOverdue();
	}

	// 更新联系状态
	public void contact(final SignCustomer customer) {
		// Sends the contact-status change for the record's pact id. On success the screen is
		// updated locally: the matching record in allList gets the contacted flag, the first match
		// leaves notContactList, the tapped object is appended to contactList, and one notify
		// redraws whichever list is showing.
		progressDialog.show();
		final String pactId = customer.getPactId();
		ContactStatusChangeRequest request = new ContactStatusChangeRequest();
		request.setUserId(GlobalApplication.preference.getUserInfo()
				.getUserId());
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setPactId(pactId);
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {
					@Override
					public <K extends JobnewResponse> void onSuccess(K response) {
						boolean code = response.getCode();
						if (code) {
							// 改变allList中的Data对应的IsContact值
							for (SignCustomer c : allList) {
								// Records are matched by pact id rather than by object, and only
								// the first record with that id is flagged.
								if (pactId.equals(c.getPactId())) {
									c.setIsContact("是");
									break;
								}
							}
							// 删除未联系列表中的数据
							Iterator<SignCustomer> iterator = notContactList
									.iterator();
							// The list is changed directly while being iterated, so the break
							// right after the removal is needed; advancing the iterator after such
							// a change would throw ConcurrentModificationException.
							while (iterator.hasNext()) {
								SignCustomer c = iterator.next();
								if (pactId.equals(c.getPactId())) {
									notContactList.remove(c);
									break;
								}
							}
							// 添加到已联系列表中
							contactList.add(customer);
							adapter.notifyDataSetChanged();
						} else {
							// A false code shows the server's message, and no list is changed.
							ToastUtils.show(SigningOverdueActivity.this,
									response.getMessage());
						}
					}

					@Override
					public <K extends JobnewResponse> void onFailure(K response) {
						ToastUtils.show(SigningOverdueActivity.this,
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
		rbAll.setOnCheckedChangeListener(this);
		rbContact.setOnCheckedChangeListener(this);
		rbNotContact.setOnCheckedChangeListener(this);

		// Only pull-down is enabled, which is why onPullUpToRefresh stays empty.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新：重新获取数据
				getSigningOverdue();
				// The pull indicator is closed by a message 100 ms later, not when the request
				// finishes; the progress dialog covers the wait for data.
				handler.sendEmptyMessageDelayed(0, 100);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
	}

	/**
	 * Any message, whatever its content, ends the pull-to-refresh animation. It runs on the thread
	 * that created the handler, which is the one constructing the activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.onRefreshComplete();
		}
	};

	/**
	 * 获取签约即将过期或超过的列表(即签约超时)
	 */
	private void getSigningOverdue() {
		// Fetches the records for the stored project and user over a fixed time range, then
		// rebuilds all three lists from the response.
		progressDialog.show();
		SignCustomerGetRequest request = new SignCustomerGetRequest();
		request.setProjectId(GlobalApplication.preference.getProjectId());
		request.setStartTime("2011-01-01");
		request.setEndTime("2020-01-01");
		request.setUserName(GlobalApplication.preference.getUsername());
		request.setUserPwd(GlobalApplication.preference.getPassword());
		request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
		Request.executeThread(request,
				GlobalApplication.preference.getLoginProject(),
				new Callback() {
					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						boolean code = response.getCode();
						if (code) {
							SignCustomerGetResponse signCustomerInfoGetResponse = (SignCustomerGetResponse) response;
							List<SignCustomer> data = signCustomerInfoGetResponse
									.getResultData();
							// 刷新时先清空旧数据
							allList.clear();
							contactList.clear();
							notContactList.clear();
							// Clearing happens before the empty check, so a refresh that returns
							// nothing also empties the shown list; the notify below redraws it
							// blank and a no-data toast follows.
							if (data != null && data.size() > 0) {
								allList.addAll(data);
								for (SignCustomer signCustomer : data) {
									// Any value other than "是", including null, counts as not
									// contacted.
									if ("是".equals(signCustomer.getIsContact())) {
										contactList.add(signCustomer);
									} else {
										notContactList.add(signCustomer);
									}
								}
								// After a refresh the adapter shows the list of the checked radio button.
								adapter.setData(rbAll.isChecked() ? allList : rbContact.isChecked() ? contactList : notContactList);
								adapter.notifyDataSetChanged();
							} else {
								adapter.notifyDataSetChanged();
								ToastUtils
										.show(SigningOverdueActivity.this,
												getResources().getString(
														R.string.no_data));
							}
						} else {
							ToastUtils.show(SigningOverdueActivity.this,
									response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(T response) {
						ToastUtils.show(SigningOverdueActivity.this,
								response.getMessage());

					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking a button also fires this listener; those calls are ignored, so only the newly
		// checked button sets the list.
		if (isChecked) {
			int id = buttonView.getId();
			switch (id) {
			case R.id.activity_signing_overdue_rb_all:
				adapter.setData(allList);
				break;
			case R.id.activity_signing_overdue_rb_not_contacted:
				adapter.setData(notContactList);
				break;
			case R.id.activity_signing_overdue_rb_contacted:
				adapter.setData(contactList);
				break;
			}
			// The lists are the same objects that the fetch and contact update modify, so later
			// changes still reach the adapter after a switch.
			adapter.notifyDataSetChanged();
		}

	}
}
