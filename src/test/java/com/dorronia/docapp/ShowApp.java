/*
 * Renders the first screen after launch into an ARGB_8888 bitmap the size of the window's decor
 * view. NATIVE graphics mode makes Robolectric draw real pixels rather than a blank bitmap.
 */
package com.dorronia.docapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host, as README.md shows: prints the texts of the first screen and saves
 * a picture of it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp extends AppRun {

	@Test
	public void show() throws Exception {
		launch();
		settle();
		System.out.println("---- screen ----\n" + texts() + "----------------");
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
