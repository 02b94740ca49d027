/*
 * Packs two unrelated behaviours into one class, chosen by the type code, with two untyped slots
 * whose meaning depends on that code. Type 21 gathers formatted key and value strings in a list
 * held in primary, and toString prints them after the simple class name of secondary. The other
 * type codes act as a SearchView listener. There secondary is a MenuDispatcher whose owner is an
 * AlbumScreen for type 13 or a GroupHistoryFragment otherwise, and primary is the Context used for
 * messages. A valid search writes the trimmed text into the owner's view model as lastKey and
 * calls reload(1).
 */
package unnamed;

import androidx.preference.PreferenceFragmentCompat;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Shared implementation whose behaviour depends on {@link #type}.
 */
public class MultiTypeHolder implements SearchView.OnQueryTextListener {

	/**
	 * Picks the behaviour of every method; the casts in each branch assume primary and secondary
	 * hold the types that this code expects.
	 */
	public final int type;

	public Object primary;
	public Object secondary;

	/**
	 * Starts the empty list that appendParam fills and toString reads, so a type 21 holder is
	 * ready to use at once.
	 */
	public MultiTypeHolder(Object secondary) {
		type = 21;
		this.secondary = secondary;
		primary = new ArrayList<String>();
	}

	public MultiTypeHolder(int type, Object secondary, Object primary, boolean b) {
		this.type = type;
		this.secondary = secondary;
		this.primary = primary;
	}

	public MultiTypeHolder(Object primary, Object secondary, int type) {
		this.type = type;
		this.primary = primary;
		this.secondary = secondary;
	}

	public MultiTypeHolder(int type, Context context, boolean b) {
		this.type = type;
		primary = context;
		secondary = null;
	}

	/**
	 * Leaves both slots null, so only methods that never read them are usable.
	 */
	public MultiTypeHolder(int type, boolean b) {
		this.type = type;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Clearing the box drops the query and reloads; non-empty edits wait for submit. Type 13
		// targets an AlbumScreen, any other type a GroupHistoryFragment.
		switch (type) {
		case 13:
			if (TextUtils.isEmpty(query)) {
				VideoListViewModel viewModel = ((AlbumScreen) ((MenuDispatcher) secondary).owner).viewModel;
				viewModel.lastKey = null;
				viewModel.reload(1);
			}
			// Returning false lets SearchView do its default action, such as showing suggestions.
			return false;
		default:
			if (TextUtils.isEmpty(query)) {
				VideoListViewModel viewModel = ((GroupHistoryFragment) ((MenuDispatcher) secondary).owner).viewModel;
				viewModel.lastKey = null;
				viewModel.reload(1);
			}
			return false;
		}
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		switch (type) {
		case 13: {
			AlbumScreen albumScreen = (AlbumScreen) ((MenuDispatcher) secondary).owner;
			int length = query.trim().length();
			// The check counts trimmed text, so " a " has length 1 and only shows the message.
			// Returning true marks the submit as handled.
			if (length < 2) {
				Context context = (Context) primary;
				AppUtils.showMessage(context, null, StringResourceIds.enter_least_2_letters);
				return true;
			}
			SearchView searchView = albumScreen.searchView;
			if (searchView != null) {
				searchView.clearFocus();
				// The posted UiTask is queued on the content view's message queue, so it runs
				// after this callback returns.
				albumScreen.contentView.post(new UiTask(21, albumScreen));
			}

			VideoListViewModel viewModel = albumScreen.viewModel;
			// Trimming here matches the length check, so "  cats " is stored as "cats" before the
			// reload.
			viewModel.lastKey = query.trim();
			viewModel.reload(1);
			return false;
		}

		default: {
			GroupHistoryFragment shareScreen = (GroupHistoryFragment) ((MenuDispatcher) secondary).owner;
			int length = query.trim().length();
			if (length < 2) {
				Context context = (Context) primary;
				AppUtils.showMessage(context, null, StringResourceIds.enter_least_2_letters);
				return true;
			}
			SearchView searchView = shareScreen.searchView;
			if (searchView != null) {
				searchView.clearFocus();
				// Moves focus to the toolbar nav button; if the root view has no such view, focus
				// is left as it is.
				View findViewById = shareScreen.searchView.getRootView().findViewById(ViewIds.toolbar_nav_button);
				if (findViewById != null) {
					findViewById.requestFocus();
				}
			}

			VideoListViewModel viewModel = shareScreen.viewModel;
			viewModel.lastKey = query.trim();
			viewModel.reload(1);
			return false;
		}
		}
	}

	/**
	 * Needs primary to be the list from the type 21 constructor. For example, appendParam(5, "id")
	 * appends JsonBuilder.join of "id", "=" and "5".
	 */
	public void appendParam(Object obj, String str) {
		String formatted = JsonBuilder.join(str, "=", String.valueOf(obj));
		ArrayList arrayList = (ArrayList) primary;
		arrayList.add(formatted);
	}

	@Override
	public String toString() {
		switch (type) {
		// With secondary a Foo and entries "a=1" and "b=2", the result is "Foo{a=1, b=2}". An
		// empty list gives "Foo{}".
		case 21:
			StringBuilder sb = new StringBuilder(100);
			sb.append(secondary.getClass().getSimpleName());
			sb.append('{');
			ArrayList arrayList = (ArrayList) primary;
			int size = arrayList.size();
			for (int i = 0; i < size; i++) {
				sb.append((String) arrayList.get(i));
				// Leaves out the separator after the last entry, so no trailing comma appears.
				if (i < size - 1) {
					sb.append(", ");
				}
			}
			sb.append('}');
			return sb.toString();
		}
		return super.toString();
	}

}
