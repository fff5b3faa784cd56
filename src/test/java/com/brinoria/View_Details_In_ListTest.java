/*
 * Tests the farmer list and entry screen in farmer-entry mode. It covers the filter dialog shown
 * when no activity is chosen, the order of the save checks, the crop check and the stored row, and
 * the autocomplete cascade from district to taluka to village. It also covers the repeat-customer
 * list with its search, and the field chooser that shows and hides optional rows. Each test stores
 * the masters through TestData and sets NetafimHome's static selections before building the
 * activity.
 */
package com.brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinoria.utils.LocalDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class View_Details_In_ListTest {

	static View_Details_In_List farmerEntry() {
		// "crm" selects farmer-entry mode.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Details_In_List.class).putExtra("emp", "crm");
		return Robolectric.buildActivity(View_Details_In_List.class, intent).setup().get();
	}

	// the form with Group Meeting in Vadodara, Vadodara, Bajwa chosen
	static View_Details_In_List form() {
		// masters() clears the static selections, so the four values must be set after this call.
		TestData.masters();
		NetafimHome.selectedActivity = "Group Meeting";
		NetafimHome.selectedDistrict = "Vadodara";
		NetafimHome.selectedTaluka = "Vadodara";
		NetafimHome.selectedVillage = "Bajwa";
		return farmerEntry();
	}

	/**
	 * TextView covers both the EditText and AutoCompleteTextView fields.
	 */
	static void type(View_Details_In_List entry, int id, String text) {
		((TextView) entry.findViewById(id)).setText(text);
	}

	static String save(View_Details_In_List entry) {
		// On this screen the manage_fields item saves the form, and the result is read from the
		// alert it raises.
		shadowOf(entry).clickMenuItem(R.id.manage_fields);
		return TestData.alertMessage();
	}

	@Test
	public void withNoActivityTheFilterComesFirstThenTheForm() {
		TestData.masters();
		View_Details_In_List entry = farmerEntry();
		// With no activity chosen, the screen opens the filter dialog as soon as it is set up.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TestData.idle();
		((Spinner) dialog.findViewById(R.id.spn_activitytype)).setSelection(1);
		((Spinner) dialog.findViewById(R.id.spn_villageval)).setSelection(1);
		TestData.idle();
		// Ok stores the assignment, finishes this screen and starts a new one already filled with
		// the choices.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();

		assertTrue(entry.isFinishing());
		// Activity position 1 and village position 1 store Group Meeting and the second village as
		// [1, 1, 2, 2].
		assertEquals("[1, 1, 2, 2]", TestData.select("Select dist_no, tal_no, vlg_no, activity_no From user_assign_details", 4).toString());
		View_Details_In_List next = Robolectric.buildActivity(View_Details_In_List.class, shadowOf(entry).getNextStartedActivity()).setup().get();
		assertEquals("Group Meeting", Netafim_HomeTest.text(next, R.id.ed_activity_type));
		assertEquals("Alamgir", Netafim_HomeTest.text(next, R.id.ed_village));
	}

	@Test
	public void saveChecksEachFieldInTurnThenStoresTheFarmer() {
		View_Details_In_List entry = form();
		// The five required fields, listed in the order the save checks them.
		int[] fields = {R.id.ed_activity_type, R.id.ed_dist, R.id.ed_taluka, R.id.ed_village, R.id.ed_mobile_no};
		String[] alerts = {"Please enter activity type", "Please enter district", "Please enter taluka", "Please enter village", "Please enter mobile number"};
		String[] values = {"Group Meeting", "Vadodara", "Vadodara", "Bajwa", "9825011111"};
		// Blanking one field at a time and then restoring it shows each check in turn; a later
		// field's alert appears only once every earlier check passes.
		for (int i = 0; i < fields.length; i++) {
			type(entry, fields[i], "");
			assertEquals(alerts[i], save(entry));
			type(entry, fields[i], values[i]);
		}
		type(entry, R.id.ed_corp, "Rice");
		// The crop must name a row of corp_master, and "Rice" is not one, so the save alerts and
		// stores nothing.
		assertEquals("Please enter a valid crop", save(entry));
		assertEquals("[0]", TestData.select("Select count(*) From new_crm_master", 1).toString());

		type(entry, R.id.ed_corp, "Chilli");
		type(entry, R.id.ed_farmar_name, "Kiran Rathwa");
		((android.widget.RadioButton) entry.findViewById(R.id.rb_willing_apply_yes)).setChecked(true);
		// The trial date comes from the date picker the field opens. Month 0 is January, so the
		// stored date falls in the first month.
		entry.findViewById(R.id.ed_trialdate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2027, 0, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();
		assertEquals("Record saved successfully\nDo you wish to add new entry?", save(entry));
		// The first saved farmer gets crm id 1, the numbers of the chosen masters, willing 1 for
		// Yes, IsNew true and IsUpdated false.
		assertEquals("[1, 2, Kiran Rathwa, 1, 1, 1, 9825011111, 1, 1, 1, 2027-01-15, true, false]", TestData.select("Select crm_id, activity_id, farmer_name, district_no, taluka_no, "
				+ "village_no, mobile_no, crop_id, delear_id, willing_to_apply, trial_run_date, IsNew, IsUpdated From new_crm_master", 13).toString());
	}

	// types the start of a name, opens the drop-down as a tap does and picks its one suggestion
	static void pick(final AutoCompleteTextView view, String typed) throws InterruptedException {
		view.setText(typed);
		// Suggestions are filtered on a background thread, so this waits until exactly one is
		// left.
		TestData.waitFor(() -> view.getAdapter().getCount() == 1);
		// The click opens the drop-down as a tap does. A list selection plus performCompletion
		// then completes the field with that row.
		view.performClick();
		TestData.idle();
		view.setListSelection(0);
		TestData.idle();
		view.performCompletion();
		TestData.idle();
	}

	@Test
	public void aTalukaPickedFromItsSuggestionsOffersItsOwnVillages() throws Exception {
		LocalDB localDB = TestData.masters();
		// A second taluka with a village of its own, so the village suggestions show which taluka
		// was taken.
		localDB.inserttaluka_master("2", "Padra", "1");
		localDB.insertvillage_master("4", "Dabka", "2");
		NetafimHome.selectedActivity = "Group Meeting";
		View_Details_In_List entry = farmerEntry();
		pick((AutoCompleteTextView) entry.findViewById(R.id.ed_dist), "Vad");
		AutoCompleteTextView taluka = (AutoCompleteTextView) entry.findViewById(R.id.ed_taluka);
		pick(taluka, "Pad");

		assertEquals("Padra", taluka.getText().toString());
		AutoCompleteTextView village = (AutoCompleteTextView) entry.findViewById(R.id.ed_village);
		// Only the village of the picked taluka is offered.
		assertEquals(1, village.getAdapter().getCount());
		assertEquals("Dabka", village.getAdapter().getItem(0));
	}

	@Test
	public void repeatCustomersOfTheAssignedVillageAreListedAndSearched() {
		LocalDB localDB = TestData.masters();
		TestData.farmer(localDB, "1", "Ramesh Patel", "1", "1", "1", "2027-01-01");
		TestData.farmer(localDB, "2", "Rajesh Vasava", "1", "1", "1", "2027-01-01");
		TestData.farmer(localDB, "3", "Ramesh Shah", "1", "2", "1", "2027-01-01");
		// Assigns the user to village 1, so the list holds the two repeat customers of that
		// village and not the third.
		localDB.insertuser_assign_details("1", "1", "1", "1", "2026-12-10 10:00", "1", "false");
		NetafimHome.selectedActivity = "Repeat Customer (RCC Campaign)";
		View_Details_In_List entry = farmerEntry();

		RecyclerView recyclerView = (RecyclerView) entry.findViewById(R.id.my_recycler_view);
		assertEquals(2, recyclerView.getAdapter().getItemCount());
		((SearchView) entry.findViewById(R.id.sv)).setQuery("ramesh", false);
		TestData.idle();
		assertEquals(1, recyclerView.getAdapter().getItemCount());
		// The search matches names regardless of case and leaves the first farmer.
		assertEquals("Ramesh Patel", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
		// The row's second text is DataModel's version, which holds the crm id.
		assertEquals("1", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.textViewVersion)).getText().toString());
	}

	@Test
	public void fieldChooserShowsAndHidesRows() {
		View_Details_In_List entry = form();
		// Optional rows start hidden and required ones visible.
		assertEquals(View.GONE, entry.findViewById(R.id.ll_ggrc_reg_no).getVisibility());
		assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_village).getVisibility());

		// The add item opens the chooser, with one checkbox per optional row: val1 for the GGRC
		// registration row and val6 for the supplier row.
		shadowOf(entry).clickMenuItem(R.id.add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GGRC Reg No", ((CheckBox) dialog.findViewById(R.id.val1)).getText().toString());
		((CheckBox) dialog.findViewById(R.id.val1)).setChecked(true);
		((CheckBox) dialog.findViewById(R.id.val6)).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();
		assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_ggrc_reg_no).getVisibility());
		assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_sup_name).getVisibility());

		shadowOf(entry).clickMenuItem(R.id.add);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser reopens with the current choices checked, so unchecking one hides only its
		// row.
		assertTrue(((CheckBox) dialog.findViewById(R.id.val1)).isChecked());
		((CheckBox) dialog.findViewById(R.id.val1)).setChecked(false);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();
		assertEquals(View.GONE, entry.findViewById(R.id.ll_ggrc_reg_no).getVisibility());
		assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_sup_name).getVisibility());
	}
}
