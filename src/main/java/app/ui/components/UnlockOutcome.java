/*
 * Package-private result of an unlock attempt, with three possible outcomes.
 */
package app.ui.components;

enum UnlockOutcome {
    PROCEED,
    REQUIRE_PASSWORD_REENTRY,
    LOCKED
}
