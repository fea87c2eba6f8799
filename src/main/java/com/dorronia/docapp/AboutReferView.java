/*
 * Builds one share message from the app's name and link and shows it in a text view. It opens the
 * system chooser with that message when the screen is made and again on each tap of the share
 * button. message is called afresh for the text view and for every share, so the shown and the
 * sent text always match.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

/**
 * Tell a friend about the app: opens the system's share sheet with the app's name and
 * StaticData.my_app_link as the screen is made, and shows the message with a button to share it
 * again.
 */
public class AboutReferView extends MtView implements View.OnClickListener {
	public static final int VIEW_RESOURCE_ID = R.layout.about_refer_view;

	public AboutReferView(Context context) {
		super(context);
	}

	public AboutReferView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The words shared: the app's name and its link. */
	private String message() {
		// refer_message is a format string with two arguments: the app's name first, then the
		// link.
		return getContext().getString(R.string.refer_message,
				getContext().getString(R.string.app_name), StaticData.my_app_link);
	}

	@Override
	public void OnInflated() {
		TextView text = (TextView) findViewById(R.id.about_refer_header_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(R.string.refer);

		((TextView) findViewById(R.id.about_refer_text)).setText(message());
		findViewById(R.id.about_refer_share).setOnClickListener(this);
		// Made once per push, so the share sheet opens once, not on each return to this screen.
		share();
	}

	@Override
	public void onClick(View v) {
		share();
	}

	private void share() {
		Intent share = new Intent(Intent.ACTION_SEND);
		// Plain text lets any app that accepts text offer itself in the chooser.
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.app_name));
		share.putExtra(Intent.EXTRA_TEXT, message());
		// createChooser makes the system show the picker each time instead of going straight to a
		// default app.
		getContext().startActivity(
				Intent.createChooser(share, getContext().getString(R.string.refer_share)));
	}

	@Override
	public void viewWillAppear() {
	}

	@Override
	public void viewWillDisappear() {
	}
}
