/*
 * Reuses AboutMissionView's load-and-show flow and changes only its hooks: the header string, the
 * page address the id is appended to, and the kept file name.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The practice's history: its page's text under its header, shown as AboutMissionView shows the
 * mission.
 */
public class AboutHistoryView extends AboutMissionView {
	public static final int VIEW_RESOURCE_ID = R.layout.about_history_view;

	public AboutHistoryView(Context context) {
		super(context);
	}

	public AboutHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int header() {
		return R.string.history;
	}

	@Override
	protected String url() {
		// getRows appends the doctor's id straight after this address, so its last character must
		// be where the id belongs.
		return StaticStringURLs.mHistoryURL;
	}

	@Override
	protected String fileName() {
		return StaticStringURLs.mHistoryURLFile;
	}
}
