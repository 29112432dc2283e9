package app.callback;

/**
 * Expires the session only if it was not touched after this task was scheduled. For example, if
 * the task was scheduled with 100 and activeTimestamp later became 140, nothing expires.
 */
public final class StaleCheckRunnable implements Runnable {
    public final TimedSession session;
    public final long timestamp;

    public StaleCheckRunnable(TimedSession session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        TimedSession current = this.session;
        // Only expire when no newer timestamp was recorded since this task was scheduled.
        if (this.timestamp == current.activeTimestamp) {
            current.expire();
        }
    }
}
