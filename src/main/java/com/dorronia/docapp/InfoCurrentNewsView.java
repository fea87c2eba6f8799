/*
 * Reuses PatientAccInsuranceView's list and item handling. It replaces only the header set on each
 * appearance and the page that downloadData reads into mAccInsuranceList.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The practice's current news: titles with their descriptions; a tap shows one in
 * PatientSelInsuranceView.
 */
public class InfoCurrentNewsView extends PatientAccInsuranceView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_cur_news_view;

	public InfoCurrentNewsView(Context context) {
		super(context);
	}

	public InfoCurrentNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.patient_acc_ins_header_text)).setText(R.string.currentnews);
	}

	@Override
	protected void downloadData() {
		// getRows gives null when nothing could be read, and that null is passed on unchanged to
		// the parent's updateUI.
		mAccInsuranceList = PatientDataHolder.getRows(StaticStringURLs.mNewsURL,
				StaticStringURLs.mNewsURLFile, StaticData.varDocId, DOCMain.isNetwork);
	}
}
