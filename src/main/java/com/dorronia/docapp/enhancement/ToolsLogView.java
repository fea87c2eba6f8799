/*
 * A screen class with no behaviour: it is inflated from tools_log_view and its life-cycle hooks do
 * nothing, so only the layout decides what shows.
 */
package com.dorronia.docapp.enhancement;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

import com.dorronia.docapp.DBStore;

/**
 * The log tool. MedicationRefills always hides its icon, so this screen shows only its title.
 */
public class ToolsLogView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.tools_log_view;
	/**
	 * Public so the opener can hand over the database; nothing in this class reads it.
	 */
	public DBStore db;

	public ToolsLogView(Context context) {
		super(context);
	}

	public ToolsLogView(Context context, AttributeSet attrs) {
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
