/*
 * A leaf element of type "solidColor": it reports no children, and binding a node to it does
 * nothing.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorBackground extends Element2 implements NodeList {

	@Override
	public final String getType() {
		return "solidColor";
	}

	@Override
	public final List getChildren() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public final void bindView(Node node) {
	}
}
