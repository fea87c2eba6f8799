package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;
import android.graphics.Bitmap;

import java.util.HashMap;

public class InfoYouTubeListView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.info_youtube_list_view;
	public static HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public InfoYouTubeListView(Context context) {
		super(context);
	}

	public InfoYouTubeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
	}

	@Override
	public void viewWillAppear() {
	}

	@Override
	public void viewWillDisappear() {
	}

	public void loadInfo() {
	}
}
