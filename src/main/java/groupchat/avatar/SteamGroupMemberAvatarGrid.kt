/*
 * Draws up to nine distinct group members as a mosaic of square avatar tiles, centred in whatever
 * space the layout receives. The grid removes duplicate members, asks partitionRows for a row
 * shape, measures every tile at one shared cell size, then centres each row across the width and
 * the whole block down the height. Each tile loads its avatar asynchronously and shows the
 * member's first initial until an image arrives or when the URL is blank.
 */
package groupchat.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import friends.Friend
import kotlin.math.roundToInt
import steam.ui.ImageLoader

@Composable
fun SteamGroupMemberAvatarGrid(
    members: List<Friend>,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val visibleMembers = remember(members) {
        // Duplicates by steamId keep their first occurrence; anything past nine is dropped,
        // matching the largest shape partitionRows returns.
        members.distinctBy { it.steamId }.take(9)
    }
    // Keyed on the count alone, because the row shape depends on nothing else.
    val rows = remember(visibleMembers.size) { partitionRows(visibleMembers.size) }
    Layout(
        modifier = modifier
            .then(
                if (contentDescription != null) {
                    Modifier.semantics(mergeDescendants = false) {
                        this.contentDescription = contentDescription
                    }
                } else {
                    Modifier
                },
            )
            .padding(3.dp),
        content = {
            visibleMembers.forEach { member ->
                SteamGroupMemberAvatarTile(member = member)
            }
        },
    ) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        // On an unbounded axis the size falls back to the minimum constraint, which may be zero;
        // cell is later forced to at least 1.
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        if (measurables.isEmpty() || rows.isEmpty()) {
            layout(width, height) {}
        } else {
            val rowCount = rows.size
            // The last row is the widest in every shape partitionRows returns, so it sets the
            // column count; 7 members give [1, 3, 3] and 3 columns.
            val columnCount = rows.lastOrNull()?.coerceAtLeast(1) ?: 1
            // The gap is 4.5% of the shorter side; a 100 by 100 box gives 4.5, rounded to 5.
            val spacing = (minOf(width, height) * 0.045f)
                .roundToInt()
                .coerceAtLeast(1)
            // The largest square that fits both axes; at 100 by 100 with 5 members, rows [2, 3]
            // and spacing 5 give min((100 - 10) / 3, (100 - 5) / 2) = min(30, 47) = 30.
            val cell = minOf(
                (width - spacing * (columnCount - 1)) / columnCount,
                (height - spacing * (rowCount - 1)) / rowCount,
            ).coerceAtLeast(1)
            val placeables = measurables.map { measurable ->
                measurable.measure(Constraints.fixed(cell, cell))
            }
            val totalHeight = rowCount * cell + spacing * (rowCount - 1)
            layout(width, height) {
                // Continuing that case, totalHeight is 2 * 30 + 5 = 65, so the block starts at y =
                // 17.
                var y = (height - totalHeight) / 2
                var placeableIndex = 0
                rows.forEach { itemsInRow ->
                    val rowWidth = itemsInRow * cell + spacing * (itemsInRow - 1)
                    // The two-tile row is 65 wide and starts at x = 17, so short rows sit centred
                    // under the wider ones.
                    var x = (width - rowWidth) / 2
                    repeat(itemsInRow) {
                        // The row counts add up to visibleMembers.size, so the index walks the
                        // placeables in member order; placeRelative mirrors x in right-to-left
                        // layouts.
                        placeables[placeableIndex].placeRelative(x = x, y = y)
                        placeableIndex += 1
                        x += cell + spacing
                    }
                    y += cell + spacing
                }
            }
        }
    }
}

// Number of avatars in each row, top to bottom, for up to nine members.
fun partitionRows(count: Int): List<Int> = when (count.coerceIn(0, 9)) {
    0 -> emptyList()
    1 -> listOf(1)
    2 -> listOf(2)
    3 -> listOf(1, 2)
    4 -> listOf(2, 2)
    5 -> listOf(2, 3)
    6 -> listOf(3, 3)
    7 -> listOf(1, 3, 3)
    8 -> listOf(2, 3, 3)
    else -> listOf(3, 3, 3)
}

@Composable
private fun SteamGroupMemberAvatarTile(member: Friend) {
    val context = LocalContext.current
    val imageUrl = member.avatarUrl
    // Keyed on the URL, so a changed URL restarts loading; the value stays null until the load
    // finishes.
    val image by produceState<ImageBitmap?>(initialValue = null, imageUrl) {
        value = member.avatarUrl.takeIf(String::isNotBlank)?.let { url ->
            ImageLoader.load(context, url)
        }
    }
    // A local copy lets the null check smart-cast, which the delegated property does not allow.
    val renderedImage = image
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(2.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest,
    ) {
        if (renderedImage != null) {
            Image(
                bitmap = renderedImage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = member.name.take(1).uppercase(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                )
            }
        }
    }
}
