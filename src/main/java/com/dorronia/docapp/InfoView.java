/*
 * Builds the contact-us screen with a styled header and up to nine action icons plus an info icon.
 * Each time the view appears it logs Flurry and Google Analytics events and re-arms the shared
 * DOCAppMain.btnSingleClick flag. It wires the info icon, and then the action icons only if the
 * app is online or DOCAppMain.mCheckData is set, hiding each icon whose flag in the first
 * DOCAppMain.mSettingsData record is "0". A tap on an action icon logs a "Clicked" event, inflates
 * the matching screen and pushes it on mNavigationController. loadInfo shows a spinner and passes
 * downloadData and updateUI to MtThread, and updateUI cancels that spinner.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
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

public class InfoView extends MtView implements View.OnClickListener
{	
	/**
	 * Layout resource for this screen, in the same form as the VIEW_RESOURCE_ID constants that
	 * onClick passes to MtUtils.getViewFromXML for other screens.
	 */
	public static final int VIEW_RESOURCE_ID = R.layout.info_view;
	/**
	 * Filled in physical pixels from the display metrics on every viewWillAppear.
	 */
	int width, height;
	ImageView iconImage;
	/**
	 * Never assigned here, so it can be null; viewWillDisappear checks before clearing it.
	 */
	TableLayout iconTable;
	private InfoDataHolder iconInfo=null;
	/**
	 * Emptied on both appear and disappear, so nothing in it outlives one showing of the screen.
	 */
	ArrayList<Integer> iconlist=new ArrayList<Integer>();
	private ProgressDialog mLoading;
	DBStore dbStore;
	
	public InfoView(Context context) 
	{
		super(context);
	}

	public InfoView(Context context, AttributeSet attrs) 
	{
		super(context,attrs);
	}

	@Override
	public void OnInflated() 
	{
		TextView infoText = (TextView)this.findViewById(R.id.info_text);
		// The style argument is passed again so bold italic is still applied when the requested
		// family has no such variant.
		infoText.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		infoText.setTextColor(Color.DKGRAY);
		infoText.setText(R.string.contactus);
		TextView iconlabel=(TextView)this.findViewById(R.id.icon_label);
		iconlabel.setTypeface(Typeface.create("arial", Typeface.BOLD), Typeface.BOLD);
		// Size is given in dip, so 9.5 scales with screen density rather than staying a fixed
		// pixel count.
		iconlabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9.5f);
		System.gc();
	}
	
	@Override
	public void viewWillAppear() 
	{		
		// Any exception inside, such as an empty settings list, is printed and ends the setup at
		// that point, leaving any icon not yet hidden visible.
		try 
		{
			// Initiate flurry for Android
			new FlurryAgent.Builder().withContinueSessionMillis(1000).build(getContext(), StaticData.flurry_id);
			// Increment pages on flurry for Android
			FlurryAgent.onPageView();
			// The bare event and the same event with a parameter map are both logged, and the pair
			// is mirrored to Google Analytics just below.
			FlurryAgent.logEvent("CONTACT US");
			
			HashMap<String, String> aMap=new HashMap<String, String>();
			aMap.put("Appeared ", "Contact Us Page");
			FlurryAgent.logEvent("CONTACT US",aMap);
				
			Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Appeared ","Contact Us Page");
			// Events on flurry
			FlurryAgent.setLogEnabled(true);
			// Events enable on flurry
			FlurryAgent.setLogEvents(true);
			// Verbose logging on flurry
			FlurryAgent.setLogLevel(Log.VERBOSE);

			// Re-arms the guard that onClick clears before pushing About Us, so the info icon
			// works again after the user comes back to this screen.
			DOCAppMain.btnSingleClick=true;
			iconlist.clear();
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			width = dm.widthPixels;
			height = dm.heightPixels;
			// The info icon gets its listener before the connectivity check, so About Us stays
			// reachable even when the action icons are left inactive.
			ImageView infoImage = (ImageView)this.findViewById(R.id.info_info);
			infoImage.setOnClickListener(this);
			
		// Offline with no cached DOCAppMain.mCheckData, only a toast is shown; the action icons
		// keep whatever listener state they had and no settings flags are applied.
		if(!DOCMain.isNetwork && DOCAppMain.mCheckData == null)
		{
			Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
		}
		else
		{	
		ImageView make_change_appointment = (ImageView)this.findViewById(R.id.make_change_appointment);
		make_change_appointment.setOnClickListener(InfoView.this);
		make_change_appointment.setEnabled(true);
		
		ImageView medication_refills = (ImageView)this.findViewById(R.id.medication_refills);
		medication_refills.setOnClickListener(InfoView.this);
		medication_refills.setEnabled(true);
		
		ImageView request_records =  (ImageView)this.findViewById(R.id.request_records);
		request_records.setOnClickListener(InfoView.this);
		request_records.setEnabled(true);
		
		ImageView ask_a_question =  (ImageView)this.findViewById(R.id.ask_a_question);
		ask_a_question.setOnClickListener(InfoView.this);
		ask_a_question.setEnabled(true);
		
		ImageView refer_someone= (ImageView)this.findViewById(R.id.refer_someone);
		refer_someone.setOnClickListener(InfoView.this);
		refer_someone.setEnabled(true);
		
		
		ImageView request_information = (ImageView)this.findViewById(R.id.request_information);
		request_information.setOnClickListener(InfoView.this);
		request_information.setEnabled(true);
		
		ImageView request_test_results = (ImageView)this.findViewById(R.id.request_test_results);
		request_test_results.setOnClickListener(InfoView.this);
		request_test_results.setEnabled(true);
		
		ImageView request_billing = (ImageView)this.findViewById(R.id.request_billing);
		request_billing.setOnClickListener(InfoView.this);
		request_billing.setEnabled(true);
		
		ImageView phone_directory = (ImageView)this.findViewById(R.id.phone_directory);
		phone_directory.setOnClickListener(InfoView.this);
		phone_directory.setEnabled(true);
		
		// Looks up the same info icon again and sets the same listener, so it adds nothing to the
		// wiring done before the check apart from enabling it.
		infoImage = (ImageView)this.findViewById(R.id.info_info);
		infoImage.setOnClickListener(InfoView.this);
		infoImage.setEnabled(true);
		
		// Each flag comes from the first settings record, and only the exact string "0" hides an
		// icon. For example, Directory "0" sets the phone directory icon to GONE, which also frees
		// its space, while "1" leaves it shown. get(0) throws on an empty list and equals throws
		// on a null flag, and either is caught below.
		if(DOCAppMain.mSettingsData.get(0).Directory.equals("0"))
		{
			phone_directory.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Request_Records.equals("0"))
		{
			request_records.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Ask_a_Question.equals("0"))
		{
			ask_a_question.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Request_Information.equals("0"))
		{
			request_information.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Request_Test_Results.equals("0"))
		{
			request_test_results.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Request_Billing.equals("0"))
		{
			request_billing.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Refer_Someone.equals("0"))
		{
			refer_someone.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Medication_Refills.equals("0"))
		{
			medication_refills.setVisibility(View.GONE);
			
		}
		if(DOCAppMain.mSettingsData.get(0).Make_Appointment.equals("0"))
		{
			make_change_appointment.setVisibility(View.GONE);
			
		}
		}
		}catch(Exception e){e.printStackTrace();}
	}

	
	@Override
	public void viewWillDisappear() 
	{
		try 
		{
			// Clearing the list and the table rows here means the next appearance starts from an
			// empty state.
			iconlist.clear();
			if(iconTable != null)
			{
				iconTable.removeAllViews();
			}

			// Log when page skipped on flurry for android
			HashMap<String, String> aMap=new HashMap<String, String>();
			// Pairs with the "Appeared" event from viewWillAppear under the same event name, so
			// the two can be compared.
			aMap.put("Skipped ", "Contact Us Page");
			FlurryAgent.logEvent("CONTACT US",aMap);
			Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Skipped ","Contact Us Page");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * mLoading is kept in a field so updateUI can cancel it, and the dialog is not cancelable, so
	 * it stays on screen until updateUI runs.
	 */
	public void loadInfo() 
	{
		mLoading = new ProgressDialog(this.getContext());
		mLoading.setMessage("Loading data ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mLoading.setCancelable(false);
		mLoading.show();

		VoidFunction threadFunc = new VoidFunction() 
		{
			@Override
			public void Function() 
			{
				downloadData();
			}
		};

		VoidFunction uiFunc = new VoidFunction() 
		{
			@Override
			public void Function() 
			{
				try
				{
					updateUI();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		};

		// downloadData and updateUI are wrapped as VoidFunctions and handed to MtThread in that
		// order; failures in updateUI are printed, not propagated.
		new MtThread().execute(threadFunc, uiFunc);
	}

	/**
	 * Expects mLoading to have been set by loadInfo; nulling it afterwards drops the reference to
	 * the finished dialog.
	 */
	protected void updateUI() 
	{
		mLoading.cancel();
		mLoading = null;
		
	}
	
	protected void downloadData() 
	{
	}
	
	@Override
	public void onClick(View view) 
	{
     	 // Dispatches on the id of the tapped view. Every case except the info icon logs a
     	 // "Clicked" event with its own label before opening its screen.
     	 switch(view.getId())
		 {
		 	case R.id.info_info:
		 		 // The flag is cleared before the push, so a second quick tap on the info icon
		 		 // does not push About Us twice; viewWillAppear sets it back to true.
		 		 if(DOCAppMain.btnSingleClick)
		       		{
		             DOCAppMain.btnSingleClick = false;
		             AboutUsView aboutus = (AboutUsView) MtUtils.getViewFromXML((MtActivity) this.getContext(), R.layout.about_us_view);
		             mNavigationController.pushView(aboutus, true);
		       		}
			    break;
				
			
			case R.id.phone_directory:
				HashMap<String, String> aMap=new HashMap<String, String>();
				aMap.put("Clicked ", "Contact Us:Phone Directory");
				FlurryAgent.logEvent("CONTACT US", aMap);
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US", "CONTACT US", "Clicked ","Contact Us:Phone Directory");
				
				AboutPhoneDirView aboutPhoneDir = (AboutPhoneDirView) MtUtils.getViewFromXML((MtActivity) this.getContext(),R.layout.about_phonedir_view);
				// Only the phone directory screen gets LoadInfo called before it is pushed; the
				// other screens are pushed as inflated.
				aboutPhoneDir.LoadInfo();
				mNavigationController.pushView(aboutPhoneDir, true);
			break;
			
			case R.id.make_change_appointment:
				HashMap<String, String> aMap1=new HashMap<String, String>();
				aMap1.put("Clicked ", "Contact Us:Make/Change appointment");
				FlurryAgent.logEvent("CONTACT US", aMap1);
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Clicked ","Contact Us:Make/Change appointment");
				
				RequestMCAppointmentView MCAppointment=(RequestMCAppointmentView) MtUtils.getViewFromXML((MtActivity) this.getContext(),R.layout.requset_mc_appointment_view);
				mNavigationController.pushView(MCAppointment, true);
			break;
			
			case R.id.medication_refills:
				
				HashMap<String, String> aMap2=new HashMap<String, String>();
				aMap2.put("Clicked ", "Contact Us:Medication Refills");
				FlurryAgent.logEvent("CONTACT US", aMap2);
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US", "CONTACT US", "Clicked ","Contact Us:Medication Refills");
				
				ReqMediRefillView ReqMediRefill=(ReqMediRefillView)MtUtils.getViewFromXML((MtActivity) this.getContext(), R.layout.request_medi_view);
				mNavigationController.pushView(ReqMediRefill, true);
			break;
			
			case R.id.request_records:
				
				HashMap<String, String> aMap3=new HashMap<String, String>();
				aMap3.put("Clicked ", "Contact Us:Request Records");
				FlurryAgent.logEvent("CONTACT US", aMap3);				
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Clicked ","Contact Us:Request Records");

				RequestRecordsView reqRecord = (RequestRecordsView) MtUtils.getViewFromXML((MtActivity) this.getContext(), RequestRecordsView.VIEW_RESOURCE_ID);
				mNavigationController.pushView(reqRecord, true);
			break;
			
			case R.id.ask_a_question:
				
				HashMap<String, String> aMap4=new HashMap<String, String>();
				aMap4.put("Clicked ", "Contact Us:Ask a Question");
				FlurryAgent.logEvent("CONTACT US", aMap4);
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Clicked ","Contact Us:Ask a Question");
				
				RequestAskQuesView AskQuestion=(RequestAskQuesView) MtUtils.getViewFromXML((MtActivity) this.getContext(),R.layout.request_ask_ques_view);
				mNavigationController.pushView(AskQuestion, true);
			break;
			
			case R.id.refer_someone:
				
				HashMap<String, String> aMap5=new HashMap<String, String>();
				aMap5.put("Clicked ", "Contact Us:Refer Someone");
				FlurryAgent.logEvent("CONTACT US", aMap5);
				
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Clicked ","Contact Us:Refer Someone");
				
				RequestReferFriendView  referFriend=(RequestReferFriendView) MtUtils.getViewFromXML((MtActivity) this.getContext(),R.layout.request_refer_friend_view);
				mNavigationController.pushView(referFriend, true);
			break;
			
			case R.id.request_information:
				
				HashMap<String, String> aMap6=new HashMap<String, String>();
				aMap6.put("Clicked ", "Contact Us:Request Information");
				FlurryAgent.logEvent("CONTACT US", aMap6);
				
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Clicked ","Contact Us:Request Information");
				
				RequestInfoView requestInfo=(RequestInfoView) MtUtils.getViewFromXML((MtActivity) this.getContext(), R.layout.request_info_view);
				mNavigationController.pushView(requestInfo, true);
			break;
			
			case R.id.request_test_results:
				
				HashMap<String, String> aMap7=new HashMap<String, String>();
				aMap7.put("Clicked ", "Contact Us:Request Test Results");
				FlurryAgent.logEvent("CONTACT US", aMap7);
				
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Clicked ","Contact Us:Request Test Results");
				
				RequestTestResultView requestTest=(RequestTestResultView) MtUtils.getViewFromXML((MtActivity) this.getContext(), R.layout.request_test_view);
				mNavigationController.pushView(requestTest, true);
			break;
				
			case R.id.request_billing:
				
				HashMap<String, String> aMap8=new HashMap<String, String>();
				aMap8.put("Clicked ", "Contact Us:Request Billing");
				FlurryAgent.logEvent("CONTACT US", aMap8);
				
				Utilities.sendGoogleAnalytics(getContext(), "CONTACT US","CONTACT US","Clicked ","Contact Us:Request Billing");
				
				RequestBillingView requestBilling = (RequestBillingView) MtUtils.getViewFromXML((MtActivity) this.getContext(),RequestBillingView.VIEW_RESOURCE_ID);
				mNavigationController.pushView(requestBilling, true);
			break;
		 }
	}
}
