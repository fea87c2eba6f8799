package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

public class PatientSecuredEduVideoView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_secured_edu_video_view;
	public DBStore dbStore;

	public PatientSecuredEduVideoView(Context context) {
		super(context);
	}

	public PatientSecuredEduVideoView(Context context, AttributeSet attrs) {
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
