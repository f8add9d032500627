package steam.viewmodel

import app.account.Account
import java.nio.ByteBuffer
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import steam.ApiException
import steam.SteamConfirmation

/**
 * Steam mobile confirmations (trades, market listings, ...) of an account: the list and the
 * answers, signed with the account's identity secret as Steam's mobile app signs them.
 */
class SteamConfirmationService(private val web: SteamCommunityWeb = SteamCommunityWeb()) {
    /** The result of answering confirmations: how many Steam took. */
    data class Answer(val count: Int)

    fun getConfirmations(account: Account): List<SteamConfirmation> {
        val answer = web.getJson(account, "/mobileconf/getlist", query(account, "list"))
        if (!answer.flag("success")) throw ApiException(answer.str("message") ?: answer.str("detail") ?: "Confirmations could not be loaded")
        return (answer["conf"] as? JsonArray).orEmpty().mapNotNull { it.obj() }.map { conf ->
            SteamConfirmation(
                id = conf.str("id").orEmpty(),
                nonce = conf.str("nonce").orEmpty(),
                type = conf.str("type").orEmpty(),
                headline = conf.str("headline").orEmpty(),
                summary = (conf["summary"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }?.joinToString("\n") ?: conf.str("summary").orEmpty(),
                imageUrl = conf.str("icon").orEmpty(),
                creationTime = conf.num("creation_time") ?: 0L,
                partnerSteamId = "",
                creatorId = conf.str("creator_id").orEmpty(),
            )
        }
    }

    /** Accepts ([accept]) or declines the confirmations [ids]; each needs its nonce, so they are listed first. */
    fun acceptConfirmations(account: Account, ids: Collection<String>, accept: Boolean): Answer {
        if (ids.isEmpty()) return Answer(0)
        val byId = getConfirmations(account).associateBy { it.id }
        val chosen = ids.mapNotNull(byId::get)
        if (chosen.isEmpty()) return Answer(0)
        val op = if (accept) "allow" else "cancel"
        val form = query(account, op).toList() + listOf("op" to op) +
            chosen.flatMap { listOf("cid[]" to it.id, "ck[]" to it.nonce) }
        val answer = web.postJson(account, "/mobileconf/multiajaxop", form)
        return Answer(if (answer.flag("success")) chosen.size else 0)
    }

    private fun query(account: Account, tag: String): Map<String, String> {
        val secret = requireNotNull(account.identitySecret?.takeIf { it.isNotBlank() }) { "identity secret required" }
        val time = System.currentTimeMillis() / 1000
        val data = ByteBuffer.allocate(8 + tag.length.coerceAtMost(32)).putLong(time).put(tag.toByteArray().take(32).toByteArray()).array()
        val key = Base64.getDecoder().decode(secret.trim())
        val hash = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }.doFinal(data)
        return mapOf(
            "p" to account.deviceId,
            "a" to account.steamId,
            "k" to Base64.getEncoder().encodeToString(hash),
            "t" to time.toString(),
            "m" to "react",
            "tag" to tag,
        )
    }
}
