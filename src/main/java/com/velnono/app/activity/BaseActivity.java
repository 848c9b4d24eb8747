package com.velnono.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.velnono.app.android.R;
import com.velnono.app.utils.FileUtils;
import com.velnono.app.utils.HttpDownloader;
import com.velnono.app.view.ProgressDialog;
import com.velnono.app.view.listener.OnDialogCreateListener;
import com.velnono.app.view.utils.ToastUtils;

/**
 * Subclasses supply the layout and the three init hooks; onCreate runs them in a fixed order, as
 * BaseFragment does.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	protected ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the hooks so that initView can find its views.
		setContentView(layout());
		// The dialog is created before the hooks so that initData can already show it.
		progressDialog = ProgressDialog.createDialog(this, new OnDialogCreateListener() {
			@Override
			public void onDialogCreate(ProgressDialog progressDialog) {
				progressDialog.setContentView(R.layout.dialog_waiting);
			}
		});
		initView();
		bindEvent();
		initData();
		// The back button is optional. This runs after bindEvent, so a listener a subclass sets on
		// it there is replaced by this one.
		View imgBtnBack = findViewById(R.id.common_title_btn_back);
		if (imgBtnBack != null) {
			imgBtnBack.setOnClickListener(this);
		}
	}

	protected abstract int layout();

	protected abstract void initView();

	protected abstract void bindEvent();

	protected abstract void initData();

	@Override
	public void onClick(View v) {
		// A subclass that overrides onClick has to call super for the back button to keep closing
		// the screen.
		if (v.getId() == R.id.common_title_btn_back) {
			finish();
		}
	}

	protected void startActivity(Context context, Class<?> target, boolean isFinished) {
		startActivity(new Intent(context, target), isFinished);
	}

	/**
	 * When isFinished is true this activity is finished right after the new one is started.
	 */
	protected void startActivity(Intent intent, boolean isFinished) {
		startActivity(intent);
		if (isFinished) {
			finish();
		}
	}

	/**
	 * Shows a tab fragment in the main container: added the first time, attached again after
	 * hideFragment, so only the shown tab has a view.
	 */
	protected void showFragment(Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		// Only a fragment detached by hideFragment is reattached; anything else goes through add.
		if (fragment.isDetached()) {
			manager.beginTransaction().attach(fragment).commit();
		} else {
			manager.beginTransaction().add(R.id.main_container, fragment).commit();
		}
	}

	/**
	 * Detaches a tab fragment: its view goes, the fragment and its fields stay.
	 */
	protected void hideFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().detach(fragment).commit();
	}

	/**
	 * Downloads the file once into FileUtils' folder and opens it in a viewer.
	 */
	protected void openFile(final String url, final String fileName) {
		final int[] result = new int[1];
		// the download runs off the main thread; the list redraw after this call needs the file
		Thread download = new Thread() {
			@Override
			public void run() {
				result[0] = new HttpDownloader().downFile(url, fileName);
			}
		};
		download.start();
		try {
			download.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Only -1 counts as failure; any other result goes on to open the file.
		if (result[0] == -1) {
			ToastUtils.show(this, "下载失败！");
			return;
		}
		// The extension is the text after the last dot, lowercased for the lookup, so "Plan.PDF"
		// gives "pdf". With no dot, lastIndexOf returns -1 and the whole name is used.
		String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// getMimeTypeFromExtension returns null for an unknown extension, leaving the intent
		// without a type.
		intent.setDataAndType(Uri.fromFile(new FileUtils().getFile(fileName)),
				MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show(this, "没有可打开该文件的程序！");
		}
	}
}
