/*
 * Reuses InfoWebLinksListView's list, changing its header and source page, and overrides the tap
 * so that it opens a PDF outside the app instead of inside it.
 */
package com.dorronia.docapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The office's forms; a tap hands the form's PDF (mPDFURL + the form's id) to the system's PDF
 * viewer.
 */
public class PatientPDFView extends InfoWebLinksListView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_pdf_view;

	public PatientPDFView(Context context) {
		super(context);
	}

	public PatientPDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.info_weblinks_header_text)).setText(R.string.officeforms);
	}

	@Override
	protected void downloadData() {
		// Rows are parsed as InfoDataHolder; only mId is used here, to build each form's address.
		mWebLinksDataList = ContentDownLoader.getRows(InfoDataHolder.class,
				StaticStringURLs.mPdfFormsURL, "iPdfForms.aspx", StaticData.varDocId,
				DOCMain.isNetwork);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The id is appended straight to mPDFURL with nothing added between: an id of 7 gives
		// mPDFURL followed by "7".
		intent.setDataAndType(Uri.parse(StaticStringURLs.mPDFURL
				+ mWebLinksDataList.get(position).mId), "application/pdf");
		try {
			getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), R.string.no_pdf_viewer, Toast.LENGTH_LONG).show();
		}
	}
}
