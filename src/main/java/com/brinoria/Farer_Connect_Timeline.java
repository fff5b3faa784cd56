/*
 * Lists each day's farmers-connected count with its activity name, one row per todays_farmer
 * entry. It follows the same order as the other timeline screens: query, close the database,
 * format, show. The screen closes itself on the up button, and on resume when NetafimHome's home
 * flag is set.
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

// the farmers-connected log: each day's count per activity, newest first
public class Farer_Connect_Timeline extends AppCompatActivity {

	LocalDB localDB;
	List<String> dataList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timeline_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		localDB = new LocalDB(this);

		localDB.Open();
		// The inner join drops any count whose activity_id has no activity_master row, and the
		// rows are sorted by the date column as it is stored.
		dataList = localDB.selectFunction("Select t.date, a.activity_name, t.total_count From todays_farmer t, activity_master a "
				+ "Where a.activity_id = t.activity_id Order By t.date desc", 3);
		localDB.Close();

		List<String> rows = new ArrayList<String>();
		// Each row takes three flat values in turn: the date, the activity name and the count.
		for (int i = 0; i < dataList.size(); i = i + 3) {
			rows.add(dataList.get(i) + " - " + dataList.get(i + 1) + " - " + dataList.get(i + 2));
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
