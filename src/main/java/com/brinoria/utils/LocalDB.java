/*
 * Keeps a local SQLite database of lookup tables (activities, crops, dealers, districts, schemes,
 * systems, suppliers, talukas, villages), user and assignment rows, a wide farmer case table and a
 * daily count table. A static SQLiteDatabase handle, opened by the constructor or by Open, is
 * shared by every LocalDB instance and backs every insert, update, delete and query method, so one
 * instance's Close also closes the handle the others use. The nested helper builds every table
 * when the database file is first created and adds two columns when an older file is upgraded.
 * Most writers map their String parameters one-to-one onto columns through ContentValues, while a
 * few generic methods take raw SQL, a table name or a where clause straight from the caller.
 */
package com.brinoria.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructing an instance opens the database, so no method needs a separate Open first; after
 * Close, Open must run again before any method touches db.
 */
public class LocalDB {
	/**
	 * Static, so each constructor or Open call replaces the handle for all instances at once, and
	 * every method in the class reads whichever handle was stored last.
	 */
	static SQLiteDatabase db;
	/**
	 * Table names are package-private constants, so callers in this package can pass them to
	 * deleteFunction or updateFunction; each one names exactly one CREATE TABLE in onCreate.
	 */
	static final String TABLE_NAME2 = "activity_master";
	/**
	 * The crop table's columns are named corp_id, corp_code and corp_name, and insertcorp_master
	 * writes those exact names.
	 */
	static final String TABLE_NAME3 = "crop_master";
	static final String TABLE_NAME4 = "delear_master";
	static final String TABLE_NAME5 = "district_val_master";
	static final String TABLE_NAME6 = "mis_scheme_master";
	static final String TABLE_NAME7 = "mis_system_master";
	static final String TABLE_NAME8 = "new_crm_master";
	static final String TABLE_NAME9 = "supplier_master";
	static final String TABLE_NAME10 = "taluka_master";
	static final String TABLE_NAME11 = "village_master";
	static final String TABLE_NAME12 = "user_master";
	static final String TABLE_NAME13 = "user_assign_details";
	static final String TABLE_NAME14 = "todays_farmer";
	int th, uth, td;
	/**
	 * Static and overwritten by every constructor call, so it holds the Context passed most
	 * recently, which is also the one handed to the helper.
	 */
	private static Context context;
	private static final String DATABASE_NAME = "BrinoRia.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose file carries a
	 * lower version; a device with no file yet gets onCreate only.
	 */
	private static final int DATABASE_VERSION = 4;
	private OpenHelper openHelper;

	/**
	 * The order matters: the helper is built first because Close calls openHelper.close(); Close
	 * then shuts any handle an earlier instance left in the static db before a new writable one is
	 * stored. The first getWritableDatabase call creates the file and runs onCreate or onUpgrade
	 * as needed, and it throws if the database cannot be opened.
	 */
	public LocalDB(Context Context) {
		context = Context;
		openHelper = new OpenHelper(context);
		this.Close();
		db = openHelper.getWritableDatabase();
	}

	/**
	 * Closes the current handle and opens a fresh writable one, returning this so the call can be
	 * chained with a query or insert.
	 */
	public LocalDB Open() {
		this.Close();
		db = openHelper.getWritableDatabase();
		return this;
	}

	/**
	 * openHelper.close() closes the database the helper caches, and db.close() then closes the
	 * static handle, which is normally that same object. The db field keeps its reference, so a
	 * query or insert after Close fails on a closed database until Open is called again.
	 */
	public void Close() {
		openHelper.close();
		if (db != null)
			db.close();
	}

	/**
	 * Holds the whole schema; it passes the file name and version constants above and no cursor
	 * factory to SQLiteOpenHelper.
	 */
	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet. Every table has LUID INTEGER
			// PRIMARY KEY, which in SQLite aliases the rowid, so an insert that omits LUID gets
			// the next free id and db.insert returns it. All other columns are NOT NULL with a
			// default, so a column left out of an insert takes '' (or '0' for my_dist and 'false'
			// for remember).
			db.execSQL("CREATE TABLE " + TABLE_NAME2 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[activity_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[activity_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[activity_name] [varchar] NOT NULL   DEFAULT (''))");
			db.execSQL("CREATE TABLE " + TABLE_NAME3 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[corp_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[corp_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[corp_name] [varchar] NOT NULL   DEFAULT (''))");
			db.execSQL("CREATE TABLE " + TABLE_NAME4 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[dealer_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[dealer_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[dealer_name] [varchar] NOT NULL   DEFAULT (''))");
			db.execSQL("CREATE TABLE " + TABLE_NAME5 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[district_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[district_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[district_name] [varchar] NOT NULL   DEFAULT (''))");
			db.execSQL("CREATE TABLE " + TABLE_NAME6 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[mis_scheme_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mis_scheme_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mis_scheme_name] [varchar] NOT NULL   DEFAULT (''))");
			db.execSQL("CREATE TABLE " + TABLE_NAME7 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[mis_system_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mis_system_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mis_system_name] [varchar] NOT NULL   DEFAULT (''))");
			// One row per farmer case, keyed locally by LUID and also carrying crm_id, which most
			// update methods below match on. IsNew and IsUpdated are text flags that update_crm_id
			// and update_crm_id_update reset to "false".
			db.execSQL("CREATE TABLE " + TABLE_NAME8 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[crm_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[activity_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[ggrc_reg_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[farmer_name] [varchar] NOT NULL   DEFAULT (''), "
					+ "[district_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[taluka_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[village_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mobile_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[existing_mis] [varchar] NOT NULL   DEFAULT (''), "
					+ "[proposed_mis] [varchar] NOT NULL   DEFAULT (''), "
					+ "[survey_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[trial_run_date] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mis_system] [varchar] NOT NULL   DEFAULT (''), "
					+ "[supplier_name] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mis_scheme] [varchar] NOT NULL   DEFAULT (''), "
					+ "[crop_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[delear_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[willing_to_apply] [varchar] NOT NULL   DEFAULT (''), "
					+ "[proposed_time] [varchar] NOT NULL   DEFAULT (''), "
					+ "[remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[added_by] [varchar] NOT NULL   DEFAULT (''), "
					+ "[insert_date] [varchar] NOT NULL   DEFAULT (''), "
					+ "[proposed_date] [varchar] NOT NULL   DEFAULT (''), "
					+ "[crm_status] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_survey] [varchar] NOT NULL   DEFAULT (''), "
					+ "[survey_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_design] [varchar] NOT NULL   DEFAULT (''), "
					+ "[design_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[mis_sub_system] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_checkandforward] [varchar] NOT NULL   DEFAULT (''), "
					+ "[checkandforward_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_inward] [varchar] NOT NULL   DEFAULT (''), "
					+ "[inward_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[technical_check] [varchar] NOT NULL   DEFAULT (''), "
					+ "[technical_pass] [varchar] NOT NULL   DEFAULT (''), "
					+ "[technical_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_doc_check] [varchar] NOT NULL   DEFAULT (''), "
					+ "[doc_checked] [varchar] NOT NULL   DEFAULT (''), "
					+ "[document_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[ggrc_submission] [varchar] NOT NULL   DEFAULT (''), "
					+ "[ggrc_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[work_order_issue] [varchar] NOT NULL   DEFAULT (''), "
					+ "[work_order_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[tpa_fpa] [varchar] NOT NULL   DEFAULT (''), "
					+ "[tpa_fpa_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[pvc_fitting_status] [varchar] NOT NULL   DEFAULT (''), "
					+ "[sales_order] [varchar] NOT NULL   DEFAULT (''), "
					+ "[trial_run] [varchar] NOT NULL   DEFAULT (''), "
					+ "[trial_run_submission] [varchar] NOT NULL   DEFAULT (''), "
					+ "[trial_run_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[final_payment] [varchar] NOT NULL   DEFAULT (''), "
					+ "[final_payment_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_service] [varchar] NOT NULL   DEFAULT (''), "
					+ "[agronomy_sevice_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[agronomy_sevice_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[technical_service_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[technical_service_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_contacted] [varchar] NOT NULL   DEFAULT (''), "
					+ "[contacted_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_quotation] [varchar] NOT NULL   DEFAULT (''), "
					+ "[quotation_remarks] [varchar] NOT NULL   DEFAULT (''), "
					+ "[is_documentation] [varchar] NOT NULL   DEFAULT (''), "
					+ "[doc_submitted] [varchar] NOT NULL   DEFAULT (''), "
					+ "[feedback_from_farmer] [varchar] NOT NULL   DEFAULT (''), "
					+ "[expansion_plan] [varchar] NOT NULL   DEFAULT (''), "
					+ "[suggestions_from_farmer] [varchar] NOT NULL   DEFAULT (''), "
					+ "[referral_farmer] [varchar] NOT NULL   DEFAULT (''), "
					+ "[success_story] [varchar] NOT NULL   DEFAULT (''), "
					+ "[IsNew] [varchar] NOT NULL DEFAULT (''), "
					+ "[IsUpdated] [varchar] NOT NULL DEFAULT ('')" + ")");
			db.execSQL("CREATE TABLE " + TABLE_NAME9 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[supplier_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[supplier_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[supplier_name] [varchar] NOT NULL   DEFAULT (''))");
			db.execSQL("CREATE TABLE " + TABLE_NAME10 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[taluka_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[taluka_name] [varchar] NOT NULL   DEFAULT (''), "
					+ "[district_no] [varchar] NOT NULL   DEFAULT (''))");
			db.execSQL("CREATE TABLE " + TABLE_NAME11 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[village_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[village_name] [varchar] NOT NULL   DEFAULT (''), "
					+ "[taluka_no] [varchar] NOT NULL   DEFAULT (''))");
			// user_master's remember column defaults to 'false', and updateuser_master writes one
			// value into it across every row at once.
			db.execSQL("CREATE TABLE " + TABLE_NAME12 + " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[user_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[user_name] [varchar] NOT NULL   DEFAULT (''), "
					+ "[user_password] [varchar] NOT NULL   DEFAULT (''), "
					+ "[user_code] [varchar] NOT NULL   DEFAULT (''), "
					+ "[user_email] [varchar] NOT NULL   DEFAULT (''), "
					+ "[user_mobile] [varchar] NOT NULL   DEFAULT (''), "
					+ "[user_role] [varchar] NOT NULL   DEFAULT (''), "
					+ "[p_sadmin] [varchar] NOT NULL   DEFAULT (''), "
					+ "[p_amanager] [varchar] NOT NULL   DEFAULT (''), "
					+ "[p_manager] [varchar] NOT NULL   DEFAULT (''), "
					+ "[p_assistant] [varchar] NOT NULL   DEFAULT (''), "
					+ "[my_dist] [varchar] NOT NULL   DEFAULT ('0'), "
					+ "[remember] [varchar] NOT NULL DEFAULT ('false'))");
			// Assignment rows link a user_id to district, taluka, village and activity numbers;
			// remember here has the same definition as in user_master.
			db.execSQL("CREATE TABLE "
					+ TABLE_NAME13
					+ " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[user_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[dist_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[tal_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[vlg_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[activity_no] [varchar] NOT NULL DEFAULT (''), "
					+ "[last_update] [varchar] NOT NULL DEFAULT (''), "
					+ "[remember] [varchar] NOT NULL DEFAULT ('false'))");
			// The IsInserted and IsUpdated columns here are text flags that updateTodaysFarmers
			// and updateTodaysFarmers_id both set to "false".
			db.execSQL("CREATE TABLE "
					+ TABLE_NAME14
					+ " "
					+ "([LUID] [INTEGER] NOT NULL PRIMARY KEY, "
					+ "[sr_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[emp_id] [varchar] NOT NULL   DEFAULT (''), "
					+ "[total_count] [varchar] NOT NULL   DEFAULT (''), "
					+ "[date] [varchar] NOT NULL   DEFAULT (''), "
					+ "[IsInserted] [varchar] NOT NULL   DEFAULT (''), "
					+ "[IsUpdated] [varchar] NOT NULL   DEFAULT (''), "
					+ "[district_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[taluka_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[village_no] [varchar] NOT NULL   DEFAULT (''), "
					+ "[activity_id] [varchar] NOT NULL   DEFAULT (''))");


		}

		/**
		 * Runs instead of onCreate when the stored file has a lower version than DATABASE_VERSION.
		 * It adds remember to user_master and user_assign_details with the same definition
		 * onCreate uses, so an upgraded database ends up with the same columns as a freshly
		 * created one.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//adding the 'remember' column to user_master table
			db.execSQL("ALTER TABLE "+TABLE_NAME12+" ADD COLUMN [remember] [varchar] NOT NULL DEFAULT ('false')");
			//adding the 'remember' column to user_assign_details table
			db.execSQL("ALTER TABLE "+TABLE_NAME13+" ADD COLUMN [remember] [varchar] NOT NULL DEFAULT ('false')");

		}


	}

	/**
	 * The simple master inserts all follow this pattern: values keyed by column name, and insert
	 * returns the new LUID, or -1 if SQLite rejects the row, for example when a null argument
	 * meets a NOT NULL column. Nothing checks for an existing row, so inserting the same
	 * activity_id twice stores two rows with different LUIDs.
	 */
	public long insertactivity_master(String activity_id, String activity_code,
			String activity_name) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("activity_id", activity_id);
		initialValues.put("activity_code", activity_code);
		initialValues.put("activity_name", activity_name);

		return db.insert(TABLE_NAME2, null, initialValues);

	}

	// Insert Function
	public long insertcorp_master(String corp_id, String corp_code,
			String corp_name) {
		// Writes to crop_master using the corp_* column names that onCreate defines for that
		// table.
		ContentValues initialValues = new ContentValues();
		initialValues.put("corp_id", corp_id);
		initialValues.put("corp_code", corp_code);
		initialValues.put("corp_name", corp_name);

		return db.insert(TABLE_NAME3, null, initialValues);

	}

	public long insertdealer_master(String dealer_id, String dealer_code,
			String dealer_name) {
		// Targets the table named by TABLE_NAME4 ("delear_master"), whose columns are spelled
		// dealer_*.
		ContentValues initialValues = new ContentValues();
		initialValues.put("dealer_id", dealer_id);
		initialValues.put("dealer_code", dealer_code);
		initialValues.put("dealer_name", dealer_name);

		return db.insert(TABLE_NAME4, null, initialValues);

	}

	public long insertdistrict_master(String district_id, String district_code,
			String district_name) {
		// Targets district_val_master; like the other masters it returns -1 instead of throwing
		// when the row is rejected.
		ContentValues initialValues = new ContentValues();
		initialValues.put("district_id", district_id);
		initialValues.put("district_code", district_code);
		initialValues.put("district_name", district_name);

		return db.insert(TABLE_NAME5, null, initialValues);

	}

	public long insertmis_scheme_master(String mis_scheme_id,
			String mis_scheme_code, String mis_scheme_name) {
		// Same three-column pattern for the scheme table; repeated calls with the same id add
		// duplicate rows.
		ContentValues initialValues = new ContentValues();
		initialValues.put("mis_scheme_id", mis_scheme_id);
		initialValues.put("mis_scheme_code", mis_scheme_code);
		initialValues.put("mis_scheme_name", mis_scheme_name);

		return db.insert(TABLE_NAME6, null, initialValues);

	}

	public long insertmis_system_master(String mis_system_id,
			String mis_system_code, String mis_system_name) {
		// Same three-column pattern for the system table.
		ContentValues initialValues = new ContentValues();
		initialValues.put("mis_system_id", mis_system_id);
		initialValues.put("mis_system_code", mis_system_code);
		initialValues.put("mis_system_name", mis_system_name);

		return db.insert(TABLE_NAME7, null, initialValues);

	}

	public long insertnew_crm_master(String crm_id, String activity_id,
			String ggrc_reg_no, String farmer_name, String district_no,
			String taluka_no, String village_no, String mobile_no,
			String existing_mis, String proposed_mis, String survey_no,
			String trial_run_date, String mis_system, String supplier_name,
			String mis_scheme, String crop_id, String delear_id,
			String willing_to_apply, String proposed_time, String remarks,
			String added_by, String insert_date, String proposed_date,
			String crm_status, String is_survey, String survey_remarks,
			String is_design, String design_remarks, String mis_sub_system,
			String is_checkandforward, String checkandforward_remarks,
			String is_inward, String inward_remarks, String technical_check,
			String technical_pass, String technical_remarks,
			String is_doc_check, String doc_checked, String document_remarks,
			String ggrc_submission, String ggrc_remarks,
			String work_order_issue, String work_order_remarks, String tpa_fpa,
			String tpa_fpa_remarks, String pvc_fitting_status,
			String sales_order, String trial_run, String trial_run_submission,
			String trial_run_remarks, String final_payment,
			String final_payment_remarks, String is_service,
			String agronomy_sevice_no, String agronomy_sevice_remarks,
			String technical_service_no, String technical_service_remarks,
			String is_contacted, String contacted_remarks, String is_quotation,
			String quotation_remarks, String is_documentation,
			String doc_submitted, String feedback_from_farmer,
			String expansion_plan, String suggestions_from_farmer,
			String referral_farmer, String success_story) {
		// Fills every case column except LUID, IsNew and IsUpdated, so on rows added here both
		// flags start as '' rather than "false". Returns the new LUID, or -1 if any argument is
		// null, because every column is NOT NULL.
		ContentValues initialValues = new ContentValues();
		initialValues.put("crm_id", crm_id);
		initialValues.put("activity_id", activity_id);
		initialValues.put("ggrc_reg_no", ggrc_reg_no);
		initialValues.put("farmer_name", farmer_name);
		initialValues.put("district_no", district_no);
		initialValues.put("taluka_no", taluka_no);
		initialValues.put("village_no", village_no);
		initialValues.put("mobile_no", mobile_no);
		initialValues.put("existing_mis", existing_mis);
		initialValues.put("proposed_mis", proposed_mis);
		initialValues.put("survey_no", survey_no);
		initialValues.put("trial_run_date", trial_run_date);
		initialValues.put("mis_system", mis_system);
		initialValues.put("supplier_name", supplier_name);
		initialValues.put("mis_scheme", mis_scheme);
		initialValues.put("crop_id", crop_id);
		initialValues.put("delear_id", delear_id);
		initialValues.put("willing_to_apply", willing_to_apply);
		initialValues.put("proposed_time", proposed_time);
		initialValues.put("remarks", remarks);
		initialValues.put("added_by", added_by);
		initialValues.put("insert_date", insert_date);
		initialValues.put("proposed_date", proposed_date);
		initialValues.put("crm_status", crm_status);
		initialValues.put("is_survey", is_survey);
		initialValues.put("survey_remarks", survey_remarks);
		initialValues.put("is_design", is_design);
		initialValues.put("design_remarks", design_remarks);
		initialValues.put("mis_sub_system", mis_sub_system);
		initialValues.put("is_checkandforward", is_checkandforward);
		initialValues.put("checkandforward_remarks", checkandforward_remarks);
		initialValues.put("is_inward", is_inward);
		initialValues.put("inward_remarks", inward_remarks);
		initialValues.put("technical_check", technical_check);
		initialValues.put("technical_pass", technical_pass);
		initialValues.put("technical_remarks", technical_remarks);
		initialValues.put("is_doc_check", is_doc_check);
		initialValues.put("doc_checked", doc_checked);
		initialValues.put("document_remarks", document_remarks);
		initialValues.put("ggrc_submission", ggrc_submission);
		initialValues.put("ggrc_remarks", ggrc_remarks);
		initialValues.put("work_order_issue", work_order_issue);
		initialValues.put("work_order_remarks", work_order_remarks);
		initialValues.put("tpa_fpa", tpa_fpa);
		initialValues.put("tpa_fpa_remarks", tpa_fpa_remarks);
		initialValues.put("pvc_fitting_status", pvc_fitting_status);
		initialValues.put("sales_order", sales_order);
		initialValues.put("trial_run", trial_run);
		initialValues.put("trial_run_submission", trial_run_submission);
		initialValues.put("trial_run_remarks", trial_run_remarks);
		initialValues.put("final_payment", final_payment);
		initialValues.put("final_payment_remarks", final_payment_remarks);
		initialValues.put("is_service", is_service);
		initialValues.put("agronomy_sevice_no", agronomy_sevice_no);
		initialValues.put("agronomy_sevice_remarks", agronomy_sevice_remarks);
		initialValues.put("technical_service_no", technical_service_no);
		initialValues.put("technical_service_remarks",
				technical_service_remarks);
		initialValues.put("is_contacted", is_contacted);
		initialValues.put("contacted_remarks", contacted_remarks);
		initialValues.put("is_quotation", is_quotation);
		initialValues.put("quotation_remarks", quotation_remarks);
		initialValues.put("is_documentation", is_documentation);
		initialValues.put("doc_submitted", doc_submitted);
		initialValues.put("feedback_from_farmer", feedback_from_farmer);
		initialValues.put("expansion_plan", expansion_plan);
		initialValues.put("suggestions_from_farmer", suggestions_from_farmer);
		initialValues.put("referral_farmer", referral_farmer);
		initialValues.put("success_story", success_story);

		return db.insert(TABLE_NAME8, null, initialValues);

	}

	public long insertnew_crm_master1(String crm_id, String activity_id,
			String ggrc_reg_no, String farmer_name, String district_no,
			String taluka_no, String village_no, String mobile_no,
			String existing_mis, String proposed_mis, String survey_no,
			String trial_run_date, String mis_system, String supplier_name,
			String mis_scheme, String crop_id, String delear_id,
			String willing_to_apply, String proposed_time, String remarks,
			String added_by, String insert_date, String proposed_date,
			String is_contacted, String contacted_remarks, String IsNew,
			String IsUpdated) {
		// Writes the first 23 case fields, the two contact fields and both flags; every later
		// status column (survey, design, document, payment, service and the rest) takes its ''
		// default. The returned LUID is the key update_crm_id matches on when a crm_id is attached
		// to this row.
		ContentValues initialValues = new ContentValues();
		initialValues.put("crm_id", crm_id);
		initialValues.put("activity_id", activity_id);
		initialValues.put("ggrc_reg_no", ggrc_reg_no);
		initialValues.put("farmer_name", farmer_name);
		initialValues.put("district_no", district_no);
		initialValues.put("taluka_no", taluka_no);
		initialValues.put("village_no", village_no);
		initialValues.put("mobile_no", mobile_no);
		initialValues.put("existing_mis", existing_mis);
		initialValues.put("proposed_mis", proposed_mis);
		initialValues.put("survey_no", survey_no);
		initialValues.put("trial_run_date", trial_run_date);
		initialValues.put("mis_system", mis_system);
		initialValues.put("supplier_name", supplier_name);
		initialValues.put("mis_scheme", mis_scheme);
		initialValues.put("crop_id", crop_id);
		initialValues.put("delear_id", delear_id);
		initialValues.put("willing_to_apply", willing_to_apply);
		initialValues.put("proposed_time", proposed_time);
		initialValues.put("remarks", remarks);
		initialValues.put("added_by", added_by);
		initialValues.put("insert_date", insert_date);
		initialValues.put("proposed_date", proposed_date);
		initialValues.put("is_contacted", is_contacted);
		initialValues.put("contacted_remarks", contacted_remarks);
		initialValues.put("IsNew", IsNew);
		initialValues.put("IsUpdated", IsUpdated);

		return db.insert(TABLE_NAME8, null, initialValues);

	}

	public boolean insertnew_crm_updateFunction(String crm_id,
			String farmer_name, String mobile_no, String existing_mis,
			String proposed_mis, String survey_no, String trial_run_date,
			String mis_system, String supplier_name, String mis_scheme,
			String crop_id, String delear_id, String willing_to_apply,
			String proposed_time, String remarks, String added_by,
			String insert_date, String proposed_date, String is_contacted,
			String contacted_remarks, String IsNew, String IsUpdated) {

		// Despite its name this runs an UPDATE: it overwrites 21 columns on every row whose crm_id
		// equals the argument, leaving crm_id, activity, registration and location columns
		// untouched.
		ContentValues initialValues = new ContentValues();
		initialValues.put("farmer_name", farmer_name);
		initialValues.put("mobile_no", mobile_no);
		initialValues.put("existing_mis", existing_mis);
		initialValues.put("proposed_mis", proposed_mis);
		initialValues.put("survey_no", survey_no);
		initialValues.put("trial_run_date", trial_run_date);

		initialValues.put("mis_system", mis_system);
		initialValues.put("supplier_name", supplier_name);
		initialValues.put("mis_scheme", mis_scheme);
		initialValues.put("crop_id", crop_id);
		initialValues.put("delear_id", delear_id);
		initialValues.put("willing_to_apply", willing_to_apply);
		initialValues.put("proposed_time", proposed_time);

		initialValues.put("remarks", remarks);
		initialValues.put("added_by", added_by);
		initialValues.put("insert_date", insert_date);
		initialValues.put("proposed_date", proposed_date);
		initialValues.put("is_contacted", is_contacted);
		initialValues.put("contacted_remarks", contacted_remarks);

		initialValues.put("IsNew", IsNew);
		initialValues.put("IsUpdated", IsUpdated);

		// crm_id is appended unquoted, so its text becomes part of the SQL expression; "57" gives
		// the condition crm_id=57. The result is true when at least one row changed, and a null
		// value in a NOT NULL column makes update throw rather than return false.
		return db.update(TABLE_NAME8, initialValues, "crm_id=" + crm_id, null) > 0;
	}


	public boolean insertnew_crm_updateFunction_emp(String crm_id,String willing_to_apply,
													String proposed_time, String added_by,
													String insert_date, String proposed_date,String IsNew, String IsUpdated) {

		// Touches only the willingness, proposed time and date fields, added_by, insert_date and
		// both flags; all other columns of the matching rows keep their values.
		ContentValues initialValues = new ContentValues();
		initialValues.put("willing_to_apply", willing_to_apply);
		initialValues.put("proposed_time", proposed_time);
		initialValues.put("added_by", added_by);
		initialValues.put("insert_date", insert_date);
		initialValues.put("proposed_date", proposed_date);
		initialValues.put("IsNew", IsNew);
		initialValues.put("IsUpdated", IsUpdated);

		return db.update(TABLE_NAME8, initialValues, "crm_id=" + crm_id, null) > 0;
	}
	public boolean insertnew_crm_updateFunction_emp_status(String crm_id,String is_survey,String survey_remarks
			,String is_design,
													String design_remarks,String IsNew, String IsUpdated) {

		// Updates just the survey and design status pair plus both flags on rows matching crm_id,
		// which is again appended to the where text without quotes.
		ContentValues initialValues = new ContentValues();
		initialValues.put("is_survey", is_survey);
		initialValues.put("survey_remarks", survey_remarks);
		initialValues.put("is_design", is_design);
		initialValues.put("design_remarks", design_remarks);
		initialValues.put("IsNew", IsNew);
		initialValues.put("IsUpdated", IsUpdated);

		return db.update(TABLE_NAME8, initialValues, "crm_id=" + crm_id, null) > 0;
	}

	public long insertnew_crm_masterUpdate(String crm_id,
			String farmer_name, String mobile_no, String existing_mis,
			String proposed_mis, String survey_no, String trial_run_date,
			String mis_system, String supplier_name, String mis_scheme,
			String crop_id, String delear_id, String willing_to_apply,
			String proposed_time, String remarks, String added_by,
			String insert_date, String proposed_date, String is_contacted,
			String contacted_remarks, String IsNew, String IsUpdated) {
		// Despite its name this inserts a new row with crm_id and the same 21 fields as
		// insertnew_crm_updateFunction, so an existing row with that crm_id stays and both rows
		// remain. Activity, registration and location columns, not supplied here, take their ''
		// default.
		ContentValues initialValues = new ContentValues();
		initialValues.put("crm_id", crm_id);

		initialValues.put("farmer_name", farmer_name);
		initialValues.put("mobile_no", mobile_no);
		initialValues.put("existing_mis", existing_mis);
		initialValues.put("proposed_mis", proposed_mis);
		initialValues.put("survey_no", survey_no);
		initialValues.put("trial_run_date", trial_run_date);
		initialValues.put("mis_system", mis_system);
		initialValues.put("supplier_name", supplier_name);
		initialValues.put("mis_scheme", mis_scheme);
		initialValues.put("crop_id", crop_id);
		initialValues.put("delear_id", delear_id);
		initialValues.put("willing_to_apply", willing_to_apply);
		initialValues.put("proposed_time", proposed_time);
		initialValues.put("remarks", remarks);
		initialValues.put("added_by", added_by);
		initialValues.put("insert_date", insert_date);
		initialValues.put("proposed_date", proposed_date);

		initialValues.put("is_contacted", is_contacted);
		initialValues.put("contacted_remarks", contacted_remarks);

		initialValues.put("IsNew", IsNew);
		initialValues.put("IsUpdated", IsUpdated);

		return db.insert(TABLE_NAME8, null, initialValues);

	}

	public long insertsupplier_master(String supplier_id, String supplier_code,
			String supplier_name) {
		// Same three-column master pattern for suppliers, returning the new LUID or -1.
		ContentValues initialValues = new ContentValues();
		initialValues.put("supplier_id", supplier_id);
		initialValues.put("supplier_code", supplier_code);
		initialValues.put("supplier_name", supplier_name);

		return db.insert(TABLE_NAME9, null, initialValues);

	}

	public long inserttaluka_master(String taluka_no, String taluka_name,
			String district_no) {
		// Each taluka row carries the district_no it belongs to, stored exactly as passed.
		ContentValues initialValues = new ContentValues();
		initialValues.put("taluka_no", taluka_no);
		initialValues.put("taluka_name", taluka_name);
		initialValues.put("district_no", district_no);

		return db.insert(TABLE_NAME10, null, initialValues);

	}

	public long insertvillage_master(String village_no, String village_name,
			String taluka_no) {
		// Each village row carries its parent taluka_no, stored exactly as passed.
		ContentValues initialValues = new ContentValues();
		initialValues.put("village_no", village_no);
		initialValues.put("village_name", village_name);
		initialValues.put("taluka_no", taluka_no);

		return db.insert(TABLE_NAME11, null, initialValues);

	}

	public long insertuser_master(String user_id, String user_name,
			String user_password, String user_code, String user_email,
			String user_mobile, String user_role, String p_sadmin,
			String p_amanager, String p_manager, String p_assistant,
			String my_dist,String remember) {
		// Supplies every user_master column including remember, so none fall back to defaults;
		// returns the new LUID or -1.
		ContentValues initialValues = new ContentValues();
		initialValues.put("user_id", user_id);
		initialValues.put("user_name", user_name);
		initialValues.put("user_password", user_password);
		initialValues.put("user_code", user_code);
		initialValues.put("user_email", user_email);
		initialValues.put("user_mobile", user_mobile);
		initialValues.put("user_role", user_role);
		initialValues.put("p_sadmin", p_sadmin);
		initialValues.put("p_amanager", p_amanager);
		initialValues.put("p_manager", p_manager);
		initialValues.put("p_assistant", p_assistant);
		initialValues.put("my_dist", my_dist);
		initialValues.put("remember", remember);

		return db.insert(TABLE_NAME12, null, initialValues);

	}

	public long insertuser_assign_details(String user_id, String dist_no,
			String tal_no, String vlg_no, String last_update,
			String activity_no,String remember) {
		// The signature takes last_update before activity_no, which is the reverse of the table's
		// column order; values are matched by name here, so the table order does not matter.
		ContentValues initialValues = new ContentValues();
		initialValues.put("user_id", user_id);
		initialValues.put("dist_no", dist_no);
		initialValues.put("tal_no", tal_no);
		initialValues.put("vlg_no", vlg_no);
		initialValues.put("last_update", last_update);
		initialValues.put("activity_no", activity_no);
		initialValues.put("remember", remember);

		return db.insert(TABLE_NAME13, null, initialValues);

	}

	public long inserttodays_farmer(String sr_no, String emp_id,
			String total_count, String date, String IsInserted,
			String IsUpdated, String district_no, String taluka_no,
			String village_no, String activity_id) {
		// Adds one todays_farmer row; counts, dates and flags are all stored as text, exactly as
		// passed.
		ContentValues initialValues = new ContentValues();
		initialValues.put("sr_no", sr_no);
		initialValues.put("emp_id", emp_id);
		initialValues.put("total_count", total_count);
		initialValues.put("date", date);
		initialValues.put("IsInserted", IsInserted);
		initialValues.put("IsUpdated", IsUpdated);
		initialValues.put("district_no", district_no);
		initialValues.put("taluka_no", taluka_no);
		initialValues.put("village_no", village_no);
		initialValues.put("activity_id", activity_id);

		return db.insert(TABLE_NAME14, null, initialValues);

	}

	/**
	 * Runs the caller's SQL unchanged and flattens the result: each row contributes its first
	 * NoOfFields columns in order, so 2 rows with NoOfFields 3 give [r1c0, r1c1, r1c2, r2c0, r2c1,
	 * r2c2]. A caller rebuilds rows by stepping through the list NoOfFields at a time. No rows
	 * yields an empty list, and a NULL cell becomes a null entry.
	 */
	public List<String> selectFunction(String query, int NoOfFields) {
		@SuppressWarnings("resource")
		List<String> list = new ArrayList<String>();
		Cursor c = db.rawQuery(query, null);
		try {
			// moveToFirst returns false on an empty result, which skips the loop entirely.
			if (c.moveToFirst()) {
				do {
					for (int i = 0; i < NoOfFields; i++)
						list.add(c.getString(i));
				} while (c.moveToNext());
			}
			c.close();
			c.deactivate();
			if ((c != null) && !c.isClosed()) {
				c.close();
			}
		} finally {
			// The finally block closes the cursor when reading throws part-way; on the normal path
			// the cursor was already closed above.
			c.close();
		}
		return list;
	}

	/**
	 * Reads only column 0 and overwrites the result on every row, so the last row wins: rows "a",
	 * "b", "c" return "c". With no rows it returns the empty string it started with.
	 */
	public String selectFunctionReturnString(String query, int NoOfFields) {
		@SuppressWarnings("resource")
		String list = new String();
		Cursor c = db.rawQuery(query, null);
		try {
			if (c.moveToFirst()) {
				do {
					list = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			c.deactivate();
			if ((c != null) && !c.isClosed()) {
				c.close();
			}
		} finally {
			// As in selectFunction, this close covers the case where reading throws before the
			// earlier close runs.
			c.close();
		}
		return list;
	}

	public void deleteFunction(String tbl_Name) {
		// A null where clause removes every row of the named table but keeps the table. Because
		// LUID has no AUTOINCREMENT, rows inserted into the emptied table start again at LUID 1.
		// The name is placed straight into the statement, so it must be an existing table, such as
		// one of the constants above.
		db.delete(tbl_Name, null, null);
	}

	public void deleteFunctionTodaysFarmer(String LUID) {
		// Removes the single todays_farmer row with this LUID, which is appended to the where text
		// unquoted.
		db.delete(TABLE_NAME14, "LUID = " + LUID, null);
	}


	// Update Function
	public boolean updateTodaysFarmers(String FarmerLUID) {
		// Resets both flags to "false" on the row with this LUID. The id is quoted here, and
		// SQLite converts the quoted digits to a number when comparing against the integer LUID,
		// so '12' matches LUID 12. Returns true only when that row exists.
		ContentValues args = new ContentValues();
		args.put("IsInserted", "false");
		args.put("IsUpdated", "false");
		return db.update(TABLE_NAME14, args, "LUID = '" + FarmerLUID + "'",
				null) > 0;
	}

	public boolean updateTodaysFarmers_id(String LUID, String farmerID) {
		// Works like updateTodaysFarmers and also stores farmerID in sr_no on the same row in the
		// same statement.
		ContentValues args = new ContentValues();
		args.put("sr_no", farmerID);
		args.put("IsInserted", "false");
		args.put("IsUpdated", "false");
		return db.update(TABLE_NAME14, args, "LUID = '" + LUID + "'", null) > 0;
	}


	// Update Function
	public boolean updateuser_master(String remember) {
		// With no where clause the value is written to every user_master row; the result is true
		// whenever the table holds at least one row.
		ContentValues args = new ContentValues();
		args.put("remember", remember);

		return db.update(TABLE_NAME12, args, null, null) > 0;
	}
	
	public boolean update_crm_id(String LUID, String crm_id) {
		// Stores crm_id on the case row found by LUID and clears both flags in one statement; here
		// LUID is appended without quotes.
		ContentValues args = new ContentValues();
		args.put("crm_id", crm_id);
		args.put("IsNew", "false");
		args.put("IsUpdated", "false");
		return db.update(TABLE_NAME8, args, "LUID=" +LUID, null) > 0;
	}

	public boolean update_crm_id_update(String crm_id) {
		// Clears both flags on every row with this crm_id without changing any other column.
		ContentValues args = new ContentValues();

		args.put("IsNew", "false");
		args.put("IsUpdated", "false");
		return db.update(TABLE_NAME8, args, "crm_id=" + crm_id, null) > 0;
	}

	// Update Function
	public boolean updateFunction(List<String> UpdateValues,
			String WhereCondition, String TableName) {
		// UpdateValues holds alternating column names and values
		ContentValues args = new ContentValues();
		// Steps by two through the list, so it must have an even size: an odd size makes get(i +
		// 1) throw IndexOutOfBoundsException. For example ["crm_status", "2", "remarks", "done"]
		// sets crm_status to '2' and remarks to 'done'. An empty list leaves args empty, and
		// SQLiteDatabase.update rejects empty values with IllegalArgumentException.
		for (int i = 0; i < UpdateValues.size(); i = i + 2) {
			args.put(UpdateValues.get(i), UpdateValues.get(i + 1));
		}
		// WhereCondition is used as raw SQL with no bind arguments, and null updates every row of
		// TableName; returns true when at least one row changed.
		return db.update(TableName, args, WhereCondition, null) > 0;
	}


}
