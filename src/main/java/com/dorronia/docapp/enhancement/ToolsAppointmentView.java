/*
 * Gives the inherited notes list its query over tblAppointment, whose columns come back as id,
 * time and text, and handles the add button and row taps. Both writes go through the inherited db
 * and end with loadInfo so that the list shows the table as it now is.
 */
package com.dorronia.docapp.enhancement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.StaticData;
import com.dorronia.docapp.ToolsNotesView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appointment reminders in tblAppointment, shown as the notes are. The add button keeps the field's
 * text with the time it was made; a tap on a reminder removes it once the user says Yes.
 */
public class ToolsAppointmentView extends ToolsNotesView {
	public static final int VIEW_RESOURCE_ID = R.layout.tools_appointments_view;

	public ToolsAppointmentView(Context context) {
		super(context);
	}

	public ToolsAppointmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String getQuery() {
		// Ordering by id keeps rows in the order they were added, as long as each insert takes
		// mMaxId + 1.
		return "SELECT AppointmentId, AppointmentDtTm, Appointment FROM tblAppointment ORDER BY AppointmentId";
	}

	/** The add button: an empty field adds nothing. */
	@Override
	public void onClick(View v) {
		EditText edit = (EditText) findViewById(R.id.tools_appointment_edit_text);
		String text = edit.getText().toString();
		if (text.equals("")) {
			return;
		}
		// The same time format as the notes.
		SimpleDateFormat s = new SimpleDateFormat("MMM dd, yyyy h:mm aa");
		// Values bind in column order (id, time, text); for example, with mMaxId 4 the new row
		// gets id 5.
		db.executeSQL("INSERT INTO tblAppointment VALUES (?, ?, ?)", mMaxId + 1, s.format(new Date()),
				text);
		edit.setText("");
		// Reloads after the field is cleared so the new row shows at once.
		loadInfo();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Read before the dialog opens and made final so the Yes handler deletes the row that was
		// tapped.
		final String appointmentId = mDataList.get(position).mString1;
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(StaticData.deleteAlert)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Deletes by id, then reloads so the removed row leaves the list.
						db.executeSQL("DELETE FROM tblAppointment WHERE AppointmentId = ?", appointmentId);
						loadInfo();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}
}
