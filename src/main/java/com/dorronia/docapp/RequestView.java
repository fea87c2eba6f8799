/*
 * Builds a grid of request icons, one for each request type whose mail address is set in the first
 * entry of InitialView.mMailData, and opens the matching request screen when an icon is tapped.
 * createIcons walks a row/column cursor across three horizontal rows, three icons per row, and
 * pads the last row with blank cells so icon widths stay equal. Each icon's view id is its request
 * constant, which onClick uses to choose the screen to push onto the navigation controller.
 * viewWillAppear wires the fixed info and home icons, which open the about screen or rebuild the
 * start screen.
 */
package com.dorronia.docapp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;

import java.util.ArrayList;

public class RequestView extends MtView implements View.OnClickListener {
	// constants
	public final static int VIEW_RESOURCE_ID = R.layout.request_view;
	/**
	 * View ids given to the generated icons; onClick matches on them, so they must differ from
	 * each other and from the R.id values in the same switch, or it will not compile.
	 */
	public static final int REQUEST_APPOINTMENT_ID = 999;
	public static final int REQUEST_MEDREFILL_ID = 1000;
	public static final int REQUEST_RECORDS_ID = 1001;
	public static final int REQUEST_TEST_RESULT_ID = 1002;
	public static final int REQUEST_ASK_QUESTION_ID = 1003;
	public static final int REQUEST_INFORMATION_ID = 1004;
	public static final int REQUEST_REFER_FRIEND_ID = 1005;
	public static final int REQUEST_BILLING_ID = 1006;
	// variables
	public static ArrayList<AboutDataHolder> mMailData;
	public String mDefaultMail;
	/**
	 * Cursor into the 3x3 grid: rowIndex picks rowLayout1..3, columnIndex counts cells filled in
	 * the current row (0..2).
	 */
	int rowIndex = 0;
	int columnIndex = 0;
	LinearLayout rowLayout1;
	LinearLayout rowLayout2;
	LinearLayout rowLayout3;

	public RequestView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RequestView(Context context) {
		super(context);
	}

	@Override
	public void OnInflated() {
		createIcons();
	}

	private void createIcons() {
		// Reset so a repeated call starts again at the first cell instead of continuing past the
		// last row.
		rowIndex = 0;
		columnIndex = 0;
		rowLayout1 = (LinearLayout) findViewById(R.id.request_rel1);
		rowLayout2 = (LinearLayout) findViewById(R.id.request_rel2);
		rowLayout3 = (LinearLayout) findViewById(R.id.request_rel3);
		// Width 0 with weight 1 gives every cell an equal share of its row; this one params object
		// is shared by every icon, and its margins are in pixels.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT);
		llp.weight = 1.0f;
		llp.bottomMargin = 0;
		llp.topMargin = 0;
		llp.leftMargin = 6;
		llp.rightMargin = 6;
		// Only the first AboutDataHolder is read; if the list is null or empty no icons are made
		// and the rows stay empty.
		if (InitialView.mMailData != null
				&& InitialView.mMailData.size() > 0) {
			AboutDataHolder mails = InitialView.mMailData.get(0);
			createIcon(mails.mAppointmentMail, REQUEST_APPOINTMENT_ID, R.drawable.makeappointment, llp);
			createIcon(mails.mMedRefillMail, REQUEST_MEDREFILL_ID, R.drawable.medicationrefills, llp);
			createIcon(mails.mReqRecordMail, REQUEST_RECORDS_ID, R.drawable.requestrecords, llp);
			createIcon(mails.mTestResMail, REQUEST_TEST_RESULT_ID, R.drawable.testresults, llp);
			createIcon(mails.mQuestMail, REQUEST_ASK_QUESTION_ID, R.drawable.askquestion, llp);
			createIcon(mails.mReqInfoMail, REQUEST_INFORMATION_ID, R.drawable.requestinfo, llp);
			createIcon(mails.mReferFriendMail, REQUEST_REFER_FRIEND_ID, R.drawable.refersomeone, llp);
			createIcon(mails.mReqBilMail, REQUEST_BILLING_ID, R.drawable.billing, llp);
			// Pads the last row. With all 8 addresses set, rows fill 3, 3 and 2, leaving
			// columnIndex 2; one blank " " cell brings it to 3, which wraps it to 0 and ends the
			// loop. " " passes the empty check in createIcon, and id 0 with drawable 0 gives a
			// cell with no image and no click.
			while (columnIndex != 0) {
				createIcon(" ", 0, 0, llp);
			}
		}
	}

	private void createIcon(String mailId, int imageId, int drawableId,
			LinearLayout.LayoutParams lp) {
		// A missing address uses up no cell, so the icons after it shift left to close the gap.
		if (mailId == null || mailId.equals("")) {
			// mail id not found
			return;
		}
		boolean isAdded = true;
		// Past the third row the icon is dropped and the cursor stays put; 8 request types fit in
		// the 9 cells.
		switch (rowIndex) {
		case 0:
			addIconToView(imageId, drawableId, rowLayout1, lp);
			break;
		case 1:
			addIconToView(imageId, drawableId, rowLayout2, lp);
			break;
		case 2:
			addIconToView(imageId, drawableId, rowLayout3, lp);
			break;
		default:
			isAdded = false;
		}
		if (isAdded) {
			columnIndex += 1;
			// Wraps after the third cell, e.g. the 4th icon lands at row 1, column 0.
			if (columnIndex > 2) {
				columnIndex = 0;
				rowIndex += 1;
			}
		}
	}

	private void addIconToView(int imageId, int drawableId, LinearLayout ll,
			LinearLayout.LayoutParams lp) {
		ImageView img_request = new ImageView(getContext());
		// onClick reads this id back to pick the screen.
		img_request.setId(imageId);
		// Padding cells pass 0, so they get no image and no listener and taps on them do nothing.
		if (drawableId > 0) {
			img_request.setImageResource(drawableId);
		}
		ll.addView(img_request, lp);
		if (drawableId > 0) {
			img_request.setOnClickListener(this);
		}
	}

	@Override
	public void viewWillAppear() {
		// info icon click listener
		ImageView info = (ImageView) findViewById(R.id.request_info);
		info.setOnClickListener(this);
		// home icon click listener
		ImageView home = (ImageView) findViewById(R.id.request_home);
		home.setOnClickListener(this);
	}

	@Override
	public void viewWillDisappear() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case REQUEST_APPOINTMENT_ID:
			// The cast holds only if the root of the inflated layout is this view class.
			RequestMCAppointmentView appointmentView = (RequestMCAppointmentView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.requset_mc_appointment_view);
			mNavigationController.pushView(appointmentView, true);
			break;
		case REQUEST_MEDREFILL_ID:
			ReqMediRefillView mediRefillView = (ReqMediRefillView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.request_medi_view);
			mNavigationController.pushView(mediRefillView, true);
			break;
		case REQUEST_RECORDS_ID:
			RequestRecordsView recordView = (RequestRecordsView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							RequestRecordsView.VIEW_RESOURCE_ID);
			mNavigationController.pushView(recordView, true);
			break;
		case REQUEST_TEST_RESULT_ID:
			RequestTestResultView testView = (RequestTestResultView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.request_test_view);
			mNavigationController.pushView(testView, true);
			break;
		case REQUEST_ASK_QUESTION_ID:
			RequestAskQuesView askQuesView = (RequestAskQuesView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.request_ask_ques_view);
			// ask the question view and push to stack
			mNavigationController.pushView(askQuesView, true);
			break;
		case REQUEST_INFORMATION_ID:
			RequestInfoView infoView = (RequestInfoView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.request_info_view);
			mNavigationController.pushView(infoView, true);
			break;
		case REQUEST_REFER_FRIEND_ID:
			RequestReferFriendView refFriendView = (RequestReferFriendView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							R.layout.request_refer_friend_view);
			mNavigationController.pushView(refFriendView, true);
			break;
		case REQUEST_BILLING_ID:
			RequestBillingView billingView = (RequestBillingView) MtUtils
					.getViewFromXML((MtActivity) getContext(),
							RequestBillingView.VIEW_RESOURCE_ID);
			mNavigationController.pushView(billingView, true);
			break;
		case R.id.request_info:
			AboutUsView view = (AboutUsView) MtUtils.getViewFromXML(
					(MtActivity) getContext(), R.layout.about_us_view);
			mNavigationController.pushView(view, true);
			break;
		case R.id.request_home:
			// Home replaces the whole activity content instead of pushing onto the navigation
			// controller, so viewWillAppear is called by hand here.
			InitialView initialView = (InitialView) MtUtils.getViewFromXML(
					(MtActivity) getContext(), R.layout.main_screen);
			((Activity) getContext()).setContentView(initialView);
			initialView.viewWillAppear();
			break;
		default:
			break;

		}

	}
}
