package notifications;

import android.os.Bundle;

public final class NotificationCheck {

    /** True when the message extras mark a display notification. */
    public static boolean isNotification(Bundle extras) {
        return "1".equals(extras.getString("gcm.n.e"))
                || "1".equals(extras.getString("gcm.notification.e"));
    }
}
