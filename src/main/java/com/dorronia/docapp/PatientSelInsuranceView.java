/*
 * Shows two strings set by the caller, filling them in viewWillAppear rather than in OnInflated so
 * values set after inflation but before the push still appear.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

/**
 * One item of a title and description list (a plan, a news item, a service ...): its title as
 * the header and its whole description. The caller sets mHeader and mDesc before the push.
 */
public class PatientSelInsuranceView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_sel_ins_view;
	public String mHeader, mDesc;

	public PatientSelInsuranceView(Context context) {
		super(context);
	}

	public PatientSelInsuranceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
	}

	@Override
	public void viewWillAppear() {
		TextView header = (TextView) findViewById(R.id.patient_sel_ins_header_text);
		header.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		header.setTextColor(Color.DKGRAY);
		// A null mHeader or mDesc shows as empty text.
		header.setText(mHeader);
		((TextView) findViewById(R.id.patient_sel_ins_desc)).setText(mDesc);
	}

	@Override
	public void viewWillDisappear() {
	}
}
