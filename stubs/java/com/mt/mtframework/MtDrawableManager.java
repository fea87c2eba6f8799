/*
 * Stand-in for the outside screen framework com.mt.mtframework (not served by any registry):
 * fetches an image off the main thread and shows it in its view.
 */
package com.mt.mtframework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class MtDrawableManager {
	private static final MtDrawableManager INSTANCE = new MtDrawableManager();

	public static MtDrawableManager getInstance() {
		return INSTANCE;
	}

	public void fetchBitmapOnThread(final String url, final ImageView imageView) {
		final Bitmap[] bitmap = new Bitmap[1];
		new MtThread().execute(() -> {
			try (InputStream in = new URL(url).openStream()) {
				bitmap[0] = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, () -> {
			if (bitmap[0] != null) {
				imageView.setImageBitmap(bitmap[0]);
			}
		});
	}
}
