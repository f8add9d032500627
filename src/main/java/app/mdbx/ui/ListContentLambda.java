package app.mdbx.ui;

import f8.x_2;

import java.util.List;
import java.util.Map;

import t8.a_2;
import t8.l_2;

/**
 * One-argument callback binding eight values for MdbxManagerScreenKt.listContent. The list and
 * both maps are held as passed, without copying.
 */
public final class ListContentLambda implements l_2 {
   public final List items;
   public final x_2 state;
   public final StorageLocation storage;
   public final a_2 onClick;
   public final a_2 onLongClick;
   public final Map handlers;
   public final Map renderers;
   public final l_2 footer;

   public ListContentLambda(
      List items,
      x_2 state,
      StorageLocation storage,
      a_2 onClick,
      a_2 onLongClick,
      Map handlers,
      Map renderers,
      l_2 footer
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
      return MdbxManagerScreenKt.listContent(
         this.items,
         this.state,
         this.storage,
         this.onClick,
         this.onLongClick,
         this.handlers,
         this.renderers,
         this.footer,
         (y0.P_2)listScope
      );
   }
}
