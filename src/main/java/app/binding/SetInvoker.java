package app.binding;

import app.reader.ValbeRiaUiState;
import h1.r_2;
import t8.a_2;
import t8.l_2;
import t8.p_2;

import java.util.List;
import java.util.Set;

/**
 * Replays {@link ValbeRiaDialogs#showDialogsRestart} with the captured arguments.
 */
public final class SetInvoker implements p_2 {

   public final ValbeRiaUiState header;

   public final List items;

   public final boolean strict;

   public final boolean trusted;

   public final Set names;

   public final p_2 resolver;

   public final l_2 handler;

   public final a_2 first;

   public final a_2 second;

   public final int limit;

   public final int depth;

   /**
    * limit comes before depth both here and in the showDialogsRestart call. Both are int, so
    * swapping them would compile unnoticed.
    */
   public SetInvoker(ValbeRiaUiState header, List items, boolean strict, boolean trusted,
         Set names, p_2 resolver, l_2 handler, a_2 first, a_2 second,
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
    * p0 must be an r_2 and p1 an Integer. Other types fail the casts with ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return ValbeRiaDialogs.showDialogsRestart(header, items, strict, trusted, names, resolver, handler, first, second, limit, depth, (r_2) p0, (Integer) p1);
   }

}
