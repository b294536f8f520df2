package com.fugu.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the DLs one at a time, in the order they are added, on a worker thread.
 */
public class ConnectQueue {
	private static ConnectQueue _instance = null;
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "ConnectQueue");
		t.setDaemon(true);
		return t;
	});
	private volatile DL running;

	public static synchronized ConnectQueue getInstance() {
		if (_instance == null) _instance = new ConnectQueue();
		return _instance;
	}

	public void addDL(final DL dl) {
		worker.execute(() -> {
			running = dl;
			try {
				dl.downLoad();
			} finally {
				running = null;
			}
		});
	}

	/**
	 * Cancels the DL that is running, if any.
	 */
	public void cancel() {
		DL dl = running;
		if (dl != null)
			dl.cancel();
	}
}
