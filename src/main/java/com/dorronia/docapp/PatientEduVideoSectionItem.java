/*
 * A header entry in the videos list: isSection is true and every other flag is false, so it
 * matches no kind of video.
 */
package com.dorronia.docapp;

/**
 * A section header of the videos list.
 */
public class PatientEduVideoSectionItem implements PatientEduVideoItem {
	private final String title;

	public PatientEduVideoSectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		return true;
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
		return false;
	}
}
