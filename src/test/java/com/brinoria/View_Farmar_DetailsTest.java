/*
 * Robolectric tests of the farmer-details screen. Each test seeds the local database with master
 * rows and one farmer row, then launches the activity with an intent that carries the farmer id,
 * name and origin. The tests check the values shown in the fields and what saving through the add
 * menu item writes back to new_crm_master.
 */
package com.brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinoria.utils.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class View_Farmar_DetailsTest {

	/**
	 * Seeds the farmer with crm_id 4, then opens the screen. open() is kept separate so a test can
	 * change the seeded row before the activity reads it.
	 */
	static View_Farmar_Details details() {
		LocalDB localDB = TestData.masters();
		TestData.farmer(localDB, "4", "Ramesh Patel", "2", "2", "1", "2027-01-01");
		return open();
	}

	static View_Farmar_Details open() {
		// The "userid" extra must match the crm_id "4" seeded above, because the screen loads the
		// farmer by this id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Farmar_Details.class)
				.putExtra("userid", "4").putExtra("fn", "Ramesh Patel").putExtra("from", "emp");
		// setup() takes the activity through create, start and resume, so the fields are filled
		// before any assertion reads them.
		return Robolectric.buildActivity(View_Farmar_Details.class, intent).setup().get();
	}

	@Test
	public void showsTheStoredFarmerWithItsNames() {
		View_Farmar_Details details = details();
		// Each expected value is the name shown for the seeded row, not one of the ids passed to
		// TestData.farmer.
		assertEquals("Group Meeting", Netafim_HomeTest.text(details, R.id.ed_activity_type));
		assertEquals("Ramesh Patel", Netafim_HomeTest.text(details, R.id.ed_farmar_name));
		assertEquals("Vadodara", Netafim_HomeTest.text(details, R.id.ed_dist));
		assertEquals("Alamgir", Netafim_HomeTest.text(details, R.id.ed_village));
		assertEquals("982504", Netafim_HomeTest.text(details, R.id.ed_mobile_no));
		assertEquals("Drip", Netafim_HomeTest.text(details, R.id.ed_missystem));
		assertEquals("Netafim", Netafim_HomeTest.text(details, R.id.ed_sup_name));
		assertEquals("GGRC Subsidy", Netafim_HomeTest.text(details, R.id.ed_misscheme));
		assertEquals("Chilli", Netafim_HomeTest.text(details, R.id.ed_corp));
		assertTrue(((RadioButton) details.findViewById(R.id.rb_willing_apply_yes)).isChecked());
	}

	@Test
	public void saveUpdatesTheRowUnlessTheMobileIsEmpty() {
		View_Farmar_Details details = details();
		((TextView) details.findViewById(R.id.ed_mobile_no)).setText("");
		// Clicking R.id.add saves. With an empty mobile number it must only raise the alert, so
		// the row keeps its old mobile and IsUpdated stays false.
		shadowOf(details).clickMenuItem(R.id.add);
		assertEquals("Please enter mobile number", TestData.alertMessage());
		assertEquals("[982504, false]", TestData.select("Select mobile_no, IsUpdated From new_crm_master", 2).toString());

		((TextView) details.findViewById(R.id.ed_mobile_no)).setText("9825099999");
		((TextView) details.findViewById(R.id.ed_farmar_name)).setText("Ramesh K. Patel");
		((RadioButton) details.findViewById(R.id.rb_willing_apply_no)).setChecked(true);
		shadowOf(details).clickMenuItem(R.id.add);
		assertEquals("Record updated successfully", TestData.alertMessage());
		// willing_to_apply becomes 0 from the "no" radio button. IsUpdated turns true while IsNew
		// stays false, which marks the row as an edit of an existing farmer.
		assertEquals("[Ramesh K. Patel, 9825099999, 0, false, true]",
				TestData.select("Select farmer_name, mobile_no, willing_to_apply, IsNew, IsUpdated From new_crm_master", 5).toString());
	}

	@Test
	public void aFarmerWithNoMisSystemIsSavedWithItWhileNoDealerIsKnown() {
		LocalDB localDB = TestData.masters();
		TestData.farmer(localDB, "4", "Ramesh Patel", "2", "2", "1", "2027-01-01");
		// With mis_system set to 0 and the dealer master emptied, no system name or dealer can be
		// found, so the field shows empty.
		localDB.updateFunction(java.util.Arrays.asList("mis_system", "0"), "crm_id = '4'", "new_crm_master");
		localDB.deleteFunction("delear_master");
		View_Farmar_Details details = open();
		assertEquals("", Netafim_HomeTest.text(details, R.id.ed_missystem));

		shadowOf(details).clickMenuItem(R.id.add);
		assertEquals("Record updated successfully", TestData.alertMessage());
		// Saving still succeeds; it keeps mis_system 0 and writes an empty delear_id.
		assertEquals("[0, , true]", TestData.select("Select mis_system, delear_id, IsUpdated From new_crm_master", 3).toString());
	}
}
