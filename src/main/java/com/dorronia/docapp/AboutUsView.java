/*
 * App-information screen reached from the info button of AboutUs. Each viewWillAppear styles the
 * header and writes the app label and version name into the version text. It also attaches a click
 * handler to the privacy-policy text that opens an in-app web view.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;

public class AboutUsView extends MtView{
    public static final int VIEW_RESOURCE_ID = R.layout.about_us_view;
    public DBStore db;

    public AboutUsView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public AboutUsView(Context context) {
        super(context);
    }



    @Override
    public void OnInflated() {

    }

    @Override
    public void viewWillAppear() {
        TextView text =(TextView)findViewById(R.id.about_us_header_text);
        text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
        text.setTextColor(Color.DKGRAY);
        text.setText(R.string.aboutcloud);


//------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//Version Name

        TextView text1 =(TextView)findViewById(R.id.version_text);
        String version = "";
        PackageInfo pInfo = null;
        // stringId is taken from ApplicationInfo.labelRes, the resource id of the app's label.
        int stringId=0;
        try {
            // getPackageInfo on the app's own package with flags 0 reads the basic package data,
            // including versionName.
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            stringId = getContext().getApplicationInfo().labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        version = pInfo.versionName;

        // The text is the label, then " App Version : ", then the version name; label "Clinic" and
        // version "2.1" give "Clinic App Version : 2.1".
        text1.setText(getContext().getString(stringId) + " App Version : "+version);


        //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

        // Privacy Policy onClick
        TextView privacy_policy = (TextView) findViewById(R.id.privacy_policy_text);
        // The listener is attached again on every appearance and replaces the previous one.
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // url and title are set on the new view before it is pushed.
                InfoWeblinkView view = (InfoWeblinkView) MtUtils.getViewFromXML(((MtActivity)getContext()),R.layout.info_weblink_view);
                view.url = "http://www.app-vendor.example/docapp3/privacypolicy.html";
                view.title = "Privacy Policy";
                mNavigationController.pushView(view, true);
            }
        });




    }



    @Override
    public void viewWillDisappear() {

    }

}
