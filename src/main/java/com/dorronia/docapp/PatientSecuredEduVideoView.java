/*
 * Inherits the whole list, download and play flow, changing only the header string and the page
 * getVideos reads. Downloads still go into the same tblDownloadedVideo table, so a video
 * downloaded from either screen shows as downloaded on both when the ids match.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

import java.util.ArrayList;

/**
 * The videos screen for a logged-in patient: PatientEduVideoView on the secured videos page.
 */
public class PatientSecuredEduVideoView extends PatientEduVideoView {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_secured_edu_video_view;

	public PatientSecuredEduVideoView(Context context) {
		super(context);
	}

	public PatientSecuredEduVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getHeader() {
		return R.string.videos_secured;
	}

	@Override
	protected ArrayList<PatientDataHolder> getVideos() {
		return PatientDataHolder.getRows(StaticStringURLs.mSecuredEduVideosURL, "iVideosSecured.aspx",
				StaticData.varDocId, DOCMain.isNetwork);
	}
}
