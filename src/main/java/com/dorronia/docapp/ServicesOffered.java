/*
 * Shows the services and procedures menu: a set of icons whose visibility comes from the first
 * settings record and whose taps push detail, form, notes, feedback or login screens.
 * viewWillAppear logs an analytics page view, resets the single-tap guard and, only when the
 * network flag or cached check data is present, wires every icon and hides those whose setting is
 * "0". The custom-service icon takes its label from the localized or default title depending on
 * the selected language. The login icon runs getLoginDetails and then updateUI, which compares
 * stored credentials with the fetched ones to open either the patient screen or the login screen.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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

public class ServicesOffered extends MtView implements View.OnClickListener {
	public static final int VIEW_RESOURCE_ID = R.layout.services_offered;
	/**
	 * Passed on to the notes screen when the note-taker icon is tapped, so it should be set before
	 * that happens.
	 */
	public DBStore db;
	ImageView iconView;
	TableLayout tableLayout;
	int pageCount;
	int counter;
	String drawableFolder = "drawable-en-rFR-port-mdpi";
	/**
	 * Screen size in pixels, read again on each appearance.
	 */
	int width, height;
	/**
	 * Static, so shared by every instance: getLoginDetails writes them and updateUI compares
	 * stored credentials against them.
	 */
	static String pass,user;
	String icon_name;
	String icon_icon;
	ArrayList<PatientDataHolder> mlist;

	/**
	 * Emptied on both appearance and disappearance.
	 */
	ArrayList<Integer> iconlist = new ArrayList<Integer>();

	public ServicesOffered(Context context) {
		super(context);
	}

	public ServicesOffered(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {

		// Styles the heading with a bold-italic font looked up by family name.
		TextView text = (TextView) findViewById(R.id.patient_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC),
				Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(R.string.services_and_procedures);
	}

	@Override
	public void viewWillAppear() {
		// Starts or continues the analytics session on each appearance before the page view and
		// event are logged.
		new FlurryAgent.Builder().withContinueSessionMillis(1000L).build(getContext(), StaticData.flurry_id);

		FlurryAgent.onPageView();

		HashMap<String,String> parameters = new HashMap<String, String>();
		parameters.put("Appeared ", "Home:Services/Procedures Offered Page");

		FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters);
		Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Appeared  ", "Home:Services/Procedures Offered Page");
		FlurryAgent.setLogEnabled(true);

		FlurryAgent.setLogEvents(true);

		FlurryAgent.setLogLevel(Log.VERBOSE);

		// Re-arms the single-tap guard used by the info icon, so one tap per appearance is
		// accepted.
		DOCAppMain.btnSingleClick = true;

		DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();

		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;

		iconlist.clear();

		// Without the network flag or cached check data only a toast is shown and nothing is wired
		// or hidden on this pass.
		if (DOCMain.isNetwork || DOCAppMain.mCheckData != null) {
			ImageView info = (ImageView) findViewById(R.id.patient_info);
			info.setOnClickListener(this);
			findViewById(R.id.about_refer).setOnClickListener(this);
			info.setEnabled(true);
			
			ImageView service = (ImageView) findViewById(R.id.service);
			service.setOnClickListener(this);
			service.setEnabled(true);
			
			ImageView testimonials = (ImageView) findViewById(R.id.testimonials);
			testimonials.setOnClickListener(this);
			testimonials.setEnabled(true);
			
			ImageView insuranceplans = (ImageView) findViewById(R.id.insuranceplans);
			insuranceplans.setOnClickListener(this);
			insuranceplans.setEnabled(true);
			
			ImageView office_forms = (ImageView) findViewById(R.id.office_forms);
			office_forms.setOnClickListener(this);
			office_forms.setEnabled(true);
			
			ImageView notetaker = (ImageView) findViewById(R.id.notetaker);
			notetaker.setOnClickListener(this);
			notetaker.setEnabled(true);
			
			ImageView login = (ImageView) findViewById(R.id.login);
			login.setOnClickListener(this);
			login.setEnabled(true);
			
			ImageView feedback = (ImageView) findViewById(R.id.patient_feedback);
			feedback.setOnClickListener(this);
			feedback.setEnabled(true);
			
			FrameLayout frame_srvc_custom =(FrameLayout) findViewById(R.id.framelayout);
			TextView service_custom = (TextView) findViewById(R.id.service_custom);
			service_custom.setOnClickListener(this);
			service_custom.setEnabled(true);

			// Only "1" sets a custom label; any other value leaves the text as it is.
			if (DOCAppMain.mSettingsData.get(0).Service_Custom
					.equals("1")) {
				try {

					// Uses the localized label when the selected language is among
					// DOCAppMain.language, otherwise the default title; the same text is stored in
					// AboutView.title.
					if (DOCAppMain.language.contains(StaticData.language_selected)) {
						
						icon_name = DOCAppMain.mServiceIconInfo.label_lang;
						AboutView.title = icon_name;
					} else {
						
						icon_name = DOCAppMain.mServiceIconInfo.mTitle;
						AboutView.title = icon_name;
					}

					 // An empty label hides only the text view; a null label throws here, is
					 // caught below, and leaves the text untouched.
					 if (icon_name.equals("")) {
						 service_custom.setVisibility(View.GONE);
						} else {
						service_custom.setText(icon_name);
						}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
			
			// Each flag hides its icon only when it is exactly "0"; any other value, including
			// empty, leaves the icon visible.
			if (DOCAppMain.mSettingsData.get(0).Office_Forms
					.equals("0")) {
				office_forms.setVisibility(View.GONE);
			}

			if (DOCAppMain.mSettingsData.get(0).Note_Taker
					.equals("0")) {
				notetaker.setVisibility(View.GONE);
			} 
			

			if (DOCAppMain.mSettingsData.get(0).Password_Protect
					.equals("0")) {
				login.setVisibility(View.GONE);
			} 

			if (DOCAppMain.mSettingsData.get(0).Feedback
					.equals("0")) {
				feedback.setVisibility(View.GONE);
			} 
			// Unlike the empty-label case above, "0" hides the whole frame around the custom text.
			if (DOCAppMain.mSettingsData.get(0).Service_Custom
					.equals("0")) {
				frame_srvc_custom.setVisibility(View.GONE);
			} 
			
			
			if (DOCAppMain.mSettingsData.get(0).Service_Offered
					.equals("0")) {
				service.setVisibility(View.GONE);
			} 
			
			
			if (DOCAppMain.mSettingsData.get(0).Service_Testimonial
					.equals("0")) {
				testimonials.setVisibility(View.GONE);
			} 
			
			if (DOCAppMain.mSettingsData.get(0).Insurance_Plans
					.equals("0")) {
				insuranceplans.setVisibility(View.GONE);
			} 

		} else {
			Toast.makeText(getContext(), StaticData.ConnError,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void viewWillDisappear() {
		// Clears the list so it starts empty on the next appearance.
		iconlist.clear();
		
		HashMap<String,String> parameters = new HashMap<String, String>();
		parameters.put("Skipped ", "Services/Procedure Offered Page");

		FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters);
		Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Skipped  ", "Services/Procedure Offered Page");
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {

		case R.id.patient_info:

			// Clears the guard so extra taps before the next appearance do not push more about
			// screens; no other icon uses it.
			if (DOCAppMain.btnSingleClick) {
				DOCAppMain.btnSingleClick = false;

				AboutUsView view = (AboutUsView) MtUtils.getViewFromXML(
						(MtActivity) getContext(), R.layout.about_us_view);
				mNavigationController.pushView(view, true);
			}
			break;
		case R.id.about_refer:
			AboutReferView refer = (AboutReferView) MtUtils.getViewFromXML(
					(MtActivity) getContext(), R.layout.about_refer_view);
			mNavigationController.pushView(refer, true);
			break;

		case R.id.service:

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED-SERVICES");
			HashMap<String,String> parameters1 = new HashMap<String, String>();
			parameters1.put("Clicked ", "Home:Services and Procedures Offered:Services");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters1);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:Services");

			PatientServicesView servicesView = (PatientServicesView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.patient_ser_view);
			servicesView.loadInfo();
			mNavigationController.pushView(servicesView, true);
			break;

		case R.id.testimonials:

			HashMap<String,String> parameters3 = new HashMap<String, String>();
			parameters3.put("Clicked ", "Home:Services and Procedures Offered:Testimonials");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters3);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:Testimonials");

			PatientTestimonialsView testimonialView = (PatientTestimonialsView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.patient_testimonial_view);
			testimonialView.loadInfo();
			mNavigationController.pushView(testimonialView, true);
			break;

		case R.id.insuranceplans:

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED-INSURANCE");
			HashMap<String,String> parameters4 = new HashMap<String, String>();
			parameters4.put("Clicked ", "Home:Services and Procedures Offered:Insurance Plans");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters4);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:Insurance Plans");

			PatientAccInsuranceView insuranceView = (PatientAccInsuranceView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.patient_acc_ins_view);
			insuranceView.loadInfo();
			mNavigationController.pushView(insuranceView, true);
			break;

		case R.id.office_forms:

			HashMap<String,String> parameters2 = new HashMap<String, String>();
			parameters2.put("Clicked ", "Home:Services and Procedures Offered:Office Forms");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters2);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:Office Forms");

			PatientPDFView pdf = (PatientPDFView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.patient_pdf_view);
			pdf.loadInfo();
			mNavigationController.pushView(pdf, true);
			
			break;

		case R.id.notetaker:

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED-NOTE TAKER");
			HashMap<String,String> parameters6 = new HashMap<String, String>();
			parameters6.put("Clicked ", "Home:Services and Procedures Offered:NoteTaker");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters6);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:NoteTaker");

			ToolsNotesView view = (ToolsNotesView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.tools_notes_view);
			// Shares this view's store with the notes screen.
			view.db = this.db;
			mNavigationController.pushView(view, true);
			break;

		case R.id.login:

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED-LOGIN");
			HashMap<String,String> parameters5 = new HashMap<String, String>();
			parameters5.put("Clicked ", "Home:Services and Procedures Offered:Login");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters5);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:Login");

			
			// getLoginDetails fills user and pass, and updateUI compares against them, so the
			// fetch must finish before the UI step; both are handed to MtThread in that order.
			VoidFunction threadFunc = new VoidFunction() {

				@Override
				public void Function() {
					getLoginDetails();
				}

			};

			VoidFunction uiFunc = new VoidFunction() {

				@Override
				public void Function() {
					try {
						updateUI();
					} catch (Exception e) {
						// Any failure while choosing or pushing the next screen is printed and the
						// menu stays shown.
						e.printStackTrace();
					}
					
				}
			};

			new MtThread().execute(threadFunc, uiFunc);
			
			
			break;

		case R.id.patient_feedback:

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED-FEEDBACK");
			HashMap<String,String> parameters7 = new HashMap<String, String>();
			parameters7.put("Clicked ", "Home:Services and Procedures Offered:Feedback");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters7);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:Feedback");

			 ToolsFeedbackView view_f = (ToolsFeedbackView)
			 MtUtils.getViewFromXML((MtActivity) getContext(),
			 R.layout.tools_feedback_view);

			 mNavigationController.pushView(view_f, true);
			break;

		case R.id.service_custom:

			HashMap<String,String> parameters8 = new HashMap<String, String>();
			parameters8.put("Clicked ", "Home:Services and Procedures Offered:Custom Icon");

			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED",parameters8);
			Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED", "SERVICES/PROCEDURES OFFERED", "Clicked  ", "Home:Services and Procedures Offered:Custom Icon");

			PatientItemView itemView = (PatientItemView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.patient_item_view);
			itemView.loadInfo();
			mNavigationController.pushView(itemView, true);
			break;

		default:
			break;

		}
	}

	protected void updateUI() {

		// Reads the credentials saved under "docdetails"; a missing key reads as "".
		SharedPreferences settings = getContext().getSharedPreferences(
				"docdetails", Context.MODE_PRIVATE);
		String name = settings.getString("name", "");
		String passwrd = settings.getString("pass", "");

		// Either value empty means nothing is saved, so the login screen opens.
		if (name.equals("") || passwrd.equals("")) {
			PatientLogin loginView = (PatientLogin) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.patient_login);
			loginView.loadInfo();
			mNavigationController.pushView(loginView, true);
		} else {
			// Saved "ann"/"x1" against fetched "ann"/"x1" sets DOCAppMain.secured to 1 and opens
			// the patient screen; any mismatch, or fetched values still null, opens login.
			if (name.equals(user) && passwrd.equals(pass)) {
				DOCAppMain.secured=1;
				PatientView1 patientView1 = (PatientView1) MtUtils
						.getViewFromXML((MtActivity) getContext(),
								R.layout.patient_view);
				patientView1.loadInfo();
				mNavigationController.pushView(patientView1, true);
			} else {
				PatientLogin loginView = (PatientLogin) MtUtils
						.getViewFromXML((MtActivity) getContext(),
								R.layout.patient_login);
				loginView.loadInfo();
				mNavigationController.pushView(loginView, true);
			}
		}

	}
	
	private void getLoginDetails() {

		// The list is fetched with the current doctor id and network flag.
		mlist = PatientDataHolder.getLoginInfo(StaticData.varDocId, DOCMain.isNetwork);
		// With a null list, user and pass keep whatever values they already held; with several
		// entries the last one wins.
		if(mlist!=null){
		for(PatientDataHolder s : mlist){
				user=s.user;
				pass=s.pass;			
		}
		}

	}


}
