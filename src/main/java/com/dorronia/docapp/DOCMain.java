/*
 * Static state shared by every screen; isNetwork decides whether getRows downloads pages or reads
 * kept copies.
 */
package com.dorronia.docapp;

/**
 * The network state found at start and the doctor's details that the Home screen publishes for
 * the other screens.
 */
public class DOCMain {
	public static boolean isNetwork;
	public static String name;
	public static String image;
	public static String homeImage;
	public static String mDescription;
	public static String speciality;
}
