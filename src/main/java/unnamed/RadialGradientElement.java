/*
 * Holds a radialGradient element's centre, radius and focal point as Dimension values.
 */
package unnamed;

/**
 * {@code <radialGradient>}
 */
public final class RadialGradientElement extends GradientElement
{
	public Dimension focalX;
	public Dimension focalY;
	public Dimension radius;
	public Dimension centerX;
	public Dimension centerY;

	@Override
	public final String getNodeName()
	{
		return "radialGradient";
	}
}
