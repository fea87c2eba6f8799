package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

public class PatientItemView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_item_view;

	public PatientItemView(Context context) {
		super(context);
	}

	public PatientItemView(Context context, AttributeSet attrs) {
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
