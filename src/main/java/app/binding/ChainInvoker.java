/*
 * Holds one fixed set of arguments for ResolveTargets.chain and replays them as a two-argument
 * function. The constructor copies each of its 32 parameters into a public final field of the same
 * name and position. invoke then calls chain with those fields in the same order, adding p0 as a
 * Composer and p1 as an Integer. Because the fields never change, every invoke on one instance
 * passes the same captured values and only the two runtime arguments differ. The instance keeps no
 * other state, and chain's result is handed back unchanged.
 */
package app.binding;

import androidx.compose.ui.Modifier;
import app.reader.ValbeRiaUiState;
import steam.cache.RichMediaUiState;
import evmenia.VoiceSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;

/**
 * Replays {@link ResolveTargets#chain} with the captured arguments.
 */
public final class ChainInvoker implements Function2 {

   /**
    * Set once in the constructor. It is public and final, so callers can read it but nothing can
    * reassign it after construction.
    */
   public final ValbeRiaUiState header;

   public final RichMediaUiState format;

   /**
    * The list reference is kept as given, with no copy made here, so later changes to that list
    * are seen by the next invoke.
    */
   public final List items;

   public final String name;

   public final Function0 source;

   public final Function0 target;

   public final Function2 resolver;

   public final Function0 codec;

   public final Function1 first;

   public final Function1 second;

   public final Function0 third;

   public final Function1 fourth;

   public final Function1 fifth;

   public final Function0 sixth;

   public final Function0 seventh;

   public final Function0 eighth;

   public final Function0 ninth;

   /**
    * This Function4 is the imported t8.r_2, not the androidx.compose.runtime.Composer that invoke casts p0 to.
    */
   public final Function4 tenth;

   public final Function2 eleventh;

   public final Function1 twelfth;

   /**
    * Placed between twelfth and fourteenth, in the slot a thirteenth Function would fill. Its type
    * is VoiceSettings, so the numbered names skip one.
    */
   public final VoiceSettings cursor;

   public final Function1 fourteenth;

   public final Function0 fifteenth;

   public final Function0 sixteenth;

   public final Function0 seventeenth;

   public final Function1 eighteenth;

   public final Function1 nineteenth;

   public final Modifier options;

   /**
    * depth, width, height and limit are the last captured values, and chain receives them just
    * before p0 and p1.
    */
   public final int depth;

   public final int width;

   public final int height;

   public final int limit;

   /**
    * Neighbouring Function0, Function1 and int parameters share types, so a swapped pair still compiles. This
    * order must match chain and the field list.
    */
   public ChainInvoker(ValbeRiaUiState header, RichMediaUiState format, List items, String name, Function0 source,
         Function0 target, Function2 resolver, Function0 codec, Function1 first, Function1 second, Function0 third,
         Function1 fourth, Function1 fifth, Function0 sixth, Function0 seventh, Function0 eighth, Function0 ninth,
         Function4 tenth, Function2 eleventh, Function1 twelfth, VoiceSettings cursor, Function1 fourteenth,
         Function0 fifteenth, Function0 sixteenth, Function0 seventeenth, Function1 eighteenth, Function1 nineteenth,
         Modifier options, int depth, int width, int height, int limit) {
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
    * p0 is cast to the fully qualified androidx.compose.runtime.Composer since plain Function4 resolves to t8.r_2 here. p1 must be
    * an Integer, or the cast throws ClassCastException.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      // Forwards the 32 fields in declaration order, then the two casts. A null p0 or p1 passes
      // its cast and reaches chain as null.
      return ResolveTargets.chain(header, format, items, name, source, target, resolver, codec, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, cursor, fourteenth, fifteenth, sixteenth, seventeenth, eighteenth, nineteenth, options, depth, width, height, limit, (androidx.compose.runtime.Composer) p0, (Integer) p1);
   }

}
