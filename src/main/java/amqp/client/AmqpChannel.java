/*
 * Wraps an inner protocol channel, forwards each operation to it and records every declared
 * exchange, queue, binding and consumer in the owning connection's maps so they can be replayed
 * after a reconnect. recoverChannel swaps in a fresh inner channel with the same channel number,
 * re-attaches consumer handlers, binding specs and queue specs, re-sends prefetch and transaction
 * or confirm mode, and notifies recovery listeners before and after. Both close paths go through
 * runAndCleanup, which cancels every consumer tag this channel registered and drops the channel
 * from the connection's channel table even when the close task throws.
 */
package amqp.client;

import client.BindingSpec;
import client.Channel;
import client.ChannelFactory;
import client.ConsumerRecoveryHandler;
import client.MessageConsumer;
import client.PrefetchLimits;
import client.QueueSpec;
import client.RecoveryListener;
import client.ShutdownSignal;

import com.raldavik.app.activity.DispatchTask;

import logging.ClassLogger;

import protocol.AmqpConnection;
import protocol.AmqpLog;
import protocol.ChannelBase;
import protocol.ChannelState;
import protocol.ConfirmSelect;
import protocol.ConfirmSelectOk;
import protocol.ExchangeDeclareOk;
import protocol.PrefetchRequest;
import protocol.QueueBindOk;
import protocol.QueueDeclareOk;
import protocol.TxSelect;
import protocol.TxSelectOk;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AmqpChannel implements Channel {
    public volatile RecoveringConnection connection;
    public volatile ChannelImpl innerChannel;

    /**
     * Copy-on-write lists, so the recovery loops iterate a snapshot and listeners or handlers
     * added concurrently do not break iteration.
     */
    public final CopyOnWriteArrayList consumers = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList recoveryListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList bindings = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList queues = new CopyOnWriteArrayList();

    /**
     * Tags registered by basicConsume on this channel; runAndCleanup snapshots it under its own
     * lock because cancelConsumer removes entries while the snapshot is walked.
     */
    public final Set<String> consumerTags = Collections.synchronizedSet(new HashSet<>());
    /**
     * Zero means no prefetch was set, and recoverChannel skips re-sending a zero value.
     */
    public int channelPrefetch;
    public int globalPrefetch;
    public boolean confirmMode;
    public boolean transactional;

    static {
        ClassLogger.getLogger(AmqpChannel.class);
    }

    public AmqpChannel(RecoveringConnection connection, ChannelImpl innerChannel) {
        this.connection = connection;
        this.innerChannel = innerChannel;
    }

    @Override
    public final void setHeartbeatTimeout(long timeout) {
        innerChannel.setHeartbeatTimeout(timeout);
    }

    @Override
    public final String basicConsume(String queue, MessageConsumer consumer) {
        // Auto-ack is off, so deliveries on this consumer must be acknowledged explicitly.
        String consumerTag = innerChannel.basicConsume(queue, false, "", false, null, consumer);

        // 注册消费者
        ConsumerRecord consumerRecord = new ConsumerRecord(this, queue);
        consumerRecord.autoAck = false;
        consumerRecord.consumerTag = consumerTag;
        consumerRecord.exclusive = false;
        consumerRecord.arguments = null;
        consumerRecord.consumer = consumer;

        // The tag returned by the inner channel is the key in both the local set and the
        // connection's consumerMap, which is how cancelConsumer later finds the record.
        consumerTags.add(consumerTag);
        connection.consumerMap.put(consumerTag, consumerRecord);
        return consumerTag;
    }

    @Override
    public final ExchangeDeclareOk declareTopicExchange(String name) {
        ExchangeDeclareOk declareOk = innerChannel.exchangeDeclare(name, "topic", true, false, null);

        ExchangeRecord record = new ExchangeRecord(this, name);
        record.type = "topic";
        record.durable = true;
        record.autoDelete = false;
        record.arguments = null;
        // Putting the same name again overwrites the previous record, so only the latest
        // declaration is replayed.
        connection.exchangeMap.put(name, record);
        return declareOk;
    }

    @Override
    public final QueueDeclareOk declareQueue(String name, HashMap arguments) {
        QueueDeclareOk declareOk = innerChannel.queueDeclare(name, true, false, false, arguments);

        // The record is keyed by the name in the reply rather than the requested one; when the
        // requested name is empty, the record is also flagged server-named.
        QueueRecovery queueRecovery = new QueueRecovery(this, declareOk.name);
        queueRecovery.durable = true;
        queueRecovery.exclusive = false;
        queueRecovery.autoDelete = false;
        queueRecovery.arguments = arguments;
        queueRecovery.queueMode = connection.queueMode;
        if(name.equals("")) {
            queueRecovery.serverNamed = true;
        }
        connection.queueMap.put(declareOk.name, queueRecovery);
        return declareOk;
    }

    @Override
    public final boolean isOpen() {
        return innerChannel.isOpen();
    }

    @Override
    public final void close() {
        // Closing goes through runAndCleanup, so consumers are cancelled and the channel is
        // unregistered even if the dispatch task throws.
        runAndCleanup(new DispatchTask(13, this));
    }

    public final void recoverChannel(RecoveringConnection connection, ChannelFactory factoryFn) {
        try {
            ChannelImpl oldChannel = innerChannel;
            this.connection = connection;

            // The replacement channel reuses the old channel number, so it takes the same slot on
            // the new connection.
            ChannelImpl newChannel = (ChannelImpl) factoryFn.createChannel(innerChannel.channelNumber);
            if (newChannel == null) {
                StringBuilder message = new StringBuilder("Failed to create new channel for channel number=");
                message.append(innerChannel.channelNumber);
                message.append(" during recovery");
                throw new IOException(message.toString());
            } else {
                // Tag numbering continues where the old channel stopped: base 10 with 3 tags
                // issued gives the new channel base 13 and count 0.
                newChannel.tagBase = oldChannel.tagBase + oldChannel.tagCount;
                newChannel.tagCount = 0L;
                innerChannel = newChannel;
                Iterator iterator;
                for(iterator = ((Iterable)recoveryListeners).iterator(); iterator.hasNext();) {
                    RecoveryListener listener = (RecoveryListener)iterator.next();
                    listener.onRecoveryStarted();
                }

                for(iterator = ((Iterable)consumers).iterator(); iterator.hasNext();) {
                    ConsumerRecoveryHandler handler = (ConsumerRecoveryHandler)iterator.next();
                    ChannelState state = innerChannel;
                    ShutdownSignal lastShutdownSignal;

                    // Reading the shutdown signal and adding the handler in one critical section
                    // on the state's lock keeps them consistent; the handler's recover runs
                    // outside the lock and only when a shutdown signal is already recorded.
                    synchronized (state.lock) {
                        lastShutdownSignal = state.shutdown;
                        state.consumerHandlers.add(handler);
                    }
                    if (lastShutdownSignal != null) {
                        handler.recover();
                    }
                }

                for(iterator = ((Iterable)bindings).iterator(); iterator.hasNext();) {
                    BindingSpec binding = (BindingSpec)iterator.next();
                    innerChannel.bindingSpecs.add(binding);
                }

                for(iterator = ((Iterable)queues).iterator(); iterator.hasNext();) {
                    QueueSpec queue = (QueueSpec)iterator.next();
                    innerChannel.queueSpecs.add(queue);
                }

                // Each value is re-sent with the same global flag it was stored under, so each
                // call rewrites its field with the same value before issuing the request.
                if (globalPrefetch != 0) {
                    setPrefetch(globalPrefetch, false);
                }

                if (channelPrefetch != 0) {
                    setPrefetch(channelPrefetch, true);
                }

                if (transactional) {
                    transactional = true;
                    ChannelImpl channel = innerChannel;
                    // Publish sequence numbering starts at 1 when the new channel has not yet
                    // assigned one.
                    if (channel.nextSequenceNumber == 0L) {
                        channel.nextSequenceNumber = 1L;
                    }
                    // get() blocks until the select-ok reply arrives, so confirm mode and the
                    // completion listeners run only after transaction mode is active.
                    TxSelectOk txSelectOk = (TxSelectOk) channel.rpc(new TxSelect(false)).get();
                }

                if (confirmMode) {
                    confirmMode = true;
                    ChannelImpl channel = innerChannel;
                    if (channel.nextSequenceNumber == 0L) {
                        channel.nextSequenceNumber = 1L;
                    }
                    ConfirmSelectOk confirmSelectOk = (ConfirmSelectOk) channel.rpc(new ConfirmSelect()).get();
                }

                for(iterator = ((Iterable)recoveryListeners).iterator(); iterator.hasNext();) {
                    RecoveryListener listener = (RecoveryListener)iterator.next();
                    listener.onRecoveryCompleted();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, including a checked IOException, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void closeWithReply(int replyCode, String replyText) {
        runAndCleanup(new ChannelCloseTask(this, replyCode, replyText));
    }

    public final void setPrefetch(int count, boolean global) {
        if (global) {
            channelPrefetch = count;
        } else {
            globalPrefetch = count;
        }

        ChannelBase channel = innerChannel;
        // When clamp changes the count, a warning reports the upper bound of 65535 and the clamped
        // value is the one sent.
        int limited = PrefetchLimits.clamp(count);
        if (limited != count) {
            AmqpLog.logger.warn("Prefetch count must be between 0 and {}, value has been set to {} instead of {}", 65535, limited, count);
        }
        channel.rpc(new PrefetchRequest(0, limited, global));
    }

    @Override
    public final String toString() {
        return innerChannel.toString();
    }

    @Override
    public final AmqpConnection getConnection() {
        return innerChannel.connection;
    }

    @Override
    public final QueueBindOk bindQueue(String queue, String exchange, String routingKey) {
        QueueBindOk bindOk = innerChannel.queueBind(queue, exchange, null, routingKey);

        RecoveringConnection recoveringConnection = connection;
        BindingRecovery binding = new QueueBindingRecovery(this);
        binding.exchange = exchange;
        binding.queue = queue;
        binding.routingKey = routingKey;
        binding.arguments = null;
        // Removing before adding drops any entry equal to this binding, so it ends up in the list
        // once and at the end.
        recoveringConnection.bindingList.remove(binding);
        recoveringConnection.bindingList.add(binding);
        return bindOk;
    }

    public final void cancelConsumer(String consumerTag) {
        consumerTags.remove(consumerTag);
        // An unknown tag returns null here and the method then does nothing more.
        ConsumerRecord consumer = connection.consumerMap.remove(consumerTag);
        if (consumer != null) {
            RecoveringConnection recoveringConnection = connection;

            boolean existsConsumer = false;
            // Locks are taken in order, consumerMap first and then queueMap, so the scan and any
            // queue deletion see a stable view of both maps.
            synchronized (recoveringConnection.consumerMap) {
                synchronized (recoveringConnection.queueMap) {
                    for (final ConsumerRecord anotherConsumer :recoveringConnection.consumerMap.values()) {
                        // One other consumer still on the same queue is enough to keep the queue.
                        if(consumer.queue.equals(anotherConsumer.queue)) {
                            existsConsumer = true;
                            break;
                        }
                    }

                    // 删除空自动删除队列
                    if(!existsConsumer) {
                        QueueRecovery queue = recoveringConnection.queueMap.get(consumer.queue);
                        if (queue != null && queue.autoDelete) {
                            recoveringConnection.deleteQueue(consumer.queue);
                        }
                    }
                }
            }
        }
    }

    public final void runAndCleanup(ChannelTask channelTask) {
        try {
            channelTask.run();
        } finally {
            Set<String> localCopy;
            synchronized (consumerTags) {
                // Copying first is needed because cancelConsumer removes from consumerTags during
                // the loop, which would fail if the live set were iterated.
                localCopy = new LinkedHashSet<>(consumerTags);
            }
            for (String consumerTag: localCopy) {
                cancelConsumer(consumerTag);
            }

            // The channel number is boxed so that remove is called with an object argument rather
            // than an index.
            connection.channels.remove(Integer.valueOf(innerChannel.channelNumber));
        }
    }

    /**
     * The cast to T is erased and never checked, so any Throwable escapes as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
