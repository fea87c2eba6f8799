/*
 * Reuses PatientAccInsuranceView's title-and-description list and changes only the header and the
 * source: downloadData picks one of three server pages by AboutView.custom and fills
 * mAccInsuranceList with what it reads.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The custom items of the hub that pushed it (AboutView.custom: 1 Patient Education, 2 Practice
 * News, 3 Services) under the hub's custom label AboutView.title; a tap shows one item.
 */
public class PatientItemView extends PatientAccInsuranceView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_item_view;

	public PatientItemView(Context context) {
		super(context);
	}

	public PatientItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		// The parent sets up its screen first; only then is the header text replaced with the
		// hub's label.
		super.viewWillAppear();
		((TextView) findViewById(R.id.patient_acc_ins_header_text)).setText(AboutView.title);
	}

	@Override
	protected void downloadData() {
		// Any value other than 1, 2 or 3 fetches nothing and leaves mAccInsuranceList as it was.
		switch (AboutView.custom) {
		case 1:
			mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.PatientCustomItems,
					"iPatientCustomItems.aspx", StaticData.varDocId, DOCMain.isNetwork);
			break;
		case 2:
			mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.PracticeCustomItems,
					"iPracticeCustomItems.aspx", StaticData.varDocId, DOCMain.isNetwork);
			break;
		case 3:
			mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.ServiceCustomItems,
					"iServiceCustomItems.aspx", StaticData.varDocId, DOCMain.isNetwork);
			break;
		default:
			break;
		}
	}
}
