package com.fugu;

/**
 * Told on the UI thread how a Leadboard's fetch ended.
 */
public interface GlobalScoreListener {
	void completed();

	void failed();
}
