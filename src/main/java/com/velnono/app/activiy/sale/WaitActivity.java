/*
 * Lists the pending-item groups carried in a SaleHome passed under the "wait" extra, with its name
 * as the title and a total line, and opens a follow-up screen for the tapped row. Rows are routed
 * by position only, so the order of the SaleHome list has to match the five cases in onItemClick.
 */
package com.velnono.app.activiy.sale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.model.SaleHome;

import java.util.List;

/**
 * 代办
 */
public class WaitActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView = null;
	private TextView txtCount = null;

	private SaleHome waitBean = null;
	private List<SaleHome> list = null;
	private ListViewAdapter<SaleHome> adapter = null;

	@Override
	protected int layout() {
		return R.layout.activity_wait;
	}

	@Override
	protected void initView() {
		txtCount = (TextView) this.findViewById(R.id.activity_wait_txt_count);
		listView = (ListView) this.findViewById(R.id.activity_wait_lsView);

	}

	@Override
	protected void initData() {
		waitBean = (SaleHome) this.getIntent().getSerializableExtra("wait");
		// Without the extra nothing is filled in and no adapter is set; an empty or null list
		// likewise leaves the list view without an adapter, so there is nothing to click.
		if (waitBean != null) {
			ViewUtils.setBarTitle(this, waitBean.getName());
			txtCount.setText(waitBean.getName() + "合计：" + waitBean.getValue());

			list = waitBean.getList();

			if (list != null && list.size() > 0) {
				if (adapter == null) {
					adapter = new ListViewAdapter<SaleHome>(WaitActivity.this,
							AdapterType.WAIT);
				}

				adapter.setData(list);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void bindEvent() {
		listView.setOnItemClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 2 open screens with no extras. Positions 3 and 4 both open ExpireActivity
		// and differ only in the request address put under "expire". Any other position does
		// nothing.
		switch (position) {
		case 0:// 客户生日提醒
			startActivity(WaitActivity.this, CustomerBirthActivity.class,
					false);
			break;
		case 1:// 家居安装维修
			startActivity(WaitActivity.this, HomeTrackActivity.class, false);
			break;
		case 2:// 签约即将过期或超过
			startActivity(WaitActivity.this, SigningOverdueActivity.class,
					false);
			break;
		case 3:// 交付到期未发消息
			Intent intent = new Intent(WaitActivity.this, ExpireActivity.class);
			intent.putExtra("expire", "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetDQ_WFXXARRY"); // 请求链接
			startActivity(intent, false);
			break;
		case 4:// 交接到期未发消息
			Intent intent1 = new Intent(WaitActivity.this, ExpireActivity.class);
			intent1.putExtra("expire", "http://{DOMAIN}/HWT.WEB/index.aspx?ActionModel=GetJJDQ_WFXXARRY"); // 请求链接
			startActivity(intent1, false);
			break;
		}
	}


}
