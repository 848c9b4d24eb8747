package com.velnono.start;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as its host: the launcher activity, then each activity the app
 * starts. With -Dstart.user and -Dstart.password it logs in on the login screen and opens every
 * tab of the main screen. Each screen is saved as a PNG under target/screens and its texts are
 * printed. The HWT.WEB stand-in must be running (see README); -Dstart.project names its host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String project = System.getProperty("start.project", "127.0.0.1");
		// The server is stored before launch, so it is in place when the first activity starts.
		GlobalApplication.preference.set(Constants.Preference.UPDATE_SERVER, project);
		Activity loading = AppHost.launch();
		AppHost.show(loading, "01-loading");
		// The loading screen gets 1.6 seconds of looper time before the wait for the next
		// activity.
		AppHost.run(1600);
		Activity login = AppHost.follow(loading);
		AppHost.show(login, "02-login");
		String user = System.getProperty("start.user");
		// Without -Dstart.user, the run stops at the login screen.
		if (user == null) {
			return;
		}
		((EditText) login.findViewById(R.id.activity_login_edit_project)).setText(project);
		((EditText) login.findViewById(R.id.activity_login_edit_username)).setText(user);
		((EditText) login.findViewById(R.id.activity_login_edit_password)).setText(System.getProperty("start.password", ""));
		login.findViewById(R.id.activity_login_btn_login).performClick();
		Activity main = AppHost.follow(login);
		AppHost.run(1500);
		AppHost.show(main, "03-main-tab0");
		// Only one of the two home-tab ids is present, and its parent holds the tabs. If neither
		// is found, the cast below throws.
		View home = main.findViewById(R.id.activity_sale_main_rb_home);
		if (home == null) {
			home = main.findViewById(R.id.activity_manager_main_rb_home);
		}
		RadioGroup tabs = (RadioGroup) home.getParent();
		// Tab 0 was shown above. Each other child is clicked to open its tab.
		for (int i = 1; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).performClick();
			AppHost.run(1500);
			AppHost.show(main, "03-main-tab" + i);
		}
	}
}
