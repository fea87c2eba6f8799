/*
 * Builds the videos list from two sources: the server's list, fetched off the UI thread by
 * loadInfo through getVideos, and the tblDownloadedVideo table, read by updateUI on the UI thread.
 * updateUI sorts the server's rows into YouTube links and files not yet on the device. It fills
 * two parallel lists, the adapter's items and mRows, so one list position indexes both.
 * DownloadFile and onItemClick look rows up in mRows by that position, and the adapter is handed
 * this view as mPatEdu. dbStore must be set before the background fetch ends, since updateUI reads
 * it then.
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
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Patient education videos: a section of the videos downloaded to the device (tblDownloadedVideo),
 * one of YouTube links and one of videos to download. A download keeps the file under
 * mDownloadDir and records it; a downloaded video opens PatientVideoPlayView to play or delete it.
 */
public class PatientEduVideoView extends MtView implements AdapterView.OnItemClickListener {
	public static final int VIEW_RESOURCE_ID = R.layout.patient_edu_video_view;
	public DBStore dbStore;
	private ProgressDialog mLoading;
	/**
	 * Written by the background half of loadInfo and read by updateUI; null when getVideos read
	 * nothing, which leaves only the downloaded section.
	 */
	ArrayList<PatientDataHolder> mVideos;
	/**
	 * What each list position shows: a downloaded video's DataHolder, a PatientDataHolder to
	 * download, or null (sections and YouTube rows).
	 */
	ArrayList<Object> mRows;

	public PatientEduVideoView(Context context) {
		super(context);
	}

	public PatientEduVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
	}

	@Override
	public void viewWillAppear() {
		TextView text = (TextView) findViewById(R.id.patient_edu_video_header_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(getHeader());

		// onItemClick disables the list after pushing the play screen, against a double tap.
		ListView myListView = (ListView) findViewById(R.id.patient_edu_video_list);
		myListView.setOnItemClickListener(this);
		myListView.setEnabled(true);
	}

	@Override
	public void viewWillDisappear() {
	}

	protected int getHeader() {
		return R.string.videos;
	}

	/** The server's videos; null when none can be read. Runs off the UI thread. */
	protected ArrayList<PatientDataHolder> getVideos() {
		return PatientDataHolder.getRows(StaticStringURLs.mEduVideosURL,
				StaticStringURLs.mEduVideosURLFile, StaticData.varDocId, DOCMain.isNetwork);
	}

	public void loadInfo() {
		// Kept in a field so updateUI, or DownloadFile's UI half, can close it; it is not
		// cancelable, so it stays up until one of them does.
		mLoading = new ProgressDialog(getContext());
		mLoading.setMessage("Loading data ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mLoading.setCancelable(false);
		mLoading.show();

		VoidFunction threadFunc = new VoidFunction() {
			@Override
			public void Function() {
				mVideos = getVideos();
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

		// threadFunc fills mVideos and uiFunc builds the list from it, so uiFunc must run after
		// threadFunc; the catch stops a failure in updateUI, such as a null dbStore, from going
		// further.
		new MtThread().execute(threadFunc, uiFunc);
	}

	/** Reads the database here, as callers set dbStore only after loadInfo has started. */
	protected void updateUI() {
		// Cleared before building, so a second loadInfo creates a fresh dialog.
		mLoading.cancel();
		mLoading = null;

		ArrayList<PatientEduVideoItem> items = new ArrayList<PatientEduVideoItem>();
		mRows = new ArrayList<Object>();
		HashSet<String> downloadedIds = new HashSet<String>();
		// Columns map to mString1 (Id), mString2 (Title) and mString3 (FileName); the ids are
		// collected so the loop below can skip server videos already on the device.
		ArrayList<DataHolder> downloaded = dbStore.getRows("SELECT Id, Title, FileName FROM tblDownloadedVideo");
		if (!downloaded.isEmpty()) {
			items.add(new PatientEduVideoSectionItem(getContext().getString(R.string.videos_downloaded)));
			// Each section header takes a null in mRows, so positions in items and mRows stay
			// aligned.
			mRows.add(null);
			for (DataHolder video : downloaded) {
				items.add(new PatientEduDownloadedVideosListRow(video.mString2));
				mRows.add(video);
				downloadedIds.add(video.mString1);
			}
		}

		ArrayList<PatientDataHolder> youtube = new ArrayList<PatientDataHolder>();
		ArrayList<PatientDataHolder> toDownload = new ArrayList<PatientDataHolder>();
		if (mVideos != null) {
			for (PatientDataHolder video : mVideos) {
				// A URL with either YouTube host form always becomes a link row and is never
				// offered for download, even when its id was downloaded.
				if (video.mVideoURL.contains("youtube.com/") || video.mVideoURL.contains("youtu.be/")) {
					youtube.add(video);
				} else if (!downloadedIds.contains(video.mId)) {
					toDownload.add(video);
				}
			}
		}
		if (!youtube.isEmpty()) {
			items.add(new PatientEduVideoSectionItem(getContext().getString(R.string.videos_youtube)));
			mRows.add(null);
			for (PatientDataHolder video : youtube) {
				items.add(new PatientEduYoutubeVideoListRow(video.mTitle, video.mVideoURL));
				// YouTube rows get null because onItemClick ignores them; the row object carries
				// its own URL.
				mRows.add(null);
			}
		}
		if (!toDownload.isEmpty()) {
			items.add(new PatientEduVideoSectionItem(getContext().getString(R.string.videos_to_download)));
			mRows.add(null);
			for (PatientDataHolder video : toDownload) {
				items.add(new PatientEduVideoDownloadsListRow(video.mTitle));
				mRows.add(video);
			}
		}

		PatientEduVideoListRow adapter = new PatientEduVideoListRow(getContext(), items);
		// The adapter is given this view, which owns mRows and DownloadFile.
		adapter.mPatEdu = this;
		((ListView) findViewById(R.id.patient_edu_video_list)).setAdapter(adapter);
	}

	/** Downloads the video at list position pos, records it and reloads the list. */
	public void DownloadFile(int pos) {
		// pos must be a to-download row, since every other position holds null or a DataHolder.
		final PatientDataHolder video = (PatientDataHolder) mRows.get(pos);
		final String dir = StaticStringURLs.mDownloadDir;
		final String fileName = video.mVideoURL.substring(video.mVideoURL.lastIndexOf('/') + 1);

		mLoading = new ProgressDialog(getContext());
		mLoading.setMessage("Downloading Video ...");
		mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mLoading.setCancelable(false);
		mLoading.show();

		VoidFunction threadFunc = new VoidFunction() {
			@Override
			public void Function() {
				ContentDownLoader.DownloadFromUrl(video.mVideoURL, fileName, dir);
			}
		};

		VoidFunction uiFunc = new VoidFunction() {
			@Override
			public void Function() {
				mLoading.cancel();
				mLoading = null;
				// A failed download leaves no file, and nothing is recorded.
				if (new File(dir, fileName).isFile()) {
					dbStore.executeSQL("INSERT INTO tblDownloadedVideo (Id, Title, FileName) VALUES (?, ?, ?)",
							video.mId, video.mTitle, fileName);
					// Reloading rebuilds both lists, so the video moves from the to-download
					// section into the downloaded one.
					loadInfo();
				} else {
					Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
				}
			}
		};

		new MtThread().execute(threadFunc, uiFunc);
	}

	/** A downloaded video opens its play screen; other rows handle their own taps. */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Section headers, YouTube rows and to-download rows all return here.
		if (!(mRows.get(position) instanceof DataHolder)) {
			return;
		}
		DataHolder video = (DataHolder) mRows.get(position);
		PatientVideoPlayView playView = (PatientVideoPlayView) MtUtils.getViewFromXML((MtActivity) getContext(),
				PatientVideoPlayView.VIEW_RESOURCE_ID);
		// Passes the folder, then Title (mString2), FileName (mString3) and Id (mString1) from the
		// downloaded row.
		playView.setPlayingVideoData(StaticStringURLs.mDownloadDir, video.mString2, video.mString3, video.mString1);
		// The play screen gets the same database and this view.
		playView.dbStore = dbStore;
		playView.eduVideoView = this;
		mNavigationController.pushView(playView, true);
		((ListView) findViewById(R.id.patient_edu_video_list)).setEnabled(false);
	}
}
