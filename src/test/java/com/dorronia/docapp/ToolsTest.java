/*
 * Exercises the three tool lists (notes, medication doses and appointment reminders) only through
 * taps and text fields. It then reopens each list to prove its rows were kept. rows reads each
 * item as a DataHolder and collects mString3, the row's text, so contents are compared in order.
 * tapRow finds a row by that text and clicks its position, and yes confirms the latest alert
 * dialog.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static java.util.Arrays.asList;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Note Taker, medication reminders and appointment reminders, through their screens. */
public class ToolsTest extends AppRun {

	@Test
	public void notesAreAddedEditedAndDeletedAndKept() {
		launch();
		settle();
		tap(R.id.serviceoffer);
		tap(R.id.notetaker);
		assertEquals(asList(), rows());
		tap(R.id.tools_list_add);
		assertTrue(texts().contains("New Note"));
		enter(R.id.tools_note_taker_edit_text, "Buy drops", R.id.tools_notes_taker_done);
		addNote("Ask about Lasik");
		// A note saved with empty text still becomes a row, shown as "".
		tap(R.id.tools_list_add);
		tap(R.id.tools_notes_taker_done);
		assertEquals(asList("Buy drops", "Ask about Lasik", ""), rows());
		String texts = texts();
		// The pattern wants four digits, a space, then hour:minute such as 9:05; (?s) lets .*
		// cross the newlines of the screen text.
		assertTrue(texts, texts.contains("Buy drops") && texts.matches("(?s).*\\d{4} \\d+:\\d\\d.*"));

		tapRow("Ask about Lasik");
		assertEquals("Ask about Lasik", field(R.id.tools_note_taker_edit_text));
		enter(R.id.tools_note_taker_edit_text, "Ask about Lasik costs", R.id.tools_notes_taker_done);
		tapRow("Buy drops");
		// Saving an edited note as empty text deletes it: Buy drops is gone afterwards while the
		// earlier empty note stays.
		enter(R.id.tools_note_taker_edit_text, "", R.id.tools_notes_taker_done);
		assertEquals(asList("Ask about Lasik costs", ""), rows());

		// The highest id is 3 while two rows are left: a new note must not take id 3.
		addNote("Call the pharmacy");
		// If a new id were the row count plus one, Call the pharmacy would get 2 + 1 = 3, the id
		// the empty note holds, and this delete would take both rows.
		tapRow("");
		tap(R.id.tools_notes_taker_delete);
		yes();
		assertEquals(StaticData.noteDeleted, ShadowToast.getTextOfLatestToast());
		assertEquals(asList("Ask about Lasik costs", "Call the pharmacy"), rows());

		// Leaving and reopening the list rebuilds it, so the same rows prove the notes were kept.
		activity.onBackPressed();
		settle();
		tap(R.id.notetaker);
		assertEquals(asList("Ask about Lasik costs", "Call the pharmacy"), rows());
		assertTrue(texts().contains("Call the pharmacy"));
	}

	@Test
	public void medicationRemindersAreAddedEditedAndDeletedAndKept() {
		launch();
		settle();
		tap(R.id.medicationreminders);
		tap(R.id.meddose);
		tap(R.id.tools_list_add);
		assertTrue(texts().contains("New Medication"));
		enter(R.id.tools_meddose_taker_edit_text, "Eye drops", R.id.tools_meddose_taker_done);
		tap(R.id.tools_list_add);
		enter(R.id.tools_meddose_taker_edit_text, "Vitamin A", R.id.tools_meddose_taker_done);
		tap(R.id.tools_list_add);
		// An empty medication, unlike an empty note, adds no row.
		tap(R.id.tools_meddose_taker_done);
		assertEquals(asList("Eye drops", "Vitamin A"), rows());
		ListView list = view(R.id.tools_list);
		// mString2 holds the time shown for the row; it must match the digits-and-hour:minute
		// pattern and appear on screen.
		String time = ((DataHolder) list.getItemAtPosition(0)).mString2;
		assertTrue(time, time.matches(".*\\d{4} \\d+:\\d\\d.*") && texts().contains(time));

		tapRow("Eye drops");
		assertEquals("Eye drops", field(R.id.tools_meddose_taker_edit_text));
		enter(R.id.tools_meddose_taker_edit_text, "Eye drops twice a day", R.id.tools_meddose_taker_done);
		tapRow("Vitamin A");
		tap(R.id.tools_meddose_taker_delete);
		yes();
		assertEquals(asList("Eye drops twice a day"), rows());

		activity.onBackPressed();
		settle();
		tap(R.id.meddose);
		assertEquals(asList("Eye drops twice a day"), rows());
		assertTrue(texts().contains("Eye drops twice a day"));
	}

	@Test
	public void appointmentRemindersAreAddedAndRemovedAfterYesAndKept() {
		launch();
		settle();
		tap(R.id.medicationreminders);
		tap(R.id.appointment);
		// Appointments are typed on the list screen itself and added with tools_list_add; the
		// empty add right after adds nothing, and the field is cleared after each add.
		enter(R.id.tools_appointment_edit_text, "Eye exam Monday 9am", R.id.tools_list_add);
		enter(R.id.tools_appointment_edit_text, "Lasik consult", R.id.tools_list_add);
		tap(R.id.tools_list_add);
		assertEquals(asList("Eye exam Monday 9am", "Lasik consult"), rows());
		assertEquals("", field(R.id.tools_appointment_edit_text));
		String texts = texts();
		assertTrue(texts, texts.contains("Lasik consult") && texts.matches("(?s).*\\d{4} \\d+:\\d\\d.*"));

		tapRow("Eye exam Monday 9am");
		// Tapping an appointment first asks deleteAlert; the negative button must keep both rows.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(StaticData.deleteAlert, shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(asList("Eye exam Monday 9am", "Lasik consult"), rows());
		tapRow("Eye exam Monday 9am");
		yes();
		assertEquals(asList("Lasik consult"), rows());

		activity.onBackPressed();
		settle();
		tap(R.id.appointment);
		assertEquals(asList("Lasik consult"), rows());
	}

	/** Adds a note from the notes list. */
	private void addNote(String text) {
		tap(R.id.tools_list_add);
		enter(R.id.tools_note_taker_edit_text, text, R.id.tools_notes_taker_done);
	}

	private void yes() {
		// Clicks the positive button of the latest dialog, so it must follow the tap that opened
		// that dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	private void enter(int field, String text, int button) {
		((EditText) view(field)).setText(text);
		tap(button);
	}

	private String field(int id) {
		return ((EditText) view(id)).getText().toString();
	}

	/** The texts of the shown list's rows. */
	private List<String> rows() {
		ListView list = view(R.id.tools_list);
		List<String> rows = new ArrayList<String>();
		// Items come from the adapter through getItemAtPosition, so rows off screen are counted
		// too.
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(((DataHolder) list.getItemAtPosition(i)).mString3);
		}
		return rows;
	}

	private void tapRow(String text) {
		// indexOf gives the first match, so with two equal texts the upper row is tapped; a
		// missing text fails with the current rows in the message.
		int i = rows().indexOf(text);
		if (i < 0) {
			fail(text + " not in " + rows());
		}
		ListView list = view(R.id.tools_list);
		list.performItemClick(null, i, i);
		settle();
	}
}
