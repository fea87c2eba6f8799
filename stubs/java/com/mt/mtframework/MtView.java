/*
 * Stand-in for the outside screen framework com.mt.mtframework (not served by any registry):
 * a screen, the root element of its layout, laid out top to bottom.
 */
package com.mt.mtframework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class MtView extends LinearLayout {
	public MtNavigationController mNavigationController;

	public MtView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Called once, after the layout's children exist. */
	public abstract void OnInflated();

	public abstract void viewWillAppear();

	public abstract void viewWillDisappear();
}
