/*
 * Lists materials of one type, named by the "materialType" intent extra, fetched for the stored
 * user and login project. The same extra picks the bar title. Tapping a row builds a web address
 * from the login project, a fixed port and path, and the item's name, and passes it with the
 * item's id to openFile.
 */
package com.velnono.app.activity.tool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.MaterialGetRequest;
import com.oblania.sdk.api.response.MaterialGetResponse;
import com.oblania.sdk.model.Combobox;

import java.util.List;

public class FullMaterialActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private String materialType;
	private ListView listView;
	private ListViewAdapter<Combobox> adapter = null;
	private List<Combobox> data;

	protected int layout() {
		return R.layout.fragment_sale_tool;
	}

	protected void initView() {
		// Read before the title and the fetch because both depend on it; any value other than
		// "yxhd", including a missing extra, gets the second title.
		materialType = getIntent().getStringExtra("materialType");
		ViewUtils.setBarTitle(this,("yxhd".equals(materialType) ? "营销活动" : "销售百科"));
		listView = (ListView) findViewById(R.id.fragment_sale_tool_lst_tool);
	}

	protected void initData() {
		getMaterial();
	}

	protected void bindEvent() {
		listView.setOnItemClickListener(this);
	}

	private void getMaterial() {
		progressDialog.show();
		MaterialGetRequest request = new MaterialGetRequest();
		request.setUsername(GlobalApplication.preference.getUsername());
		request.setPassword(GlobalApplication.preference.getPassword());
		request.setMaterialType(materialType);
		
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(),new com.oblania.sdk.api.Callback() {
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (!response.getCode()) {
					ToastUtils.show(FullMaterialActivity.this, response.getMessage());
					return;
				}
				// A new adapter is built on each successful response, but the list only receives
				// it when data is non-empty, so an empty result leaves the list without an
				// adapter.
				adapter = new ListViewAdapter<Combobox>(FullMaterialActivity.this,AdapterType.MATERIAL);
				data = ((MaterialGetResponse) response).getData();
				if (data != null && data.size() > 0) {
					adapter.setData(data);
					listView.setAdapter(adapter);
				}
			}

			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(FullMaterialActivity.this, response.getMessage());
			}

			public void onEnd() {
				progressDialog.dismiss();
			}

		});
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if (data != null && data.size() > 0) {
			// The data field is the list the adapter shows, so position indexes it directly.
			Combobox combobox = data.get(position);
			if (combobox != null) {
				openFile("http://"+ GlobalApplication.preference.getLoginProject()+":61/HWT.WEB/"+ combobox.getName(),combobox.getId());
				// Redraws the rows after openFile returns.
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}
	}
}
