/*
 * Wraps one ValueTemplate, fixed at construction, as a BaseViewContext.
 */
package unnamed;

public final class ViewContext extends BaseViewContext {

   public final ValueTemplate context;

   public ViewContext(ValueTemplate context) {
      this.context = context;
   }
}
