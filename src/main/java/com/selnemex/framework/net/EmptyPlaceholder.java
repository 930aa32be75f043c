/*
 * Declares an empty public class with no declared members.
 */
package com.selnemex.framework.net;

public class EmptyPlaceholder {
	
}
