/*
 * Maps the support and flag signals to a Restriction. A true flag or a limited support reply wins,
 * and any combination not covered gives UNKNOWN.
 */
package eligibility

import steam.payment.Restriction

fun resolveRestriction(
  supportLimited: Boolean?,
  accountFlag: Boolean?,
  supportLimitReached: Boolean,
): Restriction =
  when {
    accountFlag == true -> Restriction.LIMITED
    supportLimited == true -> Restriction.LIMITED
    supportLimited == false && (accountFlag == false || supportLimitReached) ->
      Restriction.UNRESTRICTED
    else -> Restriction.UNKNOWN
  }
