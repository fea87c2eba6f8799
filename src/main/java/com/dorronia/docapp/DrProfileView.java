/*
 * Displays profile fields that a caller assigns on the instance before it appears. viewWillAppear
 * reads them each time, so changes show on the next appearance. When online the picture is fetched
 * through MtDrawableManager; when offline it is decoded from the kept file.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtDrawableManager;
import com.mt.mtframework.MtView;

/**
 * The doctor's profile: name, speciality, description and picture. Online image is the picture's
 * URL; offline it is the name of the copy kept under mDownloadDir/Images.
 */
public class DrProfileView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.drprofile_view;
	public boolean currentImage;
	public String mDescription, image, speciality, name;

	public DrProfileView(Context context) {
		super(context);
	}

	public DrProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
	}

	@Override
	public void viewWillAppear() {
		TextView header = (TextView) findViewById(R.id.drprofile_header_text);
		header.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		header.setTextColor(Color.DKGRAY);
		header.setText(name);
		((TextView) findViewById(R.id.drprofile_speciality)).setText(speciality);
		((TextView) findViewById(R.id.drprofile_desc)).setText(mDescription);

		ImageView picture = (ImageView) findViewById(R.id.drprofile_image);
		// DOCMain.isNetwork chooses how image is read, so image must match the mode: a URL online,
		// a file name offline.
		if (DOCMain.isNetwork) {
			MtDrawableManager.getInstance().fetchBitmapOnThread(image, picture);
		} else {
			// decodeFile gives null for a missing or unreadable file, which leaves the picture
			// empty.
			picture.setImageBitmap(BitmapFactory.decodeFile(StaticStringURLs.mDownloadDir + "/Images/" + image));
		}
	}

	@Override
	public void viewWillDisappear() {
	}
}
