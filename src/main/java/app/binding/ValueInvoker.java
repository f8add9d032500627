/*
 * Captures nine arguments for ResolveTargets.value and replays them as a one-argument function.
 * invoke passes the fields in declaration order, followed by p0 cast to LazyListScope, and returns
 * value's result unchanged.
 */
package app.binding;

import app.reader.ValbeRiaUiState;
import androidx.compose.foundation.lazy.LazyListScope;
import steam.cache.RichMediaUiState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;
import java.util.Map;

/**
 * Replays {@link ResolveTargets#value} with the captured arguments.
 */
public final class ValueInvoker implements Function1 {

   public final ValbeRiaUiState header;

   /**
    * items and lookup are stored by reference without copies, so later changes to them are seen on
    * the next invoke.
    */
   public final List items;

   public final Map lookup;

   public final RichMediaUiState format;

   public final Function1 first;

   /**
    * The only Function4 captured. value receives it sixth, after first.
    */
   public final Function4 second;

   public final Function2 third;

   public final Function1 fourth;

   public final Function1 fifth;

   public ValueInvoker(ValbeRiaUiState header, List items, Map lookup, RichMediaUiState format, Function1 first,
         Function4 second, Function2 third, Function1 fourth, Function1 fifth) {
      this.header = header;
      this.items = items;
      this.lookup = lookup;
      this.format = format;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Takes one argument, as Function1 does. p0 must be a LazyListScope, or the cast throws ClassCastException.
    */
   @Override
   public final Object invoke(Object p0) {
      return ResolveTargets.value(header, items, lookup, format, first, second, third, fourth, fifth, (LazyListScope) p0);
   }

}
