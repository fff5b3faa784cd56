/*
 * Drives the employee dashboard in Robolectric against a local database filled through TestData. A
 * shared fixture builds the masters, three farmers and two logged days of farmers connected. Each
 * test then clicks a count, label or menu item and checks the counts, the intents it starts, the
 * alerts it raises or the rows it writes. Robolectric only records started activities, so list and
 * rows build the activity a captured intent names and flatten its ListView into one string. Every
 * test first resets the app's static state through TestData, so no test depends on the order they
 * run in.
 */
package com.brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.brinoria.utils.LocalDB;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Employee_DashBoardTest {

	/**
	 * Computed once per class load. Giving the third farmer this proposed date makes it the only
	 * due farmer, and the due-list assertions compare against the same string.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	// a repeat customer (GGRC number) and two promotional farmers, one of them due within the last seven days
	static Employee_DashBoard dashBoard() {
		// masters() also resets NetafimHome's static selections, so the dashboard starts with no
		// district or activity filter.
		LocalDB localDB = TestData.masters();
		// Activity "1" is what marks the repeat customer and gives it a GGRC number. The third
		// farmer, willing "0" and proposed for today, is the due one.
		TestData.farmer(localDB, "1", "Mahesh Parmar", "1", "1", "1", "2027-03-01");
		TestData.farmer(localDB, "2", "Ramesh Patel", "2", "1", "1", "2027-01-01");
		TestData.farmer(localDB, "3", "Suresh Shah", "3", "2", "0", TODAY);
		// Two logged days with counts 5 and 1. The log test reads them back as Group Meeting and
		// One to One Meeting, and the timeline count is derived from them.
		localDB.inserttodays_farmer("1", "1", "5", "2026-12-01", "false", "false", "1", "1", "1", "2");
		localDB.inserttodays_farmer("2", "1", "1", "2026-12-02", "false", "false", "1", "1", "2", "3");
		// setup() runs create, start and resume, so the counts are already on screen when this
		// returns.
		return Robolectric.buildActivity(Employee_DashBoard.class).setup().get();
	}

	/**
	 * Builds whichever activity the intent names and returns its timeline ListView. The checked
	 * ClassNotFoundException becomes an AssertionError, so callers need no throws clause.
	 */
	static ListView list(Intent intent) {
		try {
			return (ListView) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent)
					.setup().get().findViewById(R.id.lv_timeline);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Joins each adapter item's toString with ";" so a whole list is compared in one assertion. An
	 * empty adapter gives "".
	 */
	static String rows(ListView listView) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			text.append(listView.getAdapter().getItem(i)).append(";");
		}
		return text.toString();
	}

	@Test
	public void countsOpenTheFarmerListAndAFarmersDetails() {
		Employee_DashBoard dashBoard = dashBoard();
		assertEquals("1", Netafim_HomeTest.text(dashBoard, R.id.tv2_repeatfarmer));
		assertEquals("2", Netafim_HomeTest.text(dashBoard, R.id.tv2_promotionalactivity));
		assertEquals("2", Netafim_HomeTest.text(dashBoard, R.id.tv2_connectedtilldate));
		assertEquals("1", Netafim_HomeTest.text(dashBoard, R.id.tv2_farmerstobeconnected));
		assertEquals("1", Netafim_HomeTest.text(dashBoard, R.id.tv2_farmerstodataremainingtosubmit));
		// The 4 agrees with logged totals less the farmers already entered per activity: Group
		// Meeting 5 − 1 = 4, One to One 1 − 1 = 0, and repeat customer 0.
		assertEquals("4", Netafim_HomeTest.text(dashBoard, R.id.tv2_timeline));

		dashBoard.findViewById(R.id.tv1_promotionalactivity).performClick();
		Intent intent = shadowOf(dashBoard).getNextStartedActivity();
		// The list is opened with "emp" set to "emp", and the details screen later receives the
		// same value back as "from".
		assertEquals("emp", intent.getStringExtra("emp"));
		View_Details_In_List list = Robolectric.buildActivity(View_Details_In_List.class, intent).setup().get();
		RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.my_recycler_view);
		assertEquals(2, recyclerView.getAdapter().getItemCount());
		// Child 1 is the second of the two promotional rows, which the test expects to be the
		// third farmer.
		recyclerView.getChildAt(1).performClick();
		Intent details = shadowOf(list).getNextStartedActivity();
		assertEquals(View_Farmar_Details.class.getName(), details.getComponent().getClassName());
		assertEquals("3", details.getStringExtra("userid"));
		assertEquals("Suresh Shah", details.getStringExtra("fn"));
		assertEquals("emp", details.getStringExtra("from"));
	}

	// each item tests its own count: one promotional farmer, willing to apply, and no repeat customer
	@Test
	public void zeroCountsSayThereIsNothingToDisplay() {
		// Only a promotional, willing farmer exists and no day is logged, so the repeat and
		// timeline counts are zero and both clicks alert instead of opening a list.
		TestData.farmer(TestData.masters(), "2", "Ramesh Patel", "2", "1", "1", "2027-01-01");
		Employee_DashBoard dashBoard = Robolectric.buildActivity(Employee_DashBoard.class).setup().get();
		dashBoard.findViewById(R.id.tv2_repeatfarmer).performClick();
		assertEquals("There is no Repeat Farmers to display", TestData.alertMessage());
		dashBoard.findViewById(R.id.tv1_timeline).performClick();
		assertEquals("There is no Farmers Timeline to display", TestData.alertMessage());

		dashBoard.findViewById(R.id.tv2_promotionalactivity).performClick();
		// The started intent carries the listed farmers as flat id and name pairs in "empval".
		assertEquals("[2, Ramesh Patel]", java.util.Arrays.toString(shadowOf(dashBoard).getNextStartedActivity().getStringArrayExtra("empval")));
		dashBoard.findViewById(R.id.tv1_connectedtilldate).performClick();
		assertEquals("[2, Ramesh Patel]", java.util.Arrays.toString(shadowOf(dashBoard).getNextStartedActivity().getStringArrayExtra("empval")));
	}

	@Test
	public void districtAndTalukaFilterCountsTheirFarmers() {
		Employee_DashBoard dashBoard = dashBoard();
		// Set before opening the filter so its activity is preselected. The Ok then stores an
		// assignment with the default village of the district's only taluka.
		NetafimHome.selectedActivity = "Group Meeting";
		shadowOf(dashBoard).clickMenuItem(R.id.add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Idling lets the dialog's spinners fill from the database before Ok is pressed.
		TestData.idle();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();
		assertEquals("2", Netafim_HomeTest.text(dashBoard, R.id.tv2_connectedtilldate));
		assertEquals("1", Netafim_HomeTest.text(dashBoard, R.id.tv2_farmerstobeconnected));
		// District 1, taluka 1, village 1 and activity 2, Group Meeting. The counts stay as
		// before, and every fixture farmer has district 1.
		assertEquals("[1, 1, 1, 2]", TestData.select("Select dist_no, tal_no, vlg_no, activity_no From user_assign_details", 4).toString());
	}

	// the dialog of today's farmers connected: activity at `activity`, village Bajwa, `count` typed
	static void todaysFarmers(Employee_DashBoard dashBoard, int activity, String count) {
		// Tapping the date label opens the dialog. The first idle fills its spinners, and the
		// second lets the selection listeners run before Ok.
		dashBoard.findViewById(R.id.tv_date).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TestData.idle();
		((Spinner) dialog.findViewById(R.id.spn_activitytype)).setSelection(activity);
		((EditText) dialog.findViewById(R.id.ed_farmers_connected)).setText(count);
		TestData.idle();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestData.idle();
	}

	@Test
	public void todaysFarmersConnectedAreStoredThenUpdated() {
		Employee_DashBoard dashBoard = dashBoard();
		// Position 1 is Group Meeting. With an empty count, the dialog only alerts.
		todaysFarmers(dashBoard, 1, "");
		assertEquals("Please enter farmer connected value", TestData.alertMessage());
		// Position 0 is the repeat customer activity, which this dialog refuses. The count query
		// then shows that no row was written for today.
		todaysFarmers(dashBoard, 0, "3");
		assertEquals("Please correct activity type, you cannot assign repeat customer for farmer connected", TestData.alertMessage());
		assertEquals("[0]", TestData.select("Select count(*) From todays_farmer Where date = '" + TODAY + "'", 1).toString());

		// The first valid save inserts today's row with IsInserted true, activity 2 and the first
		// village, and the label then ends with the count.
		todaysFarmers(dashBoard, 1, "3");
		assertEquals("[1, 3, true, 2, 1]", TestData.select("Select emp_id, total_count, IsInserted, activity_id, village_no From todays_farmer Where date = '" + TODAY + "'", 5).toString());
		assertTrue(Netafim_HomeTest.text(dashBoard, R.id.tv_date).endsWith(" is 3"));

		// A second save on the same day updates that row instead of adding one and sets IsUpdated.
		// The timeline becomes (5 + 8 − 1) + (1 − 1) = 12.
		todaysFarmers(dashBoard, 1, "8");
		assertEquals("[8, true]", TestData.select("Select total_count, IsUpdated From todays_farmer Where date = '" + TODAY + "'", 2).toString());
		assertEquals("12", Netafim_HomeTest.text(dashBoard, R.id.tv2_timeline));
	}

	@Test
	public void farmerTimelineListsEveryFarmerOrOnlyTheDueOnes() {
		Employee_DashBoard dashBoard = dashBoard();
		// The analysis label lists every farmer as "name - proposed date", earliest proposed date
		// first, as long as today precedes the fixture's other dates.
		dashBoard.findViewById(R.id.tv1_analysis).performClick();
		ListView all = list(shadowOf(dashBoard).getNextStartedActivity());
		assertEquals("Suresh Shah - " + TODAY + ";Ramesh Patel - 2027-01-01;Mahesh Parmar - 2027-03-01;", rows(all));

		dashBoard.findViewById(R.id.tv2_farmerstodataremainingtosubmit).performClick();
		Intent intent = shadowOf(dashBoard).getNextStartedActivity();
		// "frm" = "pa" marks the due-only list, which holds just the farmer proposed for today.
		assertEquals("pa", intent.getStringExtra("frm"));
		ListView due = list(intent);
		assertEquals("Suresh Shah - " + TODAY + ";", rows(due));

		shadowOf(due).performItemClick(0);
		// list returns only the ListView, so its context is the activity whose started intents are
		// read.
		Intent details = shadowOf((android.app.Activity) due.getContext()).getNextStartedActivity();
		assertEquals(Farmer_TimeLine_Details.class.getName(), details.getComponent().getClassName());
		assertEquals("3", details.getStringExtra("userid"));
	}

	@Test
	public void timelineCountsTheFarmersStillToEnterByActivity() {
		Employee_DashBoard dashBoard = dashBoard();
		dashBoard.findViewById(R.id.tv2_timeline).performClick();
		// One row per activity in master order. Each figure is the logged total less the farmers
		// entered for that activity.
		assertEquals("Repeat Customer (RCC Campaign) : 0;Group Meeting : 4;One to One Meeting : 0;",
				rows(list(shadowOf(dashBoard).getNextStartedActivity())));
	}

	@Test
	public void farmersConnectedLogListsTheNewestDayFirst() {
		Employee_DashBoard dashBoard = dashBoard();
		// alert_options is called directly. Item 1 of its list opens the log of farmers connected,
		// newest day first.
		dashBoard.alert_options();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertEquals("2026-12-02 - One to One Meeting - 1;2026-12-01 - Group Meeting - 5;",
				rows(list(shadowOf(dashBoard).getNextStartedActivity())));
	}
}
