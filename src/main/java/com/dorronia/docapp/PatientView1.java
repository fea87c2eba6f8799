/*
 * Patient education home screen. On appear it logs a page view to Flurry and Google Analytics,
 * sets tap handlers and hides entries according to the first settings row and the secured flag.
 * Each entry tap logs an event, builds the target screen from XML, calls loadInfo where the target
 * needs data, and pushes it onto the navigation controller. Separately, loadInfo, downloadData and
 * updateUI fetch the doctor's icon record and show or hide an icon and label. Unlike the patient
 * tab, a failed fetch here leaves iconInfo unchanged rather than using a placeholder.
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
import android.widget.FrameLayout;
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

public class PatientView1 extends MtView implements View.OnClickListener {

	public PatientView1(Context context) {
		super(context);
	}

	public PatientView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    int width, height;

	public static final int VIEW_RESOURCE_ID = R.layout.patient_view;

	@Override
	public void OnInflated() {
		TextView text = (TextView) findViewById(R.id.patient_text);
		Typeface tp = Typeface.create("georgia", Typeface.BOLD_ITALIC);
		text.setTypeface(tp, Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(R.string.PatientEducation);

        final TextView iconlabel = (TextView) findViewById(R.id.icon_label);
        iconlabel.setTypeface(Typeface.create("arial", Typeface.BOLD), Typeface.BOLD);
        iconlabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);
	}
	String drawableFolder = "drawable-en-rFR-port-mdpi";
	public static final String PREFS_NAME = "MyPrefsFile";
	static String user;
	static String pass;

	/**
	 * icon_name holds the custom entry label chosen in viewWillAppear; the same value is also
	 * copied into AboutView.title.
	 */
	String icon_name, icon_icon;
    public DBStore db;
    ArrayList<PatientDataHolder> mlist;
    ImageView aboutInfoIcon;
    int rowCount, buttonCount;
    ArrayList<Integer> iconlist = new ArrayList<Integer>();

	@Override
	public void viewWillAppear() {
		// Reset on every appearance so the info button can open AboutUsView once more. The
		// patient_info tap sets it to false.
		DOCAppMain.btnSingleClick = true;
		// The Flurry agent is built again on each appearance, with verbose logging, uncaught
		// exception capture and a 1000 ms session continuation window.
		new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).withContinueSessionMillis(1000).withLogLevel(Log.VERBOSE)
                .build(getContext(), StaticData.flurry_id);
		FlurryAgent.onPageView();
		HashMap<String, String> parameters1 = new HashMap<String, String>();
		parameters1.put("Appeared ", "Home:Patient Education");
		FlurryAgent.logEvent("PATIENT EDUCATION", parameters1);

        Utilities.sendGoogleAnalytics(getContext(), "PATIENT EDUCATION", "PATIENT EDUCATION", "Appeared  ", "Home:Patient Education");
		// The screen size in pixels is stored in width and height on each appearance.
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		width = metrics.widthPixels;
        height = metrics.heightPixels;

		ImageView about_info = (ImageView) findViewById(R.id.patient_info);
		about_info.setOnClickListener(this);
		findViewById(R.id.about_refer).setOnClickListener(this);
		// iconlist is emptied both here and in viewWillDisappear.
		iconlist.clear();

		// When offline with no cached check data, only the info and refer handlers are set on this
		// pass. The entry images and the custom label get no click listener here and no visibility
		// changes.
		if (!DOCMain.isNetwork && DOCAppMain.mCheckData == null) {
			Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
        } else {
			ImageView patient_education = (ImageView) findViewById(R.id.patient_education_patient);
			patient_education.setOnClickListener(this);
			patient_education.setEnabled(true);

			ImageView patient_videos = (ImageView) findViewById(R.id.patient_educational_videos_patient);
			patient_videos.setOnClickListener(this);
			patient_videos.setEnabled(true);

			ImageView office_forms = (ImageView) findViewById(R.id.patient_office_forms);
			office_forms.setOnClickListener(this);
			office_forms.setEnabled(true);

			final FrameLayout frame_patnt_cstm;
			final TextView patient_custom;
			final ImageView patient_info;
			frame_patnt_cstm = (FrameLayout) findViewById(R.id.framelayout);
			patient_custom = (TextView) findViewById(R.id.patient_custom);
			patient_custom.setOnClickListener(this);
			patient_custom.setEnabled(true);

			patient_info = (ImageView) findViewById(R.id.patient_info);
			patient_info.setOnClickListener(this);
			patient_info.setEnabled(true);

            // With Patient_Custom "1", the label is label_lang when the selected language appears
            // in DOCAppMain.language, and mTitle otherwise. An empty label hides the text. Any
            // exception, such as missing icon info, is printed and leaves the text as it was.
            if (DOCAppMain.mSettingsData.get(0).Patient_Custom.equals("1")) {
                try {
                    if (DOCAppMain.language.contains(StaticData.language_selected)) {
                        icon_name = DOCAppMain.mPatientIconInfo.label_lang;
                        AboutView.title = icon_name;
                    } else {
                        icon_name = DOCAppMain.mPatientIconInfo.mTitle;
                        AboutView.title = icon_name;
                    }

                    if (icon_name.equals("")) {
                        patient_custom.setVisibility(View.GONE);
                    } else {
                        patient_custom.setText(icon_name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

			// A flag of "0" hides an entry. No branch sets VISIBLE, so an entry hidden once stays
			// hidden on this view instance even if the flag later changes.
			if (DOCAppMain.mSettingsData.get(0).Patient_Education.equals("0")) {
				patient_education.setVisibility(View.GONE);

			}
			if (DOCAppMain.mSettingsData.get(0).Videos.equals("0")) {
				patient_videos.setVisibility(View.GONE);
			}
			if (DOCAppMain.mSettingsData.get(0).Patient_office_Form.equals("0")) {

				office_forms.setVisibility(View.GONE);
			}
			if (DOCAppMain.mSettingsData.get(0).Patient_Custom.equals("0")) {
				frame_patnt_cstm.setVisibility(View.GONE);

			}
			// The secured mode hides the custom frame and office forms whatever the settings say.
			if (DOCAppMain.secured == 1) {
				frame_patnt_cstm.setVisibility(View.GONE);
				office_forms.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void viewWillDisappear() {
		// Logs the same "PATIENT EDUCATION" event with a "Skipped" parameter to both analytics
		// services.
		iconlist.clear();
		HashMap<String, String> parameters1 = new HashMap<String, String>();
		parameters1.put("Skipped ", "Patient Education Page");
		FlurryAgent.logEvent("PATIENT EDUCATION", parameters1);
        Utilities.sendGoogleAnalytics(getContext(), "PATIENT EDUCATION", "PATIENT EDUCATION", "Skipped  ", "Patient Education Page");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.patient_education_patient:
			FlurryAgent.logEvent("PATIENT EDUCATION-BROCHURE");
			HashMap<String, String> parameters1 = new HashMap<String, String>();
			parameters1.put("Clicked ", "Home:Patient Education:Brochure");
			FlurryAgent.logEvent("PATIENT EDUCATION", parameters1);
            Utilities.sendGoogleAnalytics(getContext(), "PATIENT EDUCATION", "PATIENT EDUCATION", "Clicked  ", "Home:Patient Education:Brochure");
			// The target is inflated from XML and loadInfo is called before the push, so its data
			// load starts while the transition runs.
			PatientPEducationView brochuresView = (PatientPEducationView) MtUtils.getViewFromXML((MtActivity) getContext(), PatientPEducationView.VIEW_RESOURCE_ID);
			brochuresView.loadInfo();
			mNavigationController.pushView(brochuresView, true);
			break;
		case R.id.patient_educational_videos_patient:
			FlurryAgent.logEvent("PATIENT EDUCATION-VIDEOS");
			HashMap<String, String> parameters2 = new HashMap<String, String>();
			parameters2.put("Clicked ", "Home:Patient Education:Videos");
			FlurryAgent.logEvent("PATIENT EDUCATION", parameters2);
            Utilities.sendGoogleAnalytics(getContext(), "PATIENT EDUCATION", "PATIENT EDUCATION", "Clicked  ", "Home:Patient Education:Videos");
			// The secured flag picks between the normal and secured video lists, and any other
			// value pushes nothing. Both lists receive AboutView.db as their dbStore after
			// loadInfo is started.
			if (DOCAppMain.secured == 0) {
				PatientEduVideoView eduVideoView = (PatientEduVideoView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.patient_edu_video_view);
				eduVideoView.loadInfo();
				eduVideoView.dbStore = AboutView.db;
				mNavigationController.pushView(eduVideoView, true);
			} else if (DOCAppMain.secured == 1) {
				PatientSecuredEduVideoView eduVideoView = (PatientSecuredEduVideoView) MtUtils.getViewFromXML((MtActivity) getContext(),
                        R.layout.patient_secured_edu_video_view);
				eduVideoView.loadInfo();
				eduVideoView.dbStore = AboutView.db;
				mNavigationController.pushView(eduVideoView, true);
			}
			break;
		case R.id.patient_office_forms:
			FlurryAgent.logEvent("PATIENT EDUCATION-FORMS");
			HashMap<String, String> parameters3 = new HashMap<String, String>();
			parameters3.put("Clicked ", "Home:Patient Education:Office Forms");
			FlurryAgent.logEvent("PATIENT EDUCATION", parameters3);
            Utilities.sendGoogleAnalytics(getContext(), "PATIENT EDUCATION", "PATIENT EDUCATION", "Clicked  ", "Home:Patient Education:Office Forms");
			PatientPDFView formsView = (PatientPDFView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.patient_pdf_view);
			formsView.loadInfo();
			mNavigationController.pushView(formsView, true);
			break;
		case R.id.patient_custom:
			HashMap<String, String> parameters5 = new HashMap<String, String>();
			parameters5.put("Clicked ", "Home:Patient Education:Custom Icon");
			FlurryAgent.logEvent("PATIENT EDUCATION", parameters5);
            Utilities.sendGoogleAnalytics(getContext(), "PATIENT EDUCATION", "PATIENT EDUCATION", "Clicked  ", "Home:Patient Education:Custom Icon");
			PatientItemView itemView = (PatientItemView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.patient_item_view);
			itemView.loadInfo();
			mNavigationController.pushView(itemView, true);
			break;
		case R.id.about_refer:
			// The refer screen is pushed without a loadInfo call.
			AboutReferView refer = (AboutReferView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.about_refer_view);
			mNavigationController.pushView(refer, true);
			break;
		case R.id.patient_info:

			// Blocks a second AboutUsView push from repeated taps. The flag is reset only in
			// viewWillAppear, so returning to this screen re-enables the button.
			if (DOCAppMain.btnSingleClick) {
				DOCAppMain.btnSingleClick = false;
				AboutUsView view = (AboutUsView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.about_us_view);
				mNavigationController.pushView(view, true);
			}
			break;
		default:
			break;
		}

	}

	private PatientDataHolder iconInfo = null;
	private ProgressDialog mLoading;

	/**
	 * Shows a non-cancellable spinner, then passes downloadData as threadFunc and updateUI as
	 * uiFunc to MtThread.
	 */
	public void loadInfo() {
		mLoading = new ProgressDialog(getContext());
		mLoading.setMessage("Loading data ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mLoading.setCancelable(false);
		mLoading.show();
        VoidFunction threadFunc = new VoidFunction() {
			@Override
			public void Function() {
				downloadData();
			}
		};

        VoidFunction uiFunc = new VoidFunction() {
			@Override
			public void Function() {
				try {
					updateUI();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		new MtThread().execute(threadFunc, uiFunc);
	}

	/**
	 * Requires mLoading from loadInfo; calling it directly would fail on the null spinner. Any
	 * exception here is printed by the uiFunc wrapper.
	 */
	protected void updateUI() {
		mLoading.cancel();
		mLoading = null;

		if (iconInfo != null) {
			// An id of "-1" hides the icon and label, while a null record hides them in the else
			// branch below.
			if (iconInfo.mId.equals("-1")) {
				findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
				findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);
			} else {
				findViewById(R.id.icon_patient).setVisibility(View.VISIBLE);
				findViewById(R.id.icon_label).setVisibility(View.VISIBLE);

                String iconName = iconInfo.mImageURL;

				// The image name is lowercased to match Android's lowercase resource names before
				// the drawable identifier is looked up.
				iconName = iconName.toLowerCase();
                ImageView infoItems = (ImageView) findViewById(R.id.icon_patient);

				infoItems.setImageResource(Utilities.getDrawableResourceIdentifier(this.getContext(), iconName));
                TextView iconLabel = (TextView) findViewById(R.id.icon_label);

				iconLabel.setText(iconInfo.mTitle.toUpperCase());
			}
		} else {
			findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
			findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Exceptions are swallowed, so iconInfo keeps its earlier value. On the first load that value
	 * is null, which makes updateUI hide the icon.
	 */
	protected void downloadData() {
		try {
			iconInfo = PatientDataHolder.getIconInfo(StaticData.varDocId, DOCMain.isNetwork);
        } catch (Exception e) {
		}
	}
}
