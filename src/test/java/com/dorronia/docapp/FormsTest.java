/*
 * Tests each mail request form: it taps the form's route, fills fields found by id prefix, presses
 * done, reads the last toast, and parses the outbox lines added since the last look as URL-encoded
 * posts. The FORMS table drives the first test, so a new form needs its route, prefix, field, post
 * key, recipient and both messages. mark counts the outbox lines already seen; open sets it and
 * posted advances it. The after hook restores the mail URL that the failure test points at a
 * closed port.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.addon.DOCAppMain;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The request forms that mail the office, each reached as a person reaches it. */
public class FormsTest extends AppRun {
	private static final String SEND_MAIL = StaticStringURLs.sendMailUrl;
	private static final String DOCTOR = "doctor@sampleview.example";

	/** A form: the taps that open it, its ids' prefix, its own field, post key, recipient, messages. */
	private static final class Form {
		final int[] route;
		/**
		 * Field ids are built as prefix_part, so the prefix req_medi with the text comment finds
		 * req_medi_comment.
		 */
		final String prefix, text, key, to, own, sent;

		Form(int[] route, String prefix, String text, String key, String to, String own, String sent) {
			this.route = route;
			this.prefix = prefix;
			this.text = text;
			this.key = key;
			this.to = to;
			this.own = own;
			this.sent = sent;
		}
	}

	/**
	 * A contact-tab form opens with two taps: the tab, then its icon.
	 */
	private static int[] contact(int icon) {
		return new int[] { R.id.tab_contact, icon };
	}

	private static final Form APPOINTMENT = new Form(contact(R.id.make_change_appointment),
			"req_mc_appoint", "schedule", "appointmentschedule", "appointments@sampleview.example",
			StaticData.checkShedule, StaticData.appointSucc);
	private static final Form QUESTION = new Form(contact(R.id.ask_a_question), "req_ask_ques",
			"question", "question", DOCTOR, StaticData.checkQuetion, StaticData.askQuesSucc);

	private static final Form REFILL = new Form(contact(R.id.medication_refills), "req_medi", "comment",
			"medrefillcomments", "refills@sampleview.example", StaticData.checkMediComment,
			StaticData.MediRefillSucc);

	/**
	 * Home-tab routes go through a hub and take three taps, except rating, which takes two and
	 * reuses the billing form's ids and messages with its own post key.
	 */
	private static final Form[] FORMS = { APPOINTMENT, QUESTION,
			REFILL,
			new Form(contact(R.id.request_records), "req_record", "comment", "medicalrecordcomment",
					"records@sampleview.example", StaticData.checkRecordComment, StaticData.recordSucc),
			new Form(contact(R.id.refer_someone), "req_refer_friend", "comment", "referafriendcomment",
					DOCTOR, StaticData.checkRefFriendComment, StaticData.refFriendSucc),
			new Form(contact(R.id.request_information), "req_info", "question", "information", DOCTOR,
					StaticData.checkReqInfo, StaticData.reqInfoSucc),
			new Form(contact(R.id.request_test_results), "req_test", "comment", "testresultcomment",
					"results@sampleview.example", StaticData.checkTestComment, StaticData.testResSucc),
			new Form(contact(R.id.request_billing), "req_billing", "comment", "billingcomment",
					"billing@sampleview.example", StaticData.checkBillingComment, StaticData.billingSucc),
			new Form(new int[] { R.id.tab_home, R.id.requestappoint, R.id.appointment_request },
					"req_mc_appoint", "schedule", "appointmentschedule", "appointments@sampleview.example",
					StaticData.checkShedule, StaticData.appointSucc),
			new Form(new int[] { R.id.tab_home, R.id.requestappoint, R.id.refersomeone_request },
					"req_refer_friend", "comment", "referafriendcomment", DOCTOR,
					StaticData.checkRefFriendComment, StaticData.refFriendSucc),
			new Form(new int[] { R.id.tab_home, R.id.rateyourdoctor }, "req_billing", "comment", "apprate",
					DOCTOR, StaticData.checkBillingComment, StaticData.billingSucc),
			new Form(new int[] { R.id.tab_home, R.id.serviceoffer, R.id.patient_feedback }, "tools_feedback",
					"question", "feedback", DOCTOR, StaticData.checkFeedback, StaticData.feedbackSucc) };

	/**
	 * The number of outbox lines already consumed.
	 */
	private int mark;

	@After
	public void restoreSendMail() {
		StaticStringURLs.sendMailUrl = SEND_MAIL;
	}

	/** Each form, from its tab or hub: its own field left empty stops it; filled well it is mailed. */
	@Test
	public void everyFormMailsItsMailboxShowsItsSuccessAndClears() throws Exception {
		launch();
		for (Form form : FORMS) {
			// Names the last tap as well, since one prefix opens from several routes.
			String where = form.prefix + " via " + name(form.route[form.route.length - 1]);
			open(form);
			fillWell(form);
			// Only the form's own field is cleared, so every earlier check passes and its own
			// message shows.
			field(form, form.text).setText("");
			assertEquals(where, form.own, submit(form));
			// A stopped submit must post nothing.
			assertTrue(where, posted().isEmpty());

			field(form, form.text).setText("Tuesday morning");
			assertEquals(where, form.sent, submit(form));
			List<Map<String, String>> posts = posted();
			assertEquals(where, 1, posts.size());
			Map<String, String> post = posts.get(0);
			assertEquals(where, "Ann Lee", post.get("fromname"));
			assertEquals(where, "ann@example.com", post.get("fromemail"));
			assertEquals(where, "Tuesday morning", post.get(form.key));
			assertEquals(where, form.to, post.get("toemail"));
			// The phone is checked only on forms that have a phone field.
			if (field(form, "phone") != null) {
				assertEquals(where, "5550100300", post.get("fromphone"));
			}
			for (String part : new String[] { "name", "e_mail", "phone", form.text }) {
				// After a success every field that exists must be empty; a field the form lacks
				// passes.
				assertTrue(where + " keeps " + part, field(form, part) == null || field(form, part).length() == 0);
			}
			// One back for each tap after the tab, since the tab tap pushes no screen; a three-tap
			// route gets two backs.
			for (int i = 1; i < form.route.length; i++) {
				activity.onBackPressed();
			}
			// A single settle after all backs, so the next route starts from the tab's root.
			settle();
		}
	}

	/** The Requests tab offers the forms whose mailbox is set, three to a row; an icon opens its form. */
	@Test
	public void requestsTabOffersEachFormWithAMailbox() {
		launch();
		tap(R.id.tab_requests);
		for (int id = RequestView.REQUEST_APPOINTMENT_ID; id <= RequestView.REQUEST_BILLING_ID; id++) {
			// The icon ids run in a row; from the question id up to, but not including, billing,
			// no mailbox is set and no icon may show.
			boolean mailbox = id < RequestView.REQUEST_ASK_QUESTION_ID || id == RequestView.REQUEST_BILLING_ID;
			assertEquals("icon " + id, mailbox, view(id) != null);
		}
		// Three children in the second row shows that the icons wrap three to a row.
		assertEquals(3, ((ViewGroup) view(R.id.request_rel2)).getChildCount());
		view(RequestView.REQUEST_BILLING_ID).performClick();
		settle();
		assertNotNull(find(RequestBillingView.class));
		activity.onBackPressed();
		settle();
		assertNotNull(view(RequestView.REQUEST_BILLING_ID));
	}

	/** The checks' order, shared by every form, on the appointment form with its three kinds. */
	@Test
	public void checksRunInOrderAndStopThePost() throws Exception {
		launch();
		open(APPOINTMENT);
		RadioGroup type = view(R.id.req_mc_appoint_type);
		// The network check comes before any field is checked.
		DOCMain.isNetwork = false;
		assertEquals(StaticData.appointNoNetwork, submit(APPOINTMENT));
		DOCMain.isNetwork = true;
		// each step: the message while the field is missing, then the field's (not yet valid) value
		String[][] steps = { { "name", "Ann Lee", StaticData.enterName },
				{ "e_mail", "ann@example", StaticData.enterEmail },
				{ "phone", "555010030", StaticData.enterPhone },
				{ "reference", "A-17", StaticData.checkShedule } };
		// Each submit stops on the first missing field; filling it lets the next submit reach the
		// next check.
		for (String[] step : steps) {
			assertEquals(step[0], step[2], submit(APPOINTMENT));
			field(APPOINTMENT, step[0]).setText(step[1]);
		}
		// With every field present, the checks move on to value validity: email format first, then
		// phone, then the reference rule for the chosen kind.
		type.check(R.id.req_mc_appoint_cancel);
		assertEquals(StaticData.invalidEmailId, submit(APPOINTMENT));
		// The form trims the leading spaces itself; the read-back proves this before any submit.
		field(APPOINTMENT, "e_mail").setText("  ann@example.com");
		assertEquals("ann@example.com", field(APPOINTMENT, "e_mail").getText().toString());
		// Nine digits fail the phone check, while the ten-digit number used later passes.
		assertEquals(StaticData.invalidPhoneNumber, submit(APPOINTMENT));
		// With an empty reference, cancel and reschedule each give their own message.
		field(APPOINTMENT, "reference").setText("");
		assertEquals(StaticData.checkCancelShedule, submit(APPOINTMENT));
		type.check(R.id.req_mc_appoint_reschedule);
		assertEquals(StaticData.checkReShedule, submit(APPOINTMENT));
		// None of the stopped submits posted anything.
		assertTrue(posted().isEmpty());

		field(APPOINTMENT, "reference").setText("A-17");
		field(APPOINTMENT, "phone").setText("5550100300");
		assertEquals(StaticData.appointSucc, submit(APPOINTMENT));
		Map<String, String> post = posted().get(0);
		assertEquals("Reschedule", post.get("appointmenttype"));
		assertEquals("A-17", post.get("appointmentreference"));
		// After a success the kind resets to make.
		assertEquals(R.id.req_mc_appoint_make, type.getCheckedRadioButtonId());
	}

	/**
	 * The stub answering 0 fails; so does no answer after an earlier success, in the appointment
	 * form, a form reading HttpHelper and the question form. A failure keeps the fields.
	 */
	@Test
	public void noRecipientOrNoAnswerShowsFailureAndKeepsFields() throws Exception {
		launch();
		open(QUESTION);
		fillWell(QUESTION);
		// An empty default mail still sends a post, with an empty recipient, and the failure toast
		// shows.
		DOCAppMain.mDefaultMail = "";
		assertEquals(StaticData.askQuesFailed, submit(QUESTION));
		assertEquals("", posted().get(0).get("toemail"));
		assertEquals("Ann Lee", field(QUESTION, "name").getText().toString());
		DOCAppMain.mDefaultMail = DOCTOR;
		activity.onBackPressed();

		Object[][] sends = { { APPOINTMENT, StaticData.appointFailed },
				{ REFILL, StaticData.MediRefillFailed }, { QUESTION, StaticData.askQuesFailed } };
		for (Object[] send : sends) {
			Form form = (Form) send[0];
			open(form);
			fillWell(form);
			// A first send must succeed, so the failure below follows an earlier success.
			assertEquals(form.sent, submit(form));
			assertEquals(1, posted().size());
			// Filled again because the success cleared the fields.
			fillWell(form);
			// Binding port 0 and then closing the socket yields a free port that nothing listens
			// on, so the post cannot connect.
			try (ServerSocket socket = new ServerSocket(0)) {
				StaticStringURLs.sendMailUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/docapp3/iSendMail.aspx";
			}
			assertEquals(form.prefix, send[1], submit(form));
			assertTrue(posted().isEmpty());
			// On failure the form's own field keeps its text.
			assertEquals("Tuesday morning", field(form, form.text).getText().toString());
			StaticStringURLs.sendMailUrl = SEND_MAIL;
			activity.onBackPressed();
			settle();
		}
	}

	private void open(Form form) throws Exception {
		for (int id : form.route) {
			tap(id);
		}
		// Marking the outbox length after opening skips the posts of earlier forms.
		mark = outbox().size();
	}

	private void fillWell(Form form) {
		// The leading space checks that the name is trimmed before it is posted.
		field(form, "name").setText(" Ann Lee");
		field(form, "e_mail").setText("ann@example.com");
		if (field(form, "phone") != null) {
			field(form, "phone").setText("5550100300");
		}
		field(form, form.text).setText("Tuesday morning");
	}

	private EditText field(Form form, String part) {
		int id = activity.getResources().getIdentifier(form.prefix + "_" + part, "id", activity.getPackageName());
		// getIdentifier returns 0 for an unknown name, which marks a field this form lacks.
		return id == 0 ? null : view(id);
	}

	/** Taps the form's done button and gives the toast it ends with. */
	private String submit(Form form) {
		ShadowToast.reset();
		view(activity.getResources().getIdentifier(form.prefix + "_done", "id", activity.getPackageName()))
				.performClick();
		// First waits for any toast, then for spinners to stop, so the send's final toast is the
		// one read.
		settle(() -> ShadowToast.getTextOfLatestToast() != null);
		settle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The posts added to the outbox since the last look. */
	private List<Map<String, String>> posted() throws Exception {
		List<String> lines = outbox();
		List<Map<String, String>> posts = new ArrayList<Map<String, String>>();
		for (String line : lines.subList(mark, lines.size())) {
			Map<String, String> post = new HashMap<String, String>();
			for (String pair : line.split("&")) {
				// Split only at the first =, so values that contain = stay whole; a pair with no =
				// gets an empty value.
				String[] kv = pair.split("=", 2);
				post.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
			posts.add(post);
		}
		// Moving mark forward means a second call with no new posts returns an empty list.
		mark = lines.size();
		return posts;
	}

	private String name(int id) {
		return activity.getResources().getResourceEntryName(id);
	}
}
