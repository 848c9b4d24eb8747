/*
 * Shows a list of examinations as swipeable pages in a ViewPager, one page per examination with
 * its name, a grid of its options and a save button, and adds one RadioButton per examination to a
 * RadioGroup. Pages are built once in onCreate from examinationList, so the list, exam adapter and
 * save listener should be set before the dialog is first shown. Every save button routes through
 * onClick to the OnSaveListener, and the back key hands the list to the exam adapter before the
 * default back handling runs.
 */
package com.velnono.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnono.app.android.R;
import com.velnono.app.view.adapter.AdapterType;
import com.velnono.app.view.adapter.CustomerInvestigaAdapter;
import com.velnono.app.view.adapter.ListViewAdapter;
import com.velnono.app.view.listener.OnSaveListener;
import com.oblania.sdk.model.Examination;
import com.oblania.sdk.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义对话框类
 */
public class CustomDialog extends Dialog implements android.view.View.OnClickListener {
	
	/**
	 * Called from onClick when any page's save button is tapped; it is called without a null
	 * check, so it must be set before a save tap.
	 */
	private OnSaveListener onSaveListener;
	
	// 考核项目列表
	private List<Examination> examinationList = new ArrayList<Examination>();
	
	/**
	 * Reassigned for each page in initData, so once pages are built it refers to the last page's
	 * grid.
	 */
	private GridView gridView;
	
	private ViewPager viewPager;//页卡内容

	private RadioGroup radioGroup;

	private RadioButton templateButton = null;

	private LayoutInflater inflater;

	/**
	 * Assigned after the page loop; inside the loop a local of the same name holds each page's
	 * option adapter instead.
	 */
	private CustomerInvestigaAdapter adapter; // 页卡适配器
	
	/**
	 * Receives examinationList when back is pressed; onKeyDown uses it without a null check.
	 */
	private ListViewAdapter<Examination> examAdapter;
	
	private Context context;
	
	public CustomDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
		this.context = context;
	}
	
	public void setOnSaveListener(OnSaveListener onSaveListener) {
		this.onSaveListener = onSaveListener;
	}
	
	public void setExamAdapter(ListViewAdapter<Examination> examAdapter) {
		this.examAdapter = examAdapter;
	}
	
	public ListViewAdapter<Examination> getExamAdapter() {
		return examAdapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//调出来customer_maintain_investiga_dialog
		setContentView(R.layout.customer_maintain_investiga_dialog);

		// findView must run first, because setListener and initData use the viewPager, radioGroup
		// and inflater it assigns.
		findView();
		setListener();
		initData();
	}
	
	/** 初始化数据 */
	@SuppressLint("NewApi")
	private void initData() {
		// 装填界面
		List<View> viewList = new ArrayList<View>();
		//移除全部
		radioGroup.removeAllViews();
		// A null or empty list builds no pages, sets no pager adapter and leaves the radio group
		// empty.
		if(examinationList != null && examinationList.size() > 0) {
			for(Examination examination : examinationList) {
				View view = inflater.inflate(
						R.layout.customer_maintain_investiga_viewpager_dialog, null);
				// One indicator per examination; the transparent button drawable leaves only the
				// circle background visible.
				RadioButton radioButton = new RadioButton(context);
				radioButton.setWidth(10);
				radioButton.setButtonDrawable(R.color.transparent);
				radioButton.setPaddingRelative(8, 8, 8, 8);
				radioButton.setPadding(8, 8, 8, 8);
				radioButton.setBackgroundResource(R.drawable.shape_customer_investiga_circle);
				radioButton.setHeight(10);
				radioGroup.addView(radioButton);
				((TextView) view.findViewById(R.id.customer_tv_maintain_investiga_txt_title))
				.setText(examination.getName());
				
				gridView = (GridView) view.findViewById(R.id.customer_tv_maintain_investiga_grid_view);
				ListViewAdapter<Option> adapter = new ListViewAdapter<Option>(context, AdapterType.EXAM);
				List<Option> optionList = examination.getOptionList();
				if(optionList != null && optionList.size() > 0) {
					for(Option option : optionList) {
						// Only an isSelected value equal to "是" checks the option, and it also
						// checks this page's indicator; with two options where only the second
						// matches, the first ends unchecked and the second and the indicator end
						// checked.
						if("是".equals(option.getIsSelected())) {
							option.setChecked(true);
							radioButton.setChecked(true);
						} else {
							option.setChecked(false);
						}
					}
					// Only a non-empty option list is handed to the adapter; otherwise the grid
					// gets an adapter with no data set here.
					adapter.setData(optionList);
				}
				
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				viewList.add(view);
				
				Button btnSave = (Button) view.findViewById(R.id.customer_tv_maintain_investiga_btn_save);
				// Every page's save button shares this dialog as listener, so onClick cannot tell
				// which page was saved.
				btnSave.setOnClickListener(this);
			}
			
			adapter = new CustomerInvestigaAdapter(viewList);
			// A limit equal to the page count keeps every page's view alive while paging.
			viewPager.setOffscreenPageLimit(viewList.size());
			viewPager.setAdapter(adapter);
		}
	}

	private void setListener() {
		// All three callbacks are empty, so page changes do not update the radio indicators.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}

	private void findView() {
		inflater = LayoutInflater.from(context);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		templateButton = (RadioButton) findViewById(R.id.id1);

	}
	
	/**
	 * Pages are built from this list only in onCreate; a later call changes what back pressing
	 * passes on but does not rebuild pages.
	 */
	public void setExaminationList(List<Examination> examinationList) {
		this.examinationList = examinationList;
	}
	
	public List<Examination> getExaminationList() {
		return examinationList;
	}
	
	/**
	 * viewPager is assigned in onCreate, so this needs the dialog created first.
	 */
	public void setIndex(int index) {
		viewPager.setCurrentItem(index);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK://back
				// The list, with option checked flags as set in initData, is pushed to examAdapter
				// before super handles the key.
				examAdapter.setData(examinationList);
				examAdapter.notifyDataSetChanged();
				
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Only the save button id is handled here.
		switch(v.getId()) {
			case R.id.customer_tv_maintain_investiga_btn_save:
				// 保存数据
				onSaveListener.onSave();
				break;
		}
	}

}
