/*
 * Mutable holder for two long values, start and end, with no check on their order.
 */
package com.selnemex.framework.model;

public class LongPair {

	private long start;
	private long end;
	
	public long getStart() {
		return start;
	}
	public void setStart(long start) {
		this.start = start;
	}
	public long getEnd() {
		return end;
	}
	public void setEnd(long end) {
		this.end = end;
	}
	
}
