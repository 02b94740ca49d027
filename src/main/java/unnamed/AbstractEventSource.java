/*
 * Abstract EventSource subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractEventSource extends EventSource {
}
