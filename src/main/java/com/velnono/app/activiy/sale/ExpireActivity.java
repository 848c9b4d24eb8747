/*
 * Shows a pull-to-refresh list of expiring signed customers, split into all, contacted and
 * not-contacted lists that three radio buttons switch between. initData creates the three lists
 * and the adapter. getExpire then fetches rows from the server and sorts each row into contacted
 * or not-contacted by its contact flag. Tapping a row calls contact, which reports the contact to
 * the server and, on success, moves the row between the lists in memory without refetching. The
 * adapter always points at one of the three list objects, which are cleared and refilled after
 * initData, so edits show up on notifyDataSetChanged.
 */
package com.velnono.app.activiy.sale;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnListViewItemClickListener;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.ContactStatusChangeRequest;
import com.oblania.sdk.api.request.ExpireCustomerGetRequest;
import com.oblania.sdk.api.response.ExpireCustomerGetResponse;
import com.oblania.sdk.model.SignCustomer;

import java.util.ArrayList;
import java.util.List;

/**
 * 到期提醒
 */
public class ExpireActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    private PullToRefreshListView listView;
    /**
     * Created once in initData and reused if initData runs again; it only ever shows allList,
     * contactList or notContactList.
     */
    private ListViewAdapter<SignCustomer> adapter;

    /**
     * 未联系
     */
    private List<SignCustomer> notContactList;

    /**
     * 已联系
     */
    private List<SignCustomer> contactList;

    /**
     * 所有
     */
    private List<SignCustomer> allList;

    private RadioButton rbAll;
    private RadioButton rbContact;
    private RadioButton rbNotContact;

    /**
     * Taken from the "expire" extra in initView; it picks the bar title and is sent as the
     * request's server URL on every getExpire call.
     */
    private String serverUrl="";

    /**
     * Ends the pull-to-refresh spinner when any message arrives; bindEvent posts one 100 ms after
     * starting a reload, so the spinner stops then whether or not the request has returned.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            listView.onRefreshComplete();
        }
    };

    @Override
    protected int layout() {
        return R.layout.activity_expire;
    }

    @Override
    protected void initView() {
        // Null when the extra is absent; the comparison below is called on the constant, so null
        // simply falls through to the default title.
        serverUrl = getIntent().getStringExtra("expire");
        // Only an exact match to this one URL gives the alternate title; any other value,
        // including null, gets the default expire title.
        if("http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetDQ_WFXXARRY".equals(serverUrl)){
            ViewUtils.setBarTitle(this,getResources().getString(R.string.fragment_sale_home_expire_not_pay));
        }
        else{
            ViewUtils.setBarTitle(this,getResources().getString(R.string.fragment_sale_home_expire));
        }
        listView = (PullToRefreshListView) findViewById(R.id.activity_expire_lsView);
        rbAll = (RadioButton) findViewById(R.id.activity_expire_rb_all);
        rbContact = (RadioButton) findViewById(R.id.activity_expire_rb_contacted);
        rbNotContact = (RadioButton) findViewById(R.id.activity_expire_rb_not_contacted);
    }

    @Override
    protected void initData() {
        if(adapter == null){
            adapter = new ListViewAdapter<SignCustomer>(this, AdapterType.EXPIRE);
        }
        // The adapter starts on notContactList, so the not-contacted rows are what shows until a
        // radio button or a completed fetch changes it.
        notContactList = new ArrayList<>();
        contactList = new ArrayList<>();
        allList = new ArrayList<>();
        adapter.setData(notContactList);
        listView.setAdapter(adapter);
        // The clicked row object arrives as Object and is cast to SignCustomer before being
        // reported as contacted.
        adapter.setOnListViewItemClick(new OnListViewItemClickListener() {
            @Override
            public void onListViewItemClick(int position,Object data) {
                contact((SignCustomer)data);//联系TA
            }
        });
        adapter.notifyDataSetChanged();
        // First load; later loads come only from pull-down refresh.
        getExpire();
    }
    /**
     * 联系TA
     * @param customer
     */
    public void contact(final SignCustomer customer){
        // Shown here and dismissed in onEnd, which runs for both success and failure.
        progressDialog.show();

        // Kept final so the callback can find rows by pact id, not by object identity, after the
        // response arrives.
        final String pactId = customer.getPactId();
        ContactStatusChangeRequest request = new ContactStatusChangeRequest();
        request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
        request.setUserName(GlobalApplication.preference.getUsername());
        request.setUserPwd(GlobalApplication.preference.getPassword());
        request.setPactId(pactId);
        // The result comes back through the callback; the lists are only changed when the server
        // reports success.
        Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new com.oblania.sdk.api.Callback() {
            @Override
            public <K extends JobnewResponse> void onSuccess(K response) {
                boolean code = response.getCode();
                if(code){
                    // Marks the matching row in allList with the same "是" value getExpire uses to
                    // sort, so the all tab reflects the change; only the first match is touched.
                    for (SignCustomer c:allList) {
                        if(pactId.equals(c.getPactId())){
                            c.setIsContact("是");
                            break;
                        }
                    }
                    // Removes the first matching row; the break right after removal is needed
                    // because continuing a for-each over a list just modified throws
                    // ConcurrentModificationException.
                    for (SignCustomer c:notContactList) {
                        if(pactId.equals(c.getPactId())){
                            notContactList.remove(c);
                            break;
                        }
                    }
                    // The customer is appended, so it shows at the end of the contacted tab until
                    // the next refresh rebuilds the lists in server order.
                    contactList.add(customer);
                    // Redraws whichever of the three lists the adapter currently shows.
                    adapter.notifyDataSetChanged();
                }
                else{
                    // The server answered with a false code: its message is shown and all three
                    // lists stay as they were.
                    ToastUtils.show(ExpireActivity.this,response.getMessage());
                }
            }

            @Override
            public <K extends JobnewResponse> void onFailure(K response) {
                ToastUtils.show(ExpireActivity.this,response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }
        });

    }
    @Override
    protected void bindEvent() {
        // All three buttons share onCheckedChanged, which tells them apart by view id.
        rbAll.setOnCheckedChangeListener(this);
        rbContact.setOnCheckedChangeListener(this);
        rbNotContact.setOnCheckedChangeListener(this);
        //下拉刷新，
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only pull-from-start is enabled, so the pull-up handler below is never needed and stays
        // empty.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新操作
                getExpire();
                handler.sendEmptyMessageDelayed(0,100);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }
    /**
     * 获取到期提醒列表
     *
     */
    private void getExpire(){
        /**
         *  提交数据参数 以及 URL
         */
        progressDialog.show();

        // Carries the stored project id and credentials plus serverUrl, so the same activity can
        // query different endpoints depending on the extra.
        ExpireCustomerGetRequest request = new ExpireCustomerGetRequest();
        // 项目编号
        request.setProjectId(GlobalApplication.preference.getProjectId());
        request.setUserName(GlobalApplication.preference.getUsername());
        request.setUserPwd(GlobalApplication.preference.getPassword());
        request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
        request.setServerUrl(serverUrl);

        Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new com.oblania.sdk.api.Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                boolean code = response.getCode();
                if (code) {
                    ExpireCustomerGetResponse customerGetResponse = (ExpireCustomerGetResponse)response;
                    List<SignCustomer> data =customerGetResponse.getResultData();
                    // 刷新时先清空旧数据，避免重复
                    allList.clear();
                    contactList.clear();
                    notContactList.clear();
                    // For a null or empty result the lists stay cleared and the adapter is still
                    // notified, so old rows vanish before the no-data toast.
                    if(data != null&&data.size()>0){
                        allList.addAll(data);
                        for (SignCustomer signCustomer:data){
                            // Only the exact value "是" counts as contacted; anything else,
                            // including null, goes to not contacted. Example: flags "是", "是", null
                            // give contacted 2, not contacted 1, all 3.
                            if("是".equals(signCustomer.getIsContact())){
                                contactList.add(signCustomer);
                            }else{
                                notContactList.add(signCustomer);
                            }
                        }
                        // 显示当前选中的标签页
                        adapter.setData(rbAll.isChecked() ? allList : rbContact.isChecked() ? contactList : notContactList);
                        adapter.notifyDataSetChanged();
                    }
                    else{
                        adapter.notifyDataSetChanged();
                        ToastUtils.show(ExpireActivity.this,getResources().getString(R.string.no_data));
                    }
                }  else {
                    // Server returned a false code; lists were not cleared, so the previous rows
                    // stay visible.
                    ToastUtils.show(ExpireActivity.this,response.getMessage());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.show(ExpireActivity.this,response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A button losing its check also fires this listener; ignoring isChecked false means one
        // list switch per change.
        if(isChecked){
            // An id that matches no case leaves the adapter's list as it was but still triggers a
            // redraw.
            switch (buttonView.getId()){
                case R.id.activity_expire_rb_all:
                    adapter.setData(allList);
                    break;
                case R.id.activity_expire_rb_not_contacted:
                    adapter.setData(notContactList);
                    break;
                case R.id.activity_expire_rb_contacted:
                    adapter.setData(contactList);
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
