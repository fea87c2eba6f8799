/*
 * Builds every server endpoint string once, when the class first initialises, by joining baseUrl
 * with a page name. Most end in an open id= parameter, so a value that a caller appends becomes
 * that parameter. The paired *File fields hold only the bare page name, and the *lang fields point
 * at the multi-language page variants. Because every field is computed during initialisation, the
 * docapp.baseUrl system property must be set before any code touches this class, and reassigning
 * baseUrl later leaves the derived URLs unchanged.
 */
package com.dorronia.docapp;

public class StaticStringURLs {
	
	
	/**************** URL Links *********************/
	
	public static String baseUrl = System.getProperty("docapp.baseUrl", "http://docapp.example/docapp3/");
	/**
	 * A literal that does not follow the docapp.baseUrl property.
	 */
	public static String baseUrlTest = "http://docapp.example/docapp4/";
	public static String baseImageUrl = baseUrl + "UserImages/";
	/**
	 * StaticData.my_app_link appends the package name to this prefix. It must stay declared above
	 * mDownloadDir, because if this class initialises first, mDownloadDir starts StaticData's
	 * initialisation, and StaticData reads this field while this class is still only partly set
	 * up.
	 */
	public static String googleplay = "https://play.google.com/store/apps/details?id=";
	public static String sendMailUrl = baseUrl + "iSendMail.aspx";
	public static String sendQuestionsMailUrl = baseUrl + "iMailQuestionnaire.aspx";
		
	public static String mDoctorDetailsURL = baseUrl + "iDoctorDetails.aspx?id=";
	public static String mDoctorDetailsURLFile = "iDoctorDetails.aspx";
	public static String mDoctorDetailsURLlang = baseUrl + "iDoctorDetailsMLang.aspx?id=";
	
	/**
	 * Declared final, but because baseUrl is not a constant it is still computed at initialisation
	 * like the other fields.
	 */
	public final static String BannerAdsAPI = baseUrl + "iSplashAd.aspx?id=";
	
	public static String mMissionURL = baseUrl + "iMission.aspx?id=";
	public static String mMissionURLFile = "iMission.aspx";
	public static String mMissionURLlang = baseUrl + "iMissionMLang.aspx?id=";
	
	public static String mHistoryURL = baseUrl + "iHistory.aspx?id=";
	public static String mHistoryURLFile = "iHistory.aspx";
	public static String mHistoryURLlang = baseUrl + "iHistoryMLang.aspx?id=";
	
	public static String mAboutUsURL = baseUrl + "iAboutUs.aspx?id=";
	public static String mAboutUsURLFile = "iAboutUs.aspx";
	public static String mAboutUsURLlang = baseUrl + "iAboutUsMLang.aspx?id=";
	
	public static String mStaffListURL = baseUrl + "iAllStaff.aspx?id=";
	public static String mStaffListURLFile = "iAllStaff.aspx";
	public static String mStaffListURLlang = baseUrl + "iAllStaffMLang.aspx?id=";
	
	public static String mLocationAndPhoneURL = baseUrl + "iLocations.aspx?id=";
	public static String mLocationAndPhoneURLFile = "iLocations.aspx";
	public static String mLocationAndPhoneURLlang = baseUrl + "iLocations.aspx?id=";	
	
	public static String mResearchURL = baseUrl + "iResearch.aspx?id=";
	public static String mResearchURLFile = "iResearch.aspx";
	public static String mResearchURLlang = baseUrl + "iResearchMLang.aspx?id=";
	
	public static String mStudyURL = baseUrl + "iStudies.aspx?id=";
	public static String mStudyURLFile = "iStudies.aspx";
	public static String mStudyURLlang = baseUrl + "iStudiesMLang.aspx?id=";
	
	public static String mNewsURL = baseUrl + "iNews.aspx?id=";
	public static String mNewsURLFile = "iNews.aspx";
	public static String mNewsURLlang = baseUrl + "iNewsMLang.aspx?id=";
	
	public static String mDataCheck = baseUrl + "iDataCheck.aspx?id=";
	public static String mDataCheckFile = "iDataCheck.aspx";
	public static String mDataChecklang = baseUrl + "iDataCheckMLang.aspx?id=";
	
	public static String mWebLinksURL = baseUrl + "iWebLinks.aspx?id=";
	public static String mWebLinkURLFile = "iWebLinks.aspx";
	
	/**
	 * Already carries id=2 and ends with an open dr= parameter, so appending a doctor id of 200
	 * gives the base followed by iNewIcon.aspx?id=2&dr=200; mPatientIconURL below builds the same
	 * string.
	 */
	public static String mInfoIconURL = baseUrl + "iNewIcon.aspx?id=2&dr=";
	public static String mInfoIconURLFile = "iNewIcon.aspx";
		
	public static String mInfoItemURL = baseUrl + "iInfoItem.aspx?id=";
	public static String mInfoItemURLFile = "iInfoItem.aspx";
	
	public static String mPEducationURL = baseUrl + "iPatientEducation.aspx?id=";
	public static String mPEducationURLFile = "iPatientEducation.aspx";
	public static String mPEducationURLlang = baseUrl + "iPatientEducationMLang.aspx?id=";
	
	public static String mSecuredEduVideosURL = baseUrl + "iVideosSecured.aspx?id=";
		
	public static String mServicesURL = baseUrl + "iServicesOffered.aspx?id=";
	public static String mServicesURLFile = "iServicesOffered.aspx";
	public static String mServicesURLlang = baseUrl + "iServicesOfferedMLang.aspx?id=";
	
	public static String mAccInsuranceURL = baseUrl + "iInsurancePlans.aspx?id=";
	public static String mAccInsuranceURLFile = "iInsurancePlans.aspx";
	public static String mAccInsuranceURLlang = baseUrl + "iInsurancePlansMLang.aspx?id=";
	
	public static String mTesimonialsURL = baseUrl + "iTestimonials.aspx?id=";
	public static String mTesimonialsURLFile = "iTestimonials.aspx";
	public static String mTesimonialsURLlang = baseUrl + "iTestimonialsMLang.aspx?id=";
	
	
	public static String mEduVideosURL = baseUrl + "iVideos.aspx?id=";
	public static String mEduVideosURLFile = "iVideos.aspx";
	
	public static String mPSecuredEducationURL = baseUrl + "iPatientEducationSecured.aspx?id=";
	public static String mPSecuredEducationURLlang = baseUrl + "iPatientEducationSecuredMLang.aspx?id=";
	
	public static String mYouTubeURL = baseUrl + "iYouTube.aspx?id=";
	public static String mYouTubeURLFile = "iWebLinks.aspx";
	public static String mYouTubeURLlang = baseUrl + "iYouTubeMLang.aspx?id=";
	
	public static String mSocialMediaURL = baseUrl + "iSocialMedia.aspx?id=";
	public static String mSocialLinkURLFile = "iWebLinks.aspx";
	public static String mSocialMediaURLlang = baseUrl + "iSocialLinkMLang.aspx?id=";
	
	public static String mPdfFormsURL = baseUrl + "iPdfForms.aspx?id=";
	
	public static String mPatientIconURL = baseUrl + "iNewIcon.aspx?id=2&dr=";
	public static String mPatientIconURLFile = "iNewIcon.aspx";
		
	public static String mPatientItemURL = baseUrl + "iPatientInfo.aspx?id=";
	public static String mPatientItemURLFile = "iPatientInfo.aspx";	
	
	public static String mPatientLoginURL = baseUrl + "iCheckPassword.aspx?id=";
	public static String mPatientLoginURLFile = "iCheckPassword.aspx?id=";
	
	public static String mPDFURL = baseUrl + "igetPDF.aspx?id=";
	
	public static String mSettingsURL = baseUrl + "iAppSettings.aspx?id=";
	
	/**
	 * Same page as mInfoIconURL, but the id= value is left open for the caller to supply.
	 */
	public static String mIconURL = baseUrl +"iNewIcon.aspx?id=";
	
	public static String PatientCustomItems = baseUrl + "iPatientCustomItems.aspx?id=";
	public static String PatientCustomItemsMLang = baseUrl + "iPatientCustomItemsMLang.aspx?id=";
	public static String PracticeCustomItems = baseUrl + "iPracticeCustomItems.aspx?id=";
	public static String PracticeCustomItemsMLang = baseUrl + "iPracticeCustomItemsMLang.aspx?id=";
	public static String ServiceCustomItems = baseUrl + "iServiceCustomItems.aspx?id=";
	public static String ServiceCustomItemsMLang = baseUrl + "iServiceCustomItemsMLang.aspx?id=";
	
	public static String PatientInfo = baseUrl + "iPatientInfo.aspx?id=";
	public static String PatientInfoMLang = baseUrl + "iPatientInfoMLang.aspx?id=";
	
	public static String mQuestionaire = baseUrl + "iQuestionnaire.aspx?id=";
	public static String mQuestionaireLang = baseUrl + "iQuestionnaireMLang.aspx?id=";
	
	/**
	 * Reads StaticData.varAppName during initialisation, which may start StaticData's own
	 * initialisation. With the current values the result ends in com.dorronia.Sampleview, and
	 * later changes to varAppName are not reflected.
	 */
	public static String mDownloadDir = "/sdcard/com.dorronia." + StaticData.varAppName;
	
	/**
	 * A full literal that is not built from baseUrl, so the docapp.baseUrl property does not
	 * change it.
	 */
	public static String mNetworkCheck = "http://docapp.example/EHB1245/Scripts/NetworkReachability.php";
}
