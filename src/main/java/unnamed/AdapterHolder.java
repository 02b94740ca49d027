/*
 * Wraps a ServiceHost and, after the initialization check, writes a given list into its record
 * store.
 */
package unnamed;

import java.util.ArrayList;

public final class AdapterHolder
        extends ViewHolderBase {


    public AdapterHolder(ServiceHost host) {
        super(host);
    }


    public final void updateList(ArrayList arrayList) {

        checkInitialized();
        RecordStore recordStore = (RecordStore) store;
        recordStore.saveAll(arrayList);
    }

}
