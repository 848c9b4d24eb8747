/*
 * Lists the signed-in user's pending customer follow-ups with pull-down refresh and opens a detail
 * screen for a tapped row. initData binds the adapter and calls getHomeTrack, which fetches rows
 * with stored credentials and hands the returned list to the adapter. Pull-down reloads the same
 * way. A click copies the row's fields into a Customer passed to TrackDetailActivity under the
 * "customer_info" extra.
 */
package com.velnono.app.activiy.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnono.app.activity.BaseActivity;
import com.velnono.app.activiy.sale.track.TrackDetailActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnListViewItemClickListener;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.CustomerTrackGetRequest;
import com.oblania.sdk.api.response.CustomerTrackGetResponse;
import com.oblania.sdk.model.Customer;
import com.oblania.sdk.model.CustomerTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-跟踪待办页面
 */
public class HomeTrackActivity extends BaseActivity implements OnListViewItemClickListener{
    /**
     * 列表 View
     */
    private PullToRefreshListView listView;

    /**
     * 待跟踪列表数据
     */
    private List<CustomerTrack> data = new ArrayList<>();
    /**
     * 列表数据适配器
     */
    private ListViewAdapter<CustomerTrack> adapter = null;

    /**
     * Stops the refresh spinner on any message; posted 100 ms after a pull-down starts,
     * independent of when the request returns.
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
        return R.layout.activity_home_track;
    }

    @Override
    protected void initView() {
        ViewUtils.setBarTitle(this,"跟踪待办");
        listView = (PullToRefreshListView) findViewById(R.id.activity_home_track_lsView);
    }

    @Override
    protected void initData() {
        if(adapter == null){
            // Created once; a repeated initData keeps the existing adapter.
            adapter = new ListViewAdapter<>(this, AdapterType.HOME_CUSTOMER_TRACK);
        }
        // Starts on the empty list so the view has an adapter before any response arrives.
        adapter.setData(data);
        // The activity itself handles clicks through onListViewItemClick.
        adapter.setOnListViewItemClick(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Initial fetch; further fetches come only from pull-down refresh.
        getHomeTrack();
    }

    @Override
    protected void bindEvent() {
        //下拉刷新，
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新操作
                getHomeTrack();
                // Fixed 100 ms delay before the spinner is told to stop.
                handler.sendEmptyMessageDelayed(0,100);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void getHomeTrack(){
        // Dismissed in onEnd, which runs after both success and failure.
        progressDialog.show();

        CustomerTrackGetRequest request = new CustomerTrackGetRequest();
        // 项目编号
        request.setProjectId(GlobalApplication.preference.getProjectId());
        // userId 用户 ID
        request.setUserId(GlobalApplication.preference.getUserInfo().getUserId());
        // Username 用户名
        request.setUserName(GlobalApplication.preference.getUsername());
        // pwd 密码
        request.setUserPwd(GlobalApplication.preference.getPassword());

        Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new com.oblania.sdk.api.Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                boolean code = response.getCode();
                if (code) {
                    CustomerTrackGetResponse customerGetResponse = (CustomerTrackGetResponse)response;
                    // The field is replaced by the response's list object rather than refilled.
                    // The adapter is only pointed at it when it has rows, so on an empty or null
                    // result the adapter keeps showing the previous rows.
                    data = customerGetResponse.getResultData();
                    if(data != null&&data.size()>0){
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                    }
                    else{
                        ToastUtils.show(HomeTrackActivity.this,getResources().getString(R.string.no_data));
                    }
                }  else {
                    // Server returned a false code; data and the adapter are left unchanged.
                    ToastUtils.show(HomeTrackActivity.this,response.getMessage());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.show(HomeTrackActivity.this,response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();

            }
        });

    }

    @Override
    public void onListViewItemClick(int position,Object data) {
        // Rows are passed in as Object; a null row opens nothing.
        if(data != null){
            Intent intent = new Intent(this, TrackDetailActivity.class);
            CustomerTrack track = (CustomerTrack)data;
            // Track fields are mapped onto Customer fields: trackType becomes visitedType and
            // visited becomes firstVisitTime, so the detail screen reads them under those names.
            Customer customer = new Customer();
            customer.setCustomerId(track.getCustomerId());
            customer.setCustomerName(track.getCustomerName());
            customer.setCustomerLevel(track.getCustomerLevel());
            customer.setVisitedType(track.getTrackType());
            customer.setFirstVisitTime(track.getVisited());
            customer.setLastVisited(track.getLastVisited());
            intent.putExtra("customer_info",customer);
            startActivity(intent,false);
        }
    }

}
