/*
 * Lists farmers from new_crm_master sorted by proposed date, and a tap opens
 * Farmer_TimeLine_Details for that farmer. The query keeps each crm id apart from the shown text,
 * in crmIds, filled in the same order as the rows. That way a list position maps straight to its
 * farmer id. An intent extra can narrow the list to given ids.
 */
package com.brinoria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinoria.utils.LocalDB;

import java.util.ArrayList;
import java.util.List;

// the farmer timeline: each farmer with the date proposed to him, a tap opens his timeline details
public class Farmer_Timeline_2 extends AppCompatActivity {

	LocalDB localDB;
	List<String> dataList = new ArrayList<String>();
	/**
	 * Runs parallel to the shown rows: entry i is the crm id of row i.
	 */
	List<String> crmIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timeline_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		localDB = new LocalDB(this);

		String where = "";
		Bundle extras = getIntent().getExtras();
		// The list is limited only when the caller sets "frm" to "pa" (in any case). The "crmid"
		// extra is placed in as the text of the IN list, so it must already be comma-separated
		// ids. Without the extra, all farmers are shown.
		if (extras != null && "pa".equalsIgnoreCase(extras.getString("frm"))) {
			where = " where crm_id IN (" + extras.getString("crmid") + ")";
		}

		localDB.Open();
		dataList = localDB.selectFunction("Select crm_id, farmer_name, proposed_date from new_crm_master" + where + " order by proposed_date", 3);
		localDB.Close();

		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < dataList.size(); i = i + 3) {
			crmIds.add(dataList.get(i));
			rows.add(dataList.get(i + 1) + " - " + dataList.get(i + 2));
		}

		ListView listView = (ListView) findViewById(R.id.lv_timeline);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				Intent intent = new Intent();
				intent.setClass(Farmer_Timeline_2.this, Farmer_TimeLine_Details.class);
				// The details screen receives the crm id under the key "userid".
				intent.putExtra("userid", crmIds.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (NetafimHome.isHomePressed) {
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
