/*
 * Edits or adds one note in the tblNotes table through db. The caller sets mQueryType ("UPDATE" or
 * "INSERT"), mPos, mId, mBanner and mText before viewWillAppear fills the header and the editor.
 * Done runs executeQuery, which writes and pops back, and delete asks before removing an existing
 * note.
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

public class ToolsNoteTakerView extends MtView
{
	public static final int VIEW_RESOURCE_ID = R.layout.tools_note_taker_view;
	/**
	 * Database helper set by the caller; every write goes through its executeSQL.
	 */
	public DBStore db;
	/**
	 * NoteId of the note being edited in UPDATE mode.
	 */
	public int mPos;
	public String mBanner;
	public String mQueryType;
	public String mText;
	public String mDate;
	/**
	 * A new note's id is mId + 1, so mId 9 gives NoteId 10.
	 */
	public int mId;
	
	public ToolsNoteTakerView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public ToolsNoteTakerView(Context context) 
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
		
		EditText edit = (EditText)findViewById(R.id.tools_note_taker_edit_text);
		String text = edit.getEditableText().toString();
		if(mQueryType.equals("UPDATE"))
		{
			// Clearing an existing note's text deletes it; otherwise both NoteDtTm (set to now)
			// and the text are updated.
			if(text.equals(""))
			{
				db.executeSQL(String.format("DELETE FROM tblNotes WHERE NoteId = '%d'",mPos));
			}
			else
			{
				// single quotes are doubled so the text stays inside the SQL literal
				db.executeSQL(String.format("UPDATE tblNotes SET NoteDtTm = '%s',Note = '%s' WHERE NoteId = '%d'",format,text.replace("'", "''"),mPos));
			}
		}
		else if(mQueryType.equals("INSERT"))
		{
			// Empty text still inserts a note here; the columns are id, timestamp, text.
			db.executeSQL(String.format("INSERT INTO tblNotes VALUES ('%d','%s','%s')",mId+1,format,text.replace("'", "''")));
		}
		previousScreen();
	}
		
	private void previousScreen() 
	{
		mNavigationController.popView(true);
	}

	public void viewWillAppear()
	{
		TextView text = (TextView)findViewById(R.id.tools_notes_taker_header_text);
		text.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(mBanner);
		
		EditText edit = (EditText)findViewById(R.id.tools_note_taker_edit_text);
		edit.setText(mText);
		
		ImageView noteTaker = (ImageView) findViewById(R.id.tools_notes_taker_done);
    	noteTaker.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v)
    		{
    			executeQuery();
    		}
    	});
    	
		
		ImageView delete = (ImageView) findViewById(R.id.tools_notes_taker_delete);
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
	 * Acts only in UPDATE mode. Only the dialog's buttons can close it, and Yes deletes the note
	 * for mPos, returns to the previous screen and shows noteDeleted.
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
		        		  db.executeSQL(String.format("DELETE FROM tblNotes WHERE NoteId = '%d'",mPos));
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
