package steam.payment

/** Whether Steam limits the account's community features (a limited user account), as far as it is known. */
enum class Restriction {
    LIMITED,
    UNRESTRICTED,
    UNKNOWN,
}
