/*
 * Reuses PatientAccInsuranceView's list and tap handling. It overrides only the header set on each
 * appearance and the studies page that downloadData reads into mAccInsuranceList.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The practice's current studies: titles with their descriptions; a tap shows one in
 * PatientSelInsuranceView.
 */
public class InfoStudiesView extends PatientAccInsuranceView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_studies_view;

	public InfoStudiesView(Context context) {
		super(context);
	}

	public InfoStudiesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.patient_acc_ins_header_text)).setText(R.string.studies);
	}

	@Override
	protected void downloadData() {
		// getRows returns null when nothing could be read, and the parent's updateUI gets that
		// null as is.
		mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.mStudyURL,
				StaticStringURLs.mStudyURLFile, StaticData.varDocId, DOCMain.isNetwork);
	}
}
