/*
 * Predicate over shutdown signals that returns true when the signal is not a hard error, or when
 * its cause is a NonRecoverableException.
 */
package amqp.client;

import java.util.function.Predicate;

import client.NonRecoverableException;
import client.ShutdownSignal;

public final class RecoverableExceptionFilter implements Predicate {

    @Override
    public final boolean test(Object t1) {
        ShutdownSignal signal = (ShutdownSignal)t1;
        return !signal.hardError || signal.getCause() instanceof NonRecoverableException;
    }
}
