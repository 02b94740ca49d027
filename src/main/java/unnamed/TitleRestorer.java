/*
 * Copies two saved titles from a Bundle into the shared controller.
 */
package unnamed;

import android.os.Bundle;

public final class TitleRestorer {
    public final RouteGroupController state;

    public TitleRestorer(RouteGroupController state) {
        this.state = state;
    }

    public final void restoreTitles(Bundle bundle) {
        // A missing key yields null and overwrites any title already held.
        this.state.groupableTitle = bundle.getString("groupableTitle");
        this.state.transferableTitle = bundle.getString("transferableTitle");
    }
}
