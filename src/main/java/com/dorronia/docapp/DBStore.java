/*
 * Opens one SQLite file through SQLiteOpenHelper and creates its four tables on the first open.
 * executeSQL writes and getRows reads, both taking ? placeholders for values. getRows returns
 * every column as text in a DataHolder, so callers read results by column position.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's own database: notes, medication reminders, appointment reminders and the videos
 * downloaded to the device.
 */
public class DBStore extends SQLiteOpenHelper {

	public DBStore(Context context) {
		// This is version 1, and onUpgrade does nothing, so raising the version would leave the
		// tables as they are.
		super(context, "docapp.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tblNotes (NoteId INTEGER, NoteDtTm TEXT, Note TEXT)");
		db.execSQL("CREATE TABLE tblMedDose (MedDoseId INTEGER, Medicine TEXT, Dose TEXT, Note TEXT, QID TEXT, TID TEXT)");
		db.execSQL("CREATE TABLE tblAppointment (AppointmentId INTEGER, AppointmentDtTm TEXT, Appointment TEXT)");
		db.execSQL("CREATE TABLE tblDownloadedVideo (Id INTEGER, Title TEXT, FileName TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Runs one statement; the values of its ? marks, if any, follow it. */
	public void executeSQL(String sql, Object... values) {
		getWritableDatabase().execSQL(sql, values);
	}

	/** The rows of a query, with the values of its ? marks. */
	public ArrayList<DataHolder> getRows(String sql, String... values) {
		ArrayList<DataHolder> rows = new ArrayList<DataHolder>();
		// try-with-resources closes the cursor even if a column read throws.
		try (Cursor cursor = getReadableDatabase().rawQuery(sql, values)) {
			while (cursor.moveToNext()) {
				String[] columns = new String[cursor.getColumnCount()];
				for (int i = 0; i < columns.length; i++) {
					// getString turns numbers into text, and a NULL column gives null.
					columns[i] = cursor.getString(i);
				}
				rows.add(new DataHolder(columns));
			}
		}
		return rows;
	}
}
