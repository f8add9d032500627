package timer

import androidx.compose.runtime.MutableState

/**
 * One card's part in the drag that reorders a list (the Steam code list): [tick] picks the card [key] up, [move]
 * carries it by a distance and swaps it with a neighbour it passes by half of [size], [reset] drops it and hands the
 * list's new [order] to [onDrop].
 */
class ItemTimer(
    private val key: Long,
    private val order: MutableState<List<Long>>,
    private val dragged: MutableState<Long?>,
    private val offset: MutableState<Float>,
    private val onDrop: (List<Long>) -> Unit,
) {
    fun tick() {
        dragged.value = key
        offset.value = 0f
    }

    fun move(by: Float, size: Float) {
        if (dragged.value != key) return
        offset.value += by
        val list = order.value
        val at = list.indexOf(key)
        val to = when {
            offset.value > size / 2 && at < list.lastIndex -> at + 1
            offset.value < -size / 2 && at > 0 -> at - 1
            else -> return
        }
        order.value = list.toMutableList().apply { add(to, removeAt(at)) }
        offset.value -= (to - at) * size
    }

    fun reset() {
        if (dragged.value != key) return
        dragged.value = null
        offset.value = 0f
        onDrop(order.value)
    }
}
