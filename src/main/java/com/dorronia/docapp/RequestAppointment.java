/*
 * Shows the request-appointment menu: a header, an optional info icon and buttons that push the
 * Make/Change Appointment, Refer Someone, About Us and About Refer views onto
 * mNavigationController. viewWillAppear logs a page view to Flurry and Google Analytics, wires the
 * click listener and hides buttons that the first DOCAppMain.mSettingsData entry switches off with
 * "0". When offline with no cached DOCAppMain.mCheckData it shows an error and leaves the request
 * buttons unwired. loadInfo fetches the patient icon through MtThread: downloadData fills the
 * iconInfo field and then updateUI shows or hides the icon from it. On leaving, a Skipped event is
 * logged.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestAppointment extends MtView implements View.OnClickListener {
    public static final int VIEW_RESOURCE_ID = R.layout.request_appointment;
    public static final String PREFS_NAME = "MyPrefsFile";
    static String user,pass;
    int height,width;
    ImageView infoImage;
    /**
     * Written by downloadData and read by updateUI; null means nothing has been loaded yet, and
     * updateUI then hides the icon.
     */
    private PatientDataHolder iconInfo = null;
    String drawableFolder = "drawable-en-rFR-port-mdpi";
    
    public RequestAppointment(Context context) {
		super(context);
	}
	
	public RequestAppointment(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	ArrayList<PatientDataHolder> mlist;
	public DBStore db;
	/**
	 * Emptied in viewWillDisappear so nothing carries over between visits.
	 */
	ArrayList<Integer> iconlist = new ArrayList<Integer>();
	private ProgressDialog mLoading;
	
    @Override
    public void OnInflated() {
    	
    	TextView text = (TextView)findViewById(R.id.patient_text);
        text.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
        text.setTextColor(Color.DKGRAY);
        text.setText(R.string.requestappoint);
        
        // The icon label gets bold Arial at a fixed 9.5 dip, independent of the user's font scale.
        TextView iconlabel = (TextView)findViewById(R.id.icon_label);
        iconlabel.setTypeface(Typeface.create("arial", Typeface.BOLD), Typeface.BOLD);
        iconlabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);
        
    }

    @Override
    public void viewWillAppear() 
	{  	
    	// Re-arms the single-click guard each time the view appears, so the About Us button works
    	// again after returning.
    	DOCAppMain.btnSingleClick = true;
    	
    	//Flurry
    	new FlurryAgent.Builder().withContinueSessionMillis(1 * 1000).build(
				this.getContext(), StaticData.flurry_id);
    	FlurryAgent.onPageView();
    	// Every appearance sends the same "Appeared" event to Flurry and Google Analytics.
    	HashMap<String, String> parameters1 = new HashMap<String, String>();
        parameters1.put("Appeared: ", "Home:Request Appointment Page");
        FlurryAgent.logEvent("REQUEST APPOINTMENT", parameters1);
        Utilities.sendGoogleAnalytics(getContext(),
				"REQUEST APPOINTMENT", "REQUEST APPOINTMENT",
				"Appeared:  ", "Home:Request Appointment Page");
        //Flurry

        DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
		// Screen size in pixels is stored in width and height on each appearance.
		width = metrics.widthPixels;
		height= metrics.heightPixels;
    	
		//icon
		ImageView patient_info =(ImageView)findViewById(R.id.patient_info);
		// These two listeners are set before the network check, so info and About Refer stay
		// clickable even offline.
		patient_info.setOnClickListener(this);
		findViewById(R.id.about_refer).setOnClickListener(this);

		// Only the combination of no network and no cached DOCAppMain.mCheckData blocks the
		// screen. The early return leaves the appointment and refer buttons without a listener.
		if (!DOCMain.isNetwork && DOCAppMain.mCheckData == null)
		{
		   Toast.makeText(this.getContext(),StaticData.ConnError,Toast.LENGTH_SHORT).show();
		   return;
		}
		else
		{
			ImageView appointment_request = (ImageView) findViewById(R.id.appointment_request);
			appointment_request.setOnClickListener(this);
			appointment_request.setEnabled(true);

			ImageView refersomeone_request = (ImageView) findViewById(R.id.refersomeone_request);
			refersomeone_request.setOnClickListener(this);
			refersomeone_request.setEnabled(true);

			ImageView info=(ImageView) findViewById(R.id.patient_info);
			info.setOnClickListener(this);
			info.setEnabled(true);

			// A setting of "0" removes the button from the layout entirely with GONE rather than
			// only hiding it.
			if(DOCAppMain.mSettingsData.get(0).Make_Appointment.equals("0"))
				appointment_request.setVisibility(ImageView.GONE);

			if(DOCAppMain.mSettingsData.get(0).Refer_Someone.equals("0"))
				refersomeone_request.setVisibility(ImageView.GONE);
		}
    	
	}

    @Override
    public void viewWillDisappear() 
	{
    	// Clears the icon list and logs a Skipped event when the view goes away.
    	iconlist.clear();
    	
    	HashMap<String, String> parameters1 = new HashMap<String, String>();
        parameters1.put("Skipped: ", "Request Appointment Page");
        FlurryAgent.logEvent("REQUEST APPOINTMENT", parameters1);
        Utilities.sendGoogleAnalytics(getContext(),
				"REQUEST APPOINTMENT", "REQUEST APPOINTMENT",
				"Skipped:  ", "Request Appointment Page");
	}

	@Override
	public void onClick(View arg0) 
	{
        // Dispatches on the clicked view id; each case pushes one destination view with animation.
        switch(arg0.getId())
		{
        	case R.id.patient_info:
        		// The flag is cleared before pushing, so a rapid second tap cannot push
        		// AboutUsView twice until viewWillAppear sets it again.
        		if (DOCAppMain.btnSingleClick) {
    				DOCAppMain.btnSingleClick = false;
    				AboutUsView view = (AboutUsView) MtUtils.getViewFromXML(
    						(MtActivity) getContext(), R.layout.about_us_view);
    				mNavigationController.pushView(view, true);
    			}
				break;
			case R.id.about_refer:
				AboutReferView refer=(AboutReferView)MtUtils.getViewFromXML((MtActivity)this.getContext(),R.layout.about_refer_view);
				mNavigationController.pushView(refer,true);
				break;
			// Both request buttons log a plain Flurry event first, then a parameterised one
			// mirrored to Google Analytics.
			case R.id.refersomeone_request:
				FlurryAgent.logEvent("REQUEST APPOINTMENT-REFER SOMEONE");
				
				 HashMap<String, String> parameters2 = new HashMap<String, String>();
				 parameters2.put("Clicked ", "Home:Request Appointment:Refer Someone");
				 FlurryAgent.logEvent("REQUEST APPOINTMENT", parameters2);
				 Utilities.sendGoogleAnalytics(getContext(),
							"REQUEST APPOINTMENT", "REQUEST APPOINTMENT",
							"Clicked:  ", "Home:Request Appointment:Refer Someone");
								
				RequestReferFriendView refFriendView=(RequestReferFriendView)MtUtils.getViewFromXML((MtActivity)this.getContext(),R.layout.request_refer_friend_view);
				mNavigationController.pushView(refFriendView,true);
				break;
			case R.id.appointment_request:
					FlurryAgent.logEvent("REQUEST APPOINTMENT-MAKE/CHANGE APPOINTMENT");
					
					 HashMap<String, String> parameters = new HashMap<String, String>();
					 parameters.put("Clicked ", "Home:Request Appointment:Make/Change Appointment");
					 FlurryAgent.logEvent("REQUEST APPOINTMENT", parameters);
					 Utilities.sendGoogleAnalytics(getContext(),
								"REQUEST APPOINTMENT", "REQUEST APPOINTMENT",
								"Clicked:  ", "Home:Request Appointment:Make/Change Appointment");
								
						RequestMCAppointmentView appointmentView=(RequestMCAppointmentView)MtUtils.getViewFromXML((MtActivity)this.getContext(),R.layout.requset_mc_appointment_view);
						mNavigationController.pushView(appointmentView,true);					
					break;
        }
	 }
    
    /**
     * Shows a non-cancelable spinner, then runs downloadData as threadFunc and updateUI as uiFunc.
     * Exceptions from updateUI are printed, not propagated.
     */
    public void loadInfo() {
      mLoading = new ProgressDialog(this.getContext());
      mLoading.setMessage("Loading data ...");
      mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      mLoading.setCancelable(false);
      mLoading.show();
      
      VoidFunction threadFunc = new VoidFunction() 
	  {	        	  
		@Override
	    public void Function() {	
	
		 downloadData();
		  
	  	}
	  	};
	  	  
	  	VoidFunction uiFunc = new VoidFunction() 
	  	{
			public void Function(){
			     try {
					updateUI();								
				 }
				 catch(Exception e)
				 {
				 	e.printStackTrace();
				 }
			  }					
	  	};
	  	
	  	new MtThread().execute(threadFunc, uiFunc);
      
    }
    
    /**
     * Requires mLoading to have been created by loadInfo, because it cancels the dialog before
     * anything else.
     */
    protected void updateUI()
    {
	    mLoading.cancel();
	    mLoading = null;
	    ImageView infoItems;
	    TextView iconLabel;
	    if(iconInfo != null) 
   	    {
		    	// An id of "-1" marks the placeholder from downloadData, so the icon and label are
		    	// hidden instead of drawn.
		    	if(iconInfo.mId.equals("-1"))
		     			{	
		     			findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
		     			findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);
		     			}
		    	    	else
		    	    	{
		    	    		findViewById(R.id.icon_patient).setVisibility(View.VISIBLE);
		    	    		findViewById(R.id.icon_label).setVisibility(View.VISIBLE);
		    	    		String iconName = iconInfo.mImageURL;
		    	    		// The image name is lowercased before the drawable lookup, so "Icon5"
		    	    		// resolves as "icon5". The title is shown in upper case.
		    	    		iconName = iconName.toLowerCase();
		    	    		infoItems =(ImageView) findViewById(R.id.icon_patient);
		    	    		infoItems.setImageResource(Utilities.getDrawableResourceIdentifier(getContext(), iconName));			
			    	    	iconLabel = (TextView) findViewById(R.id.icon_label);
			    	    	iconLabel.setText(iconInfo.mTitle.toUpperCase());
			    	    	
		    	    	}	

	    }
	    else
	    {
	    	findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
	    	findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);
	    }    

	        }
    /**
     * Loads icon data for StaticData.varDocId according to the network flag. Any exception is
     * replaced by a placeholder instead of leaving iconInfo null.
     */
    protected void downloadData()
    {

			try
			{
				iconInfo = PatientDataHolder.getIconInfo(StaticData.varDocId,DOCMain.isNetwork);
			}
			catch(Exception e)
			{
				// The placeholder's id "-1" is what makes updateUI hide the icon and label rather
				// than show this default image and title.
				iconInfo = new PatientDataHolder();
				iconInfo.mImageURL="icon5";
				iconInfo.mTitle="Title";
				iconInfo.mId="-1";
			}
	
    }
}
