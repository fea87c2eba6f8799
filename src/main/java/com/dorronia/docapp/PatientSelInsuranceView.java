package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

public class PatientSelInsuranceView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_sel_ins_view;
	public String mHeader, mDesc;

	public PatientSelInsuranceView(Context context) {
		super(context);
	}

	public PatientSelInsuranceView(Context context, AttributeSet attrs) {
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
}
