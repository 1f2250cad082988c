/*
 * Holds one public boolean constant, set to true.
 */
package com.evtatix.wta;

public final class AppFlags {

	public static final boolean enabled = true;

}
