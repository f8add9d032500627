/*
 * Renders a card showing Steam community unlock progress, coloured by restriction status, plus a
 * games sheet that opens from a spend-estimate button. drawUnlockSection gets the price source
 * from UnlockHelpers and picks container and content colours for the status. It then shows either
 * the spend button, when not unrestricted, or an unlocked message, followed by an optional
 * progress bar, a status label and links. A rememberSaveable Boolean state decides whether
 * gamesSheet is shown. The button sets it to true, and both dismissing the sheet and picking a
 * game clear it. Small private helpers wrap every read and write of that flag.
 */
package steam.community.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen

import app.R.string as AppStrings
import steam.payment.RestrictionStatus
import steam.payment.UnlockProgress
import theme.AppPalette
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Draws a full-width tappable row on a background made from color at 10% alpha, with two text
 * lines and a trailing arrow chosen from the source and whether the estimate is ready.
 */
@Composable
private fun drawSpendEstimateButton(
    progress: UnlockProgress,
    source: PriceSource,
    color: Color,
    onClick: () -> Unit
) {
    // True only for a TRANSACTION_ESTIMATE source whose progress reports isEstimateReady(). It
    // outranks every other case in the label and style choices below.
    val estimateAvailable = source == PriceSource.TRANSACTION_ESTIMATE && progress.isEstimateReady()
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp),
        shape = RoundedCornerShape(16.dp),
        color = color.copy(alpha = 0.10f),
        contentColor = color
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Branch order matters: a ready transaction estimate shows the ready title rather
                // than the estimated amount. OFFICIAL and unready TRANSACTION_ESTIMATE format
                // priceSourceLabel into their strings, and every other source falls to the unknown
                // title.
                val primaryLabel = when {
                    estimateAvailable -> stringResource(AppStrings.spendEstimateReadyTitle)
                    source == PriceSource.OFFICIAL -> stringResource(AppStrings.spendOfficialAmount, UnlockHelpers.priceSourceLabel(progress))
                    source == PriceSource.TRANSACTION_ESTIMATE -> stringResource(AppStrings.spendEstimatedAmount, UnlockHelpers.priceSourceLabel(progress))
                    else -> stringResource(AppStrings.spendUnknownTitle)
                }
                // The ready-estimate title uses the smaller titleMedium, while amounts and the
                // unknown title use titleLarge.
                val primaryStyle = when {
                    estimateAvailable -> MaterialTheme.typography.titleMedium
                    else -> MaterialTheme.typography.titleLarge
                }
                Text(
                    text = primaryLabel,
                    fontWeight = FontWeight.Bold,
                    style = primaryStyle.copy(fontFamily = AppPalette.titleFontFamily)
                )
                // The hint follows the same priority: ready hint first, then the unknown hint for
                // an UNKNOWN source, otherwise the open-details text.
                val secondaryLabel = when {
                    estimateAvailable -> stringResource(AppStrings.spendEstimateReadyHint)
                    source == PriceSource.UNKNOWN -> stringResource(AppStrings.spendUnknownHint)
                    else -> stringResource(AppStrings.spendOpenDetails)
                }
                Text(
                    text = secondaryLabel,
                    color = color.copy(alpha = 0.76f),
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // Reuses the open-details string as its content description, so screen readers
            // announce the tap target.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = stringResource(AppStrings.spendOpenDetails),
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Public entry point that forwards all four arguments unchanged to the private drawer.
 */
@Composable
fun showSpendEstimateButton(
    progress: UnlockProgress,
    source: PriceSource,
    color: Color,
    onClick: () -> Unit
) = drawSpendEstimateButton(progress, source, color, onClick)

/**
 * showDetails adds one extra explanatory line under the status text. onOpenGame receives the index
 * that gamesSheet reports for a picked game.
 */
@Composable
fun drawUnlockSection(progress: UnlockProgress, showDetails: Boolean, onOpenGame: (Int) -> Unit, onOpenStore: () -> Unit, onOpenRules: () -> Unit) {
   // Only UNRESTRICTED counts as unlocked, so both LIMITED and UNKNOWN get the spend button and
   // the status note.
   val unlocked = progress.status == RestrictionStatus.UNRESTRICTED
   val source = UnlockHelpers.sourceOf(progress)
   // Controls the games sheet and starts false, so the sheet stays closed until the button is
   // tapped.
   val budgetSheetOpen = rememberSaveable { createFlagState() }
   // With no else branch, this expression compiles only because these three values cover every
   // RestrictionStatus.
   val statusColor = when (progress.status) {
      RestrictionStatus.LIMITED -> MaterialTheme.colorScheme.secondaryContainer
      RestrictionStatus.UNRESTRICTED -> MaterialTheme.colorScheme.primaryContainer
      RestrictionStatus.UNKNOWN -> MaterialTheme.colorScheme.surfaceContainerHigh
   }
   // Each text colour pairs with the container colour above. It also tints the icon badge, the
   // spend button, the progress bar and the labels at various alphas.
   val statusTextColor = when (progress.status) {
      RestrictionStatus.LIMITED -> MaterialTheme.colorScheme.onSecondaryContainer
      RestrictionStatus.UNRESTRICTED -> MaterialTheme.colorScheme.onPrimaryContainer
      RestrictionStatus.UNKNOWN -> MaterialTheme.colorScheme.onSurface
   }

   Card(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(20.dp),
      colors = CardDefaults.cardColors(containerColor = statusColor, contentColor = statusTextColor)) {
      Column(
         modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
         verticalArrangement = Arrangement.spacedBy(12.dp)) {
         Row(verticalAlignment = Alignment.CenterVertically) {
            Surface(
               shape = RoundedCornerShape(14.dp),
               color = statusTextColor.copy(alpha = 0.10f),
               contentColor = statusTextColor) {
               // The description is null because the status text beside it already states the lock
               // state.
               Icon(
                  imageVector = if (unlocked) Icons.Default.LockOpen else Icons.Default.Lock,
                  contentDescription = null,
                  modifier = Modifier
                     .padding(12.dp)
                     .size(24.dp))
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
               Text(
                  text = stringResource(AppStrings.communityUnlockTitle),
                  fontWeight = FontWeight.Bold,
                  style = MaterialTheme.typography.titleMedium)
               Text(
                  text = unlockStatusText(progress.status),
                  color = statusTextColor.copy(alpha = 0.76f),
                  style = MaterialTheme.typography.bodySmall)
               if (showDetails) {
                  Text(
                     text = stringResource(AppStrings.communityUnlockDetails),
                     color = statusTextColor.copy(alpha = 0.68f),
                     style = MaterialTheme.typography.labelSmall)
               }
            }
         }
         // Locked states offer the spend button, which opens the sheet. The unlocked state shows a
         // plain message instead.
         if (unlocked.not()) {
            // Keyed on the flag state, so the same click lambda is reused across recompositions
            // while that state object is unchanged.
            val openSpend = remember(budgetSheetOpen) { { setFlag(budgetSheetOpen, true) } }
            showSpendEstimateButton(progress, source, statusTextColor, openSpend)
         } else {
            Text(
               text = stringResource(AppStrings.communityUnlockedMessage),
               fontWeight = FontWeight.Bold,
               style = MaterialTheme.typography.titleLarge.copy(fontFamily = AppPalette.titleFontFamily))
         }
         if (unlocked.not()) {
            UnlockHelpers.statusNote(source, statusTextColor)
         }

         // The bar appears only while UnlockHelpers reports a pending action. Its fraction is read
         // through a lambda when the bar draws.
         if (UnlockHelpers.hasPendingAction(progress)) {
            LinearProgressIndicator(
               progress = { progress.fraction },
               modifier = Modifier.fillMaxWidth(),
               color = statusTextColor,
               trackColor = statusTextColor.copy(alpha = 0.14f))
         }
         Text(
            text = UnlockHelpers.statusLabel(progress, source),
            color = statusTextColor.copy(alpha = 0.78f),
            style = MaterialTheme.typography.bodySmall
         )
         UnlockLinks.actions(onOpenStore, onOpenRules)
      }
   }
   // Emitted after the Card rather than inside it, and present only while the flag is true.
   if (readFlag(budgetSheetOpen)) {
      // Picking a game closes the sheet before opening it
      gamesSheet(
         progress,
         { clearFlag(budgetSheetOpen) },
         { index -> clearFlagAndInvoke(budgetSheetOpen, onOpenGame, index) }
      )
   }
}

/**
 * A fresh flag that starts false. The caller wraps it in rememberSaveable so it is not rebuilt on
 * each recomposition.
 */
private fun createFlagState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

/**
 * Reading value inside a composable subscribes it, so the sheet appears or disappears when the
 * flag changes.
 */
private fun readFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

private fun writeFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

private fun clearFlag(flag: MutableState<Boolean>) {
    writeFlag(flag, false)
}

/**
 * The flag is cleared before the callback runs, so the sheet is already marked closed whatever
 * onInvoke does next. For example, picking index 2 hides the sheet, then calls onOpenGame(2).
 */
private fun clearFlagAndInvoke(flag: MutableState<Boolean>, onInvoke: (Int) -> Unit, index: Int) {
    writeFlag(flag, false)
    onInvoke(index)
}

/**
 * Maps each of the three statuses to its localized text. The mapping is exhaustive in the same way
 * as the colour choices.
 */
@Composable
private fun unlockStatusText(status: RestrictionStatus): String {
    return when (status) {
        RestrictionStatus.LIMITED -> stringResource(AppStrings.unlockStatusLimited)
        RestrictionStatus.UNRESTRICTED -> stringResource(AppStrings.unlockStatusUnrestricted)
        RestrictionStatus.UNKNOWN -> stringResource(AppStrings.unlockStatusUnknown)
    }
}

/**
 * Returns false only for UNRESTRICTED, so LIMITED and UNKNOWN both count as restricted. This is
 * the negation of the unlocked test in drawUnlockSection.
 */
fun isRestricted(status: RestrictionStatus): Boolean {
    return when (status) {
        RestrictionStatus.UNRESTRICTED -> false
        else -> true
    }
}

/**
 * Forwards to writeFlag. The spend button's click lambda calls it with true to open the sheet.
 */
private fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    writeFlag(flag, value)
}
