/*
 * Walks from Home through Services to the patient login and checks a wrong password, a right one,
 * and a login kept from before. kept reads the docdetails preferences, where a successful login
 * stores name and pass. The right login also sets DOCAppMain.secured to 1 and opens PatientView1,
 * whose brochures come from the secured page.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.dorronia.docapp.addon.DOCAppMain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Services' patient login, and the secured Patient Education it opens. */
public class LoginTest extends AppRun {

	private SharedPreferences kept() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("docdetails",
				Context.MODE_PRIVATE);
	}

	private void login(String name, String pass) {
		((EditText) view(R.id.patient_login_name)).setText(name);
		((EditText) view(R.id.patient_login_pass)).setText(pass);
		tap(R.id.patient_login_done);
	}

	@Test
	public void wrongPasswordSaysSoAndStays() {
		launch();
		tap(R.id.serviceoffer);
		tap(R.id.login);
		login("patient", "eyes2025");
		assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertNotNull(find(PatientLogin.class));
		assertNull(find(PatientView1.class));
		// A failed login keeps the login screen and stores no password; the default "" stands for
		// nothing stored.
		assertEquals("", kept().getString("pass", ""));
	}

	@Test
	public void rightLoginOpensTheSecuredPatientEducation() {
		launch();
		tap(R.id.serviceoffer);
		tap(R.id.login);
		login("patient", "eyes2026");
		assertNull(find(PatientLogin.class));
		assertNotNull(find(PatientView1.class));
		assertEquals(1, DOCAppMain.secured);
		assertEquals("patient", kept().getString("name", ""));
		assertEquals("eyes2026", kept().getString("pass", ""));
		// no custom item, no office forms, brochures from the secured page
		assertNull(view(R.id.patient_custom));
		assertNull(view(R.id.patient_office_forms));
		tap(R.id.patient_education_patient);
		String texts = texts();
		assertTrue(texts, texts.contains("After Your Cataract Surgery") && !texts.contains("Dry Eye"));
		// Two back presses leave the brochure list and PatientView1 and land on Services, not on
		// the login screen.
		activity.onBackPressed();
		activity.onBackPressed();
		settle();
		assertNotNull(find(ServicesOffered.class));
	}

	@Test
	public void keptLoginGoesStraightOnAndAStaleOneAsksAgain() {
		// commit writes at once, unlike apply, so the stored login is in place before launch reads
		// it.
		kept().edit().putString("name", "patient").putString("pass", "eyes2026").commit();
		launch();
		tap(R.id.serviceoffer);
		tap(R.id.login);
		assertNotNull(find(PatientView1.class));
		assertNull(find(PatientLogin.class));
		activity.onBackPressed();
		// A stored password that no longer matches brings the login screen back instead of going
		// straight on.
		kept().edit().putString("pass", "eyes2025").commit();
		tap(R.id.login);
		assertNotNull(find(PatientLogin.class));
	}
}
