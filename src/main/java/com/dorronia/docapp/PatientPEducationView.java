/*
 * Reuses InfoWebLinksListView's list under the brochures header; downloadData chooses between the
 * secured and the public page by reading DOCAppMain.secured at each download, so the list follows
 * the login state of that moment.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.addon.DOCAppMain;

/**
 * Patient education brochures, from the secured page once a patient has logged in
 * (DOCAppMain.secured 1); a tap opens the brochure in InfoWeblinkView.
 */
public class PatientPEducationView extends InfoWebLinksListView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_pedu_view;

	public PatientPEducationView(Context context) {
		super(context);
	}

	public PatientPEducationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.info_weblinks_header_text)).setText(R.string.brochures);
	}

	@Override
	protected void downloadData() {
		// Only the value 1 means logged in; any other value reads the public page.
		if (DOCAppMain.secured == 1) {
			mWebLinksDataList = ContentDownLoader.getRows(InfoDataHolder.class,
					StaticStringURLs.mPSecuredEducationURL, "iPatientEducationSecured.aspx",
					StaticData.varDocId, DOCMain.isNetwork);
		} else {
			mWebLinksDataList = ContentDownLoader.getRows(InfoDataHolder.class,
					StaticStringURLs.mPEducationURL, StaticStringURLs.mPEducationURLFile,
					StaticData.varDocId, DOCMain.isNetwork);
		}
	}
}
