/*
 * Staff list screen that loads staff records, shows them in a ListView and opens a profile view
 * for a tapped row. A caller runs LoadInfo first: it shows a non-cancelable spinner and fetches
 * the list in the background through AboutDataHolder.getStaff. updateUI then closes the spinner,
 * binds an AboutStaffListRow adapter and starts a second background pass. That pass saves each
 * staff photo to the download directory so the offline branches of the row and profile views can
 * decode it. A tap disables the list until the screen appears again.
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

import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class AboutStaffView extends MtView implements AdapterView.OnItemClickListener {
    public static final int VIEW_RESOURCE_ID = R.layout.about_staff_view;
    /**
     * Filled by downloadData in the background step; read by updateUI, the image download loop and
     * onItemClick.
     */
    ArrayList<AboutDataHolder>mDataList;
    private ProgressDialog mLoading;
    /**
     * Scratch file name for the photo DownloadImages is currently saving.
     */
    private String imageName;
    public AboutStaffView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public AboutStaffView(Context context){
        super(context);
    }

    @Override
    public void OnInflated() {
        ListView myListView = (ListView)findViewById(R.id.stafflist);
        myListView.setOnItemClickListener(this);


        TextView text =(TextView)findViewById(R.id.about_staff_header_text);
        text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
        text.setTextColor(Color.DKGRAY);
        text.setText(getResources().getString(R.string.staff)+" ");
    }

    @Override
    public void viewWillAppear() {

        ListView myListView = (ListView)findViewById(R.id.stafflist);
        // Re-enables the list that onItemClick disabled, so taps work again after returning from a
        // profile.
        myListView.setEnabled(true);
    }

    protected void updateUI(){
        // mLoading exists only after LoadInfo has run; otherwise this line throws, and the uiFunc
        // wrapper in LoadInfo prints the exception.
        mLoading.cancel();              //when process of downloading data is completed progress dialog will be canceled
        mLoading = null;

        ListView myListView = (ListView)findViewById(R.id.stafflist);   //setting the list
        myListView.setAdapter(new AboutStaffListRow(getContext(),0,mDataList));
        // creating two functions, one for downloading Images in Background
        VoidFunction myFunc = new VoidFunction() {      //MtThread is used for Running in Background
        @Override
        public void Function() {
                try {
                    // One try covers the whole loop, so an exception on any photo stops the
                    // downloads that remain.
                    DownloadImages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
         };
        //other that runs when downloading is completed

        VoidFunction endFunc = new VoidFunction() {
            @Override
            public void Function() {


            }
        };
        // endFunc is empty, so nothing runs after the photos are saved.
        new MtThread().execute(myFunc,endFunc);    //Executing the threads

    }


    protected void DownloadImages(){        //Function for Downloading Images and saving them in the download directory

        // Offline the loop is skipped, and the views rely on files saved during an earlier online
        // run.
        if(DOCMain.isNetwork) {
            for (int x = 0; x < mDataList.size(); x++) {
                //creating imageName for saving image, as URLs are very large
                imageName = mDataList.get(x).mImageURL.replace(StaticStringURLs.baseImageUrl, "").replace( StaticData.varDocId + "-" + StaticData.varAppName.replace(" ", ""), "");
                //Calling downloader Function from ContentDownloader
                ContentDownLoader.DownloadFromUrl(mDataList.get(x).mImageURL, imageName, StaticStringURLs.mDownloadDir+"/Images");

            }
        }
    }

    protected void downloadData(){      //Function for Downloading Data
        // Runs as the background step; the list is read only once updateUI starts.
        mDataList = AboutDataHolder.getStaff(StaticData.varDocId,DOCMain.isNetwork);
    }

    @Override
    public void viewWillDisappear() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {    //setting the listener on Row Item
        // position indexes mDataList directly, matching the adapter built from the same list.
        AboutDataHolder data = mDataList.get(position);

        HashMap<String, String> parameters1 = new HashMap<String, String>();
        parameters1.put("Clicked ", "AboutUs:Staff Details:Viewed " + data.mDocName + "'s Profile");
        FlurryAgent.logEvent("ABOUT US", parameters1);

        Utilities.sendGoogleAnalytics(getContext(), "ABOUT US","ABOUT US",
                "Clicked", "AboutUs:Staff Details:Viewed " + data.mDocName + "'s Profile");


        AboutStaffProfileView view = (AboutStaffProfileView)MtUtils.getViewFromXML((MtActivity)getContext() ,R.layout.about_staff_profile_view);
        view.setStaffData(data);
        mNavigationController.pushView(view, true);

        ListView myListView = (ListView)findViewById(R.id.stafflist);
        // Disabling the list after the push keeps a second tap from pushing another profile;
        // viewWillAppear turns it back on.
        myListView.setEnabled(false);
    }
    public void LoadInfo(){       //Function for Loading Data
        mLoading = new ProgressDialog(getContext());
        mLoading.setMessage("Loading data ...");
        mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Non-cancelable, so the user waits until updateUI closes it.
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
        // downloadData is the background step and updateUI the follow-up that uses its result.
        new MtThread().execute(threadFunc, uiFunc);

    }

}
