/*
 * Runs a timestamped action. Action 0 posts a StaleCheckRunnable for the session on the session's
 * own executor, carrying the timestamp so the session expires only if no newer timestamp has been
 * recorded. Any other code passes the target and timestamp to JZMediaSystem.l.
 */
package app.callback;

import cn.jzvd.JZMediaSystem;

public final class TimedRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final long timestamp;

    public TimedRunnable(long timestamp, int action, Object target) {
        this.action = action;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                TimedSession session = (TimedSession) this.target;
                long startTime = this.timestamp;
                session.executor.execute(new StaleCheckRunnable(session, startTime));
                return;
            default:
                JZMediaSystem.l((JZMediaSystem) this.target, this.timestamp);
                return;
        }
    }
}
