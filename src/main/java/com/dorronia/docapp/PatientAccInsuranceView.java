/*
 * Lists the accepted insurance plans for the current doctor and opens a detail screen for the plan
 * tapped. loadInfo shows a non-cancellable spinner and passes two functions to MtThread.execute.
 * One fills mAccInsuranceList through downloadData; the other runs updateUI, which dismisses the
 * spinner and binds the list through PatientAccInsListRow. A tap reads the plan from
 * mAccInsuranceList, passes its title and description to PatientSelInsuranceView and disables the
 * list. viewWillAppear re-enables the list.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.Map;

public class PatientAccInsuranceView extends MtView implements
		AdapterView.OnItemClickListener {
	public final static int VIEW_RESOURCE_ID = R.layout.patient_acc_ins_view;

	public PatientAccInsuranceView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public PatientAccInsuranceView(Context context) {
		super(context);
	}

	/**
	 * Created by loadInfo and set to null by updateUI, so each updateUI needs a loadInfo before
	 * it, or cancel() is called on null.
	 */
	private ProgressDialog mLoading;

	/**
	 * Null until downloadData assigns it; updateUI and onItemClick both read it.
	 */
	ArrayList<PatientDataHolder> mAccInsuranceList;

	@Override
	public void OnInflated() {

	}

	@Override
	public void viewWillAppear() {
		TextView text = (TextView) findViewById(R.id.patient_acc_ins_header_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(R.string.insuranceplans);
		
		ListView myListView = (ListView) findViewById(R.id.patient_acc_ins_list);
		myListView.setOnItemClickListener(this);
		// Undoes the setEnabled(false) from onItemClick when the user comes back to this view.
		myListView.setEnabled(true);
	}

	@Override
	public void viewWillDisappear() {
	}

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
				// Any exception from updateUI is caught here, and only its stack trace is printed.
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
		mLoading = null;
		ListView myListView = (ListView) findViewById(R.id.patient_acc_ins_list);
		// The resource id 0 is never used, because PatientAccInsListRow inflates its own row
		// layout.
		myListView.setAdapter(new PatientAccInsListRow(getContext(), 0,
				mAccInsuranceList));
	}

	protected void downloadData() {
		// The result depends on the doctor id in StaticData and on the current network flag, both
		// passed through to getAccInsuranceInfo.
		mAccInsuranceList = PatientDataHolder.getAccInsuranceInfo(
				StaticData.varDocId, DOCMain.isNetwork);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Map<String, String> values = new HashMap<String, String>();
		// For a plan titled "PPO" the event text becomes "Home:Services and Procedures
		// Offered:Insurance:PPO viewed".
		String appeared="Home:Services and Procedures Offered:Insurance:"+mAccInsuranceList.get(position).mTitle+" viewed";
		values.put("Appeared ",appeared);
		FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED-INSURANCE", values);
		Utilities.sendGoogleAnalytics(this.getContext(),"SERVICES/PROCEDURES OFFERED-INSURANCE",
				"SERVICES/PROCEDURES OFFERED-INSURANCE", "Appeared  ",appeared);
		PatientSelInsuranceView myInsuranceView = (PatientSelInsuranceView) MtUtils
				.getViewFromXML((MtActivity) getContext(),
						R.layout.patient_sel_ins_view);
		// Title and description are set on the detail view before it is pushed, so they are
		// available when it appears.
		myInsuranceView.mHeader = mAccInsuranceList.get(position).mTitle;
		myInsuranceView.mDesc = mAccInsuranceList.get(position).mDescription;
		mNavigationController.pushView(myInsuranceView, true);
		final ListView lView = (ListView) findViewById(R.id.patient_acc_ins_list);
		// Blocks further taps, so a second detail screen can't be pushed before viewWillAppear
		// re-enables the list.
		lView.setEnabled(false);
	}
}
