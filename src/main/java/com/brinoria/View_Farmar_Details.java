/*
 * Shows one record from new_crm_master, chosen by the "userid" extra, so it can be edited, and
 * then writes the edited values back. onCreate reads the record's 21 columns and turns each stored
 * id into its display name with one-column lookups in the master tables. It fills the views and
 * builds the dealer list. update_data does the reverse name-to-id lookups and passes every value
 * to LocalDB's update call. Which optional rows show depends on the static selectedActivity of
 * another class and on the "from" extra. The manage-fields menu lets the user show hidden rows
 * again, and those choices are kept in selectedItems.
 */
package com.brinoria;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.brinoria.utils.LocalDB;
import com.brinoria.utils.ShowAlerts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Keeps its views as fields so the menu handlers, dialogs and update_data can reach them after
 * onCreate has looked them up.
 */
public class View_Farmar_Details extends AppCompatActivity {

	/**
	 * Most of these receive display names looked up from stored ids in onCreate, and update_data
	 * maps the names back to ids.
	 */
	AutoCompleteTextView activitytype, dist, village, taluka, missys, corp;
	EditText ggrcno, farmername, mbno, existingmis, proposedmis, supname, mischeme,
			remarks, trialdate, surveyno, totfarmercncted;
	Spinner dealercode, proposedtime;
	/**
	 * Row containers that the two fixed layouts and the field dialogs hide or show; each wraps one
	 * optional input.
	 */
	LinearLayout llWillingApply, llfarmerdetail, llggrcno, llmissys, 
			llsupname, llmisscheme, llexistingmis, lltraildate, llsurveyno, llvillage, 
			lltaluka, lldist;
	RadioButton willingYes, willingNo;
	
	/**
	 * Set to today's year, month and day each time openDatePicker runs, and used as the picker's
	 * starting date.
	 */
	private int mYear;
	private int mMonth;
	private int mDay, mHour, mMinute;
	
	/**
	 * crmid picks the record to load and update. When from is "emp" and no activity is selected,
	 * the first field layout is used.
	 */
	String frmrnm = "", from = "", crmid = "";
	LocalDB localDB;
	/**
	 * Holds the loaded record's columns after onCreate; update_data clears it and reuses it for
	 * its lookups.
	 */
	List<String> dataList = new ArrayList<String>();
	ShowAlerts showAlerts;
	
	String[] arrActivityType = new String[] {"Repeat Customer (RCC Campaign)", "Group Meeting", "One to One Meeting", 
			"Crop Meeting", "Farmer Meeting", "Spot Meeting", "Big Farmer Meeting", "Van Campaign",
			"Door to Door Campaign", "Road Show", "Service Campaign", "Canopy Campaign", "Agro Fair",
			"Wall Painting", "Advertisement", "Customer Care Center", "Others"};
	
	/**
	 * arrDealerID and arrDealerName are filled in onCreate as parallel arrays, with slot 0 kept
	 * for the record's current dealer.
	 */
	String[] arrDealerID, arrDealerName, arrDistrict = new String[] {"Vadodara"},
			arrTaluka = new String[] {"Vadodara"}, arrVillage = new String[] {"Bajwa", "Alamgir", "Fatepura"};

	String[] getArrActivityTypeID, getArrDistrictID, getArrTalukaID, getArrVillageID;
	/**
	 * Choices 1 to 24 for the proposed-time spinner; update_data adds the chosen number to today
	 * as months.
	 */
	String[] proposedarr = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
			"14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
	String[] arrMisSys = new String[] {"Drip", "Sprinkling"};
	
	/**
	 * Labels ticked in optionsalertval. The list outlives each dialog, so the next opening
	 * pre-checks the same boxes.
	 */
	List<String> selectedItems = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_farmar_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The extras are optional; with none, the three strings keep their empty defaults.
		Bundle extras = getIntent().getExtras();
	 	if (extras != null) {
	 		crmid = extras.getString("userid");
	 		frmrnm = extras.getString("fn");
	 		from = extras.getString("from");
	 	}
	 	
	 	localDB = new LocalDB(this);
	 	showAlerts = new ShowAlerts(this);
	 	
	 	activitytype = (AutoCompleteTextView)findViewById(R.id.ed_activity_type);
	 	dist = (AutoCompleteTextView)findViewById(R.id.ed_dist);
	 	ggrcno = (EditText)findViewById(R.id.ed_ggrc_reg_no);
	 	farmername = (EditText)findViewById(R.id.ed_farmar_name);
	 	village = (AutoCompleteTextView)findViewById(R.id.ed_village);
	 	taluka = (AutoCompleteTextView)findViewById(R.id.ed_taluka);
	 	mbno = (EditText)findViewById(R.id.ed_mobile_no);
	 	existingmis = (EditText)findViewById(R.id.ed_misarea);
	 	proposedmis = (EditText)findViewById(R.id.ed_proposed_misarea);
	 	missys = (AutoCompleteTextView)findViewById(R.id.ed_missystem);
	 	supname = (EditText)findViewById(R.id.ed_sup_name);
	 	mischeme = (EditText)findViewById(R.id.ed_misscheme);
	 	corp = (AutoCompleteTextView)findViewById(R.id.ed_corp);
	 	dealercode = (Spinner)findViewById(R.id.spn_dealercode);
	 	proposedtime = (Spinner)findViewById(R.id.ed_proposed_time);
	 	remarks = (EditText)findViewById(R.id.ed_remarks);
	 	trialdate = (EditText)findViewById(R.id.ed_trialdate);
	 	surveyno = (EditText)findViewById(R.id.ed_surveyno);
	 	willingYes = (RadioButton) findViewById(R.id.rb_willing_apply_yes);
		willingNo = (RadioButton) findViewById(R.id.rb_willing_apply_no);
		llWillingApply = (LinearLayout)findViewById(R.id.ll_proposed_time);

	 	llggrcno = (LinearLayout)findViewById(R.id.ll_ggrc_reg_no);
	 	lldist = (LinearLayout)findViewById(R.id.ll_dist);
	 	lltaluka = (LinearLayout)findViewById(R.id.ll_taluka);
	 	llvillage = (LinearLayout)findViewById(R.id.ll_village);
	 	llsurveyno = (LinearLayout)findViewById(R.id.ll_surveyno);
	 	lltraildate = (LinearLayout)findViewById(R.id.ll_trialdate);
	 	llmisscheme = (LinearLayout)findViewById(R.id.ll_misscheme);
	 	llexistingmis = (LinearLayout)findViewById(R.id.ll_misarea);
	 	llmissys = (LinearLayout)findViewById(R.id.ll_missystem);
		llsupname = (LinearLayout)findViewById(R.id.ll_sup_name);
	 	
	 	// Not focusable, so a tap reaches the click listener and opens the date picker instead of
	 	// the keyboard. The text then only comes from the picker.
	 	trialdate.setFocusable(false);
	 	
	 	trialdate.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            openDatePicker();
        }
    });
	 	
	 	// Yes shows the proposed-time row and No hides it. Each listener acts only when its own
	 	// button becomes checked.
	 	willingYes.setOnCheckedChangeListener(new OnCheckedChangeListener() 
		 	{
		     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		     {
		          if(isChecked) {
		        	  llWillingApply.setVisibility(View.VISIBLE);
		          }
		     }
		 });
		 
		 willingNo.setOnCheckedChangeListener(new OnCheckedChangeListener() 
		 	{
		     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		     {
		          if(isChecked) {
		        	  llWillingApply.setVisibility(View.GONE);
		          }
		     }
		 });
		 
		 ArrayAdapter<String> proposedAdpt = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, proposedarr);
		 proposedtime.setAdapter(proposedAdpt);
	 	
		localDB.Open();
	 	
	 	// Returns the record as one flat list in select-column order. The code below reads index 0
	 	// as activity_id through index 18 as remarks.
	 	dataList = localDB.selectFunction("Select activity_id, ggrc_reg_no, farmer_name, district_no, "
	 				+ "taluka_no, village_no, mobile_no, existing_mis, proposed_mis, survey_no, "
	 				+ "trial_run_date, mis_system, supplier_name, mis_scheme, crop_id, delear_id, "
	 				+ "willing_to_apply, proposed_time, remarks, insert_date, proposed_date "
	 				+ "from new_crm_master where crm_id='"
	 				+ (crmid == null ? "" : crmid.replace("'", "''")) + "'", 21);
	 	localDB.Close();
	 	
	 	// More than two values means a record came back; otherwise the else branch empties the
	 	// form.
	 	if(dataList.size() > 2)
	 	{
	 		List<String> val = new ArrayList<String>();
	 		
	 		localDB.Open();
				// Each id column becomes its display name through a one-column lookup, and an
				// empty result leaves that view blank. The id is added to the query unquoted.
				val = localDB.selectFunction("Select activity_name from activity_master "
							+ "Where activity_id = " +dataList.get(0), 1);
				localDB.Close();
				if(val.size() > 0)
					activitytype.setText(val.get(0));
				else
					activitytype.setText("");
				val.clear();
			
			ggrcno.setText(dataList.get(1));
			farmername.setText(dataList.get(2));
			
			localDB.Open();
	 		val = localDB.selectFunction("Select district_name from district_val_master "
	 					+ "Where district_id = " +dataList.get(3), 1);
		 	localDB.Close();
		 	if(val.size() > 0)
	 			dist.setText(val.get(0));
	 		else
	 			dist.setText("");
	 		val.clear();
				
			localDB.Open();
			val = localDB.selectFunction("Select taluka_name from taluka_master "
						+ "Where taluka_no = "+ dataList.get(4), 1);
			localDB.Close();
			if(val.size() > 0)
			{
				taluka.setText(val.get(0));
			}
			else
			{
				taluka.setText("");
			}
			val.clear();
			
			localDB.Open();
			val = localDB.selectFunction("Select village_name from village_master "
							+ "Where village_no = " +dataList.get(5), 1);
			localDB.Close();
			if(val.size() > 0)
			{
				village.setText(val.get(0));
			}
			else
			{
				village.setText("");
			}
			val.clear();

			mbno.setText(dataList.get(6));
			existingmis.setText(dataList.get(7));
			proposedmis.setText(dataList.get(8));
			surveyno.setText(dataList.get(9));
				
			trialdate.setText(dataList.get(10));
				
			// mis_system is stored as a code: 1 shows Drip and 2 shows Sprinkling. Any other value
			// leaves the view's text as laid out.
			if(dataList.get(11).equalsIgnoreCase("1"))
				missys.setText("Drip");
			else if(dataList.get(11).equalsIgnoreCase("2"))
				missys.setText("Sprinkling");
				
			localDB.Open();
		 		val = localDB.selectFunction("Select supplier_name from supplier_master "
		 				+ "Where supplier_id = " +dataList.get(12), 1);
			 	localDB.Close();
			 	
			 	if(val.size() > 0)
		 			supname.setText(val.get(0));
		 		else
		 			supname.setText("");
		 		val.clear();
				
		 	localDB.Open();
		 		val = localDB.selectFunction("Select mis_scheme_name from mis_scheme_master "
		 				+ "Where mis_scheme_id = " +dataList.get(13), 1);
		 	localDB.Close();
		 	
		 	if(val.size() > 0)
				mischeme.setText(val.get(0));
		 	else
		 		mischeme.setText("");
		 	val.clear();
				
		 	corp.setText("Chilli");
		 	localDB.Open();
		 		val = localDB.selectFunction("Select corp_name from crop_master "
		 				+ "Where corp_id = " +dataList.get(14), 1);
		 	localDB.Close();
		 	
		 	if(val.size() > 0)
				corp.setText(val.get(0));
		 	else
		 		corp.setText("");
		 	val.clear();
				
		 	// An empty dealer id would leave nothing after "dealer_id = ", so it is set to 0
		 	// before being added to the query.
		 	if(dataList.get(15).equalsIgnoreCase(""))
		 		dataList.set(15, "0");
		 	localDB.Open();
		 		val = localDB.selectFunction("Select dealer_name from delear_master "
		 				+ "Where dealer_id = " +dataList.get(15), 1);
		 	localDB.Close();
		 	
		 	// dlcde keeps the current dealer's name so it can go into slot 0 of the spinner.
		 	String dlcde ="";
		 	if(val.size() > 0)
		 		dlcde = val.get(0);
		 	else
		 		dlcde = "";
		 	
		 	val.clear();
		 	
		 	List<String> tempData = new ArrayList<String>();
	 		tempData.clear();
	 		String temp = "";
	 		
		 	localDB.Open();
				// The returned string goes inside IN (...), so it serves as the list of dealer ids
				// to offer. If that yields no id-name pair, every dealer in delear_master is
				// offered instead.
				temp = localDB.selectFunctionReturnString("Select user_mobile From user_master", 1);
				tempData = localDB.selectFunction("Select dealer_id, dealer_name From delear_master "
								+ "Where dealer_id IN (" +temp +")", 2);
				localDB.Close();
								
				// n starts at 1 because slot 0 is reserved. Example: six values (three pairs) give
				// arrays of length 4. i = 0, 2 and 4 fill slots 1 to 3, and slot 0 holds "0" with
				// the current dealer's name, so the spinner opens on the record's dealer.
				int n = 1;
				if (tempData.size() > 1) {
					arrDealerID = new String[(tempData.size() / 2) + 1];
					arrDealerName = new String[(tempData.size() / 2) + 1];
					
					arrDealerID[0] = "0";
					arrDealerName[0] = dlcde;
					
					for (int i = 0; i < tempData.size(); i = i + 2) {
						
						arrDealerID[n] = tempData.get(i);
						arrDealerName[n] = tempData.get(i + 1);
						n++;
					}
				} 
				else 
				{
					tempData.clear();
					localDB.Open();
						tempData = localDB.selectFunction("Select dealer_id, dealer_name " + "From delear_master",2);
					localDB.Close();
					
					if (tempData.size() > 1) {
						arrDealerID = new String[(tempData.size() / 2) + 1];
						arrDealerName = new String[(tempData.size() / 2) + 1];
						
						arrDealerID[0] = "0";
						arrDealerName[0] = dlcde;
						
						for (int i = 0; i < tempData.size(); i = i + 2) {
							
							arrDealerID[n] = tempData.get(i);
							arrDealerName[n] = tempData.get(i + 1);
							n++;
						}
					} else {
						
						// With no dealers at all the spinner gets an empty adapter, so
						// getSelectedItem returns null. update_data checks for that case.
						arrDealerID = new String[] {};
						arrDealerName = new String[] {};
					}
				}
					
				ArrayAdapter<String> dealerAdpt = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_dropdown_item, arrDealerName);
				dealercode.setAdapter(dealerAdpt);
				
				// Only a stored "0" means not willing; any other value, empty included, checks
				// Yes. The listener on the newly checked button then shows or hides the
				// proposed-time row.
				if(dataList.get(16).equalsIgnoreCase("0"))
					willingNo.setChecked(true);
				else
					willingYes.setChecked(true);
				
				// If the stored proposed_time matches none of "1" to "24", the spinner stays at
				// position 0, which shows 1.
				ArrayAdapter<String> propAdpt = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, proposedarr);
				proposedtime.setAdapter(propAdpt);
				for (int i = 0; i < proposedarr.length; i++) 
				{
					if(dataList.get(17).equalsIgnoreCase(proposedarr[i]))
						proposedtime.setSelection(i);
				}
				
				remarks.setText(dataList.get(18));
	 	}
	 	else
	 	{
	 		// No record came back, so the inputs are emptied and both spinners are asked for their
	 		// first item.
	 		activitytype.setText("");
	 		ggrcno.setText("");
			farmername.setText("");
	 		dist.setText("");
	 		village.setText("");
	 		taluka.setText("");
	 		mbno.setText("");
	 		existingmis.setText("");
	 		proposedmis.setText("");
	 		missys.setText("");

	 		supname.setText("");
	 		mischeme.setText("");
	 	
	 		corp.setText("");
	 		dealercode.setSelection(0);
	 		proposedtime.setSelection(0);

	 		remarks.setText("");
	 	}
		
		// Picks one of two fixed layouts. The first applies to the RCC activity, or when "from" is
		// "emp" and no activity is selected; it hides the location and scheme rows. The other
		// layout hides the MIS and supplier rows. GGRC number, survey number and trial date are
		// hidden in both. These are exactly the seven rows the manage-fields menu offers to show.
		if(NetafimHome.selectedActivity.equalsIgnoreCase("Repeat Customer (RCC Campaign)") || 
				(from.equalsIgnoreCase("emp") && NetafimHome.selectedActivity.equalsIgnoreCase("")))
		{
			llggrcno.setVisibility(View.GONE);
	 		lldist.setVisibility(View.GONE);
	 		lltaluka.setVisibility(View.GONE);
	 		llvillage.setVisibility(View.GONE);
	 		llsurveyno.setVisibility(View.GONE);
	 		lltraildate.setVisibility(View.GONE);
	 		llmisscheme.setVisibility(View.GONE);
		}
		else
		{
			llggrcno.setVisibility(View.GONE);
	 		llexistingmis.setVisibility(View.GONE);
	 		llsurveyno.setVisibility(View.GONE);
	 		lltraildate.setVisibility(View.GONE);
	 		llmissys.setVisibility(View.GONE);
	 		llsupname.setVisibility(View.GONE);
	 		llmisscheme.setVisibility(View.GONE);
		}
		
		// Registered again after the record has been loaded. setOnCheckedChangeListener replaces
		// the earlier listener, so each button keeps a single one.
		willingYes.setOnCheckedChangeListener(new OnCheckedChangeListener() 
	 	{
	     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	     {
	          if(isChecked) {
	        	  llWillingApply.setVisibility(View.VISIBLE);
	          }
	     }
		});
		 
		willingNo.setOnCheckedChangeListener(new OnCheckedChangeListener() 
	 	{
	     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	     {
	          if(isChecked) {
	        	  llWillingApply.setVisibility(View.GONE);
	          }
	     }
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// isHomePressed is static and set by the homepage menu item. Any instance of this screen
		// that resumes while it is true closes itself at once.
		if(NetafimHome.isHomePressed == true)
			finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view_farmer_details, menu);
		return true;
	}

	/**
	 * The home arrow closes the screen, add saves through update_data, and homepage sets the
	 * shared flag and closes. manage_fields opens the checkbox dialog for the current layout.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
			case android.R.id.home:
			{
				finish();
				break;
			}
			case R.id.add:
			{
				update_data();
				break;
			}
			case R.id.homepage:
			{
				NetafimHome.isHomePressed = true;
				finish();
				break;
			}
			case R.id.manage_fields:
			{
				// Same test as onCreate's layout choice, so the labels offered are the rows that
				// layout hides. The order of each array is the order of the seven checkboxes.
				if(NetafimHome.selectedActivity.equalsIgnoreCase("Repeat Customer (RCC Campaign)") ||
						(from.equalsIgnoreCase("emp") && NetafimHome.selectedActivity.equalsIgnoreCase("")))
				{
					String[] val = new String[]{"GGRC Reg No", "District", "Taluka", "Village", "Survey No", "Trial Date", "MIS Scheme"};
					optionsalertval(val);
				}
				else
				{
					String[] val = new String[]{"GGRC Reg No", "Existing MIS Area(ha)", "Survey No", "Trial Date", "Mis System", "Supplier Name", "MIS Scheme"};
					optionsalertval(val);
				}
				break;
			}
			default:
			{
				return super.onOptionsItemSelected(item);
			}
		}
		return true;
	}
	
	/**
	 * Multi-choice dialog for showing hidden rows. Its selectedItems is a local list that shadows
	 * the field, so choices last only for this dialog and nothing starts ticked.
	 */
	public void view_field_manage(final String[] items)
	{
		final List<String> selectedItems = new ArrayList<String>();
		final ArrayList itemsSelected = new ArrayList();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select fields you want to display : ");
		builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener(){

                  @Override
                  public void onClick(DialogInterface dialog, int selectedItemId, boolean isSelected) 
                  {
                    // itemsSelected stores positions and selectedItems the labels. A position is
                    // removed as an Integer object, so remove(Object) is called rather than
                    // remove(int index).
                    if (isSelected) {
                       itemsSelected.add(selectedItemId);
                       selectedItems.add(items[selectedItemId]);
                    } else if (itemsSelected.contains(selectedItemId)) {
                    	itemsSelected.remove(Integer.valueOf(selectedItemId));
                    	selectedItems.remove(items[selectedItemId]);
                    }
                  }
           }).setPositiveButton("Done", new DialogInterface.OnClickListener() 
           {

                  @Override
                  public void onClick(DialogInterface dialog, int id) {
                	  
                	  	// Done first restores the layout's hidden set, then shows only the rows
                	  	// whose labels were ticked.
                	  	if(NetafimHome.selectedActivity.equalsIgnoreCase("Repeat Customer (RCC Campaign)") ||
                	  			(from.equalsIgnoreCase("emp") && NetafimHome.selectedActivity.equalsIgnoreCase("")))
                	  	{
                	  		llggrcno.setVisibility(View.GONE);
                	  		lldist.setVisibility(View.GONE);
                	  		lltaluka.setVisibility(View.GONE);
                	  		llvillage.setVisibility(View.GONE);
                	  		llsurveyno.setVisibility(View.GONE);
                	  		lltraildate.setVisibility(View.GONE);
                	  		llmisscheme.setVisibility(View.GONE);
                	  	}
                	  	else
                	  	{
                	  		llggrcno.setVisibility(View.GONE);
                	  		llexistingmis.setVisibility(View.GONE);
                	  		llsurveyno.setVisibility(View.GONE);
                	  		lltraildate.setVisibility(View.GONE);
                	  		llmissys.setVisibility(View.GONE);
                	  		llsupname.setVisibility(View.GONE);
                	  		llmisscheme.setVisibility(View.GONE);
                	  	}
                	  for(int i=0;i<selectedItems.size();i++)
                	  {
                		  if(selectedItems.get(i).equalsIgnoreCase("GGRC Reg No"))
                			  llggrcno.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("Existing MIS Area(ha)"))
	                	    	llexistingmis.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("District"))
	                	    	lldist.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("Taluka"))
	                	    	lltaluka.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("Village"))
	                	    	llvillage.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("Survey No"))
	                	    	llsurveyno.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("Trial Date"))
	                	    	lltraildate.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("Mis System"))
	                	    	llmissys.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("Supplier Name"))
	                	    	llsupname.setVisibility(View.VISIBLE);
	                	    else if(selectedItems.get(i).equalsIgnoreCase("MIS Scheme"))
	                	    	llmisscheme.setVisibility(View.VISIBLE);
                	  }
                  }

           }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
           {

                  @Override
                  public void onClick(DialogInterface dialog, int id) 
                  {
                  }
           });

           Dialog dialog = builder.create();
           dialog.show();
       
	}
	
	/**
	 * Opens a date picker preset to today and writes the chosen date into trialdate as yyyy-MM-dd.
	 */
	public void openDatePicker() 
	{
		// Get Current Date 
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);


		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
					{
						behandledatepick(view, year, monthOfYear, dayOfMonth);
					}
					
					private void behandledatepick(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
					{
						String day = "", mnth = "";
			 			
			 			// Pads to two digits. DatePicker months start at zero, so monthOfYear 8
			 			// becomes "09" and monthOfYear 9 becomes "10". The month test uses 9
			 			// because the value is raised by one before printing.
			 			if(dayOfMonth < 10)
			 				day = "0" +dayOfMonth;
			 			else
			 				day = Integer.toString(dayOfMonth);
			 			
			 			if(monthOfYear < 9)
			 				mnth = "0" +(monthOfYear + 1);
			 			else
			 				mnth = Integer.toString(monthOfYear + 1);
			 			
			 			trialdate.setText(year + "-" + mnth + "-" + day);
			 		 			
					}
				}, mYear, mMonth, mDay);
		datePickerDialog.show();
	}

	/**
	 * Checks the two required inputs, turns display names back into ids, and passes every value to
	 * insertnew_crm_updateFunction keyed by crmid. A failed check shows one error and returns
	 * before the database is opened.
	 */
	public void update_data()
	{
		if(activitytype.getText().toString().trim().equalsIgnoreCase(""))
		{
			showAlerts.showOKAlertDialogBox("Please enter activity type", "Error");
		}
		else if(mbno.getText().toString().trim().equalsIgnoreCase(""))
		{
			showAlerts.showOKAlertDialogBox("Please enter mobile number", "Error");
		}
		else
		{
		 	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		 	// Reverse of onCreate's mapping: empty gives 0, Drip gives 1, and any other text, not
		 	// only Sprinkling, gives 2.
		 	String mis_sys = "";
		 	localDB.Open();

		 	if(missys.getText().toString().trim().equalsIgnoreCase(""))
		 	{
		 		mis_sys = "0";
		 	}
		 	else if(missys.getText().toString().trim().equalsIgnoreCase("Drip"))
		 		mis_sys = "1";
		 	else
		 		mis_sys = "2";
		 	
		 	// Quotes in the typed names are doubled so they stay inside the SQL string literals
		 	dataList.clear();
		 	dataList = localDB.selectFunction("select supplier_id from supplier_master where supplier_name = '"+supname.getText().toString().trim().replace("'", "''") +"'", 1);
		 	// Lookups that find no match fall back to defaults: supplier to 0, scheme and crop to
		 	// 1, and dealer to an empty string.
		 	String sup_nm_val = "";
		 	if(dataList.size() > 0)
		 		sup_nm_val = dataList.get(0);
		 	else
		 		sup_nm_val = "0";
		 	
		 	dataList.clear();
		 	dataList = localDB.selectFunction("Select mis_scheme_id from mis_scheme_master Where "
				 			+ "mis_scheme_name = '" +mischeme.getText().toString().trim().replace("'", "''") +"'", 1);
		 	
		 	String mis_scheme_val = "";
		 	
		 	if(dataList.size() > 0)
		 		mis_scheme_val = dataList.get(0);
		 	else
		 		mis_scheme_val = "1";
		 	
		 	dataList.clear();
		 	dataList = localDB.selectFunction("Select corp_id from crop_master Where "
				 + "corp_name = '" +corp.getText().toString().trim().replace("'", "''") +"'", 1);
		 	
		 	String crop_id_val = "";
		 	
		 	if(dataList.size() > 0)
		 		crop_id_val = dataList.get(0);
		 	else
		 		crop_id_val = "1";
		 	
		 	dataList.clear();
		 	// Spinner slot 0 shows the current dealer's name, so leaving it untouched looks that
		 	// dealer up again by name. A null selection from an empty spinner searches for an
		 	// empty name.
		 	dataList = localDB.selectFunction("Select dealer_id from delear_master Where "
				 			+ "dealer_name = '" +(dealercode.getSelectedItem() == null ? "" : dealercode.getSelectedItem().toString().trim().replace("'", "''")) +"'", 1);
		 	
		 	String dealer_id_val = "";
		 	
		 	if(dataList.size() > 0)
		 		dealer_id_val = dataList.get(0);
		 	else
		 		dealer_id_val = "";
		 	
			String aply = "";
			String cnctto = "";
			
		 	// aply and cnctto always carry the same value: 1 for Yes and 0 for No.
		 	if(willingYes.isChecked())
		 	{
		 		aply = "1";
		 		cnctto = "1";
		 	}
		 	else
		 	{
		 		aply = "0";
		 		cnctto = "0";
		 	}
			
		 	// proposed_date is today plus the chosen number of months. The spinner holds only "1"
		 	// to "24", so parseInt always gets a number. Calendar.add caps the day at the target
		 	// month's length, so adding 1 month to the 31st lands on the last day of a 30-day
		 	// month.
		 	Calendar cal = Calendar.getInstance();
		 	cal.setTime(new Date());
		 	cal.add(Calendar.MONTH,
				 		Integer.parseInt(proposedtime.getSelectedItem().toString().trim()));
		 	Date ddte = cal.getTime();
		 	String propdteval = sdf.format(ddte);
		 	
		 	// The fixed arguments after the remarks are sent the same way on every update. Today's
		 	// date and the proposed date both use the yyyy-MM-dd format.
		 	localDB.insertnew_crm_updateFunction(crmid, farmername.getText().toString().trim(),
		 			mbno.getText().toString().trim(), existingmis.getText().toString().trim(),
	                proposedmis.getText().toString().trim(), surveyno.getText().toString().trim(),
	                trialdate.getText().toString().trim(), mis_sys,
	                sup_nm_val, mis_scheme_val, crop_id_val, dealer_id_val, aply, 
	                proposedtime.getSelectedItem().toString().trim(), remarks.getText().toString().trim(), 
	                "1", sdf.format(new Date()), propdteval, cnctto,"Test Data", "false", "true");
	 		
	 		localDB.Close();
	 		
	 		ShowAlerts showAlerts=new ShowAlerts(this);
			showAlerts.showOKAlertDialogBox("Record updated successfully", "Farmer Details");
		}
	}
	
	/**
	 * Checkbox dialog for the seven optional rows; items needs at least seven labels, one per
	 * checkbox in options_screen_val. The boxes start from the selectedItems field, so earlier
	 * choices carry over between openings within this activity.
	 */
	public void optionsalertval(final String[] items)
	{
		final AlertDialog.Builder b = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.options_screen_val, null);
        b.setView(dialogView);
        
        
        final CheckBox val1 = (CheckBox) dialogView.findViewById(R.id.val1);
        final CheckBox val2 = (CheckBox) dialogView.findViewById(R.id.val2);
        final CheckBox val3 = (CheckBox) dialogView.findViewById(R.id.val3);
        final CheckBox val4 = (CheckBox) dialogView.findViewById(R.id.val4);
        final CheckBox val5 = (CheckBox) dialogView.findViewById(R.id.val5);
        final CheckBox val6 = (CheckBox) dialogView.findViewById(R.id.val6);
        final CheckBox val7 = (CheckBox) dialogView.findViewById(R.id.val7);
       
        val1.setText(items[0]);
        val2.setText(items[1]);
        val3.setText(items[2]);
        val4.setText(items[3]);
        val5.setText(items[4]);
        val6.setText(items[5]);
        val7.setText(items[6]);
        
        
        if(selectedItems.contains(val1.getText().toString().trim()))
        	val1.setChecked(true);
        
        if(selectedItems.contains(val2.getText().toString().trim()))
        	val2.setChecked(true);
        
        if(selectedItems.contains(val3.getText().toString().trim()))
        	val3.setChecked(true);
        
        if(selectedItems.contains(val4.getText().toString().trim()))
        	val4.setChecked(true);
        
        if(selectedItems.contains(val5.getText().toString().trim()))
        	val5.setChecked(true);
        
        if(selectedItems.contains(val6.getText().toString().trim()))
        	val6.setChecked(true);
        
        if(selectedItems.contains(val7.getText().toString().trim()))
        	val7.setChecked(true);
        
        

         b.setTitle("Select Option");
        
        b.setPositiveButton("Done", new DialogInterface.OnClickListener() {
        	@Override
            public void onClick(DialogInterface dialog, int whichButton) {
        		// Rebuilds selectedItems from the boxes in checkbox order, replacing the previous
        		// choice completely.
        		selectedItems.clear();
        		if(val1.isChecked())
                	selectedItems.add(val1.getText().toString().trim());
        		
        		if(val2.isChecked())
                	selectedItems.add(val2.getText().toString().trim());
        		
        		if(val3.isChecked())
                	selectedItems.add(val3.getText().toString().trim());
        		
        		if(val4.isChecked())
                	selectedItems.add(val4.getText().toString().trim());
        		
        		if(val5.isChecked())
                	selectedItems.add(val5.getText().toString().trim());
        		
        		if(val6.isChecked())
                	selectedItems.add(val6.getText().toString().trim());
        		
        		if(val7.isChecked())
                	selectedItems.add(val7.getText().toString().trim());
        		
        		
        		// Also accepts the name "Repeat Customer" for the first layout. After the layout's
        		// hidden set is restored, ticked rows are shown again, so a row stays visible only
        		// while its box is ticked.
        		if(NetafimHome.selectedActivity.equalsIgnoreCase("Repeat Customer (RCC Campaign)") ||
        				(from.equalsIgnoreCase("emp") && NetafimHome.selectedActivity.equalsIgnoreCase("")) ||
        				NetafimHome.selectedActivity.equalsIgnoreCase("Repeat Customer"))
            	  	{
            	  		llggrcno.setVisibility(View.GONE);
            	  		lldist.setVisibility(View.GONE);
            	  		lltaluka.setVisibility(View.GONE);
            	  		llvillage.setVisibility(View.GONE);
            	  		llsurveyno.setVisibility(View.GONE);
            	  		lltraildate.setVisibility(View.GONE);
            	  		llmisscheme.setVisibility(View.GONE);
            	  	}
            	  	else
            	  	{
            	  		llggrcno.setVisibility(View.GONE);
            	  		llexistingmis.setVisibility(View.GONE);
            	  		llsurveyno.setVisibility(View.GONE);
            	  		lltraildate.setVisibility(View.GONE);
            	  		llmissys.setVisibility(View.GONE);
            	  		llsupname.setVisibility(View.GONE);
            	  		llmisscheme.setVisibility(View.GONE);
            	  	}
        		
        		for(int i=0;i<selectedItems.size();i++)
          	    {
          		  
          		  if(selectedItems.get(i).equalsIgnoreCase("GGRC Reg No"))
          			  llggrcno.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("Existing MIS Area(ha)"))
          	    	llexistingmis.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("District"))
          	    	lldist.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("Taluka"))
          	    	lltaluka.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("Village"))
          	    	llvillage.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("Survey No"))
          	    	llsurveyno.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("Trial Date"))
          	    	lltraildate.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("Mis System"))
          	    	llmissys.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("Supplier Name"))
          	    	llsupname.setVisibility(View.VISIBLE);
          	    else if(selectedItems.get(i).equalsIgnoreCase("MIS Scheme"))
          	    	llmisscheme.setVisibility(View.VISIBLE);
          		  
         	    }
            }
        });
        // Cancel leaves both selectedItems and the rows as they were.
        b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        	@Override
            public void onClick(DialogInterface dialog, int whichButton) {
            	
            }
        });
        
        AlertDialog b1 = b.create();
        b1.show();
	}

}
