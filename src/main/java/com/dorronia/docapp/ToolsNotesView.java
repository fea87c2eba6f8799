/*
 * Every appearance runs loadInfo, where downloadData reads the rows through getQuery off the UI
 * thread and records the highest id. updateUI then sets the list's adapter from getAdapter.
 * Subclasses change the table by overriding getQuery, getAdapter and openEditor. They must keep
 * the column order, because mString1 is parsed as the id and mString3 is the text handed to the
 * editor. A tap disables the list or the add button until the editor is popped and viewWillAppear
 * runs again.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.util.ArrayList;

/**
 * The notes list, read from tblNotes each time it appears. The add button opens ToolsNoteTakerView
 * for a new note and a tap on a note opens it for that note. The reminder lists extend this screen
 * with their own table, rows and editor; their layouts use the same ids.
 */
public class ToolsNotesView extends MtView implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	public static final int VIEW_RESOURCE_ID = R.layout.tools_notes_view;
	/**
	 * Must be set before the screen first appears; downloadData reads it and openEditor hands it
	 * to the editor.
	 */
	public DBStore db;
	private ProgressDialog mLoading;
	// Rows as (id, time, text), in the order of their ids.
	protected ArrayList<DataHolder> mDataList;
	// The highest id so far; the editors insert the next one.
	protected int mMaxId;

	public ToolsNotesView(Context context) {
		super(context);
	}

	public ToolsNotesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
		TextView text = (TextView) findViewById(R.id.tools_list_header_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);

		ListView myListView = (ListView) findViewById(R.id.tools_list);
		myListView.setOnItemClickListener(this);
		findViewById(R.id.tools_list_add).setOnClickListener(this);
	}

	@Override
	public void viewWillAppear() {
		// Re-enables what a tap disabled, and reads the rows again, as the editor may have
		// changed them.
		findViewById(R.id.tools_list).setEnabled(true);
		findViewById(R.id.tools_list_add).setEnabled(true);
		loadInfo();
	}

	@Override
	public void viewWillDisappear() {
	}

	public void loadInfo() {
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
		new MtThread().execute(threadFunc, uiFunc);
	}

	protected void downloadData() {
		mDataList = db.getRows(getQuery());
		// Relies on the ORDER BY, so the last row holds the largest id: ids 1, 4 and 9 give 9, and
		// an empty table gives 0.
		mMaxId = mDataList.isEmpty() ? 0
				: Integer.parseInt(mDataList.get(mDataList.size() - 1).mString1);
	}

	protected void updateUI() {
		mLoading.cancel();
		mLoading = null;
		ListView myListView = (ListView) findViewById(R.id.tools_list);
		// Built on the UI thread from the rows downloadData just read.
		myListView.setAdapter(getAdapter());
	}

	/** The rows as (id, time, text), ordered by id. */
	protected String getQuery() {
		return "SELECT NoteId, NoteDtTm, Note FROM tblNotes ORDER BY NoteId";
	}

	protected ListAdapter getAdapter() {
		return new ToolsNotesListRow(getContext(), 0, mDataList);
	}

	/** The add button: a new row. */
	@Override
	public void onClick(View v) {
		// Blocks a second tap from pushing another editor; viewWillAppear turns it back on.
		v.setEnabled(false);
		// A new row has no id yet, so 0 is passed as pos and the text starts empty.
		openEditor("INSERT", 0, "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Disables the whole list so a second tap cannot push another editor.
		parent.setEnabled(false);
		DataHolder data = mDataList.get(position);
		// pos is the row's own id, not its list position: a third row with id 9 opens id 9.
		openEditor("UPDATE", Integer.parseInt(data.mString1), data.mString3);
	}

	/** Opens the editor for the row pos ("UPDATE") or a new row ("INSERT"), starting from text. */
	protected void openEditor(String queryType, int pos, String text) {
		ToolsNoteTakerView view = (ToolsNoteTakerView) MtUtils.getViewFromXML(
				(MtActivity) getContext(), R.layout.tools_note_taker_view);
		view.db = db;
		view.mQueryType = queryType;
		// The editor receives the highest id as of the last load.
		view.mId = mMaxId;
		view.mPos = pos;
		view.mText = text;
		// Any query type other than "INSERT" gets the edit title.
		view.mBanner = getResources().getString(
				queryType.equals("INSERT") ? R.string.tools_new_note : R.string.tools_edit_note);
		mNavigationController.pushView(view, true);
	}
}
