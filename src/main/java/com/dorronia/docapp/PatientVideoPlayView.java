/*
 * Shows a downloaded video's name and hands the stored file to an external video app when play is
 * tapped. A confirmed delete removes the file and its database row through MtThread and then
 * returns to the video list. setPlayingVideoData must run before the view appears. dbStore and
 * eduVideoView must also be set by the caller before a delete, since deleteVideo and
 * previousScreen use them. mName is only the display text, while mDownloadedFile is the file name
 * under mPath.
 */
package com.dorronia.docapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.io.File;

public class PatientVideoPlayView extends MtView {

 public static final int VIEW_RESOURCE_ID = R.layout.pat_vid_play_view;
 public DBStore dbStore;
 public PatientEduVideoView eduVideoView;
 private ProgressDialog mLoading;
 public PatientVideoPlayView(Context context)
 {
  super(context);
 }

 public PatientVideoPlayView(Context context, AttributeSet attrs)
 {
  super(context, attrs);
 }

 @Override
 public void OnInflated()
 {
 }

 @Override
 public void viewWillAppear()
 {

  TextView tv = (TextView)findViewById(R.id.patient_edu_vidplay_header_text);
  Typeface tp = Typeface.create("georgia", Typeface.BOLD_ITALIC);
  tv.setTypeface(tp, Typeface.BOLD_ITALIC);
  tv.setTextColor(Color.DKGRAY);

  // Names of 18 or more characters are cut to 16 characters plus "...". A 20-character name
  // therefore shows as 19 characters.
  if(mName.length() >= 18)
  {
   tv.setText(mName.substring(0, 16) + "...");
  }
  else
  {
   tv.setText(mName);
  }

  ImageView delete = (ImageView)findViewById(R.id.patient_edu_vidplay_delete);
  delete.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View arg0)
   {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setMessage(StaticData.deleteAlert).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
     public void onClick(DialogInterface dialog, int id)
     {
      // This spinner is cancelled and cleared in previousScreen once the delete work has finished.
      mLoading = new ProgressDialog(getContext());
      mLoading.setMessage("Deleting Video ...");
      mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      mLoading.setCancelable(false);
      mLoading.show();
      VoidFunction threadFunc = new VoidFunction()
      {
       @Override
       public void Function()
       {
        deleteVideo(); 
       }
      };

      VoidFunction uiFunc = new VoidFunction()
      {
       @Override
       public void Function()
       {
        try
        {
         
         previousScreen();
        }
        catch(Exception e)
        {
         
         e.printStackTrace();
        }
       }
      };

      // deleteVideo is passed as threadFunc and previousScreen as uiFunc. Exceptions from
      // previousScreen are only printed.
      new MtThread().execute(threadFunc, uiFunc);
     }
    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
     public void onClick(DialogInterface dialog, int id)
     {
      dialog.cancel();
     }
    });
    AlertDialog alert = builder.create();
    alert.show();
   }
  });

  ImageView play = (ImageView)findViewById(R.id.patient_edu_vidplay_btn);
  play.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View arg0)
   {
    playVideo();
   }
  });

 }

 protected void playVideo1()
 {

  getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=2uCHAeh36Dw&feature=g-all-xit")));

 }

 public String mName;
 public String mPath;

 public String mId;
 private String mDownloadedFile;

 @Override
 public void viewWillDisappear()
 {
 }

 /**
  * Dismisses the delete spinner, reloads the list in eduVideoView, hands it this view's dbStore
  * and pops this view. It needs mLoading to have been set by the Yes handler.
  */
 private void previousScreen()
 {
  mLoading.cancel();
  mLoading = null;
  eduVideoView.loadInfo();
  eduVideoView.dbStore = dbStore;
  mNavigationController.popView(true);
 }

 protected void deleteVideo()
 {
  try
  {
   boolean deleteVideo;

   // If delete returns false, the method returns before the SQL step, so the database row is kept.
   File file = new File(mPath + "/" + mDownloadedFile);
   deleteVideo = file.delete();

   if(!deleteVideo)
   {
    return;
   }
  }
  catch(Exception e)
  {

   // An exception while deleting shows the videoNotFound message and also skips the row removal.
   MtUtils.showMsgBox(StaticData.videoNotFound, getContext());

   return;
  }
  try
  {
   // mId must parse as an int, so "12" gives WHERE Id = '12'. A non-numeric id throws here, the
   // exception is ignored, and the row stays.
   dbStore.executeSQL(String.format("DELETE FROM tblDownloadedVideo WHERE Id = '%d'", Integer.parseInt(mId)));
  }
  catch(Exception e)
  {

  }

 }

 protected void playVideo()
 {
  try
  {

   Intent intent = new Intent();
   intent.setAction(android.content.Intent.ACTION_VIEW);
   File file = new File(mPath + "/" + mDownloadedFile);
   intent.setDataAndType(Uri.fromFile(file), "video/*");

   getContext().startActivity(intent);
  }
  catch(Exception e)
  {
   MtUtils.showMsgBox(e.getLocalizedMessage(), getContext());
  }
 }

 /**
  * The order of arguments is storage folder, display name, stored file name, then database id.
  */
 public void setPlayingVideoData(String path, String fileName, String downloadedFile, String id)
 {
  mName = fileName;
  mPath = path;
  mDownloadedFile = downloadedFile;

  mId = id;
 }
}
