/*
 * Holds eight values and, when invoked with a list scope, passes them in declaration order,
 * followed by that scope, to MdbxManagerScreenKt.listContent. It returns that call's result. The
 * constructor stores each reference as given, with no copies of the list or maps.
 */
package app.mdbx.ui;

import kotlin.Triple;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListContentLambda implements Function1 {
   public final List items;
   /**
    * state is a Triple whose element types are not fixed by this class, and handlers and renderers
    * are raw Maps, so nothing here checks key or value types.
    */
   public final Triple state;
   public final StorageLocation storage;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final Map handlers;
   public final Map renderers;
   public final Function1 footer;

   public ListContentLambda(
      List items,
      Triple state,
      StorageLocation storage,
      Function0 onClick,
      Function0 onLongClick,
      Map handlers,
      Map renderers,
      Function1 footer
   ) {
      this.items = items;
      this.state = state;
      this.storage = storage;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.handlers = handlers;
      this.renderers = renderers;
      this.footer = footer;
   }

   @Override
   public final Object invoke(Object listScope) {
      // A non-LazyListScope argument fails this cast with ClassCastException.
      return MdbxManagerScreenKt.listContent(
         this.items,
         this.state,
         this.storage,
         this.onClick,
         this.onLongClick,
         this.handlers,
         this.renderers,
         this.footer,
         (androidx.compose.foundation.lazy.LazyListScope)listScope
      );
   }
}
