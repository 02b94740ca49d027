package unnamed;

/**
 * The per-thread state that ThreadLocalFactory type 2 hands each thread, made on its first use.
 */
public final class PerThreadState {
}
