/*
 * Contract for objects that supply a ViewModelStore through getViewModelStore.
 */
package unnamed;

public interface ViewModelStoreOwner {

   ViewModelStore getViewModelStore();
}
