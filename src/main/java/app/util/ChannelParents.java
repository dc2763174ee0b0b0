package app.util;

import android.app.NotificationChannel;

public final class ChannelParents {
    /**
     * Null when the channel is not a conversation channel; a null channel throws.
     */
    public static String parentChannelId(NotificationChannel channel) {
        return channel.getParentChannelId();
    }
}
