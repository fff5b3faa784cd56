/*
 * Tests the login and home screen: logins against a local PHP server started by TestData.Server,
 * validation alerts that need no server, the remembered-user start, the buttons that open other
 * screens, the homepage-back flag, and sync in both outcomes. Network work ends on background
 * threads, so these tests poll with TestData.waitFor while idling the main looper. Each server
 * sits in try-with-resources, so its process stops and crm.url is cleared even when an assertion
 * fails.
 */
package com.brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetafimHomeTest {

	/**
	 * A fresh activity on each call. The click starts the login, and the activity is returned so
	 * the caller can wait on what it shows.
	 */
	NetafimHome login(String email, String password, boolean remember) {
		NetafimHome home = Robolectric.buildActivity(NetafimHome.class).setup().get();
		((EditText) home.findViewById(R.id.ed_email)).setText(email);
		((EditText) home.findViewById(R.id.ed_password)).setText(password);
		((CheckBox) home.findViewById(R.id.cb_remember)).setChecked(remember);
		home.findViewById(R.id.btn_login).performClick();
		return home;
	}

	// the README's start command: NetafimHome against the stand-in, logging in as the demo user
	@Test
	public void demoLoginReachesHomeAndDownloadsTheMasters() throws Exception {
		// Only resets static state. user_master stays empty, so the screen opens on the login
		// form.
		TestData.localDB();
		try (TestData.Server server = new TestData.Server()) {
			final NetafimHome home = login("demo@example.com", "demo123", true);
			// The home layout becoming visible shows that both the login and the download
			// finished.
			TestData.waitFor(() -> home.findViewById(R.id.ll_home).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, home.findViewById(R.id.ll_login).getVisibility());
			// Remember was checked at login, so the stored user carries true.
			assertEquals("[1, demo@example.com, true]", TestData.select("Select user_id, user_name, remember From user_master", 3).toString());
			// These counts are read from the local tables after the download, so they show the
			// masters and farmers came from the server's database.
			assertEquals("[17]", TestData.select("Select count(*) From activity_master", 1).toString());
			assertEquals("[4]", TestData.select("Select count(*) From village_master", 1).toString());
			assertEquals("[4]", TestData.select("Select count(*) From new_crm_master", 1).toString());
		}
	}

	@Test
	public void wrongPasswordAlertsAndStoresNothing() throws Exception {
		TestData.localDB();
		try (TestData.Server server = new TestData.Server()) {
			final NetafimHome home = login("demo@example.com", "wrong", false);
			// The failure arrives as an alert from the background request, so the test waits for
			// that exact message.
			TestData.waitFor(() -> "Invalid email or password".equals(TestData.alertMessage()));
			assertEquals(View.GONE, home.findViewById(R.id.ll_home).getVisibility());
			assertEquals("[0]", TestData.select("Select count(*) From user_master", 1).toString());
		}
	}

	@Test
	public void failedDownloadAlertsAndStaysOnLogin() throws Exception {
		TestData.localDB();
		try (TestData.Server server = new TestData.Server()) {
			// Blanking my_dist in the server's user rows, through the same query endpoint, is what
			// makes the download after a correct login fail.
			server.select("Update user_master Set my_dist = ''");
			final NetafimHome home = login("demo@example.com", "demo123", false);
			TestData.waitFor(() -> "Download of your data failed, please try again".equals(TestData.alertMessage()));
			assertEquals(View.GONE, home.findViewById(R.id.ll_home).getVisibility());
		}
	}

	@Test
	public void emptyFieldAlertsWithoutARequest() {
		// Both checks alert before any request is made, so no server is started here.
		TestData.localDB();
		login("", "demo123", false);
		assertEquals("Please enter email", TestData.alertMessage());
		NetafimHome home = login("demo@example.com", "", false);
		assertEquals("Please enter password", TestData.alertMessage());
		assertEquals(View.GONE, home.findViewById(R.id.ll_home).getVisibility());
	}

	@Test
	public void rememberedUserOpensEachPartFromHome() {
		// With remember set to true, the screen opens straight on home instead of the login form.
		TestData.masters().updateuser_master("true");
		NetafimHome home = Robolectric.buildActivity(NetafimHome.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home).getVisibility());
		assertEquals("true", NetafimHome.rememberme_val);

		home.findViewById(R.id.btn_farmer_entry).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(View_Details_In_List.class.getName(), intent.getComponent().getClassName());
		// "crm" puts the list screen in farmer-entry mode.
		assertEquals("crm", intent.getStringExtra("emp"));
		home.findViewById(R.id.btn_employee_dashboard).performClick();
		assertEquals(Employee_DashBoard.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_status_dashboard).performClick();
		assertEquals(Netafim_Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeMenuItemOfAScreenComesBackHere() {
		TestData.masters().updateuser_master("true");
		// Kept as a controller so the home screen can be paused and resumed after the other
		// screens.
		org.robolectric.android.controller.ActivityController<NetafimHome> home = Robolectric.buildActivity(NetafimHome.class).setup();
		Employee_DashBoard dashBoard = Robolectric.buildActivity(Employee_DashBoard.class).setup().get();
		shadowOf(dashBoard).clickMenuItem(R.id.homepage);
		// The homepage item finishes the dashboard and sets the static isHomePressed flag.
		assertTrue(dashBoard.isFinishing());
		assertTrue(NetafimHome.isHomePressed);
		// While the flag is set, a newly set up status dashboard finishes at once.
		assertTrue(Robolectric.buildActivity(Netafim_Home.class).setup().get().isFinishing());

		// Resuming home clears the flag, so screens opened later stay open.
		home.pause().resume();
		assertFalse(NetafimHome.isHomePressed);
	}

	@Test
	public void syncUploadsTheLocalRowsAndSaysSo() throws Exception {
		com.brinoria.utils.LocalDB localDB = TestData.masters();
		localDB.updateuser_master("true");
		TestData.farmer(localDB, "101", "First New", "2", "1", "1", "2027-01-01");
		// farmer() stores IsNew false, so this marks the row as new for the sync to send.
		localDB.updateFunction(java.util.Arrays.asList("IsNew", "true"), "crm_id = '101'", "new_crm_master");
		try (TestData.Server server = new TestData.Server()) {
			NetafimHome home = Robolectric.buildActivity(NetafimHome.class).setup().get();
			home.findViewById(R.id.btn_sync).performClick();
			TestData.waitFor(() -> "Data synced successfully".equals(TestData.alertMessage()));
			// The uploaded row is looked up on the server by name, and exactly one must exist.
			assertEquals(1, server.select("Select crm_id From new_crm_master Where farmer_name = 'First New'").length());
		}
	}

	@Test
	public void syncWithTheServerDownSaysItFailed() throws Exception {
		TestData.masters().updateuser_master("true");
		// Port 1 on the loopback address normally refuses connections, so the sync request fails.
		// The property is cleared in finally so it does not leak into later tests.
		System.setProperty("crm.url", "http://127.0.0.1:1/crm_webapp/webservices.php");
		try {
			NetafimHome home = Robolectric.buildActivity(NetafimHome.class).setup().get();
			home.findViewById(R.id.btn_sync).performClick();
			TestData.waitFor(() -> "Sync failed, please try again".equals(TestData.alertMessage()));
		} finally {
			System.clearProperty("crm.url");
		}
	}
}
