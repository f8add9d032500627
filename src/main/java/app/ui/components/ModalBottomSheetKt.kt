package app.ui.components

import E0.i_2
import a1.A5_2
import a1.ma_2
import a1.n6_2
import f8.J_2
import h1.C1_2
import h1.D_2
import h1.G1_2
import h1.d2_2
import p0.O0_2
import t1.m_2
import t8.a_2
import t8.p_2
import t8.q_2
import y2.h_2

/**
 * Sheet with 32-unit rounded top corners and square bottom ones. defaultMask bits 2, 4, 8 and 0x10
 * replace sheetState, containerColor, tonalElevation and showDragHandle with defaults. Bits 1 and
 * 0x20 only mark the onDismissRequest and content slots, with no substitute value.
 */
fun showModalBottomSheet(
    onDismissRequest: a_2<J_2>,
    sheetState: ma_2?,
    containerColor: Long,
    tonalElevation: Float,
    showDragHandle: Boolean,
    content: q_2<Any?, Any?, Any?, Any?>,
    composer: h1.r_2,
    changed: Int,
    defaultMask: Int,
) {
    // Each argument owns a slot in dirty: onDismissRequest 0xe, sheetState 0x70, containerColor
    // 0x380, tonalElevation 0xc00, showDragHandle 0x6000 and content 0x30000.
    var dirty = changed
    val restartComposer = composer.r(2069908479)
    if ((defaultMask and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.l(onDismissRequest)) 4 else 2) or changed
    }
    var currentSheetState: ma_2?
    if ((changed and 0x30) == 0) {
        val sheetStateDirty: Int
        // A defaulted sheetState is not checked and gets 16; its value is filled in below.
        if ((defaultMask and 2) == 0) {
            currentSheetState = sheetState
            sheetStateDirty = if (restartComposer.W(sheetState)) 32 else 16
        } else {
            currentSheetState = sheetState
            sheetStateDirty = 16
        }
        dirty = dirty or sheetStateDirty
    } else {
        currentSheetState = sheetState
    }
    var currentContainerColor = containerColor
    var currentTonalElevation = tonalElevation
    var currentShowDragHandle = showDragHandle
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if ((defaultMask and 4) == 0 && restartComposer.j(containerColor)) 256 else 128)
    }
    val tonalElevationDefault = defaultMask and 8
    if (tonalElevationDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.h(tonalElevation)) 2048 else 1024)
    }
    val showDragHandleDefault = defaultMask and 0x10
    if (showDragHandleDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.c(showDragHandle)) 16384 else 8192)
    }
    if ((defaultMask and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.l(content)) 131072 else 65536)
    }
    // 0x12493 takes one bit from each slot (bits 1, 4, 7, 10, 13, 16) plus bit 0. The value 74898
    // means all of those slot bits are set and bit 0 is clear.
    if ((0x12493 and dirty) == 74898 && restartComposer.u()) {
        restartComposer.D()
    } else {
        restartComposer.q()
        // On this path the arguments are the ones captured for the restart below, which already
        // hold the filled-in defaults. Only the slot bits of defaulted arguments are cleared.
        if ((changed and 1) != 0 && !restartComposer.L()) {
            restartComposer.D()
            if ((defaultMask and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
            if ((defaultMask and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            // Fill in defaulted arguments
            if ((defaultMask and 2) != 0) {
                // Clearing the slot marks the substituted value as unchecked for the call below.
                currentSheetState = n6_2.y(true, null, restartComposer, 6, 2)
                dirty = dirty and 0x70.inv()
            }
            if ((defaultMask and 4) != 0) {
                currentContainerColor = A5_2.a.a(restartComposer, A5_2.b).o0()
                dirty = dirty and 0x380.inv()
            }
            if (tonalElevationDefault != 0) {
                // Tonal elevation defaults to zero, and the drag handle is shown by default.
                currentTonalElevation = h_2.i(0.0f)
            }
            if (showDragHandleDefault != 0) {
                currentShowDragHandle = true
            }
        }
        restartComposer.V()
        if (h1.t_2.k()) {
            h1.t_2.o(2069908479, dirty, -1, "app.ui.components.MonicaModalBottomSheet (BottomSheetStability.kt:56)")
        }
        val cornerRadius = 32.0f
        // The last masks move slots into place: bits 1–3 stay, sheetState goes from 4–6 to 7–9,
        // containerColor from 7–9 to 19–21, and tonalElevation from 10–12 to 25–27.
        n6_2.l(
            onDismissRequest,
            null,
            currentSheetState,
            0.0f,
            false,
            i_2.g(h_2.i(cornerRadius), h_2.i(cornerRadius), 0.0f, 0.0f, 12, null),
            currentContainerColor,
            0L,
            currentTonalElevation,
            0L,
            if (currentShowDragHandle) BottomSheetComposableSingletons.dragHandle() else null,
            null,
            null,
            m_2.d(
                901084765,
                true,
                object : q_2<Any?, Any?, Any?, Any?> {
                    fun invoke(sheetScope: w0.H_2, sheetComposer: h1.r_2, sheetChanged: Int) {
                        var sheetDirty = sheetChanged
                        if ((sheetDirty and 6) == 0) {
                            sheetDirty = sheetDirty or (if (sheetComposer.W(sheetScope)) 4 else 2)
                        }
                        if ((sheetDirty and 0x13) == 18 && sheetComposer.u()) {
                            sheetComposer.D()
                        } else {
                            if (h1.t_2.k()) {
                                h1.t_2.o(
                                    901084765,
                                    sheetDirty,
                                    -1,
                                    "app.ui.components.MonicaModalBottomSheet.<anonymous> (BottomSheetStability.kt:74)",
                                )
                            }
                            D_2.c(
                                O0_2.c().d(null),
                                m_2.d(106686877, true, ModalSheetContentWrapper(content, sheetScope), sheetComposer, 54),
                                sheetComposer,
                                C1_2.i or 0x30,
                            )
                            if (h1.t_2.k()) {
                                h1.t_2.n()
                            }
                        }
                    }

                    override fun f(scope: Any?, composer: Any?, changed: Any?): Any? {
                        invoke(scope as w0.H_2, composer as h1.r_2, (changed as Number).toInt())
                        return J_2.a
                    }
                },
                restartComposer,
                54,
            ),
            restartComposer,
            (dirty and 0xe) or ((dirty shl 3) and 0x380) or ((dirty shl 12) and 0x380000) or ((dirty shl 15) and 0xe000000),
            3072,
            6810,
        )
        if (h1.t_2.k()) {
            h1.t_2.n()
        }
    }
    val restartScope: d2_2? = restartComposer.A()
    if (restartScope != null) {
        // Captures the values after defaults are applied, so a restart reuses them. changed or 1
        // steers that pass into the branch that keeps them.
        val finalSheetState = currentSheetState
        val finalContainerColor = currentContainerColor
        val finalTonalElevation = currentTonalElevation
        val finalShowDragHandle = currentShowDragHandle
        restartScope.a(
            p_2<h1.r_2, Int, J_2> { nextComposer, _ ->
                showModalBottomSheet(
                    onDismissRequest,
                    finalSheetState,
                    finalContainerColor,
                    finalTonalElevation,
                    finalShowDragHandle,
                    content,
                    nextComposer,
                    G1_2.a(changed or 1),
                    defaultMask,
                )
                J_2.a
            },
        )
    }
}

/**
 * Runs content with the sheet's scope and a changed mask of zero. The body is bypassed only when
 * bits 0–1 equal 2 and composer.u() agrees.
 */
internal class ModalSheetContentWrapper(
    private val content: q_2<Any?, Any?, Any?, Any?>,
    private val sheetScope: w0.H_2,
) : p_2<Any?, Any?, Any?> {
    fun render(composer: h1.r_2, changed: Int) {
        if ((changed and 3) == 2 && composer.u()) {
            composer.D()
        } else {
            if (h1.t_2.k()) {
                h1.t_2.o(
                    106686877,
                    changed,
                    -1,
                    "app.ui.components.MonicaModalBottomSheet.<anonymous>.<anonymous> (BottomSheetStability.kt:75)",
                )
            }
            content.f(sheetScope, composer, 0)
            if (h1.t_2.k()) {
                h1.t_2.n()
            }
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        render(composer as h1.r_2, (changed as Number).toInt())
        return J_2.a
    }
}
