package com.fugu.http;

/**
 * A request that ConnectQueue runs on its worker thread.
 */
public interface DL {
	/** Does the request; runs off the UI thread. */
	void downLoad();

	/** A line telling the user what the request does. */
	String getHint();

	/** Called on the UI thread when the user gives up on the running request. */
	void cancel();
}
