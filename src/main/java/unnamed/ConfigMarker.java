/*
 * Marker subinterface that declares no members of its own.
 */
package unnamed;

public interface ConfigMarker extends Marker {
}
