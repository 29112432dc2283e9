/*
 * Checks at construction that the session's state is 5, which the message calls OPENED, and
 * otherwise fails through checkState with the current state in the message.
 */
package app.callback;

import java.util.ArrayList;
import java.util.Collections;

public final class OpenedSessionChecker {
    public OpenedSessionChecker(SessionController session, ArrayList list) {
        checks.Preconditions.checkState(session.state == 5,
                android.support.v4.media.e_2.j("CaptureSession state must be OPENED. Current state:")
                        .append(android.support.v4.media.b_2.p(session.state)).toString());
        Collections.unmodifiableList(new ArrayList(list));
    }
}
