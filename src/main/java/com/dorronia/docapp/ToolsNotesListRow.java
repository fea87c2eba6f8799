/*
 * Adapts DataHolder entries to note rows, showing mString3 as the note text and mString2 as its
 * time.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtDrawableManager;
import com.mt.mtframework.MtUtils;

import java.util.List;

public class ToolsNotesListRow extends ArrayAdapter<DataHolder>
{
	MtDrawableManager mDrawables = MtDrawableManager.getInstance();
	
	public ToolsNotesListRow(Context context, int textViewResourceId, List<DataHolder> objects) 
	{
		super(context, textViewResourceId, objects);
	}
	
	/**
	 * Inflates a new tools_notes_list_row for each position and shows the note text in full, with
	 * no truncation.
	 */
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) 
	{
		RelativeLayout row = (RelativeLayout)MtUtils.getViewFromXML((MtActivity)getContext(),R.layout.tools_notes_list_row);	
		
		DataHolder data = getItem(position);

		TextView text = (TextView)row.findViewById(R.id.tools_notes_text);
		text.setText(data.mString3);
		TextView time = (TextView)row.findViewById(R.id.tools_notes_time);
		time.setText(data.mString2);
		return row;
	}
}
