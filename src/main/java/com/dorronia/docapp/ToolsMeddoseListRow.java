/*
 * Adapts a list of DataHolder entries to medication-dose rows, showing each entry's mString3 as
 * the text and mString2 as the time.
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

public class ToolsMeddoseListRow extends ArrayAdapter<DataHolder>
{
	MtDrawableManager mDrawables = MtDrawableManager.getInstance();
	
	public ToolsMeddoseListRow(Context context, int textViewResourceId, List<DataHolder> objects) 
	{
		super(context, textViewResourceId, objects);
	}
	
	/**
	 * Inflates a new tools_meddose_list_row on each call. Text of 25 or more characters is cut to
	 * its first 21 plus "...", so a 30-character entry shows as 24 characters, while a
	 * 24-character entry shows in full.
	 */
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) 
	{
		RelativeLayout row = (RelativeLayout)MtUtils.getViewFromXML((MtActivity)getContext(),R.layout.tools_meddose_list_row);	
		
		DataHolder data = getItem(position);

		TextView text = (TextView)row.findViewById(R.id.tools_meddose_text);
		if(data.mString3.length() >= 25)
		{
			text.setText(data.mString3.substring(0,21) + "...");
		}
		else 
		{
			text.setText(data.mString3);
		}
		TextView time = (TextView)row.findViewById(R.id.tools_meddose_time);
		time.setText(data.mString2);
		return row;
	}
}
