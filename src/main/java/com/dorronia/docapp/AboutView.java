/*
 * Builds the doctor app's home screen. OnInflated shows a blocking spinner, sorts the screen size
 * into mScreenType, and passes downloadData and updateUI to an MtThread. updateUI fills the header
 * from the doctor records, copies those values into DOCMain statics and loads the header image.
 * When online it fetches the image from its URL and saves a copy under the download folder; when
 * offline it decodes that saved copy. viewWillAppear resets the single-click flags, logs
 * analytics, wires listeners and hides feature icons according to the first settings record.
 * onClick disables the tapped view and pushes the matching screen onto the navigation controller,
 * setting the static custom and secured codes some cases need.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtDrawableManager;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * AboutView is the class that holds all the functions and logic to show
 * content in the About Screen.
 */
public class AboutView extends MtView implements OnClickListener {

	public final static int VIEW_RESOURCE_ID = R.layout.about_view;
	/**
	 * Static, so every instance shares the same list; viewWillAppear clears it on each appearance.
	 */
	static ArrayList<Integer> iconlist = new ArrayList<Integer>();
	boolean fromHomeScreen = false;
	ImageView docImageView;
	String docSpeciality, docName, docHomeImageUrl;
	String imageName;
	int height, width;
	int d;
	public static InfoDataHolder mHomeIconInfo;
	public static InfoDataHolder mPatientIconInfo;
	public static InfoDataHolder mServiceIconInfo;
	public static InfoDataHolder mPractiseIconInfo;
	public static InfoDataHolder mCustomIconInfo;
	public AboutPhoneDirView phoneDir;
	String icon_icon, icon_name;
	/**
	 * Static code written by onClick just before pushing a screen: 1 for patient education, 2 for
	 * practice news, 3 for services, 4 for the custom icon. Other cases leave the previous value
	 * in place.
	 */
	public static int custom = 0;
	String docImageUrl;
	public static ArrayList<InfoDataHolder> mSettingsData;
	public static ArrayList<AboutDataHolder> mMailData;
	public static ArrayList<InfoDataHolder> mCheckData;
	public static ArrayList<AboutDataHolder> mDoctorData;
	public String mDescription;

	public static String mDefaultMail;
	String briefBio, phoneNo;
	/**
	 * 1 for a normal screen, 2 for a large one, and 3 for every other size bucket, including
	 * small, xlarge and undefined.
	 */
	public static int mScreenType;
	/**
	 * Static handle passed by onClick to the services and medication screens.
	 */
	public static DBStore db;
	MtDrawableManager mDrawable;
	public static String title;

	int icon = 0, selectedSection = 0;

	ProgressDialog m_loading;
	String homeImageName;

	public AboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AboutView(Context context) {
		super(context);
	}

	@Override
	public void OnInflated() {

		TextView titleText = (TextView) findViewById(R.id.about_text);
		// The two-argument setTypeface also asks the view to apply bold italic itself if the
		// created face cannot supply that style.
		titleText.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC),
				Typeface.BOLD_ITALIC);
		titleText.setTextColor(Color.DKGRAY);
		titleText.setText(R.string.home);

		// for loading view
		m_loading = new ProgressDialog(getContext());
		m_loading.setMessage("Loading data ...");
		m_loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_loading.setCancelable(false);
		m_loading.show();

		DisplayMetrics metrics = getContext().getResources()
				.getDisplayMetrics();
		// Pixel size of the display in its current orientation, so the two values swap when the
		// device rotates.
		width = metrics.widthPixels;
		height = metrics.heightPixels;

		System.out.println("Width and Height is:" + width + "\n" + height);

		// The mask keeps only the size bits of screenLayout. For example, a layout whose size bits
		// equal SCREENLAYOUT_SIZE_LARGE gives test equal to that constant, and mScreenType becomes
		// 2.
		int test = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		if (test == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			mScreenType = 1;
		} else if (test == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			mScreenType = 2;
		} else {

			mScreenType = 3;
		}

		VoidFunction function = new VoidFunction() {
			@Override
			public void Function() {
				downloadData();
			}
		};

		// updateUI touches views and the dialog, so it goes in the UI-thread slot. Any exception
		// it throws is printed here instead of being passed to MtThread.
		VoidFunction uiThreadFunction = new VoidFunction() {
			@Override
			public void Function() {
				try {
					updateUI();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		new MtThread().execute(function, uiThreadFunction);
	}

	@Override
	public void viewWillAppear() {
		// onClick clears these flags for Refer and About Us; setting them back to true here lets
		// those screens open again after the user returns to this one.
		try {

			// for refer us button click checking
			DOCAppMain.btnRSingleClick = true;

			// for the about us button click checking
			DOCAppMain.btnSingleClick = true;

			// Flurry Analytics start session
			new FlurryAgent.Builder()
					.withLogEnabled(false)
					.withCaptureUncaughtExceptions(true)
					.withContinueSessionMillis(1 * 1000)
					.withLogLevel(Log.VERBOSE).build(getContext(),
							StaticData.flurry_id);

			// Counts the page view and logs the HOME event twice: once bare and once with an
			// "Appeared" parameter. The session built above is ended in viewWillDisappear.
			FlurryAgent.onPageView();
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("HOME");

			HashMap<String, String> articleParams2 = new HashMap<String, String>();
			articleParams2.put("Appeared: ", "Home Page");
			FlurryAgent.logEvent("HOME", articleParams2);

			// Google Analytics logging event details
			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Appeared: ", "Home Page");

			// Declaring views
			RelativeLayout doctor = (RelativeLayout) findViewById(R.id.about_header_layout);
			// Re-enables the header, which its click handler in updateUI disables before opening
			// the profile.
			doctor.setEnabled(true);

			ImageView infobtn = (ImageView) findViewById(R.id.about_info);
			infobtn.setOnClickListener(this);
			infobtn.setEnabled(true);

			ImageView referbtn = (ImageView) findViewById(R.id.about_refer);
			referbtn.setOnClickListener(this);
			referbtn.setEnabled(true);

			ImageView i = (ImageView) findViewById(R.id.phonedir_call_image);
			i.setOnClickListener(this);

			TextView callus = (TextView) findViewById(R.id.call_us);
			callus.setOnClickListener(this);

			iconlist.clear();

			// When offline, only a toast is shown. The feature icons are not re-enabled in this
			// pass, and the settings-based hiding is skipped, so any icon disabled by an earlier
			// tap stays disabled. The header, info, refer and call views are wired in both cases.
			if (DOCMain.isNetwork == false) {
				Toast.makeText(getContext(), StaticData.ConnError,
						Toast.LENGTH_SHORT).show();
			} else {
				ImageView pateduicon = (ImageView) findViewById(R.id.patientedu);
				pateduicon.setOnClickListener(this);
				pateduicon.setEnabled(true);

				ImageView practicalicon = (ImageView) findViewById(R.id.practical_news);
				practicalicon.setOnClickListener(this);
				practicalicon.setEnabled(true);

				ImageView makeappticon = (ImageView) findViewById(R.id.requestappoint);
				makeappticon.setOnClickListener(this);
				makeappticon.setEnabled(true);

				ImageView smediaicon = (ImageView) findViewById(R.id.socialmedia);
				smediaicon.setOnClickListener(this);
				smediaicon.setEnabled(true);

				ImageView sprocedureicon = (ImageView) findViewById(R.id.serviceoffer);
				sprocedureicon.setOnClickListener(this);
				sprocedureicon.setEnabled(true);

				ImageView rateyourdoctoricon = (ImageView) findViewById(R.id.rateyourdoctor);
				rateyourdoctoricon.setOnClickListener(this);
				rateyourdoctoricon.setEnabled(true);

				FrameLayout frame_layout_custom = (FrameLayout) findViewById(R.id.framelayout);

				TextView customicon = (TextView) findViewById(R.id.custom);
				customicon.setOnClickListener(this);
				customicon.setEnabled(true);

				ImageView infobtn1 = (ImageView) findViewById(R.id.about_info);
				infobtn1.setOnClickListener(this);
				infobtn1.setEnabled(true);

				ImageView referbtn1 = (ImageView) findViewById(R.id.about_refer);
				referbtn1.setOnClickListener(this);
				referbtn1.setEnabled(true);

				RelativeLayout doctor1 = (RelativeLayout) findViewById(R.id.about_header_layout1);
				doctor1.setEnabled(true);

				ImageView reminderIcon = (ImageView) findViewById(R.id.medicationreminders);
				reminderIcon.setOnClickListener(this);
				reminderIcon.setEnabled(true);

				// Only settings record 0 is read. Any flag equal to "0" hides its icon. Nothing
				// here sets an icon back to VISIBLE, so an icon hidden once stays hidden for the
				// life of this view. If the list is empty, get(0) throws, the outer catch prints
				// the error, and the remaining setup is skipped.
				if (DOCAppMain.mSettingsData.get(0).Home_Patient.equals("0")) {
					pateduicon.setVisibility(View.GONE);
				}

				if (DOCAppMain.mSettingsData.get(0).Home_Practice.equals("0")) {
					practicalicon.setVisibility(View.GONE);
				}

				if (DOCAppMain.mSettingsData.get(0).Home_Make_Appointment
						.equals("0")) {
					makeappticon.setVisibility(View.GONE);
				}

				if (DOCAppMain.mSettingsData.get(0).Home_Weblinks.equals("0")) {
					smediaicon.setVisibility(View.GONE);
				}

				if (DOCAppMain.mSettingsData.get(0).Home_Reminders.equals("0")) {
					reminderIcon.setVisibility(View.GONE);
				}

				if (DOCAppMain.mSettingsData.get(0).Home_Service.equals("0")) {
					sprocedureicon.setVisibility(View.GONE);
				}
				// With the flag at "1", the label is the localized one when DOCAppMain.language
				// contains the selected language, and the default title otherwise. An empty label
				// hides only the text; the frame stays. icon_name is kept because onClick passes
				// it as the custom screen's title.
				if (DOCAppMain.mSettingsData.get(0).Home_Custom_Icons
						.equals("1")) {

					try {
						if (DOCAppMain.language
								.contains(StaticData.language_selected)) {
							icon_name = DOCAppMain.mHomeIconInfo.label_lang;
						} else {
							icon_name = DOCAppMain.mHomeIconInfo.mTitle;
						}
						if (icon_name.equals("")) {
							customicon.setVisibility(View.GONE);
						} else {
							customicon.setText(icon_name);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// Only "0" hides the custom frame; a value other than "0" or "1" leaves it visible
				// with the layout's own text.
				if (DOCAppMain.mSettingsData.get(0).Home_Custom_Icons
						.equals("0")) {
					frame_layout_custom.setVisibility(View.GONE);
				}
				if (DOCAppMain.mSettingsData.get(0).Rate_Doctor.equals("0")) {
					rateyourdoctoricon.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void downloadData() {
	}

	/**
	 * Runs after the background step. The loop overwrites the fields on each pass, so only the
	 * last doctor record counts. If the list is empty, the fields keep their old values (null on
	 * first use), the replace call below throws, and the caller's catch prints the error.
	 */
	protected void updateUI() {

		m_loading.cancel();
		m_loading = null;

		ImageView docImage = (ImageView) findViewById(R.id.var_image);
		TextView doctorName = (TextView) findViewById(R.id.about_name);
		final RelativeLayout doctor = (RelativeLayout) findViewById(R.id.about_header_layout);
		TextView doctorSpeciality = (TextView) findViewById(R.id.about_speciality);

		TextView callus = (TextView) findViewById(R.id.call_us);

		for (AboutDataHolder s : DOCAppMain.mDoctorData) {
			docName = s.mDocName;
			docSpeciality = s.mSpeciality;
			docImageUrl = s.mImageURL;
			docHomeImageUrl = s.mHomeImageURL;
			mDescription = s.mDesc;
			mDefaultMail = s.mEmail;
			briefBio = s.mBriefBio;
			phoneNo = s.mPhoneNo;
		}

		// Copies the header values into DOCMain statics so other screens can read them.
		DOCMain.name = docName;
		DOCMain.image = docImageUrl;
		DOCMain.homeImage = docHomeImageUrl;
		DOCMain.mDescription = mDescription;
		DOCMain.speciality = docSpeciality;

		doctorName.setText(docName);
		doctorSpeciality.setText(docSpeciality);
		callus.setText(phoneNo);

		// Derives a local file name by removing every occurrence of the base image URL and of the
		// "docId-appName" prefix, with spaces taken out of the app name. Example: with base B, doc
		// id 12 and app name "My App", the URL B + "12-MyApphead.png" becomes "head.png".
		homeImageName = docHomeImageUrl.replace(StaticStringURLs.baseImageUrl,
				"").replace(StaticData.varDocId + "-"
						+ StaticData.varAppName.replace(" ", ""), "");

		if (DOCMain.isNetwork == true) {
			// When online, the image is shown straight from its URL. A copy is also saved as
			// Images/<homeImageName> under the download folder, the same path the offline branch
			// decodes.
			MtDrawableManager.getInstance().fetchBitmapOnThread(docHomeImageUrl, docImage);

			VoidFunction function = new VoidFunction() {
				@Override
				public void Function() {
					ContentDownLoader.DownloadFromUrl(docHomeImageUrl,
							homeImageName, StaticStringURLs.mDownloadDir
									+ "/Images");
				}
			};

			VoidFunction uiThreadFunction = new VoidFunction() {
				@Override
				public void Function() {
					try {
						// The profile opens automatically only when fromHomeScreen is true, and
						// only after the image download step has finished.
						if (fromHomeScreen == true) {
							navigateToDrProfile();

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			};
			new MtThread().execute(function, uiThreadFunction);
		} else {
			// BitmapFactory.decodeFile returns null when the file is missing or unreadable, so a
			// phone that has never cached the image shows an empty header.
			Bitmap myBitmap = BitmapFactory.decodeFile(StaticStringURLs.mDownloadDir + "/Images/" + homeImageName);
			docImage.setImageBitmap(myBitmap);
		}

		doctor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabled before pushing so a second tap cannot push the profile twice;
				// viewWillAppear enables the header again.
				doctor.setEnabled(false);
				navigateToDrProfile();
			}
		});

	}

	protected void navigateToDrProfile() {

		// Flurry Analytics logging event details
		HashMap<String, String> articleParams1 = new HashMap<String, String>();
		articleParams1.put("Clicked ", "Home:Doctor Profile");
		FlurryAgent.logEvent("HOME", articleParams1);

		Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME", "Clicked: ",
				"Home:Doctor Profile");

		DrProfileView profileView = (DrProfileView) MtUtils.getViewFromXML(
				(MtActivity) getContext(), R.layout.drprofile_view);
		profileView.currentImage = true;
		profileView.mDescription = mDescription;
		// When online the profile gets the full image URL. When offline it gets only the bare file
		// name that updateUI saved under Images.
		profileView.image = DOCMain.isNetwork ? docHomeImageUrl : homeImageName;
		profileView.speciality = docSpeciality;
		profileView.name = docName;
		mNavigationController.pushView(profileView, true);
	}

	/**
	 * Ends the analytics session that viewWillAppear builds each time the view appears.
	 */
	@Override
	public void viewWillDisappear() {
		try {

			FlurryAgent.onEndSession(getContext());
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Each navigating case disables the tapped view before pushing, so repeated taps during the
	 * transition do nothing. viewWillAppear re-enables these views, though the feature icons are
	 * re-enabled only when the network is available.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.drawable.testing:

			if (DOCMain.isNetwork == false) {
				Toast.makeText(getContext(), StaticData.ConnError,
						Toast.LENGTH_SHORT).show();
			} else {
				v.setEnabled(false);
				TestingView testingView = (TestingView) MtUtils
						.getViewFromXML((MtActivity) getContext(),
								TestingView.VIEW_RESOURCE_ID);
				mNavigationController.pushView(testingView, true);
			}
			break;

		case R.id.custom:
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("CUSTOMIZE ICON");
			HashMap<String, String> articleParams9 = new HashMap<String, String>();
			articleParams9.put("Clicked ", "Home:Custom Icon ");
			FlurryAgent.logEvent("HOME", articleParams9);

			// The custom screen reads its title from a static, so the title must be set before
			// pushing. If the label was never resolved, icon_name is null.
			custom = 4;
			v.setEnabled(false);

			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Custom Icon ");

			CustomView customView = (CustomView) MtUtils.getViewFromXML(
					(MtActivity) getContext(), R.layout.custom_view);
			CustomView.title = icon_name;
			mNavigationController.pushView(customView, true);
			break;

		case R.id.patientedu:
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("PATIENT EDUCATION");
			HashMap<String, String> articleParams1 = new HashMap<String, String>();
			articleParams1.put("Clicked ", "Home:Patient Education");
			FlurryAgent.logEvent("HOME", articleParams1);

			v.setEnabled(false);

			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Patient Education");

			// Patient education is entered with secured 0, while the services case sets it to 1,
			// so the value seen by later screens depends on which one was opened last.
			custom = 1;
			DOCAppMain.secured = 0;
			PatientView1 patientEducation = (PatientView1) MtUtils.getViewFromXML(
					(MtActivity) getContext(), R.layout.patient_view);
			// The screen's content is loaded before the push, and the same is true for practice
			// news, appointments and social media.
			patientEducation.loadInfo();
			mNavigationController.pushView(patientEducation, true);
			break;

		case R.id.practical_news:
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("PRACTICE NEWS");
			HashMap<String, String> articleParams2 = new HashMap<String, String>();
			articleParams2.put("Clicked ", "Home:Practice News");
			FlurryAgent.logEvent("HOME", articleParams2);

			custom = 2;
			// Google Analytics logging event details
			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Practice News");

			v.setEnabled(false);
			PracticalNews practiceNews = (PracticalNews) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.practical_news);
			practiceNews.loadInfo();
			mNavigationController.pushView(practiceNews, true);
			break;

		case R.id.requestappoint:
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("REQUEST APPOINTMENT");
			HashMap<String, String> articleParams3 = new HashMap<String, String>();
			articleParams3.put("Clicked ", "Home:Request Appointment ");
			FlurryAgent.logEvent("HOME", articleParams3);

			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Request Appointment ");
			v.setEnabled(false);

			RequestAppointment requestAppointment = (RequestAppointment) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.request_appointment);
			requestAppointment.loadInfo();
			mNavigationController.pushView(requestAppointment, true);
			break;

		case R.id.socialmedia:
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("SOCIAL MEDIA/WEBLINKS");
			HashMap<String, String> articleParams4 = new HashMap<String, String>();
			articleParams4.put("Clicked ", "Home:Social media/Weblinks ");
			FlurryAgent.logEvent("HOME", articleParams4);

			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Social media/Weblinks ");
			v.setEnabled(false);
			SocialMedia socialMedia = (SocialMedia) MtUtils.getViewFromXML(
					(MtActivity) getContext(), R.layout.social_media);
			socialMedia.loadInfo();
			mNavigationController.pushView(socialMedia, true);
			break;

		case R.id.serviceoffer:

			// Flurry Analytics logging event details
			FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED");
			HashMap<String, String> articleParams5 = new HashMap<String, String>();
			articleParams5.put("Clicked ", "Home:Services and Procedures Offered ");
			FlurryAgent.logEvent("HOME", articleParams5);

			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Services and Procedures Offered ");

			custom = 3;
			DOCAppMain.secured = 1;

			v.setEnabled(false);
			ServicesOffered servicesoffered = (ServicesOffered) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.services_offered);
			// The pushed screen receives this class's static db, which DOCAppMain opens at the start.
			servicesoffered.db = db;
			mNavigationController.pushView(servicesoffered, true);
			break;

		case R.id.medicationreminders:
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("REMINDERS");
			HashMap<String, String> articleParams8 = new HashMap<String, String>();
			articleParams8.put("Clicked ", "Home:Reminders ");
			FlurryAgent.logEvent("HOME", articleParams8);

			v.setEnabled(false);
			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Reminders ");

			MedicationRefills Medication = (MedicationRefills) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.medication_refills);
			Medication.db = db;

			mNavigationController.pushView(Medication, true);
			break;

		case R.id.rateyourdoctor:
			// Flurry Analytics logging event details
			FlurryAgent.logEvent("RATE YOUR DOCTOR");
			HashMap<String, String> articleParams11 = new HashMap<String, String>();
			articleParams11.put("Clicked ", "Home:Rate Your Doctor");
			FlurryAgent.logEvent("HOME", articleParams11);

			v.setEnabled(false);

			Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
					"Clicked ", "Home:Rate Your Doctor");
			RequestRateMyAppView rateMyApp = (RequestRateMyAppView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							RequestRateMyAppView.VIEW_RESOURCE_ID);
			mNavigationController.pushView(rateMyApp, true);
			break;

		case R.id.about_refer:

			// Guarded by both the static flag and the disabled view. Either one blocks a repeat
			// until viewWillAppear resets them.
			if (DOCAppMain.btnRSingleClick == true) {
				DOCAppMain.btnRSingleClick = false;

				// Flurry Analytics logging event details
				FlurryAgent.logEvent("REFER");
				HashMap<String, String> articleParams6 = new HashMap<String, String>();
				articleParams6.put("Clicked ", "Home:Refer");
				FlurryAgent.logEvent("HOME", articleParams6);

				v.setEnabled(false);

				Utilities.sendGoogleAnalytics(getContext(), "HOME", "HOME",
						"Clicked ", "Home:Refer");
				AboutReferView referView = (AboutReferView) MtUtils
						.getViewFromXML((MtActivity) getContext(),
								R.layout.about_refer_view);
				mNavigationController.pushView(referView, true);
			}
			break;

		case R.id.about_info:
			if (DOCAppMain.btnSingleClick == true) {
				DOCAppMain.btnSingleClick = false;
				v.setEnabled(false);
				AboutUsView viewAboutUs = (AboutUsView) MtUtils
						.getViewFromXML((MtActivity) getContext(),
								R.layout.about_us_view);
				mNavigationController.pushView(viewAboutUs, true);
			}
			break;

		// The phone image and the phone text both dial the number from the last doctor record.
		case R.id.phonedir_call_image:
			makeCall(phoneNo);
			break;
		case R.id.call_us:
			makeCall(phoneNo);
			break;

		default:
			break;

		}
	}

	/**
	 * ACTION_CALL places the call directly rather than opening the dialer. Android needs the
	 * CALL_PHONE permission for this, and without it startActivity throws a SecurityException.
	 */
	public void makeCall(String phoneNo) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse(String.format("tel:%s", phoneNo)));
		this.getContext().startActivity(callIntent);

	}
}
