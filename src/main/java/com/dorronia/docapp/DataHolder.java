/*
 * Copies a row's first six columns into six fixed fields.
 */
package com.dorronia.docapp;

/**
 * One row of the app's own database, its columns in order as text.
 */
public class DataHolder {
	public String mString1, mString2, mString3, mString4, mString5, mString6;

	public DataHolder(String[] columns) {
		// copyOf pads with null or cuts: two columns leave mString3 to mString6 null, and a
		// seventh column is dropped.
		String[] c = java.util.Arrays.copyOf(columns, 6);
		mString1 = c[0];
		mString2 = c[1];
		mString3 = c[2];
		mString4 = c[3];
		mString5 = c[4];
		mString6 = c[5];
	}
}
