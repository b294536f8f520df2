package com.fugu;

import android.content.Context;
import android.os.SystemClock;

/**
 * A game's logic thread: every getLogicalSeparate() ms it measures the time since its last tick and,
 * unless paused, counts it in timepassed and hands it to execLogical.
 */
public abstract class Logical extends Thread {
	protected Context c;
	/** ms of unpaused time counted by the ticks */
	protected volatile long timepassed;
	private volatile boolean pause;
	private volatile boolean running = true;

	public Logical(Context c) {
		this.c = c;
	}

	@Override
	public void run() {
		long last = SystemClock.uptimeMillis();
		while (running) {
			try {
				Thread.sleep(getLogicalSeparate());
			} catch (InterruptedException e) {
				break;
			}
			long now = SystemClock.uptimeMillis();
			long sp = now - last;
			last = now;
			if (!pause && running) {
				timepassed += sp;
				execLogical(sp);
			}
		}
		stoped();
	}

	public long getTimePassed() {
		return timepassed;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean getPause() {
		return pause;
	}

	/** Ends the loop after the tick in progress; stoped() follows on the thread. */
	public void stopLogical() {
		running = false;
	}

	public abstract void stoped();

	/** ms between ticks */
	protected abstract int getLogicalSeparate();

	public abstract void reset();

	/** One tick; sp is the ms since the last one. */
	protected abstract void execLogical(long sp);
}
