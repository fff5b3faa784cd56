/*
 * Opens the timeline details of one fixture farmer and checks that the screen shows the stored
 * farmer with names looked up from the masters. It then checks that the add and homepage menu
 * items write willingness, proposed time, and the survey and design flags back to new_crm_master.
 */
package com.brinoria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.brinoria.utils.LocalDB;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Farmer_TimeLine_DetailsTest {

	static Farmer_TimeLine_Details timelineDetails() {
		LocalDB localDB = TestData.masters();
		// Activity 2 in the second village, willing, proposed time "3". stage 1 sets only
		// is_survey, plus the remarks "surveyed 4" and "designed 4".
		TestData.farmer(localDB, "4", "Ramesh Patel", "2", "2", "1", "2027-01-01");
		TestData.stage(localDB, "4", 1);
		// The screen finds the farmer by the "userid" extra, the crm id as a string.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Farmer_TimeLine_Details.class).putExtra("userid", "4");
		return Robolectric.buildActivity(Farmer_TimeLine_Details.class, intent).setup().get();
	}

	@Test
	public void showsTheFarmerAndSavesWillingnessAndTheProposedTime() {
		Farmer_TimeLine_Details details = timelineDetails();
		assertEquals("Ramesh Patel", Netafim_HomeTest.text(details, R.id.ed_farmar_name));
		// The village and dealer names come from the masters by the stored numbers 2 and 1.
		assertEquals("Alamgir", Netafim_HomeTest.text(details, R.id.ed_village));
		assertEquals("Brinoria Agro", Netafim_HomeTest.text(details, R.id.ed_dealercode));
		assertEquals("3", ((Spinner) details.findViewById(R.id.ed_proposed_time)).getSelectedItem());

		((RadioButton) details.findViewById(R.id.rb_willing_apply_no)).setChecked(true);
		((Spinner) details.findViewById(R.id.ed_proposed_time)).setSelection(5);
		// Saves after choosing No and spinner position 5. The expected row shows that position
		// stored as proposed time 6.
		shadowOf(details).clickMenuItem(R.id.add);

		assertEquals("Farmer details updated successfully", TestData.alertMessage());
		// The proposed date is today plus the chosen number of months, so it is built here the
		// same way to match.
		Calendar proposed = Calendar.getInstance();
		proposed.add(Calendar.MONTH, 6);
		// willing_to_apply becomes 0 for the No button, and IsUpdated is set true.
		assertEquals("[0, 6, " + new SimpleDateFormat("yyyy-MM-dd").format(proposed.getTime()) + ", true]",
				TestData.select("Select willing_to_apply, proposed_time, proposed_date, IsUpdated From new_crm_master", 4).toString());
	}

	@Test
	public void optionsStoreTheSurveyAndDesignFlags() {
		Farmer_TimeLine_Details details = timelineDetails();
		shadowOf(details).clickMenuItem(R.id.homepage);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog starts from the stored flags: survey 1 from stage 1, design 0, with the
		// survey remarks filled in.
		assertEquals(true, ((RadioButton) dialog.findViewById(R.id.rb_survey_yes)).isChecked());
		assertEquals(true, ((RadioButton) dialog.findViewById(R.id.rb_design_no)).isChecked());
		assertEquals("surveyed 4", ((EditText) dialog.findViewById(R.id.ed_survey_remarks)).getText().toString());

		((RadioButton) dialog.findViewById(R.id.rb_design_yes)).setChecked(true);
		((EditText) dialog.findViewById(R.id.ed_design_remarks)).setText("Drip layout drawn");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();

		// Only the design fields change. The survey flag and remarks are written back as they
		// were.
		assertEquals("[1, surveyed 4, 1, Drip layout drawn, true]",
				TestData.select("Select is_survey, survey_remarks, is_design, design_remarks, IsUpdated From new_crm_master", 5).toString());
	}
}
