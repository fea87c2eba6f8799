/*
 * Shows the practice-news hub, a screen of buttons that each push a detail view onto the
 * navigation controller. OnInflated styles the headings, and viewWillAppear wires the buttons and
 * hides those whose setting flag is "0". onClick checks the network flag, logs the tap to Flurry
 * and Google Analytics, loads the detail view and then pushes it. loadInfo shows a spinner and
 * runs downloadData on a background thread, and after it finishes updateUI runs on the UI thread.
 * Those two methods share iconInfo and mLoading, so updateUI depends on loadInfo having run first.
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

public class PracticalNews extends MtView implements View.OnClickListener {
	public	static final String				PREFS_NAME		= "MyPrefsFile";
	public	static final int				VIEW_RESOURCE_ID		= R.layout.practical_news;
	static String pass;
	static String user;
	ImageView	iconView;
	/**
	 * Written by downloadData on the background thread and read by updateUI afterwards. While null
	 * it is handled like id "-1": the icon and its label are hidden.
	 */
	private PatientDataHolder iconInfo = null;
	String drawableFolder = "drawable-en-rFR-port-mdpi";
	/**
	 * Created in loadInfo, then cancelled and cleared in updateUI. Calling updateUI without a
	 * preceding loadInfo would dereference null.
	 */
	private	ProgressDialog				mLoading;
	ArrayList<Integer> iconlist = new ArrayList<Integer>();
	public DBStore db;
	TableLayout tr;
	ArrayList<PatientDataHolder> mlist;
	String icon_name;
	String icon_icon;
	int rows,columns,height,width;
	public PracticalNews(Context context) {
		super(context);

	}

	public PracticalNews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {

		TextView	heading = (TextView) findViewById(R.id.patient_text);
		heading.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		heading.setTextColor(Color.DKGRAY);
		heading.setText(R.string.practicenews);
		TextView icon_heading = (TextView) findViewById(R.id.icon_label);
		icon_heading.setTypeface(Typeface.create("arial", Typeface.BOLD), Typeface.BOLD);
		icon_heading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);

	}

	@Override
	public void viewWillAppear() {
		// Re-arms the single-click guard that the patient_info case clears, so the about view can
		// be pushed again after returning to this screen.
		DOCAppMain.btnSingleClick = true;
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		ImageView patient_info = (ImageView) findViewById(R.id.patient_info);
		patient_info.setOnClickListener(this);
		findViewById(R.id.about_refer).setOnClickListener(this);
		iconlist.clear();
		// The error toast appears only when there is no network and no cached check data. In that
		// case only patient_info and about_refer have listeners; the other buttons stay unwired.
		if (!DOCMain.isNetwork && DOCAppMain.mCheckData == null ) {
			Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			ImageView currentnews_info = (ImageView) findViewById(R.id.practical_info);
			currentnews_info.setOnClickListener(this);
			currentnews_info.setEnabled(true);
			ImageView testimonials_patient = (ImageView) findViewById(R.id.testimonials_patient);
			testimonials_patient.setOnClickListener(this);
			testimonials_patient.setEnabled(true);
			ImageView research = (ImageView) findViewById(R.id.research);
			research.setOnClickListener(this);
			research.setEnabled(true);
			ImageView current_studies = (ImageView) findViewById(R.id.current_studies);
			current_studies.setOnClickListener(this);
			current_studies.setEnabled(true);
			ImageView patient_info1 = (ImageView) findViewById(R.id.patient_info);
			patient_info1.setOnClickListener(this);
			patient_info1.setEnabled(true);
			FrameLayout frame_prctse_cstm = (FrameLayout) findViewById(R.id.framelayout);
			TextView practise_custom = (TextView) findViewById(R.id.practise_custom);
			practise_custom.setOnClickListener(this);
			practise_custom.setEnabled(true);
			// With the custom flag "1", the button label comes from the localized label when the
			// selected language is in DOCAppMain.language, and from mTitle otherwise.
			// AboutView.title receives the same text.
			if (DOCAppMain.mSettingsData.get(0).Practice_Custom.equals("1"))
			{
				try {
					if(DOCAppMain.language.contains(StaticData.language_selected)) {
						icon_name = DOCAppMain.mPractiseIconInfo.label_lang;
						AboutView.title = icon_name;
					} else {
						icon_name = DOCAppMain.mPractiseIconInfo.mTitle;
						AboutView.title = icon_name; 
					}
					// An empty label hides only the text view. The whole frame is hidden only by
					// the flag "0" further down.
					if (icon_name.equals(""))
						practise_custom.setVisibility(View.GONE);
					else 
						practise_custom.setText(icon_name);
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each section is hidden only when its flag is exactly "0"; any other value leaves it
			// visible. mSettingsData.get(0) needs at least one settings entry.
			if (DOCAppMain.mSettingsData.get(0).Current_News.equals("0")) {
				currentnews_info.setVisibility(View.GONE);
			}
			if (DOCAppMain.mSettingsData.get(0).Testimonials.equals("0")) {
				testimonials_patient.setVisibility(View.GONE);
			}
			if (DOCAppMain.mSettingsData.get(0).Practice_Custom.equals("0")) {
				frame_prctse_cstm.setVisibility(View.GONE);
			}
			if (DOCAppMain.mSettingsData.get(0).Current_Studies.equals("0")) {
				current_studies.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void viewWillDisappear() {
		// Each time the screen leaves, the same "Skipped" event is sent to both Flurry and Google
		// Analytics.
		iconlist.clear();
		HashMap<String, String> parameters1 = new HashMap<String, String>();
		parameters1.put("Skipped ", "Home:Practice News Page");
		FlurryAgent.logEvent("PRACTICE NEWS", parameters1);
		Utilities.sendGoogleAnalytics(getContext(), "PRACTICE NEWS", "PRACTICE NEWS", "Skipped  ", "Home:Practice News Page");
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.patient_info:
			if (DOCMain.isNetwork) {
				// The flag is cleared before pushing, so a second tap before viewWillAppear runs
				// again is ignored and the view is not pushed twice.
				if(DOCAppMain.btnSingleClick) {
					DOCAppMain.btnSingleClick = false;
					AboutUsView view = (AboutUsView) MtUtils.getViewFromXML((MtActivity) getContext(),R.layout.about_us_view);
					mNavigationController.pushView(view, true);
				}
				
			} else {
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_LONG).show();
			}

			break;
		// Unlike the other cases, this one does not check the network flag or log analytics.
		case R.id.about_refer:
			AboutReferView refer = (AboutReferView) MtUtils.getViewFromXML((MtActivity) getContext(),R.layout.about_refer_view);
			mNavigationController.pushView(refer, true);
			break;

		case R.id.practical_info:
			if (DOCMain.isNetwork) 
			{
				// Each network-gated case follows the same order: log, inflate the detail view,
				// call its loadInfo to start its own download, then push it.
				FlurryAgent.logEvent("PRACTICE NEWS-CURRENT NEWS");
				HashMap<String, String> parameters1 = new HashMap<String, String>();
				parameters1.put("Clicked ", "Home:Practice News:Current News");
				FlurryAgent.logEvent("PRACTICE NEWS", parameters1);
				Utilities.sendGoogleAnalytics(getContext(), "PRACTICE NEWS", "PRACTICE NEWS", "Clicked  ", "Home:Practice News:Current News");
				InfoCurrentNewsView newsView = (InfoCurrentNewsView) MtUtils
						.getViewFromXML((MtActivity) getContext(),
								R.layout.info_cur_news_view);
				newsView.loadInfo();
				
				mNavigationController.pushView(newsView, true);
			} else {
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.testimonials_patient:
			if (DOCMain.isNetwork) {
				FlurryAgent.logEvent("PRACTICE NEWS-TESTIMONIALS");
				HashMap<String, String> parameters1 = new HashMap<String, String>();
				parameters1.put("Clicked ", "Home:Practice News:Testimonials");
				FlurryAgent.logEvent("PRACTICE NEWS", parameters1);
				Utilities.sendGoogleAnalytics(getContext(), "PRACTICE NEWS", "PRACTICE NEWS", "Clicked  ", "Home:Practice News:Testimonials");
				PatientTestimonialsView testimonialView = (PatientTestimonialsView) MtUtils.getViewFromXML((MtActivity) getContext(),R.layout.patient_testimonial_view);
				testimonialView.loadInfo();
				mNavigationController.pushView(testimonialView, true);
			} else {
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.research:
			if (DOCMain.isNetwork) {
				FlurryAgent.logEvent("PRACTICE NEWS-RESEARCH");
				HashMap<String, String> parameters1 = new HashMap<String, String>();
				parameters1.put("Clicked ", "Home:Practice News:Research");
				FlurryAgent.logEvent("PRACTICE NEWS", parameters1);
				Utilities.sendGoogleAnalytics(getContext(), "PRACTICE NEWS", "PRACTICE NEWS", "Clicked  ", "Home:Practice News:Research");
				InfoResearchView researchView = (InfoResearchView) MtUtils.getViewFromXML((MtActivity) getContext(),R.layout.info_research_view);
				researchView.loadInfo();
				mNavigationController.pushView(researchView, true);
			} else {
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.current_studies:
			if (DOCMain.isNetwork) {
				FlurryAgent.logEvent("PRACTICE NEWS-STUDIES");
				HashMap<String, String> parameters1 = new HashMap<String, String>();
				parameters1.put("Clicked ", "Home:Practice News:Current Studies");
				FlurryAgent.logEvent("PRACTICE NEWS", parameters1);
				Utilities.sendGoogleAnalytics(getContext(), "PRACTICE NEWS", "PRACTICE NEWS", "Clicked  ", "Home:Practice News:Current Studies");
				InfoStudiesView infostudies = (InfoStudiesView) MtUtils.getViewFromXML((MtActivity) getContext(),R.layout.info_studies_view);
				infostudies.loadInfo();
				mNavigationController.pushView(infostudies, true);
			} else {
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.practise_custom:
			if (DOCMain.isNetwork) 
			{
				// This case logs only the parameterised event, without the separate named event
				// the other sections send.
				HashMap<String, String> parameters1 = new HashMap<String, String>();
				parameters1.put("Clicked ", "Home:Practice News:Custom Icon");
				FlurryAgent.logEvent("PRACTICE NEWS", parameters1);
				Utilities.sendGoogleAnalytics(getContext(), "PRACTICE NEWS", "PRACTICE NEWS", "Clicked  ", "Home:Practice News:Custom Icon");
				PatientItemView itemView = (PatientItemView) MtUtils.getViewFromXML((MtActivity) getContext(),R.layout.patient_item_view);
				itemView.loadInfo();
				mNavigationController.pushView(itemView, true);
			} 
			else 
			{
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_LONG).show();
			}

			break;

		default:

		}
	}
	public void loadInfo() {

		// The spinner cannot be cancelled by the user and is dismissed only by updateUI.
		mLoading = new ProgressDialog(getContext());
		mLoading.setMessage(	"Loading data ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mLoading.setCancelable(false);
		mLoading.show();

		// Runs in the background thread
		VoidFunction threadFunc = new VoidFunction() {

			public void Function() {
				downloadData();
			}
		};

		// Runs on the UI thread once the download finished
		VoidFunction uiFunc = new VoidFunction() {

			public void Function() {
				try {
					updateUI();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// MtThread runs threadFunc in the background and then uiFunc, which is why updateUI can
		// read the iconInfo that downloadData set.
		new MtThread().execute(threadFunc, uiFunc);

	}

	protected void updateUI() {
		// The spinner is dismissed first, so it closes even if the rest of updateUI throws and the
		// exception is caught in uiFunc.
		mLoading.cancel();
		mLoading = null;

		if (iconInfo != null) {

			if (iconInfo.mId.equals("-1")) {
				// INVISIBLE keeps the icon's space in the layout instead of collapsing it.
				findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
				findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);
			} else {
				findViewById(R.id.icon_patient).setVisibility(View.VISIBLE);
				findViewById(R.id.icon_label).setVisibility(View.VISIBLE);
				String iconName = iconInfo.mImageURL;
				// Android resource names are lowercase, so for example "Icon5" becomes "icon5"
				// before it is resolved to a drawable id.
				iconName = iconName.toLowerCase();

				ImageView infoItems = (ImageView) findViewById(R.id.icon_patient);
			
				infoItems.setImageResource(Utilities.getDrawableResourceIdentifier(getContext(), iconName));
				
				TextView	iconLabel = (TextView) findViewById(R.id.icon_label);
				// Labels are always shown in upper case, for example "Title" becomes "TITLE".
				iconLabel.setText(iconInfo.mTitle.toUpperCase());

			}
		} else {
			findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
			findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);
		}
	}

	protected void downloadData() {

		try {
			// The result depends on the current doctor id and the network flag. A null return
			// without an exception leaves iconInfo null, and updateUI then hides the icon.
			iconInfo = PatientDataHolder.getIconInfo(StaticData.varDocId,DOCMain.isNetwork);

		} catch (Exception e) {
			// Placeholder whose id "-1" makes updateUI hide the icon
			iconInfo = new PatientDataHolder();
			iconInfo.mImageURL = "icon5";
			iconInfo.mTitle = "Title";
			iconInfo.mId = "-1";

		}

	}

}
