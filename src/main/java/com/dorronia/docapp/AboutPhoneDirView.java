/*
 * Reuses InfoOfficeHoursView's location list, changes only the header and each row's description
 * to the phone number, and turns a tap into a call. The parent's downloadData builds one list row
 * per entry of mLocations, in order, so a row's position also indexes its location.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * Phone directory: the practice's locations, each by name with its phone; a tap calls that
 * location, as AboutView.makeCall calls the doctor.
 */
public class AboutPhoneDirView extends InfoOfficeHoursView {
	public static final int VIEW_RESOURCE_ID = R.layout.about_phonedir_view;

	public AboutPhoneDirView(Context context) {
		super(context);
	}

	public AboutPhoneDirView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int header() {
		return R.string.phonedirectory;
	}

	@Override
	protected String describe(AboutDataHolder location) {
		return location.mPhoneNo;
	}

	/** InfoView's name for loadInfo. */
	public void LoadInfo() {
		loadInfo();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		// For a location whose mPhoneNo is "123", the data is "tel:123". ACTION_CALL places the
		// call directly and needs Android's call permission.
		callIntent.setData(Uri.parse(String.format("tel:%s", mLocations.get(position).mPhoneNo)));
		getContext().startActivity(callIntent);
	}
}
