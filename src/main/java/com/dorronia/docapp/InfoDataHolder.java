/*
 * One holder class serves four pages, and each row fills only the fields whose names occur in its
 * page, so most fields stay null on any one row. getRows sets fields by exact element name, which
 * is why the settings fields keep the server's spelling and casing, such as Office_Hours and
 * label_lang.
 */
package com.dorronia.docapp;

import java.util.ArrayList;

/**
 * One row of the office server's settings, icon labels, data check and link pages.
 */
public class InfoDataHolder {
	/**
	 * mURL is the address InfoYouTubeListView hands to the system on a tap.
	 */
	public String mId, mTitle, mURL, label_lang;

	/* settings: "0" hides the screen or icon of that name */
	public String Home_Patient, Home_Practice, Home_Make_Appointment, Home_Weblinks, Home_Reminders,
			Home_Service, Home_Custom_Icons, Rate_Doctor;
	/**
	 * getField matches names case-sensitively, so History and mission must stay spelled exactly as
	 * they are.
	 */
	public String staff, mission, History, Office_Hours, about;
	public String Directory, Make_Appointment, Medication_Refills, Request_Records, Ask_a_Question,
			Refer_Someone, Request_Information, Request_Test_Results, Request_Billing;
	public String Patient_Education, Videos, Patient_office_Form, Patient_Custom;
	public String Current_News, Testimonials, Current_Studies, Practice_Custom;
	public String Service_Offered, Service_Testimonial, Insurance_Plans, Office_Forms, Note_Taker,
			Password_Protect, Feedback, Service_Custom;
	public String WebLinks, Social_Media, Youtube;
	public String Medication_Reminder, Appointment_Reminder;

	public static ArrayList<InfoDataHolder> getSettings(int docId, boolean isNetwork) {
		// The kept file name here is a fixed literal rather than a StaticStringURLs constant.
		// Another page saved under the same name would overwrite this copy.
		return ContentDownLoader.getRows(InfoDataHolder.class, StaticStringURLs.mSettingsURL,
				"iAppSettings.aspx", docId, isNetwork);
	}

	/** The custom icons' labels: home, patient education, practice news and services, in order. */
	public static ArrayList<InfoDataHolder> getIconLabels(int docId, boolean isNetwork) {
		return ContentDownLoader.getRows(InfoDataHolder.class, StaticStringURLs.mIconURL,
				"iNewIconLabels.aspx", docId, isNetwork);
	}

	public static ArrayList<InfoDataHolder> getDataCheck(int docId, boolean isNetwork) {
		return ContentDownLoader.getRows(InfoDataHolder.class, StaticStringURLs.mDataCheck,
				StaticStringURLs.mDataCheckFile, docId, isNetwork);
	}

	public static ArrayList<InfoDataHolder> getWebLinks(int docId, boolean isNetwork) {
		return ContentDownLoader.getRows(InfoDataHolder.class, StaticStringURLs.mWebLinksURL,
				StaticStringURLs.mWebLinkURLFile, docId, isNetwork);
	}
}
