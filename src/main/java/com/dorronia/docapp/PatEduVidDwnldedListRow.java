/*
 * Adapter that shows each DataHolder as a row naming it by its mString3 field. A fresh row layout
 * is inflated on every getView call, and the recycled convertView is ignored.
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
import com.mt.mtframework.MtUtils;

import java.util.List;

public class PatEduVidDwnldedListRow extends ArrayAdapter<DataHolder> {
	public PatEduVidDwnldedListRow(Context context, int textViewResourceId,
			List<DataHolder> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The adapter's context is cast to MtActivity before inflating, and the layout root must
		// be a RelativeLayout.
		RelativeLayout mLayout = (RelativeLayout) MtUtils.getViewFromXML(
				(MtActivity) getContext(), R.layout.pat_edu_vid_dwnlded_list_row);
		DataHolder mDataMessage = this.getItem(position);
		TextView mText = (TextView) mLayout.findViewById(R.id.pat_vid_list_dwnlded_name);
		mText.setText( mDataMessage.mString3);

		return mLayout;
	}


}
