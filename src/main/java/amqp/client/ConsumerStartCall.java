/*
 * Callable that runs recover on a queue recovery record and returns null.
 */
package amqp.client;

import java.util.concurrent.Callable;

public final class ConsumerStartCall implements Callable {
    public final QueueRecovery consumer;

    @Override
    public final Object call() {
        consumer.recover();
        return null;
    }

    public ConsumerStartCall(QueueRecovery consumer) {
        this.consumer = consumer;
    }
}
