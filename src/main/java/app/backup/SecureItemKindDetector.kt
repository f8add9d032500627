package app.backup

import app.vault2.VaultItemKind

/** Works out what kind of secure item an imported row holds. */
object SecureItemKindDetector {
    private val cardNumber = Regex("""(?<!\d)(?:\d[ -]?){13,19}(?!\d)""")
    private val documentWords = listOf("passport", "id card", "idcard", "identity", "license", "licence", "护照", "身份证", "驾驶证", "证件")
    private val cardWords = listOf("card", "bank", "credit", "debit", "银行卡", "信用卡", "卡号")

    /**
     * The kind named by [type] when it names one (any case, "card" meaning a bank card); else a
     * guess from [data] and [fileName]: an otpauth:// link is TOTP, a card-number-like digit run or
     * card words a bank card, identity-document words a document. Null when nothing fits.
     */
    fun detect(type: String, data: String, fileName: String): VaultItemKind? {
        val named = type.trim().uppercase().replace(' ', '_')
        VaultItemKind.entries.firstOrNull { it.name == named }?.let { return it }
        if (named == "CARD" || named == "CREDIT_CARD") return VaultItemKind.BANK_CARD
        if (named == "ID" || named == "IDENTITY") return VaultItemKind.DOCUMENT
        val text = (data + " " + fileName).lowercase()
        return when {
            text.contains("otpauth://") -> VaultItemKind.TOTP
            documentWords.any { text.contains(it) } -> VaultItemKind.DOCUMENT
            cardWords.any { text.contains(it) } || cardNumber.containsMatchIn(data) -> VaultItemKind.BANK_CARD
            else -> null
        }
    }
}
