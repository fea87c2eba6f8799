/*
 * Holds one YouTube row's title and URL, and answers the PatientEduVideoItem questions so that it
 * counts only as the YouTube kind, never as a section, downloaded or download row.
 */
package com.dorronia.docapp;

/**
 * A YouTube video of the videos list: its name and link.
 */
public class PatientEduYoutubeVideoListRow implements PatientEduVideoItem {
	public final String name;
	public final String videourl;

	public PatientEduYoutubeVideoListRow(String name, String videourl) {
		this.name = name;
		this.videourl = videourl;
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
		return true;
	}

	@Override
	public boolean isVideos() {
		return false;
	}
}
