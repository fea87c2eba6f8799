/*
 * Reuses PatientAccInsuranceView's title-and-description list, fed from the info item page. It
 * starts the load itself in OnInflated and sets its header from the static title each time it
 * appears. updateUI swaps in an empty list for a failed read before handing on to the parent.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

import java.util.ArrayList;

/**
 * The home screen's custom item: its entries as a title and description list under the custom
 * icon's label, loaded as the screen is made, since AboutView pushes it without a load call.
 */
public class CustomView extends PatientAccInsuranceView {
	public static final int VIEW_RESOURCE_ID = R.layout.custom_view;
	/** The custom icon's label, set by AboutView before the push. */
	public static String title;

	public CustomView(Context context) {
		super(context);
	}

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
		loadInfo();
	}

	@Override
	public void viewWillAppear() {
		// title is read on every appearance, so a new label set before a push shows up.
		super.viewWillAppear();
		((TextView) findViewById(R.id.patient_acc_ins_header_text)).setText(title);
	}

	@Override
	protected void downloadData() {
		mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.mInfoItemURL,
				StaticStringURLs.mInfoItemURLFile, StaticData.varDocId, DOCMain.isNetwork);
	}

	@Override
	protected void updateUI() {
		// Nothing could be read: offline with no kept copy. The list stays empty.
		if (mAccInsuranceList == null) {
			Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
			// Replaced with an empty list so the parent's updateUI still has a list to show.
			mAccInsuranceList = new ArrayList<PatientDataHolder>();
		}
		super.updateUI();
	}
}
