/*
 * Shape element with four Dimension fields whose getLine always returns "line".
 */
package unnamed;

@SuppressWarnings("unused")
public final class LineSeries extends ShapeElement {
	public Dimension xPoints;
	public Dimension yPoints;
	public Dimension xLabels;
	public Dimension yLabels;
	
	@Override
	public final String getLine() {
		return "line";
	}
}
