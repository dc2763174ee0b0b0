package app.util

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelParentsTest {
    @Test
    fun conversationChannelNamesItsParent() {
        val channel = NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT)
        assertNull(ChannelParents.parentChannelId(channel))
        channel.setConversationId("messages", "conversation-1")
        assertEquals("messages", ChannelParents.parentChannelId(channel))
    }
}
