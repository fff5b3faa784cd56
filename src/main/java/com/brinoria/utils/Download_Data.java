/*
 * Synchronises a local Android database with a remote CRM web service that receives raw SQL text
 * in a form-POSTed qry field: isType 1 goes with SELECTs whose rows come back as a JSON array, 2
 * with INSERTs and UPDATEs, and 3 with a credential check. download_user_data and sync_data each
 * first read the user's server row into the shared statics user_id, my_dist and dealer_id, then
 * push device rows flagged new or updated. download_user_data then clears and refills the local
 * CRM, today's-farmer and master tables. download_user_data, sync_data and check_Login reset the
 * static isDownloadScuuess to false on entry, so callers read it after the call returns and before
 * starting another.
 */
package com.brinoria.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.brinoria.NetafimHome;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

// download all the data
public class Download_Data {
	/**
	 * Assigned districts of the last user read by download_user_data or sync_data, with a server
	 * value of 0 stored as 1. It is static, so every instance sees the same value. It is pasted
	 * unquoted into IN (...) lists, so it must be a comma-separated list of numeric ids.
	 */
	public static String my_dist = "";
	/**
	 * Dealer id of the last user read; the user step stores 1 whenever the server sends 0 or an
	 * empty string. It selects the dealer code for new internal GGRC numbers and goes unquoted
	 * into the delear_id IN (...) filter of the CRM download.
	 */
	public static String dealer_id = "";
	/**
	 * Server user id from the last user lookup, or 0 when the lookup reported no user;
	 * download_user_data uses it unquoted as emp_id when fetching today's-farmer rows.
	 */
	public static String user_id = "";

	// will be called from class
	public static boolean isDownloadScuuess = false;
	// for connection to server
	String url = System.getProperty("crm.url", "http://crm-server.example/crm_webapp/webservices.php");
	// for progress dialog box during the download
	public ProgressDialog pd;

	/**
	 * Context handed to every LocalDB this class creates.
	 */
	Context mContext;
	/**
	 * Reassigned with a fresh LocalDB at the start of download_user_data and sync_data; the
	 * methods open and close it around each local call instead of holding it open.
	 */
	LocalDB localDB;

	/**
	 * Only stores the context; no database or network work happens until one of the public methods
	 * is called.
	 */
	public Download_Data(Context context) {
		mContext = context;
	}


	// doubles the quotes of each value, so that a name or remark stays inside its SQL string literal
	static List<String> sqlValues(List<String> values) {
		// Rewrites the given list in place and returns that same list, so the caller's list
		// already holds the escaped values; for example it's becomes it''s. Every element is read,
		// so a null element would throw.
		for (int i = 0; i < values.size(); i++)
			values.set(i, values.get(i).replace("'", "''"));
		return values;
	}

	// called when first login happen and data is dowload to application
	public void download_user_data(String my_dist_id, String user_email, String user_password) {
		// Reset first, so a failure or early return anywhere below leaves the flag false unless a
		// later step sets it true again.
		isDownloadScuuess = false;

		// This field instance serves only the user step; a second, local instance takes over for
		// the uploads further down.
		localDB = new LocalDB(mContext);

		JSONParser jsonParser = new JSONParser();
		// One parser and one parameter list serve every request in the method; a request sends
		// whatever pairs params holds at that moment, which is why most blocks clear it before
		// adding isType and qry.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONArray json;
		params.clear();

		// user master table download
		params.add(new BasicNameValuePair("isType", "1"));
		// The email is matched as a quoted literal with its single quotes doubled; only the four
		// columns read below are requested.
		params.add(new BasicNameValuePair("qry", "Select user_id, user_email, my_dist, dealer_id From user_master Where user_email='" + user_email.replace("'", "''") + "'"));
		// download data as JSON
		json = jsonParser.makeHttpRequest(url, "POST", params);

		// Any row at all clears the local user_master before it is refilled below; an empty reply
		// keeps the old local user row and marks failure, yet the method still goes on to the
		// uploads that follow.
		if(json.length()>0)
		{
			localDB.Open();
			// delete the whole table
			localDB.deleteFunction("user_master");
			localDB.Close();
			isDownloadScuuess = true;
		}
		else 
		{
			isDownloadScuuess = false;
		}

		// Normally one row; if several came back, each overwrites the statics and inserts its own
		// local user row, so the last row wins.
		for (int i = 0; i < json.length(); i++) {
			try 
			{
				JSONObject jsonObj = json.getJSONObject(i);
				user_id = jsonObj.getString("user_id");

				// user_id 0 means no user was found, an empty user_id means the response could not be read
				if(user_id.equalsIgnoreCase("0") || user_id.equalsIgnoreCase("")) 
				{
					user_id = "0";
					isDownloadScuuess = false;
					// exit the code
					return;
				}

				jsonObj = json.getJSONObject(i);
				// my_dist_id is the method parameter, overwritten here; later district, taluka and
				// village queries use this server value, or the caller's value when no user row
				// was read.
				my_dist_id = jsonObj.getString("my_dist");
				// Only the exact string 0 becomes 1; unlike dealer_id, an empty my_dist is kept as
				// it is.
				if(my_dist_id.equalsIgnoreCase("0")) 
					my_dist_id = "1";

				// Copied into the static only after the 0 to 1 mapping, so every later query that
				// reads my_dist sees the mapped value.
				my_dist = my_dist_id;

				jsonObj = json.getJSONObject(i);
				dealer_id = jsonObj.getString("dealer_id");
				// Both 0 and empty become 1 here, so after a successful user step dealer_id is
				// never empty.
				if(dealer_id.equalsIgnoreCase("0") 
						|| dealer_id.equalsIgnoreCase("")) 
					dealer_id = "1";

				localDB.Open();
				// The stored email and password are the caller's arguments, not values from the
				// server; the remember-me value comes from a static field of the imported
				// application class, and the empty strings fill the remaining columns.
				localDB.insertuser_master(user_id, user_email, user_password, "", my_dist, dealer_id, "", "", "", "", "", "", NetafimHome.rememberme_val);
				localDB.Close();

			} catch (Exception e) {

				// A bad row is only printed; the loop moves on and the statics keep whatever was
				// set before the failure.
				e.printStackTrace();
			}
		}
		params.clear();



		// for all the new values
		LocalDB localDB = new LocalDB(mContext);
		// From here localDB names the new local instance declared just above, which shadows the
		// field for the rest of the method. selectFunction returns a flat list of column values,
		// row after row, which every loop below walks with a stride equal to the column count
		// passed in, here 25.
		localDB.Open();
		// get all the new save values from client device
		List<String> dataList = sqlValues(localDB.selectFunction("Select crm_id, activity_id, ggrc_reg_no, farmer_name,  district_no, taluka_no, village_no,  mobile_no, existing_mis, proposed_mis,  survey_no, trial_run_date, mis_system,  supplier_name, mis_scheme, crop_id,  delear_id, willing_to_apply, proposed_time,  remarks, added_by, insert_date,  proposed_date, is_contacted,  contacted_remarks from new_crm_master where IsNew = 'true'", 25));
		localDB.Close();
		// if there is data to upload to server
		if(dataList.size() > 1)   {
			// loop and save each data one by one
			for(int i=0;i<dataList.size();i+=25) 
			{
				// generate new internal ggrc number:
				// [dealer code]-[financial year yy-yy]-[district code]-[running sr number]
				final Calendar c = Calendar.getInstance();
				// Calendar.MONTH counts from 0, so month is shifted to 1 to 12 just below before
				// the April test.
				int cyear = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);

				// Built up as the prefix of the new internal GGRC number: dealer code, financial
				// year and district code joined by dashes, ready for the running number.
				String financial_year_val = "";

				month = month + 1;

				// The dealer code is looked up in the local delear_master by the static dealer_id;
				// when no row matches, the prefix simply starts with the year part.
				localDB.Open();
				List<String> data = localDB.selectFunction(
						"SELECT dealer_code from delear_master where dealer_id='" + dealer_id + "'" ,1);
				if (data.size() > 0) {
					String temp = data.get(0);
					financial_year_val = financial_year_val + temp + "-";
				}
				data.clear();
				// financial year starts in April

				if( month > 03 )
				{
					// Month 4 or later: the year runs from this calendar year to the next. With a
					// year ending in 07 and month 5 the part is 07-08; only the last two digits of
					// each year are kept, leading zero included.
					financial_year_val = financial_year_val + Integer.toString(cyear).substring(Integer.toString(cyear).length() - 2, Integer.toString(cyear).length()) +"-";
					financial_year_val = financial_year_val + Integer.toString(cyear+1).substring(Integer.toString(cyear+1).length() - 2, Integer.toString(cyear+1).length());
				}
				else
				{
					// January to March belong to the year that began the previous April: with a
					// year ending in 07 and month 2 the part is 06-07.
					financial_year_val = financial_year_val + Integer.toString(cyear-1).substring(Integer.toString(cyear-1).length() - 2, Integer.toString(cyear-1).length()) +"-";
					financial_year_val = financial_year_val + Integer.toString(cyear).substring(Integer.toString(cyear).length() - 2, Integer.toString(cyear).length());
				}
				data.clear();
				// dist code value
				data = localDB.selectFunction(
						"SELECT district_code FROM district_val_master Where district_id = '" + dataList.get(i + 4) + "'", 1);
				// The district is entry i + 4 of the row, its district_no, matched against
				// district_id in the local district_val_master; with no match no dash or code is
				// added and the prefix ends with the year.
				if (data.size() > 0) {
					String temp = data.get(0);
					financial_year_val = financial_year_val + "-" + temp + "-";
				}
				data.clear();
				// The local database stays open across the lookups above and is closed before the
				// network request.
				localDB.Close();


				// check its max. value of running number from server side
				params.clear();
				params.add(new BasicNameValuePair("isType", "1"));
				// The server finds the highest number already issued under this prefix; the
				// trailing % makes the LIKE a prefix match.
				String query = "SELECT max(internal_ggrc_no) AS internal_ggrc_no FROM new_crm_master Where internal_ggrc_no LIKE '"
						+ financial_year_val + "%'";

				params.add(new BasicNameValuePair("qry", query));


				// Stays false when the max query returns no rows or every row fails to parse; then
				// this local row is not sent to the server in this pass.
				boolean need_to_insert = false;

				// download data as JSON
				json = jsonParser.makeHttpRequest(url, "POST", params);

				for (int j = 0; j < json.length(); j++) {
					try 
					{
						JSONObject jsonObj = json.getJSONObject(j);
						// check the internal ggrc number
						String temp = jsonObj.getString("internal_ggrc_no");
						// With no earlier number under this prefix the server's max is null, which
						// org.json hands back as the text null; the running number then starts at
						// 1.
						if (!temp.equalsIgnoreCase("null")) {

							// take the running number after the last '-' and increment it
							String temp1 = temp.substring(temp.lastIndexOf("-"),temp.length());
							// Everything after the last dash is the running number. For a server
							// max of AB-07-08-XY-41, temp1 is -41, temp2 becomes 42 and the new
							// number is the prefix plus 42. A value with no dash makes lastIndexOf
							// return -1 and substring throw, and a non-numeric tail makes parseInt
							// throw; the catch below absorbs both.
							int temp2 = Integer.parseInt(temp1.substring(1, temp1.length()));
							temp2++;

							// The incremented number is appended with no padding, so 9 is followed
							// by 10.
							financial_year_val = financial_year_val + Integer.toString(temp2);
							System.out.println( "INTERNAL GGRC NUMBER--->>" + financial_year_val);

							need_to_insert = true;
						} else {
							financial_year_val = financial_year_val + "1" ;
							System.out.println("INTERNAL GGRC NUMBER--->>" + financial_year_val);

							need_to_insert = true;
						}



					} catch (Exception e) {

						// A parse failure lands here and leaves need_to_insert as it was, so a row
						// whose number cannot be built is not inserted.
						e.printStackTrace();
					}
				}
				params.clear();
				
				// if there is some new save values, then only insert it on server
				if(need_to_insert) 
				{
					params.clear();
					// save the new values to server side
					params.add(new BasicNameValuePair("isType", "2"));						

					// Entries 1 to 24 of the local row go out in order; entry 0, the local crm_id,
					// is not sent. is_hide is sent as 0, and the computed prefix plus running
					// number fills internal_ggrc_no.
					params.add(new BasicNameValuePair("qry",
							"INSERT INTO new_crm_master "
									+ " (activity_id, ggrc_reg_no, farmer_name, "
									+ " district_no, taluka_no, village_no, "
									+ " mobile_no, existing_mis, proposed_mis, "
									+ " survey_no, trial_run_date, mis_system, "
									+ " supplier_name, mis_scheme, crop_id, "
									+ " delear_id, willing_to_apply, proposed_time, "
									+ " remarks, added_by, insert_date, "
									+ " proposed_date, is_contacted, "
									+ " contacted_remarks, internal_ggrc_no, is_hide) "
									+ "VALUES ('" 
									+ dataList.get(i + 1) + "', '" + dataList.get(i + 2) + "', '"
									+ dataList.get(i + 3) + "', '" + dataList.get(i + 4) + "', '"
									+ dataList.get(i + 5) + "', '" + dataList.get(i + 6) + "', '"
									+ dataList.get(i + 7) + "', '" + dataList.get(i + 8) + "', '"
									+ dataList.get(i + 9) + "', '" + dataList.get(i + 10) + "', '"
									+ dataList.get(i + 11) + "', '" + dataList.get(i + 12) + "', '"
									+ dataList.get(i + 13) + "', '" + dataList.get(i + 14) + "', '"
									+ dataList.get(i + 15) + "', '" + dataList.get(i + 16) + "', '"
									+ dataList.get(i + 17) + "', '" + dataList.get(i + 18) + "', '"
									+ dataList.get(i + 19) + "', '" + dataList.get(i + 20) + "', '"
									+ dataList.get(i + 21) + "', '" + dataList.get(i + 22) + "', '"
									+ dataList.get(i + 23) + "', '" + dataList.get(i + 24) + "', '"
									+ financial_year_val + "', '0') "));

					// execute the query
					json = jsonParser.makeHttpRequest(url, "POST", params);
				}
			}
		}
		
		params.clear();

		
		// here upload local crm updated values to server side
		// clear the data list
		dataList.clear();
		// This pass reads 29 columns for rows flagged IsUpdated, the 25 above plus the survey and
		// design fields, escaped the same way.
		localDB.Open();
		// get updated crm rows from local device
		dataList = sqlValues(localDB.selectFunction("Select crm_id, activity_id, ggrc_reg_no, farmer_name,  district_no, taluka_no, village_no,  mobile_no, existing_mis, proposed_mis,  survey_no, trial_run_date, mis_system,  supplier_name, mis_scheme, crop_id,  delear_id, willing_to_apply, proposed_time,  remarks, added_by, insert_date,  proposed_date, is_contacted,  contacted_remarks, is_survey, survey_remarks, is_design, design_remarks from new_crm_master where IsUpdated = 'true'", 29));
		localDB.Close();

		if (dataList.size() > 1) { 
			// Each row becomes one UPDATE keyed on entry 0, the crm_id, so a row whose crm_id has
			// no server counterpart changes nothing there.
			for (int i = 0; i < dataList.size(); i+=29) 
			{
				params.add(new BasicNameValuePair("isType", "2"));

				// Entries 27 and 28 are tested in that order, so when both equal true the second
				// wins and the status becomes design; when neither does, the SET list leaves
				// crm_status as it is on the server.
				String crm_status = "";
				if(dataList.get(i + 27).equalsIgnoreCase("true"))
					crm_status = ", crm_status = 'survey'";
				
				if(dataList.get(i + 28).equalsIgnoreCase("true"))
					crm_status = ", crm_status = 'design'";
				
				// Every value sits inside single quotes, which is why the list went through
				// sqlValues before it was read.
				params.add(new BasicNameValuePair("qry",
						"Update new_crm_master "
								+ " SET activity_id = '" + dataList.get(i + 1) + "', "
								+ " ggrc_reg_no = '" + dataList.get(i + 2) + "', farmer_name = '"
								+ dataList.get(i + 3) + "',  district_no = '"
								+ dataList.get(i + 4) + "', taluka_no = '" + dataList.get(i + 5)
								+ "', village_no = '" + dataList.get(i + 6) + "',  mobile_no = '"
								+ dataList.get(i + 7) + "', existing_mis = '"
								+ dataList.get(i + 8) + "', proposed_mis = '" + dataList.get(i + 9)
								+ "',  survey_no = '" + dataList.get(i + 10)
								+ "', trial_run_date = '" + dataList.get(i + 11) + "', mis_system = '"
								+ dataList.get(i + 12) + "',  supplier_name = '"
								+ dataList.get(i + 13) + "', mis_scheme = '" + dataList.get(i + 14)
								+ "', crop_id = '" + dataList.get(i + 15) + "',  delear_id = '"
								+ dataList.get(i + 16) + "', willing_to_apply = '" + dataList.get(i + 17)
								+ "', proposed_time = '" + dataList.get(i + 18)
								+ "',  remarks = '" + dataList.get(i + 19) + "', added_by = '"
								+ dataList.get(i + 20) + "', insert_date = '" + dataList.get(i + 21)
								+ "',  proposed_date = '"	+ dataList.get(i + 22)
								+ "', is_contacted = '" + dataList.get(i + 23) 
								+ "',  contacted_remarks = '" + dataList.get(i + 24) + "', "
								+ " is_survey = '" + dataList.get(i + 25)
								+ "', survey_remarks = '" + dataList.get(i + 26)
								+ "', is_design = '" + dataList.get(i + 27)
								+ "', design_remarks = '" + dataList.get(i + 28)
								+ "' " + crm_status + " Where crm_id = '" + dataList.get(i)+ "' "));
				// call query
				json = jsonParser.makeHttpRequest(url, "POST", params);

			}
		}
		
		// for todays farmer
		// upload new Todays farmer rows
		dataList.clear();
		params.clear();
		// New today's-farmer rows come back eight entries each, with the local LUID last; the LUID
		// identifies the local row once the upload is sent.
		localDB.Open();
		// get all the new todays farmer rows
		dataList = localDB.selectFunction("Select emp_id, total_count, date, district_no, taluka_no, village_no, activity_id, LUID From todays_farmer Where IsInserted = 'true'", 8);
		localDB.Close();

		// loop the each save record 
		if (dataList.size() > 1) 
		{ 
			for (int i = 0; i < dataList.size(); i+=8) 
			{
				// send query to server side for insert value
				params.add(new BasicNameValuePair("isType", "2"));
				// The first seven entries fill the server columns; no sr_no is sent.
				params.add(new BasicNameValuePair("qry",
						"INSERT INTO todays_farmer "
								+ " (emp_id, total_count, date, district_no, taluka_no, village_no, activity_id) "
								+ "VALUES ('" + dataList.get(i)	+ "', '" + dataList.get(i + 1) + "', '"
								+ dataList.get(i + 2) + "', '" + dataList.get(i + 3) + "', '"
								+ dataList.get(i + 4) + "', '" + dataList.get(i + 5) + "', '"
								+ dataList.get(i + 6) + "')"));
				
				// call query
				json = jsonParser.makeHttpRequest(url, "POST", params);
				localDB.Open();
				// Called with the row's LUID once the insert request returns, whatever the reply
				// held; the reply is not inspected.
				localDB.updateTodaysFarmers(dataList.get(i + 7));
				localDB.Close();
			}
		}
		// clear values
		dataList.clear();

		
		// upload updated Todays farmer rows
		dataList.clear();
		params.clear();
		// Updated today's-farmer rows come back five entries each: emp_id, total_count, date,
		// sr_no and LUID.
		localDB.Open();
		// get all the updated todays farmer rows
		dataList = localDB.selectFunction("Select emp_id, total_count, date, sr_no, LUID From todays_farmer Where IsUpdated = 'true'", 5);
		localDB.Close();
		
		if (dataList.size() > 1) { 
			for (int i = 0; i < dataList.size(); i+=5) 
			{
				params.add(new BasicNameValuePair("isType", "2"));
				// Only total_count changes on the server, matched by entry i + 3, the sr_no;
				// entries 0 and 2 are read but not sent.
				params.add(new BasicNameValuePair("qry", "Update todays_farmer "
						+ " SET total_count = '" + dataList.get(i + 1) + "' Where sr_no = '"
						+ dataList.get(i + 3) + "'"));
				// call query
				json = jsonParser.makeHttpRequest(url, "POST", params);
				
				localDB.Open();
				// The local row is keyed by entry i + 4, the LUID.
				localDB.updateTodaysFarmers(dataList.get(i + 4));
				localDB.Close();

			}
		}
		
		
		dataList.clear();
		params.clear();

		// district master table download
		// download users assigned only list of districts
		params.add(new BasicNameValuePair("isType", "1"));
		// my_dist_id goes unquoted into IN, so a value such as 3,7 asks for both districts.
		String query = "SELECT district_no, district_code, district_name FROM district_master Where district_no IN (" + my_dist_id +")";

		params.add(new BasicNameValuePair("qry", query));

		// get list of distcode here
		// download data as JSON
		json = jsonParser.makeHttpRequest(url, "POST", params);
		// Everything after this, the CRM rows, today's farmers and all master tables, runs only
		// when at least one district came back; with none the method ends with failure and those
		// local tables keep their old contents.
		if(json.length()>0){
			isDownloadScuuess = true;
			localDB.Open();
			// delete whole table
			localDB.deleteFunction("district_val_master");
			localDB.Close();

			// get json content
			for (int i = 0; i < json.length(); i++) {
				try 
				{
					JSONObject jsonObj = json.getJSONObject(i);	
					
					localDB.Open();
					// insert each record to local database
					localDB.insertdistrict_master(jsonObj.getString("district_no"), jsonObj.getString("district_code"), jsonObj.getString("district_name"));
					localDB.Close();
					// The print reads both fields again after the insert; if either is missing the
					// catch below fires with the row already stored.
					System.out.println("Distid--->>" +jsonObj.getString("district_no") + "distnm--->>"+jsonObj.getString("district_name"));

				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}

			// now download all the data for new_crm_master, todays farmer, 
			params.clear();
			dataList.clear();

			String temp;
			// crm id list download
			params.add(new BasicNameValuePair("isType", "1"));
			// Builds the dealer part of the CRM filter: rows with an empty delear_id plus the
			// user's dealers. Since the user step never leaves 0 or empty, the else branch runs
			// only when dealer_id was not set by it, and then only dealer-less rows match.
			if((!dealer_id.equalsIgnoreCase("0") && !dealer_id.equalsIgnoreCase("")))
				temp = "(delear_id = '' OR delear_id IN ("+dealer_id+")) and ";
			else
				temp = "delear_id = '' and ";

			// Fetches only ids, hidden rows included, to decide whether the full download must be
			// split into chunks.
			query = "SELECT crm_id FROM new_crm_master Where " + temp + " district_no IN (" + my_dist +")" ;
			params.add(new BasicNameValuePair("qry", query));

			// download data as JSON
			json = jsonParser.makeHttpRequest(url, "POST", params);
			// store crm id to list
			dataList.clear();
			for (int i = 0; i < json.length(); i++) {
				try 
				{
					JSONObject jsonObj = json.getJSONObject(i);
					// Ids are kept in reply order; the chunk bounds below are taken by position in
					// this list.
					dataList.add(jsonObj.getString("crm_id"));
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}


			params.clear();


			// now if data count is 5000 or more then download data in chunks of 1000
			// else download is normally
			if(dataList.size() >= 5000)
			{
				// Example: 5234 ids give loopval 5 and remainingval 234, so five queries of one
				// thousand list positions each, then one for the last 234. With exactly 5000 ids
				// remainingval is 0 and the final query is skipped.
				int loopval = dataList.size()/1000;
				int remainingval = dataList.size()%1000;
				// delete tables 
				localDB.Open();
				// On this path the local table is emptied before any chunk arrives, so a chunk
				// that ends the method leaves it partly filled.
				localDB.deleteFunction("new_crm_master");
				localDB.Close();

				// now run the loop for number of time and downlod the data
				for(int i = 0; i<=loopval-1;i++)
				{
					params.clear();
					params.add(new BasicNameValuePair("isType", "1"));
					// Chunk i asks for crm_id from the value at position i*1000 to the one at
					// i*1000+999; for i = 2 that is positions 2000 to 2999. The bounds are
					// unquoted numbers and cover exactly those ids only when the server returned
					// the id list in ascending order; is_hide=0 drops hidden rows, which the id
					// list counted.
					query = "SELECT crm_id, "
							+ " activity_id, ggrc_reg_no, farmer_name, "
							+ " district_no, taluka_no, village_no, "
							+ " mobile_no, existing_mis, proposed_mis, "
							+ " survey_no, trial_run_date, mis_system, "
							+ " supplier_name, mis_scheme, crop_id, "
							+ " delear_id, willing_to_apply, proposed_time, "
							+ " remarks, added_by, insert_date, "
							+ " proposed_date, crm_status, is_survey, "
							+ " survey_remarks, is_design, design_remarks, "
							+ " mis_sub_system, is_checkandforward, checkandforward_remarks, "
							+ " is_inward, inward_remarks, technical_check, "
							+ " technical_pass, technical_remarks, is_doc_check, "
							+ " doc_checked, document_remarks, ggrc_submission, "
							+ " ggrc_remarks, work_order_issue, work_order_remarks, "
							+ " tpa_fpa, tpa_fpa_remarks, pvc_fitting_status, "
							+ " sales_order, trial_run, trial_run_submission, "
							+ " trial_run_remarks, final_payment, final_payment_remarks, "
							+ " is_service, agronomy_sevice_no, agronomy_sevice_remarks, "
							+ " technical_service_no, technical_service_remarks, is_contacted, "
							+ " contacted_remarks, is_quotation, quotation_remarks, "
							+ " is_documentation, doc_submitted, feedback_from_farmer, "
							+ " expansion_plan, suggestions_from_farmer, referral_farmer, "
							+ " success_story FROM new_crm_master"
							+ " Where "+ temp +" district_no IN (" + my_dist +") and is_hide=0"
							+ " and crm_id >= " + dataList.get(i * 1000) +
							" and crm_id <= " + dataList.get((i * 1000) + 999);
					params.add(new BasicNameValuePair("qry", query));
					// download data as JSON
					json = jsonParser.makeHttpRequest(url, "POST", params);

					// An empty chunk, for example one whose ids are all hidden, ends the whole
					// method with failure; later chunks, today's farmers and master tables are not
					// fetched.
					if(json.length()>0)
						isDownloadScuuess = true;
					else 
					{
						isDownloadScuuess = false;
						return;
					}

					// loop throgh data
					for (int j = 0; j < json.length(); j++) {
						try 
						{
							// Each row is inserted with its own open and close of the local
							// database; a missing key throws before the insert and skips just that
							// row.
							JSONObject jsonObj = json.getJSONObject(j);

							// open local database
							localDB.Open();

							// insert each record to local database
							localDB.insertnew_crm_master(jsonObj.getString("crm_id"), 
									jsonObj.getString("activity_id"), jsonObj.getString("ggrc_reg_no"), 
									jsonObj.getString("farmer_name"), jsonObj.getString("district_no"), 
									jsonObj.getString("taluka_no"), jsonObj.getString("village_no"), 
									jsonObj.getString("mobile_no"), jsonObj.getString("existing_mis"), 
									jsonObj.getString("proposed_mis"), jsonObj.getString("survey_no"), 
									jsonObj.getString("trial_run_date"), jsonObj.getString("mis_system"), 
									jsonObj.getString("supplier_name"), jsonObj.getString("mis_scheme"), 
									jsonObj.getString("crop_id"), jsonObj.getString("delear_id"), 
									jsonObj.getString("willing_to_apply"), jsonObj.getString("proposed_time"), 
									jsonObj.getString("remarks"), jsonObj.getString("added_by"), 
									jsonObj.getString("insert_date"), jsonObj.getString("proposed_date"), 
									jsonObj.getString("crm_status"), jsonObj.getString("is_survey"), 
									jsonObj.getString("survey_remarks"), jsonObj.getString("is_design"), 
									jsonObj.getString("design_remarks"), 
									
									jsonObj.getString("mis_sub_system"), jsonObj.getString("is_checkandforward"), 
									jsonObj.getString("checkandforward_remarks"), jsonObj.getString("is_inward"), 
									jsonObj.getString("inward_remarks"), jsonObj.getString("technical_check"), 
									jsonObj.getString("technical_pass"), jsonObj.getString("technical_remarks"), 
									jsonObj.getString("is_doc_check"), jsonObj.getString("doc_checked"), 
									jsonObj.getString("document_remarks"), jsonObj.getString("ggrc_submission"), 
									jsonObj.getString("ggrc_remarks"), jsonObj.getString("work_order_issue"), 
									jsonObj.getString("work_order_remarks"), jsonObj.getString("tpa_fpa"), 
									
									jsonObj.getString("tpa_fpa_remarks"), jsonObj.getString("pvc_fitting_status"), 
									jsonObj.getString("sales_order"), jsonObj.getString("trial_run"), 
									jsonObj.getString("trial_run_submission"), jsonObj.getString("trial_run_remarks"), 
									jsonObj.getString("final_payment"), jsonObj.getString("final_payment_remarks"), 
									jsonObj.getString("is_service"), jsonObj.getString("agronomy_sevice_no"), 
									jsonObj.getString("agronomy_sevice_remarks"), jsonObj.getString("technical_service_no"), 
									jsonObj.getString("technical_service_remarks"), jsonObj.getString("is_contacted"), 
									
									jsonObj.getString("contacted_remarks"), jsonObj.getString("is_quotation"), 
									jsonObj.getString("quotation_remarks"), jsonObj.getString("is_documentation"), 
									jsonObj.getString("doc_submitted"), jsonObj.getString("feedback_from_farmer"), 
									jsonObj.getString("expansion_plan"), jsonObj.getString("suggestions_from_farmer"),
									jsonObj.getString("referral_farmer"), jsonObj.getString("success_story"));

							// close the local database
							localDB.Close();

						} catch (Exception e) {

							// A failed row is printed and skipped; the chunk and the success flag
							// are not affected.
							e.printStackTrace();
						}
					}

				}

				if(remainingval > 0)
				{
					// run for remaining values
					params.clear();
					params.add(new BasicNameValuePair("isType", "1"));
					// Covers positions (size/1000)*1000 to size-1; for 5234 ids that is 5000 to
					// 5233, the positions the loop left.
					query = "SELECT crm_id, "
							+ " activity_id, ggrc_reg_no, farmer_name, "
							+ " district_no, taluka_no, village_no, "
							+ " mobile_no, existing_mis, proposed_mis, "
							+ " survey_no, trial_run_date, mis_system, "
							+ " supplier_name, mis_scheme, crop_id, "
							+ " delear_id, willing_to_apply, proposed_time, "
							+ " remarks, added_by, insert_date, "
							+ " proposed_date, crm_status, is_survey, "
							+ " survey_remarks, is_design, design_remarks, "
							+ " mis_sub_system, is_checkandforward, checkandforward_remarks, "
							+ " is_inward, inward_remarks, technical_check, "
							+ " technical_pass, technical_remarks, is_doc_check, "
							+ " doc_checked, document_remarks, ggrc_submission, "
							+ " ggrc_remarks, work_order_issue, work_order_remarks, "
							+ " tpa_fpa, tpa_fpa_remarks, pvc_fitting_status, "
							+ " sales_order, trial_run, trial_run_submission, "
							+ " trial_run_remarks, final_payment, final_payment_remarks, "
							+ " is_service, agronomy_sevice_no, agronomy_sevice_remarks, "
							+ " technical_service_no, technical_service_remarks, is_contacted, "
							+ " contacted_remarks, is_quotation, quotation_remarks, "
							+ " is_documentation, doc_submitted, feedback_from_farmer, "
							+ " expansion_plan, suggestions_from_farmer, referral_farmer, "
							+ " success_story FROM new_crm_master"
							+ " Where "+ temp +" district_no IN (" + my_dist +") and is_hide=0"
							+ " and crm_id >= " + dataList.get((dataList.size()/1000) * 1000) +
							" and crm_id <= " + dataList.get(dataList.size() - 1);
					params.add(new BasicNameValuePair("qry", query));
					// download data as JSON
					json = jsonParser.makeHttpRequest(url, "POST", params);

					// As with the chunks, an empty reply ends the method with failure, after the
					// earlier chunks are already stored.
					if(json.length()>0)
						isDownloadScuuess = true;
					else 
					{
						isDownloadScuuess = false;
						return;
					}
					// loop throgh data
					for (int j = 0; j < json.length(); j++) {
						try 
						{
							JSONObject jsonObj = json.getJSONObject(j);

							// open local database
							localDB.Open();

							// insert each record to local database
							localDB.insertnew_crm_master(jsonObj.getString("crm_id"), 
									jsonObj.getString("activity_id"), jsonObj.getString("ggrc_reg_no"), 
									jsonObj.getString("farmer_name"), jsonObj.getString("district_no"), 
									jsonObj.getString("taluka_no"), jsonObj.getString("village_no"), 
									jsonObj.getString("mobile_no"), jsonObj.getString("existing_mis"), 
									jsonObj.getString("proposed_mis"), jsonObj.getString("survey_no"), 
									jsonObj.getString("trial_run_date"), jsonObj.getString("mis_system"), 
									jsonObj.getString("supplier_name"), jsonObj.getString("mis_scheme"), 
									jsonObj.getString("crop_id"), jsonObj.getString("delear_id"), 
									jsonObj.getString("willing_to_apply"), jsonObj.getString("proposed_time"), 
									jsonObj.getString("remarks"), jsonObj.getString("added_by"), 
									jsonObj.getString("insert_date"), jsonObj.getString("proposed_date"), 
									jsonObj.getString("crm_status"), jsonObj.getString("is_survey"), 
									jsonObj.getString("survey_remarks"), jsonObj.getString("is_design"), 
									jsonObj.getString("design_remarks"), 
									
									jsonObj.getString("mis_sub_system"), jsonObj.getString("is_checkandforward"), 
									jsonObj.getString("checkandforward_remarks"), jsonObj.getString("is_inward"), 
									jsonObj.getString("inward_remarks"), jsonObj.getString("technical_check"), 
									jsonObj.getString("technical_pass"), jsonObj.getString("technical_remarks"), 
									jsonObj.getString("is_doc_check"), jsonObj.getString("doc_checked"), 
									jsonObj.getString("document_remarks"), jsonObj.getString("ggrc_submission"), 
									jsonObj.getString("ggrc_remarks"), jsonObj.getString("work_order_issue"), 
									jsonObj.getString("work_order_remarks"), jsonObj.getString("tpa_fpa"), 
									
									jsonObj.getString("tpa_fpa_remarks"), jsonObj.getString("pvc_fitting_status"), 
									jsonObj.getString("sales_order"), jsonObj.getString("trial_run"), 
									jsonObj.getString("trial_run_submission"), jsonObj.getString("trial_run_remarks"), 
									jsonObj.getString("final_payment"), jsonObj.getString("final_payment_remarks"), 
									jsonObj.getString("is_service"), jsonObj.getString("agronomy_sevice_no"), 
									jsonObj.getString("agronomy_sevice_remarks"), jsonObj.getString("technical_service_no"), 
									jsonObj.getString("technical_service_remarks"), jsonObj.getString("is_contacted"), 
									
									jsonObj.getString("contacted_remarks"), jsonObj.getString("is_quotation"), 
									jsonObj.getString("quotation_remarks"), jsonObj.getString("is_documentation"), 
									jsonObj.getString("doc_submitted"), jsonObj.getString("feedback_from_farmer"), 
									jsonObj.getString("expansion_plan"), jsonObj.getString("suggestions_from_farmer"),
									jsonObj.getString("referral_farmer"), jsonObj.getString("success_story"));

							// close the local database
							localDB.Close();

						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}

			}
			else
			{
				params.add(new BasicNameValuePair("isType", "1"));
				// The same dealer filter as the id list query, rebuilt from the unchanged
				// dealer_id.
				if((!dealer_id.equalsIgnoreCase("0") && !dealer_id.equalsIgnoreCase("")))
					temp = "(delear_id = '' OR delear_id IN ("+dealer_id+")) and ";
				else
					temp = "delear_id = '' and ";

				// Under 5000 ids the whole set comes in one reply, with the same columns and
				// filters as a chunk but no id range.
				query = "SELECT crm_id, "
						+ " activity_id, ggrc_reg_no, farmer_name, "
						+ " district_no, taluka_no, village_no, "
						+ " mobile_no, existing_mis, proposed_mis, "
						+ " survey_no, trial_run_date, mis_system, "
						+ " supplier_name, mis_scheme, crop_id, "
						+ " delear_id, willing_to_apply, proposed_time, "
						+ " remarks, added_by, insert_date, "
						+ " proposed_date, crm_status, is_survey, "
						+ " survey_remarks, is_design, design_remarks, "
						+ " mis_sub_system, is_checkandforward, checkandforward_remarks, "
						+ " is_inward, inward_remarks, technical_check, "
						+ " technical_pass, technical_remarks, is_doc_check, "
						+ " doc_checked, document_remarks, ggrc_submission, "
						+ " ggrc_remarks, work_order_issue, work_order_remarks, "
						+ " tpa_fpa, tpa_fpa_remarks, pvc_fitting_status, "
						+ " sales_order, trial_run, trial_run_submission, "
						+ " trial_run_remarks, final_payment, final_payment_remarks, "
						+ " is_service, agronomy_sevice_no, agronomy_sevice_remarks, "
						+ " technical_service_no, technical_service_remarks, is_contacted, "
						+ " contacted_remarks, is_quotation, quotation_remarks, "
						+ " is_documentation, doc_submitted, feedback_from_farmer, "
						+ " expansion_plan, suggestions_from_farmer, referral_farmer, "
						+ " success_story FROM new_crm_master"
						+ " Where "+ temp +" is_hide=0 and district_no IN (" + my_dist +")" ;
				params.add(new BasicNameValuePair("qry", query));
				// download data as JSON
				json = jsonParser.makeHttpRequest(url, "POST", params);

				// Unlike the chunk path, an empty reply here returns before anything is deleted,
				// so the old local CRM rows remain.
				if(json.length()>0)
					isDownloadScuuess = true;
				else 
				{
					isDownloadScuuess = false;
					return;
				}
				// delete table 
				localDB.Open();
				localDB.deleteFunction("new_crm_master");
				localDB.Close();
				// loop throgh data
				for (int i = 0; i < json.length(); i++) {
					try 
					{
						JSONObject jsonObj = json.getJSONObject(i);

						// open local database
						localDB.Open();

						// insert each record to local database
						localDB.insertnew_crm_master(jsonObj.getString("crm_id"), 
								jsonObj.getString("activity_id"), jsonObj.getString("ggrc_reg_no"), 
								jsonObj.getString("farmer_name"), jsonObj.getString("district_no"), 
								jsonObj.getString("taluka_no"), jsonObj.getString("village_no"), 
								jsonObj.getString("mobile_no"), jsonObj.getString("existing_mis"), 
								jsonObj.getString("proposed_mis"), jsonObj.getString("survey_no"), 
								jsonObj.getString("trial_run_date"), jsonObj.getString("mis_system"), 
								jsonObj.getString("supplier_name"), jsonObj.getString("mis_scheme"), 
								jsonObj.getString("crop_id"), jsonObj.getString("delear_id"), 
								jsonObj.getString("willing_to_apply"), jsonObj.getString("proposed_time"), 
								jsonObj.getString("remarks"), jsonObj.getString("added_by"), 
								jsonObj.getString("insert_date"), jsonObj.getString("proposed_date"), 
								jsonObj.getString("crm_status"), jsonObj.getString("is_survey"), 
								jsonObj.getString("survey_remarks"), jsonObj.getString("is_design"), 
								jsonObj.getString("design_remarks"), 
								
								jsonObj.getString("mis_sub_system"), jsonObj.getString("is_checkandforward"), 
								jsonObj.getString("checkandforward_remarks"), jsonObj.getString("is_inward"), 
								jsonObj.getString("inward_remarks"), jsonObj.getString("technical_check"), 
								jsonObj.getString("technical_pass"), jsonObj.getString("technical_remarks"), 
								jsonObj.getString("is_doc_check"), jsonObj.getString("doc_checked"), 
								jsonObj.getString("document_remarks"), jsonObj.getString("ggrc_submission"), 
								jsonObj.getString("ggrc_remarks"), jsonObj.getString("work_order_issue"), 
								jsonObj.getString("work_order_remarks"), jsonObj.getString("tpa_fpa"), 
								
								jsonObj.getString("tpa_fpa_remarks"), jsonObj.getString("pvc_fitting_status"), 
								jsonObj.getString("sales_order"), jsonObj.getString("trial_run"), 
								jsonObj.getString("trial_run_submission"), jsonObj.getString("trial_run_remarks"), 
								jsonObj.getString("final_payment"), jsonObj.getString("final_payment_remarks"), 
								jsonObj.getString("is_service"), jsonObj.getString("agronomy_sevice_no"), 
								jsonObj.getString("agronomy_sevice_remarks"), jsonObj.getString("technical_service_no"), 
								jsonObj.getString("technical_service_remarks"), jsonObj.getString("is_contacted"), 
								
								jsonObj.getString("contacted_remarks"), jsonObj.getString("is_quotation"), 
								jsonObj.getString("quotation_remarks"), jsonObj.getString("is_documentation"), 
								jsonObj.getString("doc_submitted"), jsonObj.getString("feedback_from_farmer"), 
								jsonObj.getString("expansion_plan"), jsonObj.getString("suggestions_from_farmer"),
								jsonObj.getString("referral_farmer"), jsonObj.getString("success_story"));

						// close the local database
						localDB.Close();

					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			}

			// download data for todays farmer list
			params.clear();
			params.add(new BasicNameValuePair("isType", "1"));
			// emp_id is compared to user_id without quotes.
			query = "Select sr_no, emp_id, total_count, date, district_no, taluka_no, village_no, activity_id From todays_farmer Where emp_id = " +user_id;

			params.add(new BasicNameValuePair("qry", query));
			json = jsonParser.makeHttpRequest(url, "POST", params);
			// Both branches empty the local table, so rows the server no longer has for this user
			// disappear; only a non-empty reply sets success.
			if(json.length()>0)
			{
				localDB.Open();
				// clear whole table
				localDB.deleteFunction("todays_farmer");
				localDB.Close();

				isDownloadScuuess = true;
			}
			else
			{
				// if today farmer record not available then empty the tables
				localDB.Open(); 
				localDB.deleteFunction("todays_farmer");
				localDB.Close();
			}
			// get json content
			for (int i = 0; i < json.length(); i++) {
				try 
				{
					JSONObject jsonObj = json.getJSONObject(i);	

					// json conent to local db
					localDB.Open();

					// Passes the string false for the two arguments after date in every downloaded
					// row, whereas the upload passes above select rows whose flags hold the string
					// true.
					localDB.inserttodays_farmer(jsonObj.getString("sr_no"), jsonObj.getString("emp_id"), jsonObj.getString("total_count"), jsonObj.getString("date"), "false", "false", jsonObj.getString("district_no"), jsonObj.getString("taluka_no"), jsonObj.getString("village_no"), jsonObj.getString("activity_id"));

					localDB.Close();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}



			// for activity master table 
			// master table download
			params.clear();
			params.add(new BasicNameValuePair("isType", "1"));
			// From here each master table gates the next: activity, taluka, village, crop, then
			// mis_scheme, mis_system and supplier. An empty reply sets failure and skips every
			// table after it, so the flag at the end reflects the last table reached.
			query = "SELECT activity_id, activity_code, activity_name FROM activity_master";
			params.add(new BasicNameValuePair("qry", query));
			json = jsonParser.makeHttpRequest(url, "POST", params);
			if(json.length()>0)
			{
				localDB.Open();
				localDB.deleteFunction("activity_master");
				localDB.Close();
				isDownloadScuuess = true;

				// get json content
				for (int i = 0; i < json.length(); i++) {
					try 
					{
						JSONObject jsonObj = json.getJSONObject(i);	

						// json conent to local db
						localDB.Open();

						localDB.insertactivity_master(jsonObj.getString("activity_id"), jsonObj.getString("activity_code"), jsonObj.getString("activity_name"));

						localDB.Close();
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
				// end into the activity master mode download

				// for taluka master table 
				// master table download
				params.clear();
				params.add(new BasicNameValuePair("isType", "1"));
				// Talukas are limited to the same my_dist_id list used for districts.
				query = "SELECT taluka_no, taluka_name, district_no FROM taluka_master Where district_no IN (" + my_dist_id + ")";
				params.add(new BasicNameValuePair("qry", query));
				json = jsonParser.makeHttpRequest(url, "POST", params);
				if(json.length()>0)
				{
					localDB.Open();
					localDB.deleteFunction("taluka_master");
					localDB.Close();
					isDownloadScuuess = true;

					// get json content
					for (int i = 0; i < json.length(); i++) {
						try 
						{
							JSONObject jsonObj = json.getJSONObject(i);	

							// json conent to local db
							localDB.Open();

							localDB.inserttaluka_master(jsonObj.getString("taluka_no"), jsonObj.getString("taluka_name"), jsonObj.getString("district_no"));

							localDB.Close();
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
					// end into the taluka master mode download

					// for village master table 
					// master table download
					params.clear();
					params.add(new BasicNameValuePair("isType", "1"));
					// Villages are limited through a subquery on the server's taluka_master, not
					// on the talukas just stored locally.
					query = "SELECT village_no, village_name, taluka_no FROM village_master Where taluka_no IN "
							+ "(Select taluka_no From taluka_master Where district_no IN (" + my_dist_id + "))";
					params.add(new BasicNameValuePair("qry", query));
					json = jsonParser.makeHttpRequest(url, "POST", params);
					if(json.length() > 0)
					{
						localDB.Open();
						localDB.deleteFunction("village_master");
						localDB.Close();
						isDownloadScuuess = true;

						// get json content
						for (int i = 0; i < json.length(); i++) {
							try 
							{
								JSONObject jsonObj = json.getJSONObject(i);	

								// json conent to local db
								localDB.Open();

								localDB.insertvillage_master(jsonObj.getString("village_no"), jsonObj.getString("village_name"), jsonObj.getString("taluka_no"));

								localDB.Close();
							} catch (Exception e) {

								e.printStackTrace();
							}
						}
						// end into the village master mode download

						// for crop master table 
						// master table download
						params.clear();
						params.add(new BasicNameValuePair("isType", "1"));
						// Crops, like activities, dealers, schemes, systems and suppliers, come
						// back in full with no district or dealer filter.
						query = "SELECT crop_id, crop_code, crop_name FROM crop_master";
						params.add(new BasicNameValuePair("qry", query));
						json = jsonParser.makeHttpRequest(url, "POST", params);
						if(json.length()>0)
						{
							localDB.Open();
							localDB.deleteFunction("crop_master");
							localDB.Close();
							isDownloadScuuess = true;

							// get json content
							for (int i = 0; i < json.length(); i++) {
								try 
								{
									JSONObject jsonObj = json.getJSONObject(i);	

									// json conent to local db
									localDB.Open();

									localDB.insertcorp_master(jsonObj.getString("crop_id"), jsonObj.getString("crop_code"), jsonObj.getString("crop_name"));

									localDB.Close();
								} catch (Exception e) {

									e.printStackTrace();
								}
							}
							// end into the crop master mode download

							// for delear_master tables 
							// master table download
							params.clear();
							params.add(new BasicNameValuePair("isType", "1"));
							query = "SELECT delear_id, delear_code, delear_name FROM delear_master";
							params.add(new BasicNameValuePair("qry", query));
							json = jsonParser.makeHttpRequest(url, "POST", params);
							// The dealer table alone does not gate the rest: an empty reply keeps
							// the old local rows and the method goes on to the scheme table, whose
							// check sits in the crop block.
							if(json.length()>0)
							{
								localDB.Open();
								localDB.deleteFunction("delear_master");
								localDB.Close();
								isDownloadScuuess = true;
							}

							// get json content
							for (int i = 0; i < json.length(); i++) {
								try 
								{
									JSONObject jsonObj = json.getJSONObject(i);	

									// json conent to local db
									localDB.Open();

									localDB.insertdealer_master(jsonObj.getString("delear_id"), jsonObj.getString("delear_code"), jsonObj.getString("delear_name"));

									localDB.Close();
								} catch (Exception e) {

									e.printStackTrace();
								}
							}
							// end into the dealer master mode download

							// for mis_scheme_master tables 
							// master table download
							params.clear();
							params.add(new BasicNameValuePair("isType", "1"));
							query = "SELECT mis_scheme_id, mis_scheme_code, mis_scheme_name FROM mis_scheme_master";
							params.add(new BasicNameValuePair("qry", query));
							json = jsonParser.makeHttpRequest(url, "POST", params);
							if(json.length()>0)
							{
								localDB.Open();
								localDB.deleteFunction("mis_scheme_master");
								localDB.Close();
								isDownloadScuuess = true;

								// get json content
								for (int i = 0; i < json.length(); i++) {
									try 
									{
										JSONObject jsonObj = json.getJSONObject(i);	

										// json conent to local db
										localDB.Open();

										localDB.insertmis_scheme_master(jsonObj.getString("mis_scheme_id"), jsonObj.getString("mis_scheme_code"), jsonObj.getString("mis_scheme_name"));

										localDB.Close();
									} catch (Exception e) {

										e.printStackTrace();
									}
								}
								// end into the mis scheme master mode download

								// for mis_system_master tables 
								// master table download
								params.clear();
								params.add(new BasicNameValuePair("isType", "1"));
								query = "SELECT mis_system_id, mis_system_code, mis_system_name FROM mis_system_master";
								params.add(new BasicNameValuePair("qry", query));
								json = jsonParser.makeHttpRequest(url, "POST", params);
								if(json.length()>0)
								{
									localDB.Open();
									localDB.deleteFunction("mis_system_master");
									localDB.Close();
									isDownloadScuuess = true;

									// get json content
									for (int i = 0; i < json.length(); i++) {
										try 
										{
											JSONObject jsonObj = json.getJSONObject(i);	

											// json conent to local db
											localDB.Open();

											localDB.insertmis_system_master(jsonObj.getString("mis_system_id"), jsonObj.getString("mis_system_code"), jsonObj.getString("mis_system_name"));

											localDB.Close();
										} catch (Exception e) {

											e.printStackTrace();
										}
									}
									// end into the mis system master mode download


									// for supplier_master tables 
									// master table download
									params.clear();
									params.add(new BasicNameValuePair("isType", "1"));
									query = "SELECT supplier_id, supplier_code, supplier_name FROM supplier_master";
									params.add(new BasicNameValuePair("qry", query));
									json = jsonParser.makeHttpRequest(url, "POST", params);
									if(json.length()>0)
									{
										localDB.Open();
										localDB.deleteFunction("supplier_master");
										localDB.Close();
										isDownloadScuuess = true;

										// get json content
										for (int i = 0; i < json.length(); i++) {
											try 
											{
												JSONObject jsonObj = json.getJSONObject(i);	

												// json conent to local db
												localDB.Open();

												localDB.insertsupplier_master(jsonObj.getString("supplier_id"), jsonObj.getString("supplier_code"), jsonObj.getString("supplier_name"));

												localDB.Close();
											} catch (Exception e) {

												e.printStackTrace();
											}
										}
										// end into the supllier system master mode download
									}
									else
										isDownloadScuuess = false;
								}
								else
									isDownloadScuuess = false;
							}
							else
								isDownloadScuuess = false;
						}
						else
							isDownloadScuuess = false;
					}
					else
						isDownloadScuuess = false;
				}
				else
					isDownloadScuuess = false;
			}
			else
				isDownloadScuuess = false;
		}
		else {
			// Reached when the district reply is empty; the CRM, today's-farmer and master tables
			// are left as they were.
			isDownloadScuuess = false;
		}

	} // end download_data

	// used to sync all local data to server 
	// called each time from from application
	public void sync_data(String my_dist_id, String user_email, String user_password) {
		// The same user step as download_user_data: it resets the flag, rereads the user row and
		// refreshes the statics, then uploads, but it never downloads the CRM or master tables.
		isDownloadScuuess = false;

		localDB = new LocalDB(mContext);

		JSONParser jsonParser = new JSONParser();
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONArray json;
		params.clear();

		// user master table download
		params.add(new BasicNameValuePair("isType", "1"));
		params.add(new BasicNameValuePair("qry", "Select user_id, user_email, my_dist, dealer_id From user_master Where user_email='" + user_email.replace("'", "''") + "'"));
		// download data as JSON
		json = jsonParser.makeHttpRequest(url, "POST", params);

		// As in download_user_data, an empty reply marks failure but the uploads below still run.
		if(json.length()>0)
		{
			localDB.Open();
			// delete the whole table
			localDB.deleteFunction("user_master");
			localDB.Close();
			isDownloadScuuess = true;
		}
		else 
		{
			isDownloadScuuess = false;
		}

		for (int i = 0; i < json.length(); i++) {
			try 
			{
				JSONObject jsonObj = json.getJSONObject(i);
				user_id = jsonObj.getString("user_id");

				// user_id 0 means no user was found, an empty user_id means the response could not be read
				if(user_id.equalsIgnoreCase("0") || user_id.equalsIgnoreCase("")) 
				{
					user_id = "0";
					isDownloadScuuess = false;
					// exit the code
					return;
				}

				jsonObj = json.getJSONObject(i);
				my_dist_id = jsonObj.getString("my_dist");
				if(my_dist_id.equalsIgnoreCase("0")) 
					my_dist_id = "1";

				my_dist = my_dist_id;

				jsonObj = json.getJSONObject(i);
				dealer_id = jsonObj.getString("dealer_id");
				if(dealer_id.equalsIgnoreCase("0") 
						|| dealer_id.equalsIgnoreCase("")) 
					dealer_id = "1";

				localDB.Open();
				localDB.insertuser_master(user_id, user_email, user_password, "", my_dist, dealer_id, "", "", "", "", "", "", NetafimHome.rememberme_val);
				localDB.Close();

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		params.clear();



		// for all the new values
		LocalDB localDB = new LocalDB(mContext);
		// This pass reads 26 columns, adding the local LUID at entry 25 so each row can be tied to
		// its new server id.
		localDB.Open();
		// get all the new save values from client device
		List<String> dataList = sqlValues(localDB.selectFunction("Select crm_id, activity_id, ggrc_reg_no, farmer_name,  district_no, taluka_no, village_no,  mobile_no, existing_mis, proposed_mis,  survey_no, trial_run_date, mis_system,  supplier_name, mis_scheme, crop_id,  delear_id, willing_to_apply, proposed_time,  remarks, added_by, insert_date,  proposed_date, is_contacted,  contacted_remarks, LUID from new_crm_master where IsNew = 'true'", 26));
		localDB.Close();
		// if there is data to upload to server
		if(dataList.size() > 1)   {
			// loop and save each data one by one
			for(int i=0;i<dataList.size();i+=26) 
			{
				// send query to server
				params.add(new BasicNameValuePair("isType", "2"));
				// The statement leaves internal_ggrc_no and is_hide out, unlike the insert in
				// download_user_data.
				params.add(new BasicNameValuePair("qry",
						"INSERT INTO new_crm_master "
								+ " (activity_id, ggrc_reg_no, farmer_name, "
								+ " district_no, taluka_no, village_no, "
								+ " mobile_no, existing_mis, proposed_mis, "
								+ " survey_no, trial_run_date, mis_system, "
								+ " supplier_name, mis_scheme, crop_id, "
								+ " delear_id, willing_to_apply, proposed_time, "
								+ " remarks, added_by, insert_date, "
								+ " proposed_date, is_contacted, "
								+ " contacted_remarks) "
								+ "VALUES ('" 
								+ dataList.get(i + 1) + "', '" + dataList.get(i + 2) + "', '"
								+ dataList.get(i + 3) + "', '" + dataList.get(i + 4) + "', '"
								+ dataList.get(i + 5) + "', '" + dataList.get(i + 6) + "', '"
								+ dataList.get(i + 7) + "', '" + dataList.get(i + 8) + "', '"
								+ dataList.get(i + 9) + "', '" + dataList.get(i + 10) + "', '"
								+ dataList.get(i + 11) + "', '" + dataList.get(i + 12) + "', '"
								+ dataList.get(i + 13) + "', '" + dataList.get(i + 14) + "', '"
								+ dataList.get(i + 15) + "', '" + dataList.get(i + 16) + "', '"
								+ dataList.get(i + 17) + "', '" + dataList.get(i + 18) + "', '"
								+ dataList.get(i + 19) + "', '" + dataList.get(i + 20) + "', '"
								+ dataList.get(i + 21) + "', '" + dataList.get(i + 22) + "', '"
								+ dataList.get(i + 23) + "', '" + dataList.get(i + 24) + "') "));

				// execute the query
				json = jsonParser.makeHttpRequest(url, "POST", params);
				// clear params before fetching the current crm record id
				params.clear();

				// select max( crm_id ) from new_crm_master to get current crm_id value
				params.add(new BasicNameValuePair("isType", "1"));
				// The new server id is read as the highest crm_id in the table, which matches the
				// row just inserted only when no other insert reached the server between the two
				// requests.
				params.add(new BasicNameValuePair("qry",
						"Select max(crm_id) as id from new_crm_master"));
				json = jsonParser.makeHttpRequest(url, "POST", params);
				for (int j = 0; j < json.length(); j++) {
					try 
					{
						JSONObject jsonObj = json.getJSONObject(j);
						String id_val = jsonObj.getString("id");
						// 0 or empty means the server returned no valid id
						if(id_val.equalsIgnoreCase("0") || id_val.equalsIgnoreCase("")) 
						{
							// A 0 or empty id stops the whole sync with failure; later new rows
							// and every update pass are not sent.
							isDownloadScuuess = false;
							// exit the code
							return;
						}
						// update crm_id in local table
						localDB.Open();
						// The local row found by its LUID takes the server id, so the UPDATE pass
						// below, keyed on crm_id, reaches it on the server.
						localDB.update_crm_id(dataList.get(i + 25), id_val);
						localDB.Close();

					} catch (Exception e) {

						// A row whose id cannot be read keeps its local crm_id; the loop goes on
						// to the next new row.
						e.printStackTrace();
					}
				}
				params.clear();
			}
		}

		params.clear();

		// here upload local crm updated values to server side

		// clear the data list
		dataList.clear();
		localDB.Open();
		// get updated crm rows from local device
		dataList = sqlValues(localDB.selectFunction("Select crm_id, activity_id, ggrc_reg_no, farmer_name,  district_no, taluka_no, village_no,  mobile_no, existing_mis, proposed_mis,  survey_no, trial_run_date, mis_system,  supplier_name, mis_scheme, crop_id,  delear_id, willing_to_apply, proposed_time,  remarks, added_by, insert_date,  proposed_date, is_contacted,  contacted_remarks, is_survey, survey_remarks, is_design, design_remarks from new_crm_master where IsUpdated = 'true'", 29));
		localDB.Close();

		if (dataList.size() > 1) { 
			for (int i = 0; i < dataList.size(); i+=29) 
			{
				params.add(new BasicNameValuePair("isType", "2"));

				String crm_status = "";
				if(dataList.get(i + 27).equalsIgnoreCase("true"))
					crm_status = ", crm_status = 'survey'";
				
				if(dataList.get(i + 28).equalsIgnoreCase("true"))
					crm_status = ", crm_status = 'design'";
				
				params.add(new BasicNameValuePair("qry",
						"Update new_crm_master "
								+ " SET activity_id = '" + dataList.get(i + 1) + "', "
								+ " ggrc_reg_no = '" + dataList.get(i + 2) + "', farmer_name = '"
								+ dataList.get(i + 3) + "',  district_no = '"
								+ dataList.get(i + 4) + "', taluka_no = '" + dataList.get(i + 5)
								+ "', village_no = '" + dataList.get(i + 6) + "',  mobile_no = '"
								+ dataList.get(i + 7) + "', existing_mis = '"
								+ dataList.get(i + 8) + "', proposed_mis = '" + dataList.get(i + 9)
								+ "',  survey_no = '" + dataList.get(i + 10)
								+ "', trial_run_date = '" + dataList.get(i + 11) + "', mis_system = '"
								+ dataList.get(i + 12) + "',  supplier_name = '"
								+ dataList.get(i + 13) + "', mis_scheme = '" + dataList.get(i + 14)
								+ "', crop_id = '" + dataList.get(i + 15) + "',  delear_id = '"
								+ dataList.get(i + 16) + "', willing_to_apply = '" + dataList.get(i + 17)
								+ "', proposed_time = '" + dataList.get(i + 18)
								+ "',  remarks = '" + dataList.get(i + 19) + "', added_by = '"
								+ dataList.get(i + 20) + "', insert_date = '" + dataList.get(i + 21)
								+ "',  proposed_date = '"	+ dataList.get(i + 22)
								+ "', is_contacted = '" + dataList.get(i + 23) 
								+ "',  contacted_remarks = '" + dataList.get(i + 24) + "', "
								+ " is_survey = '" + dataList.get(i + 25)
								+ "', survey_remarks = '" + dataList.get(i + 26)
								+ "', is_design = '" + dataList.get(i + 27)
								+ "', design_remarks = '" + dataList.get(i + 28)
								+ "' " + crm_status + " Where crm_id = '" + dataList.get(i)+ "' "));
				// call query
				json = jsonParser.makeHttpRequest(url, "POST", params);

				// empty the update flag
				localDB.Open();
				// Keyed by entry 0 and run after the request returns, without checking its reply;
				// since this pass follows the insert pass, rows inserted above already carry their
				// server crm_id.
				localDB.update_crm_id_update(dataList.get(i));
				localDB.Close();
			}
		}

		// upload Todays farmer values
		dataList.clear();
		params.clear();
		// insert record on server side, then store the server side max id locally
		localDB.Open();
		// Same eight columns as in download_user_data; here the LUID at entry 7 also carries the
		// new server sr_no back to the device.
		dataList = localDB.selectFunction("Select emp_id, total_count, date, district_no, taluka_no, village_no, activity_id, LUID From todays_farmer Where IsInserted = 'true'", 8);
		localDB.Close();
		
		if(dataList.size() > 1)
		{
			for( int i = 0 ; i < dataList.size() ; i+=8 )
			{
				// send query to server
				params.add(new BasicNameValuePair("isType", "2"));
				params.add(new BasicNameValuePair("qry",
						"INSERT INTO todays_farmer "
								+ " (emp_id, total_count, date, district_no, taluka_no, village_no, activity_id) "
								+ "VALUES ('" + dataList.get(i)	+ "', '" + dataList.get(i + 1) + "', '"
								+ dataList.get(i + 2) + "', '" + dataList.get(i + 3) + "', '"
								+ dataList.get(i + 4) + "', '" + dataList.get(i + 5) + "', '"
								+ dataList.get(i + 6) + "')"));
				// call query
				json = jsonParser.makeHttpRequest(url, "POST", params);
				
				params.clear();
				
				// select max value of sr_no for update local db
				params.add(new BasicNameValuePair("isType", "1"));
				// As with crm_id, the highest sr_no is taken as the id of the row just inserted.
				params.add(new BasicNameValuePair("qry",
						"Select max(sr_no) as id from todays_farmer"));
				json = jsonParser.makeHttpRequest(url, "POST", params);
				for (int j = 0; j < json.length(); j++) {
					try 
					{
						JSONObject jsonObj = json.getJSONObject(j);
						String id_val = jsonObj.getString("id");
						// 0 or empty means the server returned no valid id
						if(id_val.equalsIgnoreCase("0") || id_val.equalsIgnoreCase("")) 
						{
							// A 0 or empty id ends the sync with failure before this row's local
							// flags change.
							isDownloadScuuess = false;
							// exit the code
							return;
						}
						localDB.Open();
						// Stores the server sr_no on the local row found by LUID, so the update
						// pass below can address it by sr_no.
						localDB.updateTodaysFarmers_id(dataList.get(i + 7), id_val);
						localDB.Close();

					} catch (Exception e) {

						e.printStackTrace();
					}
				}
				// update the luid flag
				params.clear();
				
				// open database
				localDB.Open();
				// update today farmer table local db
				localDB.updateTodaysFarmers(dataList.get(i + 7));
				// close database
				localDB.Close();
			} // end for loop
		}// end today farmer insert

		dataList.clear();
		params.clear();
		// upload updated Todays farmer rows
		localDB.Open();
		// get all the updated todays farmer rows
		dataList = localDB.selectFunction("Select emp_id, total_count, date, sr_no, LUID From todays_farmer Where IsUpdated = 'true'", 5);
		localDB.Close();
		// check datalist size
		if (dataList.size() > 1) { 
			// Same five-column update pass as in download_user_data.
			for (int i = 0; i < dataList.size(); i+=5) 
			{
				params.add(new BasicNameValuePair("isType", "2"));
				params.add(new BasicNameValuePair("qry", "Update todays_farmer "
						+ " SET total_count = '" + dataList.get(i + 1) + "' Where sr_no = '"
						+ dataList.get(i + 3) + "'"));
				// call query
				json = jsonParser.makeHttpRequest(url, "POST", params);

				// empty the update flag
				localDB.Open();
				localDB.updateTodaysFarmers(dataList.get(i + 4));
				localDB.Close();

			}
		}
		// end todays farmer update block



		dataList.clear();
		// isDownloadScuuess keeps the value from the user step, true when a user row was read,
		// unless an id check above already ended the method with false.
		params.clear();

		params.clear();
		params.clear();


	} // end sync_data()

	/**
	 * Looks up only the my_dist value for an email and returns it; the empty string means no row
	 * came back or none could be read, while isDownloadScuuess is true whenever the reply had
	 * rows, even if my_dist failed to parse.
	 */
	public String check_Login(String user_email) {
		isDownloadScuuess = false;
		JSONObject jsonObj;
		JSONParser jsonParser = new JSONParser();
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		JSONArray json;
		params.clear();

		String distval = "";

		// user master table download
		params.clear();
		params.add(new BasicNameValuePair("isType", "1"));

		params.add(new BasicNameValuePair("qry",
				"Select my_dist From user_master Where user_email='"
						+ user_email.replace("'", "''") + "'"));

		// download data as JSON
		json = jsonParser.makeHttpRequest(url, "POST", params);
		// Any row counts as success, whatever my_dist holds.
		if (json.length() > 0 ) {
			isDownloadScuuess = true;
		}
		else 
		{
			// return blank value when access denied!
			isDownloadScuuess = false;
		}

		// get json content
		for (int i = 0; i < json.length(); i++) {
			// With several rows, the last readable my_dist is returned.
			try {
				jsonObj = json.getJSONObject(i);

				// read the assigned districts
				distval = jsonObj.getString("my_dist");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return distval;
	}

	// return the login result instead of success and failure
	public String login_val(String user_name, String user_password) 
	{
		// Returned unchanged as the empty string when any step below throws.
		String line = "";
		try 
		{
			// A new client per call; the credentials go with isType 3, and the reply is read as
			// plain text, not parsed as JSON.
			HttpClient httpclient = new DefaultHttpClient();
			// the credentials go form-encoded in the request body, not in the url
			HttpPost request = new HttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("isType", "3"));
			params.add(new BasicNameValuePair("user_name", user_name));
			params.add(new BasicNameValuePair("user_password", user_password));
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpclient.execute(request);        

			// Decoded with the platform default charset, and only the first line of the body is
			// kept; readLine gives null for an empty body, so the caller may receive null as well
			// as the empty string.
			BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			// get data returned by server
			line = in.readLine();
			in.close();
		} 
		catch(Exception e)
		{
			// only the kind of error is logged
			Log.e("log_tag", "Error in http connection "+e.getClass().getName());

		}

		return line;
	}
}
