/*
 * Binds DataModel rows to card views for a RecyclerView and lets the list be swapped for filtered
 * results. When each row view is created, it gets the same click listener, the static one from
 * View_Details_In_List. onBindViewHolder then only fills the two text fields, so that one listener
 * is shared by all rows.
 */
package com.brinoria.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinoria.R;
import com.brinoria.View_Details_In_List;
import com.brinoria.model.DataModel;

import java.util.ArrayList;
import java.util.List;

// farmer rows of View_Details_In_List: the name and the crm id, a tap handled by its myOnClickListener
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

	/**
	 * The constructor and setFilter store the given list itself, not a copy, and getItemCount and
	 * binding use whichever list was stored last.
	 */
	private List<DataModel> dataSet;

	public static class MyViewHolder extends RecyclerView.ViewHolder {
		TextView textViewName;
		TextView textViewVersion;

		public MyViewHolder(View itemView) {
			super(itemView);
			textViewName = (TextView) itemView.findViewById(R.id.textViewName);
			textViewVersion = (TextView) itemView.findViewById(R.id.textViewVersion);
		}
	}

	public CustomAdapter(ArrayList<DataModel> data) {
		dataSet = data;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout, parent, false);
		view.setOnClickListener(View_Details_In_List.myOnClickListener);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.textViewName.setText(dataSet.get(position).getName());
		holder.textViewVersion.setText(dataSet.get(position).getVersion());
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	// show just these rows (the search box's matches)
	public void setFilter(List<DataModel> models) {
		dataSet = models;
		// Redraws all rows, since the whole list may have changed.
		notifyDataSetChanged();
	}
}
