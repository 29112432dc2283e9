/*
 * Callable that replays one recorded item: kind 0 re-declares an exchange on the owner's current
 * inner channel from the saved name, type, flags and arguments, and any other kind treats the
 * target as a binding and calls its recover.
 */
package amqp.client;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {
    public final int kind;
    public final RecoveryTarget target;

    public DeferredCall(RecoveryTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                ExchangeRecord record = ((ExchangeRecord)target);
                ChannelImpl channel = record.owner.innerChannel;
                channel.exchangeDeclare(record.name, record.type, record.durable, record.autoDelete, record.arguments);
                return null;
            default:
                ((BindingRecovery)target).recover();
                return null;
        }
    }
}
