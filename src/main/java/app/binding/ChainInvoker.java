package app.binding;

import A1.m_2;
import app.reader.ValbeRiaUiState;
import steam.cache.RichMediaUiState;
import evmenia.VoiceSettings;
import t8.a_2;
import t8.l_2;
import t8.p_2;
import t8.r_2;

import java.util.List;

/**
 * Replays {@link ResolveTargets#chain} with the captured arguments.
 */
public final class ChainInvoker implements p_2 {

   public final ValbeRiaUiState header;

   public final RichMediaUiState format;

   public final List items;

   public final String name;

   public final a_2 source;

   public final a_2 target;

   public final p_2 resolver;

   public final a_2 codec;

   public final l_2 first;

   public final l_2 second;

   public final a_2 third;

   public final l_2 fourth;

   public final l_2 fifth;

   public final a_2 sixth;

   public final a_2 seventh;

   public final a_2 eighth;

   public final a_2 ninth;

   /**
    * This r_2 is the imported t8.r_2, not the h1.r_2 that invoke casts p0 to.
    */
   public final r_2 tenth;

   public final p_2 eleventh;

   public final l_2 twelfth;

   /**
    * cursor takes the thirteenth argument slot, so the ordinal names jump from twelfth to
    * fourteenth.
    */
   public final VoiceSettings cursor;

   public final l_2 fourteenth;

   public final a_2 fifteenth;

   public final a_2 sixteenth;

   public final a_2 seventeenth;

   public final l_2 eighteenth;

   public final l_2 nineteenth;

   public final m_2 options;

   public final int depth;

   public final int width;

   public final int height;

   public final int limit;

   /**
    * Neighbouring a_2, l_2 and int parameters share types, so a swapped pair still compiles. This
    * order must match chain and the field list.
    */
   public ChainInvoker(ValbeRiaUiState header, RichMediaUiState format, List items, String name, a_2 source,
         a_2 target, p_2 resolver, a_2 codec, l_2 first, l_2 second, a_2 third,
         l_2 fourth, l_2 fifth, a_2 sixth, a_2 seventh, a_2 eighth, a_2 ninth,
         r_2 tenth, p_2 eleventh, l_2 twelfth, VoiceSettings cursor, l_2 fourteenth,
         a_2 fifteenth, a_2 sixteenth, a_2 seventeenth, l_2 eighteenth, l_2 nineteenth,
         m_2 options, int depth, int width, int height, int limit) {
      this.header = header;
      this.format = format;
      this.items = items;
      this.name = name;
      this.source = source;
      this.target = target;
      this.resolver = resolver;
      this.codec = codec;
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
      this.cursor = cursor;
      this.fourteenth = fourteenth;
      this.fifteenth = fifteenth;
      this.sixteenth = sixteenth;
      this.seventeenth = seventeenth;
      this.eighteenth = eighteenth;
      this.nineteenth = nineteenth;
      this.options = options;
      this.depth = depth;
      this.width = width;
      this.height = height;
      this.limit = limit;
   }

   /**
    * p0 is cast to the fully qualified h1.r_2 since plain r_2 resolves to t8.r_2 here. p1 must be
    * an Integer, or the cast throws ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      return ResolveTargets.chain(header, format, items, name, source, target, resolver, codec, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, cursor, fourteenth, fifteenth, sixteenth, seventeenth, eighteenth, nineteenth, options, depth, width, height, limit, (h1.r_2) p0, (Integer) p1);
   }

}
