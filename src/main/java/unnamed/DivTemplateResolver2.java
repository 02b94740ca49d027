/*
 * Turns a template union into its resolved value. It checks which concrete template kind the union
 * holds and hands the wrapped template, with the parsing context and JSON data, to the matching
 * resolver from a shared component. Each resolver is obtained through getValue on a field of that
 * component. Its result is wrapped in the value type paired with that template kind. The generic
 * resolve entry point only casts its arguments and delegates to resolveValue.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver2 implements TemplateResolver {
   /**
    * The component is kept by reference and supplies every per-kind resolver used below.
    */
   public final DivComponent templateContext;

   public DivTemplateResolver2(DivComponent templateContext) {
      this.templateContext = templateContext;
   }

   /**
    * Kinds are tested in a fixed order and the first match returns. For example, a TextItem goes
    * to textResolver and its result comes back inside a TextValue. A template of a kind not listed
    * here ends in NoWhenBranchMatchedException, so a new union kind needs its own branch.
    */
   public final ResolvedValue resolveValue(ParsingContext context, ValueUnion template, JSONObject data) throws JSONException {
      DivComponent d = this.templateContext;
      if (template instanceof ImageItem) {
         return new ImageValue(((ImageResolver)d.imageResolver.getValue()).resolveTemplate(context, ((ImageItem)template).value, data));
      } else if (template instanceof ItemHolder) {
         return new ItemHolderValue(((ItemHolderResolver)d.itemHolderResolver.getValue()).resolveTemplate(context, ((ItemHolder)template).value, data));
      } else if (template instanceof TextItem) {
         return new TextValue(((TextResolver)d.textResolver.getValue()).resolveTemplate(context, ((TextItem)template).value, data));
      } else if (template instanceof SeparatorItem) {
         // The SeparatorItem branch goes through containerTemplateResolver and its
         // resolveContainer method, not a resolver named after its own kind.
         return new SeparatorValue(((ContainerTemplateResolver)d.containerTemplateResolver.getValue()).resolveContainer(context, ((SeparatorItem)template).value, data));
      } else if (template instanceof ContainerItem) {
         return new ContainerValue(((ContainerResolver)d.containerResolver.getValue()).resolveTemplate(context, ((ContainerItem)template).value, data));
      } else if (template instanceof GridItem) {
         return new GridValue(((GridResolver)d.gridResolver.getValue()).resolveTemplate(context, ((GridItem)template).value, data));
      } else if (template instanceof ContextHolder) {
         return new ContextHolderValue(((ContextHolderResolver)d.contextHolderResolver.getValue()).resolveTemplate(context, ((ContextHolder)template).value, data));
      } else if (template instanceof PagerItem) {
         return new PagerValue(((PagerResolver)d.pagerResolver.getValue()).resolveTemplate(context, ((PagerItem)template).value, data));
      } else if (template instanceof TabsItem) {
         return new TabsValue(((TabsResolver)d.tabsResolver.getValue()).resolveTemplate(context, ((TabsItem)template).value, data));
      } else if (template instanceof StateItem) {
         return new StateValue(((StateResolver)d.stateResolver.getValue()).resolveTemplate(context, ((StateItem)template).value, data));
      } else if (template instanceof ValueHolder2) {
         return new ValueHolderValue(((ValueHolderResolver)d.valueHolderResolver.getValue()).resolveTemplate(context, ((ValueHolder2)template).value, data));
      } else if (template instanceof IndicatorItem) {
         return new IndicatorValue(((IndicatorResolver)d.indicatorResolver.getValue()).resolveTemplate(context, ((IndicatorItem)template).value, data));
      } else if (template instanceof SliderItem) {
         return new SliderValue(((SliderResolver)d.sliderResolver.getValue()).resolveTemplate(context, ((SliderItem)template).value, data));
      } else if (template instanceof SwitchItem) {
         return new SwitchValue(((SwitchResolver)d.switchResolver.getValue()).resolveTemplate(context, ((SwitchItem)template).value, data));
      } else if (template instanceof InputItem) {
         return new InputValue(((InputResolver)d.inputResolver.getValue()).resolveTemplate(context, ((InputItem)template).value, data));
      } else if (template instanceof SelectItem) {
         return new SelectValue(((SelectResolver)d.selectResolver.getValue()).resolveTemplate(context, ((SelectItem)template).value, data));
      } else if (template instanceof TypedItem) {
         return new TypedItemValue(((TypedItemResolver)d.typedItemResolver.getValue()).resolveTemplate(context, ((TypedItem)template).value, data));
      } else {
         // Reached when template matches none of the listed kinds, including a null template,
         // since instanceof is false for null.
         throw new NoWhenBranchMatchedException();
      }
   }

   @Override
   public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
      // Throws ClassCastException if the template is not a ValueUnion or the data is not a
      // JSONObject.
      return this.resolveValue(context, (ValueUnion)template, (JSONObject)data);
   }
}
