package app.binding;

import A1.m_2;
import h1.r_2;
import valberia.Chapter;
import valberia.ChatInfo;
import valberia.ChatSnapshot;
import t8.a_2;
import t8.l_2;
import t8.p_2;

import java.util.List;

/**
 * Replays {@link SteamGroupAdminScreenKt#renderScreen} with the captured arguments.
 */
public final class SessionInvoker implements p_2 {

   public final Chapter request;

   public final ChatSnapshot format;

   /**
    * Only the reference is stored, so later changes to this list are seen by later replays.
    */
   public final List items;

   public final boolean eager;

   public final boolean draining;

   public final boolean closed;

   public final ChatInfo handler;

   public final a_2 source;

   public final a_2 target;

   public final p_2 first;

   public final l_2 second;

   public final l_2 third;

   public final p_2 fourth;

   public final p_2 fifth;

   public final p_2 sixth;

   public final l_2 seventh;

   public final p_2 eighth;

   public final l_2 ninth;

   public final l_2 tenth;

   public final p_2 eleventh;

   public final p_2 twelfth;

   public final a_2 thirteenth;

   public final m_2 options;

   public final int depth;

   public final int width;

   public final int height;

   public final int limit;

   /**
    * Several neighbouring parameters share a type (p_2, l_2, int), so a swapped pair still
    * compiles. Keep this order in step with renderScreen.
    */
   public SessionInvoker(Chapter request, ChatSnapshot format, List items,
         boolean eager, boolean draining, boolean closed, ChatInfo handler, a_2 source,
         a_2 target, p_2 first, l_2 second, l_2 third, p_2 fourth,
         p_2 fifth, p_2 sixth, l_2 seventh, p_2 eighth,
         l_2 ninth, l_2 tenth, p_2 eleventh, p_2 twelfth,
         a_2 thirteenth, m_2 options, int depth, int width, int height, int limit) {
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
    * Each call passes the same captured values plus p0 and p1. p0 must be an r_2 and p1 an
    * Integer, or the casts throw ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return SteamGroupAdminScreenKt.renderScreen(request, format, items, eager, draining, closed, handler, source, target, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, options, depth, width, height, limit, (r_2) p0, (Integer) p1);
   }

}
