/*
 * Shows a reminders screen whose header and icons open other screens. On each appearance it either
 * shows a connection-error toast or wires the patient, log, dose and appointment icons to itself.
 * It hides the dose and appointment icons when the first settings record turns those reminders
 * off. onClick pushes the matching view onto the navigation controller and hands the shared db
 * reference to the log, appointment and dose screens. The two reminder icons log Flurry and Google
 * Analytics events before pushing. The static btnSingleClick flag is set true on every appearance
 * and cleared when the about screen is pushed, so that icon pushes at most one screen per
 * appearance.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.dorronia.docapp.addon.Utilities;
import com.dorronia.docapp.enhancement.ToolsAppointmentView;
import com.dorronia.docapp.enhancement.ToolsLogView;
import com.dorronia.docapp.enhancement.ToolsMedDoseView;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MedicationRefills extends MtView implements View.OnClickListener {
	public final static int VIEW_RESOURCE_ID = R.layout.medication_refills;
	ImageView icon;
	int width;
	int height;
	/**
	 * Passed unchanged to the log, appointment and dose screens, so it should be set before any of
	 * those icons is tapped.
	 */
	public DBStore db;
	ArrayList<Integer> iconlist = new ArrayList<Integer>();

	public MedicationRefills(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MedicationRefills(Context context) {
		super(context);
	}

	@Override
	public void OnInflated() {
		TextView text = (TextView) findViewById(R.id.patient_text);
		// The second argument makes the TextView fake bold and italic if the created typeface
		// lacks either style.
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(R.string.medication);
		
	}

	@Override
	public void viewWillAppear() {
		// Re-arms the single-push guard used by the patient_info case in onClick, so the about
		// screen can be opened again after returning here.
		DOCAppMain.btnSingleClick = true;
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Set up Navigation Bar
		final ImageView patient_info = (ImageView) findViewById(R.id.patient_info);
		patient_info.setOnClickListener(this);
		findViewById(R.id.about_refer).setOnClickListener(this);
		// With no network and no mCheckData, only the toast is shown, and the log, dose and
		// appointment icons keep whatever state the layout gives them; patient_info and
		// about_refer are wired above in both cases.
		if (!DOCMain.isNetwork && DOCAppMain.mCheckData == null) {
			Toast.makeText(getContext(), StaticData.ConnError,
					Toast.LENGTH_SHORT).show();
		} else {
			ImageView info = (ImageView) findViewById(R.id.patient_info);
			info.setOnClickListener(this);
			info.setEnabled(true);
			ImageView logtool = (ImageView) findViewById(R.id.log);
			logtool.setOnClickListener(this);
			// The log icon gets a listener but is hidden, so it can't be tapped while it stays
			// GONE.
			logtool.setVisibility(View.GONE);
			logtool.setEnabled(true);
			ImageView meddose = (ImageView) findViewById(R.id.meddose);
			meddose.setOnClickListener(this);
			meddose.setEnabled(true);
			ImageView appointment = (ImageView) findViewById(R.id.appointment);
			appointment.setOnClickListener(this);
			appointment.setEnabled(true);
			// Only the first settings record is read, so the list needs at least one entry; the
			// value "0" hides the icon and any other value leaves it visible.
			if (DOCAppMain.mSettingsData.get(0).Medication_Reminder.equals("0")) {
				meddose.setVisibility(View.GONE);
			}
			if (DOCAppMain.mSettingsData.get(0).Appointment_Reminder.equals("0")) {
				appointment.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void viewWillDisappear() {
		iconlist.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.patient_info: {
			// Only this case is guarded: the first tap clears the flag, and later taps do nothing
			// until viewWillAppear sets it again.
			if (DOCAppMain.btnSingleClick) {
				DOCAppMain.btnSingleClick = false;
				// getViewFromXML is given the context cast to MtActivity, and the result is cast
				// to AboutUsView, so the layout root must be that class or the cast throws.
				AboutUsView aboutUs = (AboutUsView) MtUtils
						.getViewFromXML((MtActivity) getContext(),
								R.layout.about_us_view);
				mNavigationController.pushView(aboutUs, true);
			}
		}
			break;
		case R.id.about_refer: {
			AboutReferView aboutRef = (AboutReferView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.about_refer_view);
			mNavigationController.pushView(aboutRef, true);
		}
			break;
		case R.id.log: {
			ToolsLogView myLog = (ToolsLogView) MtUtils.getViewFromXML(
					(MtActivity) getContext(), R.layout.tools_log_view);
			myLog.db = db;
			mNavigationController.pushView(myLog, true);
			break;
		}
		case R.id.appointment: {
			// The clicked path goes to Flurry under the key "Clicked " with one trailing space,
			// and to Google Analytics with the label "Clicked  " with two; the strings are sent
			// exactly as written.
			FlurryAgent.logEvent("REMINDERS-APPOINTMENT REMINDERS");
			Map<String, String> values = new HashMap<String, String>();
			String clicked = "Home:Reminders:Appointment Reminders";
			values.put("Clicked ", clicked);
			FlurryAgent.logEvent("REMINDERS", values);
			Utilities.sendGoogleAnalytics(this.getContext(),"REMINDERS","REMINDERS", 
					"Clicked  ",clicked);
			ToolsAppointmentView myAppointments = (ToolsAppointmentView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.tools_appointments_view);
			// The appointments screen receives the same db reference this view holds, not a copy
			// made here.
			myAppointments.db = db;
			mNavigationController.pushView(myAppointments, true);
			break;
		}
		case R.id.meddose: {
			// Same logging sequence as the appointment case, with the medication path in place of
			// the appointment path.
			FlurryAgent.logEvent("REMINDERS-MEDICATION REMINDERS");
			Map<String, String> values = new HashMap<String, String>();
			String clicked = "Home:Reminders:Medication Reminders";
			values.put("Clicked ", clicked);
			FlurryAgent.logEvent("REMINDERS", values);
			Utilities.sendGoogleAnalytics(this.getContext(),"REMINDERS","REMINDERS", 
					"Clicked  ",clicked);
			ToolsMedDoseView myMedDose = (ToolsMedDoseView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.tools_meddose_view);
			myMedDose.db = db;
			mNavigationController.pushView(myMedDose, true);
			break;
		}
		}
	}
}
