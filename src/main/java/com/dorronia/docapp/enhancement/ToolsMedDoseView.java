package com.dorronia.docapp.enhancement;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

import com.dorronia.docapp.DBStore;

public class ToolsMedDoseView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.tools_meddose_view;
	public DBStore db;

	public ToolsMedDoseView(Context context) {
		super(context);
	}

	public ToolsMedDoseView(Context context, AttributeSet attrs) {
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
