/*
 * Detail screen for one staff member, filled from the AboutDataHolder passed to setStaffData. All
 * view work happens in viewWillAppear, so setStaffData must be called before the view is shown;
 * the staff list does this right before pushing it. The photo is hidden when the trimmed image
 * name is empty. Otherwise it is fetched from its URL when online, or decoded from the cached file
 * under the Images folder when offline.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtDrawableManager;
import com.mt.mtframework.MtView;

    public class AboutStaffProfileView extends MtView {
        public static final int VIEW_RESOURCE_ID = R.layout.about_staff_profile_view;
        public int itemNo;
        AboutDataHolder mDataHolder;
        MtDrawableManager mDrawableManager;

        public AboutStaffProfileView(Context context, AttributeSet attrs) {
            super(context,attrs);
        }

        public AboutStaffProfileView(Context context) {
            super(context);
        }

        @Override
        public void OnInflated() {

        }

        @Override
        public void viewWillAppear() {
            mDrawableManager = MtDrawableManager.getInstance();
            ImageView staffImage = (ImageView)findViewById(R.id.staff_profile_image);    //image declaration
            // Same trimming rule as the staff row and AboutStaffView.DownloadImages, so the
            // offline path looks for the file that loop saved.
            String imageName = mDataHolder.mImageURL.replace(StaticStringURLs.baseImageUrl,"").replace(StaticData.varDocId+"-"+StaticData.varAppName.replace(" ", ""), "");
            // Unlike the list row, this tests the trimmed name, so a URL made only of the removed
            // parts also hides the photo.
            if("".equals(imageName)){
                staffImage.setVisibility(View.GONE);
            }else if (DOCMain.isNetwork){
                MtDrawableManager.getInstance().fetchBitmapOnThread(mDataHolder.mImageURL, staffImage);
            }else{
            // decodeFile returns null when no cached file exists, which leaves the image view
            // blank.
            Bitmap myBitmap = BitmapFactory.decodeFile(StaticStringURLs.mDownloadDir + "/Images/" + imageName);
            staffImage.setImageBitmap(myBitmap);
        }

            TextView text =(TextView)findViewById(R.id.about_staff_header_profile_text);    //setting name & title
            text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
            text.setTextColor(Color.DKGRAY);

            text.setText(" "+mDataHolder.mDocName + " ");

            TextView speciality = (TextView)findViewById(R.id.staff_profile_speciality);     //speciality display
            speciality.setText(mDataHolder.mSpeciality);

            TextView description = (TextView)findViewById(R.id.staff_desc);            //staff description view
            description.setText(mDataHolder.mDesc);
        }

        @Override
        public void viewWillDisappear() {

        }

        /**
         * Only stores the holder; nothing is drawn until viewWillAppear reads it.
         */
        public void setStaffData(AboutDataHolder data){       //function for setting data
            mDataHolder = data;
        }

    }
