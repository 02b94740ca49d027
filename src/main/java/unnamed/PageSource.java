/*
 * Marker interface extending PageSourceBase without declaring any members of its own.
 */
package unnamed;

public interface PageSource extends PageSourceBase {
}
