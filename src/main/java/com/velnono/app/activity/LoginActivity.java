/*
 * Login form that prefills project, user name and, when remembered, password from preferences. On
 * the button tap it validates the fields, then checks the credentials through
 * Request.executeThread. A successful check stores the returned UserInfo and the typed values and
 * opens the manager or sales home screen by group. A refusal or a failed call shows the server
 * message in a toast. The remember toggle only decides whether the password is written back to
 * preferences after a successful login.
 */
package com.velnono.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnono.app.activiy.manager.ManagerMainActivity;
import com.velnono.app.activiy.sale.SaleMainActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.utils.ToastUtils;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.api.Request;
import com.oblania.sdk.api.request.UserInfoCheckLoginRequest;
import com.oblania.sdk.api.response.UserInfoCheckLoginResponse;
import com.oblania.sdk.model.UserInfo;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static and public, so the password from the last successful login can be read from other
	 * classes while the process lives; it holds the untrimmed text, not the trimmed value sent in
	 * the request.
	 */
	public static String userpwd;
	
	private EditText editProject;
	private EditText editUsername;
	private EditText editPassword;
	private ImageView checkRememberPassword;
	private TextView txtRememberPassword;
	private Button btnLogin;

	/**
	 * Tracks the checkbox image; initData sets it true when a saved password exists, and onClick
	 * flips it.
	 */
	private boolean isRemember = false;

	protected int layout() {
		return R.layout.activity_login;
	}

	protected void initView() {
		editProject = (EditText) findViewById(R.id.activity_login_edit_project);
		editUsername = (EditText) findViewById(R.id.activity_login_edit_username);
		editPassword = (EditText) findViewById(R.id.activity_login_edit_password);
		checkRememberPassword = (ImageView) findViewById(R.id.activity_login_check_remember_password);
		txtRememberPassword = (TextView) findViewById(R.id.activity_login_txt_remember_password);
		btnLogin = (Button) findViewById(R.id.activity_login_btn_login);
	}

	protected void initData() {
		String project = GlobalApplication.preference.getString("project");
		String username = GlobalApplication.preference.getString("username");
		String password = GlobalApplication.preference.getString("password");
		if (StringUtils.isNotBlank(project))
			editProject.setText(project);
		if (StringUtils.isNotBlank(username))
			editUsername.setText(username);
		// A non-blank saved password only exists if remember was on at the last successful login
		// (otherwise an empty string is stored), so the flag and the selected image are restored
		// together to stay in step.
		if (StringUtils.isNotBlank(password)) {
			editPassword.setText(password);
			isRemember = true;
			checkRememberPassword
					.setImageResource(R.drawable.pwd_ted_selected);
		}
	}

	protected void bindEvent() {
		btnLogin.setOnClickListener(this);
		txtRememberPassword.setOnClickListener(this);
		checkRememberPassword.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// The image and its label share one toggle; the image is set from the old value before the
		// flag flips, e.g. false shows the selected image and then becomes true.
		case R.id.activity_login_check_remember_password:
		case R.id.activity_login_txt_remember_password:
			if (!isRemember) {
				checkRememberPassword
						.setImageResource(R.drawable.pwd_ted_selected);
			} else {
				checkRememberPassword.setImageResource(R.drawable.pwd_normal);
			}
			isRemember = !isRemember;
			break;
		case R.id.activity_login_btn_login:
			login();
			break;
		}
	}

	private void login() {
		String project = editProject.getText().toString();
		// An empty project field falls back to the preference's login project, so the field can
		// stay blank once one is saved.
		if(StringUtils.isBlank(project)){
			project = GlobalApplication.preference.getLoginProject();
		}
		
		final String username = editUsername.getText().toString();
		final String password = editPassword.getText().toString();
		// Checks run in field order and stop at the first blank field, which alone gets the error
		// text and focus.
		if (StringUtils.isBlank(project)) {
			editProject.setError(getResources().getString(R.string.activity_login_input_project));
			editProject.requestFocus();
		} else if (StringUtils.isBlank(username)) {
			editUsername.setError(getResources().getString(R.string.activity_login_input_username));
			editUsername.requestFocus();
		} else if (StringUtils.isBlank(password)) {
			editPassword.setError(getResources().getString(R.string.activity_login_input_password));
			editPassword.requestFocus();
		} else {
			// Project, name and password are trimmed for the request, while the blank checks above
			// used the raw text.
			final String currentProject = project.trim();
			// onEnd of the callback dismisses it.
			progressDialog.show();
			UserInfoCheckLoginRequest request = new UserInfoCheckLoginRequest();
			request.setUserName(username.trim());
			request.setUserPwd(password.trim());
			
			Request.executeThread(request, currentProject,new com.oblania.sdk.api.Callback() {
				public <T extends JobnewResponse> void onSuccess(T response) {
					// A false code means the server refused the login and its message is shown; a
					// true code with a null user leaves the user on this screen.
					if (response.getCode()) {
						UserInfoCheckLoginResponse resp = ((UserInfoCheckLoginResponse) response);
						UserInfo userInfo = resp.getUserInfo();
						if (userInfo != null) {
							userInfo.setLogin(true);
							GlobalApplication.preference.set("userInfo", userInfo);
							
							// The trimmed project and user name are saved so initData can prefill
							// them next time.
							GlobalApplication.preference.set("project", currentProject);
							GlobalApplication.preference.set("username", username.trim());
							userpwd = password;
							// Writing an empty string when remember is off clears any earlier
							// saved password, so initData will not prefill it.
							if(isRemember)
								GlobalApplication.preference.set("password", password);
							else
								GlobalApplication.preference.set("password", "");
							
							// a group of "全部" or an empty group marks a manager account
							if ("全部".equals(userInfo.getGroup()) || "".equals(userInfo.getGroup()))
								startActivity(LoginActivity.this, ManagerMainActivity.class,true);
							else
								startActivity(LoginActivity.this, SaleMainActivity.class, true);
						}
					}else
						ToastUtils.show(LoginActivity.this, response.getMessage());
				}
				public <T extends JobnewResponse> void onFailure(T response) {
					// A failed call shows the response message and leaves preferences unchanged.
					ToastUtils.show(LoginActivity.this, response.getMessage());
				}
				public void onEnd() {
					progressDialog.dismiss();
				}
			});
		}
	}
}
