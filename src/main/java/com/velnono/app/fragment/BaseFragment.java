/*
 * Base class for the app's fragments. It inflates the layout that the subclass names. Once the
 * host activity exists, it runs a fixed setup order: progress dialog, views, event binding, data.
 * It also connects the shared title back button so that it finishes the activity. Helper methods
 * start other activities and can finish the host afterwards.
 */
package com.velnono.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.velnono.app.android.R;
import com.velnono.app.view.ProgressDialog;
import com.velnono.app.view.listener.OnDialogCreateListener;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(layout(), container, false);
	}

	protected abstract int layout();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Comes first because subclasses show progressDialog from initData or initWebView, so it
		// must exist before those hooks run.
		initProgressDialog();
		initView();
		bindEvent();
		initData();

		// Looked up in the activity, not the fragment view; in layouts without this button the
		// lookup returns null and the listener is skipped.
		ImageButton imgBtnBack = (ImageButton) getActivity().findViewById(
				R.id.common_title_btn_back);
		if (imgBtnBack != null) {
			imgBtnBack.setOnClickListener(this);
		}
	}

	protected abstract void initView();

	protected abstract void bindEvent();

	protected abstract void initData();

	protected void startActivity(Context context, Class<?> target,
			boolean isFinished) {
		Intent targetIntent = new Intent(context, target);
		startActivity(targetIntent, isFinished);
	}

	protected void startActivity(Intent intent, boolean isFinished) {
		startActivity(intent);
		// When true the host activity is finished right after the start, so back does not return
		// to it.
		if (isFinished) {
			getActivity().finish();
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.common_title_btn_back:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	private void initProgressDialog() {
		progressDialog = ProgressDialog.createDialog(getActivity(),
				new OnDialogCreateListener() {
					@Override
					public void onDialogCreate(ProgressDialog progressDialog) {
						progressDialog.setContentView(R.layout.dialog_waiting);
					}
				});

	}

}
