/*
 * Splash screen that waits DELAY milliseconds and then routes on the stored UserInfo. With no
 * saved login it opens LoginActivity. Otherwise it sends the saved user name and password to the
 * login project again and opens the manager or sales home screen. onCreate only posts a delayed
 * message, and the handler picks the branch from msg.what. JPush is notified on each pause and
 * resume.
 */
package com.velnono.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.velnono.app.activiy.manager.ManagerMainActivity;
import com.velnono.app.activiy.sale.SaleMainActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.UserInfoCheckLoginRequest;
import com.oblania.sdk.api.response.UserInfoCheckLoginResponse;
import com.oblania.sdk.model.UserInfo;

public class LoadingActivity extends BaseActivity {

	/**
	 * Message codes for the handler: LOGIN goes straight to the login screen, and HOME carries the
	 * saved UserInfo in msg.obj and starts the re-check.
	 */
	private final static int LOGIN = 0;
	private final static int HOME = 1;
	/**
	 * Delay in milliseconds before either route is taken, so the splash layout stays up for 1.5
	 * seconds.
	 */
	private final static int DELAY = 1500;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN:
				startActivity(LoadingActivity.this, LoginActivity.class, true);
				break;
			case HOME:
				// The cast holds because onCreate only sends HOME with a non-null UserInfo as obj.
				UserInfo userInfo = (UserInfo) msg.obj;
				login(userInfo);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfo userInfo = GlobalApplication.preference.getUserInfo();
		// Both a stored object and its login flag are needed; a null record or one whose isLogin()
		// is false takes the LOGIN branch.
		if (userInfo != null && userInfo.isLogin()) {
			Message msg = new Message();
			msg.what = HOME;
			msg.obj = userInfo;
			handler.sendMessageDelayed(msg, DELAY);
		} else
			handler.sendEmptyMessageDelayed(LOGIN, DELAY);
	}

	/**
	 * Re-sends the stored credentials, and the callback picks the next screen; every success or
	 * failure path ends by starting an activity with true as the third argument.
	 */
	private void login(UserInfo userInfo) {
		UserInfoCheckLoginRequest request = new UserInfoCheckLoginRequest();
		request.setUserName(userInfo.getUserName());
		request.setUserPwd(userInfo.getUserPwd());
		
		Request.executeThread(request, GlobalApplication.preference.getLoginProject(),new com.oblania.sdk.api.Callback() {
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode()) {
					UserInfoCheckLoginResponse resp = ((UserInfoCheckLoginResponse) response);
					UserInfo userInfo = resp.getUserInfo();
					if (userInfo != null) {
						userInfo.setLogin(true);
						// The saved record is replaced by the fresh server copy, flagged as logged
						// in, before routing.
						GlobalApplication.preference.set("userInfo", userInfo);
						// a group of "全部" or an empty group marks a manager account
						if ("全部".equals(userInfo.getGroup()) || "".equals(userInfo.getGroup()))
							startActivity(LoadingActivity.this, ManagerMainActivity.class,true);
						else
							startActivity(LoadingActivity.this, SaleMainActivity.class, true);
						// Returning here keeps the fall-through below for a false code or a null
						// user, which both send the user to login.
						return;
					}
				}
				// the stored login is refused: log in again
				startActivity(LoadingActivity.this, LoginActivity.class, true);
			}
			public <T extends JobnewResponse> void onFailure(T response) {
				// A failed call does not send the user back to login: the group in the stored
				// record picks the home screen, and a null record goes to the sales screen.
				UserInfo userInfo = GlobalApplication.preference.getUserInfo();
				if (userInfo != null && ("全部".equals(userInfo.getGroup()) || "".equals(userInfo.getGroup())))
					startActivity(LoadingActivity.this, ManagerMainActivity.class, true);
				else
					startActivity(LoadingActivity.this, SaleMainActivity.class, true);
			}
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected int layout() {
		return R.layout.activity_loadding;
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
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
