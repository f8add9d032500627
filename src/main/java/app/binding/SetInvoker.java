/*
 * Captures eleven arguments for ValbeRiaDialogs.showDialogsRestart and replays them whenever the
 * object is called as a two-argument function. Fields are public final and set only in the
 * constructor. invoke adds p0 as a Composer and p1 as an Integer.
 */
package app.binding;

import app.reader.ValbeRiaUiState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

/**
 * Replays {@link ValbeRiaDialogs#showDialogsRestart} with the captured arguments.
 */
public final class SetInvoker implements Function2 {

   public final ValbeRiaUiState header;

   public final List items;

   public final boolean strict;

   public final boolean trusted;

   public final Set names;

   public final Function2 resolver;

   public final Function1 handler;

   /**
    * first and second are both Function0, and limit and depth are both int, so a swapped pair in
    * either group still compiles.
    */
   public final Function0 first;

   public final Function0 second;

   public final int limit;

   public final int depth;

   public SetInvoker(ValbeRiaUiState header, List items, boolean strict, boolean trusted,
         Set names, Function2 resolver, Function1 handler, Function0 first, Function0 second,
         int limit, int depth) {
      this.header = header;
      this.items = items;
      this.strict = strict;
      this.trusted = trusted;
      this.names = names;
      this.resolver = resolver;
      this.handler = handler;
      this.first = first;
      this.second = second;
      this.limit = limit;
      this.depth = depth;
   }

   /**
    * p0 must be an Composer and p1 an Integer. Other types fail the casts with ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      // Returns showDialogsRestart's result unchanged. The 11 fields go first, in declaration
      // order.
      return ValbeRiaDialogs.showDialogsRestart(header, items, strict, trusted, names, resolver, handler, first, second, limit, depth, (Composer) p0, (Integer) p1);
   }

}
