/*
 * Launches the app against the office server and checks what the start loads into DOCAppMain's
 * static fields, and how each tab keeps its own stack of screens. It also checks how zero
 * settings, kept copies and an empty answer change what is shown. Tests follow a session's order:
 * launch, settle, then taps. Several tests change statics such as the settings flags, mDownloadDir
 * or varDocId, and varDocId is put back in a finally block.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;


import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.addon.DOCAppMain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start, the tabs and their stacks, and what the start loads from the office server. */
public class StartTest extends AppRun {

	@Test
	public void startLoadsThePracticeAndShowsHome() {
		launch();
		settle();
		String texts = texts();
		// Home's texts must hold the doctor's name, specialty, phone number and each tab label.
		for (String shown : new String[] { "Home", "Dr. Sam Q. Example", "Ophthalmologist", "5550100200",
				"Eye Exams", "About", "Contact Us", "Requests", "Patient" }) {
			assertTrue(shown + " in " + texts, texts.contains(shown));
		}
		shows(R.id.var_image);
		// Besides the screen, the parsed server answer is checked directly in DOCAppMain's static
		// fields.
		assertEquals("1", DOCAppMain.mSettingsData.get(0).Appointment_Reminder);
		assertEquals("doctor@sampleview.example", DOCAppMain.mDefaultMail);
		assertEquals("refills@sampleview.example", DOCAppMain.mMailData.get(0).mMedRefillMail);
		assertEquals("Lasik", DOCAppMain.mServiceIconInfo.mTitle);
		assertNotNull(DOCAppMain.mCheckData);
	}

	@Test
	public void eachTabShowsItsRootAndBackPopsItsStack() {
		launch();
		settle();
		tap(R.id.tab_about);
		assertNotNull(find(AboutUs.class));
		// AboutView stays absent on the About tab, whose root is AboutUs.
		assertNull(find(AboutView.class));
		tap(R.id.tab_contact);
		assertNotNull(find(InfoView.class));
		tap(R.id.tab_requests);
		assertNotNull(find(RequestView.class));
		tap(R.id.tab_patient);
		assertNotNull(find(PatientView.class));
		assertTrue(texts().contains("PATIENT CORNER"));

		tap(R.id.tab_home);
		tap(R.id.about_header_layout);
		assertNotNull(find(DrProfileView.class));
		assertNull(find(AboutView.class));
		// Back first pops DrProfileView off Home's stack and the header is enabled again; with
		// only the root left, back finishes the activity.
		activity.onBackPressed();
		settle();
		assertNull(find(DrProfileView.class));
		assertTrue("Home appeared again", view(R.id.about_header_layout).isEnabled());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSettingOfZeroHidesItsIcon() {
		launch();
		settle();
		// The flags are changed after launch, and each screen reads them when built, so About
		// drops staff and Home drops the services icon while their siblings stay.
		DOCAppMain.mSettingsData.get(0).Home_Service = "0";
		DOCAppMain.mSettingsData.get(0).staff = "0";
		tap(R.id.tab_about);
		assertNull(view(R.id.staff_about));
		assertNotNull(view(R.id.mission_about));
		tap(R.id.tab_home);
		assertNull(view(R.id.serviceoffer));
		assertNotNull(view(R.id.patientedu));
	}

	@Test
	public void theProfileShowsTheDoctorWithTheHomeOrTheAboutPicture() {
		launch();
		settle();
		tap(R.id.about_header_layout);
		DrProfileView profile = find(DrProfileView.class);
		// image holds the picture's address: opened from Home it ends with the home picture,
		// opened from About with the doctor picture.
		assertTrue(profile.image.endsWith("200-Sampleviewhome.png"));
		assertTrue(texts().contains("twenty years"));
		shows(R.id.drprofile_image);

		tap(R.id.tab_about);
		tap(R.id.about_header_layout);
		assertTrue(find(DrProfileView.class).image.endsWith("200-Sampleviewdoc.png"));
		assertTrue(texts().contains("Ophthalmologist"));
	}

	@Test
	public void staffListAndProfile() {
		launch();
		settle();
		tap(R.id.tab_about);
		tap(R.id.staff_about);
		ListView list = view(R.id.stafflist);
		assertEquals(3, list.getCount());
		assertTrue(texts().contains("Ben Ortiz"));
		// null is passed for the row view, so the list's click handler must work from the position
		// alone; position 1 is the second of three staff.
		list.performItemClick(null, 1, 1);
		settle();
		String texts = texts();
		assertTrue(texts, texts.contains("Practice Manager") && texts.contains("billing and insurance"));
		shows(R.id.staff_profile_image);
	}

	@Test
	public void offlineTheKeptCopyIsShownAndWithoutOneTheConnectionMessage() {
		launch();
		settle();
		// This first, online run visits Home and the staff list, and the offline launch below then
		// shows the same doctor, picture and staff without a network.
		tap(R.id.tab_about);
		tap(R.id.staff_about);
		activity.finish();

		goOffline();
		launch();
		settle();
		assertTrue(texts().contains("Dr. Sam Q. Example"));
		shows(R.id.var_image);
		tap(R.id.tab_about);
		tap(R.id.staff_about);
		assertTrue(texts().contains("Cara Smith"));
		activity.finish();

		// Pointing mDownloadDir at a folder with nothing in it leaves the offline start without a
		// kept copy: it toasts ConnError, leaves mCheckData null, and each tab opened afterwards
		// toasts again.
		StaticStringURLs.mDownloadDir = StaticStringURLs.mDownloadDir + "/nothing";
		launch();
		settle();
		assertEquals(StaticData.ConnError, ShadowToast.getTextOfLatestToast());
		assertTrue(!texts().contains("Dr. Sam Q. Example"));
		assertNull(DOCAppMain.mCheckData);
		tap(R.id.tab_about);
		tap(R.id.tab_contact);
		assertEquals(StaticData.ConnError, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherDoctorsEmptyAnswerGivesNoRows() {
		// Doctor 999 gets an empty answer; launch must still reach AboutView with zero settings
		// and doctor rows. The id goes back to 200 in finally, even if launch throws.
		StaticData.varDocId = 999;
		try {
			launch();
			settle();
		} finally {
			StaticData.varDocId = 200;
		}
		assertEquals(0, DOCAppMain.mSettingsData.size());
		assertEquals(0, DOCAppMain.mDoctorData.size());
		assertNotNull(find(AboutView.class));
		assertTrue(!texts().contains("Dr. Sam Q. Example"));
	}

	/** Waits for the image view to show a picture. */
	private void shows(int image) {
		// Pictures may arrive after the screen does, so settle is given a condition to wait for
		// rather than checked once.
		settle(() -> ((ImageView) view(image)).getDrawable() != null);
	}

	private static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, getActiveNetworkInfo returns null, the offline case for the
		// next launch.
		shadowOf(manager).setActiveNetworkInfo(null);
	}
}
