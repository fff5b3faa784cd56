package com.brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NetafimHomeTest {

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
		TestData.localDB();
		try (TestData.Server server = new TestData.Server()) {
			final NetafimHome home = login("demo@example.com", "demo123", true);
			TestData.waitFor(() -> home.findViewById(R.id.ll_home).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, home.findViewById(R.id.ll_login).getVisibility());
			assertEquals("[1, demo@example.com, true]", TestData.select("Select user_id, user_name, remember From user_master", 3).toString());
			assertEquals("[17]", TestData.select("Select count(*) From activity_master", 1).toString());
			assertEquals("[4]", TestData.select("Select count(*) From village_master", 1).toString());
			assertEquals("[4]", TestData.select("Select count(*) From new_crm_master", 1).toString());
		}
	}
}
