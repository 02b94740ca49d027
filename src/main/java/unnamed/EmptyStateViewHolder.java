/*
 * A view holder whose empty state is always built from an empty set, ignoring the set it is given.
 * Construction just forwards to the base.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class EmptyStateViewHolder extends BaseViewHolder {
   @Override
   public final EmptyState2 createEmptyState(Set set) {
      return new EmptyState2(Collections.emptySet());
   }

   public EmptyStateViewHolder(View view, AdWebView webView, ThrowingSupplier supplier, ExpressionResolver2 resolver) {
      super(view, webView, supplier, resolver);
   }
}
