/*
 * Follows the app from its start screen into login. It checks the loading screen's delayed
 * hand-off and a salesperson's remembered login that lets the next start go straight in. It also
 * checks a manager's login without a stored password, a login the server refuses, and errors on
 * blank fields. The tests read GlobalApplication.preference to see what each login stored, and
 * they drive the form with loginScreen and typeLogin from AppTest.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.oblania.sdk.model.UserInfo;
import com.velnono.app.activity.LoginActivity;
import com.velnono.app.activiy.manager.ManagerMainActivity;
import com.velnono.app.activiy.sale.SaleMainActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.start.AppHost;

import org.junit.Test;

import hwtweb.HwtWebServer;

/** The start, and logging in. */
public class StartAndLoginTest extends AppTest {

	@Test
	public void startShowsLoginScreenAfterDelay() throws Exception {
		// Nothing is started after run(1000), but the login screen is after a further run(600), so
		// the delay falls between those two points.
		Activity loading = AppHost.launch();
		AppHost.run(1000);
		assertNull(shadowOf(loading).getNextStartedActivity());
		AppHost.run(600);
		assertTrue(AppHost.follow(loading) instanceof LoginActivity);
		assertTrue(loading.isFinishing());
	}

	@Test
	public void salespersonLogsInAndIsRememberedAtNextStart() throws Exception {
		Activity login = loginScreen();
		// Ticking remember-password before logging in is what makes the password get stored.
		login.findViewById(R.id.activity_login_txt_remember_password).performClick();
		// The host is typed with spaces around it and stored without them, so the project field is
		// trimmed.
		typeLogin(login, " " + HwtWebServer.HOST + " ", "sale01", "123456");
		Activity main = AppHost.follow(login);
		assertTrue(main instanceof SaleMainActivity);
		assertEquals(HwtWebServer.HOST, GlobalApplication.preference.getLoginProject());
		assertEquals("123456", GlobalApplication.preference.getString("password"));
		UserInfo user = GlobalApplication.preference.getUserInfo();
		assertTrue(user.isLogin());
		assertEquals("张明", user.getSaleName());

		// the next start checks the remembered login again and opens the sales screen directly
		Activity loading = AppHost.launch();
		assertTrue(AppHost.follow(loading) instanceof SaleMainActivity);
		// a remembered login the server now refuses (its password changed) leads to the login screen
		passwordChangedOnServer();
		assertTrue(AppHost.follow(AppHost.launch()) instanceof LoginActivity);
		// Once the login flag is cleared, the login form comes back filled with the remembered
		// user name and password.
		Activity again = loginScreenAfterLogout();
		assertEquals("sale01", ((EditText) again.findViewById(R.id.activity_login_edit_username)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.activity_login_edit_password)).getText().toString());
	}

	private static Activity loginScreenAfterLogout() throws Exception {
		// Only the flag is cleared and the user info written back under userInfo, so the stored
		// password stays for the form to reuse.
		UserInfo user = GlobalApplication.preference.getUserInfo();
		user.setLogin(false);
		GlobalApplication.preference.set("userInfo", user);
		return loginScreen();
	}

	@Test
	public void managerLogsInToManagerScreenWithoutRememberingPassword() throws Exception {
		Activity main = logIn("manager", "888888");
		assertTrue(main instanceof ManagerMainActivity);
		assertEquals("全部", GlobalApplication.preference.getUserInfo().getGroup());
		// Without the remember tick, the password entry in the preferences reads empty after a
		// successful login.
		assertEquals("", GlobalApplication.preference.getString("password"));
	}

	@Test
	public void wrongPasswordShowsServersMessage() throws Exception {
		Activity login = loginScreen();
		typeLogin(login, HwtWebServer.HOST, "sale01", "bad");
		// run(500) covers the server round trip; the toast shows the server's own message and no
		// screen is opened.
		AppHost.run(500);
		assertEquals("用户名或密码错误", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void blankFieldsShowTheirErrors() throws Exception {
		Activity login = loginScreen();
		// first start: no project typed and none remembered
		typeLogin(login, "", "sale01", "123456");
		EditText project = (EditText) login.findViewById(R.id.activity_login_edit_project);
		// An empty project, with none remembered, sets its error on the project field.
		assertEquals(login.getString(R.string.activity_login_input_project), project.getError());
		// A user name of a single space counts as blank, so the field input is trimmed before the
		// check.
		typeLogin(login, HwtWebServer.HOST, " ", "123456");
		EditText user = (EditText) login.findViewById(R.id.activity_login_edit_username);
		assertEquals(login.getString(R.string.activity_login_input_username), user.getError());
		typeLogin(login, HwtWebServer.HOST, "sale01", "");
		EditText password = (EditText) login.findViewById(R.id.activity_login_edit_password);
		assertEquals(login.getString(R.string.activity_login_input_password), password.getError());
		// After all three failed attempts the login screen is still open.
		AppHost.run(300);
		assertFalse(login.isFinishing());
	}
}
