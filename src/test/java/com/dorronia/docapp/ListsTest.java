/*
 * Drives the app from a fresh launch through Home's hubs into each list screen, then checks the
 * rows shown and where a tapped row leads. A tapped row can lead to a second screen with one row's
 * full text, a page in the web view, or an intent handed to the system. open, row, titleDescList
 * and page chain together, so each test is one path of taps followed by assertions on the
 * collected screen text, the loaded URL or the next started activity. The last tests edit the
 * loaded settings after launch, so a hub opened afterwards reads the changed flags.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.addon.DOCAppMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** The lists of Practice News, Services, Social Media and Patient Education, from the start. */
public class ListsTest extends AppRun {

	/** From the start: Home's hub, then one of its icons. */
	private String open(int hub, int icon) {
		launch();
		tap(hub);
		tap(icon);
		return texts();
	}

	/**
	 * Title and description lists use patient_acc_ins_list and link lists use info_weblinks_list;
	 * whichever is on screen takes the click, so one helper serves both. position is passed as
	 * both index and id, and getChildAt only reaches laid-out rows, so position must be a visible
	 * row.
	 */
	private void row(int position) {
		ListView list = view(R.id.patient_acc_ins_list);
		if (list == null) {
			list = view(R.id.info_weblinks_list);
		}
		list.performItemClick(list.getChildAt(position), position, position);
		settle();
	}

	/** A title and description list shows its rows; its second row opens alone, in full. */
	private void titleDescList(int hub, int icon, String header, String first, String second,
			String secondDesc) {
		// The first row is checked on the list before the click, so the later !contains(first)
		// proves the detail screen shows only the chosen row.
		String texts = open(hub, icon);
		assertTrue(texts, texts.contains(header + "\n") && texts.contains(first)
				&& texts.contains(second));
		// Row 1 is the second row; its title and description must appear joined by one newline,
		// such as "New retina camera\nOur new camera photographs", and the description may run on
		// past secondDesc since only containment is checked.
		row(1);
		texts = texts();
		assertNotNull(find(PatientSelInsuranceView.class));
		assertTrue(texts, texts.contains(second + "\n" + secondDesc) && !texts.contains(first));
	}

	/** The page InfoWeblinkView shows. */
	private String page() {
		// Fails unless an InfoWeblinkView is on screen, then gives the URL last loaded into its
		// web view, so callers compare the whole address including id and dr.
		assertNotNull(find(InfoWeblinkView.class));
		return shadowOf((WebView) view(R.id.info_weblink_web_view)).getLastLoadedUrl();
	}

	@Test
	public void currentNews() {
		titleDescList(R.id.practical_news, R.id.practical_info, "Current News",
				"Saturday hours this autumn", "New retina camera", "Our new camera photographs");
	}

	@Test
	public void research() {
		titleDescList(R.id.practical_news, R.id.research, "Research", "Screen time and dry eye",
				"Outdoor play and myopia", "Children who spend more time outdoors");
	}

	@Test
	public void studies() {
		titleDescList(R.id.practical_news, R.id.current_studies, "Current Studies",
				"Glaucoma eye drop study", "Blue light lenses study", "Office workers aged");
	}

	@Test
	public void testimonials() {
		titleDescList(R.id.serviceoffer, R.id.testimonials, "Testimonials", "Margaret, 72",
				"Tom, father of two", "Ann made our son's first eye exam fun.");
	}

	@Test
	public void services() {
		titleDescList(R.id.serviceoffer, R.id.service, "Services", "Comprehensive eye exams",
				"Cataract surgery", "Day surgery to replace a clouded lens");
	}

	@Test
	public void insurancePlans() {
		titleDescList(R.id.serviceoffer, R.id.insuranceplans, "Insurance Plans", "Medicare",
				"VSP Vision Care", "Yearly eye exams");
	}

	@Test
	public void eachHubShowsItsOwnCustomItems() {
		String texts = open(R.id.patientedu, R.id.patient_custom);
		assertTrue(texts, texts.contains("Eye Health\n") && texts.contains("When to call us"));
		// Two back presses leave the list and then the hub, so the next hub is tapped on Home.
		activity.onBackPressed();
		activity.onBackPressed();
		tap(R.id.practical_news);
		tap(R.id.practise_custom);
		texts = texts();
		// The !contains("When to call us") check shows Practice News' custom screen does not reuse
		// Patient Education's items.
		assertTrue(texts, texts.contains("Our Team News\n") && texts.contains("Cara's charity run")
				&& !texts.contains("When to call us"));
		activity.onBackPressed();
		activity.onBackPressed();
		tap(R.id.serviceoffer);
		tap(R.id.service_custom);
		texts = texts();
		assertTrue(texts, texts.contains("Lasik\n") && texts.contains("Is LASIK right for me?"));
		// Row 1 of the services custom list opens its detail screen in the same way the title and
		// description lists do.
		row(1);
		assertTrue(texts(), texts().contains("LASIK recovery\nMost patients see well"));
	}

	@Test
	public void brochureOpensItsPage() {
		String texts = open(R.id.patientedu, R.id.patient_education_patient);
		// After Your Cataract Surgery must be absent here; LoginTest expects it only on the
		// secured brochure page.
		assertTrue(texts, texts.contains("Brochures\n") && texts.contains("Dry Eye")
				&& !texts.contains("After Your Cataract Surgery"));
		row(1);
		// Row 1 leads to id=2, and dr=200 matches StaticData.varDocId, which StartTest puts back
		// to 200.
		assertEquals(StaticStringURLs.baseUrl + "iBrochure.aspx?id=2&dr=200", page());
		assertTrue(texts().contains("Glaucoma"));
	}

	@Test
	public void officeFormOpensItsPdfInTheViewer() throws Exception {
		String texts = open(R.id.patientedu, R.id.patient_office_forms);
		assertTrue(texts, texts.contains("Office Forms\n") && texts.contains("Medical History"));
		row(1);
		// The form is not shown in the app: the row hands an ACTION_VIEW intent typed
		// application/pdf to the system.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/pdf", intent.getType());
		assertEquals(StaticStringURLs.mPDFURL + "2", intent.getDataString());
		// The address is then downloaded and must begin with %PDF, the signature every PDF file
		// starts with, so the server really serves a PDF there.
		try (InputStream in = new URL(intent.getDataString()).openStream()) {
			assertTrue(new String(in.readAllBytes()).startsWith("%PDF"));
		}
		// a device without a PDF viewer
		shadowOf(activity.getApplication()).checkActivities(true);
		row(0);
		assertEquals(activity.getString(R.string.no_pdf_viewer), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void socialAndWebLinksOpenTheirPages() {
		String texts = open(R.id.socialmedia, R.id.social_media);
		assertTrue(texts, texts.contains("Social Media\n") && texts.contains("Facebook"));
		row(1);
		// Social Media's row 1 opens in the in-app web view at an iSocialLink address carrying
		// id=2.
		assertEquals(StaticStringURLs.baseUrl + "iSocialLink.aspx?id=2&dr=200", page());
		activity.onBackPressed();
		activity.onBackPressed();
		// After the web page, two back presses reach the Social Media hub, not Home, so weblinks
		// is tapped on that hub.
		tap(R.id.weblinks);
		texts = texts();
		assertTrue(texts, texts.contains("Web Links\n") && texts.contains("National Eye Institute"));
		row(0);
		assertEquals(StaticStringURLs.baseUrl + "iWebLink.aspx?id=1&dr=200", page());
	}

	@Test
	public void youTubeRowAndThumbnailHandTheVideoToTheSystem() {
		String texts = open(R.id.socialmedia, R.id.youtube);
		assertTrue(texts, texts.contains("YouTube\n") && texts.contains("How to put in contact"));
		row(1);
		// The row starts ACTION_VIEW with the watch URL, and assertNull on InfoWeblinkView shows
		// no in-app page is pushed.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.youtube.com/watch?v=SmplLenses2", intent.getDataString());
		assertNull(find(InfoWeblinkView.class));
		// The thumbnail plays a different video (SmplEyeEx01) from row 1 (SmplLenses2).
		tap(R.id.thumb_img);
		assertEquals("https://www.youtube.com/watch?v=SmplEyeEx01",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void eachHubFromHomeShowsThePracticesIcon() {
		launch();
		// requestappoint is among the four hubs checked; settle after each back press lets Home
		// come back before the next tap.
		for (int hub : new int[] { R.id.patientedu, R.id.practical_news, R.id.requestappoint, R.id.socialmedia }) {
			tap(hub);
			assertEquals("PATIENT CORNER", ((TextView) view(R.id.icon_label)).getText().toString());
			assertNotNull(((ImageView) view(R.id.icon_patient)).getDrawable());
			activity.onBackPressed();
			settle();
		}
	}

	@Test
	public void aFlagOfZeroHidesItsIconInEachHub() {
		launch();
		// Each hub reads these flags when it is opened, which is why editing them after launch
		// still takes effect.
		InfoDataHolder settings = DOCAppMain.mSettingsData.get(0);
		settings.Current_News = "0";
		settings.Insurance_Plans = "0";
		settings.Social_Media = "0";
		settings.Patient_office_Form = "0";
		// Each row holds a hub, the icon its zero flag must hide and a sibling icon that must
		// still show; for example, Current_News hides practical_info while research stays.
		int[][] hubs = { { R.id.practical_news, R.id.practical_info, R.id.research },
				{ R.id.serviceoffer, R.id.insuranceplans, R.id.service },
				{ R.id.socialmedia, R.id.social_media, R.id.youtube },
				{ R.id.patientedu, R.id.patient_office_forms, R.id.patient_education_patient } };
		for (int[] hub : hubs) {
			tap(hub[0]);
			assertNull(view(hub[1]));
			assertNotNull(view(hub[2]));
			activity.onBackPressed();
			settle();
		}
	}
}
