/*
 * Holds rows that ContentDownLoader.getRows fills by reflection. Each XML element name is matched
 * to a public field here, so the field names must stay exactly as the server's element names. The
 * static getters each pick a page and the file its copy is kept under, and all of them return null
 * when nothing could be read.
 */
package com.dorronia.docapp;

import java.util.ArrayList;

/**
 * One row of the office server's doctor, staff, practice text and location pages. The doctor's
 * row also holds the mailboxes of the request forms; an empty one means the doctor's own mail.
 */
public class AboutDataHolder {
	/**
	 * These fields must stay public and non-final for getRows' Field.set. A renamed field silently
	 * stays null, because elements with no matching field are skipped.
	 */
	public String mDocName, mSpeciality, mImageURL, mHomeImageURL, mDesc, mEmail, mBriefBio,
			mPhoneNo;
	public String mMedRefillMail, mQuestMail, mReqBilMail, mReqInfoMail, mReqRecordMail,
			mReferFriendMail, mTestResMail, mFeedbackMail, mapprate, mAppointmentMail;
	public String mOfficeHours;

	public static ArrayList<AboutDataHolder> getDocInfo(int docId, boolean isNetwork) {
		return ContentDownLoader.getRows(AboutDataHolder.class, StaticStringURLs.mDoctorDetailsURL,
				StaticStringURLs.mDoctorDetailsURLFile, docId, isNetwork);
	}

	public static ArrayList<AboutDataHolder> getDocMailsInfo(int docId, boolean isNetwork) {
		return getDocInfo(docId, isNetwork);
	}

	public static ArrayList<AboutDataHolder> getStaff(int docId, boolean isNetwork) {
		return ContentDownLoader.getRows(AboutDataHolder.class, StaticStringURLs.mStaffListURL,
				StaticStringURLs.mStaffListURLFile, docId, isNetwork);
	}

	/** Each location: mDocName its name, mDesc its address, mPhoneNo, mOfficeHours. */
	public static ArrayList<AboutDataHolder> getLocations(int docId, boolean isNetwork) {
		return ContentDownLoader.getRows(AboutDataHolder.class,
				StaticStringURLs.mLocationAndPhoneURL, StaticStringURLs.mLocationAndPhoneURLFile,
				docId, isNetwork);
	}
}
