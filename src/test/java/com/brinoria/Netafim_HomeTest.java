/*
 * Tests the status dashboard, which shows one count per pipeline stage and opens a farmer list for
 * a stage, and also tests its filter dialog and web menu item. The fixture flags stages through
 * TestData.stage. text, tapFirstFarmer and filter are static so other test classes reuse them.
 */
package com.brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinoria.utils.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Netafim_HomeTest {

	Netafim_Home statusDashboard() {
		LocalDB localDB = TestData.masters();
		TestData.farmer(localDB, "1", "Ramesh Patel", "2", "1", "1", "2027-01-01");
		TestData.farmer(localDB, "2", "Suresh Shah", "2", "1", "1", "2027-01-01");
		TestData.farmer(localDB, "3", "Mahesh Parmar", "3", "2", "1", "2027-01-01");
		TestData.farmer(localDB, "4", "Jignesh Vasava", "3", "2", "1", "2027-01-01");
		// stage(done) flags the first done entries of TestData.STAGES: 1 stops at is_survey, 2 at
		// is_design, and 11 at sales_order.
		TestData.stage(localDB, "1", 1);
		TestData.stage(localDB, "2", 2);
		TestData.stage(localDB, "3", 2);
		TestData.stage(localDB, "4", 11);
		return Robolectric.buildActivity(Netafim_Home.class).setup().get();
	}

	/**
	 * Reads any TextView of an activity as a string; the other test classes use it too.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// the farmer list of a stage, as Netafim_Home starts it; tapping its first farmer
	static String tapFirstFarmer(Intent intent) {
		View_Details_In_List list = Robolectric.buildActivity(View_Details_In_List.class, intent).setup().get();
		RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.my_recycler_view);
		// "empval" holds three strings per farmer, or two for the sales-order list, so its length
		// divided by that group size must equal the rows shown; two design farmers give six
		// strings and two rows.
		assertEquals(intent.getStringArrayExtra("empval").length / (intent.getStringExtra("sp").equals("sales_order") ? 2 : 3), recyclerView.getAdapter().getItemCount());
		recyclerView.getChildAt(0).performClick();
		// Tapping a row shows an alert instead of starting a screen, and that alert's message is
		// returned.
		return TestData.alertMessage();
	}

	@Test
	public void stageCountsListTheirFarmersAndRemarks() {
		Netafim_Home home = statusDashboard();
		assertEquals("1", text(home, R.id.tv2_survey));
		assertEquals("2", text(home, R.id.tv2_design));
		assertEquals("0", text(home, R.id.tv2_quote));
		// Each farmer counts only under its last flagged stage: survey 1, design 2, none at
		// quotation, and sales order 1 for the farmer flagged through eleven stages.
		assertEquals("1", text(home, R.id.tv2_salesorder));

		home.findViewById(R.id.tv2_quote).performClick();
		// A zero count starts no list.
		assertNull(shadowOf(home).getNextStartedActivity());

		home.findViewById(R.id.tv1_design).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals("sp", intent.getStringExtra("emp"));
		assertEquals("is_design", intent.getStringExtra("sp"));
		// The design list's first row is the second fixture farmer, whose tap shows its design
		// remarks.
		assertEquals("designed 2", tapFirstFarmer(intent));
		// A fresh list is built for the search. The lowercase query below still matches the
		// capitalised name and leaves only the third farmer.
		View_Details_In_List list = Robolectric.buildActivity(View_Details_In_List.class, intent).setup().get();
		((SearchView) list.findViewById(R.id.sv)).setQuery("mahesh", false);
		TestData.idle();
		((RecyclerView) list.findViewById(R.id.my_recycler_view)).getChildAt(0).performClick();
		assertEquals("designed 3", TestData.alertMessage());

		home.findViewById(R.id.tv2_salesorder).performClick();
		// A tap in the sales-order list shows a fixed document-check message instead of remarks.
		assertEquals("Document check required", tapFirstFarmer(shadowOf(home).getNextStartedActivity()));
	}

	// the filter dialog with One to One Meeting and the spinner's item at `position` chosen, then Ok
	static void filter(Netafim_Home home, int spinner, int position) {
		// The add item opens the filter. The first idle fills the spinners, activity position 2 is
		// One to One Meeting, and the second idle lets the selection listeners run before Ok.
		shadowOf(home).clickMenuItem(R.id.add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TestData.idle();
		((Spinner) dialog.findViewById(R.id.spn_activitytype)).setSelection(2);
		((Spinner) dialog.findViewById(spinner)).setSelection(position);
		TestData.idle();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();
	}

	@Test
	public void filterStoresTheChosenAssignmentUnlessTheDistrictHasNoTaluka() {
		Netafim_Home home = statusDashboard();
		// localDB() also clears the static selections, which filter sets again. District 2 is
		// given no taluka.
		TestData.localDB().insertdistrict_master("2", "SUR", "Surat");
		filter(home, R.id.spn_districtval, 1);
		// Choosing a district with no taluka alerts and stores no assignment.
		assertEquals("Please select taluka and village", TestData.alertMessage());
		assertEquals("[]", TestData.select("Select dist_no From user_assign_details", 1).toString());

		filter(home, R.id.spn_villageval, 1);
		assertEquals("One to One Meeting", NetafimHome.selectedActivity);
		assertEquals("Alamgir", NetafimHome.selectedVillage);
		// District 1, taluka 1, village 2 and activity 3, the same choices now held in
		// NetafimHome's static fields.
		assertEquals("[1, 1, 2, 3]", TestData.select("Select dist_no, tal_no, vlg_no, activity_no From user_assign_details", 4).toString());
	}

	@Test
	public void webItemOpensThePortal() {
		Netafim_Home home = statusDashboard();
		// On this screen, manage_fields opens the web portal through a view intent.
		shadowOf(home).clickMenuItem(R.id.manage_fields);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://mobility.portal.example/webapp/"), intent.getData());
	}
}
