/*
 * Exposes a mapped view of a single LiveData source. getValue maps the source's current value on
 * each read and falls back to the initial value until setSource runs. Source emissions are mapped
 * and stored through setValue.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.arch.core.util.Function as MapFunction

public open class MappedLiveData(
  private val initialValue: Any?,
  private val mapFunction: MapFunction<Any?, Any?>,
) : MediatorLiveData<Any?>() {
  private var source: LiveData<*>? = null

  override fun getValue(): Any? {
    val s = this.source ?: return this.initialValue
    return this.mapFunction.apply(s.value)
  }

  // Sources are only attached through setSource.
  override fun <S> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
    throw UnsupportedOperationException()
  }

  public fun setSource(liveDataSource: LiveData<*>) {
    val previous = this.source
    // Detaching the previous source first keeps a single source feeding this instance.
    if (previous != null) super.removeSource(previous)

    this.source = liveDataSource

    // The source field changes at once, but the observer is registered through the main-thread
    // executor, so getValue can read the new source before its emissions arrive.
    androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnMainThread {
      super.addSource(liveDataSource, Observer<Any?> { x: Any? -> this.setValue(this.mapFunction.apply(x)) })
    }
  }
}
