/*
 * Stand-in for the outside screen framework com.mt.mtframework (not served by any registry):
 * inflation of screens and rows, and small helpers.
 */
package com.mt.mtframework;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MtUtils {
	public static View getViewFromXML(MtActivity activity, int layout) {
		View view = LayoutInflater.from(activity).inflate(layout, null);
		if (view instanceof MtView) {
			((MtView) view).OnInflated();
		}
		return view;
	}

	public static String StreamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString(StandardCharsets.UTF_8.name());
	}

	public static void showMsgBox(String message, Context context) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}
}
