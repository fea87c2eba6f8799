/*
 * Stand-in for the outside screen framework com.mt.mtframework (not served by any registry):
 * runs the first function on a background thread, then the others on the main thread.
 */
package com.mt.mtframework;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MtThread {
	private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "MtThread");
		thread.setDaemon(true);
		return thread;
	});

	public void execute(final VoidFunction... functions) {
		final Handler main = new Handler(Looper.getMainLooper());
		BACKGROUND.execute(() -> {
			try {
				functions[0].Function();
			} finally {
				main.post(() -> {
					for (int i = 1; i < functions.length; i++) {
						functions[i].Function();
					}
				});
			}
		});
	}
}
