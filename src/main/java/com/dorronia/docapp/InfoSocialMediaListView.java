/*
 * Keeps InfoWebLinksListView's list and tap handling and changes only two things: the header set
 * on each appearance and the page read into mWebLinksDataList.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

/**
 * The practice's social media pages; a tap opens the page in InfoWeblinkView.
 */
public class InfoSocialMediaListView extends InfoWebLinksListView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_socialmedia_list_view;

	public InfoSocialMediaListView(Context context) {
		super(context);
	}

	public InfoSocialMediaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void viewWillAppear() {
		super.viewWillAppear();
		((TextView) findViewById(R.id.info_weblinks_header_text)).setText(R.string.socialmedia);
	}

	@Override
	protected void downloadData() {
		// Read as InfoDataHolder rows, the type mWebLinksDataList holds, so only the address and
		// the kept file differ from the parent's load.
		mWebLinksDataList = ContentDownLoader.getRows(InfoDataHolder.class,
				StaticStringURLs.mSocialMediaURL, StaticStringURLs.mSocialLinkURLFile,
				StaticData.varDocId, DOCMain.isNetwork);
	}
}
