/*
 * Reuses AboutMissionView's load-and-show flow and swaps only the three hooks it calls: the header
 * string, the page address, and the name the downloaded copy is kept under.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * About the practice: its page's text under its header, shown as AboutMissionView shows the
 * mission.
 */
public class AboutAboutUsView extends AboutMissionView {
	public static final int VIEW_RESOURCE_ID = R.layout.about_aboutus_view;

	public AboutAboutUsView(Context context) {
		super(context);
	}

	public AboutAboutUsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int header() {
		return R.string.aboutus;
	}

	@Override
	protected String url() {
		// ContentDownLoader.getRows appends the doctor's id to this address as decimal text, so
		// the address must end where the id belongs.
		return StaticStringURLs.mAboutUsURL;
	}

	@Override
	protected String fileName() {
		return StaticStringURLs.mAboutUsURLFile;
	}
}
