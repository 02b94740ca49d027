/*
 * Contract for owners that supply default view-model creation extras and a default factory.
 */
package unnamed;

public interface DefaultViewModelOwner {

    ViewModelExtras getDefaultViewModelCreationExtras();

    ViewModelFactory getDefaultViewModelProviderFactory();
}
