/*
 * Opens Patient Education's video list and checks its sections and YouTube rows, then downloading,
 * playing and deleting a video. It also covers a failed download, the offline case and the secured
 * list after login. listed waits until the list has an adapter and returns the screen texts; row
 * finds a shown row by either of its two name fields. recorded counts rows of tblDownloadedVideo
 * through AboutView.db, so each download step is checked both on disk and in the database.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class VideosTest extends AppRun {
	/**
	 * The downloadable video used throughout; it is saved as 200-Sampleviewdrops.mp4 in
	 * mDownloadDir.
	 */
	private static final String DROPS = "Putting In Eye Drops";

	/** Home, Patient Education, Videos, until the list is filled. */
	private void openVideos() {
		launch();
		tap(R.id.patientedu);
		tap(R.id.patient_educational_videos_patient);
		listed();
	}

	private String listed() {
		settle();
		// The list is waited for together with its adapter, since the texts are only complete once
		// the adapter is set.
		settle(() -> view(R.id.patient_edu_video_list) != null
				&& ((ListView) view(R.id.patient_edu_video_list)).getAdapter() != null);
		return texts();
	}

	/** The shown list row holding this text. */
	private View row(String text) {
		ListView list = view(R.id.patient_edu_video_list);
		// Only laid-out children are searched, so the row must be visible; downloaded rows carry
		// pat_vid_list_dwnlded_name and downloadable ones pat_vid_list_dwnld_name, and either may
		// be missing, hence the null check.
		for (int i = 0; i < list.getChildCount(); i++) {
			for (TextView t : new TextView[] { list.getChildAt(i).findViewById(R.id.pat_vid_list_dwnlded_name),
					list.getChildAt(i).findViewById(R.id.pat_vid_list_dwnld_name) }) {
				if (t != null && t.getText().toString().equals(text)) {
					return list.getChildAt(i);
				}
			}
		}
		throw new AssertionError("no row " + text + " in\n" + texts());
	}

	private void openDownloaded(String title) {
		ListView list = view(R.id.patient_edu_video_list);
		View row = row(title);
		list.performItemClick(row, list.getPositionForView(row), 0);
		settle();
	}

	private File dropsFile() {
		return new File(StaticStringURLs.mDownloadDir, "200-Sampleviewdrops.mp4");
	}

	private int recorded() {
		// Counts every downloaded-video record, whichever video it belongs to.
		return AboutView.db.getRows("SELECT Id FROM tblDownloadedVideo").size();
	}

	@Test
	public void listShowsYouTubeAndDownloadableSections() {
		openVideos();
		String texts = texts();
		// The pattern fixes the order (header, YouTube section, downloadable section) and, before
		// any download, there is no Downloaded Videos section.
		assertTrue(texts, texts.matches("(?s).*Videos\nYouTube Videos\nCaring for Contact Lenses\n"
				+ "Videos to Download\n" + DROPS + "\nYour First Eye Exam\n.*"));
		assertFalse(texts, texts.contains("Downloaded Videos"));
	}

	@Test
	public void youTubeRowOpensItsLink() {
		openVideos();
		row("Caring for Contact Lenses").performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.youtube.com/watch?v=eyeCare2026", intent.getDataString());
	}

	@Test
	public void downloadListsItUnderDownloadedAndPlayOpensTheFile() throws Exception {
		openVideos();
		tap(R.id.pat_vid_list_dwnld_btn);
		String texts = listed();
		// After the download, DROPS moves into a Downloaded Videos section at the top and Videos
		// to Download keeps only the other video.
		assertTrue(texts, texts.matches("(?s).*Downloaded Videos\n" + DROPS + "\nYouTube Videos\n.*"
				+ "Videos to Download\nYour First Eye Exam\n.*"));
		// The saved file must equal, byte for byte, the server's copy under OfficeServer.DATA.
		assertArrayEquals(Files.readAllBytes(new File(officeserver.OfficeServer.DATA,
				"UserImages/200-Sampleviewdrops.mp4").toPath()), Files.readAllBytes(dropsFile().toPath()));
		assertEquals(1, recorded());

		openDownloaded(DROPS);
		assertNotNull(find(PatientVideoPlayView.class));
		// The title is shown cut short: "Putting In Eye D" is the first 16 characters of Putting
		// In Eye Drops, followed by "...".
		assertTrue(texts().contains("Putting In Eye D..."));
		tap(R.id.patient_edu_vidplay_btn);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(dropsFile()), intent.getData());
		assertEquals("video/*", intent.getType());
	}

	@Test
	public void deleteRemovesFileAndRowOnlyAfterYes() {
		openVideos();
		tap(R.id.pat_vid_list_dwnld_btn);
		listed();
		openDownloaded(DROPS);

		tap(R.id.patient_edu_vidplay_delete);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative answer must leave the player screen, the file and its record untouched.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertNotNull(find(PatientVideoPlayView.class));
		assertTrue(dropsFile().isFile());
		assertEquals(1, recorded());

		tap(R.id.patient_edu_vidplay_delete);
		// Yes removes the file and its record and returns to the list, where DROPS is back under
		// Videos to Download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String texts = listed();
		assertNull(find(PatientVideoPlayView.class));
		assertFalse(dropsFile().exists());
		assertEquals(0, recorded());
		assertFalse(texts, texts.contains("Downloaded Videos"));
		assertTrue(texts, texts.contains("Videos to Download\n" + DROPS + "\n"));
	}

	@Test
	public void failedDownloadRecordsNothing() throws Exception {
		openVideos();
		// createTempFile makes a plain file, so a videos folder inside it cannot be made and the
		// download fails; the app must then toast ConnError and record nothing.
		File notADir = File.createTempFile("docapp", "file");
		StaticStringURLs.mDownloadDir = new File(notADir, "videos").getPath();
		tap(R.id.pat_vid_list_dwnld_btn);
		assertEquals(StaticData.ConnError, ShadowToast.getTextOfLatestToast());
		assertEquals(0, recorded());
		assertFalse(texts().contains("Downloaded Videos"));
	}

	@Test
	public void offlineWithNoKeptPageStillListsDownloadedVideos() {
		openVideos();
		tap(R.id.pat_vid_list_dwnld_btn);
		listed();
		activity.onBackPressed();
		settle();
		// With isNetwork false and the kept list file deleted, the downloaded section is still
		// built from the local record and file.
		DOCMain.isNetwork = false;
		new File(StaticStringURLs.mDownloadDir, StaticStringURLs.mEduVideosURLFile).delete();
		tap(R.id.patient_educational_videos_patient);
		String texts = listed();
		assertTrue(texts, texts.contains("Videos\nDownloaded Videos\n" + DROPS + "\n"));
		assertFalse(texts, texts.contains("Videos to Download"));
		openDownloaded(DROPS);
		assertNotNull(find(PatientVideoPlayView.class));
	}

	@Test
	public void securedListAfterLoginShowsSecuredVideos() {
		// A stored valid login lets the login tap go straight to PatientView1, as LoginTest shows.
		RuntimeEnvironment.getApplication().getSharedPreferences("docdetails", Context.MODE_PRIVATE).edit()
				.putString("name", "patient").putString("pass", "eyes2026").commit();
		launch();
		tap(R.id.serviceoffer);
		tap(R.id.login);
		settle(() -> find(PatientView1.class) != null);
		tap(R.id.patient_educational_videos_patient);
		String texts = listed();
		assertNotNull(find(PatientSecuredEduVideoView.class));
		// The secured list has its own header and YouTube videos and leaves out the downloadable
		// DROPS.
		assertTrue(texts, texts.contains("Patient Videos\nYouTube Videos\nAfter Your Cataract Surgery\n"));
		assertFalse(texts, texts.contains(DROPS));
	}
}
