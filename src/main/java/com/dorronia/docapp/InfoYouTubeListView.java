/*
 * Loads the YouTube link page into mWebLinksDataList. After the parent's updateUI runs, it puts
 * its own row adapter on the same list. A tapped link is opened with ACTION_VIEW, so the system
 * picks the app that handles it.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

import java.util.HashMap;

/**
 * The practice's YouTube videos, shown through InfoYouTubeListRow; a tap hands the video link to
 * the system.
 */
public class InfoYouTubeListView extends InfoWebLinksListView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_youtube_list_view;
	/**
	 * Static, so it lives as long as the process and is shared by every instance; nothing shown
	 * here clears it.
	 */
	public static HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public InfoYouTubeListView(Context context) {
		super(context);
	}

	public InfoYouTubeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.info_weblinks_header_text)).setText(R.string.youtube);
	}

	@Override
	protected void updateUI() {
		super.updateUI();
		ListView myListView = (ListView) findViewById(R.id.info_weblinks_list);
		// Set after super.updateUI so that this adapter is the one left on the list.
		myListView.setAdapter(new InfoYouTubeListRow(getContext(), 0, mWebLinksDataList));
	}

	@Override
	protected void downloadData() {
		mWebLinksDataList = ContentDownLoader.getRows(InfoDataHolder.class,
				StaticStringURLs.mYouTubeURL, StaticStringURLs.mYouTubeURLFile,
				StaticData.varDocId, DOCMain.isNetwork);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The link goes out as it is, and the system chooses the app to open it or asks the user.
		getContext().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(mWebLinksDataList.get(position).mURL)));
	}
}
