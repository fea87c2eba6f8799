/*
 * Adapter that turns each AboutDataHolder in a staff list into a row showing name, speciality and
 * photo. getView inflates a new row layout for each position through MtUtils and fills the two
 * text views. It then picks the photo source from DOCMain.isNetwork: online it hands the full URL
 * to the shared MtDrawableManager, and offline it decodes a file cached under the download
 * directory's Images folder.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.util.List;

public class AboutStaffListRow extends ArrayAdapter<AboutDataHolder> {
    /**
     * Local file name derived for the row built most recently; it is overwritten on each getView
     * call.
     */
    private String imageName;
    MtDrawableManager mDrawables = MtDrawableManager.getInstance(); //MtDrawableManager : Used for Downloading Image in Background
    public AboutStaffListRow(Context context, int textViewResourceId,
                             List<AboutDataHolder> objects) {
        super(context, textViewResourceId, objects);

                                                        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {     //creation of list view row
        // The cast requires the adapter's context to be an MtActivity.
        RelativeLayout row = (RelativeLayout)MtUtils.getViewFromXML((MtActivity)getContext(),R.layout.about_staff_list_row);
        AboutDataHolder data = this.getItem(position);
        TextView nameText= (TextView) row.findViewById(R.id.staff_name);
        nameText.setText(data.mDocName);
        TextView specialityText = (TextView) row.findViewById(R.id.staff_speciality);
        specialityText.setText(data.mSpeciality + " ");

        ImageView staffImage = (ImageView)row.findViewById(R.id.staff_image);
      //creating  imageName to display Image
        imageName = data.mImageURL.replace(StaticStringURLs.baseImageUrl, "").replace( StaticData.varDocId + "-" + StaticData.varAppName.replace(" ", ""),"");

        // Both tests pass only for a non-empty URL; with an empty URL the image view keeps
        // whatever its layout sets.
        if(!data.mImageURL.equals("")&& data.mImageURL.length()>0){        //if condition for setting staff image (downloading the image)
            if (DOCMain.isNetwork) {
                MtDrawableManager.getInstance().fetchBitmapOnThread(data.mImageURL, staffImage);
            }else{
            // The name is the URL with every occurrence of baseImageUrl and of "<docId>-<appName
            // without spaces>" removed. For example, docId 12 with app "Dr App" turns base +
            // "12-DrAppjane.png" into "jane.png". decodeFile returns null when that file is
            // absent, leaving the view empty.
            Bitmap myBitmap = BitmapFactory.decodeFile(StaticStringURLs.mDownloadDir + "/Images/" + imageName);
            staffImage.setImageBitmap(myBitmap);
        }
        }
        return row;


    }


}
