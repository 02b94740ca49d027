/*
 * Declares a marker type that adds nothing beyond what it inherits from Marker.
 */
package unnamed;

public interface ComponentMarker extends Marker {
}
