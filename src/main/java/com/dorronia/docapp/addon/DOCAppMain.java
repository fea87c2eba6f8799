/*
 * Starts the app. onCreate reads connectivity into DOCMain.isNetwork, opens the DBStore kept in
 * AboutView.db and records the locale's language. It then shows a progress dialog while MtThread
 * runs loadData and afterwards the UI step, which closes the dialog, inflates the tab layout and
 * calls viewWillAppear on it. loadData fills public static fields that other screens read, so
 * those fields stay unset until it has run. onBackPressed gives the shown InitialView the first
 * chance to pop a screen.
 */
package com.dorronia.docapp.addon;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.AboutDataHolder;
import com.dorronia.docapp.AboutView;
import com.dorronia.docapp.DBStore;
import com.dorronia.docapp.DOCMain;
import com.dorronia.docapp.InfoDataHolder;
import com.dorronia.docapp.InitialView;
import com.dorronia.docapp.StaticData;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's start: finds the network, opens the database, loads the practice's settings, doctor
 * and mail data, then shows the tabs.
 */
public class DOCAppMain extends MtActivity {
	public static boolean btnSingleClick = true;
	public static boolean btnRSingleClick = true;
	public static int secured = 0;
	public static String language = "";
	/**
	 * These statics are set by loadData off the main thread, and other screens read them; each one
	 * holds whatever its holder call returned, null included.
	 */
	public static ArrayList<InfoDataHolder> mSettingsData;
	public static ArrayList<InfoDataHolder> mCheckData;
	public static ArrayList<AboutDataHolder> mDoctorData;
	public static ArrayList<AboutDataHolder> mMailData;
	public static String mDefaultMail;
	public static InfoDataHolder mHomeIconInfo;
	public static InfoDataHolder mPatientIconInfo;
	public static InfoDataHolder mPractiseIconInfo;
	public static InfoDataHolder mServiceIconInfo;

	private ProgressDialog mLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that case counts as
		// offline, as does a network that is not connected.
		DOCMain.isNetwork = network != null && network.isConnected();
		AboutView.db = new DBStore(this);
		language = Locale.getDefault().getLanguage();

		mLoading = new ProgressDialog(this);
		mLoading.setMessage("Loading data ...");
		// Not cancelable, so the dialog stays until the UI step cancels it once loading has ended.
		mLoading.setCancelable(false);
		mLoading.show();

		VoidFunction threadFunc = new VoidFunction() {
			@Override
			public void Function() {
				loadData();
			}
		};
		VoidFunction uiFunc = new VoidFunction() {
			@Override
			public void Function() {
				mLoading.cancel();
				InitialView initialView = (InitialView) MtUtils.getViewFromXML(DOCAppMain.this,
						R.layout.main_screen);
				setContentView(initialView);
				initialView.viewWillAppear();
			}
		};
		// Both steps go to MtThread together; the UI step builds the tabs, which read the fields
		// loadData sets.
		new MtThread().execute(threadFunc, uiFunc);
	}

	private void loadData() {
		int docId = StaticData.varDocId;
		boolean net = DOCMain.isNetwork;
		mSettingsData = InfoDataHolder.getSettings(docId, net);
		mDoctorData = AboutDataHolder.getDocInfo(docId, net);
		mMailData = AboutDataHolder.getDocMailsInfo(docId, net);
		// InitialView reads mail data from its own static field, so it is handed the same list.
		InitialView.mMailData = mMailData;
		mCheckData = InfoDataHolder.getDataCheck(docId, net);
		// A null or empty doctor list leaves mDefaultMail as it was rather than failing on get(0).
		if (mDoctorData != null && !mDoctorData.isEmpty()) {
			mDefaultMail = mDoctorData.get(0).mEmail;
		}
		ArrayList<InfoDataHolder> icons = InfoDataHolder.getIconLabels(docId, net);
		// With fewer than four labels, none of the four icon infos is changed; items 0 to 3 go to
		// home, patient, practice and service in that order.
		if (icons != null && icons.size() >= 4) {
			mHomeIconInfo = icons.get(0);
			mPatientIconInfo = icons.get(1);
			mPractiseIconInfo = icons.get(2);
			mServiceIconInfo = icons.get(3);
		}
	}

	/** The back key closes the current tab's top screen, and the app at a tab's root. */
	@Override
	public void onBackPressed() {
		// The content frame holds the tab view only after loading; before that, or when popView
		// returns false, the default back runs.
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (content.getChildAt(0) instanceof InitialView
				&& ((InitialView) content.getChildAt(0)).popView()) {
			return;
		}
		super.onBackPressed();
	}
}
