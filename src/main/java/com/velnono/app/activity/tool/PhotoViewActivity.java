/*
 * Shows the stored project's house type images in a ViewPager, with the current image's name in a
 * text view. The images are fetched once from initData. The same list feeds both the pager adapter
 * and the page listener, so the name follows the selected page.
 */
package com.velnono.app.activity.tool;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.view.adapter.SimplePagerAdapter;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.HouseTypeImgGetRequest;
import com.oblania.sdk.api.response.HouseTypeImgGetResponse;
import com.oblania.sdk.model.HouseTypeImg;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager pager = null;
	private TextView txtName;
	/**
	 * Starts empty and is replaced in onSuccess by the server's list, which may be null.
	 */
	private List<HouseTypeImg> data = new ArrayList<HouseTypeImg>();

	protected int layout() {
		return R.layout.activity_photo_view;
	}

	protected void initView() {
		ViewUtils.setBarTitle(this, getResources().getString(R.string.fragment_tool_house_type_img));
		pager = (ViewPager) findViewById(R.id.activity_photo_view_view_pager);
		txtName = (TextView) findViewById(R.id.activity_photo_view_txt_name);
	}

	protected void initData() {
		getHouseTypeImg();
	}

	protected void bindEvent() {
		pager.setOnPageChangeListener(this);
	}

	private void getHouseTypeImg() {
		progressDialog.show();
		HouseTypeImgGetRequest request = new HouseTypeImgGetRequest();
		request.setUsername(GlobalApplication.preference.getUsername());
		request.setPassword(GlobalApplication.preference.getPassword());
		request.setProjectId(GlobalApplication.preference.getProjectId());
		
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(),new com.oblania.sdk.api.Callback() {
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode()) {
					// Assigned to the field so onPageSelected later reads the same list the
					// adapter shows.
					data = ((HouseTypeImgGetResponse) response).getData();
					if (data != null && data.size() > 0) {
						SimplePagerAdapter adapter = new SimplePagerAdapter(PhotoViewActivity.this);
						adapter.setData(data);
						pager.setAdapter(adapter);
						// The first page appears without a selection event, so its name is set
						// here directly.
						txtName.setText(PhotoViewActivity.this.data.get(0).getName());
					}
				}else
					ToastUtils.show(PhotoViewActivity.this, response.getMessage());
			}

			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.show(PhotoViewActivity.this, response.getMessage());
			}

			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageSelected(int position) {
		// A null list or an out-of-range position throws here; the catch prints the trace and
		// leaves the previous name shown.
		try {
			txtName.setText(data.get(position).getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
