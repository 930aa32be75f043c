/*
 * Holds one compile-time debug switch, set to off.
 */
package com.jaltelor.themomentcamera;

public final class Config {

	/** 是否调试模式*/
	public static final boolean DEBUG = false;
}
