/*
 * Item for a video already on the device; it holds only a title, and isDownloaded is its only true
 * flag, so PatientEduVideoListRow shows it with the downloaded-row layout.
 */
package com.dorronia.docapp;

public class PatientEduDownloadedVideosListRow implements PatientEduVideoItem {
	public String  videoTitle;
	
	public PatientEduDownloadedVideosListRow(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isDownloaded() {
		return true;
	}

	@Override
	public boolean isYoutube() {
		return false;
	}

	@Override
	public boolean isVideos() {
		return false;
	}

}
