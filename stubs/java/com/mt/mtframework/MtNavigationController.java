/*
 * Stand-in for the outside screen framework com.mt.mtframework (not served by any registry):
 * one stack of screens shown in one container, the top one visible.
 */
package com.mt.mtframework;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MtNavigationController {
	private final ViewGroup mContainer;
	private final ArrayList<MtView> mStack = new ArrayList<MtView>();

	public MtNavigationController(ViewGroup container, MtView root) {
		mContainer = container;
		root.mNavigationController = this;
		mStack.add(root);
		container.addView(root);
	}

	public MtView getTopView() {
		return mStack.get(mStack.size() - 1);
	}

	public void pushView(MtView view, boolean animated) {
		MtView top = getTopView();
		top.viewWillDisappear();
		top.setVisibility(View.GONE);
		view.mNavigationController = this;
		mStack.add(view);
		mContainer.addView(view);
		view.viewWillAppear();
	}

	/** Returns false, and leaves the stack alone, when only its root is left. */
	public boolean popView(boolean animated) {
		if (mStack.size() < 2) {
			return false;
		}
		MtView top = mStack.remove(mStack.size() - 1);
		top.viewWillDisappear();
		mContainer.removeView(top);
		MtView below = getTopView();
		below.setVisibility(View.VISIBLE);
		below.viewWillAppear();
		return true;
	}
}
