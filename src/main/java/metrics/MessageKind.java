package metrics;

/**
 * The kind of a delivered message, with its number in the delivery record.
 */
public enum MessageKind {
    DATA_MESSAGE(1),
    DISPLAY_NOTIFICATION(3);

    public final int number;

    MessageKind(int number) {
        this.number = number;
    }
}
