package unnamed;

/**
 * Binds a value into a new child state of an evaluation and returns that state.
 */
public interface Reporter {
    AppStateReporter bind(ParsedValue value);
}
