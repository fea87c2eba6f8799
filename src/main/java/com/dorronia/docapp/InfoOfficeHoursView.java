/*
 * Adapts location rows to the parent's title-and-description list. downloadData keeps the raw
 * AboutDataHolder rows in mLocations and builds one PatientDataHolder per location, in the same
 * order, into mAccInsuranceList. header and describe are the hooks AboutPhoneDirView overrides.
 * Keeping both lists in step lets subclasses map a list position back to its location.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

import java.util.ArrayList;

/**
 * The practice's locations, each by name with its address and office hours, as a title and
 * description list; a tap shows the whole entry. AboutPhoneDirView lists the same locations with
 * their phones.
 */
public class InfoOfficeHoursView extends PatientAccInsuranceView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_office_hours_view;
	ArrayList<AboutDataHolder> mLocations;

	public InfoOfficeHoursView(Context context) {
		super(context);
	}

	public InfoOfficeHoursView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The header's text. */
	protected int header() {
		return R.string.officehours;
	}

	/** What a location's row shows under its name. */
	protected String describe(AboutDataHolder location) {
		// A null mDesc or mOfficeHours shows as the text "null". An address "1 Main St" with hours
		// "9-5" gives "1 Main St\n9-5".
		return location.mDesc + "\n" + location.mOfficeHours;
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.patient_acc_ins_header_text)).setText(header());
	}

	@Override
	protected void downloadData() {
		mLocations = AboutDataHolder.getLocations(StaticData.varDocId, DOCMain.isNetwork);
		// Always a fresh list, even when the read fails, so the parent's updateUI never gets null
		// from here.
		mAccInsuranceList = new ArrayList<PatientDataHolder>();
		if (mLocations != null) {
			for (AboutDataHolder s : mLocations) {
				PatientDataHolder row = new PatientDataHolder();
				row.mTitle = s.mDocName;
				row.mDescription = describe(s);
				mAccInsuranceList.add(row);
			}
		}
	}

	@Override
	protected void updateUI() {
		// Nothing could be read: offline with no kept copy. The list stays empty.
		if (mLocations == null) {
			Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
		}
		super.updateUI();
	}
}
