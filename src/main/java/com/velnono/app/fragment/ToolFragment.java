/*
 * Shows a fixed list of six tool entries and opens a screen or action for the row that is tapped.
 * initData builds the labels in a set order, and onItemClick maps the row position to its target.
 * The two orders must stay in step: adding or reordering a label shifts every later case.
 */
package com.velnono.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnono.app.activity.tool.FullMaterialActivity;
import com.velnono.app.activity.tool.PhotoViewActivity;
import com.velnono.app.activity.tool.RankingActivity;
import com.velnono.app.activity.tool.UploadMaterialSearchActivity;
import com.velnono.app.android.R;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.utils.SmsUtils;
import com.velnono.app.view.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ListViewAdapter<String> adapter;
	private ListView lstTool;

	@Override
	protected int layout() {
		return R.layout.fragment_sale_tool;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(getActivity(), getResources().getString(R.string.activity_main_tool));
		adapter = new ListViewAdapter<String>(getActivity(),
				AdapterType.TOOL);
		lstTool = (ListView) getActivity().findViewById(
				R.id.fragment_sale_tool_lst_tool);
	}

	@Override
	protected void initData() {
		// The order of rows here is what the position cases in onItemClick rely on.
		List<String> data = new ArrayList<String>();
		data.add(getResources().getString(R.string.fragment_tool_upload_doc));
		data.add(getResources().getString(R.string.fragment_tool_mass));
		data.add(getResources().getString(R.string.fragment_tool_house_type_img));
		data.add(getResources().getString(R.string.fragment_tool_sale_active));
		data.add(getResources().getString(R.string.fragment_tool_sale_encyclopedia));
		data.add(getResources().getString(R.string.fragment_tool_ranking_list));
		adapter.setData(data);
		lstTool.setAdapter(adapter);
		// Attached here after the adapter is set rather than in bindEvent, which runs before
		// initData.
		lstTool.setOnItemClickListener(this);
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the label order: 0 upload search, 1 SMS, 2 house type images, 3 and 4
		// the same material screen with different type codes, 5 ranking.
		switch (position) {
		case 0:
			// false keeps the host activity open, so back returns to this list.
			startActivity(getActivity(),
					UploadMaterialSearchActivity.class, false);
			break;
		case 1:
			SmsUtils.sendSms(getActivity(), null);
			break;
		case 2:
			startActivity(getActivity(), PhotoViewActivity.class,
					false);
			break;
		case 3:
			Intent yxhdIntent = new Intent(getActivity(),
					FullMaterialActivity.class);
			// FullMaterialActivity serves both entries; only the materialType extra ("yxhd" here,
			// "xsbk" below) tells them apart.
			yxhdIntent.putExtra("materialType", "yxhd");
			startActivity(yxhdIntent, false);
			break;
		case 4:
			Intent xsbkIntent = new Intent(getActivity(),
					FullMaterialActivity.class);
			xsbkIntent.putExtra("materialType", "xsbk");
			startActivity(xsbkIntent, false);
			break;
		case 5:
			startActivity(getActivity(), RankingActivity.class,
					false);
			break;
		default:
			break;
		}
	}
}
