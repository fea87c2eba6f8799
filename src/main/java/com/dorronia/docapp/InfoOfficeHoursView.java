package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

public class InfoOfficeHoursView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_office_hours_view;

	public InfoOfficeHoursView(Context context) {
		super(context);
	}

	public InfoOfficeHoursView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
	}

	@Override
	public void viewWillAppear() {
	}

	@Override
	public void viewWillDisappear() {
	}

	public void loadInfo() {
	}
}
