/*
 * Fields are filled by ContentDownLoader.getRows from elements of the same names, so a page sets
 * only the fields it contains. The helpers here choose the page and the kept file name. getRows is
 * the shared entry point the list screens call.
 */
package com.dorronia.docapp;

import java.util.ArrayList;

/**
 * One row of the office server's patient pages: icons, plans, services, news, videos, forms and
 * the patient login.
 */
public class PatientDataHolder {
	public String mId, mTitle, mDescription, mImageURL, mVideoURL, user, pass;

	/** The hub's icon; null when the server has none. */
	public static PatientDataHolder getIconInfo(int docId, boolean isNetwork) {
		ArrayList<PatientDataHolder> rows = getRows(StaticStringURLs.mPatientIconURL,
				StaticStringURLs.mPatientIconURLFile, docId, isNetwork);
		// A failed read gives null as well, and any rows after the first are ignored.
		return rows == null || rows.isEmpty() ? null : rows.get(0);
	}

	public static ArrayList<PatientDataHolder> getAccInsuranceInfo(int docId, boolean isNetwork) {
		return getRows(StaticStringURLs.mAccInsuranceURL, StaticStringURLs.mAccInsuranceURLFile,
				docId, isNetwork);
	}

	public static ArrayList<PatientDataHolder> getLoginInfo(int docId, boolean isNetwork) {
		return getRows(StaticStringURLs.mPatientLoginURL, StaticStringURLs.mPatientLoginURLFile,
				docId, isNetwork);
	}

	static ArrayList<PatientDataHolder> getRows(String url, String fileName, int docId,
			boolean isNetwork) {
		return ContentDownLoader.getRows(PatientDataHolder.class, url, fileName, docId, isNetwork);
	}
}
