package transformers;

import com.google.protobuf.CodedOutputStream;

import metrics.DeliveryEvent;
import metrics.DeliveryEventWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Turns a delivery event wrapper into its protobuf wire bytes.
 */
public class PayloadTransformer {

    // the int is the id of the transformer shape the caller asked for
    public PayloadTransformer(int kind) {
    }

    /** Fields 1 to 11 in the order of DeliveryEvent's constructor. */
    public byte[] apply(Object payload) {
        DeliveryEvent e = ((DeliveryEventWrapper) payload).event;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            out.writeInt64(1, e.senderId);
            out.writeString(2, e.messageId);
            out.writeString(3, e.destination);
            out.writeEnum(4, e.messageKind.number);
            out.writeString(5, e.packageName);
            out.writeString(6, e.collapseKey);
            out.writeInt64(7, e.priority);
            out.writeInt64(8, e.ttl);
            out.writeString(9, e.topic);
            out.writeString(10, e.analyticsLabel);
            out.writeString(11, e.campaignId);
            out.flush();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return bytes.toByteArray();
    }
}
