/*
 * Builds a result factory for loading, given an app state reporter.
 */
package unnamed;

public interface LoaderFactory
{
	ResultFactory createLoader(AppStateReporter reporter);
}
