/*
 * An MtView whose lifecycle hooks are all empty: once inflated from testing_view it shows that
 * layout as is, with no listeners and nothing loaded.
 */
package com.dorronia.docapp;

import android.content.Context;
import android.util.AttributeSet;

import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtView;

/**
 * The screen Home's onClick names for a view with the id R.drawable.testing; no view has that id,
 * so nothing opens it.
 */
public class TestingView extends MtView {
	public static final int VIEW_RESOURCE_ID = R.layout.testing_view;

	public TestingView(Context context) {
		super(context);
	}

	public TestingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void OnInflated() {
	}

	@Override
	public void viewWillAppear() {
	}

	@Override
	public void viewWillDisappear() {
	}
}
