/*
 * Flags that PatientEduVideoListRow checks, in order, to choose each row's layout and cast.
 */
package com.dorronia.docapp;

public interface PatientEduVideoItem {
	public boolean isSection();

	public boolean isDownloaded();
	
	public boolean isYoutube();
	
	public boolean isVideos();

}
