package uniffi.mdbx_ffi

/**
 * Authorization vocabulary for session-backed operations.
 */
enum class MdbxAuthorizationOutcome {
    
    /**
     * Adding an entry breaks any exhaustive when expression over this enum that lacks else.
     */
    ALLOW,
    ALLOW_WITH_CONSTRAINTS,
    REQUIRE_FRESH_AUTHENTICATION,
    REQUIRE_ADDITIONAL_FACTOR,
    DENY;
    companion object
}
