/*
 * Captures the 27 arguments that SteamGroupAdminScreenKt.renderScreen takes before its Composer
 * and Integer, and replays them as a two-argument function. The constructor assigns each parameter
 * to a public final field of the same name. invoke passes those fields in declaration order, then
 * p0 cast to Composer and p1 cast to Integer, and returns renderScreen's result unchanged. No
 * field is ever reassigned, so one instance always replays the same values.
 */
package app.binding;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import valberia.Chapter;
import valberia.ChatInfo;
import valberia.ChatSnapshot;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Replays {@link SteamGroupAdminScreenKt#renderScreen} with the captured arguments.
 */
public final class SessionInvoker implements Function2 {

   public final Chapter request;

   public final ChatSnapshot format;

   /**
    * The list is stored by reference and not copied, so changes made to it elsewhere are visible
    * to the next invoke.
    */
   public final List items;

   /**
    * eager, draining and closed are three adjacent booleans. Swapping two of them still compiles,
    * so keep them in renderScreen's order.
    */
   public final boolean eager;

   public final boolean draining;

   public final boolean closed;

   public final ChatInfo handler;

   public final Function0 source;

   public final Function0 target;

   public final Function2 first;

   public final Function1 second;

   public final Function1 third;

   public final Function2 fourth;

   public final Function2 fifth;

   public final Function2 sixth;

   public final Function1 seventh;

   public final Function2 eighth;

   public final Function1 ninth;

   public final Function1 tenth;

   public final Function2 eleventh;

   public final Function2 twelfth;

   /**
    * The only Function0 after target. It comes before options and the four trailing ints.
    */
   public final Function0 thirteenth;

   public final Modifier options;

   public final int depth;

   public final int width;

   public final int height;

   public final int limit;

   /**
    * Several neighbouring parameters share a type (Function2, Function1, int), so a swapped pair still
    * compiles. Keep this order in step with renderScreen.
    */
   public SessionInvoker(Chapter request, ChatSnapshot format, List items,
         boolean eager, boolean draining, boolean closed, ChatInfo handler, Function0 source,
         Function0 target, Function2 first, Function1 second, Function1 third, Function2 fourth,
         Function2 fifth, Function2 sixth, Function1 seventh, Function2 eighth,
         Function1 ninth, Function1 tenth, Function2 eleventh, Function2 twelfth,
         Function0 thirteenth, Modifier options, int depth, int width, int height, int limit) {
      this.request = request;
      this.format = format;
      this.items = items;
      this.eager = eager;
      this.draining = draining;
      this.closed = closed;
      this.handler = handler;
      this.source = source;
      this.target = target;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.eighth = eighth;
      this.ninth = ninth;
      this.tenth = tenth;
      this.eleventh = eleventh;
      this.twelfth = twelfth;
      this.thirteenth = thirteenth;
      this.options = options;
      this.depth = depth;
      this.width = width;
      this.height = height;
      this.limit = limit;
   }

   /**
    * Each call passes the same captured values plus p0 and p1. p0 must be an Composer and p1 an
    * Integer, or the casts throw ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      // Passes the 27 captured fields, then the two casts. A null p0 or p1 passes its cast
      // unchanged.
      return SteamGroupAdminScreenKt.renderScreen(request, format, items, eager, draining, closed, handler, source, target, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, options, depth, width, height, limit, (Composer) p0, (Integer) p1);
   }

}
