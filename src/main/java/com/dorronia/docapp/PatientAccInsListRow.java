/*
 * Adapter for insurance-plan rows that puts each PatientDataHolder's mTitle on the name line and
 * its mDescription on the description line. getView never uses the textViewResourceId given to the
 * constructor; it only reaches ArrayAdapter.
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

public class PatientAccInsListRow extends ArrayAdapter<PatientDataHolder> {
	public PatientAccInsListRow(Context context, int textViewResourceId,
			List<PatientDataHolder> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call without reusing convertView, and the context must be
		// an MtActivity for the cast.
		RelativeLayout mLayout = (RelativeLayout) MtUtils.getViewFromXML(
				(MtActivity) getContext(), R.layout.patient_accins_list_row);
		PatientDataHolder mDataMessage = this.getItem(position);
		TextView mText = (TextView) mLayout
				.findViewById(R.id.patient_sel_accins_name);
		mText.setText(mDataMessage.mTitle);
		TextView mNumber = (TextView) mLayout
				.findViewById(R.id.patient_sel_accins_desc);
		mNumber.setText(mDataMessage.mDescription);
		return mLayout;
	}
}
