/*
 * Keeps PatientAccInsuranceView's list and tap handling. It supplies only its own header, set on
 * each appearance, and the research page that downloadData reads into mAccInsuranceList.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The practice's research: titles with their descriptions; a tap shows one in
 * PatientSelInsuranceView.
 */
public class InfoResearchView extends PatientAccInsuranceView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_research_view;

	public InfoResearchView(Context context) {
		super(context);
	}

	public InfoResearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.patient_acc_ins_header_text)).setText(R.string.research);
	}

	@Override
	protected void downloadData() {
		// When nothing could be read this is null, and the parent's updateUI receives that null
		// unchanged.
		mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.mResearchURL,
				StaticStringURLs.mResearchURLFile, StaticData.varDocId, DOCMain.isNetwork);
	}
}
