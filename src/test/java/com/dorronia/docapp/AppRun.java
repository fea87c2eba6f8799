/*
 * Base for the app's Robolectric tests. A static block starts the office server once, before any
 * test in the JVM; each test gets its own download folder; and launch builds DOCAppMain and waits
 * until the tab view appears. Loading runs on real threads, so the settle methods idle the main
 * looper in a loop with short sleeps until a condition holds, and fail after twenty seconds. find,
 * view and texts search only visible views from the decor view, and outbox reads the posts the
 * server recorded.
 */
package com.dorronia.docapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronia.docapp.addon.DOCAppMain;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import officeserver.OfficeServer;

/**
 * Runs the app from its start against the office server's stand-in: the base of the app's tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
	static {
		try {
			OfficeServer.start();
		} catch (Exception e) {
			// A failed start stops the class from loading, so every test fails instead of running
			// without a server.
			throw new IllegalStateException(e);
		}
	}

	protected DOCAppMain activity;

	@Before
	public void keepDownloadsApart() throws Exception {
		// A new temporary folder for each test keeps files downloaded in one test from serving the
		// next.
		StaticStringURLs.mDownloadDir = Files.createTempDirectory("docapp").toString();
	}

	/** Starts the app as the launcher does and waits for its tabs. */
	protected DOCAppMain launch() {
		activity = Robolectric.buildActivity(DOCAppMain.class).setup().get();
		// setup only starts the load; the tabs appear when the background load hands back to the
		// UI.
		settle(() -> find(InitialView.class) != null);
		return activity;
	}

	/** Runs the main thread's work until the condition holds, while background work ends. */
	protected void settle(BooleanSupplier condition) {
		// A single deadline covers the whole wait: a condition that never holds fails after about
		// 20 s of 10 ms sleeps.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs the main-thread tasks queued so far, including results that background work
			// posted since the last pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Waits until no spinner has shown for a while: the work started so far, and what it starts.
	 * A web page's spinner, which closes only when a real page ends, is left after five seconds.
	 */
	protected void settle() {
		// Kept in an array so the lambda can move the deadline.
		long[] quiet = { System.currentTimeMillis() + 300 };
		long end = System.currentTimeMillis() + 5000;
		settle(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				quiet[0] = System.currentTimeMillis() + 300;
			}
			// Ends 300 ms after a showing spinner was last seen, but never later than the 5 s cap;
			// for example, a spinner seen until 1.2 s ends the wait at about 1.5 s.
			return System.currentTimeMillis() > Math.min(quiet[0], end);
		});
	}

	/** The shown view of this class, or null. */
	protected <T extends View> T find(Class<T> type) {
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		for (View view : views) {
			// Returns the first match in depth-first order, with parents before children.
			if (type.isInstance(view)) {
				return type.cast(view);
			}
		}
		return null;
	}

	/** The shown view with this id, or null. */
	protected <T extends View> T view(int id) {
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		for (View view : views) {
			if (view.getId() == id) {
				@SuppressWarnings("unchecked")
				T found = (T) view;
				return found;
			}
		}
		return null;
	}

	/** Taps the shown view with this id and lets what it starts run. */
	protected void tap(int id) {
		View view = view(id);
		assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view != null);
		view.performClick();
		settle();
	}

	/** The texts of the shown text views. */
	protected String texts() {
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		StringBuilder texts = new StringBuilder();
		for (View view : views) {
			// Empty texts are skipped, so a blank field adds no empty line.
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.append(((TextView) view).getText()).append('\n');
			}
		}
		return texts.toString();
	}

	private static void collect(View view, List<View> views) {
		// A hidden view hides its whole subtree, because its children are never visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}

	/** The form posts the server's stand-in has received, one line each. */
	protected static List<String> outbox() throws Exception {
		File file = OfficeServer.OUTBOX;
		// No file yet means nothing has been posted, which reads as an empty list.
		return file.exists() ? Files.readAllLines(file.toPath()) : new ArrayList<String>();
	}
}
