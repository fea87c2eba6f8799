/*
 * Reuses the notes list for tblMedDose, replacing its query, its row adapter and the editor it
 * opens. openEditor inflates a ToolsMeddoseTakerView and hands it the database, the query type,
 * the current mMaxId, the row position and text, and a banner chosen by query type, then pushes it
 * onto the navigation stack.
 */
package com.dorronia.docapp.enhancement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.ToolsMeddoseListRow;
import com.dorronia.docapp.ToolsMeddoseTakerView;
import com.dorronia.docapp.ToolsNotesView;
import com.mt.mtframework.MtActivity;
import com.mt.mtframework.MtUtils;

/**
 * Medication reminders: the notes list's shape over tblMedDose, each medicine with the time it was
 * saved, added and edited through ToolsMeddoseTakerView.
 */
public class ToolsMedDoseView extends ToolsNotesView {
	public static final int VIEW_RESOURCE_ID = R.layout.tools_meddose_view;

	public ToolsMedDoseView(Context context) {
		super(context);
	}

	public ToolsMedDoseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getQuery() {
		// The Note column holds the time.
		return "SELECT MedDoseId, Note, Medicine FROM tblMedDose ORDER BY MedDoseId";
	}

	@Override
	protected ListAdapter getAdapter() {
		// Rows are built from the same mDataList the inherited list loads.
		return new ToolsMeddoseListRow(getContext(), 0, mDataList);
	}

	@Override
	protected void openEditor(String queryType, int pos, String text) {
		ToolsMeddoseTakerView view = (ToolsMeddoseTakerView) MtUtils.getViewFromXML(
				(MtActivity) getContext(), R.layout.tools_meddose_taker_view);
		view.db = db;
		view.mQueryType = queryType;
		view.mId = mMaxId;
		view.mPos = pos;
		view.mNote = text;
		// Only the exact string INSERT picks the new-medication title; any other type gets the
		// edit title.
		view.mBanner = getResources().getString(queryType.equals("INSERT")
				? R.string.tools_new_medication : R.string.tools_edit_medication);
		mNavigationController.pushView(view, true);
	}
}
