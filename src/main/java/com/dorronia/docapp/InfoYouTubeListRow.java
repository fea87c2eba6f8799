/*
 * Adapts a list of InfoDataHolder video entries into rows showing a title and a thumbnail. Each
 * call inflates a fresh row from the layout, sets the title, derives a thumbnail address from the
 * entry's URL and starts fetching it with MtDrawableManager. A tap on the thumbnail opens the
 * entry's URL through an ACTION_VIEW intent.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class InfoYouTubeListRow extends ArrayAdapter<InfoDataHolder> 
{
	public PatientEduVideoView mPatEdu;
	public ArrayList<DataHolder> mDownloaded;
	
	public InfoYouTubeListRow(Context context, int textViewResourceId, List<InfoDataHolder> objects) 
	{
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewgroup) 
	{
		RelativeLayout l = (RelativeLayout)MtUtils.getViewFromXML((MtActivity) this.getContext(), R.layout.pat_youtube_list_row);
		final InfoDataHolder data = this.getItem(position);
		
		ImageView thumbImage = (ImageView)l.findViewById(R.id.thumb_img);
		String url;
		// Position is turned into a string key for InfoYouTubeListView.bitmaps.
		Bitmap bitmap = InfoYouTubeListView.bitmaps.get(position+"");
		TextView t = (TextView) l.findViewById(R.id.pat_vid_list_dwnld_name);
		t.setText(data.mTitle);
		String[] separate;		

		// For a URL ending in "watch?v=abc123&t=10", splitting on "v=" gives "abc123&t=10", and
		// cutting at "&" leaves "abc123". The thumbnail is then read from the img.youtube.com path
		// built from that id, while a URL without "v=" is used as the image address as is.
		if(data.mURL.contains("v="))
		{
			separate = data.mURL.split("v=");
			System.out.println("Separate in youtube ::separate[0] ::"+separate[0]+"separate[1]::"+separate[1]);
			// Keep only the video id, dropping further query parameters
			if(separate[1].contains("&"))
			{
				separate[1] = separate[1].split("&")[0];
			}
			
			url = "http://img.youtube.com/vi/"+separate[1]+"/1.jpg";
		}
		else
		{
			url = data.mURL;
		}
		
		// The bitmap is fetched for the computed address and placed into thumbImage by
		// MtDrawableManager, so getView returns the row before the image arrives.
		MtDrawableManager.getInstance().fetchBitmapOnThread(url, thumbImage);
				
		thumbImage.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View arg0) 
			{
				// data is final and captured per row, so each thumbnail opens its own entry's
				// original URL, not the derived thumbnail address.
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.mURL)));
			}
		});		
		return l;
	}
}
