/*
 * Defines two int constants: TOGGLE_OFF is 0 and TOGGLE_ON is 1.
 */
package com.ai.photoart.fx;

public class ToggleFlags {
	public static final int TOGGLE_OFF = 0;
	public static final int TOGGLE_ON = 1;
}
