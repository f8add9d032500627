// The Steam replacement's store host (not Steam; see SteamReplacement.kt): the catalogue's search results, app
// details and user reviews, the wishlist service of the Web API, the account's cart and its Steam family's library.
package steamreplacement

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** An app of the store's catalogue; prices in cents of [currency], [regional] prices by country. */
@Serializable
data class App(
    val appId: Int,
    val name: String,
    val price: Int = 0,
    val discount: Int = 0,
    val currency: String = "USD",
    val isFree: Boolean = false,
    val released: String = "",
    val comingSoon: Boolean = false,
    val sales: Int = 0,
    val genres: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val regional: Map<String, Int> = emptyMap(),
    val achievements: List<Achievement> = emptyList(),
    val reviews: List<Review> = emptyList(),
    /** The PC requirements by tier (minimum, recommended), as the store page's HTML. */
    val requirements: Map<String, String> = emptyMap(),
    val packages: List<Package> = emptyList(),
    /** The tags the store page shows. */
    val storeTags: List<String> = emptyList(),
    /** The bundles the store page offers the app in. */
    val bundles: List<Bundle> = emptyList(),
    /** Free to play: the store sells no package of it (no free licence to add). */
    val freeToPlay: Boolean = false,
) {
    /** The packages that sell the app; when the data file names none, the app's own package under its app id. */
    val sold: List<Package> get() = if (freeToPlay) emptyList() else packages.ifEmpty { listOf(Package(appId, name, finalPrice, isFree)) }

    val finalPrice: Int get() = if (isFree) 0 else price * (100 - discount) / 100

    /** The share of positive reviews, in percent. */
    val score: Int get() = if (reviews.isEmpty()) 0 else reviews.count { it.votedUp } * 100 / reviews.size
}

/** A package (sub) of the store: a price in cents of the app's currency; a free one is a free licence; one not [onPage] only the app details list. */
@Serializable
data class Package(val id: Int, val name: String, val price: Int = 0, val isFree: Boolean = false, val onPage: Boolean = true)

/** A bundle of the store: the apps it holds. */
@Serializable
data class Bundle(val id: Int, val name: String, val appIds: List<Int>)

@Serializable
data class Achievement(val name: String, val displayName: String, val description: String = "")

@Serializable
data class Review(val author: String, val text: String, val votedUp: Boolean, val time: Long, val votesUp: Int = 0, val playtime: Int = 0)

val SteamState.apps: List<App> get() = section("apps", ListSerializer(App.serializer()))

/** The wishlists of the data file, by SteamID64; adding to one stays for later requests. */
@Suppress("UNCHECKED_CAST")
val SteamState.wishlists: MutableMap<String, MutableList<Int>>
    get() = section("wishlists", MapSerializer(String.serializer(), ListSerializer(Int.serializer()))) as MutableMap<String, MutableList<Int>>

/** The apps that free licences added to each account (by SteamID64) since the start. */
@Suppress("UNCHECKED_CAST")
val SteamState.licenses: MutableMap<String, MutableList<Int>>
    get() = section("licenses", MapSerializer(String.serializer(), ListSerializer(Int.serializer()))) as MutableMap<String, MutableList<Int>>

/** Each account's ignore list (by SteamID64): the games it asked the store not to recommend. */
@Suppress("UNCHECKED_CAST")
val SteamState.ignored: MutableMap<String, MutableList<Int>>
    get() = section("ignored", MapSerializer(String.serializer(), ListSerializer(Int.serializer()))) as MutableMap<String, MutableList<Int>>

/** A line of an account's Steam cart: a package, and the friend (SteamID64) it goes to as a gift. */
@Serializable
data class CartLine(val packageId: Int, val giftee: String? = null)

/** Each account's Steam cart (by SteamID64), filled by the app's checkout since the start. */
@Suppress("UNCHECKED_CAST")
val SteamState.carts: MutableMap<String, MutableList<CartLine>>
    get() = section("carts", MapSerializer(String.serializer(), ListSerializer(CartLine.serializer()))) as MutableMap<String, MutableList<CartLine>>

/** A Steam family: its group id and the SteamID64s of its members, who share their libraries. */
@Serializable
data class Family(val id: String, val members: List<String>)

val SteamState.families: List<Family> get() = section("families", ListSerializer(Family.serializer()))

/** A tag of the store's search page: the id it searches by and its name. */
@Serializable
data class StoreTag(val id: String, val name: String)

/** The store search page's filters: its genre and tag rows, and its price stops in the major unit of the store's currency. */
@Serializable
data class StoreSearch(val genres: List<StoreTag> = emptyList(), val tags: List<StoreTag> = emptyList(), val priceStops: List<Int> = emptyList())

val SteamState.storeSearch: StoreSearch get() = section("storeSearch", StoreSearch.serializer())

/** The apps [account] owns: its library and the free licences it added. */
fun SteamState.ownedApps(account: Account): List<Int> = account.games.map { it.appId } + licenses[account.steamId].orEmpty()

fun SteamReplacement.storeRoutes() {
    // The catalogue in its infinite-scroll form: the search text, the browse filter, price and tags narrow it, start and count page it.
    // With cc, its prices are that country's store's (as the app details give them: no discount; not sold there: no price).
    route("store.", "/search/results/?") { call ->
        val term = call.param("term").orEmpty().trim()
        val maxPrice = call.param("maxprice")
        val country = call.param("cc")?.uppercase()
        val finalPrice = { app: App -> if (country == null || app.isFree) app.finalPrice else app.regional[country] }
        val discount = { app: App -> if (country == null) app.discount else 0 }
        val tags = call.param("tags")?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        var found = state.apps.filter { app ->
            (term.isEmpty() || app.name.contains(term, ignoreCase = true)) &&
                (call.param("specials") != "1" || app.discount > 0) &&
                (call.param("filter") != "comingsoon" || app.comingSoon) &&
                (maxPrice == null || (if (maxPrice == "free") app.isFree else maxPrice.toIntOrNull()?.let { max -> finalPrice(app)?.let { it <= max * 100 } } ?: true)) &&
                tags.all { it in app.tags || it in app.genres }
        }
        if (call.param("sort_by") == "Released_DESC") found = found.sortedByDescending { it.released }
        if (call.param("filter") == "topsellers") found = found.sortedByDescending { it.sales }
        val start = call.param("start")?.toIntOrNull() ?: 0
        val count = call.param("count")?.toIntOrNull() ?: 50
        val html = found.drop(start).take(count).joinToString("") { app ->
            "<a href=\"https://store.steampowered.com/app/${app.appId}/\" data-ds-appid=\"${app.appId}\">" +
                "<span class=\"title\">${app.name.replace("&", "&amp;").replace("<", "&lt;")}</span>" +
                (finalPrice(app)?.let { "<div class=\"search_price\" data-price-final=\"$it\" data-discount=\"${discount(app)}\">" } ?: "<div class=\"search_price\">") +
                (if (discount(app) > 0) "<div class=\"discount_original_price\">${"%d.%02d".format(app.price / 100, app.price % 100)}</div>" else "") + "</div>" +
                (if (app.reviews.isEmpty()) "" else "<span class=\"search_review_summary\" data-tooltip-html=\"${app.score}% of the ${app.reviews.size} user reviews are positive\"></span>") +
                "</a>"
        }
        Reply.json(buildJsonObject {
            put("success", 1)
            put("results_html", html)
            put("total_count", found.size)
            put("start", start)
        })
    }

    // The search page: its genre and tag rows (the id the catalogue's tags parameter takes) and its price slider's stops.
    route("store.", "/search/?") { _ ->
        val search = state.storeSearch
        fun rows(param: String, tags: List<StoreTag>) = tags.joinToString("") {
            "<div class=\"tab_filter_control_row\" data-param=\"$param\" data-value=\"${it.id}\" data-loc=\"${it.name.replace("&", "&amp;").replace("\"", "&quot;")}\">" +
                "<span class=\"tab_filter_control_label\">${it.name.replace("&", "&amp;").replace("<", "&lt;")}</span></div>"
        }
        Reply.text("<html><body><div id=\"genre_filter\">${rows("genre", search.genres)}</div><div id=\"TagFilter_Container\">${rows("tags", search.tags)}</div>" +
            "<script>var rgPriceStopData = [" + (listOf(0) + search.priceStops).joinToString(",") { "{\"price\":$it}" } + "];</script></body></html>")
    }

    // An app's page data; with cc, in that country's price (not sold there: no price).
    route("store.", "/api/appdetails/?") { call ->
        val country = call.param("cc")?.uppercase()
        Reply.json(buildJsonObject {
            call.param("appids").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }.forEach { id ->
                val app = state.apps.firstOrNull { it.appId == id }
                put(id.toString(), buildJsonObject {
                    put("success", app != null)
                    if (app != null) put("data", buildJsonObject {
                        put("steam_appid", app.appId)
                        put("name", app.name)
                        put("type", "game")
                        put("is_free", app.isFree)
                        put("header_image", "https://shared.cloudflare.steamstatic.com/store_item_assets/steam/apps/${app.appId}/header.jpg")
                        put("genres", buildJsonArray { app.genres.forEachIndexed { i, g -> add(buildJsonObject { put("id", "${i + 1}"); put("description", g) }) } })
                        put("release_date", buildJsonObject { put("coming_soon", app.comingSoon); put("date", app.released) })
                        put("pc_requirements", if (app.requirements.isEmpty()) JsonArray(emptyList()) else buildJsonObject { app.requirements.forEach { (tier, html) -> put(tier, html) } })
                        val packagePrice = { p: Package -> if (country == null) p.price else app.regional[country]?.let { it * p.price / app.finalPrice.coerceAtLeast(1) } }
                        put("package_groups", buildJsonArray {
                            add(buildJsonObject {
                                put("name", "default")
                                put("subs", JsonArray(app.sold.map { p ->
                                    buildJsonObject {
                                        put("packageid", p.id)
                                        put("option_text", "${p.name} - ${if (p.isFree) "Free" else "%.2f".format((packagePrice(p) ?: 0) / 100.0)}")
                                        put("price_in_cents_with_discount", if (p.isFree) 0 else packagePrice(p) ?: 0)
                                        put("percent_savings", if (country == null) app.discount else 0)
                                        put("is_free_license", p.isFree)
                                    }
                                }))
                            })
                        })
                        val price = if (country == null) app.finalPrice else app.regional[country]
                        if (!app.isFree && price != null) put("price_overview", buildJsonObject {
                            put("currency", if (country == null) app.currency else java.util.Currency.getInstance(java.util.Locale("", country)).currencyCode)
                            put("initial", if (country == null) app.price else price)
                            put("final", price)
                            put("discount_percent", if (country == null) app.discount else 0)
                        })
                    })
                })
            }
        })
    }

    // A page of an app's reviews, newest first: the cursor is the index of the next review.
    route("store.", "/appreviews/\\d+") { call ->
        val app = state.apps.firstOrNull { it.appId == call.path.substringAfterLast('/').toInt() }
            ?: return@route Reply.json(buildJsonObject { put("success", 2) })
        val wanted = when (call.param("review_type")) { "positive" -> true; "negative" -> false; else -> null }
        val reviews = app.reviews.filter { wanted == null || it.votedUp == wanted }.sortedByDescending { it.time }
        val from = call.param("cursor")?.takeIf { it != "*" }?.toIntOrNull() ?: 0
        val size = call.param("num_per_page")?.toIntOrNull() ?: 20
        Reply.json(buildJsonObject {
            put("success", 1)
            put("query_summary", buildJsonObject {
                put("review_score", app.score / 10)
                put("total_positive", app.reviews.count { it.votedUp })
                put("total_negative", app.reviews.count { !it.votedUp })
                put("total_reviews", app.reviews.size)
            })
            put("reviews", JsonArray(reviews.drop(from).take(size).map { review ->
                buildJsonObject {
                    put("author", buildJsonObject { put("steamid", review.author); put("playtime_forever", review.playtime); put("playtime_at_review", review.playtime) })
                    put("review", review.text)
                    put("voted_up", review.votedUp)
                    put("timestamp_created", review.time)
                    put("votes_up", review.votesUp)
                    put("votes_funny", 0)
                }
            }))
            put("cursor", JsonPrimitive((from + size).coerceAtMost(reviews.size).toString()))
        })
    }

    route("api.", "/IWishlistService/GetWishlist/v1/?") { call ->
        call.account
        val items = state.wishlists[call.param("steamid")].orEmpty()
        Reply.json(buildJsonObject { put("response", buildJsonObject { put("items", JsonArray(items.map { id -> buildJsonObject { put("appid", id) } })) }) })
    }

    // The signed-in account's store data: the apps and packages it owns, its wishlist and its ignore list.
    route("store.", "/dynamicstore/userdata/?") { call ->
        val account = call.account
        val owned = state.ownedApps(account)
        Reply.json(buildJsonObject {
            put("rgOwnedApps", JsonArray(owned.map(::JsonPrimitive)))
            put("rgOwnedPackages", JsonArray(state.apps.filter { it.appId in owned }.flatMap { it.sold }.map { JsonPrimitive(it.id) }))
            put("rgWishlist", JsonArray(state.wishlists[account.steamId].orEmpty().map(::JsonPrimitive)))
            put("rgIgnoredApps", buildJsonObject { state.ignored[account.steamId].orEmpty().forEach { put(it.toString(), 0) } })
        })
    }

    // A free package added to the signed-in account; a package that is not free (or unknown) is refused.
    route("store.", "/checkout/addfreelicense/\\d+") { call ->
        val account = call.account
        val id = call.path.substringAfterLast('/').toInt()
        val app = state.apps.firstOrNull { app -> app.sold.any { it.id == id && it.isFree } }
            ?: return@route Reply.json(buildJsonObject { put("success", 2) })
        if (app.appId !in state.ownedApps(account)) state.licenses.getOrPut(account.steamId) { mutableListOf() } += app.appId
        Reply.json(JsonArray(emptyList()))
    }

    // Adds packages to the signed-in account's cart (input_json items: packageid, gift_info.accountid_giftee); a
    // package the store doesn't sell, or a gift for someone who is not the account's friend, is refused as a whole.
    route("api.", "/IAccountCartService/AddItemsToCart/v1/?") { call ->
        val account = call.account
        val input = kotlinx.serialization.json.Json.parseToJsonElement(call.param("input_json") ?: throw Refused(400, "Bad Request", 8)).jsonObject
        val lines = input["items"]?.jsonArray.orEmpty().map { item ->
            val packageId = item.jsonObject["packageid"]?.jsonPrimitive?.intOrNull?.takeIf { id -> state.apps.any { app -> app.sold.any { it.id == id } } }
                ?: throw Refused(400, "Bad Request", 8)
            val giftee = item.jsonObject["gift_info"]?.jsonObject?.get("accountid_giftee")?.jsonPrimitive?.longOrNull?.let { id ->
                (id + STEAM_ID64_BASE).toString().takeIf { it in account.friends } ?: throw Refused(400, "Bad Request", 8)
            }
            CartLine(packageId, giftee)
        }
        val cart = state.carts.getOrPut(account.steamId) { mutableListOf() }
        lines.forEach { line -> cart -= line; cart += line }
        Reply.json(buildJsonObject {
            put("response", buildJsonObject { put("line_item_ids", JsonArray(lines.map { JsonPrimitive(cart.indexOf(it) + 1) })) })
        })
    }

    // The Steam family of the signed-in account ("0" without one); it may ask only for itself.
    route("api.", "/IFamilyGroupsService/GetFamilyGroupForUser/v1/?") { call ->
        val account = call.account
        if (call.param("steamid") != account.steamId) throw Refused(403, "Forbidden", 15)
        val family = state.families.firstOrNull { account.steamId in it.members }
        Reply.json(buildJsonObject { put("response", buildJsonObject {
            put("family_groupid", family?.id ?: "0")
            put("is_not_member_of_any_group", family == null)
        }) })
    }

    // The apps the family's members own, each with its owners; without include_own=true, not those the account owns.
    route("api.", "/IFamilyGroupsService/GetSharedLibraryApps/v1/?") { call ->
        val account = call.account
        val family = state.families.firstOrNull { it.id == call.param("family_groupid") && account.steamId in it.members }
            ?: throw Refused(403, "Forbidden", 15)
        val owners = family.members.mapNotNull { id -> state.accounts.firstOrNull { it.steamId == id } }
            .flatMap { member -> state.ownedApps(member).map { it to member.steamId } }
            .groupBy({ it.first }, { it.second })
        val own = state.ownedApps(account)
        Reply.json(buildJsonObject { put("response", buildJsonObject {
            put("apps", JsonArray(owners.filterKeys { call.param("include_own") == "true" || it !in own }.map { (appId, ids) ->
                buildJsonObject {
                    put("appid", appId)
                    put("name", state.apps.firstOrNull { it.appId == appId }?.name.orEmpty())
                    put("owner_steamids", JsonArray(ids.distinct().map(::JsonPrimitive)))
                }
            }))
            put("owner_steamid", account.steamId)
        }) })
    }

    // The signed-in account's cart page: each line's package, price and the friend it is a gift for.
    route("store.", "/cart/?") { call ->
        val account = call.account
        val packages = state.apps.flatMap { it.sold }
        Reply.text("<html><body><h2>Your Shopping Cart</h2>" +
            state.carts[account.steamId].orEmpty().joinToString("") { line ->
                val sub = packages.first { it.id == line.packageId }
                "<div class=\"cart_row\" data-ds-packageid=\"${sub.id}\"><span class=\"cart_item_name\">${sub.name.replace("&", "&amp;").replace("<", "&lt;")}</span>" +
                    "<span class=\"cart_item_price\">${"%.2f".format(sub.price / 100.0)}</span>" +
                    (line.giftee?.let { "<span class=\"cart_item_gift\">Gift for ${state.player(it)?.personaName ?: it}</span>" } ?: "") + "</div>"
            } + "</body></html>")
    }

    // Puts an app of the catalogue on the signed-in account's ignore list, or with remove=1 takes it off.
    route("store.", "/recommended/ignorerecommendation/?") { call ->
        val account = call.account
        val appId = call.param("appid")?.toIntOrNull()?.takeIf { id -> state.apps.any { it.appId == id } }
            ?: return@route Reply.json(JsonPrimitive(false), 400)
        val list = state.ignored.getOrPut(account.steamId) { mutableListOf() }
        list -= appId
        if (call.param("remove") != "1") list += appId
        Reply.json(JsonPrimitive(true))
    }

    // An app's store page: a purchase block for each package and each bundle it offers, its tags and the wallet country.
    route("store.", "/app/\\d+/?") { call ->
        val app = state.apps.firstOrNull { it.appId == call.path.trimEnd('/').substringAfterLast('/').toInt() }
            ?: return@route Reply.text("<html><body>No such app</body></html>", status = 404)
        fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;")
        // Signed in, the page names the account's wallet country.
        val wallet = state.accountFor(call.param("access_token"), call.cookies["steamLoginSecure"])
            ?.let { "<script>var g_rgWalletInfo = {\"wallet_currency\":1,\"wallet_country\":\"${it.country}\"};</script>" }.orEmpty()
        Reply.text("<html><body>$wallet<h2>${html(app.name)}</h2>" +
            app.sold.filter { it.onPage }.joinToString("") {
                "<div class=\"game_area_purchase_game_wrapper\"><h1>${html(it.name)}</h1><form><input type=\"hidden\" name=\"subid\" value=\"${it.id}\"></form></div>"
            } +
            app.bundles.joinToString("") {
                "<div class=\"game_area_purchase_game_wrapper\" data-ds-bundleid=\"${it.id}\" data-ds-appid=\"${it.appIds.joinToString(",")}\"><h1>${html(it.name)}</h1></div>"
            } +
            "<div class=\"glance_tags popular_tags\">" + app.storeTags.joinToString("") { "<a class=\"app_tag\" href=\"#\">${html(it)}</a>" } + "</div>" +
            "</body></html>")
    }
}
