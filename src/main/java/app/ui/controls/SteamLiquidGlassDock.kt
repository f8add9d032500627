/*
 * Draws a bottom navigation dock of tabs with a sliding selection indicator, rendered as
 * refracting glass when enabled and supported, and otherwise as flat themed shapes, plus an
 * animated wrapper that shows or hides it. The dock stacks layers in one box: a row of icons and
 * labels, a hidden accent-tinted copy captured as the backdrop the indicator refracts (glass mode
 * only), the indicator pill, and a transparent row of touch targets on top. A single motion state
 * object feeds position, drag offset, press progress and velocity to every layer. Taps and drags
 * go through that state, and a selection change from the caller scrolls it to the new index. Rim
 * highlights turn with device gravity, and the indicator grows while dragged or pressed and
 * stretches with velocity.
 */
package app.ui.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.SportsEsports
import androidx.compose.material.icons.outlined.Store
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import app.dock.DockTab
import app.haptic.rememberDockHaptics
import app.liquidglass.dock.dragOffset
import app.liquidglass.dock.liquidGlassDockGestures
import app.liquidglass.dock.rememberLiquidGlassDockMotionState
import app.liquidglass.dock.setItemPressed
import app.liquidglass.dock.velocity
import app.motion.LocalReducedMotion
import app.sensor.rememberGravity
import app.R.string as AppStrings
import liquidglass.render.BackdropHolder
import liquidglass.render.backdrop
import liquidglass.render.LiquidGlassInnerShadow
import liquidglass.render.dockLens
import liquidglass.render.indicatorLens
import liquidglass.render.isLiquidGlassSupported
import liquidglass.render.liquidGlassInnerShadow
import liquidglass.render.rememberDockIndicatorBackdrop
import steam.navigation.ui.steamWindowBottomOnlyPadding
import top.yukonga.miuix.kmp.blur.BackdropEffectScope
import top.yukonga.miuix.kmp.blur.blur
import top.yukonga.miuix.kmp.blur.colorControls
import top.yukonga.miuix.kmp.blur.drawBackdrop
import top.yukonga.miuix.kmp.blur.layerBackdrop
import top.yukonga.miuix.kmp.blur.rememberLayerBackdrop
import glow.shader.BloomStroke
import glow.shader.Highlight
import glow.shader.LightSource
import glow.shader.Vector3
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Base rim highlight shared by the dock and the indicator; rememberGravityRotatedHighlight casts
 * its style to BloomStroke and replaces only the primary light's position, so this style has to
 * stay a BloomStroke.
 */
private val highlightStroke = Highlight(
    1.dp,
    1f,
    BloomStroke(
        color = Color.White.copy(alpha = 0.12f),
        width = 2.dp,
        primaryLight = LightSource(Vector3(0.5f, -0.3f, -0.05f), Color.White, 1f),
        secondaryLight = LightSource(Vector3(0.5f, 0.8f, -0.5f), Color.White, 0.4f),
        bloom = true,
    ),
)

/**
 * Wraps content in AnimatedVisibility; with reduced motion only a short fade is used (120 ms in,
 * 90 ms out), otherwise slide, fade and scale anchored at the bottom centre.
 */
@Composable
internal fun SteamLiquidGlassDockVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val reduceMotion = LocalReducedMotion.current
    // Easings are remembered so recomposition does not build new curve objects for each transition
    // spec.
    val enterEasing = remember { CubicBezierEasing(0.22f, 1f, 0.36f, 1f) }
    val exitEasing = remember { CubicBezierEasing(0.32f, 0f, 0.67f, 0f) }
    val enter = if (reduceMotion) {
        fadeIn(animationSpec = tween(durationMillis = 120))
    } else {
        // The { it } offset starts the content one full own height below its place, so it rises
        // into view on a spring while fading in over 255 ms and scaling up from 0.96.
        slideInVertically(spring(dampingRatio = 0.86f, stiffness = 400f)) { it } +
            fadeIn(animationSpec = tween(durationMillis = 255, easing = enterEasing)) +
            scaleIn(
                animationSpec = spring(dampingRatio = 0.86f, stiffness = 400f),
                initialScale = 0.96f,
                transformOrigin = TransformOrigin(0.5f, 1f),
            )
    }
    val exit = if (reduceMotion) {
        fadeOut(animationSpec = tween(durationMillis = 90))
    } else {
        // Exit uses one 160 ms tween for slide, fade and scale, sinking a full height and
        // shrinking to 0.92 around the bottom centre.
        slideOutVertically(tween(durationMillis = 160, easing = exitEasing)) { it } +
            fadeOut(animationSpec = tween(durationMillis = 160, easing = exitEasing)) +
            scaleOut(
                animationSpec = tween(durationMillis = 160, easing = exitEasing),
                targetScale = 0.92f,
                transformOrigin = TransformOrigin(0.5f, 1f),
            )
    }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enter,
        exit = exit,
    ) {
        content()
    }
}

/**
 * Transparent tab slot that handles the click, exposes tab semantics and reports press changes
 * through onPressedChange.
 */
@Composable
private fun RowScope.SteamLiquidGlassDockInputTarget(
    width: Dp,
    label: String,
    selected: Boolean,
    onPressedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The effects below are keyed on isPressed or Unit, so this holder lets them call the newest
    // callback without restarting.
    val currentOnPressedChange by rememberUpdatedState(onPressedChange)

    // Runs on first composition with false and then on every press or release, so the receiver
    // sees each transition exactly as the interaction source reports it.
    LaunchedEffect(isPressed) {
        currentOnPressedChange(isPressed)
    }

    // Releases the pressed state when the target leaves composition
    DisposableEffect(Unit) {
        onDispose { currentOnPressedChange(false) }
    }

    Box(
        Modifier
            .width(width)
            .fillMaxHeight()
            .semantics {
                contentDescription = label
                role = Role.Tab
                this.selected = selected
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Tab,
                onClick = onClick,
            ),
    )
}

/**
 * Icon and label for one tab; labelColor is read during composition, so a colour change
 * recomposes, while selectionProgress and scale are read inside graphicsLayer blocks, so their
 * changes only update the layer.
 */
@Composable
private fun RowScope.SteamLiquidGlassDockItemVisual(
    tab: DockTab,
    width: Dp,
    selectionProgress: () -> Float,
    labelColor: () -> Color,
    scale: () -> Float,
) {
    val label = liquidGlassLabel(tab = tab)
    val color = labelColor()

    Column(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
            .graphicsLayer {
                val itemScale = scale()
                scaleX = itemScale
                scaleY = itemScale
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Outlined and filled icons cross-fade with the selection progress
        Box(contentAlignment = Alignment.Center) {
            // Outlined and filled icons share one box; with progress 0.3 the outlined icon draws
            // at alpha 0.7 and the filled one at 0.3, so the two alphas always add up to 1.
            Icon(
                dockTabIcon(tab, selected = false),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer { alpha = 1f - selectionProgress().coerceIn(0f, 1f) },
                tint = color,
            )
            Icon(
                dockTabIcon(tab, selected = true),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer { alpha = selectionProgress().coerceIn(0f, 1f) },
                tint = color,
            )
        }
        Text(
            text = label,
            color = color,
            fontSize = MaterialTheme.typography.labelSmall.fontSize,
            fontWeight = FontWeight.Medium,
            lineHeight = MaterialTheme.typography.labelMedium.lineHeight,
            overflow = TextOverflow.Clip,
            maxLines = 1,
        )
    }
}

/**
 * Public dock; order may be any list that DockTab.normalizeOrder turns into the shown tabs, and
 * nothing is drawn when that yields no tabs.
 */
@Composable
fun SteamLiquidGlassDock(
    order: List<DockTab>,
    selected: DockTab,
    backdrop: BackdropHolder,
    onSelected: (DockTab) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val reduceMotion = LocalReducedMotion.current
    // Recomputed only when the order list changes, so normalisation is not repeated on every
    // recomposition.
    val visibleTabs = remember(order) { DockTab.normalizeOrder(order) }
    if (visibleTabs.isEmpty()) return

    // Returns -1 when the selected tab is not among the visible ones; then the motion state starts
    // at 0, is never scrolled and no indicator is drawn.
    val selectedIndex = visibleTabs.indexOf(selected)
    val haptics = rememberDockHaptics()
    val initialIndex = selectedIndex.coerceAtLeast(0)
    // Tap indexes from the gesture handler are looked up with getOrNull, so an index outside the
    // tab list does nothing instead of throwing.
    val liquidGlassDockMotionState = rememberLiquidGlassDockMotionState(
        currentIndex = initialIndex,
        itemCount = visibleTabs.size,
        reduceMotion = reduceMotion,
        onDockItemTap = { index ->
            visibleTabs.getOrNull(index)?.let { tab ->
                haptics.performHaptic()
                onSelected(tab)
            }
        },
    )

    // Keyed on the index, so a selection changed by the caller moves the motion state; a -1 index
    // leaves it where it is.
    LaunchedEffect(selectedIndex, liquidGlassDockMotionState) {
        if (selectedIndex >= 0) {
            liquidGlassDockMotionState.scrollToPage(selectedIndex)
        }
    }

    BoxWithConstraints(
        modifier
            .fillMaxWidth()
            .steamWindowBottomOnlyPadding(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Item width is the dock width minus the 4 dp padding on each side, split evenly; for 5
        // tabs and a 400 dp container the dock is 360 dp and each item (360 − 8) / 5 = 70.4 dp.
        val dockWidth = liquidGlassDockWidth(maxWidth, visibleTabs.size)
        val itemWidth = ((dockWidth - 8.dp) / visibleTabs.size).coerceAtLeast(0.dp)
        val density = LocalDensity.current
        // Both pixel widths are kept at 1 or more, so dividing by dockWidthPx below never divides
        // by zero.
        val itemWidthPx = with(density) { itemWidth.toPx() }.coerceAtLeast(1f)
        val dockWidthPx = with(density) { dockWidth.toPx() }.coerceAtLeast(1f)
        // Small eased shift of the whole dock while the indicator is dragged
        val dragOffset by remember(liquidGlassDockMotionState, dockWidthPx, density) {
            derivedStateOf {
                // Example: a drag of half the dock width gives fraction 0.5, EaseInOutCubic(0.5) =
                // 0.5, so the dock shifts 2 dp that way; the shift never exceeds 4 dp.
                val fraction = (liquidGlassDockMotionState.dragOffset / dockWidthPx).coerceIn(-1f, 1f)
                with(density) { 4.dp.toPx() } * sign(fraction) * EaseInOutCubic.transform(abs(fraction))
            }
        }
        val indicatorPosition by remember(liquidGlassDockMotionState, visibleTabs.size) {
            derivedStateOf {
                // Clamped to the first and last item so the indicator and the selection progress
                // stay inside the dock even if the motion state overshoots.
                liquidGlassDockMotionState.positionValue.coerceIn(0f, (visibleTabs.size - 1).toFloat())
            }
        }
        val isDarkSurface = MaterialTheme.colorScheme.background.luminance() < 0.5f
        // Support is checked once per value of enabled rather than on every recomposition.
        val useLiquidGlass = remember(enabled) { enabled && isLiquidGlassSupported() }
        val shape = CircleShape
        // Glass mode uses a 40% dark grey or white wash over the refracted backdrop; the flat
        // fallback uses the opaque theme container colour.
        val containerColor = if (useLiquidGlass) {
            (if (isDarkSurface) Color(0xFF242424) else Color.White).copy(alpha = 0.4f)
        } else {
            MaterialTheme.colorScheme.surfaceContainer
        }
        val indicatorColor = MaterialTheme.colorScheme.primary
        val inactiveColor = MaterialTheme.colorScheme.onSurfaceVariant
        val dockLayer = rememberLayerBackdrop()
        // Combines the app backdrop with dockLayer, the tinted copy exported below, so the
        // indicator lens shows accent-coloured icons.
        val indicatorBackdrop = rememberDockIndicatorBackdrop(backdrop.backdrop, dockLayer)
        // The dock and the indicator get the same highlight turned by different angles, so their
        // rim lights fall on different sides.
        val dockHighlight = rememberGravityRotatedHighlight(highlightStroke, -45f)
        val indicatorHighlight = rememberGravityRotatedHighlight(highlightStroke, 90f)
        val dragScaleProgress = rememberIndicatorDragScaleProgress(
            liquidGlassDockMotionState.isDragging,
            reduceMotion,
        )

        // CenterStart alignment means every layer starts at the dock's left edge, and the
        // indicator is placed only through translationX.
        Box(
            Modifier
                .padding(bottom = 12.dp)
                .width(dockWidth)
                .height(64.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Visible dock row; the same dragOffset translation is applied to the tinted copy, the
            // indicator and the touch row so all layers move together.
            Row(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { translationX = dragOffset }
                    .dropShadow(
                        shape,
                        Shadow(
                            radius = 10.dp,
                            color = Color.Black,
                            alpha = if (isDarkSurface) 0.2f else 0.1f,
                        ),
                    )
                    .then(
                        if (useLiquidGlass) {
                            // Glass effects run in this order: colour adjustment, a 4 dp blur,
                            // then the 24 dp lens; the tinted copy repeats the same chain so both
                            // line up.
                            Modifier.drawBackdrop(
                                backdrop = backdrop.backdrop,
                                shape = { shape },
                                effects = {
                                    dockVibrancy()
                                    blur(4.dp.toPx(), 4.dp.toPx())
                                    dockLens(24.dp.toPx(), 24.dp.toPx())
                                },
                                highlight = { dockHighlight.copy(alpha = 0.75f) },
                                layerBlock = {
                                    val width = size.width.coerceAtLeast(1f)
                                    val pressScale = lerp(
                                        1f,
                                        16.dp.toPx() / width + 1f,
                                        liquidGlassDockMotionState.pressProgress,
                                    )
                                    scaleX = pressScale
                                    scaleY = pressScale
                                },
                                onDrawSurface = { drawRect(containerColor) },
                            )
                        } else {
                            Modifier.background(containerColor, shape)
                        },
                    )
                    .padding(4.dp)
                    .clearAndSetSemantics {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                visibleTabs.forEachIndexed { index, tab ->
                    val selectionProgress = { (1f - abs(index - indicatorPosition)).coerceIn(0f, 1f) }
                    val labelColor = {
                        if (useLiquidGlass) {
                            inactiveColor
                        } else {
                            lerp(inactiveColor, indicatorColor, selectionProgress())
                        }
                    }
                    SteamLiquidGlassDockItemVisual(
                        tab = tab,
                        width = itemWidth,
                        selectionProgress = selectionProgress,
                        labelColor = labelColor,
                        scale = { 1f },
                    )
                }
            }

            // Only built in glass mode, as it exists solely to feed dockLayer for the indicator
            // backdrop.
            if (useLiquidGlass) {
                // Tinted copy of the dock, exported as the backdrop that the indicator refracts
                Box(
                    Modifier
                        .height(56.dp)
                        .width(dockWidth)
                        .align(Alignment.CenterStart)
                        .clearAndSetSemantics {}
                        .invisibleLayer()
                        .layerBackdrop(dockLayer)
                        .graphicsLayer { translationX = dragOffset }
                        .drawBackdrop(
                            backdrop = backdrop.backdrop,
                            shape = { shape },
                            effects = {
                                dockVibrancy()
                                blur(4.dp.toPx(), 4.dp.toPx())
                                dockLens(24.dp.toPx(), 24.dp.toPx())
                            },
                            onDrawSurface = { drawRect(containerColor) },
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Row(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 4.dp)
                            .graphicsLayer(colorFilter = ColorFilter.tint(indicatorColor)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        visibleTabs.forEach { tab ->
                            SteamLiquidGlassDockItemVisual(
                                tab = tab,
                                width = itemWidth,
                                selectionProgress = { 1f },
                                labelColor = { Color.White },
                                scale = { lerp(1f, 1.2f, liquidGlassDockMotionState.pressProgress) },
                            )
                        }
                    }
                }
            }

            // Skipped when the selected tab is not visible, so no indicator is left on a wrong
            // item.
            if (selectedIndex >= 0) {
                Box(
                    Modifier
                        .padding(horizontal = 4.dp)
                        .graphicsLayer {
                            // Offset in pixels from the padded start; at position 2 with 70.4 dp
                            // items the pill sits 140.8 dp in, plus the drag shift.
                            translationX = itemWidthPx * indicatorPosition + dragOffset
                            // Uses the larger of drag and press progress, so either input alone
                            // grows the pill to its full size.
                            val scale = indicatorScale(
                                max(dragScaleProgress.value, liquidGlassDockMotionState.pressProgress),
                                liquidGlassDockMotionState.velocity,
                            )
                            scaleX = scale.scaleX
                            scaleY = scale.scaleY
                        }
                        .then(
                            if (useLiquidGlass) {
                                Modifier
                                    .drawBackdrop(
                                        backdrop = indicatorBackdrop,
                                        shape = { shape },
                                        effects = {
                                            val pressProgress = liquidGlassDockMotionState.pressProgress
                                            indicatorLens(
                                                10.dp.toPx() * pressProgress,
                                                14.dp.toPx() * pressProgress,
                                                true,
                                                0.5f,
                                            )
                                        },
                                        highlight = {
                                            indicatorHighlight.copy(alpha = liquidGlassDockMotionState.pressProgress)
                                        },
                                        onDrawSurface = {
                                            val pressProgress = liquidGlassDockMotionState.pressProgress
                                            drawRect(
                                                if (isDarkSurface) {
                                                    Color.White.copy(alpha = 0.1f)
                                                } else {
                                                    Color.Black.copy(alpha = 0.1f)
                                                },
                                                alpha = 1f - pressProgress,
                                            )
                                            drawRect(Color.Black.copy(alpha = pressProgress * 0.03f))
                                        },
                                    )
                                    .liquidGlassInnerShadow(shape) {
                                        // Radius and alpha both scale with press progress, so the
                                        // inner shadow is absent at rest and reaches 8 dp at full
                                        // press.
                                        LiquidGlassInnerShadow(
                                            radius = 8.dp * liquidGlassDockMotionState.pressProgress,
                                            color = Color.Black.copy(alpha = 0.15f),
                                            alpha = liquidGlassDockMotionState.pressProgress,
                                        )
                                    }
                            } else {
                                // Flat fallback is a 15% accent pill with no press or lens
                                // effects, though it still moves and scales through the graphics
                                // layer.
                                Modifier.background(indicatorColor.copy(alpha = 0.15f), shape)
                            },
                        )
                        .height(56.dp)
                        .width(itemWidth)
                        .align(Alignment.CenterStart)
                        .zIndex(2f),
                )
            }

            // Invisible touch targets on top of the visuals
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(4.dp)
                    .alpha(0f)
                    .graphicsLayer { translationX = dragOffset }
                    .liquidGlassDockGestures(liquidGlassDockMotionState, itemWidthPx)
                    .zIndex(3f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One target per visible tab, in the same order and width as the visuals, so
                // target i covers item i.
                visibleTabs.forEachIndexed { index, tab ->
                    val label = liquidGlassLabel(tab = tab)
                    // Clicks move the motion state right away; when the caller then updates
                    // selected, the effect above scrolls to that same index again.
                    SteamLiquidGlassDockInputTarget(
                        width = itemWidth,
                        label = label,
                        selected = tab == selected,
                        onPressedChange = liquidGlassDockMotionState::setItemPressed,
                        onClick = {
                            liquidGlassDockMotionState.scrollToPage(index)
                            haptics.performHaptic()
                            onSelected(tab)
                        },
                    )
                }
            }
        }
    }
}

// Nearly transparent offscreen layer so it can still be captured as a backdrop
private fun Modifier.invisibleLayer(): Modifier = graphicsLayer {
    alpha = 0.001f
    // Offscreen compositing renders the content into its own buffer first, so the tiny alpha is
    // applied to the whole layer at once.
    compositingStrategy = CompositingStrategy.Offscreen
}

/**
 * Shared by the dock surface and the tinted copy so both receive the same colour treatment.
 */
private fun BackdropEffectScope.dockVibrancy() {
    colorControls(0f, 1f, 1.5f)
}

/**
 * Exhaustive over DockTab; the filled variant marks the selected state and the outlined one every
 * other state.
 */
private fun dockTabIcon(tab: DockTab, selected: Boolean): ImageVector {
    return when (tab) {
        DockTab.STORE -> if (selected) Icons.Filled.Store else Icons.Outlined.Store
        DockTab.LIBRARY -> if (selected) Icons.Filled.SportsEsports else Icons.Outlined.SportsEsports
        DockTab.CHAT -> if (selected) Icons.Filled.Chat else Icons.Outlined.Chat
        DockTab.TOKEN -> if (selected) Icons.Filled.Key else Icons.Outlined.Key
        DockTab.SETTINGS -> if (selected) Icons.Filled.Settings else Icons.Outlined.Settings
    }
}

/**
 * Returns the highlight with its primary light moved by the device's gravity direction turned by
 * angleDegrees, recomputed when gravity changes.
 */
@Composable
private fun rememberGravityRotatedHighlight(highlight: Highlight, angleDegrees: Float): Highlight {
    val gravity by rememberGravity()
    // This cast throws if the passed highlight's style is not a BloomStroke.
    val style = highlight.style as BloomStroke
    val primaryLight = remember(gravity, style.primaryLight, angleDegrees) {
        val gravityX = gravity.x
        val gravityY = gravity.y
        // A squared length of 0.01 or less (magnitude under 0.1) uses the fallback direction, so
        // the division below never runs on a near-zero vector.
        val lengthSquared = gravityX * gravityX + gravityY * gravityY
        // Normalised gravity direction, pointing up when the device lies flat
        val (directionX, directionY) = if (lengthSquared > 0.01f) {
            val inverseLength = 1f / sqrt(lengthSquared)
            gravityX * inverseLength to gravityY * inverseLength
        } else {
            0f to -1f
        }
        // Standard 2D rotation plus an offset; with the fallback (0, −1) an angle of 90 gives x =
        // 1.5, y = 0.7, and −45 gives about x = −0.21, y = −0.01, while z is kept.
        val radians = angleDegrees * PI / 180.0
        val cosine = cos(radians).toFloat()
        val sine = sin(radians).toFloat()
        style.primaryLight.copy(
            position = Vector3(
                cosine * directionX - sine * directionY + 0.5f,
                sine * directionX + cosine * directionY + 0.7f,
                style.primaryLight.position.z,
            ),
        )
    }
    // Builds a new Highlight only when the source highlight or the rotated light changes, keeping
    // the object stable between frames.
    return remember(highlight, primaryLight) {
        highlight.copy(style = style.copy(primaryLight = primaryLight))
    }
}

/**
 * Animates 0 to 1 when dragging starts (90 ms, EaseInOutCubic) and back to 0 when it ends (220 ms,
 * or 90 ms with reduced motion); a key change cancels the running animation and continues from the
 * current value.
 */
@Composable
private fun rememberIndicatorDragScaleProgress(isDragging: Boolean, reduceMotion: Boolean): State<Float> {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(isDragging, reduceMotion) {
        progress.animateTo(
            if (isDragging) 1f else 0f,
            tween(
                durationMillis = if (!reduceMotion && !isDragging) 220 else 90,
                easing = if (isDragging) EaseInOutCubic else LinearOutSlowInEasing,
            ),
        )
    }
    return progress.asState()
}

// Stretches the indicator along the drag direction and squashes it vertically
private fun indicatorScale(progress: Float, velocity: Float): IndicatorScale {
    // Base scale goes from 1 at rest to 1.5714285 at full progress, applied equally to both axes
    // before the velocity terms.
    val baseScale = lerp(1f, 1.5714285f, progress.coerceIn(0f, 1f))
    // Example: velocity 2 gives 0.2, stretch 0.15 and squash 0.05, so width becomes base / 0.85 ≈
    // 1.18 × base and height 0.95 × base; stretch saturates from velocity 2.67, squash from 8.
    val scaledVelocity = velocity / 10f
    val stretch = (0.75f * scaledVelocity).coerceIn(-0.2f, 0.2f)
    val squash = (scaledVelocity * 0.25f).coerceIn(-0.2f, 0.2f)
    // Negative velocity flips the effect: with stretch −0.2 the width becomes base / 1.2 and the
    // height grows by up to 20%.
    return IndicatorScale(baseScale / (1f - stretch), baseScale * (1f - squash))
}

/**
 * Prefers 76 dp per item, leaves a 40 dp margin when space is short but never goes below 52 dp per
 * item, then caps at the container; 5 tabs in 200 dp give 268 dp, capped to 200.
 */
private fun liquidGlassDockWidth(maxWidth: Dp, itemCount: Int): Dp {
    // A zero count is treated as one item so the widths stay positive.
    val count = itemCount.coerceAtLeast(1)
    val preferredWidth = 76.dp * count + 8.dp
    val minimumWidth = 52.dp * count + 8.dp
    val availableWidth = (maxWidth - 40.dp).coerceAtLeast(minimumWidth)
    return minOf(preferredWidth, availableWidth).coerceAtMost(maxWidth)
}

/**
 * Resolves each tab's label from string resources; exhaustive over DockTab, so a new tab value
 * must be added here and in dockTabIcon.
 */
@Composable
private fun liquidGlassLabel(tab: DockTab): String {
    return when (tab) {
        DockTab.STORE -> stringResource(AppStrings.steam_dock_store)
        DockTab.LIBRARY -> stringResource(AppStrings.steam_dock_library)
        DockTab.CHAT -> stringResource(AppStrings.steam_dock_chat)
        DockTab.TOKEN -> stringResource(AppStrings.steam_dock_token)
        DockTab.SETTINGS -> stringResource(AppStrings.steam_dock_settings)
    }
}
