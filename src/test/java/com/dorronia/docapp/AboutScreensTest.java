/*
 * Robolectric tests that launch the app through AppRun, walk its About, Contact and home screens
 * by tapping real ids, and check the shown texts, the started intents and the toasts. The shadow's
 * getNextStartedActivity removes the intent it returns, so each intent assert reads the next
 * intent started and not yet read. The last test turns DOCMain.isNetwork off after loading, so
 * every page must report the connection error and show empty content.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The About and Contact screens, each reached from the app's start through its real parent. */
public class AboutScreensTest extends AppRun {

	private void back() {
		// Settling after back lets the screen that is revealed finish its work before the next
		// look.
		activity.onBackPressed();
		settle();
	}

	private void assertShown(String... words) {
		String texts = texts();
		for (String word : words) {
			// The message lists every shown text, so a failure shows what was on screen.
			assertTrue(word + " not in " + texts, texts.contains(word));
		}
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The share a refer screen started: the chooser around a plain-text send of the app link. */
	private void assertShared() {
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// Passing the text as the message shows what was shared when either part is missing.
		assertTrue(text, text.contains(StaticData.my_app_link) && text.contains("Sampleview"));
	}

	private void assertCall(String number) {
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number is compared exactly as given: a list row dials its number with dashes, while
		// the home icon dials digits only.
		assertEquals("tel:" + number, call.getDataString());
	}

	@Test
	public void missionHistoryAndAboutUsShowTheirTexts() {
		launch();
		tap(R.id.tab_about);
		tap(R.id.mission_about);
		assertShown("Mission", "Our mission is to protect");
		back();
		tap(R.id.history_about);
		assertShown("History", "opened the practice in 2003");
		back();
		tap(R.id.about_us);
		assertShown("About Us", "family eye care practice");
	}

	@Test
	public void officeHoursListEachLocation() {
		launch();
		tap(R.id.tab_about);
		tap(R.id.office_about);
		assertShown("Office Hours", "Main Street Office", "Mon-Fri 8:00 am - 5:00 pm",
				"Lakeside Clinic", "Tue-Thu 9:00 am - 4:00 pm");
	}

	@Test
	public void phoneDirectoryRowCallsItsLocation() {
		launch();
		tap(R.id.tab_contact);
		tap(R.id.phone_directory);
		assertShown("Phone Directory", "Main Street Office", "555-010-0200", "555-010-0300");
		ListView list = view(R.id.patient_acc_ins_list);
		// Clicks the second row (position 1) through its own child view; the child exists because
		// the list was laid out during settle.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertCall("555-010-0300");
	}

	@Test
	public void homePhoneIconAndNumberCallTheDoctor() {
		launch();
		// The extra settle lets the home screen's own loading end before its icons are tapped.
		settle();
		tap(R.id.phonedir_call_image);
		assertCall("5550100200");
		tap(R.id.call_us);
		assertCall("5550100200");
	}

	@Test
	public void referOnHomeAndOnAHubSharesTheAppLink() {
		launch();
		settle();
		View refer = view(R.id.about_refer);
		// Both clicks land before any queued work runs, which is the case a double tap produces.
		refer.performClick();
		refer.performClick();
		settle();
		assertNotNull(find(AboutReferView.class));
		assertShown(StaticData.my_app_link);
		assertShared();
		// the second tap of one appearance pushes no second screen
		assertNull(nextStarted());
		// The share button on the refer screen starts a new chooser.
		tap(R.id.about_refer_share);
		assertShared();
		back();
		// socialmedia is a hub on the same tab; its refer icon must start the same share.
		tap(R.id.socialmedia);
		tap(R.id.about_refer);
		assertShared();
	}

	@Test
	public void homeCustomIconShowsItsItemsUnderItsLabel() {
		launch();
		settle();
		// The label comes from loaded icon data, so it is checked before it serves as the expected
		// header.
		String label = ((TextView) view(R.id.custom)).getText().toString();
		assertEquals("Eye Exams", label);
		tap(R.id.custom);
		assertEquals(label, ((TextView) view(R.id.patient_acc_ins_header_text)).getText().toString());
		assertShown("Your first eye exam", "Children's eye exams", "age three");
	}

	@Test
	public void infoIconShowsVersionAndPrivacyPolicy() {
		launch();
		tap(R.id.about_info);
		assertShown("Sampleview App Version : 2.0");
		tap(R.id.privacy_policy_text);
		InfoWeblinkView policy = find(InfoWeblinkView.class);
		// The message shows the url when it ends elsewhere.
		assertTrue(policy.url, policy.url.endsWith("privacypolicy.html"));
		assertShown("Privacy Policy");
	}

	/** The network drops after the start, and none of these pages were kept. */
	@Test
	public void offlineShowsConnectionMessageNeverCrashes() {
		launch();
		settle();
		// Turned off only after settle, so the start loads online and only the later pages see no
		// network.
		DOCMain.isNetwork = false;
		tap(R.id.custom);
		assertEquals(StaticData.ConnError, ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) view(R.id.patient_acc_ins_list)).getCount());
		tap(R.id.tab_about);
		int[] pages = { R.id.mission_about, R.id.history_about, R.id.about_us };
		for (int page : pages) {
			// Reset for each page so each check sees that page's own toast and not the one before
			// it.
			ShadowToast.reset();
			tap(page);
			assertEquals(StaticData.ConnError, ShadowToast.getTextOfLatestToast());
			// texts() skips empty text views, so this view is read directly.
			assertEquals("", ((TextView) view(R.id.about_page_text)).getText().toString());
			back();
		}
		ShadowToast.reset();
		tap(R.id.office_about);
		assertEquals(StaticData.ConnError, ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) view(R.id.patient_acc_ins_list)).getCount());
		tap(R.id.tab_contact);
		ShadowToast.reset();
		tap(R.id.phone_directory);
		assertEquals(StaticData.ConnError, ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) view(R.id.patient_acc_ins_list)).getCount());
	}
}
