/*
 * Holds app-wide values as public static, non-final fields: the practice identity and app name,
 * tab counts, the analytics key, the store link, and the user-facing messages shown by the
 * enrollment, schedule, refill, question, feedback and log flows. Because nothing is final, any
 * class can reassign a value at runtime, and later readers see the new value. Values built from
 * other fields, such as my_app_link, are computed once when the class initialises and do not
 * follow later changes. This class and StaticStringURLs read each other's fields during
 * initialisation, so the order in which fields are declared matters.
 */
package com.dorronia.docapp;

public class StaticData {
    
    public static String varDoctorName = "Dr. Sam Q. Example";
    
    public static String varAppName = "Sampleview";
    
    /**
     * SocialMedia.downloadData passes this value to PatientDataHolder.getIconInfo as the doctor
     * id.
     */
    public static int varDocId = 200;
    
    public static int var_TabCount = 5;
    public static int var_InitTabCount = 1;
    
    public static String flurry_id = "YOUR_FLURRY_API_KEY";
    
    public static String language_selected = "na";
    
    /**
     * Reading StaticStringURLs.googleplay here can start that class's initialisation, and its
     * mDownloadDir reads varAppName back from this class. varAppName must therefore stay declared
     * above this line; otherwise mDownloadDir would end in "com.dorronia.null".
     */
    public static String my_app_link = StaticStringURLs.googleplay + "com.example.sampledoctor_200";
    
    public static String my_app_type = "EyeCare App";
    public static String my_app_type_lang = "EyeCare App";
    
    
    public static String internetnotFound = "Please make sure you are connected to internet and restart application.";
    /**
     * SocialMedia shows this text as a toast when it is offline or when a list icon is tapped
     * while isNetwork is false.
     */
    public static String ConnError = "Connection error! Please connect to internet to retrieve download content";
    public static String LocNotFound = "Unable to find user location, Please make sure location services are enabled for the application.";
    public static String XmlError = "Error occured while parsing. Please try again later.";
    
    /* Enroll String */
    public static String enterReqInfo = "Please enter the requested information";
    /**
     * enterName and fillName hold the same text but are separate fields, so the wording on one
     * form can change without affecting the other.
     */
    public static String enterName = "Please provide name";
    public static String enterEmail = "Please provide email";
    public static String enterPhone = "Please provide phone no";
    public static String reqSuccSent = "Request has been successfully sent";
    public static String failToSent = "Sending request failed .Please try again";
    public static String enrNoNetwork = "Please make sure you are connected to internet to send enrollment request";
    
    /* Ed Video String */
    public static String deleteAlert = "Are you sure you want to delete?";
    public static String videoNotFound = "Error locating the file! Please remove listing and download again.";
    
    /* Patient Info */
    public static String fillName = "Please provide name";
	public static String fillEmail = "Please provide email";
	public static String invalidEmailId = "Invalid Email Id. Please try again";
	public static String invalidPhoneNumber = "Invalid Phone Number. Please try again";	
        
    /* Schedule request */
	public static String checkShedule = "Please select appointment schedule";
	public static String checkReShedule = "Please provide appointment reference to reschedule";
	public static String checkCancelShedule = "Please provide appointment reference for cancellation";
	public static String appointSucc = "Appointment request has been successfully sent";
	public static String appointFailed = "Appointment request failed. Please try again";
	public static String appointNoNetwork = "Please make sure you are connected to internet to send an appointment request";

	/* Medication refill request */
	public static String checkMediComment = "Please provide additional information regarding medication refill request";
	public static String MediRefillSucc = "Medication refill request has been successfully sent";
	public static String MediRefillFailed = "Medication refill request failed . Please try again";
	public static String medRefillNoNetwork = "Please make sure you are connected to internet to send a medication refill request";
	
	/* Test result request */
	public static String checkTestComment = "Please provide additional information regarding test result request";
	/**
	 * testResSucc, reqInfoSucc, recordSucc and billingSucc repeat the text of reqSuccSent but stay
	 * separate for the same reason, so each request type can be reworded on its own.
	 */
	public static String testResSucc = "Request has been successfully sent";
	public static String TestResFailed= "Request failed! Please try again.";
	public static String QuesResFailed = "Request failed! Please answer all questions.";
	public static String testResNoNetwork = "Please make sure you are connected to internet to send a test result request";
	
	/* Ask Questions */
	public static String checkQuetion = "Please provide question text";
	public static String askQuesSucc = "Question has been successfully sent";
	public static String askQuesFailed = "Sending question failed. Please try again";
	public static String askQuesNoNetwork = "Please make sure you are connected to internet to send a query";
	
	/* Refer to a friend */
	public static String checkRefFriendComment = "Please provide additional information regarding refering a friend request";
	public static String refFriendSucc = "Request has been sent successfully";
	public static String refFriendFailed = "Request failed! Please try again";
	public static String referNoNetwork = "Please make sure you are connected to internet to send a refer someone request";
		
	/* Request info */
	public static String checkReqInfo = "Please enter the requested information";
	public static String reqInfoSucc = "Request has been successfully sent";
	public static String reqInfoFailed = "Sending request failed .Please try again";
	public static String reqInfoNoNetwork = "Please make sure you are connected to internet to send an information reques";	
	
	/* Medical records request */
	public static String checkRecordComment = "Please provide additional information regarding medical record request";
	public static String recordSucc = "Request has been successfully sent";
	public static String recordFailed = "Sending request failed .Please try again";
	public static String recordsNoNetwork = "Please make sure you are connected to internet to send a medical record request";
	
	/* Billing questions */
	public static String checkBillingComment = "Please provide additional information regarding billing request";
	public static String billingSucc = "Request has been successfully sent";
	public static String billingFailed = "Sending request failed .Please try again";
	public static String billingNoNetwork = "Please make sure you are connected to internet to send a billing request";
	
	/* Notes */
	public static String noteDeleted = "Note has been successfully deleted!";
	
	/* FeedBack */
	public static String checkFeedback = "Please provide your feedback";
	public static String feedbackSucc = "Feedback has been successfully sent";
	public static String feedbackFailed = "Sending feedback failed. Please try again";
	public static String feedbackNoNetwork = "Please make sure you are connected to internet to send a feedback";
	
	/* Log */
	public static String checkLogData = "Please provide log data to send"; 
	public static String sendLogSucc = "Log has been successfully sent";
	public static String sendLogFailed = "Sending log failed. Please try again";
	/**
	 * Same text as askQuesNoNetwork, kept as its own field for the log screen.
	 */
	public static String sendLogNoNetwork = "Please make sure you are connected to internet to send a query";
	public static String logDeleted = "Log has been successfully deleted!";
	
	/**
	 * Starts false; because it is a mutable static, every reader in the process shares one value.
	 */
	public static boolean currentImage = false;
}
