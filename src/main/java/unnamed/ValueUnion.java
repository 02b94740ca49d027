/*
 * Base for a union of item types: getValue returns the payload held by whichever concrete subclass
 * this is, and writeToJSON serializes through the built-in parser component.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

@SuppressWarnings("unused")
public abstract class ValueUnion implements JSONSerializable, JsonTemplate {
	
	/**
	 * Tests subclasses in a fixed order; most expose a field named value, while ItemHolder yields
	 * target and ContextHolder yields context. A subclass outside this list throws
	 * NoWhenBranchMatchedException, so each new subtype needs a branch here.
	 */
	public final Object getValue() {
		Object value;
		if (this instanceof ImageItem) {
			value = ((ImageItem)this).value;
		} else if (this instanceof ItemHolder) {
			value = ((ItemHolder)this).target;
		} else if (this instanceof TextItem) {
			value = ((TextItem)this).value;
		} else if (this instanceof SeparatorItem) {
			value = ((SeparatorItem)this).value;
		} else if (this instanceof ContainerItem) {
			value = ((ContainerItem)this).value;
		} else if (this instanceof GridItem) {
			value = ((GridItem)this).value;
		} else if (this instanceof ContextHolder) {
			value = ((ContextHolder)this).context;
		} else if (this instanceof PagerItem) {
			value = ((PagerItem)this).value;
		} else if (this instanceof TabsItem) {
			value = ((TabsItem)this).value;
		} else if (this instanceof StateItem) {
			value = ((StateItem)this).value;
		} else if (this instanceof ValueHolder2) {
			value = ((ValueHolder2)this).value;
		} else if (this instanceof IndicatorItem) {
			value = ((IndicatorItem)this).value;
		} else if (this instanceof SliderItem) {
			value = ((SliderItem)this).value;
		} else if (this instanceof SwitchItem) {
			value = ((SwitchItem)this).value;
		} else if (this instanceof InputItem) {
			value = ((InputItem)this).value;
		} else if (this instanceof SelectItem) {
			value = ((SelectItem)this).value;
		} else {
			if (!(this instanceof VideoItem)) {
				throw new NoWhenBranchMatchedException();
			}
			
			value = ((VideoItem)this).value;
		}
		
		return value;
	}
	
	@Override
	public final JSONObject writeToJSON() {
		// The ItemTypeSerializer comes from the component's A9 entry and receives the built-in
		// parsing context together with this item.
		ItemTypeSerializer value = (ItemTypeSerializer) BuiltInParserKt.getBuiltInParserComponent().A9.getValue();
		return value.serializeItem(BuiltInParserKt.getBuiltInParsingContext(), this);
	}
}
