/*
 * Builds a MappedLiveData seeded with the mapped current source value, then attaches the source so
 * later emissions get mapped too.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.arch.core.util.Function as MapFunction

public object LiveDataTransforms {
  @JvmStatic
  public fun map(source: LiveData<*>, mapFunction: MapFunction<Any?, Any?>): LiveData<Any?> {
    val mapped: LiveData<Any?> = MappedLiveData(mapFunction.apply(source.value), mapFunction)
    (mapped as MappedLiveData).setSource(source)
    return mapped
  }
}
