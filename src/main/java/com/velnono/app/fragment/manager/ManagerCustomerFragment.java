/*
 * Shows one customer web page. It supplies its own layout, finds the WebView in initView, then
 * passes it to initWebView, which loads the URL from the arguments.
 */
package com.velnono.app.fragment.manager;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.velnono.app.android.R;

public class ManagerCustomerFragment extends ManagerWebViewFragment {
	private WebView webView;
	private FragmentActivity activity;

	@Override
	protected int layout() {
		return R.layout.fragment_manager_customer;
	}

	@Override
	protected void initView() {
		activity = getActivity();
		webView = (WebView) activity.findViewById(R.id.fragment_manager_customer_webview);
	}

	@Override
	protected void initData() {
		initWebView(webView);
	}
}
