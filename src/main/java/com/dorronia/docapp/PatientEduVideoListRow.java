/*
 * Adapter for the patient-education video list, which mixes four item kinds and picks a layout for
 * each item by checking its flags in a fixed order. It checks isSection first, then isDownloaded,
 * then isYoutube, and treats anything else as a downloadable video. Each branch casts the item to
 * the class it expects, so the flags an item reports must match its class. YouTube rows load a
 * thumbnail and open the video URL with an ACTION_VIEW intent. Downloadable rows pass the tapped
 * position to mPatEdu.DownloadFile.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtDrawableManager;
import com.mt.mtframework.MtUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatientEduVideoListRow extends ArrayAdapter<PatientEduVideoItem> {
	public PatientEduVideoView mPatEdu;
	public DBStore dbStore;
	public ArrayList<DataHolder> mDownloaded;
	private Context context;

	private LayoutInflater vi;
	private ArrayList<PatientEduVideoItem> items;

	public PatientEduVideoListRow(Context context,
			ArrayList<PatientEduVideoItem> objects) {
		super(context, 0, objects);
		this.context = context;
		this.items = objects;
		vi = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every branch replaces v with a newly inflated view, so convertView is returned only when
		// the item is null.
		View v = convertView;
		PatientEduVideoItem i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				PatientEduVideoSectionItem si = (PatientEduVideoSectionItem) i;
				// Section headers get no click or long-click handling, so tapping a header does
				// nothing.
				v = MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.list_item_section);
				
				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);
				final TextView sectionView = (TextView) v.findViewById(R.id.list_item_section_text);
				sectionView.setText(si.getTitle());
				
			} else if(i.isDownloaded()){
				final PatientEduDownloadedVideosListRow ei = (PatientEduDownloadedVideosListRow) i;
				v = MtUtils
						.getViewFromXML((MtActivity) getContext(), R.layout.pat_edu_vid_dwnlded_list_row);

				final TextView name = (TextView) v.findViewById(R.id.pat_vid_list_dwnlded_name);
				if (name != null) {
					name.setText(ei.videoTitle);
				}
			}else if(!i.isDownloaded() & i.isYoutube()){
				final PatientEduYoutubeVideoListRow ei = (PatientEduYoutubeVideoListRow) i;
				v = MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.pat_youtube_list_row);
				final TextView name = (TextView) v.findViewById(R.id.pat_vid_list_dwnld_name);
				final ImageView img = (ImageView) v.findViewById(R.id.thumb_img);
				String videoID="";
				// The capture takes the text after a youtu.be/, v/, u/<word>/, embed/ or watch?v=
				// marker, up to the first #, & or ?; for example, a URL ending in
				// watch?v=abc123&t=5 gives abc123. matches() requires the whole URL to fit the
				// pattern; when it doesn't, videoID stays empty.
				Pattern pattern = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
				Matcher matcher = pattern.matcher(ei.videourl);
				if(matcher.matches()){
					videoID = matcher.group(1).trim();
				}
				// The thumbnail address is built from the extracted id and loaded into thumb_img
				// by MtDrawableManager.
				String imgurl = "http://img.youtube.com/vi/"+videoID+"/1.jpg";
				MtDrawableManager.getInstance().fetchBitmapOnThread(imgurl,img);
				if (name != null) {
					name.setText(ei.name);
				}
				RelativeLayout lay = (RelativeLayout)v.findViewById(R.id.layout);
				// A tap anywhere on the row opens the full videourl, not the extracted id, with
				// ACTION_VIEW; Android throws ActivityNotFoundException if no app can handle it.
				lay.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						
						getContext()
						.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(ei.videourl)));
					}
				});
				
			}else {
				// Every item that is not a section, downloaded or YouTube item reaches this cast,
				// so it must be a PatientEduVideoDownloadsListRow.
				final PatientEduVideoDownloadsListRow ei = (PatientEduVideoDownloadsListRow) i;
				v = MtUtils
						.getViewFromXML((MtActivity) getContext(), R.layout.pat_vid_list_row);

				final TextView name = (TextView) v
						.findViewById(R.id.pat_vid_list_dwnld_name);
				if (name != null) {
					name.setText(ei.name);
				}

				ImageView button = (ImageView) v
						.findViewById(R.id.pat_vid_list_dwnld_btn);
				// The download icon is set as the button's background in code, not taken from the
				// row layout.
				button.setBackgroundResource(R.drawable.download);
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// position is the list index and counts section rows. mPatEdu must be set
						// before any download button is tapped.
						mPatEdu.DownloadFile(position);
					}
				});

			}
		}
		return v;

	}



}
