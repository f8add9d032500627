/*
 * Captures seventeen arguments for ConfigTargets.configure and replays them each time the object
 * is invoked as a two-argument function. The constructor stores them in public final fields.
 * invoke appends p0 as a Composer and p1 as an Integer and returns configure's result as is.
 */
package app.binding;

import androidx.compose.runtime.Composer;
import valberia.ChatConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays {@link ConfigTargets#configure} with the captured arguments.
 */
public final class ConfigInvoker implements Function2 {

   public final ChatConfig context;

   /**
    * The seven booleans, enabled through lenient, are forwarded in this exact order right after
    * context.
    */
   public final boolean enabled;

   public final boolean verbose;

   public final boolean strict;

   public final boolean cached;

   public final boolean trusted;

   public final boolean secure;

   public final boolean lenient;

   /**
    * limit sits between the booleans and the Function0 group, while maxSize and timeout close the
    * list. All three are plain ints.
    */
   public final int limit;

   public final Function0 transformer;

   public final Function0 reader;

   public final Function0 writer;

   public final Function0 mapper;

   public final Function0 filter;

   public final Function0 sorter;

   public final int maxSize;

   public final int timeout;

   public ConfigInvoker(ChatConfig context, boolean enabled, boolean verbose, boolean strict, boolean cached,
         boolean trusted, boolean secure, boolean lenient, int limit, Function0 transformer, Function0 reader,
         Function0 writer, Function0 mapper, Function0 filter, Function0 sorter, int maxSize, int timeout) {
      this.context = context;
      this.enabled = enabled;
      this.verbose = verbose;
      this.strict = strict;
      this.cached = cached;
      this.trusted = trusted;
      this.secure = secure;
      this.lenient = lenient;
      this.limit = limit;
      this.transformer = transformer;
      this.reader = reader;
      this.writer = writer;
      this.mapper = mapper;
      this.filter = filter;
      this.sorter = sorter;
      this.maxSize = maxSize;
      this.timeout = timeout;
   }

   /**
    * p0 must be an Composer and p1 an Integer, or the casts throw ClassCastException. The captured
    * booleans and Function0 values are positional, so swapping two of them still compiles.
    */
   @Override
   public final Object invoke(Object p0, Object p1) {
      // The 17 fields go first in declaration order, then the cast p0 and p1.
      return ConfigTargets.configure(context, enabled, verbose, strict, cached, trusted, secure, lenient, limit, transformer, reader, writer, mapper, filter, sorter, maxSize, timeout, (Composer) p0, (Integer) p1);
   }

}
