/*
 * Adapts a list of patient video entries into rows that each show a thumbnail and a title. Tapping
 * either the thumbnail or the title opens the entry's video address through an ACTION_VIEW intent.
 * The thumbnail address is built from the "v=" parameter of the video address when it has one.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import java.util.List;

public class PatientYouTubeListRow extends ArrayAdapter<PatientDataHolder>
{
	public	PatientEduVideoView	mPatEdu;
	public	ArrayList<DataHolder>	mDownloaded;

	public PatientYouTubeListRow(Context context, int textViewResourceId, List<PatientDataHolder> objects) {
		super(context, textViewResourceId, objects);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so rows are never
		// recycled.
		RelativeLayout	v = (RelativeLayout) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.pat_youtube_list_row);
		final PatientDataHolder data = getItem(position);

		ImageView	thum_img = (ImageView) v.findViewById(R.id.thumb_img);
		// Extract the video id from the "v=" query parameter
		String[]	separate = data.mVideoURL.split("v=");
		// An address without one, such as a short link, is fetched as the image itself.
		String	img = data.mVideoURL;
		// For example, "…watch?v=abc123&t=5" splits to ["…watch?", "abc123&t=5"]. Trimming at "&"
		// leaves "abc123", which is then placed into the thumbnail address.
		if (separate.length > 1)
		{
		if (separate[1].contains("&"))
		{
		separate[1] = separate[1].split("&")[0];
		}
		img = "http://img.youtube.com/vi/"+separate[1]+"/1.jpg";
		}
		// The bitmap is fetched off the UI thread and placed into thum_img when it arrives.
		MtDrawableManager.getInstance().fetchBitmapOnThread(img, thum_img);

		TextView	link = (TextView) v.findViewById(R.id.pat_vid_list_dwnld_name);
		link.setText(data.mTitle);

		// The title and the thumbnail get identical listeners, so a tap on either one launches the
		// same viewer.
		link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PatientYouTubeListRow.this.getContext().startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse(data.mVideoURL)));

			}
		});

		thum_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PatientYouTubeListRow.this.getContext().startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse(data.mVideoURL)));

			}
		});

		return v;
	}

}
