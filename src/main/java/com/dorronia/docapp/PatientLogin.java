/*
 * loadInfo fetches the office's logins into mLoginList, with downloadData off the UI thread and
 * updateUI after it. The Done tap in onClick compares the typed name and password with every
 * entry. A match stores the pair and sets DOCAppMain.secured to 1, the flag secured screens such
 * as PatientPEducationView read. It then replaces this screen with PatientView1 on the navigation
 * stack. Until loadInfo finishes, mLoginList is null and every attempt fails.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.addon.DOCAppMain;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtNavigationController;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;

/**
 * The patient login of Services. A user name and password that match the office's login are kept
 * in the "docdetails" preferences, so the next Login goes straight on, and open the secured
 * Patient Education in place of this screen; a mismatch says so and stays.
 */
public class PatientLogin extends MtView implements View.OnClickListener {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_login;
	/**
	 * Null until downloadData returns; each entry's user and pass are what onClick compares.
	 */
	ArrayList<PatientDataHolder> mLoginList;
	private ProgressDialog mLoading;

	public PatientLogin(Context context) {
		super(context);
	}

	public PatientLogin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
		TextView text = (TextView) findViewById(R.id.patient_login_header_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		// Only the Done button is wired; the fields are read at tap time.
		findViewById(R.id.patient_login_done).setOnClickListener(this);
	}

	@Override
	public void viewWillAppear() {
	}

	@Override
	public void viewWillDisappear() {
	}

	/** Loads the office's login; updateUI only closes the spinner. */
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

	protected void updateUI() {
		mLoading.cancel();
		// The logins stay in mLoginList for onClick; nothing on screen changes.
		mLoading = null;
	}

	protected void downloadData() {
		mLoginList = PatientDataHolder.getLoginInfo(StaticData.varDocId, DOCMain.isNetwork);
	}

	@Override
	public void onClick(View v) {
		String name = ((EditText) findViewById(R.id.patient_login_name)).getText().toString();
		String pass = ((EditText) findViewById(R.id.patient_login_pass)).getText().toString();
		boolean match = false;
		if (mLoginList != null) {
			for (PatientDataHolder s : mLoginList) {
				// A single matching entry is enough; the comparison is exact and case-sensitive,
				// so "ann" does not match "Ann".
				match |= name.equals(s.user) && pass.equals(s.pass);
			}
		}
		if (!match) {
			Toast.makeText(getContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// commit writes synchronously, so the pair is stored before the screens change.
		getContext().getSharedPreferences("docdetails", Context.MODE_PRIVATE).edit()
				.putString("name", name).putString("pass", pass).commit();
		DOCAppMain.secured = 1;
		// The login leaves the stack first, so back from Patient Education returns to Services.
		MtNavigationController navigation = mNavigationController;
		navigation.popView(true);
		PatientView1 patientView1 = (PatientView1) MtUtils.getViewFromXML(
				(MtActivity) getContext(), R.layout.patient_view);
		// The fetch starts before the push, so the page loads while it appears.
		patientView1.loadInfo();
		navigation.pushView(patientView1, true);
	}
}
