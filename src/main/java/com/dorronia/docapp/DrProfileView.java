package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

public class DrProfileView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.drprofile_view;
	public boolean currentImage;
	public String mDescription, image, speciality, name;

	public DrProfileView(Context context) {
		super(context);
	}

	public DrProfileView(Context context, AttributeSet attrs) {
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
