// A plain stand-in for Steam's voice transport (the media servers that carry a voice chat's sound), which this app
// does not rebuild: not Steam and not part of the app. A call is set up over the CM connection (invite, answer, end);
// its media session here joins no server and records and plays nothing, so no sound flows, and its outbound track's
// stats say so (no track: nothing is sent). Like a media engine's capture, it opens only with the microphone permission.
package steam.voice.transport

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The media session of one voice chat. */
class VoiceTransport(val voiceChatId: String, private val context: Context) {
    var isOpen = false
        private set

    /** Opens the session; without the microphone permission the capture is refused, as a media engine refuses it. */
    fun open() {
        if (!microphoneAllowed()) throw SecurityException("NotAllowedError: Permission denied (${Manifest.permission.RECORD_AUDIO})")
        isOpen = true
    }

    fun close() {
        isOpen = false
    }

    /** One stats sample of the outbound audio track (JSON, as the media engine reports it): no track, nothing sent. */
    fun outboundSample(microphoneEnabled: Boolean): String =
        """{"bytes":0,"packets":0,"audioLevel":0,"enabled":$microphoneEnabled,"muted":${!microphoneEnabled},"readyState":"missing","permission":"${if (microphoneAllowed()) "granted" else "denied"}"}"""

    private fun microphoneAllowed(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
}
