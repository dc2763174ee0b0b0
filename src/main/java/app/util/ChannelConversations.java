package app.util;

import android.app.NotificationChannel;

public final class ChannelConversations {
    /**
     * Null when the channel is not a conversation channel; a null channel throws.
     */
    public static String conversationId(NotificationChannel channel) {
        return channel.getConversationId();
    }
}
