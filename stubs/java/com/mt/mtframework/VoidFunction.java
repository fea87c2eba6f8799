/*
 * Stand-in for the outside screen framework com.mt.mtframework (not served by any registry):
 * a unit of work handed to MtThread.
 */
package com.mt.mtframework;

public interface VoidFunction {
	void Function();
}
