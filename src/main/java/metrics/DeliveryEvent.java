/*
 * Immutable record of one delivered message, filled once by its constructor. PayloadTransformer
 * writes its eleven fields as protobuf fields 1 to 11 in declaration order.
 */
package metrics;

/**
 * The delivery record of one received message.
 */
public class DeliveryEvent {

    public final long senderId;
    public final String messageId;
    public final String destination;
    /**
     * Written by its number, not its ordinal, so DATA_MESSAGE goes out as 1.
     */
    public final MessageKind messageKind;
    public final String packageName;
    public final String collapseKey;
    /**
     * Both priority and ttl are ints but are written as int64 values.
     */
    public final int priority;
    public final int ttl;
    public final String topic;
    public final String analyticsLabel;
    public final String campaignId;

    public DeliveryEvent(long senderId, String messageId, String destination, MessageKind messageKind,
            String packageName, String collapseKey, int priority, int ttl, String topic,
            String analyticsLabel, String campaignId) {
        this.senderId = senderId;
        this.messageId = messageId;
        this.destination = destination;
        this.messageKind = messageKind;
        this.packageName = packageName;
        this.collapseKey = collapseKey;
        this.priority = priority;
        this.ttl = ttl;
        this.topic = topic;
        this.analyticsLabel = analyticsLabel;
        this.campaignId = campaignId;
    }
}
