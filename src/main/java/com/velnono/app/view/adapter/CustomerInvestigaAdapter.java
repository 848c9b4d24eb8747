package com.velnono.app.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 问卷页卡适配器，每页是一个已填好的视图
 */
public class CustomerInvestigaAdapter extends PagerAdapter {

	private final List<View> viewList;

	/**
	 * The list is kept, not copied, so call notifyDataSetChanged after changing it.
	 */
	public CustomerInvestigaAdapter(List<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view must have no parent yet. destroyItem removes it so it can be added again.
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
