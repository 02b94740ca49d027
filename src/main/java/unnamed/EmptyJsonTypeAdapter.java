/*
 * Declares no members, so all behaviour comes from AbstractJsonTypeAdapter.
 */
package unnamed;

public final class EmptyJsonTypeAdapter extends AbstractJsonTypeAdapter {
}
