/*
 * Reuses PatientAccInsuranceView's list and tap handling, replacing only the header text set after
 * super.viewWillAppear and the server page that downloadData reads into mAccInsuranceList.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The services the practice offers: titles with their descriptions; a tap shows one in
 * PatientSelInsuranceView.
 */
public class PatientServicesView extends PatientAccInsuranceView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_ser_view;

	public PatientServicesView(Context context) {
		super(context);
	}

	public PatientServicesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.patient_acc_ins_header_text)).setText(R.string.services);
	}

	@Override
	protected void downloadData() {
		// The page is read for the doctor in StaticData.varDocId.
		mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.mServicesURL,
				StaticStringURLs.mServicesURLFile, StaticData.varDocId, DOCMain.isNetwork);
	}
}
