// The Steam replacement's Steam Guard requests (not Steam; see SteamReplacement.kt): an account's mobile
// confirmations (the identity secret's signature of each request checked), trade offers, inventory, market listings
// and wallet, the sign-ins that wait on its authenticator and its authorized devices, from the data file's "guard"
// section (keyed by SteamID64) and the changes that the answers make; the sign-ins begun with a QR code ("qrSignIns")
// and Steam's clock.
package steamreplacement

import java.nio.ByteBuffer
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** An item of an inventory or a trade offer. */
@Serializable
data class GuardItem(
    val appId: Int,
    val contextId: String,
    val assetId: String,
    val classId: String,
    val name: String,
    val type: String = "",
    val marketHashName: String = name,
    val marketable: Boolean = true,
    val tradable: Boolean = true,
    val amount: Int = 1,
    /** The lowest price on the market, in cents. */
    val price: Int = 0,
)

/** A trade offer waiting on the account: received from (or sent to) [partner]. */
@Serializable
data class GuardOffer(
    val id: String,
    val partner: String,
    val incoming: Boolean = true,
    val message: String = "",
    val give: List<GuardItem> = emptyList(),
    val receive: List<GuardItem> = emptyList(),
    /** 2 active, 3 accepted, 7 declined, 6 cancelled, 9 waiting on the mobile confirmation. */
    var state: Int = 2,
)

/** A mobile confirmation; [creatorId] is the trade offer or listing that it confirms. */
@Serializable
data class GuardConfirmation(
    val id: String,
    val nonce: String,
    val type: Int,
    val headline: String,
    val summary: List<String> = emptyList(),
    val creatorId: String = "",
    val creationTime: Long = 0,
)

/** A market listing of the account. */
@Serializable
data class GuardListing(val id: String, val item: GuardItem, val price: Int, var active: Boolean = true)

/** A sign-in elsewhere that waits on this authenticator's approval. */
@Serializable
data class GuardSignIn(val clientId: Long, val deviceName: String, val ip: String, val city: String = "", val country: String = "", var answered: Boolean = false)

/** A device signed in to the account (a refresh token). */
@Serializable
data class GuardDevice(val tokenId: Long, val description: String, val platform: Int = 1, val lastSeen: Long = 0, val city: String = "", var revoked: Boolean = false)

/** An account's Steam Guard data. */
@Serializable
data class GuardData(
    val confirmations: MutableList<GuardConfirmation> = mutableListOf(),
    val offers: MutableList<GuardOffer> = mutableListOf(),
    val inventory: MutableList<GuardItem> = mutableListOf(),
    val listings: MutableList<GuardListing> = mutableListOf(),
    /** Wallet currency (Steam's code) and balance in cents. */
    val currency: Int = 3,
    var balance: Int = 0,
    val signIns: MutableList<GuardSignIn> = mutableListOf(),
    val devices: MutableList<GuardDevice> = mutableListOf(),
)

private val SteamState.guard: MutableMap<String, GuardData>
    get() = section("guard", kotlinx.serialization.serializer<MutableMap<String, GuardData>>())

private fun SteamState.guardOf(account: Account): GuardData = guard.getOrPut(account.steamId) { GuardData() }

/** A mobile-confirmation request is Steam's when its key is the identity secret's HMAC of its time and tag, made within five minutes. */
private fun Call.checkConfirmationKey(account: Account) {
    val time = param("t")?.toLongOrNull() ?: throw Refused(400, "Bad Request")
    val tag = param("tag").orEmpty()
    val data = ByteBuffer.allocate(8 + tag.length.coerceAtMost(32)).putLong(time).put(tag.toByteArray().take(32).toByteArray()).array()
    val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(Base64.getDecoder().decode(account.identitySecret), "HmacSHA1")) }
    val expected = Base64.getEncoder().encodeToString(mac.doFinal(data))
    if (param("a") != account.steamId || param("p") != account.deviceId || param("k") != expected ||
        Math.abs(System.currentTimeMillis() / 1000 - time) > 300) {
        throw Refused(403, "Invalid authenticator")
    }
}

private fun itemJson(item: GuardItem) = buildJsonObject {
    put("appid", item.appId)
    put("contextid", item.contextId)
    put("assetid", item.assetId)
    put("classid", item.classId)
    put("instanceid", "0")
    put("amount", item.amount.toString())
}

private fun descriptionJson(item: GuardItem) = buildJsonObject {
    put("appid", item.appId)
    put("classid", item.classId)
    put("instanceid", "0")
    put("name", item.name)
    put("market_name", item.name)
    put("market_hash_name", item.marketHashName)
    put("type", item.type)
    put("icon_url", item.classId)
    put("tradable", if (item.tradable) 1 else 0)
    put("marketable", if (item.marketable) 1 else 0)
}

fun SteamReplacement.guardRoutes() {
    marketRoutes()
    sessionRoutes()
    signInRoutes()
    qrSignInRoutes()
    route("steamcommunity.com", "/mobileconf/getlist") { call ->
        val account = call.account
        call.checkConfirmationKey(account)
        Reply.json(buildJsonObject {
            put("success", true)
            put("conf", JsonArray(state.guardOf(account).confirmations.map { conf ->
                buildJsonObject {
                    put("id", conf.id)
                    put("nonce", conf.nonce)
                    put("type", conf.type)
                    put("headline", conf.headline)
                    put("summary", JsonArray(conf.summary.map(::JsonPrimitive)))
                    put("creator_id", conf.creatorId)
                    put("creation_time", conf.creationTime)
                    put("icon", "")
                }
            }))
        })
    }

    // Answers confirmations: every id must come with its own nonce; an allowed trade confirmation completes its offer.
    route("steamcommunity.com", "/mobileconf/(multiajaxop|ajaxop)") { call ->
        val account = call.account
        call.checkConfirmationKey(account)
        val guard = state.guardOf(account)
        val ids = call.form["cid[]"].orEmpty() + listOfNotNull(call.param("cid"))
        val nonces = call.form["ck[]"].orEmpty() + listOfNotNull(call.param("ck"))
        val chosen = ids.zip(nonces).map { (id, nonce) -> guard.confirmations.firstOrNull { it.id == id && it.nonce == nonce } }
        if (ids.isEmpty() || ids.size != nonces.size || chosen.any { it == null }) return@route Reply.json(buildJsonObject { put("success", false) })
        val allow = call.param("op") == "allow"
        chosen.filterNotNull().forEach { conf ->
            guard.confirmations.remove(conf)
            guard.offers.firstOrNull { it.id == conf.creatorId }?.let { offer -> completeOffer(guard, offer, allow) }
            guard.listings.firstOrNull { it.id == conf.creatorId }?.let { listing ->
                if (allow) listing.active = true else { guard.listings.remove(listing); guard.inventory += listing.item }
            }
        }
        Reply.json(buildJsonObject { put("success", true) })
    }

    route("api.", "/IEconService/GetTradeOffers/v1/?") { call ->
        val guard = state.guardOf(call.account)
        val activeOnly = call.param("active_only") == "1"
        val shown = guard.offers.filter { !activeOnly || it.state == 2 || it.state == 9 }
        fun offers(incoming: Boolean) = JsonArray(shown.filter { it.incoming == incoming }.map { offer ->
            buildJsonObject {
                put("tradeofferid", offer.id)
                put("accountid_other", offer.partner.toLong() - STEAM_ID64_BASE)
                put("message", offer.message)
                put("trade_offer_state", offer.state)
                put("items_to_give", JsonArray(offer.give.map(::itemJson)))
                put("items_to_receive", JsonArray(offer.receive.map(::itemJson)))
            }
        })
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                if (call.param("get_received_offers") == "1") put("trade_offers_received", offers(true))
                if (call.param("get_sent_offers") == "1") put("trade_offers_sent", offers(false))
                if (call.param("get_descriptions") == "1") {
                    put("descriptions", JsonArray(shown.flatMap { it.give + it.receive }.distinctBy { it.classId }.map(::descriptionJson)))
                }
            })
        })
    }

    // Accepting an offer that gives items away waits on a mobile confirmation; one that only receives completes.
    route("steamcommunity.com", "/tradeoffer/[0-9]+/(accept|decline|cancel)") { call ->
        val account = call.account
        val guard = state.guardOf(account)
        val id = call.path.split('/')[2]
        val offer = guard.offers.firstOrNull { it.id == id && it.state == 2 }
            ?: return@route Reply.json(buildJsonObject { put("strError", "There was an error accepting this trade offer.  Please try again later. (11)") })
        when (call.path.substringAfterLast('/')) {
            "accept" -> {
                if (!offer.incoming) return@route Reply.json(buildJsonObject { put("strError", "This trade offer is not addressed to you. (15)") })
                if (offer.give.isEmpty()) {
                    completeOffer(guard, offer, true)
                    Reply.json(buildJsonObject { put("tradeid", "7${offer.id}") })
                } else {
                    offer.state = 9
                    guard.confirmations += GuardConfirmation("c${offer.id}", "n${offer.id}", 2, state.player(offer.partner)?.personaName ?: offer.partner,
                        listOf(offer.give.joinToString { it.name }, offer.receive.joinToString { it.name }), offer.id, System.currentTimeMillis() / 1000)
                    Reply.json(buildJsonObject { put("needs_mobile_confirmation", true); put("email_domain", "") })
                }
            }
            else -> {
                if ((call.path.endsWith("cancel")) == offer.incoming) throw Refused(403, "Forbidden")
                offer.state = if (offer.incoming) 7 else 6
                Reply.json(buildJsonObject { put("tradeofferid", offer.id) })
            }
        }
    }
}

/** An accepted offer moves its items (given out of the inventory, received into it); a refused one is declined. */
private fun completeOffer(guard: GuardData, offer: GuardOffer, accept: Boolean) {
    offer.state = if (accept) 3 else 7
    if (accept) {
        guard.inventory.removeAll { item -> offer.give.any { it.assetId == item.assetId } }
        guard.inventory += offer.receive
    }
}

/** The inventory page's and the market page's script data, the inventory's items, price quotes, selling and listings. */
private fun SteamReplacement.marketRoutes() {
    route("steamcommunity.com", "/profiles/[0-9]+/inventory/?") { call ->
        val items = state.guardOf(call.account).inventory
        val apps = items.groupBy { it.appId }.entries.joinToString(",") { (appId, owned) ->
            val name = state.apps.firstOrNull { it.appId == appId }?.name ?: if (appId == 753) "Steam" else appId.toString()
            val contexts = owned.groupBy { it.contextId }.entries.joinToString(",") { (id, inContext) ->
                "\"$id\":{\"id\":\"$id\",\"name\":\"${if (appId == 753) "Community" else "Backpack"}\",\"asset_count\":${inContext.size}}"
            }
            "\"$appId\":{\"appid\":$appId,\"name\":${JsonPrimitive(name)},\"icon\":\"\",\"rgContexts\":{$contexts}}"
        }
        Reply.text("<script>\nvar g_rgAppContextData = {$apps};\n</script>")
    }

    route("steamcommunity.com", "/market/?") { call ->
        val guard = state.guardOf(call.account)
        Reply.text("<script>\nvar g_rgWalletInfo = {\"wallet_currency\":${guard.currency},\"wallet_balance\":\"${guard.balance}\",\"wallet_fee_minimum\":\"1\",\"wallet_fee_percent\":\"0.05\",\"wallet_publisher_fee_percent_default\":\"0.10\"};\n</script>")
    }

    route("steamcommunity.com", "/inventory/[0-9]+/[0-9]+/[0-9]+") { call ->
        val (steamId, appId, contextId) = call.path.split('/').drop(2)
        if (steamId != call.account.steamId) throw Refused(403, "Forbidden")
        val items = state.guardOf(call.account).inventory.filter { it.appId.toString() == appId && it.contextId == contextId }
        Reply.json(buildJsonObject {
            put("success", 1)
            put("total_inventory_count", items.size)
            put("assets", JsonArray(items.map(::itemJson)))
            put("descriptions", JsonArray(items.distinctBy { it.classId }.map(::descriptionJson)))
        })
    }

    // The lowest price of an item is the lowest that any account of the data file owns it for.
    route("steamcommunity.com", "/market/priceoverview/?") { call ->
        val prices = state.guard.values.flatMap { it.inventory + it.listings.map { l -> l.item } }
            .filter { it.appId.toString() == call.param("appid") && it.marketHashName == call.param("market_hash_name") && it.price > 0 }.map { it.price }
        Reply.json(buildJsonObject {
            put("success", prices.isNotEmpty())
            if (prices.isNotEmpty()) {
                put("lowest_price", "%.2f€".format(prices.min() / 100.0))
                put("median_price", "%.2f€".format(prices.sorted()[prices.size / 2] / 100.0))
                put("volume", prices.size.toString())
            }
        })
    }

    // A sale takes the item out of the inventory into a listing that waits on a mobile confirmation.
    route("steamcommunity.com", "/market/sellitem/?") { call ->
        val guard = state.guardOf(call.account)
        val item = guard.inventory.firstOrNull { it.assetId == call.param("assetid") && it.appId.toString() == call.param("appid") }
        val price = call.param("price")?.toIntOrNull() ?: 0
        if (item == null || !item.marketable || price < 1) {
            return@route Reply.json(buildJsonObject { put("success", false); put("message", "The item specified is no longer in your inventory or is not allowed to be traded on the Community Market.") })
        }
        guard.inventory.remove(item)
        val listing = GuardListing("L${item.assetId}", item, price, active = false)
        guard.listings += listing
        guard.confirmations += GuardConfirmation("c${listing.id}", "n${listing.id}", 3, "Sell - ${item.name}", listOf("%.2f€".format(price / 100.0)), listing.id, System.currentTimeMillis() / 1000)
        Reply.json(buildJsonObject { put("success", true); put("requires_confirmation", 1); put("needs_mobile_confirmation", true) })
    }

    route("steamcommunity.com", "/market/removelisting/[^/]+") { call ->
        val guard = state.guardOf(call.account)
        val listing = guard.listings.firstOrNull { it.id == call.path.substringAfterLast('/') } ?: throw Refused(400, "Bad Request")
        guard.listings.remove(listing)
        guard.confirmations.removeAll { it.creatorId == listing.id }
        guard.inventory += listing.item
        Reply.json(buildJsonObject { put("success", true) })
    }

    route("steamcommunity.com", "/market/mylistings/?") { call ->
        val listings = state.guardOf(call.account).listings
        // A page of each list: count rows from start, as Steam serves them.
        val start = call.param("start")?.toIntOrNull() ?: 0
        val count = call.param("count")?.toIntOrNull() ?: 100
        fun json(shown: List<GuardListing>) = JsonArray(shown.drop(start).take(count).map { listing ->
            buildJsonObject {
                put("listingid", listing.id)
                put("price", listing.price)
                put("fee", maxOf(1, listing.price * 15 / 100))
                put("time_created", 1765700000)
                put("asset", buildJsonObject {
                    put("appid", listing.item.appId)
                    put("contextid", listing.item.contextId)
                    put("id", listing.item.assetId)
                    put("market_hash_name", listing.item.marketHashName)
                    put("name", listing.item.name)
                    put("icon_url", listing.item.classId)
                })
            }
        })
        Reply.json(buildJsonObject {
            put("success", true)
            put("listings", json(listings.filter { it.active }))
            put("listings_to_confirm", json(listings.filter { !it.active }))
        })
    }
}

/** The HMAC-SHA256 of [data] under the account's shared secret: how the authenticator signs its answers. */
private fun Account.signs(data: ByteArray, signature: ByteArray?): Boolean =
    signature != null && Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(Base64.getDecoder().decode(sharedSecret), "HmacSHA256")) }
        .doFinal(data).contentEquals(signature)

/** The sign-ins that wait on the authenticator, their answers, the signed-in devices and their revocation. */
private fun SteamReplacement.sessionRoutes() {
    route("api.", "/IAuthenticationService/GetAuthSessionsForAccount/v1/?") { call ->
        val writer = ProtoWriter()
        state.guardOf(call.account).signIns.filter { !it.answered }.forEach { writer.varint(1, it.clientId) }
        Reply.proto(writer)
    }

    route("api.", "/IAuthenticationService/GetAuthSessionInfo/v1/?") { call ->
        val signIn = state.guardOf(call.account).signIns.firstOrNull { it.clientId == call.message.long(1) } ?: throw Refused(200, "No Match", eresult = 42)
        Reply.proto(ProtoWriter().string(1, signIn.ip).string(3, signIn.city).string(5, signIn.country).string(7, signIn.deviceName).varint(8, 1))
    }

    // The answer must be signed with the shared secret over its version, client id and SteamID (little-endian).
    route("api.", "/IAuthenticationService/UpdateAuthSessionWithMobileConfirmation/v1/?") { call ->
        val account = call.account
        val message = call.message
        val signIn = state.guardOf(account).signIns.firstOrNull { it.clientId == message.long(2) && !it.answered } ?: throw Refused(200, "No Match", eresult = 42)
        val signed = ByteBuffer.allocate(18).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putShort((message.long(1) ?: 0).toShort()).putLong(signIn.clientId).putLong(message.long(3) ?: 0).array()
        if (message.long(3) != account.steamId.toLong() || !account.signs(signed, message.bytes(4))) throw Refused(200, "Access Denied", eresult = 15)
        signIn.answered = true
        Reply.proto(ProtoWriter())
    }

    route("api.", "/IAuthenticationService/EnumerateTokens/v1/?") { call ->
        val writer = ProtoWriter()
        val devices = state.guardOf(call.account).devices.filter { !it.revoked }
        devices.forEach { device ->
            writer.message(1, ProtoWriter().fixed64(1, device.tokenId).string(2, device.description).varint(4, device.platform.toLong())
                .message(10, ProtoWriter().varint(1, device.lastSeen).string(6, device.city)))
        }
        devices.firstOrNull()?.let { writer.fixed64(2, it.tokenId) }
        Reply.proto(writer)
    }

    route("api.", "/IAuthenticationService/RevokeRefreshToken/v1/?") { call ->
        val account = call.account
        val message = call.message
        val device = state.guardOf(account).devices.firstOrNull { it.tokenId == message.long(1) && !it.revoked } ?: throw Refused(200, "No Match", eresult = 42)
        val signed = ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN).putLong(device.tokenId).array()
        if (!account.signs(signed, message.bytes(4))) throw Refused(200, "Access Denied", eresult = 15)
        device.revoked = true
        Reply.proto(ProtoWriter())
    }

    route("api.", "/ITwoFactorService/QueryStatus/v1/?") { call ->
        val account = call.account
        Reply.proto(ProtoWriter().varint(1, if (account.sharedSecret.isNotBlank()) 1 else 0).string(8, account.deviceId))
    }
}

/** The replacement's sign-in key: Steam encrypts the password with such an RSA key. */
private val signInKey: java.security.KeyPair by lazy { java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }

/** The Steam Guard code of [sharedSecret] for the 30-second period of [time]. */
private fun guardCode(sharedSecret: String, time: Long): String {
    val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(Base64.getDecoder().decode(sharedSecret), "HmacSHA1")) }
    val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(time / 30).array())
    val offset = hash[19].toInt() and 0xF
    var value = ByteBuffer.wrap(hash, offset, 4).int and 0x7FFFFFFF
    val chars = "23456789BCDFGHJKMNPQRTVWXY"
    return buildString { repeat(5) { append(chars[value % chars.length]); value /= chars.length } }
}

/**
 * Sign-in with a user name and password (the data file's "passwords" section, by account name): the password
 * arrives encrypted with the replacement's RSA key; an account with an authenticator must then give its current
 * Steam Guard code before the session's tokens are handed out.
 */
private fun SteamReplacement.signInRoutes() {
    // Each sign-in in progress: client id to "steamId:state", state 0 waiting on the code, 1 answered.
    val sessions = state.section("signInSessions", kotlinx.serialization.serializer<MutableMap<String, String>>())
    val passwords = state.section("passwords", MapSerializer(String.serializer(), String.serializer()))
    val captchaSignIns = state.section("captchaSignIns", kotlinx.serialization.serializer<List<String>>())
    // The captchas asked: gid to the characters that the image shows.
    val captchas = state.section("captchas", kotlinx.serialization.serializer<MutableMap<String, String>>())

    route("steamcommunity.com", "/login/rendercaptcha/?") { call ->
        val text = captchas[call.param("gid").orEmpty()] ?: throw Refused(404, "Not Found")
        val image = java.awt.image.BufferedImage(206, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = java.awt.Color.WHITE
            fillRect(0, 0, 206, 40)
            color = java.awt.Color.BLACK
            font = java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 28)
            drawString(text, 20, 31)
            dispose()
        }
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        Reply(200, "image/png", out.toByteArray())
    }

    route("api.", "/IAuthenticationService/GetPasswordRSAPublicKey/v1/?") { call ->
        val key = signInKey.public as java.security.interfaces.RSAPublicKey
        if (state.accounts.none { it.accountName == call.param("account_name") }) throw Refused(200, "Invalid Param", eresult = 8)
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("publickey_mod", key.modulus.toString(16))
                put("publickey_exp", key.publicExponent.toString(16))
                put("timestamp", "1765700000")
            })
        })
    }

    route("api.", "/IAuthenticationService/BeginAuthSessionViaCredentials/v1/?") { call ->
        val account = state.accounts.firstOrNull { it.accountName == call.param("account_name") } ?: throw Refused(200, "Invalid Password", eresult = 5)
        // An account that the data file's "captchaSignIns" names must first answer a captcha (a new one after each wrong answer).
        if (account.accountName in captchaSignIns && captchas.remove(call.param("captcha_gid").orEmpty())?.equals(call.param("captcha_text"), ignoreCase = true) != true) {
            val gid = System.nanoTime().toString()
            captchas[gid] = (1..5).map { "ABCDEFGHJKMNPQRTUVWXY2346789".random() }.joinToString("")
            return@route Reply.json(buildJsonObject {
                put("response", buildJsonObject {
                    put("captcha_needed", true)
                    put("captcha_gid", gid)
                    if (call.param("captcha_gid") != null) put("extended_error_message", "Please verify your humanity by re-entering the characters below.")
                })
            })
        }
        val password = runCatching {
            String(javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, signInKey.private) }
                .doFinal(Base64.getDecoder().decode(call.param("encrypted_password"))))
        }.getOrNull()
        if (account.refused || password == null || password != passwords[account.accountName]) throw Refused(200, "Invalid Password", eresult = 5)
        val clientId = (sessions.size + 1L) * 1000003L
        sessions[clientId.toString()] = "${account.steamId}:${if (account.sharedSecret.isBlank()) 1 else 0}"
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                put("client_id", clientId.toString())
                put("request_id", Base64.getEncoder().encodeToString("r$clientId".toByteArray()))
                put("steamid", account.steamId)
                put("allowed_confirmations", JsonArray(if (account.sharedSecret.isBlank()) emptyList() else listOf(buildJsonObject { put("confirmation_type", 3) })))
            })
        })
    }

    // A code of this period or the one before it is taken.
    route("api.", "/IAuthenticationService/UpdateAuthSessionWithSteamGuardCode/v1/?") { call ->
        val clientId = call.param("client_id").orEmpty()
        val steamId = sessions[clientId]?.substringBefore(':') ?: throw Refused(200, "Expired", eresult = 27)
        val account = state.accounts.first { it.steamId == steamId }
        val now = System.currentTimeMillis() / 1000
        if (call.param("steamid") != steamId || call.param("code")?.uppercase() !in listOf(guardCode(account.sharedSecret, now), guardCode(account.sharedSecret, now - 30))) {
            throw Refused(200, "Two-factor Code Mismatch", eresult = 88)
        }
        sessions[clientId] = "$steamId:1"
        Reply.json(buildJsonObject { put("response", buildJsonObject {}) })
    }

    route("api.", "/IAuthenticationService/PollAuthSessionStatus/v1/?") { call ->
        val session = sessions[call.param("client_id").orEmpty()] ?: throw Refused(200, "Expired", eresult = 27)
        val account = state.accounts.first { it.steamId == session.substringBefore(':') }
        Reply.json(buildJsonObject {
            put("response", buildJsonObject {
                if (session.endsWith(":1")) {
                    put("refresh_token", account.jwt(account.refreshToken, 200 * 86_400L))
                    put("access_token", account.jwt(account.accessToken, 86_400))
                    put("account_name", account.accountName)
                }
            })
        })
    }
}

/** A sign-in begun on another device with a QR code (`https://s.team/q/<version>/<client id>`): no account's until an authenticator answers it. */
@Serializable
data class QrSignIn(val clientId: Long, val version: Int = 1, val deviceName: String, val ip: String, val city: String = "", val country: String = "",
    var approvedBy: String? = null, var denied: Boolean = false)

val SteamState.qrSignIns: List<QrSignIn> get() = section("qrSignIns", kotlinx.serialization.builtins.ListSerializer(QrSignIn.serializer()))

/**
 * The QR sign-ins of the data file's "qrSignIns" (any signed-in authenticator reads one and answers it once, signed with its
 * shared secret as the account's own sign-ins are; answered, its code is spent) and Steam's clock (ITwoFactorService/QueryTime).
 */
private fun SteamReplacement.qrSignInRoutes() {
    fun Call.qrSignIn(field: Int) = state.qrSignIns.firstOrNull { it.clientId == message.long(field) }
    route("api.", "/IAuthenticationService/GetAuthSessionInfo/v1/?", { it.qrSignIn(1) != null }) { call ->
        call.account
        val signIn = call.qrSignIn(1)!!.takeIf { it.approvedBy == null && !it.denied } ?: throw Refused(200, "Expired", eresult = 27)
        Reply.proto(ProtoWriter().string(1, signIn.ip).string(3, signIn.city).string(5, signIn.country).string(7, signIn.deviceName).varint(8, signIn.version.toLong()))
    }

    route("api.", "/IAuthenticationService/UpdateAuthSessionWithMobileConfirmation/v1/?", { it.qrSignIn(2) != null }) { call ->
        val account = call.account
        val message = call.message
        val signIn = call.qrSignIn(2)!!.takeIf { it.approvedBy == null && !it.denied } ?: throw Refused(200, "Expired", eresult = 27)
        val signed = ByteBuffer.allocate(18).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putShort((message.long(1) ?: 0).toShort()).putLong(signIn.clientId).putLong(message.long(3) ?: 0).array()
        if (message.long(1) != signIn.version.toLong() || message.long(3) != account.steamId.toLong() || !account.signs(signed, message.bytes(4))) {
            throw Refused(200, "Access Denied", eresult = 15)
        }
        if (message.long(5) == 1L) signIn.approvedBy = account.steamId else signIn.denied = true
        Reply.proto(ProtoWriter())
    }

    // Steam's time in seconds (server_time), which an authenticator's codes follow.
    route("api.", "/ITwoFactorService/QueryTime/v1/?") { Reply.proto(ProtoWriter().varint(1, System.currentTimeMillis() / 1000)) }
}
