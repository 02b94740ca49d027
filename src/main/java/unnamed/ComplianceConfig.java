/*
 * Mutable holder for a single Play services ComplianceOptions value.
 */
package unnamed;

import com.google.android.gms.common.api.ComplianceOptions;

public final class ComplianceConfig {

	public ComplianceOptions complianceOptions;
}
