package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

public class ToolsNotesView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.tools_notes_view;
	public DBStore db;

	public ToolsNotesView(Context context) {
		super(context);
	}

	public ToolsNotesView(Context context, AttributeSet attrs) {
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
