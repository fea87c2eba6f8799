/*
 * Provides a navigable view whose icons lead to weblinks, social media and YouTube lists, plus an
 * about view and a refer view. viewWillAppear logs a page view to Flurry and Google Analytics,
 * wires the click listeners and hides any icon whose settings flag is "0". onClick logs the tap,
 * calls loadInfo on the matching list view and pushes it onto mNavigationController. A separate
 * path, loadInfo, shows a blocking spinner, runs downloadData to fill iconInfo and then runs
 * updateUI, which dismisses the spinner and shows or hides the icon_patient image and its label.
 * The static DOCAppMain.btnSingleClick flag is shared with other views and gates the patient_info
 * tap.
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

public class SocialMedia extends MtView implements View.OnClickListener{
	
	/**
	 * Null until downloadData runs; after that it holds either the fetched entry or a fallback
	 * whose mId is "-1", and updateUI hides the icon in both the null and the "-1" case.
	 */
	private PatientDataHolder iconInfo = null;
	/**
	 * Created and shown by loadInfo, then cancelled and set to null by updateUI, so updateUI must
	 * only run after loadInfo has set it.
	 */
	private ProgressDialog mLoading;
	public static final int VIEW_RESOURCE_ID = R.layout.social_media;
	TableLayout tr;
	String drawableFolder = "drawable-en-rFR-port-mdpi";
	ArrayList<PatientDataHolder> mlist;
	/**
	 * Emptied every time the view disappears, in viewWillDisappear.
	 */
	ArrayList<Integer> iconlist = new ArrayList<Integer>();
	int height, width; 
	ImageView i;
	public DBStore db;
	public static final String PREFS_NAME = "MyPrefsFile";
	static String pass;
	static String user;
	
	
	public SocialMedia(Context context) {
		super(context);
	}

	public SocialMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void OnInflated() {
		
		TextView t = (TextView) findViewById(R.id.patient_text);
		Typeface tf = Typeface.create("georgia", Typeface.BOLD_ITALIC);
		
		t.setTypeface(tf, Typeface.BOLD_ITALIC);
		t.setTextColor(Color.DKGRAY);
		t.setText(R.string.socialmedia);
	
		TextView iconlabel = (TextView) findViewById(R.id.icon_label);
		
		Typeface typeface = Typeface.create("arial", Typeface.BOLD); 
		iconlabel.setTypeface(typeface, Typeface.BOLD);
		iconlabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);
	}
	
	
	
	@Override
	public void viewWillAppear() {
		
		// Re-arms the single-tap guard each time this view appears, so a patient_info tap can push
		// AboutUsView again after the user comes back.
		DOCAppMain.btnSingleClick = true;
		// Flurry Area
		new FlurryAgent.Builder().withContinueSessionMillis(1000).build(getContext(), StaticData.flurry_id);
		FlurryAgent.onPageView();

		HashMap<String, String> mapFlurry = new HashMap<String, String>();
		mapFlurry.put("Appeared ", "Home:Social Media/Weblinks Page");
		FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS",mapFlurry);
		Utilities.sendGoogleAnalytics(getContext(), "SOCIAL MEDIA/WEBLINKS", "SOCIAL MEDIA/WEBLINKS", "Appeared  ", "Home:Social Media/Weblinks Page");

		DisplayMetrics metrics = getContext().getResources()
		.getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	
		// patient_info and about_refer always get this view as listener; the three link icons get
		// it only in the branch below.
		ImageView ib = (ImageView) findViewById(R.id.patient_info);
		ib.setOnClickListener(this);
		findViewById(R.id.about_refer).setOnClickListener(this);
		// Either a live network flag or non-null cached mCheckData enables the icons, but onClick
		// checks only isNetwork before opening a list, so with cached data alone a tap shows the
		// connection toast.
		if(DOCMain.isNetwork || DOCAppMain.mCheckData != null) {
			
			ImageView weblinksIcon = (ImageView) findViewById(R.id.weblinks);
			weblinksIcon.setOnClickListener(this);
			weblinksIcon.setEnabled(true);
			
			ImageView socialMediaIcon = (ImageView) findViewById(R.id.social_media);
			socialMediaIcon.setOnClickListener(this);
			socialMediaIcon.setEnabled(true);
			
			ImageView youtubeIcon = (ImageView) findViewById(R.id.youtube);
			youtubeIcon.setOnClickListener(this);
			youtubeIcon.setEnabled(true);
			
			ib = (ImageView) findViewById(R.id.patient_info);
			ib.setOnClickListener(this);
			ib.setEnabled(true);		
			
			
			// Reads the first settings row, so mSettingsData must hold at least one entry here. A
			// flag of exactly "0" removes the icon from the layout with GONE; any other value
			// leaves it shown.
			if(DOCAppMain.mSettingsData.get(0).WebLinks.equals("0")){
				weblinksIcon.setVisibility(View.GONE);
			}
			if(DOCAppMain.mSettingsData.get(0).Social_Media.equals("0")){
				socialMediaIcon.setVisibility(View.GONE);
			}
			
			if(DOCAppMain.mSettingsData.get(0).Youtube.equals("0")){
				youtubeIcon.setVisibility(View.GONE);
			}
		}else{
			// Only a short toast appears; this pass sets no listener on the link icons and does
			// not enable them.
			Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
		}	
	}
	@Override
	public void viewWillDisappear() {
		iconlist.clear();
	}
	
	public void onClick(View v) {
		// Each link case logs the tap to Flurry and Google Analytics before the network check, so
		// taps are counted even when no list opens.
		switch (v.getId()) {
		case R.id.about_refer:
			AboutReferView mAboutReferView = (AboutReferView) MtUtils.getViewFromXML((MtActivity) getContext(),R.layout.about_refer_view);
			mNavigationController.pushView(mAboutReferView,true);
			break;
		case R.id.weblinks:
			FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS-WEBLINKS");
			HashMap<String, String> mapFlurry = new HashMap<String, String>();
			mapFlurry.put("Clicked ", "Home:Social Media/Weblinks:Weblinks");
			FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS",mapFlurry);
			Utilities.sendGoogleAnalytics(getContext(), "SOCIAL MEDIA/WEBLINKS", "SOCIAL MEDIA/WEBLINKS", "Clicked  ", "Home:Social Media/Weblinks:Weblinks");
			if(DOCMain.isNetwork) {
				InfoWebLinksListView webLinksView = (InfoWebLinksListView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.info_weblinks_list_view);
				// loadInfo runs on the new list view before it is pushed.
				webLinksView.loadInfo();
				mNavigationController.pushView(webLinksView, true);
			}else
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.social_media:	
			FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS-SOCIAL MEDIA");
			HashMap<String, String> mapFlurry1 = new HashMap<String, String>();
			mapFlurry1.put("Clicked ", "Home:Social Media/Weblinks:Social Media");
			FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS",mapFlurry1);
			Utilities.sendGoogleAnalytics(getContext(), "SOCIAL MEDIA/WEBLINKS", "SOCIAL MEDIA/WEBLINKS", "Clicked  ", "Home:Social Media/Weblinks:Social Media");
			if(DOCMain.isNetwork) {
				InfoSocialMediaListView socialMediaView = (InfoSocialMediaListView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.info_socialmedia_list_view);
				socialMediaView.loadInfo();
				mNavigationController.pushView(socialMediaView,true);
			}else
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.youtube:
			FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS-YOUTUBE");
			HashMap<String, String> mapFlurry2 = new HashMap<String, String>();
			mapFlurry2.put("Clicked ", "Home:Social Media/Weblinks:Youtube");
			FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS",mapFlurry2);
			Utilities.sendGoogleAnalytics(getContext(), "SOCIAL MEDIA/WEBLINKS", "SOCIAL MEDIA/WEBLINKS", "Clicked  ", "Home:Social Media/Weblinks:Youtube");
			if(DOCMain.isNetwork) {
				InfoYouTubeListView youTubeView = (InfoYouTubeListView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.info_youtube_list_view);
				youTubeView.loadInfo();
				mNavigationController.pushView(youTubeView, true);
			}else
				Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.patient_info:
		// The first tap clears the shared flag, so repeated taps cannot push several AboutUsView
		// copies; viewWillAppear sets the flag back to true.
		if(DOCAppMain.btnSingleClick) {
			DOCAppMain.btnSingleClick = false;
			AboutUsView mAboutUsView = (AboutUsView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.about_us_view);
			mNavigationController.pushView(mAboutUsView,true);
		}
			break;
		}
	}
	
	public void loadInfo() {
		mLoading = new ProgressDialog(getContext());
		mLoading.setMessage("Loading data ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Non-cancellable, so the spinner stays until updateUI cancels it.
		mLoading.setCancelable(false);
		mLoading.show();

		// thread is the download step and post is the step that applies the result; both go to
		// MtThread, and updateUI relies on downloadData having set iconInfo first.
		VoidFunction thread = new VoidFunction() {
			@Override
			public void Function() {
				downloadData();
			}
		};

		VoidFunction post = new VoidFunction() {
			@Override
			public void Function() {
				// Update UI

				try {
					// Exceptions from updateUI, such as those from a null mImageURL or mTitle, are
					// printed and dropped; by then the spinner has already been cancelled on
					// updateUI's first line.
					updateUI();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};

		new MtThread().execute(thread, post);
	}
			
	
	protected void updateUI() {
		mLoading.cancel();
		mLoading = null;
		
		if (iconInfo != null) {
			// "-1" is the marker set by the fallback in downloadData.
			if (iconInfo.mId.equals("-1")) {
				findViewById(R.id.icon_patient).setVisibility(INVISIBLE);
				findViewById(R.id.icon_label).setVisibility(INVISIBLE);
			}
			else
			{
				findViewById(R.id.icon_patient).setVisibility(VISIBLE);
				findViewById(R.id.icon_label).setVisibility(VISIBLE);
				
				String iconName = iconInfo.mImageURL;
				// Android resource names are lowercase, so the name is lowercased before the
				// drawable lookup; for example "Icon5" is looked up as "icon5".
				iconName = iconName.toLowerCase();

				ImageView infoItems = (ImageView) findViewById(R.id.icon_patient);
				infoItems.setImageResource(Utilities.getDrawableResourceIdentifier(getContext(), iconName));
				TextView iconLabel = (TextView) findViewById(R.id.icon_label);
				iconLabel.setText(iconInfo.mTitle.toUpperCase());
				
			}
		} else {
			findViewById(R.id.icon_patient).setVisibility(INVISIBLE);
			findViewById(R.id.icon_label).setVisibility(INVISIBLE);
		}
	}

	protected void downloadData() {
		try {
			// Runs as the download step of loadInfo and passes varDocId (200 in StaticData) and
			// the current isNetwork flag.
			iconInfo = PatientDataHolder.getIconInfo(StaticData.varDocId, DOCMain.isNetwork);

		} catch (Exception e) {
			// Fall back to a placeholder icon that updateUI hides
			iconInfo = new PatientDataHolder();
			iconInfo.mImageURL="icon5";
			iconInfo.mTitle = "Title";
			iconInfo.mId = "-1";
		}
	}
		
}
