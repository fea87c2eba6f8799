/*
 * Main "About" screen: a header with the doctor's name, speciality and photo, plus buttons that
 * open the staff, mission, history, office hours, about-us and info views. OnInflated shows a
 * spinner and runs downloadData in the background to fetch doctor info, mail info and a data-check
 * list. updateUI then fills the header and makes it open the doctor profile. viewWillAppear runs
 * on each appearance: it logs analytics, resets the shared double-tap flag, wires the buttons and
 * hides each section whose flag in the first settings record is "0". The fromHomeScreen flag makes
 * the screen go on to the doctor profile.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtDrawableManager;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class AboutUs extends MtView implements View.OnClickListener {
    public static final int VIEW_RESOURCE_ID = R.layout.about_us;
    /**
     * Set by downloadData from InfoDataHolder.getDataCheck; being static, it outlives this view.
     */
    public static ArrayList<InfoDataHolder> mCheckData;
    /**
     * Email from the last doctor record read in updateUI; static, so it is shared across
     * instances.
     */
    public static String mDefaultMail;
    public String mDescription;
    ImageView image;
    TableLayout tr;
    /**
     * When true, the screen forwards to the doctor profile; both viewWillAppear and the online
     * branch of updateUI check it.
     */
    boolean fromHomeScreen = false;
    ArrayList<Integer> iconlist = new ArrayList<Integer>();
    MtDrawableManager mDrawable;
    /**
     * Header values copied from mDoctorData by updateUI and passed on by navigateToDrProfile.
     */
    String docImageUrl;
    String docName;
    String docSpeciality;
    /**
     * Trimmed file name of the doctor photo; it is the cached file name and, offline, the image
     * handed to the profile.
     */
    String imageName;
    public AboutUs(Context context) {
        super(context);
    }
    public AboutUs(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    /**
     * Set by downloadData from getDocMailsInfo; static like mDefaultMail.
     */
    public static ArrayList<AboutDataHolder> mMailData;
    ArrayList<AboutDataHolder> mDoctorData;

    ProgressDialog mLoading;
    /**
     * Display size in pixels, refreshed in each viewWillAppear.
     */
    int width, height;

    @Override
    public void OnInflated() {

        TextView text = (TextView) findViewById(R.id.about_text);
        text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
        text.setTextColor(Color.DKGRAY);
        text.setText(R.string.about);

        // The spinner is created here and closed in updateUI, so updateUI must run only as the
        // follow-up of this thread.
        mLoading = new ProgressDialog(getContext());
        mLoading.setMessage("Loading data ...");
        mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mLoading.setCancelable(false);
        mLoading.show();

        VoidFunction threadFunc = new VoidFunction() {
            @Override
            public void Function() {
                downloadData();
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
        // downloadData is the background step and updateUI the follow-up. An exception raised
        // after updateUI's first lines is printed and dropped, leaving the spinner closed but the
        // header partly filled.
        new MtThread().execute(threadFunc, uiFunc);

    }

    @Override
    public void viewWillAppear() {
        // Everything below sits in one try, so an exception such as an empty settings list stops
        // the rest of the setup and is only printed.
        try {
            //flurry analytics agent
            FlurryAgent.logEvent("ABOUT US");

            HashMap<String,String> parameters1 = new HashMap<String,String>();
            parameters1.put("Appeared ","About Us Page");
            FlurryAgent.logEvent("ABOUT US",parameters1);

            Utilities.sendGoogleAnalytics(getContext(), "ABOUT US","ABOUT US",
                    "Appeared","About Us Page");


            FlurryAgent.setLogEnabled(true);
            FlurryAgent.setLogEvents(true);
            FlurryAgent.setLogLevel(Log.VERBOSE);
        //-----------------------------------
            //variable for preventing double tap
            DOCAppMain.btnSingleClick = true;
        //------------------------------------

        //getting the resolution
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;

            RelativeLayout lay = (RelativeLayout) findViewById(R.id.about_header_layout);
            // The header is re-enabled because its click handler disables it before opening the
            // profile.
            lay.setEnabled(true);
            ImageView info_info = (ImageView)findViewById(R.id.about_info);
            // about_info gets its listener here in both branches; the online branch sets it again
            // through the same id.
            info_info.setOnClickListener(this);

            //clearing the icon list
            iconlist.clear();

            //checking network
            if(DOCMain.isNetwork || DOCAppMain.mCheckData != null) {

                // Buttons are wired only when online or when DOCAppMain.mCheckData is present.
                // This reads DOCAppMain's copy, not the mCheckData field that downloadData sets in
                // this class. Otherwise only a connection-error toast is shown.
                ImageView staff_about = (ImageView)findViewById(R.id.staff_about);
                staff_about.setOnClickListener(this);
                staff_about.setEnabled(true);

                ImageView mission_about = (ImageView)findViewById(R.id.mission_about);
                mission_about.setOnClickListener(this);
                mission_about.setEnabled(true);

                ImageView history_about = (ImageView)findViewById(R.id.history_about);
                history_about.setOnClickListener(this);
                history_about.setEnabled(true);

                ImageView office_about = (ImageView)findViewById(R.id.office_about);
                office_about.setOnClickListener(this);
                office_about.setEnabled(true);

                ImageView about_us = (ImageView)findViewById(R.id.about_us);
                about_us.setOnClickListener(this);
                about_us.setEnabled(true);

                ImageView info = (ImageView)findViewById(R.id.about_info);
                info.setOnClickListener(this);
                info.setEnabled(true);

                lay.setEnabled(true);

                // Each section is hidden when its flag in the first settings record is "0"; any
                // other value leaves it visible. mSettingsData needs at least one entry, or get(0)
                // throws and the catch ends the setup.
                if(DOCAppMain.mSettingsData.get(0).staff.equals("0")){
                    staff_about.setVisibility(View.GONE);
                }

                if(DOCAppMain.mSettingsData.get(0).mission.equals("0")) {
                    mission_about.setVisibility(View.GONE);
                }

                if(DOCAppMain.mSettingsData.get(0).Office_Hours.equals("0")) {
                    office_about.setVisibility(View.GONE);
                }

                if(DOCAppMain.mSettingsData.get(0).History.equals("0")) {
                    history_about.setVisibility(View.GONE);
                }

                if(DOCAppMain.mSettingsData.get(0).about.equals("0")) {
                    about_us.setVisibility(View.GONE);
                }
            }else{

                Toast toast2 = Toast.makeText(
                        getContext(),
                        StaticData.ConnError, Toast.LENGTH_SHORT);
                toast2.show();

            }

            // Offline, with both DOCAppMain.mCheckData and mDoctorData null, this check adds a
            // second connection-error toast.
            if(!DOCMain.isNetwork && mDoctorData == null){
                Toast toast2 = Toast.makeText(
                        getContext(),
                        StaticData.ConnError, Toast.LENGTH_SHORT);
                toast2.show();
            }

            if(fromHomeScreen){
                navigateToDrProfile();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    protected void updateUI(){
        // mLoading comes from OnInflated and is nulled here, so a second call would throw on this
        // line.
        mLoading.cancel();
        mLoading = null;

        //getting the dynamic resources using unique ID
        ImageView docImage = (ImageView) findViewById(R.id.var_image);
        TextView name = (TextView) findViewById(R.id.about_name);
        TextView speciality = (TextView) findViewById(R.id.about_speciality);
        final RelativeLayout lay = (RelativeLayout) findViewById(R.id.about_header_layout);

        // Each record overwrites the same fields, so with several records the last one wins. With
        // none, docImageUrl stays null and the replace call below throws, leaving the header
        // empty.
        for (AboutDataHolder s : mDoctorData) {
            docName = s.mDocName;
            docSpeciality = s.mSpeciality;
            docImageUrl = s.mImageURL;
            mDescription = s.mDesc;
            mDefaultMail = s.mEmail;

        }
        //doc details
        name.setText(docName);
        speciality.setText(docSpeciality);

     //doc name, speciality & image displaying
        imageName = docImageUrl.replace(StaticStringURLs.baseImageUrl, "").replace(StaticData.varDocId + "-" + StaticData.varAppName.replace(" ", ""), "");
        // imageName strips baseImageUrl and "<docId>-<appName without spaces>" from the URL. For
        // example, docId 5 with app "Dr App" turns base + "5-DrAppphoto.jpg" into "photo.jpg".
        // Online, the photo is shown from its URL and also saved under that name, so later offline
        // runs can decode it.
        if (DOCMain.isNetwork) {
             MtDrawableManager.getInstance().fetchBitmapOnThread(docImageUrl,docImage);
             VoidFunction threadFunc = new VoidFunction() {
                 @Override
                 public void Function() {
                     //downloading doctor image
                     ContentDownLoader.DownloadFromUrl(docImageUrl, imageName,StaticStringURLs.mDownloadDir + "/Images");
                 }
             };

             VoidFunction uiFunc = new VoidFunction() {
                 @Override
                 public void Function() {
                     try {
                         // Forwarding waits for the download step, so the profile opens only after
                         // the save attempt.
                         if(fromHomeScreen){
                             navigateToDrProfile();
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             };
             new MtThread().execute(threadFunc, uiFunc);



         }else{

             // decodeFile returns null if the photo was never saved, which leaves the image blank.
             Bitmap myBitmap = BitmapFactory.decodeFile(StaticStringURLs.mDownloadDir + "/Images/"+imageName);
             //set image bitmap
             docImage.setImageBitmap(myBitmap);
         }



        //opening doctor profile on header click
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the header first keeps a quick second tap from pushing another
                // profile; viewWillAppear re-enables it.
                lay.setEnabled(false);
                navigateToDrProfile();

            }
        });
    }

    protected void navigateToDrProfile(){
    //function for loading doctor profile view
        DrProfileView view = (DrProfileView)MtUtils.getViewFromXML((MtActivity)getContext() ,R.layout.drprofile_view);

        // Reads the fields updateUI fills; if called before that, it passes nulls.
        view.currentImage = false;
        view.mDescription = mDescription;
        // Online the profile gets the full URL and offline only the cached file name, matching the
        // two image branches in updateUI.
        view.image = (DOCMain.isNetwork ? docImageUrl: imageName);
        view.speciality = docSpeciality;
        view.name = docName;
        mNavigationController.pushView(view,true);

    }
    /**
     * Background step of OnInflated. It passes the doc id and the current network flag to each of
     * the three fetches; updateUI and viewWillAppear read the results.
     */
    protected void downloadData(){
        //calling doctor info data

        mDoctorData = AboutDataHolder.getDocInfo(StaticData.varDocId, DOCMain.isNetwork);
        mMailData =  AboutDataHolder.getDocMailsInfo(StaticData.varDocId, DOCMain.isNetwork);

        //data check whether data is available or not
        mCheckData = InfoDataHolder.getDataCheck(StaticData.varDocId, DOCMain.isNetwork);
    }

    @Override
    public void viewWillDisappear() {
        try {
            //removing items
            iconlist.clear();
            // Any exception is printed and ignored, so leaving the screen does not fail.
            tr.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            //info click listener
            case R.id.about_info:
                // btnSingleClick is a shared double-tap guard. The first tap clears it and pushes
                // AboutUsView; later taps do nothing until viewWillAppear sets it true again.
                if (DOCAppMain.btnSingleClick) {
                    DOCAppMain.btnSingleClick = false;
                AboutUsView view = (AboutUsView) MtUtils.getViewFromXML((MtActivity) getContext(), R.layout.about_us_view);
                    mNavigationController.pushView(view, true);
                }
                break;

            //staff button click listener

            case R.id.staff_about:

                // Only about_info uses btnSingleClick; these buttons push a new view on every tap.
                HashMap<String, String> parameters1 = new HashMap<String, String>();
                parameters1.put("Clicked ", "AboutUs:Staff Details");
                FlurryAgent.logEvent("ABOUT US", parameters1);

                Utilities.sendGoogleAnalytics(getContext(), "ABOUT US","ABOUT US",
                        "Clicked", "AboutUs:Staff Details");

               AboutStaffView viewStaff = (AboutStaffView)MtUtils.getViewFromXML((MtActivity)getContext() ,R.layout.about_staff_view);
                // LoadInfo runs before the push, so the spinner and the staff fetch start at once;
                // AboutStaffView.updateUI needs the spinner LoadInfo creates.
                viewStaff.LoadInfo();
                mNavigationController.pushView(viewStaff,true);
                break;

    //Office hours click

            case R.id.office_about:

                HashMap<String, String> parameters3 = new HashMap<String, String>();
                parameters3.put("Clicked ","AboutUs:Office Hours ");
                FlurryAgent.logEvent("ABOUT US",parameters3);

                Utilities.sendGoogleAnalytics(getContext(), "ABOUT US","ABOUT US",
                        "Clicked","AboutUs:Office Hours ");

                InfoOfficeHoursView officeView = (InfoOfficeHoursView)MtUtils.getViewFromXML((MtActivity)getContext() ,R.layout.info_office_hours_view);
                // Same pattern as the staff view: loading starts before the push.
                officeView.loadInfo();
                mNavigationController.pushView(officeView,true);
                break;

            case R.id.history_about:

                HashMap<String, String> parameters4 = new HashMap<String, String>();
                parameters4.put("Clicked ", "AboutUs:History");
                FlurryAgent.logEvent("ABOUT US", parameters4);

                Utilities.sendGoogleAnalytics(getContext(), "ABOUT US","ABOUT US",
                        "Clicked", "AboutUs:History");

                AboutHistoryView viewHistory = (AboutHistoryView)MtUtils.getViewFromXML((MtActivity)getContext() ,R.layout.about_history_view);
                mNavigationController.pushView(viewHistory,true);

                break;

            case R.id.mission_about:

                HashMap<String, String> parameters2 = new HashMap<String, String>();
                parameters2.put("Clicked ", "AboutUs:Mission");
                FlurryAgent.logEvent("ABOUT US", parameters2);

                Utilities.sendGoogleAnalytics(getContext(), "ABOUT US", "ABOUT US",
                        "Clicked", "AboutUs:Mission");

                AboutMissionView viewMission = (AboutMissionView)MtUtils.getViewFromXML((MtActivity)getContext() ,R.layout.about_mission_view);
                mNavigationController.pushView(viewMission,true);
                break;

            case R.id.about_us:

                HashMap<String, String> parameters5 = new HashMap<String, String>();
                parameters5.put("Clicked ", "AboutUs:About Us");
                FlurryAgent.logEvent("ABOUT US", parameters5);

                Utilities.sendGoogleAnalytics(getContext(), "ABOUT US","ABOUT US",
                        "Clicked", "AboutUs:About Us");


                AboutAboutUsView viewAboutUs = (AboutAboutUsView)MtUtils.getViewFromXML((MtActivity)getContext() ,R.layout.about_aboutus_view);
                mNavigationController.pushView(viewAboutUs, true);
                break;
            default:
                break;

        }
    }
}
