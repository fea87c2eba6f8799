/*
 * Shows a video's file name as a header and plays that file with an in-process MediaPlayer when
 * the play image is tapped. setPlayingVideoData must be called before the view appears, because
 * viewWillAppear reads mName and playVideo builds the source path from mPath and mName.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

import java.io.IOException;

public class PatientVidPlayView extends MtView {

	public static final int VIEW_RESOURCE_ID = R.layout.pat_vid_play_view;

	public PatientVidPlayView(Context context) {
		super(context);
	}

	public PatientVidPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
	}

	@Override
	public void viewWillAppear() {
		
		TextView tv = (TextView) findViewById(R.id.patient_edu_vidplay_header_text);
		Typeface tp = Typeface.create("georgia", Typeface.BOLD_ITALIC);
		tv.setTypeface(tp, Typeface.BOLD_ITALIC);
		tv.setTextColor(Color.DKGRAY);
	
		// A name of 25 or more characters is cut to its first 21 characters plus "...". A
		// 30-character name therefore shows as 24 characters, and names of 24 or fewer characters
		// are shown whole.
		if (mName.length() >= 25) {
			tv.setText(mName.substring(0, 21) + "...");
		} else {
			tv.setText(mName);
		}
		
		ImageView play = (ImageView) findViewById(R.id.patient_edu_vidplay_btn);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playVideo();
			}
		});

	}

	/**
	 * Holds the player from the previous tap so the next tap can release it. It is null before the
	 * first tap and after a failed one.
	 */
	private MediaPlayer mPlayer;

	/**
	 * Each tap releases the previous player and creates a new one. Failures while setting the
	 * source, preparing or starting are only printed, so the user sees no message; the failed
	 * player is released.
	 */
	protected void playVideo() {
		if (mPlayer != null) {
			mPlayer.release();
		}
		// The local and the field refer to the same player, so the catch path below can release it
		// and clear the field.
		MediaPlayer mp = mPlayer = new MediaPlayer();
		try {
			mp.setDataSource(mPath + "/" + mName);
			mp.prepare();
			mp.start();
			// A successful start returns early, so the player stays alive in mPlayer.
			return;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.release();
		mPlayer = null;
	}

	@Override
	public void viewWillDisappear() {
	}

	public String mName;
	public String mPath;

	public void setPlayingVideoData(String path, String fileName) {
		mName = fileName;
		mPath = path;
	}
}
