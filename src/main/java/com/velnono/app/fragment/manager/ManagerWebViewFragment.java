/*
 * Base for fragments that show one web page. Subclasses give a layout and a WebView, then call
 * initWebView from initData. The progress dialog covers the load, and the URL comes from the
 * arguments. JavaScript is on, caching and scroll bars are off, and the dialog is hidden when a
 * page finishes.
 */
package com.velnono.app.fragment.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnono.app.fragment.BaseFragment;
import com.velnono.app.utils.Constants;

public class ManagerWebViewFragment extends BaseFragment {
	@Override
	protected int layout() {
		// Returns 0 because subclasses override it with their real layout.
		return 0;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(WebView webView) {
		progressDialog.show();
		// Precondition: the fragment must be created with arguments holding the URL under
		// Constants.Bundle.URL.
		Bundle bundle = getArguments();
		String url = bundle.getString(Constants.Bundle.URL);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// LOAD_NO_CACHE makes every load fetch the page again instead of using a cached copy.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs on every page finish, so later navigations inside the view also dismiss the
				// dialog.
				progressDialog.dismiss();
			}
		});
	}

}
