/*
 * Each constructor fixes kind and target, and each method casts target to the type its interface
 * needs. The int constructor gives kind 9 an empty CopyOnWriteArrayList and every other kind an
 * AudioAttributes.Builder. The context constructor shares one PaidIdStore, the stream constructor
 * wraps a marked MarkableInputStream (kind 29) and the EditText one a TextWatcherHelper (kind 18).
 * onStop and acquire branch on kind; the other methods ignore it, so calling one on an instance
 * built for another purpose fails with ClassCastException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.view.menu.MenuBuilder;

// library-copy kinds of CallbackAdapter3, moved out of the build; nothing in the program constructs them
/**
 * The members of CallbackAdapter3 that served only copied library code (Glide's asset and
 * thumbnail loaders and stream rewinder, audio attributes, the ads SDK's paid-publisher store,
 * app-compat menu and collapsing-toolbar internals). They are kept here unchanged, with the
 * interfaces only they implemented.
 */
public class CallbackAdapter3LibraryKinds implements ThumbnailQuery, MenuCallback, DataCallback, InsetsListener, LoaderFactory, AssetFetcherFactory, ConsentChecker, Rewinder, PageChangeListener {

    public final int kind;
    public final Object target;

    public static CallbackAdapter3 instance;

    public static final String[] DATA_PROJECTION = new String[]{ MediaStore.Video.Media.DATA };

    /**
     * Kind 29 has no case of its own and falls through to default, so it also gets an
     * AudioAttributes.Builder, the object buildAudioAttributes and setUsage2 work on.
     */
    public CallbackAdapter3LibraryKinds(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                target = new CopyOnWriteArrayList<>();
                break;
            case 29:
            default:
                target = new AudioAttributes.Builder();
                break;
        }
    }

    /**
     * The first call creates the shared PaidIdStore from its context; later calls reuse it and
     * their context is not used.
     */
    public CallbackAdapter3LibraryKinds(Context context) {
        this.kind = 0;
        if (PaidIdStore.instance == null) {
            PaidIdStore.instance = new PaidIdStore(context);
        }
        this.target = PaidIdStore.instance;
    }

    /**
     * acquire resets the stream to this mark, so each acquire rewinds it to where it stood when it
     * was wrapped.
     */
    public CallbackAdapter3LibraryKinds(InputStream inputStream, ByteArrayPool arrayPool) {
        this.kind = 29;
        this.target = new MarkableInputStream(inputStream, arrayPool);
        // 5 MiB mark limit
        ((MarkableInputStream) this.target).mark(5242880);
    }

    private void releaseResources() {
    }

    public CallbackAdapter3LibraryKinds(EditText view) {
        this.kind = 18;
        this.target = new TextWatcherHelper(view);
    }

    @Override
    public void setSelected(MenuBuilder menu, boolean allMenusAreClosing) {
        // Selecting in a submenu first closes the root of its parent menu; the call is then
        // forwarded to the MenuCallback read from target when that is non-null.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback cb = ((androidx.appcompat.widget.b) target).f;
        if (cb != null) {
            cb.setSelected(menu, allMenusAreClosing);
        }
    }

    /**
     * Holds the same class lock as the paid-option methods, so creating the single instance and
     * those reads and writes never interleave; the first caller's context builds it.
     */
    public static final CallbackAdapter3 getInstance(final Context context) {
        synchronized (CallbackAdapter3.class) {
            if (CallbackAdapter3.instance == null) {
                CallbackAdapter3.instance = new CallbackAdapter3(context);
            }
            return CallbackAdapter3.instance;
        }
    }

    @Override
    public void onStop() {
        // Kind 13 has nothing to release; every other kind releases the wrapped stream.
        switch (this.kind) {
            case 13:
                break;
            default:
                ((MarkableInputStream) this.target).release();
                break;
        }
    }

    @Override
    public Object acquire() {
        // Kind 13 hands out target unchanged; other kinds rewind the stream to its mark first, so
        // each consumer reads from the same start.
        switch (this.kind) {
            case 13:
                return this.target;
            default:
                MarkableInputStream instance = (MarkableInputStream) this.target;
                instance.reset();
                return instance;
        }
    }

    /**
     * This and the two other int and scale listeners below ignore their events.
     */
    @Override
    public void onIntChanged(int n) {
    }

    @Override
    public AssetFetcher openAsset(final AssetManager assetManager, final String s) {
        return new AssetPathFetcher(assetManager, s, 0);
    }

    @Override
    public void onIntEvent(int n) {
    }

    @Override
    public void onScaleChanged(final int n, final float n2) {
    }

    public AudioAttributesHolder buildAudioAttributes() {
        // Each call builds new attributes from the builder's current settings, so later usage
        // changes do not reach holders already made.
        return new AudioAttributesHolder(((AudioAttributes.Builder) this.target).build());
    }

    @Override
    public InsetsCompat
    onApplyWindowInsets(android.view.View v, InsetsCompat insets) {
        CollapsingToolbarLayout t = (CollapsingToolbarLayout) this.target;
        // Insets count only when the toolbar fits system windows, else null; layout is requested
        // only when that value differs from the one the toolbar keeps, so repeated equal insets
        // cause no relayout.
        InsetsCompat i = t.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(t.F, i)) {
            t.F = i;
            t.requestLayout();
        }
        return insets.impl.consume();
    }

    @Override
    public Cursor queryCursor(final Uri uri) {
        // The video id is the uri's last path segment: a uri ending in 42 queries the thumbnails
        // with video_id 42.
        final String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        return ((ContentResolver) target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, CallbackAdapter3.DATA_PROJECTION, "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    /**
     * Applies the usage to the builder, with usage 16 applied as 12.
     */
    public CallbackAdapter3 setUsage2(int usage) {
        // For example, setUsage2(16) sets usage 12 and setUsage2(1) sets usage 1.
        int mapped = usage == 16 ? 12 : usage;
        ((AudioAttributes.Builder) this.target).setUsage(mapped);
        return this;
    }

    @Override
    public boolean isSelected(MenuBuilder menu) {
        androidx.appcompat.widget.b cb = (androidx.appcompat.widget.b) target;
        // One menu held by target is answered false without forwarding; any other menu must be a
        // SubMenuModel, whose item id is stored on target before the callback, if any, decides.
        if (menu == cb.d) {
            return false;
        }
        cb.z = ((SubMenuModel) menu).menuItem.itemId;
        MenuCallback callback = cb.f;
        if (callback != null) {
            return callback.isSelected(menu);
        }

        return false;
    }

    public void applyUsage(int usage) {
        // Same as setUsage2, with its return value dropped.
        setUsage2(usage);
    }

    @Override
    public DataFetcher createLoader(MessengerConnectionHolder reader) {
        // The reader is not used; every loader gets this factory's AssetManager and the factory
        // itself.
        return new AssetLoader((AssetManager) target, this, 0);
    }

    public void setPaidPublisherOption(boolean paidPublisherOption) throws IOException {
        // Turning the option on only stores it; turning it off also removes the stored paid id,
        // its creation time and the vendor-scoped id with its creation time, so none outlives the
        // opt-out.
        synchronized (CallbackAdapter3.class) {

            ((PaidIdStore)target).putBoolean(paidPublisherOption, "paidv2_publisher_option");
            if (!paidPublisherOption) {
                ((PaidIdStore)target).remove("paidv2_creation_time");
                ((PaidIdStore)target).remove("paidv2_id");
                ((PaidIdStore)target).remove("vendor_scoped_gpid_v2_id");
                ((PaidIdStore)target).remove("vendor_scoped_gpid_v2_creation_time");
            }
        }

    }

    public boolean isPaidPublisherOption() {
        synchronized (CallbackAdapter3.class) {
            SharedPreferences prefs = (SharedPreferences) ((PaidIdStore)target).prefs;
            // With nothing stored yet, the option reads as true until it is set false.
            return prefs.getBoolean("paidv2_publisher_option", true);
        }
    }
}
