/*
 * Shows a dashboard of farmer and customer counts read from a local SQLite store through LocalDB,
 * each count paired with a label, and opens a detail, list or timeline screen when either view of
 * a pair is tapped. onCreate and onResume run the same set of count queries, so the numbers are
 * rebuilt each time the screen comes back into view. Two dialogs let the user pick activity,
 * district, taluka and village from master tables through chained spinners. The first saves an
 * assignment row and narrows the counts with the where filter; the second records how many farmers
 * were connected today. Selections are kept in static fields shared with the home class, and every
 * query sits between a LocalDB Open and Close.
 */
package com.brinoria;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinoria.utils.LocalDB;
import com.brinoria.utils.ShowAlerts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Employee_DashBoard extends AppCompatActivity{

	/**
	 * Each tv1_ view is a row label and its tv2_ partner shows that row's number. Both views of a
	 * pair get the same click behaviour, so tapping the label or the number acts alike. The label
	 * text is reused in the "There is no ... to display" alert, and the number text is parsed back
	 * to an int to decide whether to open the next screen.
	 */
	TextView tv1_repeat,tv1_promotional,tv1_farmerconnected,tv1_farmertoconnect,tv1_pendingentry,tv1_timeline, tv1_analysis;
	TextView tv2_repeat,tv2_promotional,tv2_farmerconnected,tv2_farmertoconnect,tv2_pendingentery,tv2_timeline, tv2_analysis;
	LinearLayout ll, ll2;
	LocalDB localDB;
	/**
	 * Scratch list shared by every query in the class. Each selectFunction call replaces the
	 * reference, so a value must be read out before the next query runs, and the click handlers
	 * overwrite it too.
	 */
	List<String> dataList = new ArrayList<String>();
	ShowAlerts showAlerts;
	/**
	 * LUID of a todays_farmer row for the current day, or "0" when none was found.
	 * update_todays_farmer_connected uses "0" to choose between looking the id up and updating
	 * today's rows.
	 */
	public static String todays_farmer_id = "";
	/**
	 * Default activity names shown until apply_filter_based_on_selected_val1 or
	 * apply_filter_based_on_selected_val_farmers reload the list from activity_master.
	 * getArrActivityTypeID has no array until one of those loaders fills it.
	 */
	String arrActivityType[] = {
			"Repeat Customer (RCC Campaign)", "Group Meeting", "One to One Meeting",
			"Crop Meeting", "Farmer Meeting", "Spot Meeting", "Big Farmer Meeting",
			"Van Campaign", "Door to Door Campaign", "Road Show", "Service Campaign",
			"Canopy Campaign", "Agro Fair", "Wall Painting", "Advertisement",
			"Customer Care Center", "Others"
	};
	/**
	 * Name arrays and their ID arrays are parallel: index i of arrDistrict belongs to index i of
	 * getArrDistrictID, and the same holds for taluka and village. The single-entry defaults are
	 * what apply_filter_based_on_selected_val shows, since that dialog never reloads them. The ID
	 * arrays start without values.
	 */
	String getArrActivityTypeID[], arrDistrict[] = {"Vadodara"},
			arrTaluka[] = {"Vadodara"}, arrVillage[] = {"Bajwa","Alamgir","Fatepura"},
			getArrDistrictID[], getArrTalukaID[], getArrVillageID[];
	TextView tvDate;
	SimpleDateFormat sdf, sdf1;
	/**
	 * SQL fragment appended after an existing WHERE condition in the count and list queries, so it
	 * must start with " and". It stays empty until the Ok button in
	 * apply_filter_based_on_selected_val1 sets it. For example, district id 3 and taluka id 12
	 * give " and district_no = 3 and taluka_no = 12". A fresh instance of the activity starts
	 * again with no filter.
	 */
	String where = "";
	/**
	 * Opens the detail list with only the "emp" extra. The row handlers below also pass "empval"
	 * and "empqry".
	 */
	View.OnClickListener myhandler = new View.OnClickListener() {
		/**
		 * Called when the user touches the button
		 */
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
			intent.putExtra("emp", "emp");
			startActivity(intent);

		}
	};
	/**
	 * Holds the date last chosen in the date picker, so reopening the picker starts on that date
	 * and not on today.
	 */
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Activity id matched by name in the filter dialog and written to user_assign_details. If no
	 * name matches, it keeps whatever value it had before.
	 */
	String act_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.employee_dashboard);
		// The up arrow arrives as android.R.id.home, which onOptionsItemSelected answers with
		// finish().
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		localDB = new LocalDB(Employee_DashBoard.this);
		showAlerts = new ShowAlerts(Employee_DashBoard.this);

		tv1_repeat = (TextView) findViewById(R.id.tv1_repeatfarmer);
		tv2_repeat = (TextView) findViewById(R.id.tv2_repeatfarmer);

		tv1_promotional = (TextView) findViewById(R.id.tv1_promotionalactivity);
		tv2_promotional = (TextView) findViewById(R.id.tv2_promotionalactivity);

		tv1_farmerconnected = (TextView) findViewById(R.id.tv1_connectedtilldate);
		tv2_farmerconnected = (TextView) findViewById(R.id.tv2_connectedtilldate);

		tv1_farmertoconnect = (TextView) findViewById(R.id.tv1_farmerstobeconnected);
		tv2_farmertoconnect = (TextView) findViewById(R.id.tv2_farmerstobeconnected);

		tv1_pendingentry = (TextView) findViewById(R.id.tv1_farmerstodataremainingtosubmit);
		tv2_pendingentery = (TextView) findViewById(R.id.tv2_farmerstodataremainingtosubmit);

		tv1_timeline = (TextView) findViewById(R.id.tv1_timeline);
		tv1_analysis = (TextView) findViewById(R.id.tv1_analysis);
		tv2_analysis = (TextView) findViewById(R.id.tv2_analysis);

		tv2_timeline = (TextView) findViewById(R.id.tv2_timeline);
		ll2 = (LinearLayout) findViewById(R.id.ll_chknfrwd);
		ll = (LinearLayout) findViewById(R.id.ll_inward);

		tvDate = (TextView) findViewById(R.id.tv_date);

		// sdf formats dates for display and sdf1 formats them for SQL. The same day prints as
		// dd-MM-yyyy on screen and as yyyy-MM-dd in queries, which is the form the date and
		// proposed_date columns are compared against.
		sdf = new SimpleDateFormat("dd-MM-yyyy");
		sdf1 = new SimpleDateFormat("yyyy-MM-dd");

		// One Open covers every count query until the Close after the pending-entry count. The
		// click handlers open and close on their own because they run later.
		localDB.Open();

		dataList.clear();
		// Sums total_count over every todays_farmer row, across all days and not only today.
		dataList = localDB.selectFunction("SELECT sum(total_count) FROM todays_farmer", 1);

		int farmerdateCount = 0;

		System.out.println("Val ---->>" + dataList.toString());

		if (!dataList.toString().equalsIgnoreCase("[null]")
				|| !dataList.toString().contains("null")) {
			farmerdateCount = Integer.parseInt(dataList.get(0));
		}

		dataList.clear();
		// Counts crm records whose activity_id is not 1. Activity id "1" is also the type that
		// apply_filter_based_on_selected_val_farmers refuses to log as farmers connected.
		dataList = localDB.selectFunction(
				"SELECT count(crm_id) FROM new_crm_master where activity_id <> 1", 1);

		int remcount = 0;

		if (!dataList.toString().equalsIgnoreCase("[null]")
				|| !dataList.toString().contains("null")) {
			remcount = Integer.parseInt(dataList.get(0));
		}

		dataList.clear();

		// The timeline figure is logged farmers minus crm records with another activity, never
		// shown below zero. With 12 farmers and 5 records it shows "7". With 4 and 9 it shows "0",
		// and with no farmers logged it shows "0" whatever the record count.
		if (farmerdateCount > 0) {

			if ((farmerdateCount - remcount) > 0) {
				tv2_timeline.setText(Integer.toString(farmerdateCount - remcount));
			} else {
				tv2_timeline.setText("0");
			}

		} else {
			tv2_timeline.setText("0");
		}

		dataList.clear();
		// Today's rows are matched with LIKE on the yyyy-MM-dd string. The pattern has no
		// wildcard, so only rows whose date equals today's string match. The two columns come back
		// in order: the total first and then an LUID, which is kept as todays_farmer_id.
		dataList = localDB.selectFunction("Select sum(total_count), LUID From todays_farmer Where "
				+ "date like '" + sdf1.format(new Date()) + "'", 2);

		// With no rows for today the sum comes back as null, the list text contains "null", and
		// the line shows 0 with the id reset to "0".
		if (!dataList.toString().equalsIgnoreCase("[null]")
				&& !dataList.toString().contains("null")) {
			tvDate.setText("Todays Farmer Connected for Date : " + sdf.format(new Date())
					+ " is " + dataList.get(0));
			todays_farmer_id = dataList.get(1);
		} else {
			tvDate.setText("Todays Farmer Connected for Date : " + sdf.format(new Date())
					+ " is " + "0");
			todays_farmer_id = "0";
		}

		dataList.clear();
		// Tapping the date line opens the dialog that records today's farmer count for an activity
		// and village.
		tvDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				apply_filter_based_on_selected_val_farmers();
			}
		});

		dataList.clear();
		// The four row counts split new_crm_master by an empty or non-empty ggrc_reg_no and by
		// willing_to_apply '1' or '0', each narrowed by where. count(ggrc_reg_no) skips rows whose
		// ggrc_reg_no is NULL, so those rows count in none of the four.
		dataList = localDB.selectFunction(
				"Select count(ggrc_reg_no) from new_crm_master where ggrc_reg_no <> ''" + where,
				1);
		tv2_repeat.setText(dataList.get(0));

		dataList.clear();
		dataList = localDB.selectFunction(
				"Select count(ggrc_reg_no) from new_crm_master where ggrc_reg_no = ''" + where, 1);
		tv2_promotional.setText(dataList.get(0));

		dataList.clear();
		dataList = localDB.selectFunction(
				"Select count(ggrc_reg_no) from new_crm_master where willing_to_apply = '1'"
						+ where, 1);
		tv2_farmerconnected.setText(dataList.get(0));

		dataList.clear();
		dataList = localDB.selectFunction(
				"Select count(ggrc_reg_no) from new_crm_master where willing_to_apply = '0'"
						+ where, 1);
		tv2_farmertoconnect.setText(dataList.get(0));

		dataList.clear();

		// Builds a window from seven days ago up to today. Calendar.add carries across month and
		// year ends. Because yyyy-MM-dd strings sort in date order, the >= and <= string
		// comparisons bound the range, with both ends included.
		Calendar calendar = Calendar.getInstance(); // this would default to now
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_YEAR, -7);

		Date previousDate = calendar.getTime();

		String sevendaysprevdate = sdf1.format(previousDate);

		String temp = "Select count(crm_id) from new_crm_master where proposed_date >= '"
				+ sevendaysprevdate + "' and proposed_date <= '"
				+ sdf1.format(new Date()) + "'" + where;

		dataList = localDB.selectFunction(temp, 1);

		if (dataList.toString().equalsIgnoreCase("[null]")
				&& dataList.toString().contains("null")) {
			tv2_pendingentery.setText("0");
		} else {
			tv2_pendingentery.setText(dataList.get(0));
		}
		dataList.clear();
		localDB.Close();

		// Opens only when the shown count is above zero. The number text must be an integer, as
		// the count queries leave it. It then fetches crm_id, farmer_name pairs and passes the
		// flattened values as "empval" together with the query text as "empqry".
		tv1_repeat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_repeat.getText().toString().trim()) > 0) {
					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where ggrc_reg_no <>"
									+ " ''" + where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where ggrc_reg_no <> ''" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox("There is no " + tv1_repeat.getText().toString()
							+ " to display", "Employee Dashboard");
				}
			}
		});

		// Same action as the label above, so the number itself is also tappable.
		tv2_repeat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_repeat.getText().toString().trim()) > 0) {
					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where ggrc_reg_no <>"
									+ " ''" + where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where ggrc_reg_no <> ''" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox("There is no " + tv1_repeat.getText().toString()
							+ " to display", "Employee Dashboard");
				}

			}
		});

		// Promotional rows are the ones with an empty ggrc_reg_no. The list query repeats the
		// count's condition and filter so the list matches the number shown.
		tv1_promotional.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_promotional.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where ggrc_reg_no = ''"
									+ where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where ggrc_reg_no = ''" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox(
							"There is no " + tv1_promotional.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		tv2_promotional.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_promotional.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where ggrc_reg_no = ''"
									+ where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where ggrc_reg_no = ''" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox(
							"There is no " + tv1_promotional.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		// Lists records with willing_to_apply = '1', using the same condition and where filter as
		// the count shown beside it.
		tv1_farmerconnected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_farmerconnected.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where willing_to_apply "
									+ "= '1'" + where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where willing_to_apply = '1'" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox("There is no "
							+ tv1_farmerconnected.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		tv2_farmerconnected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_farmerconnected.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where willing_to_apply = "
									+ "'1'" + where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where willing_to_apply = '1'" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox("There is no "
							+ tv1_farmerconnected.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		// Lists records with willing_to_apply = '0', matching the count beside it.
		tv1_farmertoconnect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_farmertoconnect.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where willing_to_apply "
									+ "= '0'" + where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where willing_to_apply = '0'" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox("There is no "
							+ tv1_farmertoconnect.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		tv2_farmertoconnect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_farmertoconnect.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select crm_id, farmer_name from new_crm_master where willing_to_apply = "
									+ "'0'" + where, 2);
					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, View_Details_In_List.class);
					intent.putExtra("emp", "emp");
					intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
					intent.putExtra("empqry", "Select crm_id, farmer_name from new_crm_master "
							+ "where willing_to_apply = '0'" + where);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox("There is no "
							+ tv1_farmertoconnect.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		// Opens the timeline screen with frm "reg" and an empty crmid. There is no count check, so
		// it always opens.
		tv1_analysis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intent = new Intent();
				intent.setClass(Employee_DashBoard.this, Farmer_Timeline_2.class);
				intent.putExtra("frm", "reg");
				intent.putExtra("crmid", "");
				startActivity(intent);

			}
		});

		tv2_analysis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent intent = new Intent();
				intent.setClass(Employee_DashBoard.this, Farmer_Timeline_2.class);
				intent.putExtra("frm", "reg");
				intent.putExtra("crmid", "");
				startActivity(intent);

			}
		});

		// Works out the seven-day window again at tap time, so if the day has changed since the
		// count was drawn, the ids sent can differ from the number shown. The list text is
		// stripped of its brackets to form the crmid extra: ids 12 and 15 print as "[12, 15]" and
		// are sent as "12, 15", with frm "pa".
		tv1_pendingentry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_pendingentery.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();

					Calendar calendar = Calendar.getInstance(); // this would default to now
					calendar.setTime(new Date());
					calendar.add(Calendar.DAY_OF_YEAR, -7);

					Date previousDate = calendar.getTime();

					String sevendaysprevdate = sdf1.format(previousDate);

					String temp = "Select crm_id from new_crm_master where proposed_date >= '"
							+ sevendaysprevdate + "' and proposed_date <= '"
							+ sdf1.format(new Date()) + "'" + where;

					dataList = localDB.selectFunction(temp, 1);

					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, Farmer_Timeline_2.class);
					intent.putExtra("frm", "pa");
					intent.putExtra("crmid", dataList.toString()
							.substring(1, dataList.toString().length() - 1));
					startActivity(intent);
					dataList.clear();
				} else {
					showAlerts.showOKAlertDialogBox("There is no "
							+ tv1_pendingentry.getText().toString() + " to display",
							"Employee Dashboard");
				}
			}
		});

		// Same action as the pending label, so the number is also tappable.
		tv2_pendingentery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_pendingentery.getText().toString().trim()) > 0) {

					dataList.clear();
					localDB.Open();

					Calendar calendar = Calendar.getInstance(); // this would default to now
					calendar.setTime(new Date());
					calendar.add(Calendar.DAY_OF_YEAR, -7);

					Date previousDate = calendar.getTime();

					String sevendaysprevdate = sdf1.format(previousDate);

					String temp = "Select crm_id from new_crm_master where proposed_date >= '"
							+ sevendaysprevdate + "' and proposed_date <= '"
							+ sdf1.format(new Date()) + "'" + where;

					dataList = localDB.selectFunction(temp, 1);

					localDB.Close();

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, Farmer_Timeline_2.class);
					intent.putExtra("frm", "pa");
					intent.putExtra("crmid", dataList.toString()
							.substring(1, dataList.toString().length() - 1));
					startActivity(intent);
					dataList.clear();
				} else {
					showAlerts.showOKAlertDialogBox("There is no "
							+ tv1_pendingentry.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		// Opens the per-activity pending screen only when the timeline figure is above zero.
		// Otherwise it shows the "no ... to display" alert.
		tv1_timeline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_timeline.getText().toString().trim()) > 0) {
					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this,
							Display_Pendind_Farmer_Count_Activity_Wise.class);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox(
							"There is no " + tv1_timeline.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});

		tv2_timeline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (Integer.parseInt(tv2_timeline.getText().toString().trim()) > 0) {
					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this,
							Display_Pendind_Farmer_Count_Activity_Wise.class);
					startActivity(intent);
				} else {
					showAlerts.showOKAlertDialogBox(
							"There is no " + tv1_timeline.getText().toString() + " to display",
							"Employee Dashboard");
				}

			}
		});
	}

	/**
	 * Also runs straight after onCreate, so the counts are computed twice on first launch. When
	 * the shared isHomePressed flag is set (the homepage menu item sets it here), the activity
	 * finishes at once. Otherwise every count is rebuilt, so changes made in screens opened from
	 * here show on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (NetafimHome.isHomePressed) {
			finish();
		} else {
			localDB.Open();

			dataList.clear();
			dataList = localDB.selectFunction("SELECT sum(total_count) FROM todays_farmer", 1);

			int farmerdateCount = 0;

			System.out.println("Val ---->>" + dataList.toString());

			if (!dataList.toString().equalsIgnoreCase("[null]")
					|| !dataList.toString().contains("null")) {
				farmerdateCount = Integer.parseInt(dataList.get(0));
			}

			dataList.clear();
			dataList = localDB.selectFunction(
					"SELECT count(crm_id) FROM new_crm_master where activity_id <> 1", 1);

			int remcount = 0;

			if (!dataList.toString().equalsIgnoreCase("[null]")
					|| !dataList.toString().contains("null")) {
				remcount = Integer.parseInt(dataList.get(0));
			}

			dataList.clear();

			if (farmerdateCount > 0) {

				if ((farmerdateCount - remcount) > 0) {
					tv2_timeline.setText(Integer.toString(farmerdateCount - remcount));
				} else {
					tv2_timeline.setText("0");
				}

			} else {
				tv2_timeline.setText("0");
			}

			dataList.clear();
			dataList = localDB.selectFunction(
					"Select sum(total_count), LUID From todays_farmer Where "
							+ "date like '" + sdf1.format(new Date()) + "'", 2);

			if (!dataList.toString().equalsIgnoreCase("[null]")
					&& !dataList.toString().contains("null")) {
				tvDate.setText("Todays Farmer Connected for Date : " + sdf.format(new Date())
						+ " is " + dataList.get(0));
				todays_farmer_id = dataList.get(1);
			} else {
				tvDate.setText("Todays Farmer Connected for Date : " + sdf.format(new Date())
						+ " is " + "0");
				todays_farmer_id = "0";
			}

			dataList.clear();
			// Sets a new listener each time, replacing the one set earlier. Tapping the date line
			// still opens the farmers dialog.
			tvDate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					apply_filter_based_on_selected_val_farmers();
				}
			});

			dataList.clear();
			// where is an instance field, so counts rebuilt on return keep any district and taluka
			// filter chosen in apply_filter_based_on_selected_val1.
			dataList = localDB.selectFunction(
					"Select count(ggrc_reg_no) from new_crm_master where ggrc_reg_no <> ''" + where,
					1);
			tv2_repeat.setText(dataList.get(0));

			dataList.clear();
			dataList = localDB.selectFunction(
					"Select count(ggrc_reg_no) from new_crm_master where ggrc_reg_no = ''" + where,
					1);
			tv2_promotional.setText(dataList.get(0));

			dataList.clear();
			dataList = localDB.selectFunction(
					"Select count(ggrc_reg_no) from new_crm_master where willing_to_apply = '1'"
							+ where, 1);
			tv2_farmerconnected.setText(dataList.get(0));

			dataList.clear();
			dataList = localDB.selectFunction(
					"Select count(ggrc_reg_no) from new_crm_master where willing_to_apply = '0'"
							+ where, 1);
			tv2_farmertoconnect.setText(dataList.get(0));

			dataList.clear();

			Calendar calendar = Calendar.getInstance(); // this would default to now
			calendar.setTime(new Date());
			calendar.add(Calendar.DAY_OF_YEAR, -7);

			Date previousDate = calendar.getTime();

			String sevendaysprevdate = sdf1.format(previousDate);

			String temp =
					"Select count(crm_id) from new_crm_master where proposed_date >= '" + sevendaysprevdate
							+ "' and proposed_date <= '" + sdf1.format(new Date()) + "'" + where;

			dataList = localDB.selectFunction(temp, 1);

			if (dataList.toString().equalsIgnoreCase("[null]") && dataList.toString()
					.contains("null")) {
				tv2_pendingentery.setText("0");
			} else {
				tv2_pendingentery.setText(dataList.get(0));
			}
			dataList.clear();
			localDB.Close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The filter (add) and calendar (manage_fields) items get icons but are hidden.
		// invalidateOptionsMenu calls this method again, which hides them again.
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.view_farmer_details, menu);
		menu.findItem(R.id.add).setIcon(R.drawable.ic_filter);
		menu.findItem(R.id.manage_fields).setIcon(R.drawable.ic_calander);
		menu.findItem(R.id.manage_fields).setVisible(false);
		menu.findItem(R.id.add).setVisible(false);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			// Opens the filter dialog that loads district, taluka and village from the master
			// tables.
			case R.id.add:
				apply_filter_based_on_selected_val1();

				return true;
			case R.id.homepage:
				// Sets the shared flag before finishing. onResume in this class checks the same
				// flag to finish itself.
				NetafimHome.isHomePressed = true;
				finish();

				return true;
			case R.id.manage_fields:
				// DatePicker and Calendar.MONTH both count months from 0, so the picked values go
				// into myCalendar without conversion before updateLabel shows them.
				DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						myCalendar.set(Calendar.YEAR, year);
						myCalendar.set(Calendar.MONTH, monthOfYear);
						myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						updateLabel();
					}

				};

				new DatePickerDialog(Employee_DashBoard.this, date, myCalendar.get(Calendar.YEAR),
						myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
						.show();

				return true;

			default:
				return super.onOptionsItemSelected(item);

		}

	}

	/**
	 * Uses the name arrays as they stand, either the defaults or whatever a loader last put there.
	 * Ok saves only the taluka name. When an activity has already been chosen, the activity
	 * finishes and starts a new copy of itself, so onCreate runs again and where starts empty. The
	 * chosen district is not stored.
	 */
	public void apply_filter_based_on_selected_val() {
		AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
		Dialog.setTitle("Select Option");
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.options_spinner1, null);
		Dialog.setView(dialogView);

		final Spinner dist = (Spinner) dialogView.findViewById(R.id.spn_districtval);
		final Spinner taluka = (Spinner) dialogView.findViewById(R.id.spn_talukaval);

		ArrayAdapter<String> distAdpt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arrDistrict);
		dist.setAdapter(distAdpt);

		ArrayAdapter<String> talukaAdpt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arrTaluka);
		taluka.setAdapter(talukaAdpt);

		Dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				NetafimHome.selectedTaluka = taluka.getSelectedItem().toString().trim();

				if (!NetafimHome.selectedActivity.equalsIgnoreCase("")) {
					finish();
					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, Employee_DashBoard.class);
					startActivity(intent);
				}
			}
		});

		Dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		// The dialog cannot be dismissed with back or an outside tap; only Ok or Cancel closes it.
		Dialog.setCancelable(false);
		Dialog.show();

	}

	/**
	 * Replaces the date line with the picked date. A later onResume writes today's farmer count
	 * text over it again.
	 */
	private void updateLabel() {

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

		tvDate.setText("Selected Date : " + sdf.format(myCalendar.getTime()));

	}

	/**
	 * The choice is made by comparing the tapped label with the two strings in items, so the
	 * labels and the checks must be changed together. Quarterly opens Farmer_Timeline_2 without
	 * extras, and the other choice opens Farer_Connect_Timeline.
	 */
	public void alert_options() {
		final CharSequence[] items = {"View Quarterly", "View Customise Data"};

		AlertDialog.Builder builder = new AlertDialog.Builder(Employee_DashBoard.this);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				if (items[item].equals("View Quarterly")) {
					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, Farmer_Timeline_2.class);
					startActivity(intent);

				} else if (items[item].equals("View Customise Data")) {

					Intent intent = new Intent();
					intent.setClass(Employee_DashBoard.this, Farer_Connect_Timeline.class);
					startActivity(intent);

				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Loads activities and districts from the master tables. The district choice then loads
	 * talukas, and the taluka choice loads villages, with no village spinner in this dialog. Ok
	 * saves a single assignment row, builds where, and rebuilds the four row counts. The pending
	 * and timeline figures are left as they were.
	 */
	public void apply_filter_based_on_selected_val1() {
		AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
		Dialog.setTitle("Select Option");
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.options_spinner1, null);
		Dialog.setView(dialogView);

		final Spinner dist = (Spinner) dialogView.findViewById(R.id.spn_districtval);
		final Spinner taluka = (Spinner) dialogView.findViewById(R.id.spn_talukaval);

		dataList.clear();
		localDB.Open();
		dataList = localDB.selectFunction("Select activity_id, activity_name from activity_master", 2);
		localDB.Close();

		// The flat result alternates id then name. For example [1, A, 2, B, 3, C] has size 6 and
		// gives three names A, B, C with ids 1, 2, 3, read at the even indexes and the index after
		// each. A result with fewer than two entries leaves both arrays empty.
		if (dataList.size() > 1) {
			arrActivityType = new String[dataList.size() / 2];
			getArrActivityTypeID = new String[dataList.size() / 2];
			int n = 0;
			for (int i = 0; i < dataList.size(); i++) {
				if ((i % 2) == 0) {
					arrActivityType[n] = dataList.get(i + 1);
					getArrActivityTypeID[n] = dataList.get(i);
					n++;
				}
			}
		} else {
			arrActivityType = new String[0];
			getArrActivityTypeID = new String[0];
		}

		dataList.clear();
		localDB.Open();
		dataList = localDB
				.selectFunction("Select district_id, district_name from district_val_master", 2);
		localDB.Close();

		if (dataList.size() > 1) {
			arrDistrict = new String[dataList.size() / 2];
			getArrDistrictID = new String[dataList.size() / 2];
			int n = 0;
			for (int i = 0; i < dataList.size(); i++) {
				if ((i % 2) == 0) {
					arrDistrict[n] = dataList.get(i + 1);
					getArrDistrictID[n] = dataList.get(i);
					n++;
				}
			}
		} else {
			arrDistrict = new String[0];
			getArrDistrictID = new String[0];
		}

		ArrayAdapter<String> distAdpt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arrDistrict);
		dist.setAdapter(distAdpt);

		// Preselects the district chosen last time. If several names match case-insensitively, the
		// last one wins.
		for (int i = 0; i < arrDistrict.length; i++) {
			if (NetafimHome.selectedDistrict.equalsIgnoreCase(arrDistrict[i])) {
				dist.setSelection(i);
			}
		}

		dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

				// Uses the selected position as an index into getArrDistrictID, which relies on
				// the spinner adapter having been built from arrDistrict in the same order.
				if (!dist.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select taluka_no, taluka_name from taluka_master where district_no = "
									+ getArrDistrictID[dist.getSelectedItemPosition()], 2);
					localDB.Close();

					if (dataList.size() > 1) {
						arrTaluka = new String[dataList.size() / 2];
						getArrTalukaID = new String[dataList.size() / 2];
						int n = 0;
						for (int i = 0; i < dataList.size(); i++) {
							if ((i % 2) == 0) {
								arrTaluka[n] = dataList.get(i + 1);
								getArrTalukaID[n] = dataList.get(i);
								n++;
							}
						}
					} else {
						arrTaluka = new String[0];
						getArrTalukaID = new String[0];
					}

					ArrayAdapter<String> talukaAdpt = new ArrayAdapter<String>(
							Employee_DashBoard.this, android.R.layout.simple_spinner_dropdown_item,
							arrTaluka);
					taluka.setAdapter(talukaAdpt);

					// Restores the taluka chosen last time in the new taluka list.
					for (int i = 0; i < arrTaluka.length; i++) {
						if (NetafimHome.selectedTaluka.equalsIgnoreCase(arrTaluka[i])) {
							taluka.setSelection(i);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Only fills arrVillage and getArrVillageID. The first village of the selected taluka is
		// the one used when Ok is pressed.
		taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

				if (!taluka.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select village_no, village_name from village_master where taluka_no = "
									+ getArrTalukaID[taluka.getSelectedItemPosition()], 2);
					localDB.Close();

					if (dataList.size() > 1) {
						arrVillage = new String[dataList.size() / 2];
						getArrVillageID = new String[dataList.size() / 2];
						int n = 0;
						for (int j = 0; j < dataList.size(); j++) {
							if ((j % 2) == 0) {
								arrVillage[n] = dataList.get(j + 1);
								getArrVillageID[n] = dataList.get(j);
								n++;
							}
						}
					} else {
						arrVillage = new String[0];
						getArrVillageID = new String[0];
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Runs before the district listener has loaded talukas for this dialog, so it matches
		// against whatever arrTaluka held at this point.
		for (int i = 0; i < arrTaluka.length; i++) {
			if (NetafimHome.selectedTaluka.equalsIgnoreCase(arrTaluka[i])) {
				taluka.setSelection(i);
			}
		}

		Dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				// An AlertDialog closes on its button press in any case, so this alert replaces
				// the dialog rather than keeping it open for a new choice.
				if (taluka.getSelectedItem() == null || arrVillage.length == 0) {
					showAlerts.showOKAlertDialogBox("Please select a taluka with villages", "Select Option");
				} else if (!NetafimHome.selectedActivity.equalsIgnoreCase("")) {
					NetafimHome.selectedVillage = arrVillage[0];
					NetafimHome.selectedTaluka = taluka.getSelectedItem().toString().trim();
					NetafimHome.selectedDistrict = dist.getSelectedItem().toString().trim();

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

					if (NetafimHome.selectedActivity.equalsIgnoreCase("")) {
						act_id = "0";
					} else {
						// Looks the activity name up to get its id. If names repeat, the last
						// match supplies act_id.
						for (int i = 0; i < arrActivityType.length; i++) {
							if (NetafimHome.selectedActivity.equalsIgnoreCase(arrActivityType[i])) {
								act_id = getArrActivityTypeID[i];
							}
						}
					}

					// Deletes every user_assign_details row before inserting, so the table holds
					// only the latest assignment. The row uses the first village's id and a
					// yyyy-MM-dd HH:mm timestamp.
					localDB.Open();
					localDB.deleteFunction("user_assign_details");
					localDB.insertuser_assign_details("1",
							getArrDistrictID[dist.getSelectedItemPosition()],
							getArrTalukaID[taluka.getSelectedItemPosition()], getArrVillageID[0],
							sdf.format(new Date()), act_id, NetafimHome.rememberme_val);
					localDB.Close();

					where = " and district_no = " + getArrDistrictID[dist.getSelectedItemPosition()]
							+ " and taluka_no = "
							+ getArrTalukaID[taluka.getSelectedItemPosition()];

					localDB.Open();

					dataList.clear();
					dataList = localDB.selectFunction(
							"Select count(ggrc_reg_no) from new_crm_master where ggrc_reg_no <> ''"
									+ where, 1);
					tv2_repeat.setText(dataList.get(0));

					dataList.clear();
					dataList = localDB.selectFunction(
							"Select count(ggrc_reg_no) from new_crm_master where ggrc_reg_no = ''"
									+ where, 1);
					tv2_promotional.setText(dataList.get(0));

					dataList.clear();
					dataList = localDB.selectFunction(
							"Select count(ggrc_reg_no) from new_crm_master where willing_to_apply = '1'"
									+ where, 1);
					tv2_farmerconnected.setText(dataList.get(0));

					dataList.clear();
					dataList = localDB.selectFunction(
							"Select count(ggrc_reg_no) from new_crm_master where willing_to_apply = '0'"
									+ where, 1);
					tv2_farmertoconnect.setText(dataList.get(0));

					localDB.Close();
				}
			}
		});

		Dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		Dialog.setCancelable(false);
		Dialog.show();

	}

	/**
	 * Asks for a number in a digits-only field. When todays_farmer_id is "0", Add does not save
	 * the typed number; it only looks up user_id and stores max(LUID) as the id. Otherwise it sets
	 * total_count to the typed value and IsUpdated to "true" on every todays_farmer row dated
	 * today.
	 */
	public void update_todays_farmer_connected() {

		final EditText taskEditText = new EditText(Employee_DashBoard.this);
		taskEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Todays Farmer Connected")
				.setMessage("Enter number of farmer connected today").setView(taskEditText)
				.setPositiveButton("Add", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						String task = String.valueOf(taskEditText.getText());

						SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

						localDB.Open();
						if (todays_farmer_id.equalsIgnoreCase("0")) {
							localDB.selectFunctionReturnString(
									"Select user_id From user_master", 1);

							todays_farmer_id = localDB
									.selectFunctionReturnString(
											"Select max(LUID) From todays_farmer", 1);

						} else {
							List<String> updateData = new ArrayList<String>();

							// The list alternates column name and new value: total_count, then the
							// count, then IsUpdated, then "true".
							updateData.add("total_count");
							updateData.add(task);
							updateData.add("IsUpdated");
							updateData.add("true");

							localDB.updateFunction(updateData,
									"date = '" + sdf1.format(new Date()) + "'", "todays_farmer");
						}

						localDB.Close();
					}
				}).setNegativeButton("Cancel", null).create();
		dialog.show();

	}

	/**
	 * Works like apply_filter_based_on_selected_val1, but adds activity and village spinners and a
	 * count field. It writes each spinner choice to the shared static fields as soon as it is
	 * made, even if the dialog is later cancelled. Ok then adds or updates today's todays_farmer
	 * row for that activity and village, and refreshes the date line and the timeline figure.
	 */
	public void apply_filter_based_on_selected_val_farmers() {
		AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
		Dialog.setTitle("Select Option");
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.options_spinner2, null);
		Dialog.setView(dialogView);

		final Spinner activity_type = (Spinner) dialogView.findViewById(R.id.spn_activitytype);
		final Spinner dist = (Spinner) dialogView.findViewById(R.id.spn_districtval);
		final Spinner taluka = (Spinner) dialogView.findViewById(R.id.spn_talukaval);
		final Spinner village = (Spinner) dialogView.findViewById(R.id.spn_villageval);

		final EditText todaysfarmers = (EditText) dialogView
				.findViewById(R.id.ed_farmers_connected);

		dataList.clear();
		localDB.Open();
		dataList = localDB.selectFunction("Select activity_id, activity_name from activity_master", 2);
		localDB.Close();

		if (dataList.size() > 1) {
			arrActivityType = new String[dataList.size() / 2];
			getArrActivityTypeID = new String[dataList.size() / 2];
			int n = 0;
			for (int i = 0; i < dataList.size(); i++) {
				if ((i % 2) == 0) {
					arrActivityType[n] = dataList.get(i + 1);
					getArrActivityTypeID[n] = dataList.get(i);
					n++;
				}
			}
		} else {
			arrActivityType = new String[0];
			getArrActivityTypeID = new String[0];
		}

		ArrayAdapter<String> activityAdpt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arrActivityType);
		activity_type.setAdapter(activityAdpt);

		// Restores the activity chosen last time, when there is one.
		if (!NetafimHome.selectedActivity.equalsIgnoreCase("")) {
			for (int i = 0; i < arrActivityType.length; i++) {
				if (NetafimHome.selectedActivity.equalsIgnoreCase(arrActivityType[i])) {
					activity_type.setSelection(i);
				}
			}
		}

		activity_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
				NetafimHome.selectedActivity = activity_type.getSelectedItem().toString().trim();
				// Rebuilds the options menu. onCreateOptionsMenu keeps the filter and calendar
				// items hidden.
				invalidateOptionsMenu();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		dataList.clear();
		localDB.Open();
		dataList = localDB
				.selectFunction("Select district_id, district_name from district_val_master", 2);
		localDB.Close();

		if (dataList.size() > 1) {
			arrDistrict = new String[dataList.size() / 2];
			getArrDistrictID = new String[dataList.size() / 2];
			int n = 0;
			for (int i = 0; i < dataList.size(); i++) {
				if ((i % 2) == 0) {
					arrDistrict[n] = dataList.get(i + 1);
					getArrDistrictID[n] = dataList.get(i);
					n++;
				}
			}
		} else {
			arrDistrict = new String[0];
			getArrDistrictID = new String[0];
		}

		ArrayAdapter<String> distAdpt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arrDistrict);
		dist.setAdapter(distAdpt);

		for (int i = 0; i < arrDistrict.length; i++) {
			if (NetafimHome.selectedDistrict.equalsIgnoreCase(arrDistrict[i])) {
				dist.setSelection(i);
			}
		}

		dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
				// The district is stored before the empty-name check, so even an empty name
				// replaces the earlier choice.
				NetafimHome.selectedDistrict = dist.getSelectedItem().toString().trim();
				if (!dist.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select taluka_no, taluka_name from taluka_master where district_no = "
									+ getArrDistrictID[dist.getSelectedItemPosition()], 2);
					localDB.Close();

					if (dataList.size() > 1) {
						arrTaluka = new String[dataList.size() / 2];
						getArrTalukaID = new String[dataList.size() / 2];
						int n = 0;
						for (int i = 0; i < dataList.size(); i++) {
							if ((i % 2) == 0) {
								arrTaluka[n] = dataList.get(i + 1);
								getArrTalukaID[n] = dataList.get(i);
								n++;
							}
						}
					} else {
						arrTaluka = new String[0];
						getArrTalukaID = new String[0];
					}

					ArrayAdapter<String> talukaAdpt = new ArrayAdapter<String>(
							Employee_DashBoard.this, android.R.layout.simple_spinner_dropdown_item,
							arrTaluka);
					taluka.setAdapter(talukaAdpt);

					for (int i = 0; i < arrTaluka.length; i++) {
						if (NetafimHome.selectedTaluka.equalsIgnoreCase(arrTaluka[i])) {
							taluka.setSelection(i);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// The taluka name is stored at once, then its villages are loaded into the village
				// spinner and the earlier village choice is restored when it is still in the list.
				NetafimHome.selectedTaluka = taluka.getSelectedItem().toString().trim();
				if (!taluka.getSelectedItem().toString().trim().equalsIgnoreCase("")) {
					dataList.clear();
					localDB.Open();
					dataList = localDB.selectFunction(
							"Select village_no, village_name from village_master where taluka_no = "
									+ getArrTalukaID[taluka.getSelectedItemPosition()], 2);
					localDB.Close();

					if (dataList.size() > 1) {
						arrVillage = new String[dataList.size() / 2];
						getArrVillageID = new String[dataList.size() / 2];
						int n = 0;
						for (int j = 0; j < dataList.size(); j++) {
							if ((j % 2) == 0) {
								arrVillage[n] = dataList.get(j + 1);
								getArrVillageID[n] = dataList.get(j);
								n++;
							}
						}
					} else {
						arrVillage = new String[0];
						getArrVillageID = new String[0];
					}

					ArrayAdapter<String> villageAdpt = new ArrayAdapter<String>(
							Employee_DashBoard.this, android.R.layout.simple_spinner_dropdown_item,
							arrVillage);
					village.setAdapter(villageAdpt);

					for (int j = 0; j < arrVillage.length; j++) {
						if (NetafimHome.selectedVillage.equalsIgnoreCase(arrVillage[j])) {
							village.setSelection(j);
						}
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				NetafimHome.selectedVillage = village.getSelectedItem().toString().trim();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		Dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				// Checks in order: taluka and village chosen, an activity chosen, a count entered,
				// and an activity id other than "1". Only when all pass is anything written.
				if (taluka.getSelectedItem() == null || village.getSelectedItem() == null) {
					showAlerts.showOKAlertDialogBox("Please select taluka and village", "Select Option");
				} else if (!NetafimHome.selectedActivity.equalsIgnoreCase("")) {
					NetafimHome.selectedVillage = village.getSelectedItem().toString().trim();
					NetafimHome.selectedTaluka = taluka.getSelectedItem().toString().trim();
					NetafimHome.selectedDistrict = dist.getSelectedItem().toString().trim();

					if (todaysfarmers.getText().toString().trim().equalsIgnoreCase("")) {
						showAlerts.showOKAlertDialogBox("Please enter farmer connected value",
								"Farmers Connected");
					} else if (getArrActivityTypeID[activity_type.getSelectedItemPosition()]
							.equalsIgnoreCase("1")) {
						showAlerts.showOKAlertDialogBox(
								"Please correct activity type, you cannot assign repeat customer "
										+ "for farmer connected", "Farmer Connected");
					} else {
						localDB.Open();
						// Looks for today's row for the chosen activity and village. Two or more
						// entries in the result mean the row exists and is updated; otherwise a
						// new row is inserted.
						dataList = localDB.selectFunction(
								"Select total_count, LUID From todays_farmer Where "
										+ "date like '" + sdf1.format(new Date()) + "' and activity_id = "
										+ getArrActivityTypeID[activity_type
										.getSelectedItemPosition()] + " and village_no = "
										+ getArrVillageID[village.getSelectedItemPosition()], 2);

						if (dataList.size() > 1) {
							List<String> updateData = new ArrayList<String>();

							updateData.add("total_count");
							updateData.add(todaysfarmers.getText().toString().trim());
							updateData.add("IsUpdated");
							updateData.add("true");

							// The update condition repeats the lookup's date, activity and
							// village, so only that row's total_count changes.
							localDB.updateFunction(updateData, "date = '" + sdf1.format(new Date())
									+ "' and activity_id=" + getArrActivityTypeID[activity_type
									.getSelectedItemPosition()] + " and village_no=" + getArrVillageID[village
									.getSelectedItemPosition()], "todays_farmer");
						} else {
							String user_id = localDB.selectFunctionReturnString(
									"Select user_id From user_master", 1);

							// Inserts a new row for today with the entered count, the user id from
							// user_master, and the chosen district, taluka, village and activity
							// ids.
							localDB.inserttodays_farmer("100", user_id,
									todaysfarmers.getText().toString().trim(),
									sdf1.format(new Date()), "true", "false",
									getArrDistrictID[dist.getSelectedItemPosition()],
									getArrTalukaID[taluka.getSelectedItemPosition()],
									getArrVillageID[village.getSelectedItemPosition()],
									getArrActivityTypeID[activity_type.getSelectedItemPosition()]);
							// The highest LUID is taken as the new row's id. The today query below
							// sets todays_farmer_id again right after.
							todays_farmer_id = localDB.selectFunctionReturnString(
									"Select max(LUID) From todays_farmer", 1);
						}

						dataList.clear();
						dataList = localDB.selectFunction(
								"Select sum(total_count), LUID From todays_farmer Where "
										+ "date like '" + sdf1.format(new Date()) + "'", 2);

						// After the save there is at least one row for today, so the first branch
						// is the expected one. The line then shows today's new total across all
						// activities and villages.
						if (dataList.size() > 1) {
							tvDate.setText("Todays Farmer Connected for Date : " + sdf.format(new Date())
									+ " is " + dataList.get(0));
							todays_farmer_id = dataList.get(1);
						} else {
							tvDate.setText("Todays Farmer Connected for Date : " + sdf.format(new Date())
									+ " is " + "0");
							todays_farmer_id = "0";
						}

						dataList.clear();

						// Rebuilds the timeline figure the same way onCreate does, so the new
						// count shows at once. The four row counts come from new_crm_master and
						// are not redrawn.
						dataList.clear();
						dataList = localDB
								.selectFunction("SELECT sum(total_count) FROM todays_farmer", 1);

						int farmerdateCount = 0;

						System.out.println("Val ---->>" + dataList.toString());

						if (!dataList.toString().equalsIgnoreCase("[null]")
								|| !dataList.toString().contains("null")) {
							farmerdateCount = Integer.parseInt(dataList.get(0));
						}

						dataList.clear();
						dataList = localDB.selectFunction(
								"SELECT count(crm_id) FROM new_crm_master where activity_id <> 1",
								1);

						int remcount = 0;

						if (!dataList.toString().equalsIgnoreCase("[null]")
								|| !dataList.toString().contains("null")) {
							remcount = Integer.parseInt(dataList.get(0));
						}

						dataList.clear();

						if (farmerdateCount > 0) {

							if ((farmerdateCount - remcount) > 0) {
								tv2_timeline.setText(Integer.toString(farmerdateCount - remcount));
							} else {
								tv2_timeline.setText("0");
							}

						} else {
							tv2_timeline.setText("0");
						}
						localDB.Close();
					}
				}
			}
		});

		Dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		// Back and outside taps are ignored, so Ok or Cancel must close it. Spinner choices
		// already written to the shared fields stay even after Cancel.
		Dialog.setCancelable(false);
		Dialog.show();

	}
}
