/*
 * Edits or adds one row of the tblMedDose table through db. The caller sets mQueryType to "UPDATE"
 * or "INSERT", along with mPos, mId, mBanner and mNote, before viewWillAppear runs. viewWillAppear
 * shows the banner, fills the editor with mNote and wires the done and delete images. Done runs
 * executeQuery, which writes to the database and pops back; delete asks for confirmation and acts
 * only on an existing row.
 */
package com.dorronia.docapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolsMeddoseTakerView extends MtView
{
	public static final int VIEW_RESOURCE_ID = R.layout.tools_meddose_taker_view;
	/**
	 * Database helper set by the caller; every write goes through its executeSQL.
	 */
	public DBStore db;
	/**
	 * MedDoseId of the row being edited in UPDATE mode.
	 */
	public int mPos;
	public String mQID;
	public String mBanner;
	public String mQueryType;
	public String mMedicine;
	public String mNote;
	public String mDose;
	/**
	 * In INSERT mode the new row's id is mId + 1, so mId 4 gives MedDoseId 5.
	 */
	public int mId;
	public String mTID;
	
	public ToolsMeddoseTakerView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public ToolsMeddoseTakerView(Context context) 
	{
		super(context);
	}

	public void OnInflated()
	{
	}

	protected void executeQuery() 
	{
		// Timestamp with abbreviated month, day, year and 12-hour time with an AM/PM marker, in
		// the default locale and time zone.
		SimpleDateFormat s = new SimpleDateFormat("MMM dd, yyyy h:mm aa");
		String format = s.format(new Date());
		
		EditText edit = (EditText)findViewById(R.id.tools_meddose_taker_edit_text);
		String text = edit.getEditableText().toString();
		if(mQueryType.equals("UPDATE"))
		{
			// Saving an existing entry with empty text deletes the row; otherwise the text goes
			// into Medicine and the current timestamp into Note.
			if(text.equals(""))
			{
				db.executeSQL(String.format("DELETE FROM tblMedDose WHERE MedDoseId = '%d'",mPos));
			}
			else
			{
				// single quotes are doubled so the text stays inside the SQL literal
				db.executeSQL(String.format("UPDATE tblMedDose SET Medicine = '%s',Note = '%s' WHERE MedDoseId = '%d'",text.replace("'", "''"),format,mPos));
			}
		}
		else if(mQueryType.equals("INSERT"))
		{
			// Empty text adds nothing. A new row gets the text in its second column, the timestamp
			// in its fourth and empty strings in the rest.
			if(!text.equals(""))
			db.executeSQL(String.format("INSERT INTO tblMedDose VALUES ('%d','%s','%s','%s','%s','%s')", mId+1,text.replace("'", "''"),"",format,"",""));
		}
		// Pops back in every mode, including any mQueryType other than UPDATE or INSERT.
		previousScreen();
	}
		
	private void previousScreen() 
	{
		mNavigationController.popView(true);
	}
	
	public void viewWillAppear()
	{
		TextView text = (TextView)findViewById(R.id.tools_meddose_taker_header_text);
		text.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(mBanner);
		
		EditText edit = (EditText)findViewById(R.id.tools_meddose_taker_edit_text);
		edit.setText(mNote);
		
		ImageView done = (ImageView) findViewById(R.id.tools_meddose_taker_done);
    	done.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v)
    		{
    			executeQuery();
    		}
    	});
    	
		
		ImageView delete = (ImageView) findViewById(R.id.tools_meddose_taker_delete);
    	delete.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v)
    		{
    			deleteNote();
    		}
    	});
    	
	}
	
	public void viewWillDisappear()
	{
		
	}
	
	/**
	 * Acts only in UPDATE mode; for a new entry the delete image does nothing. Only the dialog's
	 * buttons can close it, and Yes deletes the row for mPos, returns to the previous screen and
	 * shows noteDeleted.
	 */
	protected void deleteNote()
	{
		if(mQueryType.equals("UPDATE"))
		{
		   AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		   builder.setMessage(StaticData.deleteAlert)
		          .setCancelable(false)
		          .setPositiveButton("Yes", new DialogInterface.OnClickListener()
		          {
		        	  public void onClick(DialogInterface dialog, int id) 
		        	  {
		        		  db.executeSQL(String.format("DELETE FROM tblMedDose WHERE MedDoseId = '%d'",mPos));
		        		  previousScreen();
		        		  Toast.makeText(getContext(), StaticData.noteDeleted, Toast.LENGTH_SHORT).show();
		        	  }
		          })
		          .setNegativeButton("No", new DialogInterface.OnClickListener()
		          {
		        	  public void onClick(DialogInterface dialog, int id)
		        	  {      
		        		  dialog.cancel();
		        	  }
		          });
		   AlertDialog alert = builder.create();
		   alert.show();
		}
	}
}
