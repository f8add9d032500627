package freebie2

import app.steam.purchase.OwnershipState
import freebie.FreebieAcquisition
import freebie.model.OfferType
import kotlinx.serialization.Serializable
import purchase.PurchaseType

/**
 * A currently free Steam game or DLC: what the store search and its store page say about the
 * offer, and whether the signed-in account ([steamId]) already owns it.
 */
@Serializable
data class Freebie(
    val appId: Int,
    val subId: Int? = null,
    val name: String,
    val imageUrl: String = "",
    val storeUrl: String = "",
    val offerKind: FreebieOfferKind,
    val offerType: OfferType = OfferType.NONE,
    val productType: FreebieProductType = FreebieProductType.GAME,
    val licenseSource: FreebieLicenseSource = FreebieLicenseSource.NONE,
    val originalPriceText: String = "",
    val finalPriceText: String = "",
    val discountPercent: Int = 0,
    val activeUntilEpochMillis: Long? = null,
    val baseAppId: Int? = null,
    val ownership: OwnershipState = OwnershipState.UNKNOWN,
    val verificationOwnership: OwnershipState = OwnershipState.UNKNOWN,
    val steamId: String? = null,
) {
    /** The key a list keeps this row under: its package when it has one, else its app. */
    val itemKey: Int? get() = subId ?: appId.takeIf { it > 0 }

    /** What claiming adds to the account: the free package when the page names one. */
    val claimTarget: Int get() = subId ?: appId

    val isOwned: Boolean
        get() = ownership == OwnershipState.OWNED || verificationOwnership == OwnershipState.OWNED

    /** The offer's end has passed (an offer without an end never expires). */
    val isExpired: Boolean
        get() = activeUntilEpochMillis?.let { it <= System.currentTimeMillis() } ?: false

    /** The page offers a way to add it and the account does not own it yet. */
    val isClaimable: Boolean
        get() = licenseSource != FreebieLicenseSource.NONE && !isOwned

    val purchaseType: PurchaseType
        get() = when (ownership) {
            OwnershipState.OWNED -> PurchaseType.OWNED
            OwnershipState.FAMILY_SHARED -> PurchaseType.FAMILY_SHARED
            else -> PurchaseType.NOT_OWNED
        }

    val acquisition: FreebieAcquisition
        get() = when (licenseSource) {
            FreebieLicenseSource.FREE_LICENSE -> FreebieAcquisition.FREE_LICENSE
            FreebieLicenseSource.OFFICIAL_CHECKOUT -> FreebieAcquisition.OFFICIAL_CHECKOUT
            FreebieLicenseSource.NONE -> FreebieAcquisition.STORE_PAGE
        }
}
