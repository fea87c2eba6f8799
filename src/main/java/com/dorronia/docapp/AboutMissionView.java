/*
 * Shows one server page as text under a header. OnInflated sets the header, opens a spinner and
 * hands MtThread downloadData as the thread function and updateUI as the UI function. updateUI
 * reads the mDataList that downloadData writes, so it relies on running after the download.
 * Subclasses change only header, url and fileName, which OnInflated and downloadData call.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;

/**
 * The practice's mission: the text of its page under its header, loaded as the screen is made,
 * since AboutUs pushes it without a load call. AboutHistoryView and AboutAboutUsView show their
 * own pages the same way.
 */
public class AboutMissionView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.about_mission_view;
	/**
	 * Package-private. It is null until downloadData runs, and still null after it when nothing
	 * could be read.
	 */
	ArrayList<AboutDataHolder> mDataList;
	private ProgressDialog mLoading;

	public AboutMissionView(Context context) {
		super(context);
	}

	public AboutMissionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The header's text. */
	protected int header() {
		return R.string.mission;
	}

	/** The page's address, without the doctor's id. */
	protected String url() {
		return StaticStringURLs.mMissionURL;
	}

	/** The name the page is kept under. */
	protected String fileName() {
		return StaticStringURLs.mMissionURLFile;
	}

	@Override
	public void OnInflated() {
		TextView text = (TextView) findViewById(R.id.about_page_header_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(header());

		mLoading = new ProgressDialog(getContext());
		mLoading.setMessage("Loading data ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the user can't dismiss the spinner before updateUI closes it.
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
				// Exceptions from updateUI are only printed, so a failure there leaves the page
				// text unset.
				try {
					updateUI();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		new MtThread().execute(threadFunc, uiFunc);
	}

	protected void downloadData() {
		mDataList = ContentDownLoader.getRows(AboutDataHolder.class, url(), fileName(),
				StaticData.varDocId, DOCMain.isNetwork);
	}

	protected void updateUI() {
		// Closed before the null check, so the spinner goes away even when the page could not be
		// read.
		mLoading.cancel();
		mLoading = null;

		// Nothing could be read: offline with no kept copy.
		if (mDataList == null) {
			Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
			return;
		}
		// A page may come in several rows; they show one after another.
		StringBuilder text = new StringBuilder();
		for (AboutDataHolder s : mDataList) {
			// The separator goes only between rows: rows "A" and "B" give "A\n\nB", with nothing
			// before the first row.
			if (text.length() > 0) {
				text.append("\n\n");
			}
			text.append(s.mDesc);
		}
		((TextView) findViewById(R.id.about_page_text)).setText(text);
	}

	@Override
	public void viewWillAppear() {
	}

	@Override
	public void viewWillDisappear() {
	}
}
