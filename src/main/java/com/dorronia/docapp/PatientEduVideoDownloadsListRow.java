/*
 * Item for a video not yet downloaded; isVideos is its only true flag, so PatientEduVideoListRow
 * shows it in the row with a download button.
 */
package com.dorronia.docapp;

public class PatientEduVideoDownloadsListRow implements PatientEduVideoItem {
	public final String name;

	public PatientEduVideoDownloadsListRow(String name) {
		this.name = name;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isDownloaded() {
		return false;
	}

	@Override
	public boolean isYoutube() {
		return false;
	}

	@Override
	public boolean isVideos() {
		return true;
	}

}
