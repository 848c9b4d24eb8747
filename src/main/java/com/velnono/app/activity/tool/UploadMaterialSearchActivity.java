/*
 * Searches materials by keyword and hands the chosen one to UploadMaterialActivity. The search
 * button calls getInfo, which sends the typed key with the stored username and password through
 * Request.executeThread against the login project. The callback fills the list on success and
 * shows the server's message otherwise, and onEnd closes the progress dialog opened at the start.
 * Tapping a row passes that row's UploadMaterial as the materialName extra.
 */
package com.velnono.app.activity.tool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.Callback;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.UploadMateriaGetRequest;
import com.oblania.sdk.api.response.UploadMaterialGetResponse;
import com.oblania.sdk.model.UploadMaterial;

import java.util.List;

public class UploadMaterialSearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private EditText editKey;
	private Button btnSearch;
	private ListView listView;

	private ListViewAdapter<UploadMaterial> adapter;
	
	@Override
	protected int layout() {
		return R.layout.activity_upload_info;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this,
				getResources().getString(R.string.fragment_tool_upload_doc));
		editKey = (EditText) findViewById(R.id.activity_upload_info_edit_key);
		btnSearch = (Button) findViewById(R.id.activity_upload_info_btn_search);
		listView = (ListView) findViewById(R.id.activity_upload_info_listview);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvent() {
		btnSearch.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	private void getInfo(){
		progressDialog.show();
		// The key is sent as typed with no check here, so an empty box sends an empty string.
		String key = editKey.getText().toString();
		UploadMateriaGetRequest request = new UploadMateriaGetRequest();
		request.setUsername(GlobalApplication.preference.getUsername());
		request.setPassword(GlobalApplication.preference.getPassword());
		request.setKey(key);
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(), new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				UploadMaterialGetResponse resp = (UploadMaterialGetResponse) response;
				boolean code = resp.getCode();
				if(code){
					List<UploadMaterial> data = resp.getData();
					// The adapter is created on the first successful search and then reused, with
					// each later search replacing its data.
					if(adapter == null){
						adapter = new ListViewAdapter<UploadMaterial>(UploadMaterialSearchActivity.this,AdapterType.SEARCH_MATERIAL);
					}
					adapter.setData(data);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}else{
					ToastUtils.show(UploadMaterialSearchActivity.this, response.getMessage());
				}
			}
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(UploadMaterialSearchActivity.this, response.getMessage());
			}
			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_upload_info_btn_search: {
			getInfo();
		}
			break;
		}
		super.onClick(v);
	}


	/**
	 * position indexes the adapter's current list; nothing happens before a search has returned
	 * rows.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(adapter!=null){
			List<UploadMaterial> data = adapter.getData();
			if(data != null && data.size() > 0){
				UploadMaterial uploadMaterial = data.get(position);
				if(uploadMaterial != null){
					Intent intent = new Intent(this, UploadMaterialActivity.class);
					intent.putExtra("materialName", uploadMaterial);
					startActivity(intent, false);
				}
			}
		}
	}
}
