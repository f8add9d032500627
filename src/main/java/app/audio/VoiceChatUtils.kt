/*
 * Decides whether a voice chat can be joined from its id, flags, target type and ownership.
 */
package app.audio

import evmenia.EvmeNiaTargetType as VoiceTargetType

object VoiceChatUtils {
    fun isVoiceChatJoinable(
        targetType: VoiceTargetType,
        voiceChatId: String,
        isEnabled: Boolean,
        isReady: Boolean,
        isOwner: Boolean,
        isSupported: Boolean,
    ): Boolean {
        // A blank id or any false flag rejects. Group targets need no ownership, while every other
        // target type requires the owner.
        return !voiceChatId.isBlank() &&
            isEnabled &&
            isReady &&
            isSupported &&
            (targetType == VoiceTargetType.GROUP || isOwner)
    }
}
