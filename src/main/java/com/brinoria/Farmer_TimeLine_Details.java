/*
 * Shows one stored farmer timeline record, chosen by the "userid" extra and kept in crmid, and
 * lets the user update two parts of it. onCreate reads a single row from new_crm_master through
 * LocalDB, turns its id columns into names with lookups in the master tables, and fills the form.
 * The "add" menu item saves the willingness flag and a proposed date. The "homepage" item opens a
 * dialog that edits the survey and design status. Every query and write is wrapped in Open and
 * Close on the shared localDB, and every one is keyed on crmid, so onCreate must set crmid before
 * either update path runs.
 */
package com.brinoria;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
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

public class Farmer_TimeLine_Details extends AppCompatActivity {

    /**
     * Shared database helper; each use in this class opens it just before the call and closes it
     * right after.
     */
    LocalDB localDB;
    ShowAlerts showAlerts;

    /**
     * Reused for two results: onCreate fills it with the main record, and optionsalertval replaces
     * it with the four status columns.
     */
    List<String> dataList = new ArrayList<String>();

    /**
     * Set from the "userid" extra in onCreate and appended directly to each where clause. It is
     * also the key passed to both update calls.
     */
    String crmid = "";

    /**
     * Filled by openDatePicker with today's year, month and day, which become the picker's
     * starting date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    LinearLayout llfarmerdetail, llggrcno, lldist, llvillage, lltaluka, llsurveyno, lltraildate, llmisscheme, llexistingmis,
                    llmissys, llsupname, llWillingApply;

    AutoCompleteTextView activitytype, dist, taluka, corp, village, missys;
    Spinner proposedtime;
    EditText ggrcno, farmername, mbno, existingmis, proposedmis,  supname, mischeme, dealercode, remarks, trialdate, surveyno;
    RadioButton willingYes, willingNo;

    String [] arrActivityType = {"Repeat Customer (RCC Campaign)", "Group Meeting", "One to One Meeting", "Crop Meeting", "Farmer Meeting", "Spot Meeting", "Big Farmer Meeting", "Van Campaign", "Door to Door Campaign", "Road Show", "Service Campaign", "Canopy Campaign", "Agro Fair", "Wall Painting", "Advertisement", "Customer Care Center", "Others"};

    String [] arrDistrict = {"Vadodara"};

    String [] arrTaluka = {"Vadodara"};

    String [] arrVillage = {"Bajwa", "Alamgir", "Fatepura"};

    /**
     * Month counts for the proposed-time spinner. update_farmar_timeline parses the selected entry
     * with Integer.parseInt, so every entry must stay a plain integer string.
     */
    String [] proposedarr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};

    String [] arrMisSys = {"Drip", "Sprinkling"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_farmar_details1);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            crmid = extras.getString("userid");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        localDB = new LocalDB(Farmer_TimeLine_Details.this);
        showAlerts = new ShowAlerts(Farmer_TimeLine_Details.this);

        activitytype = (AutoCompleteTextView) findViewById(R.id.ed_activity_type);
        dist = (AutoCompleteTextView) findViewById(R.id.ed_dist);
        ggrcno = (EditText) findViewById(R.id.ed_ggrc_reg_no);
        farmername = (EditText) findViewById(R.id.ed_farmar_name);
        village = (AutoCompleteTextView) findViewById(R.id.ed_village);
        taluka = (AutoCompleteTextView) findViewById(R.id.ed_taluka);
        mbno = (EditText) findViewById(R.id.ed_mobile_no);
        existingmis = (EditText) findViewById(R.id.ed_misarea);
        proposedmis = (EditText) findViewById(R.id.ed_proposed_misarea);
        missys = (AutoCompleteTextView) findViewById(R.id.ed_missystem);
        supname = (EditText) findViewById(R.id.ed_sup_name);
        mischeme = (EditText) findViewById(R.id.ed_misscheme);
        corp = (AutoCompleteTextView) findViewById(R.id.ed_corp);
        dealercode = (EditText) findViewById(R.id.ed_dealercode);
        proposedtime = (Spinner) findViewById(R.id.ed_proposed_time);
        remarks = (EditText) findViewById(R.id.ed_remarks);
        trialdate = (EditText) findViewById(R.id.ed_trialdate);
        surveyno = (EditText) findViewById(R.id.ed_surveyno);

        willingYes = (RadioButton) findViewById(R.id.rb_willing_apply_yes);
        willingNo = (RadioButton) findViewById(R.id.rb_willing_apply_no);

        // This row holds the proposed-time spinner; the two willingness radio listeners show and
        // hide it.
        llWillingApply = (LinearLayout) findViewById(R.id.ll_proposed_time);
        llggrcno = (LinearLayout) findViewById(R.id.ll_ggrc_reg_no);
        lldist = (LinearLayout) findViewById(R.id.ll_dist);
        lltaluka = (LinearLayout) findViewById(R.id.ll_taluka);
        llvillage = (LinearLayout) findViewById(R.id.ll_village);
        llsurveyno = (LinearLayout) findViewById(R.id.ll_surveyno);
        lltraildate = (LinearLayout) findViewById(R.id.ll_trialdate);
        llmisscheme = (LinearLayout) findViewById(R.id.ll_misscheme);
        llexistingmis = (LinearLayout) findViewById(R.id.ll_misarea);
        llmissys = (LinearLayout) findViewById(R.id.ll_missystem);
        llsupname = (LinearLayout) findViewById(R.id.ll_sup_name);

        // With focus off, tapping the field opens no keyboard, so the date can only be set through
        // the picker the click listener opens.
        trialdate.setFocusable(false);

        trialdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        // Each listener acts only when its own button becomes checked. The row's visibility
        // therefore follows whichever willingness option was checked last, including the checks
        // set programmatically when the record loads.
        willingYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    llWillingApply.setVisibility(View.VISIBLE);
                }
            }
        });

        willingNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    llWillingApply.setVisibility(View.GONE);
                }
            }
        });

        ArrayAdapter<String> proposedAdpt = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                proposedarr);

        // Apply the adapter to the spinner
        proposedtime.setAdapter(proposedAdpt);

        // Selects 21 columns. The code below reads dataList by position 0 to 18 in this select
        // order, so any change to the column list must update those indexes too.
        localDB.Open();
        dataList = localDB.selectFunction("Select activity_id, ggrc_reg_no, farmer_name, district_no, taluka_no, village_no, mobile_no, existing_mis, proposed_mis, survey_no, trial_run_date, mis_system, " +
                "supplier_name, mis_scheme, crop_id, delear_id, willing_to_apply, proposed_time, remarks, insert_date, proposed_date from new_crm_master where crm_id="+crmid, 21);
        localDB.Close();

        // The form is filled only when the query returns more than two values. Otherwise the else
        // branch blanks every text field and resets the spinner to its first entry.
        if (dataList.size() > 2) {
            List<String> val = new ArrayList<String>();

            localDB.Open();
            // Each lookup below follows one pattern: open, fetch the name whose id equals the
            // matching dataList value, close. If no row comes back, the field is set to an empty
            // string.
            val = localDB.selectFunction("Select activity_name from activity_master Where activity_id = "+dataList.get(0), 1);
            localDB.Close();

            if (val.size() > 0){
                activitytype.setText(val.get(0));
            } else {
                activitytype.setText("");
            }

            val.clear();

            ggrcno.setText(dataList.get(1));
            farmername.setText(dataList.get(2));

            localDB.Open();
            val = localDB.selectFunction("Select district_name from district_val_master Where district_id = "+dataList.get(3), 1);
            localDB.Close();

            if (val.size() > 0){
                dist.setText(val.get(0));
            } else {
                dist.setText("");
            }

            val.clear();

            localDB.Open();
            val = localDB.selectFunction("Select taluka_name from taluka_master Where taluka_no = "+dataList.get(4), 1);
            localDB.Close();

            if (val.size() > 0){
                taluka.setText(val.get(0));
            } else {
                taluka.setText("");
            }

            val.clear();

            localDB.Open();
            val = localDB.selectFunction("Select village_name from village_master Where village_no = " + dataList.get(5), 1);
            localDB.Close();

            if (val.size() > 0){
                village.setText(val.get(0));
            } else {
                village.setText("");
            }

            val.clear();

            mbno.setText(dataList.get(6));
            existingmis.setText(dataList.get(7));
            proposedmis.setText(dataList.get(8));
            surveyno.setText(dataList.get(9));

            // The trial run date is shown exactly as stored; it is reformatted only when the user
            // picks a new date.
            trialdate.setText(dataList.get(10));

            // mis_system is stored as "1" for drip, anything else for sprinkling
            if (dataList.get(11).equalsIgnoreCase("1")) {
                missys.setText("Drip");
            } else {
                missys.setText("Sprinkling");
            }

            localDB.Open();
            val = localDB.selectFunction("Select supplier_name from supplier_master Where supplier_id = "+dataList.get(12), 1);
            localDB.Close();

            if (val.size() > 0){
                supname.setText(val.get(0));
            } else {
                supname.setText("");
            }

            val.clear();

            localDB.Open();
            val = localDB.selectFunction("Select mis_scheme_name from mis_scheme_master Where mis_scheme_id = "+dataList.get(13), 1);
            localDB.Close();

            if (val.size() > 0){
                mischeme.setText(val.get(0));
            } else {
                mischeme.setText("");
            }

            val.clear();

            corp.setText("Chilli");
            localDB.Open();
            val = localDB.selectFunction("Select corp_name from crop_master Where corp_id = "+dataList.get(14), 1);
            localDB.Close();

            if (val.size() > 0){
                corp.setText(val.get(0));
            } else {
                corp.setText("");
            }

            val.clear();

            dealercode.setText(dataList.get(15));
            localDB.Open();
            val = localDB.selectFunction("Select dealer_name from delear_master Where dealer_id = "+dataList.get(15), 1);
            localDB.Close();

            if (val.size() > 0){
                dealercode.setText(val.get(0));
            } else {
                dealercode.setText("");
            }

            val.clear();

            // A stored "0" checks No; any other value checks Yes. The check fires that button's
            // listener, so the proposed-time row is hidden or shown to match.
            if (dataList.get(16).equalsIgnoreCase("0")) {
                willingNo.setChecked(true);
            } else {
                willingYes.setChecked(true);
            }

            ArrayAdapter<String> propAdpt = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item,
                            proposedarr);

            // Apply the adapter to the spinner
            proposedtime.setAdapter(propAdpt);

            // Selects the spinner position whose label equals the stored proposed_time; for
            // example, "6" selects index 5. If nothing matches, the spinner keeps its default
            // first position. The labels are unique, so at most one match can occur.
            for (int i = 0; i < proposedarr.length; i++) {
                if (dataList.get(17).equalsIgnoreCase(proposedarr[i])) {
                    proposedtime.setSelection(i);
                }
            }

            remarks.setText(dataList.get(18));

        } else {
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

            dealercode.setText("");
            proposedtime.setSelection(0);
            remarks.setText("");
        }

    }

    /**
     * Opens a date picker that starts on today and writes the chosen date into trialdate as
     * day-month-year, each part joined by "-". For example, dayOfMonth 5 and monthOfYear 2 produce
     * "05-03-" followed by the four-digit year.
     */
    public void openDatePicker() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(Farmer_TimeLine_Details.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String day, mnth;

                        // Days below 10 get a leading zero so the day part is always two digits.
                        if (dayOfMonth < 10) {
                            day = "0"+dayOfMonth;
                        } else {
                            day = Integer.toString(dayOfMonth);
                        }

                        // DatePicker months are zero-based, so 1 is added before padding. For
                        // example, monthOfYear 8 gives "09", and monthOfYear 9 gives "10" with no
                        // padding.
                        if (monthOfYear + 1 < 10) {
                            mnth = "0"+(monthOfYear + 1);
                        } else {
                            mnth = Integer.toString(monthOfYear + 1);
                        }

                        trialdate.setText(day + "-"
                                + mnth + "-" + year);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Inflates the save_details menu and replaces the homepage item's icon before the menu is
     * shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.save_details, menu);
        MenuItem homeitem = menu.findItem(R.id.homepage);
        homeitem.setIcon(R.drawable.ic_options);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, "add" saves willingness and the proposed date, and
        // "homepage" opens the survey and design dialog. Any other item goes to the superclass,
        // and only that case returns its result instead of true.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add:
                update_farmar_timeline();
                break;
            case R.id.homepage:
                optionsalertval();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Saves the willingness choice and proposed time for crmid. The selected spinner entry is both
     * stored as text and parsed to compute the proposed date.
     */
    public void update_farmar_timeline() {
        String aply;
        // Willingness is stored as "1" only when Yes is checked, so a record with neither radio
        // checked is saved as "0".
        if (willingYes.isChecked()) {
            aply = "1";
        } else {
            aply = "0";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Proposed date is today plus the selected number of months
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.add moves the month and clamps the day when the target month is shorter. For
        // example, spinner "3" gives the date three months from today, and day 31 plus one month
        // in a 30-day month becomes day 30.
        cal.add(Calendar.MONTH, Integer.parseInt(proposedtime.getSelectedItem().toString().trim()));
        Date ddte = cal.getTime();

        String propdteval = sdf.format(ddte);

        localDB.Open();
        // Arguments in order: crmid, willingness flag, month count as text, the literal "1", today
        // and the proposed date (both yyyy-MM-dd), then the two literal strings "false" and
        // "true".
        localDB.insertnew_crm_updateFunction_emp(crmid, aply, proposedtime.getSelectedItem().toString().trim(), "1", sdf.format(new Date()), propdteval, "false", "true");
        localDB.Close();

        // The confirmation appears whenever the insert call returns; no result from it is checked.
        showAlerts.showOKAlertDialogBox("Farmer details updated successfully", "Farmer Details");
    }

    /**
     * Builds a dialog pre-filled with the record's survey and design flags and remarks. On Done,
     * it writes the edited values back for crmid.
     */
    public void optionsalertval() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Farmer_TimeLine_Details.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.update_farmer_details, null);
        dialogBuilder.setView(dialogView);

        final EditText surveyremarks = (EditText) dialogView.findViewById(R.id.ed_survey_remarks);
        final EditText designremarks = (EditText) dialogView.findViewById(R.id.ed_design_remarks);

        final RadioButton surveyyes = (RadioButton) dialogView.findViewById(R.id.rb_survey_yes);
        final RadioButton surveyno = (RadioButton) dialogView.findViewById(R.id.rb_survey_no);
        final RadioButton designyes = (RadioButton) dialogView.findViewById(R.id.rb_design_yes);
        final RadioButton designno = (RadioButton) dialogView.findViewById(R.id.rb_design_no);

        localDB.Open();
        dataList.clear();
        // This replaces the record values loaded in onCreate. From here on, dataList holds
        // is_survey, survey_remarks, is_design and design_remarks at positions 0 to 3.
        dataList = localDB.selectFunction("Select is_survey, survey_remarks, is_design, design_remarks from new_crm_master where crm_id="+crmid, 4);
        localDB.Close();

        // If no row is returned, the radios and remarks keep their layout defaults.
        if (dataList.size()>0) {

            // "0" means No, and any other stored value shows Yes. Both buttons of each pair are
            // set explicitly, so the pair never shows both or neither checked after loading.
            if (dataList.get(0).equalsIgnoreCase("0")) {
                surveyyes.setChecked(false);
                surveyno.setChecked(true);
            } else {
                surveyyes.setChecked(true);
                surveyno.setChecked(false);
            }

            surveyremarks.setText(dataList.get(1));

            if (dataList.get(2).equalsIgnoreCase("0")) {
                designyes.setChecked(false);
                designno.setChecked(true);
            } else {
                designyes.setChecked(true);
                designno.setChecked(false);
            }

            designremarks.setText(dataList.get(3));

        }

        dialogBuilder.setTitle("Update Farmer Details");
        // Each flag becomes "1" only when its Yes button is checked and "0" otherwise. Remarks are
        // trimmed before they are passed with crmid and the two literal strings "false" and
        // "true".
        dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String surveyval;
                if (surveyyes.isChecked()) {
                    surveyval = "1";
                } else {
                    surveyval = "0";
                }

                String designval;
                if (designyes.isChecked()) {
                    designval = "1";
                } else {
                    designval = "0";
                }

                localDB.Open();
                localDB.insertnew_crm_updateFunction_emp_status(crmid, surveyval, surveyremarks.getText().toString().trim(),
                                                        designval, designremarks.getText().toString().trim(), "false", "true");
                localDB.Close();
            }
        });
        // Cancel only dismisses the dialog; nothing is written.
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }
}
