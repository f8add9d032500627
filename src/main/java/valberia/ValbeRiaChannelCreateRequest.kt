/*
 * Value record pairing a channel name with a flag allowing voice.
 */
package valberia

data class ValbeRiaChannelCreateRequest(
    val name: String,
    val allowVoice: Boolean,
)
