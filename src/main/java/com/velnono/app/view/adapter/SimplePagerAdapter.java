/*
 * Feeds a ViewPager with zoomable house type images, one page per HouseTypeImg in the list given
 * to setData. Each page inflates a layout holding a PhotoView and a progress spinner, then starts
 * an asynchronous load through the application's shared image loader. The loader's callbacks show
 * and hide the spinner. The inflated layout is itself the page key, so isViewFromObject and
 * destroyItem work on that same view. setData must be called before the pager asks for getCount,
 * since data starts out null.
 */
package com.velnono.app.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.SharedPreferenceUtils;
import com.velnono.app.view.utils.ToastUtils;
import com.oblania.sdk.model.HouseTypeImg;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SimplePagerAdapter extends PagerAdapter {

	private List<HouseTypeImg> data;

	private LayoutInflater inflater;
	private Context context;
	private SharedPreferenceUtils preferenceUtils;
	public SimplePagerAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		preferenceUtils = new SharedPreferenceUtils(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// The layout is inflated with attachToRoot false so that the page can be added explicitly
		// below at index 0.
		@SuppressLint("InflateParams") View imageLayout = inflater.inflate(R.layout.cell_lay_pros,
				 view, false);
		PhotoView imageView = (PhotoView)imageLayout.findViewById(R.id.cell_lay_pros_image);
		ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.cell_lay_pros_loading);

		try {
			HouseTypeImg houseTypeImg = data.get(position);
			// The stored base URL and the picture path are joined directly with no separator, so
			// any slash between them has to come from the stored values.
			String url = new StringBuilder().append( preferenceUtils.getBaseUrl()).append( houseTypeImg.getPicUrl()).toString();
			GlobalApplication.imageLoader.displayImage(url, imageView, GlobalApplication.dip, new SimpleImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri, View view) {
									spinner.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {
                                    spinner.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									// Reason types not listed in the switch leave message null,
									// and that null is then passed to ToastUtils.show.
									String message = null;
									switch (failReason.getType()) {
										case IO_ERROR:
											message = "Input/Output error";
											break;
										case DECODING_ERROR:
											message = "Image can't be decoded";
											break;
										case NETWORK_DENIED:
											message = "Downloads are denied";
											break;
										case OUT_OF_MEMORY:
											message = "Out Of Memory error";
											break;
										case UNKNOWN:
											message = "Unknown error";
											break;
                                        default:
                                            break;
                                    }
									imageView.setBackgroundResource(com.oblania.sdk.R.drawable.ic_launcher);
									spinner.setVisibility(View.GONE);
									ToastUtils.show(context, message);
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									spinner.setVisibility(View.GONE);
								}
							});
		} catch (Exception e) {
			// A failure while starting the load is only logged, and the page is still added and
			// shown without an image.
			e.printStackTrace();
		}

		view.addView(imageLayout, 0);

		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	public List<HouseTypeImg> getData() {
		return data;
	}

	public void setData(List<HouseTypeImg> data) {
		this.data = data;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This removes the same view that instantiateItem returned as the page key.
		container.removeView((View)object);
	}

	
}
