/*
 * Callable that re-issues basic consume on the owner's current inner channel using all settings
 * saved in a consumer record, then stores the tag the channel returns back into the record.
 */
package amqp.client;

import java.util.concurrent.Callable;

public final class ConsumeCall implements Callable {

    public final ConsumerRecord consumerRecord;

    @Override
    public final Object call() {
        ChannelImpl channel = consumerRecord.owner.innerChannel;

        String consumerTag = channel.basicConsume(consumerRecord.queue, consumerRecord.autoAck, consumerRecord.consumerTag, consumerRecord.exclusive, consumerRecord.arguments, consumerRecord.consumer);
        consumerRecord.consumerTag = consumerTag;
        return consumerTag;
    }

    public ConsumeCall(ConsumerRecord consumerRecord) {
        this.consumerRecord = consumerRecord;
    }
}
