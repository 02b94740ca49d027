/*
 * Two shared instances, DEFAULT and ALTERNATE, built with the same no-argument constructor.
 */
package unnamed;

public final class QualityMode extends QualityModeBase {

	public static final QualityMode DEFAULT = new QualityMode();
	public static final QualityMode ALTERNATE = new QualityMode();
}
