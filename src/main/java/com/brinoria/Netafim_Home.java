/*
 * Shows how many records in the local new_crm_master table sit at each of fourteen stages of a
 * pipeline of flag columns, and opens a list of the records behind a stage when its caption or
 * count is tapped. onCreate runs one count query per stage and wires the click listeners.
 * void_call_data rebuilds the matching stage filter, fetches ids, farmer names and a remark
 * column, and passes them on to View_Details_In_List. The options menu opens a filter dialog whose
 * spinners cascade from district to taluka to village, keep their choices in static fields of a
 * shared holder class, and write one user_assign_details row. The activity field localDB is opened
 * and closed around every query, and dataList is reused as scratch space by all of them.
 */
package com.brinoria;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinoria.utils.LocalDB;
import com.brinoria.utils.ShowAlerts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Netafim_Home extends AppCompatActivity {

	/**
	 * One row per pipeline stage from the netafim_home layout; llothers and llchecknfrwd are
	 * hidden in onCreate, so only the other stage rows are shown.
	 */
	LinearLayout llsurvey, lldesign, llchecknfrwd, llinward, lltechchk, lldocchk, llggrcsub, llwrkordrisue, lltpafpa, llsalesorder, lltrailrun, llfinalpayment, llservices, llothers;
	/**
	 * Fields without the 1 are bound to the tv1_ ids and act as stage captions, while the tv1
	 * fields are bound to the tv2_ ids and receive the counts; the click listeners parse the tv1
	 * text as an int.
	 */
	TextView tvSurvey, tv1Survey, tvDesign, tv1Design, tvQuote, tv1Quote, tvDoc, tv1Doc, tvChknFrwd, tv1ChknFrwd, tvInward, tv1Inward, tvTechChk, tv1TechChk, tvDocChk, tv1DocChk,
			tvGgrcSub, tv1GgrcSub, tvWrkOdrIsue, tv1WrkOdrIsue, tvTpaFpa, tv1TpaFpa, tvSalesOdr, tv1SalesOdr, tvTrailRun, tv1TrailRun, tvFinalPayment, tv1FinalPayment, tvServices, tv1Services, tvOthers, tv1Others;

	/**
	 * Both helpers are built in onCreate from this activity's context before any query or alert.
	 */
	ShowAlerts showAlerts;
	LocalDB localDB;

	/**
	 * Spinners from the main layout, hidden in onCreate; the filter dialog inflates its own
	 * spinners, and its local village variable shadows this field.
	 */
	Spinner activityType, talkuka, village;
	/**
	 * Id arrays that run in parallel with the name arrays: getArrDistrictID[i] is the id for
	 * arrDistrict[i]. apply_filter_based_on_selected_val fills them, and they are read by spinner
	 * position.
	 */
	String[] getArrActivityTypeID, getArrDistrictID, getArrTalukaID, getArrVillageID;

	/**
	 * Scratch list shared by every query here; each selectFunction call replaces the reference, so
	 * its contents are only meaningful right after the query that filled it.
	 */
	List<String> dataList = new ArrayList<>();

	/**
	 * Set from the "user" extra when the launching intent carries extras; Bundle.getString gives
	 * null if that key is absent.
	 */
	String userType = "";

	/**
	 * Default captions, replaced by activity_master rows each time the filter dialog opens.
	 */
	String[] arrActivityType = {"Repeat Customer (RCC Campaign)", "Group Meeting", "One to One Meeting", "Crop Meeting",
			"Farmer Meeting", "Spot Meeting", "Big Farmer Meeting", "Van Campaign", "Door to Door Campaign",
			"Road Show", "Service Campaign", "Canopy Campaign", "Agro Fair", "Wall Painting", "Advertisement",
			"Customer Care Center", "Others"};
	/**
	 * Defaults for the dialog spinners; the dialog overwrites each array with database rows before
	 * use.
	 */
	String[] arrDistrict = {"Vadodara"};
	String[] arrTaluka = {"Vadodara"}, arrVillage = {"Bajwa", "Alamgir", "Fatepura"};

	/**
	 * Starts View_Details_In_List with no extras, unlike void_call_data, which passes the stage's
	 * records.
	 */
	View.OnClickListener myhandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(Netafim_Home.this, View_Details_In_List.class);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.netafim_home);

		showAlerts = new ShowAlerts(this);
		localDB = new LocalDB(this);

		// The Up arrow comes back as android.R.id.home, which onOptionsItemSelected handles by
		// finishing.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		// With no extras, userType keeps its empty default.
		if (extras != null) {
			userType = extras.getString("user");
		}

		activityType = (Spinner) findViewById(R.id.spn_activity_type);
		talkuka = (Spinner) findViewById(R.id.spn_taluka);
		village = (Spinner) findViewById(R.id.spn_village);

		llsurvey = (LinearLayout) findViewById(R.id.ll_survey);
		lldesign = (LinearLayout) findViewById(R.id.ll_design);
		llchecknfrwd = (LinearLayout) findViewById(R.id.ll_chknfrwd);
		llinward = (LinearLayout) findViewById(R.id.ll_inward);
		lltechchk = (LinearLayout) findViewById(R.id.ll_techchk);
		lldocchk = (LinearLayout) findViewById(R.id.ll_docchk);
		llggrcsub = (LinearLayout) findViewById(R.id.ll_ggrcsub);
		llwrkordrisue = (LinearLayout) findViewById(R.id.ll_wrkordr);
		lltpafpa = (LinearLayout) findViewById(R.id.ll_tpafpa);
		llsalesorder = (LinearLayout) findViewById(R.id.ll_salesorder);
		lltrailrun = (LinearLayout) findViewById(R.id.ll_trialrun);
		llfinalpayment = (LinearLayout) findViewById(R.id.ll_finalpayment);
		llservices = (LinearLayout) findViewById(R.id.ll_servicies);
		llothers = (LinearLayout) findViewById(R.id.ll_others);

		llothers.setVisibility(View.GONE);

		tvSurvey = (TextView) findViewById(R.id.tv1_survey);
		tv1Survey = (TextView) findViewById(R.id.tv2_survey);
		tvDesign = (TextView) findViewById(R.id.tv1_design);
		tv1Design = (TextView) findViewById(R.id.tv2_design);
		tvQuote = (TextView) findViewById(R.id.tv1_quote);
		tv1Quote = (TextView) findViewById(R.id.tv2_quote);
		tvDoc = (TextView) findViewById(R.id.tv1_doc);
		tv1Doc = (TextView) findViewById(R.id.tv2_doc);

		tvChknFrwd = (TextView) findViewById(R.id.tv1_chknfrwd);
		tv1ChknFrwd = (TextView) findViewById(R.id.tv2_chknfrwd);

		tvInward = (TextView) findViewById(R.id.tv1_inward);
		tv1Inward = (TextView) findViewById(R.id.tv2_inward);
		tvTechChk = (TextView) findViewById(R.id.tv1_techchk);
		tv1TechChk = (TextView) findViewById(R.id.tv2_techchk);
		tvDocChk = (TextView) findViewById(R.id.tv1_docchk);
		tv1DocChk = (TextView) findViewById(R.id.tv2_docchk);
		tvGgrcSub = (TextView) findViewById(R.id.tv1_ggrcsub);
		tv1GgrcSub = (TextView) findViewById(R.id.tv2_ggrcsub);
		tvWrkOdrIsue = (TextView) findViewById(R.id.tv1_wrkordr);
		tv1WrkOdrIsue = (TextView) findViewById(R.id.tv2_wrkordr);
		tvTpaFpa = (TextView) findViewById(R.id.tv1_tpafpa);
		tv1TpaFpa = (TextView) findViewById(R.id.tv2_tpafpa);
		tvSalesOdr = (TextView) findViewById(R.id.tv1_salesorder);
		tv1SalesOdr = (TextView) findViewById(R.id.tv2_salesorder);
		tvTrailRun = (TextView) findViewById(R.id.tv1_trialrun);
		tv1TrailRun = (TextView) findViewById(R.id.tv2_trialrun);
		tvFinalPayment = (TextView) findViewById(R.id.tv1_finalpayment);
		tv1FinalPayment = (TextView) findViewById(R.id.tv2_finalpayment);
		tvServices = (TextView) findViewById(R.id.tv1_servicies);
		tv1Services = (TextView) findViewById(R.id.tv2_servicies);
		tvOthers = (TextView) findViewById(R.id.tv1_others);
		tv1Others = (TextView) findViewById(R.id.tv2_others);

		llchecknfrwd.setVisibility(View.GONE);

		// Filtering is done in the dialog, so the layout's own spinners stay out of view.
		activityType.setVisibility(View.GONE);
		talkuka.setVisibility(View.GONE);
		village.setVisibility(View.GONE);

		// Count the records sitting at each stage of the pipeline
		localDB.Open();

		dataList.clear();
		// A stage's query needs every flag up to and including that stage to be 1 and every later
		// flag to be 0. A record is therefore counted under exactly one stage only when its set
		// flags form such a prefix; one with is_survey = 1, is_design = 0 and is_quotation = 1
		// matches none of the fourteen queries. With column count 1, get(0) holds the count as
		// text, for example "3" for three survey-only records.
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 0 and is_quotation = 0 and is_documentation = 0 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1Survey.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		// Same shape as the survey query with one more leading flag set; a record with only
		// is_survey and is_design set is counted here and not under survey.
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 0 and is_documentation = 0 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1Design.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 0 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1Quote.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1Doc.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		// The inward stage is reached only when the four earlier flags are also 1.
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1Inward.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		// This flag and several after it lack the is_ prefix; void_call_data must be called with
		// the column name exactly as spelled here.
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1TechChk.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1DocChk.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1GgrcSub.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		// Each query in the chain sets one more leading flag to 1 than the one before it, so the
		// conditions never overlap.
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1WrkOdrIsue.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1TpaFpa.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 0 and final_payment = 0 and is_service = 0", 1);
		tv1SalesOdr.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 1 and final_payment = 0 and is_service = 0", 1);
		tv1TrailRun.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		// Final payment needs all flags set except is_service.
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 1 and final_payment = 1 and is_service = 0", 1);
		tv1FinalPayment.setText(dataList.get(0));

		dataList.clear();
		dataList.clear();
		// The last stage needs all fourteen flags set to 1.
		dataList = localDB.selectFunction("Select count(crm_id) from new_crm_master where is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 1 and final_payment = 1 and is_service = 1", 1);
		tv1Services.setText(dataList.get(0));

		dataList.clear();

		// Every count is read before the database is closed; the listeners below reopen it through
		// void_call_data.
		localDB.Close();

		// Tapping a stage with a count of 0 does nothing; otherwise the stage's flag column name
		// is passed to void_call_data. The caption and the count share the same handler logic.
		tvSurvey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Survey.getText().toString()) > 0) {
					void_call_data("is_survey");
				}
			}
		});

		// Same check as the caption's listener, so tapping the number works like tapping the
		// label.
		tv1Survey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Survey.getText().toString()) > 0) {
					void_call_data("is_survey");
				}

			}
		});

		// The key passed here must match one of the branches in void_call_data, which compare
		// names ignoring case.
		tvDesign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Design.getText().toString()) > 0) {
					void_call_data("is_design");
				}
			}
		});

		tv1Design.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Design.getText().toString()) > 0) {
					void_call_data("is_design");
				}
			}
		});

		tvQuote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Quote.getText().toString()) > 0) {
					void_call_data("is_quotation");
				}
			}
		});

		tv1Quote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Quote.getText().toString()) > 0) {
					void_call_data("is_quotation");
				}
			}
		});

		tvDoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Doc.getText().toString()) > 0) {
					void_call_data("is_documentation");
				}
			}
		});

		tv1Doc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Doc.getText().toString()) > 0) {
					void_call_data("is_documentation");
				}
			}
		});

		// Each pair of listeners reads the count from its own tv1 field, not from dataList, which
		// is reused after onCreate.
		tvInward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Inward.getText().toString()) > 0) {
					void_call_data("is_inward");
				}
			}
		});

		tv1Inward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Inward.getText().toString()) > 0) {
					void_call_data("is_inward");
				}
			}
		});

		// The key is technical_check without the is_ prefix, matching the column in the count
		// query.
		tvTechChk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1TechChk.getText().toString()) > 0) {
					void_call_data("technical_check");
				}
			}
		});

		tv1TechChk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1TechChk.getText().toString()) > 0) {
					void_call_data("technical_check");
				}
			}
		});

		tvDocChk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1DocChk.getText().toString()) > 0) {
					void_call_data("is_doc_check");
				}
			}
		});

		tv1DocChk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1DocChk.getText().toString()) > 0) {
					void_call_data("is_doc_check");
				}
			}
		});

		// Guard and key follow the same pattern as the stages above.
		tvGgrcSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1GgrcSub.getText().toString()) > 0) {
					void_call_data("ggrc_submission");
				}
			}
		});

		tv1GgrcSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1GgrcSub.getText().toString()) > 0) {
					void_call_data("ggrc_submission");
				}
			}
		});

		tvWrkOdrIsue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1WrkOdrIsue.getText().toString()) > 0) {
					void_call_data("work_order_issue");
				}
			}
		});

		tv1WrkOdrIsue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1WrkOdrIsue.getText().toString()) > 0) {
					void_call_data("work_order_issue");
				}
			}
		});

		tvTpaFpa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1TpaFpa.getText().toString()) > 0) {
					void_call_data("tpa_fpa");
				}
			}
		});

		tv1TpaFpa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1TpaFpa.getText().toString()) > 0) {
					void_call_data("tpa_fpa");
				}
			}
		});

		// For sales_order, void_call_data has no remark column and falls back to a two-column
		// query.
		tvSalesOdr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1SalesOdr.getText().toString()) > 0) {
					void_call_data("sales_order");
				}
			}
		});

		tv1SalesOdr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1SalesOdr.getText().toString()) > 0) {
					void_call_data("sales_order");
				}
			}
		});

		tvTrailRun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1TrailRun.getText().toString()) > 0) {
					void_call_data("trial_run");
				}
			}
		});

		tv1TrailRun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1TrailRun.getText().toString()) > 0) {
					void_call_data("trial_run");
				}
			}
		});

		tvFinalPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1FinalPayment.getText().toString()) > 0) {
					void_call_data("final_payment");
				}
			}
		});

		tv1FinalPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1FinalPayment.getText().toString()) > 0) {
					void_call_data("final_payment");
				}
			}
		});

		// is_service, like sales_order, is fetched without a remark column.
		tvServices.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Services.getText().toString()) > 0) {
					void_call_data("is_service");
				}
			}
		});

		tv1Services.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Integer.parseInt(tv1Services.getText().toString()) > 0) {
					void_call_data("is_service");
				}
			}
		});

	}

	/**
	 * Turns a stage key into the remark column to show and the WHERE clause used by that stage's
	 * count query, then opens the list screen. The two must stay in step with onCreate, or the
	 * list will not match the tapped count. Only the fourteen keys used by the listeners are
	 * mapped.
	 */
	public void void_call_data(String where) {

		String remark = "", qry = "";

		// The branch order does not matter, because each key matches only its own branch.
		if (where.equalsIgnoreCase("is_survey")) {
			remark = "survey_remarks";
			qry = "is_survey = 1 and is_design = 0 and is_quotation = 0 and is_documentation = 0 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("is_design")) {
			remark = "design_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 0 and is_documentation = 0 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("is_quotation")) {
			remark = "quotation_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 0 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("is_documentation")) {
			// The documentation stage shows doc_submitted as its third column, not a *_remarks
			// column.
			remark = "doc_submitted";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 0 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("is_inward")) {
			remark = "inward_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 0 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("technical_check")) {
			remark = "technical_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 0 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("is_doc_check")) {
			remark = "document_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 0 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("ggrc_submission")) {
			remark = "ggrc_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 0 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("work_order_issue")) {
			remark = "work_order_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 0 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("tpa_fpa")) {
			remark = "tpa_fpa_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 0 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("sales_order")) {
			// An empty remark marks a stage that has no third column; the check at the query below
			// picks the two-column form for it.
			remark = "";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 0 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("trial_run")) {
			remark = "trial_run_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 1 and final_payment = 0 and is_service = 0";
		} else if (where.equalsIgnoreCase("final_payment")) {
			remark = "final_payment_remarks";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 1 and final_payment = 1 and is_service = 0";
		} else if (where.equalsIgnoreCase("is_service")) {
			remark = "";
			qry = "is_survey = 1 and is_design = 1 and is_quotation = 1 and is_documentation = 1 and is_inward = 1 and technical_check = 1 and is_doc_check = 1 and ggrc_submission = 1 and work_order_issue = 1 and tpa_fpa = 1 and sales_order = 1 and trial_run = 1 and final_payment = 1 and is_service = 1";
		}

		localDB.Open();
		dataList.clear();
		// Results come back flattened row by row. For two survey records the three-column query
		// gives six strings: id1, name1, remark1, id2, name2, remark2. The two-column form gives
		// id and name pairs.
		if (where.equalsIgnoreCase("is_service") || where.equalsIgnoreCase("sales_order")) {
			dataList = localDB.selectFunction("Select crm_id, farmer_name from new_crm_master where " + qry, 2);
		} else {
			dataList = localDB.selectFunction("Select crm_id, farmer_name, " + remark + " from new_crm_master where " + qry, 3);
		}
		localDB.Close();

		// The receiving screen gets the flattened rows as a String array, together with the stage
		// key under "sp".
		Intent intent = new Intent();
		intent.setClass(Netafim_Home.this, View_Details_In_List.class);
		intent.putExtra("emp", "sp");
		// A static marker on the shared holder class is set to the same "sp" value as the extra,
		// so later screens can read it without the intent.
		NetafimHome.from = "sp";
		intent.putExtra("empval", dataList.toArray(new String[dataList.size()]));
		intent.putExtra("sp", where);
		startActivity(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (NetafimHome.isHomePressed) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.view_farmer_details, menu);
		menu.findItem(R.id.add).setIcon(R.drawable.ic_filter);
		menu.findItem(R.id.manage_fields).setIcon(R.drawable.ic_web);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			// The add item opens the filter dialog rather than adding a record.
			case R.id.add:
				apply_filter_based_on_selected_val();
				break;
			// Sets the shared flag before finishing, so the activities beneath also close when
			// they resume.
			case R.id.homepage:
				NetafimHome.isHomePressed = true;
				finish();
				break;
			case R.id.manage_fields:
				// Opens the portal page in whatever app handles ACTION_VIEW for the URI.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobility.portal.example/webapp/"));
				startActivity(browserIntent);
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	/**
	 * Builds a non-cancelable dialog with four spinners. Activity and district are loaded at once;
	 * choosing a district loads its talukas, and choosing a taluka loads its villages. Choices are
	 * restored by name from static fields of the shared holder class, and Ok saves the selected
	 * ids into user_assign_details.
	 */
	public void apply_filter_based_on_selected_val() {

		AlertDialog.Builder Dialog = new AlertDialog.Builder(Netafim_Home.this);
		Dialog.setTitle("Select Option");

		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = factory.inflate(R.layout.options_spinner, null);
		Dialog.setView(dialogView);

		final Spinner activity_type = (Spinner) dialogView.findViewById(R.id.spn_activitytype);
		final Spinner dist = (Spinner) dialogView.findViewById(R.id.spn_districtval);
		final Spinner taluka = (Spinner) dialogView.findViewById(R.id.spn_talukaval);
		final Spinner village = (Spinner) dialogView.findViewById(R.id.spn_villageval);

		dataList.clear();
		localDB.Open();
		// With column count 2, selectFunction gives id and name pairs in one flat list.
		dataList = localDB.selectFunction("Select activity_id, activity_name from activity_master", 2);
		localDB.Close();

		// Rows come back flattened as id, name pairs
		if (dataList.size() > 1) {

			// Half the list length gives the row count: for "5", "Road Show", "7", "Van Campaign"
			// the loop yields names {"Road Show", "Van Campaign"} and ids {"5", "7"}.
			arrActivityType = new String[dataList.size() / 2];
			getArrActivityTypeID = new String[dataList.size() / 2];

			int n = 0;
			for (int i = 0; i < dataList.size(); i = i + 2) {

				arrActivityType[n] = dataList.get(i + 1);
				getArrActivityTypeID[n] = dataList.get(i);

				n++;
			}

		} else {
			// With no rows the spinner gets an empty adapter, and the dialog's Ok check later
			// finds no selection.
			arrActivityType = new String[0];
			getArrActivityTypeID = new String[0];
		}

		ArrayAdapter<String> activityAdpt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrActivityType);
		activity_type.setAdapter(activityAdpt);
		// Brings back the last chosen activity by case-insensitive name match; the loop does not
		// break, so if names repeat the last match is the one selected.
		if (!NetafimHome.selectedActivity.equalsIgnoreCase("")) {
			for (int i = 0; i < arrActivityType.length; i++) {
				if (NetafimHome.selectedActivity.equalsIgnoreCase(arrActivityType[i])) {
					activity_type.setSelection(i);
				}
			}
		}

		// Each selection, including the one a Spinner reports once it is laid out, is written to
		// the shared static field at once, so pressing Cancel does not undo it; the options menu
		// is then rebuilt.
		activity_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				NetafimHome.selectedActivity = activity_type.getSelectedItem().toString().trim();
				invalidateOptionsMenu();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		dataList.clear();
		localDB.Open();
		dataList = localDB.selectFunction("Select district_id, district_name from district_val_master", 2);
		localDB.Close();

		// Same pair unpacking as for activities, filling the district names and ids.
		if (dataList.size() > 1) {

			arrDistrict = new String[dataList.size() / 2];
			getArrDistrictID = new String[dataList.size() / 2];

			int n = 0;
			for (int i = 0; i < dataList.size(); i = i + 2) {

				arrDistrict[n] = dataList.get(i + 1);
				getArrDistrictID[n] = dataList.get(i);

				n++;
			}

		} else {
			arrDistrict = new String[0];
			getArrDistrictID = new String[0];
		}

		ArrayAdapter<String> distAdpt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrDistrict);
		dist.setAdapter(distAdpt);
		// Unlike the activity block, this restore runs even when no district was saved before.
		for (int i = 0; i < arrDistrict.length; i++) {
			if (NetafimHome.selectedDistrict.equalsIgnoreCase(arrDistrict[i])) {
				dist.setSelection(i);
			}
		}

		// A district selection reloads the taluka spinner, and setting that adapter leads to a
		// taluka selection, which in turn reloads the villages, so one district choice cascades
		// down both levels.
		dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				if (!dist.getSelectedItem().toString().trim().equalsIgnoreCase("")) {

					dataList.clear();
					localDB.Open();
					// The id is taken from the parallel array at the spinner's position and
					// inserted directly as a number in the SQL.
					dataList = localDB.selectFunction("Select taluka_no, taluka_name from taluka_master where district_no = " + getArrDistrictID[dist.getSelectedItemPosition()], 2);
					localDB.Close();

					if (dataList.size() > 1) {

						arrTaluka = new String[dataList.size() / 2];
						getArrTalukaID = new String[dataList.size() / 2];

						int n = 0;
						for (int i = 0; i < dataList.size(); i = i + 2) {

							arrTaluka[n] = dataList.get(i + 1);
							getArrTalukaID[n] = dataList.get(i);

							n++;
						}

					} else {
						arrTaluka = new String[0];
						getArrTalukaID = new String[0];
					}

					ArrayAdapter<String> talukaAdpt = new ArrayAdapter<String>(Netafim_Home.this, android.R.layout.simple_spinner_dropdown_item, arrTaluka);
					taluka.setAdapter(talukaAdpt);
					// Reselects the saved taluka by name when it appears in the newly loaded list.
					for (int i = 0; i < arrTaluka.length; i++) {
						if (NetafimHome.selectedTaluka.equalsIgnoreCase(arrTaluka[i])) {
							taluka.setSelection(i);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		// Loads the villages of the chosen taluka, using getArrTalukaID from the most recent
		// district load.
		taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (!taluka.getSelectedItem().toString().trim().equalsIgnoreCase("")) {

					dataList.clear();
					localDB.Open();
					// Depends on getArrTalukaID having been filled for the current taluka list;
					// the two arrays are rebuilt together in the district listener.
					dataList = localDB.selectFunction("Select village_no, village_name from village_master where taluka_no = " + getArrTalukaID[taluka.getSelectedItemPosition()], 2);
					localDB.Close();

					if (dataList.size() > 1) {

						arrVillage = new String[dataList.size() / 2];
						getArrVillageID = new String[dataList.size() / 2];

						int n = 0;
						for (int j = 0; j < dataList.size(); j = j + 2) {

							arrVillage[n] = dataList.get(j + 1);
							getArrVillageID[n] = dataList.get(j);

							n++;
						}

					} else {
						arrVillage = new String[0];
						getArrVillageID = new String[0];
					}

					ArrayAdapter<String> villageAdpt = new ArrayAdapter<String>(Netafim_Home.this, android.R.layout.simple_spinner_dropdown_item, arrVillage);
					village.setAdapter(villageAdpt);
					// Restores the saved village by name, as the other spinners do.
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

		Dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// getSelectedItem gives null when a spinner's adapter is empty, so an empty taluka
				// or village list stops the save and shows an alert.
				if (taluka.getSelectedItem() == null || village.getSelectedItem() == null) {
					showAlerts.showOKAlertDialogBox("Please select taluka and village", "Select Option");
				} else if (!NetafimHome.selectedActivity.equalsIgnoreCase("")) {
					// The names are kept in static fields so that the next dialog, and the other
					// screens reading them, can restore these choices.
					NetafimHome.selectedVillage = village.getSelectedItem().toString().trim();
					NetafimHome.selectedTaluka = taluka.getSelectedItem().toString().trim();
					NetafimHome.selectedDistrict = dist.getSelectedItem().toString().trim();
					// Minute precision with a 24-hour clock.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

					localDB.Open();
					// deleteFunction is given the table name before the insert, and the fixed "1"
					// is passed as the insert's first argument.
					localDB.deleteFunction("user_assign_details");
					// Each id comes from the array parallel to the spinner's names, at the
					// selected position, together with the formatted current time and the shared
					// rememberme_val.
					localDB.insertuser_assign_details("1", getArrDistrictID[dist.getSelectedItemPosition()], getArrTalukaID[taluka.getSelectedItemPosition()], getArrVillageID[village.getSelectedItemPosition()], sdf.format(new Date()), getArrActivityTypeID[activity_type.getSelectedItemPosition()], NetafimHome.rememberme_val);
					localDB.Close();
				}
			}
		});

		// Cancel only closes the dialog; selections already written by the activity listener
		// remain.
		Dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {}
		});

		// Outside taps and Back do not dismiss the dialog, so it closes only through Ok or Cancel.
		Dialog.setCancelable(false);
		Dialog.show();
	}

}
