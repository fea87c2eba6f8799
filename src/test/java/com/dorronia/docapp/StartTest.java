package com.dorronia.docapp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppRun {

	@Test
	public void startShowsTabsAndHome() {
		launch();
		settle();
		String texts = texts();
		System.out.println(texts);
		assertTrue(texts, texts.contains("Dr. Sam Q. Example"));
	}
}
