/*
 * Builds one navigation stack per tab, each in its own FrameLayout inside the content frame, and
 * switches tabs by hiding every stack but one. mCurrent is the visible tab, and appearance calls
 * go only to that tab's top screen, so hidden tabs get none. The Contact Us and Patient roots are
 * told to load as soon as they are built.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtNavigationController;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;

import java.util.ArrayList;

/**
 * The main screen: a tab bar over one stack of screens per tab, Home, About, Contact Us,
 * Requests and Patient.
 */
public class InitialView extends MtView implements View.OnClickListener {
	public static ArrayList<AboutDataHolder> mMailData;
	private static final int[] TAB_IDS = { R.id.tab_home, R.id.tab_about, R.id.tab_contact,
			R.id.tab_requests, R.id.tab_patient };
	/**
	 * Indexed in step with TAB_IDS: entry i is the root screen of the tab whose button is
	 * TAB_IDS[i].
	 */
	private static final int[] ROOT_LAYOUTS = { AboutView.VIEW_RESOURCE_ID,
			AboutUs.VIEW_RESOURCE_ID, InfoView.VIEW_RESOURCE_ID, RequestView.VIEW_RESOURCE_ID,
			PatientView.VIEW_RESOURCE_ID };
	private MtNavigationController[] mTabs;
	private FrameLayout[] mStacks;
	private int mCurrent = 0;

	public InitialView(Context context) {
		super(context);
	}

	public InitialView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
		FrameLayout content = (FrameLayout) findViewById(R.id.tab_content);
		// Sized by StaticData.var_TabCount, which must be exactly five. Fewer fails at mTabs[4]
		// below, and more reads past TAB_IDS and ROOT_LAYOUTS.
		mTabs = new MtNavigationController[StaticData.var_TabCount];
		mStacks = new FrameLayout[StaticData.var_TabCount];
		for (int i = 0; i < mTabs.length; i++) {
			mStacks[i] = new FrameLayout(getContext());
			// Only the starting tab, index 0 (Home), is visible; the rest are built hidden.
			mStacks[i].setVisibility(i == mCurrent ? VISIBLE : GONE);
			content.addView(mStacks[i]);
			MtView root = (MtView) MtUtils.getViewFromXML((MtActivity) getContext(), ROOT_LAYOUTS[i]);
			mTabs[i] = new MtNavigationController(mStacks[i], root);
			findViewById(TAB_IDS[i]).setOnClickListener(this);
		}
		((InfoView) mTabs[2].getTopView()).loadInfo();
		((PatientView) mTabs[4].getTopView()).loadInfo();
	}

	@Override
	public void viewWillAppear() {
		mTabs[mCurrent].getTopView().viewWillAppear();
	}

	@Override
	public void viewWillDisappear() {
		mTabs[mCurrent].getTopView().viewWillDisappear();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Tapping the current tab does nothing, so its screen gets no disappear-and-appear
			// pair.
			if (TAB_IDS[i] == v.getId() && i != mCurrent) {
				// Order matters: the old tab's top screen is told it disappears before mCurrent
				// changes, and the new one is told it appears after.
				viewWillDisappear();
				mStacks[mCurrent].setVisibility(GONE);
				mCurrent = i;
				mStacks[mCurrent].setVisibility(VISIBLE);
				viewWillAppear();
			}
		}
	}

	/** Closes the current tab's top screen; false at the tab's root. */
	public boolean popView() {
		return mTabs[mCurrent].popView(true);
	}
}
