/*
 * Lists, for every activity, how many connected farmers have no entry yet. onCreate works out
 * every count in one query, opening the local database just before it and closing it right after.
 * It then turns each pair of values into a "name : count" row for a plain list.
 */
package com.brinoria;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinoria.utils.LocalDB;

import java.util.ArrayList;
import java.util.List;

// for each activity: the farmers connected less the farmers entered, as the dashboard's timeline count
public class Display_Pendind_Farmer_Count_Activity_Wise extends AppCompatActivity {

	LocalDB localDB;
	List<String> dataList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timeline_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		localDB = new LocalDB(this);

		localDB.Open();
		// ifnull turns the sum into 0 when an activity has no todays_farmer rows, and max keeps
		// the difference from going below 0: 12 connected and 5 entered shows 7, while 3 and 5
		// shows 0.
		dataList = localDB.selectFunction("Select a.activity_name, max(0, "
				+ "(Select ifnull(sum(t.total_count), 0) From todays_farmer t Where t.activity_id = a.activity_id) - "
				+ "(Select count(n.crm_id) From new_crm_master n Where n.activity_id = a.activity_id)) "
				+ "From activity_master a", 2);
		localDB.Close();

		List<String> rows = new ArrayList<String>();
		// Values come back flat, two per activity, so the index steps by 2.
		for (int i = 0; i < dataList.size(); i = i + 2) {
			rows.add(dataList.get(i) + " : " + dataList.get(i + 1));
		}

		ListView listView = (ListView) findViewById(R.id.lv_timeline);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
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
