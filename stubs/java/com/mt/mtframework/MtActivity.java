/*
 * Stand-in for the outside screen framework com.mt.mtframework (not served by any registry):
 * the activity that hosts the screens.
 */
package com.mt.mtframework;

import android.app.Activity;

public class MtActivity extends Activity {
}
