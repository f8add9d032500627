/*
 * Draws a fixed mock-up screen from one PreviewColors value, so a palette can be judged in use
 * rather than as bare chips. From top to bottom it stacks a row of five swatches, a rounded
 * list-item strip with an icon, a label and a lettered badge, and a card holding a title, a
 * divider, two buttons and a hint footer. Every color is read from the preview argument. Text
 * styles come from MaterialTheme typography, so sizes follow the app theme while colors follow the
 * preview. It holds no state, takes no callbacks and reads its labels from string resources.
 */
package app.mdbx.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mdbx.ui.icons.IconImage
import app.mdbx.ui.icons.IconSet
import app.R.string as AppStrings
import app.mdbx.ui.theme.PreviewColors

@Composable
fun ColorPreviewSection(preview: PreviewColors) {
    // The outer column pads 16dp on every side and places its three blocks 12dp apart, aligned to
    // the start edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Five swatches in a fixed order, surface first and outline last, each color passed
        // straight to ColorSwatch and spaced 6dp apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            ColorSwatch(preview.surfaceColor)
            ColorSwatch(preview.primaryColor)
            ColorSwatch(preview.secondaryColor)
            ColorSwatch(preview.tertiaryColor)
            ColorSwatch(preview.outlineColor)
        }

        // The list-item strip is filled with backgroundColor and rounded at 18dp, with its content
        // padded 12dp sideways and 10dp vertically.
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = preview.backgroundColor,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so contentDescription is null and accessibility services
                // skip it; tinting it with surfaceColor ties it to the badge and primary button
                // fills below.
                Icon(
                    painter = IconImage(IconSet.swatch()),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = preview.surfaceColor,
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the label all the width left after the icon, spacer and badge
                // are measured, which pushes the badge to the right edge; a long label wraps
                // inside that share instead of pushing the badge off.
                Text(
                    text = stringResource(AppStrings.previewListItem),
                    modifier = Modifier.weight(1f),
                    color = preview.nameColor,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The badge uses the same surfaceColor and letterColor pair as the primary button,
                // so that contrast is shown at two sizes.
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = preview.surfaceColor,
                ) {
                    Text(
                        text = "A",
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        color = preview.letterColor,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }

        // The card is filled with panelColor, so it can be told apart from the backgroundColor
        // strip above it.
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = preview.panelColor,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(AppStrings.previewCardTitle),
                    color = preview.nameColor,
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(Modifier.height(6.dp))
                // A full-width Box 1dp high, painted with dividerColor, acts as the rule under the
                // title; it spans the width inside the card's 12dp padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(preview.dividerColor),
                )
                Spacer(Modifier.height(10.dp))
                // Both button surfaces take weight(1f), so they split the row equally after the
                // 8dp gap; with 280dp available, each gets 136dp.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Surface(
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        color = preview.surfaceColor,
                    ) {
                        Text(
                            text = stringResource(AppStrings.previewPrimaryButton),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            color = preview.letterColor,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // The secondary button pairs accentColor with valueColor, and this is the only
                    // place either of these two colors appears.
                    Surface(
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        color = preview.accentColor,
                    ) {
                        Text(
                            text = stringResource(AppStrings.previewSecondaryButton),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            color = preview.valueColor,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(Modifier.height(10.dp))
                // The footer hint sits on footerColor with hintColor text, centered and set in the
                // smallest body style.
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = preview.footerColor,
                ) {
                    Text(
                        text = stringResource(AppStrings.previewHint),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        color = preview.hintColor,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
