/*
 * Handles menu item clicks that toggle wall post options. The clicked item's checked state is
 * flipped, copied into the shared wallPostModel and saved to preferences. Both constructors store
 * the type code, and the second drops its extra argument.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;

/**
 * Only createValue, createFactory and release switched on type (they are in
 * MultiTypeHandlerLibraryKinds with the other library members); onMenuItemClick ignores it.
 */
public final class MultiTypeHandler implements MenuItemClickHandler {

    public final int type;
    public MultiTypeHandler(int type) {
        this.type = type;
    }

    public MultiTypeHandler(int type, Object extra) {
        this.type = type;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean newValue;
        SharedPreferences.Editor editor;

        // Flipping once up front means the item, the model field and the preference all receive
        // the same new value.
        newValue = !item.isChecked();
        item.setChecked(newValue);
        editor = Application.prefs.edit();
        // An item whose id matches none of the three is still toggled, and an empty edit is
        // applied.
        if (item.getItemId() == ViewIds.friends_only) {
            Application.wallPostModel.friendsOnly = newValue;
            editor.putBoolean("wall_post_friends_only", newValue);
        } else if (item.getItemId() == ViewIds.close_comments) {
            Application.wallPostModel.closeComments = newValue;
            editor.putBoolean("wall_post_close_comments", newValue);
        } else if (item.getItemId() == ViewIds.mute_notifications) {
            Application.wallPostModel.muteNotifications = newValue;
            editor.putBoolean("wall_post_mute_notifications", newValue);
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the click does not block on storage.
        editor.apply();
        return false;
    }

}
