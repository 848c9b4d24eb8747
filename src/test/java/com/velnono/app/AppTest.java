package com.velnono.app;

import android.app.Activity;
import android.widget.EditText;

import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.Constants;
import com.velnono.start.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hwtweb.Actions;
import hwtweb.HwtWebServer;

/**
 * Runs the app as its host does, against the HWT.WEB stand-in started in this JVM; the update
 * server setting points at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static Actions server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = HwtWebServer.start();
	}

	@Before
	public void pointUpdateServerHere() {
		GlobalApplication.preference.set(Constants.Preference.UPDATE_SERVER, HwtWebServer.HOST);
	}

	/** From the launcher to the login screen. */
	protected static Activity loginScreen() throws Exception {
		Activity loading = AppHost.launch();
		AppHost.run(1600);
		return AppHost.follow(loading);
	}

	/** Types into the login screen and taps login. */
	protected static void typeLogin(Activity login, String project, String user, String password) {
		((EditText) login.findViewById(R.id.activity_login_edit_project)).setText(project);
		((EditText) login.findViewById(R.id.activity_login_edit_username)).setText(user);
		((EditText) login.findViewById(R.id.activity_login_edit_password)).setText(password);
		login.findViewById(R.id.activity_login_btn_login).performClick();
	}

	/** Logs in from the app's start and returns the main screen that opens. */
	protected static Activity logIn(String user, String password) throws Exception {
		Activity login = loginScreen();
		typeLogin(login, HwtWebServer.HOST, user, password);
		Activity main = AppHost.follow(login);
		AppHost.run(300);
		return main;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
