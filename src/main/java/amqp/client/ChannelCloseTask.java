/*
 * Close task that closes the owner's current inner channel with the stored reply code and text,
 * run by AmqpChannel.runAndCleanup.
 */
package amqp.client;

public final class ChannelCloseTask implements ChannelTask {
    public final AmqpChannel owner;

    public final int replyCode;
    public final String replyText;

    @Override
    public final void run() {
        owner.innerChannel.closeWithReply(replyCode, replyText);
    }

    public ChannelCloseTask(final AmqpChannel owner, int replyCode, String replyText) {
        this.owner = owner;
        this.replyCode = replyCode;
        this.replyText = replyText;
    }
}
