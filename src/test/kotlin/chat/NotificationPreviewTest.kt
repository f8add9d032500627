package chat

import app.draberix.DrabeRixNotificationPreview
import app.draberix.IgnoreReason
import app.draberix.NotificationDecision
import app.draberix.NotificationPreviewFactory
import app.draberix.NotificationPreviewKind
import org.junit.Assert.assertEquals
import org.junit.Test
import steam.chat.ChatDeliveryState
import steam.chat.ChatMessage

/** The chat message notification's decision and preview, on the message bodies Steam's chat carries. */
class NotificationPreviewTest {
    @Test
    fun previewsFollowWhatTheMessageIs() {
        fun preview(body: String) = NotificationPreviewFactory.buildPreview(body)
        assertEquals(DrabeRixNotificationPreview(NotificationPreviewKind.STICKER, "Wave"), preview("/sticker Wave"))
        assertEquals(DrabeRixNotificationPreview(NotificationPreviewKind.STICKER, "Wave"), preview("[sticker type=\"Wave\" limit=\"0\"][/sticker]"))
        assertEquals(DrabeRixNotificationPreview(NotificationPreviewKind.TEXT, "* waves back"), preview("/me waves back"))
        assertEquals(DrabeRixNotificationPreview(NotificationPreviewKind.IMAGE, "dock.png"), preview("https://images.steamusercontent.com/ugc/7/dock.png"))
        assertEquals(DrabeRixNotificationPreview(NotificationPreviewKind.GAME_INVITE, "Harbor Lights"), preview("Look\n\nHarbor Lights\nhttps://store.steampowered.com/app/4100/"))
        assertEquals(DrabeRixNotificationPreview(NotificationPreviewKind.STEAM_EVENT, "Confetti"), preview("/roomeffect Confetti"))
        assertEquals(179 + 1, preview("a".repeat(200)).text.length)
    }

    @Test
    fun onlyAFriendsDeliveredMessageNotifies() {
        val lena = "76561198100000001"
        val mark = "76561198100000002"
        val message = ChatMessage(mark, mark, remoteTime = 100, sequence = 0, body = "hi")
        assert(NotificationPreviewFactory.decide("1:$lena", lena, message) is NotificationDecision.Notify)
        assertEquals(NotificationDecision.Ignore(IgnoreReason.OUTGOING), NotificationPreviewFactory.decide("1:$lena", lena, message.copy(senderSteamId = lena)))
        assertEquals(NotificationDecision.Ignore(IgnoreReason.INVALID_SERVER_MESSAGE), NotificationPreviewFactory.decide("1:$lena", lena, message.copy(state = ChatDeliveryState.SENDING, clientId = "c1")))
        assertEquals(NotificationDecision.Ignore(IgnoreReason.INVALID_ACCOUNT), NotificationPreviewFactory.decide("", lena, message))
    }
}
