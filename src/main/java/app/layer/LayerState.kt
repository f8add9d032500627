/*
 * Holds one layer's layout, drawing, transform and text properties, and records in changeFlags
 * which property groups a caller set through the LayerPropertySink overrides. diff reports the
 * groups whose values differ between two states. mergeTextFrom lays another state's set text
 * attributes over this one. toSnapshot turns the text attributes into a w1_2 that takes anything
 * left unset from another w1_2. Work must happen between attach and detach, or inside
 * attachAndLayout, because currentState, readLocal and non-recording drawLayer dereference owner.
 * Nested blocks save depth and push a key into stackFlags, then restore both on return, so the key
 * handed to KeyedBlockHandler depends on the nesting path.
 */
package app.layer

import I1.D1_2
import I1.j1_2
import I1.m0_2
import I1.v1_2
import I1.w0_2
import k0.L_2
import l2.w1_2
import p2.C_2
import p2.k_2
import p2.y_2
import w2.e_2
import w2.s_2

class LayerState : LayerPropertySink {
    // Bit set of the property groups that were changed on this state
    @JvmField var changeFlags: Int = 0

    /**
     * Holds the keys of the enclosing active blocks, combined by LayerPool.pushKey. drawLayer
     * hands it to the block handler, and attach clears it.
     */
    private var stackFlags: Int = 0
    /**
     * Counts the blocks already run at the current nesting level. It is reset to 0 on entering a
     * nested block and read back from stack on return.
     */
    private var depth: Int = 0
    /**
     * Created on first use by obtainStack and reused after that.
     */
    private var stack: L_2? = null

    /**
     * Set by attach and cleared by detach; while it is null, the !! in readLocal, currentState and
     * drawLayer throws.
     */
    private var owner: LayerOwner? = null
    /**
     * borderWidth multiplies by this to get pixels. It stays 1 until attach and keeps its last
     * value after detach.
     */
    private var density: Float = 1f
    private var fontScale: Float = 1f
    /**
     * When true, drawLayer runs its block directly and skips the owner's block handler.
     */
    private var recordingOnly: Boolean = false

    private var contentPaddingStart: Float = 0f
    private var contentPaddingTop: Float = 0f
    private var contentPaddingEnd: Float = 0f
    private var contentPaddingBottom: Float = 0f

    private var externalPaddingStart: Float = 0f
    private var externalPaddingTop: Float = 0f
    private var externalPaddingEnd: Float = 0f
    private var externalPaddingBottom: Float = 0f

    private var borderWidth: Float = 0f

    /**
     * Offsets and size fields start as NaN to mean unset. diff compares them with toRawBits
     * because NaN is never equal to NaN under !=.
     */
    private var offsetLeft: Float = Float.NaN
    private var offsetTop: Float = Float.NaN
    private var offsetRight: Float = Float.NaN
    private var offsetBottom: Float = Float.NaN

    private var width: Float = Float.NaN
    private var height: Float = Float.NaN
    private var minWidth: Float = Float.NaN
    private var minHeight: Float = Float.NaN
    private var maxWidth: Float = Float.NaN
    private var maxHeight: Float = Float.NaN
    private var widthFraction: Float = Float.NaN
    private var heightFraction: Float = Float.NaN

    private var borderColor: Long = w0_2.b.a()
    private var borderBrush: m0_2? = null
    private var backgroundColor: Long = w0_2.b.d()
    private var backgroundBrush: m0_2? = null
    private var foregroundColor: Long = w0_2.b.e()
    private var foregroundBrush: m0_2? = null
    private var clip: Boolean = false
    private var shape: v1_2 = j1_2.a()

    private var alpha: Float = 1f
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f
    private var translationX: Float = 0f
    private var translationY: Float = 0f
    private var rotationX: Float = 0f
    private var rotationY: Float = 0f
    private var rotationZ: Float = 0f
    private var transformOrigin: Long = D1_2.b.a()
    private var cameraDistance: Float = 1f
    private var zIndex: Float = 0f

    private var contentColor: Long = w0_2.b.e()
    private var contentBrush: m0_2? = null

    private var fontFamily: k_2? = null
    private var textIndent: s_2? = null
    /**
     * fontSize, lineHeight and letterSpacing count as unset when y2.v_2.f of the value is 0L;
     * toSnapshot and mergeTextFrom then take the other side's value.
     */
    private var fontSize: Long = y2.v_2.b.a()
    private var lineHeight: Long = y2.v_2.b.a()
    private var letterSpacing: Long = y2.v_2.b.a()
    private var baselineShift: Float = w2.a_2.b.b()
    private var lineBreak: Int = w2.f_2.b.b()

    // Packed text attributes; each getter below reads its own bit range
    private var textFlags: Int = 0

    private var dropShadow: Any? = null
    private var innerShadow: Any? = null

    /**
     * Returns the single stack object, creating it on the first call, after calling j on it with
     * the depth of the level being left.
     */
    private fun obtainStack(depthValue: Int): L_2 {
        val stackValue = stack ?: L_2().also { stack = it }
        stackValue.j(depthValue)
        return stackValue
    }

    /**
     * An active block pushes key xor depth, runs with depth starting at 0, and then restores the
     * enclosing depth and pops the same key. The pop must use the keyValue computed before the
     * block, so the order of push, run, restore and pop matters.
     */
    private fun runWithStackCheck(key: Int, isActive: Boolean, block: LayerBlock) {
        if (isActive) {
            val oldDepth = depth
            val keyValue = key xor oldDepth
            stackFlags = LayerPool.pushKey(stackFlags, keyValue)
            val resultStack = obtainStack(oldDepth)
            depth = 0
            block.execute(this)
            // The enclosing level's depth is read back from the stack here instead of being set to
            // oldDepth + 1.
            depth = resultStack.n(resultStack.b - 1) + 1
            stackFlags = LayerPool.popKey(stackFlags, keyValue)
        } else {
            // A skipped block still advances depth, so it still shifts the value xored into the
            // keys of later siblings.
            depth += 1
        }
    }

    /**
     * Groups flagged on only one side land in result through the xor, whatever the mask. The mask
     * only limits which groups flagged on both sides get their values compared. Example: flags
     * 0x21 against 0x01 with mask 1 give 0x20 from the xor, plus 1 if any padding or the border
     * width differs.
     */
    fun diff(other: LayerState, mask: Int = -1): Int {
        val flags = changeFlags
        val otherFlags = other.changeFlags
        var result = flags xor otherFlags
        val shared = mask and (flags and otherFlags)
        if ((shared and 1) != 0 && (contentPaddingStart != other.contentPaddingStart ||
                    contentPaddingTop != other.contentPaddingTop ||
                    contentPaddingEnd != other.contentPaddingEnd ||
                    contentPaddingBottom != other.contentPaddingBottom ||
                    borderWidth != other.borderWidth)
        ) {
            result = result or 1
        }
        // Raw-bit comparison makes two NaN defaults equal, so unset offsets and sizes on both
        // sides do not set bit 8.
        if ((shared and 8) != 0 && (offsetLeft.toRawBits() != other.offsetLeft.toRawBits() ||
                    offsetTop.toRawBits() != other.offsetTop.toRawBits() ||
                    offsetRight.toRawBits() != other.offsetRight.toRawBits() ||
                    offsetBottom.toRawBits() != other.offsetBottom.toRawBits() ||
                    externalPaddingStart != other.externalPaddingStart ||
                    externalPaddingTop != other.externalPaddingTop ||
                    externalPaddingEnd != other.externalPaddingEnd ||
                    externalPaddingBottom != other.externalPaddingBottom ||
                    width.toRawBits() != other.width.toRawBits() ||
                    height.toRawBits() != other.height.toRawBits() ||
                    minWidth.toRawBits() != other.minWidth.toRawBits() ||
                    minHeight.toRawBits() != other.minHeight.toRawBits() ||
                    widthFraction.toRawBits() != other.widthFraction.toRawBits() ||
                    heightFraction.toRawBits() != other.heightFraction.toRawBits() ||
                    maxWidth.toRawBits() != other.maxWidth.toRawBits() ||
                    maxHeight.toRawBits() != other.maxHeight.toRawBits())
        ) {
            result = result or 8
        }
        // borderWidth is also compared in group 1, so a width change alone can set both 1 and 2.
        if ((shared and 2) != 0 && (borderWidth != other.borderWidth ||
                    !w0_2.m(borderColor, other.borderColor) ||
                    borderBrush != other.borderBrush ||
                    !w0_2.m(backgroundColor, other.backgroundColor) ||
                    backgroundBrush != other.backgroundBrush ||
                    foregroundBrush != other.foregroundBrush ||
                    innerShadow != other.innerShadow ||
                    dropShadow != other.dropShadow ||
                    shape != other.shape)
        ) {
            result = result or 2
        }
        if ((shared and 4) != 0 && (alpha != other.alpha ||
                    scaleX != other.scaleX ||
                    scaleY != other.scaleY ||
                    translationX != other.translationX ||
                    translationY != other.translationY ||
                    rotationX != other.rotationX ||
                    rotationY != other.rotationY ||
                    rotationZ != other.rotationZ ||
                    !D1_2.e(transformOrigin, other.transformOrigin) ||
                    clip != other.clip)
        ) {
            result = result or 4
        }
        // This check ignores mask and the change flags: differing shapes always add 2 and 4, even
        // when mask is 0.
        if (shape != other.shape) {
            result = result or 6
        }
        if ((shared and 0x40) != 0 && (!w0_2.m(contentColor, other.contentColor) ||
                    contentBrush != other.contentBrush)
        ) {
            result = result or 0x40
        }
        // A text difference adds 0x40 as well as 0x20.
        return if ((shared and 0x20) != 0 && (fontFamily != other.fontFamily ||
                    textIndent != other.textIndent ||
                    !y2.v_2.e(fontSize, other.fontSize) ||
                    !y2.v_2.e(lineHeight, other.lineHeight) ||
                    !y2.v_2.e(letterSpacing, other.letterSpacing) ||
                    !w2.a_2.f(baselineShift, other.baselineShift) ||
                    !w2.f_2.f(lineBreak, other.lineBreak) ||
                    textFlags != other.textFlags)
        ) {
            result or 0x60
        } else {
            result
        }
    }

    /**
     * Clears depth and stackFlags so each attach starts key folding from scratch, then reads
     * density and x1 from the given y2.d_2.
     */
    fun attach(
        owner: LayerOwner,
        density: y2.d_2,
        isRecordingLayer: Boolean,
    ) {
        this.depth = 0
        this.stackFlags = 0
        this.owner = owner
        this.density = density.getDensity()
        this.fontScale = density.x1()
        this.recordingOnly = isRecordingLayer
    }

    fun attachAndLayout(
        context: LayerBlock,
        owner: LayerOwner,
        density: y2.d_2,
        recording: Boolean,
    ) {
        attach(owner, density, recording)
        context.execute(this)
        detach()
    }

    /**
     * Leaves density, fontScale, depth and stackFlags as they are; the next attach resets depth
     * and stackFlags.
     */
    fun detach() {
        owner = null
        recordingOnly = false
    }

    /**
     * Each text attribute comes from this state when it is set and otherwise from other.
     * Attributes this state has no field for always come from other.
     */
    fun toSnapshot(other: w1_2): w1_2 {
        // Serves only as the reference for the default values of the packed attributes.
        val defaults = LayerPool.obtain()
        // A contentColor of exactly 16L is treated as unset and falls back to other.j().
        val color = if (contentColor == 16L) other.j() else contentColor
        val fontSize = if (y2.v_2.f(this.fontSize) == 0L) other.n() else this.fontSize
        // A weight of 0 in the packed bits means no weight, so other.q() is used.
        val fontWeight = if (hasFontWeight()) getFontWeight() else other.q()
        // Packed attributes are taken from this state only when they differ from the reference
        // instance, so one set to the default value also falls back to other.
        val fontStyle =
            if (!p2.x_2.f(getFontStyle(), defaults.getFontStyle())) {
                p2.x_2.c(getFontStyle())
            } else {
                other.o()
            }
        val fontSynthesis =
            if (!y_2.h(getFontSynthesis(), defaults.getFontSynthesis())) {
                y_2.e(getFontSynthesis())
            } else {
                other.p()
            }
        val fontFamily = this.fontFamily ?: other.l()
        // No matching field exists here, so this value always comes from other.
        val fontFeatureSettings = other.m()
        val letterSpacing = if (y2.v_2.f(this.letterSpacing) == 0L) other.s() else this.letterSpacing
        // A NaN baselineShift is unset here, while mergeTextFrom checks against w2.a_2.b.b()
        // instead.
        val baselineShift =
            if (!this.baselineShift.isNaN()) w2.a_2.c(this.baselineShift) else other.h()
        val textGeometricTransform = other.E()
        val localeList = other.w()
        val background = other.g()
        val textDecoration =
            if (getTextDecoration() != defaults.getTextDecoration()) getTextDecoration() else other.C()
        val shadow = other.z()
        val drawStyle = other.k()
        val textAlign =
            if (!w2.j_2.k(getTextAlign(), defaults.getTextAlign())) getTextAlign() else other.B()
        val textDirection =
            if (!w2.l_2.j(getTextDirection(), defaults.getTextDirection())) {
                getTextDirection()
            } else {
                other.D()
            }
        val lineHeight = if (y2.v_2.f(this.lineHeight) == 0L) other.u() else this.lineHeight
        val textIndent = this.textIndent ?: other.F()
        val platformStyle = other.y()
        val lineHeightStyle = other.v()
        // lineBreak counts as unset when it matches w2.f_2.b.b().
        val lineBreak = if (!w2.f_2.f(this.lineBreak, w2.f_2.b.b())) this.lineBreak else other.t()
        val hyphens = if (!e_2.g(getHyphens(), defaults.getHyphens())) getHyphens() else other.r()
        val textMotion = other.G()

        val result = w1_2(
            color,
            fontSize,
            fontWeight,
            fontStyle,
            fontSynthesis,
            fontFamily,
            fontFeatureSettings,
            letterSpacing,
            baselineShift,
            textGeometricTransform,
            localeList,
            background,
            textDecoration,
            shadow,
            drawStyle,
            textAlign,
            textDirection,
            lineHeight,
            textIndent,
            platformStyle,
            lineHeightStyle,
            lineBreak,
            hyphens,
            textMotion
        )

        val brush = contentBrush
        // With a content brush, result is passed through w1_2.c together with the brush; without
        // one, result is returned as built.
        return if (brush != null) {
            w1_2.c(
                result, brush, 0.0f, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                0, 0, 0L, null, null, null, 0, 0, null, 33554430, null
            )
        } else {
            result
        }
    }

    /**
     * Masks in textFlags: font style is bits 0-1, text align 0x1c, text direction 0x70, hyphens
     * bits 8-9, synthesis bits 10-13, decoration bits 14-16 and weight bits 17-26. The setters set
     * a marker bit in several fields so that a set value is never all zeros.
     */
    fun hasFontWeight(): Boolean = ((textFlags and 0x7fe0000) shr 17) != 0

    fun getFontWeight(): C_2 = C_2((textFlags and 0x7fe0000) shr 17)

    /**
     * Only bit 0 selects the style; bit 1 is the marker written by fontStyle.
     */
    fun getFontStyle(): Int = if ((textFlags and 1) == 1) p2.x_2.b.a() else p2.x_2.b.b()

    /**
     * Bit 13 is the marker and is dropped by the and 7. Example: stored bits 0x2800 shift to 10,
     * and 10 and 7 gives 2.
     */
    fun getFontSynthesis(): Int = y_2.b.e(((textFlags and 0x3c00) shr 10) and 7)

    fun getTextAlign(): Int = w2.j_2.b.h((textFlags and 0x1c) shr 2)

    /**
     * Bit 16 is the marker; only bits 14-15 carry the value.
     */
    fun getTextDecoration(): w2.k_2 = w2.k_2.b.e(((textFlags and 0x1c000) shr 14) and 3)

    fun getHyphens(): Int = e_2.b.d((textFlags and 0x300) shr 8)

    fun getTextDirection(): Int = w2.l_2.b.g((textFlags and 0x70) shr 4)

    /**
     * Bit 1 is always set, marking the style as set even when it is 0. Example: value 0 stores 2
     * and value 1 stores 3.
     */
    override fun fontStyle(value: Int) {
        changeFlags = changeFlags or 0x20
        textFlags = ((value or 2) and 3) or (textFlags and 3.inv())
    }

    override fun fontSize(value: Long) {
        changeFlags = changeFlags or 0x20
        fontSize = value
    }

    /**
     * Uses the same spec for both the enter and the exit argument of drawLayer.
     */
    override fun drawInto(spec: n0.k_2, block: LayerBlock) {
        drawLayer(spec, spec, block)
    }

    override fun letterSpacing(value: Long) {
        changeFlags = changeFlags or 0x20
        letterSpacing = value
    }

    override fun fontFamily(value: k_2) {
        changeFlags = changeFlags or 0x20
        fontFamily = value
    }

    /**
     * Sets bits 2 and 4, matching the bits that diff reports for a changed shape.
     */
    override fun shape(value: v1_2) {
        changeFlags = changeFlags or 6
        shape = value
    }

    /**
     * The predicate runs first and decides whether the block is active; it calls currentState, so
     * it needs an attached owner. The key's hashCode is the value pushed into stackFlags.
     */
    override fun runLayerBlock(
        key: LayerKey,
        context: LayerBlock,
        block: (LayerKey, LayerStateInfo) -> Boolean,
    ) {
        runWithStackCheck(key.hashCode(), block(key, currentState()), context)
    }

    override fun baselineShift(value: Float) {
        changeFlags = changeFlags or 0x20
        baselineShift = value
    }

    /**
     * value.e() is combined with marker bit 4, then shifted into bits 14-16. This setter also sets
     * 0x40 along with the text bit.
     */
    override fun textDecoration(value: w2.k_2) {
        changeFlags = changeFlags or 0x60
        textFlags = ((value.e() or 4) shl 14) or (textFlags and 0x1c000.inv())
    }

    /**
     * The weight is shifted into bits 17-26, with anything above 1023 masked off. Example: 400
     * becomes 400 shl 17; a weight of 0 reads back as unset.
     */
    override fun fontWeight(value: C_2) {
        changeFlags = changeFlags or 0x20
        textFlags = ((value.m() shl 17) and 0x7fe0000) or (textFlags and 0x7fe0000.inv())
    }

    /**
     * Delegates to both setters, so changeFlags gains bits 1 and 2.
     */
    override fun border(width: Float, color: Long) {
        borderWidth(width)
        borderColor(color)
    }

    /**
     * The value is cut to 3 bits and bit 3 is added as a marker before shifting. Example: 2
     * becomes 10, stored as 0x2800.
     */
    override fun fontSynthesis(value: Int) {
        changeFlags = changeFlags or 0x20
        textFlags = (((value and 7) or 8) shl 10) or (textFlags and 0x3c00.inv())
    }

    override fun readLocal(local: h1.z_2): Any? {
        return b2.i_2.a(owner!!, local)
    }

    /**
     * Setting a plain color drops any brush, so toSnapshot will not apply a brush afterwards.
     */
    override fun contentColor(color: Long) {
        changeFlags = changeFlags or 0x40
        contentColor = color
        contentBrush = null
    }

    override fun x1(): Float = fontScale

    /**
     * Clears backgroundBrush for the same reason as contentColor.
     */
    override fun backgroundColor(color: Long) {
        changeFlags = changeFlags or 2
        backgroundColor = color
        backgroundBrush = null
    }

    override fun getDensity(): Float = density

    override fun currentState(): LayerStateInfo {
        return owner!!.stateInfo()
    }

    /**
     * Follows the same save, push, run, restore and pop order as runWithStackCheck, and
     * additionally sets 0x10.
     */
    override fun drawLayer(enterSpec: n0.k_2, exitSpec: n0.k_2, block: LayerBlock) {
        changeFlags = changeFlags or 0x10
        val oldDepth = depth
        // A fixed constant stands in for a key hash and is xored with depth, so sibling layers at
        // one level push different values.
        val keyValue = 0x4e95b218 xor oldDepth
        stackFlags = LayerPool.pushKey(stackFlags, keyValue)
        val resultStack = obtainStack(oldDepth)
        depth = 0
        if (recordingOnly) {
            // The recording path never touches owner.
            LayerBlockRunner.runDirect(this, block)
        } else {
            val currentOwner = owner!!
            // The handler is created on first use and stored on the owner, so later calls reuse
            // it.
            var handler = currentOwner.blockHandler()
            if (handler == null) {
                handler = KeyedBlockHandler(currentOwner)
                currentOwner.setBlockHandler(handler)
            }
            // depth was reset to 0 just above, so the key passed equals stackFlags.
            handler.process(stackFlags xor depth, block, enterSpec, exitSpec)
        }
        depth = resultStack.n(resultStack.b - 1) + 1
        stackFlags = LayerPool.popKey(stackFlags, keyValue)
    }

    /**
     * Clears borderBrush for the same reason as contentColor.
     */
    override fun borderColor(color: Long) {
        changeFlags = changeFlags or 2
        borderColor = color
        borderBrush = null
    }

    /**
     * Sets bits 1 and 2 because border width is compared in both of those diff groups. Width is
     * first matched against two y2.h_2 constants that map to 0 and 1. Example: width 1.5 at
     * density 2.75 gives 4.125, stored as 5.
     */
    override fun borderWidth(width: Float) {
        changeFlags = changeFlags or 3
        borderWidth = when {
            y2.h_2.l(width, y2.h_2.e.c()) -> 0f
            y2.h_2.l(width, y2.h_2.e.a()) -> 1f
            // Rounded up to whole pixels so that a non-zero width never becomes zero
            else -> kotlin.math.ceil(width * density)
        }
    }

    /**
     * Does nothing unless other has the text or content-color bit set; those bits are then added
     * here. Each attribute set on other replaces this state's value, and unset ones keep it.
     */
    fun mergeTextFrom(other: LayerState) {
        val otherFlags = other.changeFlags and 0x60
        if (otherFlags == 0) {
            return
        }
        changeFlags = otherFlags or changeFlags
        // The same 16L check as in toSnapshot marks an unset color. A brush on other is taken even
        // when its color is unset.
        contentColor = if (other.contentColor == 16L) contentColor else other.contentColor
        contentBrush = other.contentBrush ?: contentBrush
        fontFamily = other.fontFamily ?: fontFamily
        textIndent = other.textIndent ?: textIndent
        fontSize = if (y2.v_2.f(other.fontSize) == 0L) fontSize else other.fontSize
        lineHeight = if (y2.v_2.f(other.lineHeight) == 0L) lineHeight else other.lineHeight
        letterSpacing = if (y2.v_2.f(other.letterSpacing) == 0L) letterSpacing else other.letterSpacing
        baselineShift =
            if (w2.a_2.f(other.baselineShift, w2.a_2.b.b())) baselineShift else other.baselineShift
        lineBreak = if (w2.f_2.f(other.lineBreak, w2.f_2.b.b())) lineBreak else other.lineBreak

        // Each packed attribute of the other state wins when it is set
        val own = textFlags
        val incoming = other.textFlags
        val styleBits = incoming and 3
        // Each step keeps own's bits outside the mask and takes incoming's bits inside it when
        // they are non-zero. Example: own align 0x4 and incoming 0x8 give 0x8; incoming 0 leaves
        // 0x4.
        val withStyle = (if (styleBits != 0) styleBits else own) or (own and 3.inv())
        val alignBits = incoming and 0x1c
        val withAlign = (if (alignBits != 0) alignBits else withStyle) or (withStyle and 0x1c.inv())
        val directionBits = incoming and 0x70
        val withDirection = (if (directionBits != 0) directionBits else withAlign) or (withAlign and 0x70.inv())
        val hyphensBits = incoming and 0x300
        val withHyphens =
            (if (hyphensBits != 0) hyphensBits else withDirection) or (withDirection and 0x300.inv())
        val synthesisBits = incoming and 0x3c00
        val withSynthesis =
            (if (synthesisBits != 0) synthesisBits else withHyphens) or (withHyphens and 0x3c00.inv())
        val decorationBits = incoming and 0x1c000
        val withDecoration =
            (if (decorationBits != 0) decorationBits else withSynthesis) or (withSynthesis and 0x1c000.inv())
        val weightBits = incoming and 0x7fe0000
        // With no incoming weight, both sides are withDecoration, so this state's weight stays.
        textFlags = (0x7fe0000.inv() and withDecoration) or (if (weightBits != 0) weightBits else withDecoration)
    }

    /**
     * Copies only the text fields and leaves other.changeFlags untouched.
     */
    fun copyTextTo(other: LayerState) {
        other.contentColor = contentColor
        other.contentBrush = contentBrush
        other.fontFamily = fontFamily
        other.textIndent = textIndent
        other.fontSize = fontSize
        other.lineHeight = lineHeight
        other.letterSpacing = letterSpacing
        other.baselineShift = baselineShift
        other.lineBreak = lineBreak
        other.textFlags = textFlags
    }

    /**
     * Copies changeFlags and the stored properties. Owner, density, fontScale, recordingOnly,
     * depth and the stack fields are left alone, so the target keeps its attachment.
     */
    fun copyTo(other: LayerState) {
        other.changeFlags = changeFlags
        other.width = width
        other.height = height
        other.minWidth = minWidth
        other.minHeight = minHeight
        other.maxWidth = maxWidth
        other.maxHeight = maxHeight
        other.widthFraction = widthFraction
        other.heightFraction = heightFraction
        other.contentPaddingStart = contentPaddingStart
        other.contentPaddingTop = contentPaddingTop
        other.contentPaddingEnd = contentPaddingEnd
        other.contentPaddingBottom = contentPaddingBottom
        other.externalPaddingStart = externalPaddingStart
        other.externalPaddingTop = externalPaddingTop
        other.externalPaddingEnd = externalPaddingEnd
        other.externalPaddingBottom = externalPaddingBottom
        other.borderWidth = borderWidth
        other.shape = shape
        other.alpha = alpha
        other.scaleX = scaleX
        other.scaleY = scaleY
        other.translationX = translationX
        other.translationY = translationY
        other.rotationX = rotationX
        other.rotationY = rotationY
        other.rotationZ = rotationZ
        other.transformOrigin = transformOrigin
        other.zIndex = zIndex
        other.cameraDistance = cameraDistance
        other.borderColor = borderColor
        other.borderBrush = borderBrush
        other.backgroundColor = backgroundColor
        other.backgroundBrush = backgroundBrush
        other.foregroundBrush = foregroundBrush
        other.dropShadow = dropShadow
        other.innerShadow = innerShadow
        other.clip = clip
        other.offsetLeft = offsetLeft
        other.offsetTop = offsetTop
        other.offsetRight = offsetRight
        other.offsetBottom = offsetBottom
        copyTextTo(other)
    }

    /**
     * Copies the values of the instance from LayerPool.obtain() over this state, including its
     * changeFlags.
     */
    fun reset() {
        LayerPool.obtain().copyTo(this)
    }

    /**
     * Plain accessors; none of them read or change changeFlags.
     */
    fun getFontSize(): Long = fontSize

    fun getScaleX(): Float = scaleX

    fun getScaleY(): Float = scaleY

    fun getShape(): v1_2 = shape

    fun getForegroundBrush(): m0_2? = foregroundBrush

    fun getAlpha(): Float = alpha

    fun getForegroundColor(): Long = foregroundColor

    fun getBackgroundBrush(): m0_2? = backgroundBrush

    fun getBackgroundColor(): Long = backgroundColor

    fun getOffsetTop(): Float = offsetTop

    fun getBaselineShift(): Float = baselineShift

    fun getBorderBrush(): m0_2? = borderBrush

    fun getOffsetBottom(): Float = offsetBottom

    fun getBorderColor(): Long = borderColor

    fun getInnerShadow(): Any? = innerShadow

    fun getBorderWidth(): Float = borderWidth

    fun getTextFlags(): Int = textFlags

    fun getMinHeight(): Float = minHeight

    fun getWidth(): Float = width

    fun getClip(): Boolean = clip

    fun getLetterSpacing(): Long = letterSpacing

    fun getTextIndent(): s_2? = textIndent

    fun getContentBrush(): m0_2? = contentBrush

    fun getHeight(): Float = height

    fun getLineBreak(): Int = lineBreak

    fun getContentColor(): Long = contentColor

    fun getLineHeight(): Long = lineHeight

    fun getTransformOrigin(): Long = transformOrigin

    fun getContentPaddingBottom(): Float = contentPaddingBottom

    fun getMaxHeight(): Float = maxHeight

    fun getContentPaddingTop(): Float = contentPaddingTop

    fun getTranslationX(): Float = translationX

    fun getContentPaddingStart(): Float = contentPaddingStart

    fun getHeightFraction(): Float = heightFraction

    fun getTranslationY(): Float = translationY

    fun getContentPaddingEnd(): Float = contentPaddingEnd

    fun getOffsetLeft(): Float = offsetLeft

    fun getDropShadow(): Any? = dropShadow

    fun getMaxWidth(): Float = maxWidth

    fun getOffsetRight(): Float = offsetRight

    fun getExternalPaddingBottom(): Float = externalPaddingBottom

    fun getZIndex(): Float = zIndex

    fun getExternalPaddingTop(): Float = externalPaddingTop

    fun getWidthFraction(): Float = widthFraction

    fun getMinWidth(): Float = minWidth

    fun getExternalPaddingStart(): Float = externalPaddingStart

    fun getRotationX(): Float = rotationX

    fun getExternalPaddingEnd(): Float = externalPaddingEnd

    fun getRotationY(): Float = rotationY

    fun getFontFamily(): k_2? = fontFamily

    fun getRotationZ(): Float = rotationZ

    /**
     * The plain setters store the value as given, without setting change flags, rounding or
     * clearing brushes.
     */
    fun setOffsetRight(value: Float) {
        offsetRight = value
    }

    fun setZIndex(value: Float) {
        zIndex = value
    }

    fun setAlpha(value: Float) {
        alpha = value
    }

    fun setBackgroundBrush(value: m0_2?) {
        backgroundBrush = value
    }

    fun setBackgroundColor(value: Long) {
        backgroundColor = value
    }

    /**
     * NaN here reads as unset in toSnapshot.
     */
    fun setBaselineShift(value: Float) {
        baselineShift = value
    }

    fun setBorderBrush(value: m0_2?) {
        borderBrush = value
    }

    fun setBorderColor(value: Long) {
        borderColor = value
    }

    /**
     * Stores the width unchanged, with no pixel rounding, unlike borderWidth.
     */
    fun setBorderWidth(value: Float) {
        borderWidth = value
    }

    fun setMinHeight(value: Float) {
        minHeight = value
    }

    fun setClip(value: Boolean) {
        clip = value
    }

    fun setContentBrush(value: m0_2?) {
        contentBrush = value
    }

    fun setContentColor(value: Long) {
        contentColor = value
    }

    fun setContentPaddingBottom(value: Float) {
        contentPaddingBottom = value
    }

    fun setContentPaddingTop(value: Float) {
        contentPaddingTop = value
    }

    fun setContentPaddingStart(value: Float) {
        contentPaddingStart = value
    }

    fun setContentPaddingEnd(value: Float) {
        contentPaddingEnd = value
    }

    fun setDropShadow(value: Any?) {
        dropShadow = value
    }

    fun setExternalPaddingBottom(value: Float) {
        externalPaddingBottom = value
    }

    fun setExternalPaddingTop(value: Float) {
        externalPaddingTop = value
    }

    fun setExternalPaddingStart(value: Float) {
        externalPaddingStart = value
    }

    fun setExternalPaddingEnd(value: Float) {
        externalPaddingEnd = value
    }

    fun setFontFamily(value: k_2?) {
        fontFamily = value
    }

    fun setFontSize(value: Long) {
        fontSize = value
    }

    fun setForegroundBrush(value: m0_2?) {
        foregroundBrush = value
    }

    fun setOffsetTop(value: Float) {
        offsetTop = value
    }

    fun setOffsetBottom(value: Float) {
        offsetBottom = value
    }

    fun setInnerShadow(value: Any?) {
        innerShadow = value
    }

    fun setWidth(value: Float) {
        width = value
    }

    fun setLetterSpacing(value: Long) {
        letterSpacing = value
    }

    fun setLineBreak(value: Int) {
        lineBreak = value
    }

    fun setLineHeight(value: Long) {
        lineHeight = value
    }

    fun setMaxHeight(value: Float) {
        maxHeight = value
    }

    fun setHeightFraction(value: Float) {
        heightFraction = value
    }

    fun setMaxWidth(value: Float) {
        maxWidth = value
    }

    fun setWidthFraction(value: Float) {
        widthFraction = value
    }

    fun setMinWidth(value: Float) {
        minWidth = value
    }

    fun setRotationX(value: Float) {
        rotationX = value
    }

    fun setRotationY(value: Float) {
        rotationY = value
    }

    fun setRotationZ(value: Float) {
        rotationZ = value
    }

    fun setScaleX(value: Float) {
        scaleX = value
    }

    fun setScaleY(value: Float) {
        scaleY = value
    }

    /**
     * changeFlags stays as is, but diff still reports a shape difference.
     */
    fun setShape(value: v1_2) {
        shape = value
    }

    /**
     * Writes the packed layout directly, so callers must include the marker bits themselves or the
     * fields read as unset.
     */
    fun setTextFlags(value: Int) {
        textFlags = value
    }

    fun setTextIndent(value: s_2?) {
        textIndent = value
    }

    fun setHeight(value: Float) {
        height = value
    }

    fun setTransformOrigin(value: Long) {
        transformOrigin = value
    }

    fun setTranslationX(value: Float) {
        translationX = value
    }

    fun setTranslationY(value: Float) {
        translationY = value
    }

    fun setOffsetLeft(value: Float) {
        offsetLeft = value
    }
}
