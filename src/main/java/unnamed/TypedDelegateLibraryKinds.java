/*
 * One class serves many unrelated roles, each picked by kind and backed by whatever object the
 * constructor stores in target. Each method casts target to the type its own role expects, so
 * calling a method meant for another kind fails with ClassCastException. The int constructor
 * prepares target for some kinds, such as the 10-byte buffer that parseId3Frames peeks into and
 * the 4-byte buffer that updateDigest reuses. target can also be replaced later: setProducts
 * stores an immutable product list there, and build reads it back, so build needs setProducts to
 * have run first.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.preference.Preference;

import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzay;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * library-copy kinds of TypedDelegate, moved out of the build; nothing in the program constructs
 * them. Holds the media3 ID3 peek and sample feed, the constant seek and position answers, the
 * RecyclerView bounds callback, the WebView provider factory (kind 25, made only by the
 * out-of-build WebViewProviders), the Glide digest updater (kind 20) and model loader factory,
 * the billing product-list builder (kind 4), the media-router route set (kind 15), the subtitle
 * track, the media controller setup (kind 7), the int constructor's kinds 12, 15, 20 and 27, and
 * the toolbar branch of onPanelOpen.
 */
public class TypedDelegateLibraryKinds {
    /**
     * Chooses the branch in feedSamples and createLoader and, in the int constructor, what target
     * starts as.
     */
    public int kind;
    public Object target;

    /**
     * Peeks every consecutive ID3 tag at the start of the input and parses frames from the first
     * tag that validates. The tags that follow are skipped, and the input's peek position is left
     * just past the last tag.
     */
    public zzay parseId3Frames(StreamInputBuffer streamInputBuffer, AuthClient authClient) {
        ByteSource bytes = (ByteSource) this.target;
        zzay metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                // Peeks the 10-byte tag header into target's buffer; an input that ends before a
                // full header ends the loop.
                streamInputBuffer.writeBytes(0, bytes.data, 10);
            } catch (EOFException e) {
                break;
            }
            bytes.setPosition(0);
            // 0x494433 is the "ID3" tag marker
            if (bytes.readUnsigned24() != 4801587) {
                // Anything that is not a tag ends the loop, so peekedBytes counts only the tags
                // found before it.
                break;
            }
            // Skips the two version bytes and the flags byte to reach the 4-byte syncsafe size at
            // offset 6.
            bytes.skipBytes(3);
            int readSynchSafeInt = bytes.readSynchSafeInt();
            // The size excludes the 10-byte header, so a syncsafe body of 1000 bytes gives a
            // tagSize of 1010.
            int tagSize = readSynchSafeInt + 10;
            // metadata stays null until a tag parses and validates, so only that tag's frames are
            // read and later tags are skipped at the else branch.
            if (metadata == null) {
                byte[] tagData = new byte[tagSize];
                // Copies the header that was already peeked; the next line peeks the body in
                // behind it, so tagData holds the whole tag.
                System.arraycopy(((ByteSource) this.target).data, 0, tagData, 0, 10);
                streamInputBuffer.writeBytes(10, tagData, readSynchSafeInt);
                Id3Header id3Header = null;
                ArrayList arrayList = new ArrayList();
                ByteSource byteSource = new ByteSource(tagData, tagSize);
                // The labelled block lets an unsupported header break out with id3Header still
                // null.
                parseHeader:
                if (byteSource.bytesLeft() < 10) {
                    Logger.warn("Data too short to be an ID3 tag");
                } else {
                    int unsigned24 = byteSource.readUnsigned24();
                    if (unsigned24 != 4801587) {
                        Logger.warn("Unexpected first three bytes of ID3 tag header: 0x" + String.format("%06X", Integer.valueOf(unsigned24)));
                    } else {
                        int majorVersion = byteSource.readUnsignedByte();
                        byteSource.skipBytes(1);
                        int flags = byteSource.readUnsignedByte();
                        int framesSize = byteSource.readSynchSafeInt();
                        if (majorVersion == 2) {
                            // In version 2, flag 64 marks compression, which is not handled, so
                            // the tag is skipped.
                            if ((flags & 64) != 0) {
                                Logger.warn("Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                break parseHeader;
                            }
                        } else if (majorVersion == 3) {
                            if ((flags & 64) != 0) {
                                // The version 3 extended header size excludes its own 4-byte
                                // field, so both are removed from framesSize; a size of 6 skips 6
                                // bytes and subtracts 10.
                                int extendedHeaderSize = byteSource.readInt();
                                byteSource.skipBytes(extendedHeaderSize);
                                framesSize -= extendedHeaderSize + 4;
                            }
                        } else if (majorVersion == 4) {
                            if ((flags & 64) != 0) {
                                // The version 4 size is syncsafe and includes the 4 bytes just
                                // read, which is why only size minus 4 is skipped but the full
                                // size is subtracted.
                                int extendedHeaderSize = byteSource.readSynchSafeInt();
                                byteSource.skipBytes(extendedHeaderSize - 4);
                                framesSize -= extendedHeaderSize;
                            }
                            // Flag 16 in version 4 marks a 10-byte footer, which is not frame
                            // data.
                            if ((flags & 16) != 0) {
                                framesSize -= 10;
                            }
                        } else {
                            CapacityGrowth.logWithValue(majorVersion, "Skipped ID3 tag with unsupported majorVersion=");
                            break parseHeader;
                        }
                        // The tag-wide unsynchronization flag 128 is applied only below version 4.
                        boolean unsynchronized = majorVersion < 4 && (flags & 128) != 0;
                        id3Header = new Id3Header(majorVersion, unsynchronized, framesSize);
                    }
                }
                if (id3Header != null) {
                    int majorVersion = id3Header.majorVersion;
                    int position = byteSource.position;
                    // Version 2 frame headers are 6 bytes; later versions use 10.
                    int frameHeaderSize = majorVersion == 2 ? 6 : 10;
                    int framesSize = id3Header.framesSize;
                    if (id3Header.unsynchronized) {
                        framesSize = BundleUtils.getUnsynchronizedSize(framesSize, byteSource);
                    }
                    // The limit keeps frame reads inside the frame area, so trailing bytes such as
                    // a footer are never parsed as frames.
                    byteSource.setLimit(position + framesSize);
                    boolean validateFrames = BundleUtils.validateFrames(byteSource, majorVersion, frameHeaderSize, false);
                    // frames of a version 4 tag are read in the alternative layout when only it validates
                    boolean alternativeLayout = !validateFrames;
                    // alternativeLayout matters only when validation passes, so in effect it is
                    // true only when this version 4 retry validated.
                    if (!validateFrames && majorVersion == 4) {
                        validateFrames = BundleUtils.validateFrames(byteSource, 4, frameHeaderSize, true);
                    }
                    if (validateFrames) {
                        // Reads until fewer bytes than one frame header remain; frames that
                        // readFrame returns as null are dropped.
                        while (byteSource.bytesLeft() >= frameHeaderSize) {
                            zzagh readFrame = BundleUtils.readFrame(majorVersion, byteSource, alternativeLayout, authClient);
                            if (readFrame != null) {
                                arrayList.add(readFrame);
                            }
                        }
                        // Even an empty frame list gives non-null metadata, which stops later tags
                        // from being parsed.
                        metadata = new zzay(arrayList);
                    } else {
                        // metadata stays null here, so the next tag in the loop is tried.
                        CapacityGrowth.logWithValue(majorVersion, "Failed to validate ID3 tag with majorVersion=");
                    }
                }
            } else {
                // A later tag's body is skipped by peek alone, without copying it.
                streamInputBuffer.advancePeekPosition(readSynchSafeInt);
            }
            peekedBytes += tagSize;
        }
        // Resets and then advances by the summed tag lengths, so the peek position ends exactly
        // after the tags, however far parsing peeked.
        streamInputBuffer.resetPeekPosition();
        streamInputBuffer.advancePeekPosition(peekedBytes);
        return metadata;
    }

    /**
     * Kind 28 writes to the outputs of the SampleHolder in target; every other kind writes to the
     * trackOutputs of a TrackGroupHolder.
     */
    public void feedSamples(long timeUs, ByteSource byteSource) {
        switch (this.kind) {
            case 28:
                DbUtils.writeSamples(timeUs, byteSource, ((SampleHolder) this.target).outputs);
                return;
            default:
                DbUtils.writeSamples(timeUs, byteSource, ((TrackOutput[]) ((TrackGroupHolder) this.target).trackOutputs));
                return;
        }
    }

    /**
     * These answers ignore their arguments and return fixed values.
     */
    public final long getReadPositionUs() {
        return 0L;
    }

    public final long getAdjustedSeekUs(long timeUs) {
        return 1L;
    }

    public final long getAdjustedOffsetUs(long timeUs, long positionUs) {
        return 1L;
    }

    /**
     * Start edge including the margin: a decorated left of 40 with a left margin of 8 gives 32.
     */
    public final int getViewStart(View view) {
        androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
    }

    public final long getNextOffset(long timeUs) {
        return 0L;
    }

    /**
     * The parent's start bound is the left padding of the LayoutManager in target.
     */
    public final int getParentPaddingStart() {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * Forwards to the factory in target and wraps the returned object as the boundary interface
     * through ProxyFactory.
     */
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) ProxyFactory.castToInterface(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    /**
     * End bound inside the right padding: a width of 1080 with padding 16 gives 1064.
     */
    public final int getParentEnd() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = (androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    public final long getSeekOffset(long timeUs, long positionUs) {
        return positionUs;
    }

    /**
     * A null value leaves the digest untouched, key included; otherwise the key bytes go in, then
     * the value's 4 bytes in the buffer's order.
     */
    public void updateDigest(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Integer value = (Integer) obj;
        if (value == null) {
            return;
        }
        messageDigest.update(keyBytes);
        // The single shared 4-byte buffer is locked and rewound so that putInt always writes at
        // index 0 and never overflows.
        synchronized (((ByteBuffer) this.target)) {
            ((ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putInt(value.intValue()).array());
        }
    }

    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyFactory.castToInterface(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    /**
     * Returns the factory's feature list directly, without a ProxyFactory wrapper.
     */
    public final String[] h() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    public final View getChildView(int i) {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getChildAt(i);
    }

    public final long getSeekStartUs(long timeUs, long positionUs) {
        return 0L;
    }

    public final long getDefaultPositionUs(long timeUs, long positionUs) {
        // The value equals media3's C.TIME_UNSET.
        return -9223372036854775807L;
    }

    /**
     * Returns the same track whatever time is asked for.
     */
    public final SubtitleTrack getSubtitleTrack(long timeUs) {
        return (SubtitleTrack) this.target;
    }

    /**
     * End edge including the margin: a decorated right of 200 with a right margin of 8 gives 208.
     */
    public final int getViewEnd(View view) {
        androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
    }

    /**
     * Kind 3 wraps the CallbackAdapter in target; any other kind expects Resources in target and
     * asks the reporter to build the Uri-to-InputStream loader.
     */
    public ResultFactory createLoader(AppStateReporter appStateReporter) {
        switch (this.kind) {
            case 3:
                return new CallbackLoader((CallbackAdapter) this.target);
            default:
                return new ResourceLoader((Resources) this.target, appStateReporter.build(Uri.class, InputStream.class));
        }
    }

    /**
     * target holds the list only after setProducts, so a null target means no product list was
     * given.
     */
    public DispatchHolder build() {
        com.google.common.collect.ImmutableList immutableArrays = (com.google.common.collect.ImmutableList) this.target;
        if (immutableArrays != null) {
            return new DispatchHolder(this);
        }
        throw new IllegalArgumentException("Product list must be set to a non empty list.");
    }

    /**
     * target is the LinkedHashSet from the kind 15 constructor; the route is checked for null
     * before removal.
     */
    public synchronized void removeRoute(Route route) {
        Preconditions.checkNotNull(route, "route");
        ((LinkedHashSet) this.target).remove(route);
    }

    public final long getSeekEndUs(long timeUs, long positionUs) {
        return 0L;
    }

    /**
     * "play_pass_subs" is left out of the type check, so "subs" mixed with "play_pass_subs"
     * passes, while "inapp" mixed with "subs" throws.
     */
    public void setProducts(List list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (Product product : (List<Product>) list) {
            if (!"play_pass_subs".equals(product.productType)) {
                hashSet.add(product.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The immutable copy replaces whatever target held before, such as the holder set by the
        // Context constructor.
        this.target = com.google.common.collect.ImmutableList.copyOf((AbstractCollection) list);
    }

    /**
     * Sets up kind 4, the billing role, with a holder built from the context.
     */
    public TypedDelegateLibraryKinds(Context context) {
        kind = 4;
        this.target = new BillingClientHolder(context);
    }

    /**
     * Kind 12 leaves target null; any unlisted kind, 3 included, gets the CallbackAdapter that
     * createLoader's kind 3 branch casts target to.
     */
    public TypedDelegateLibraryKinds(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                break;
            case 15:
                this.target = new LinkedHashSet();
                break;
            case 20:
                this.target = ByteBuffer.allocate(4);
                break;
            case 27:
                // Sized for the 10-byte ID3 header that parseId3Frames peeks into.
                this.target = new ByteSource(10);
                break;
            default:
                this.target = new CallbackAdapter(3);
                break;
        }
    }

    public TypedDelegateLibraryKinds(Context context, LoaderHolder loaderHolder) {
        kind = 7;
        MediaSessionCompat.Token token = ((SessionHolder) loaderHolder.component).token;
        Collections.synchronizedSet(new HashSet());
        // From API 29, MediaControllerBridge serves the session token; older versions use the
        // legacy media3 controller.
        if (Build.VERSION.SDK_INT >= 29) {
            this.target = new MediaControllerBridge(context, token);
            return;
        }
        this.target = new androidx.media3.session.legacy.a(context, token);
    }

    /**
     * Every kind takes the default branch. An overflow menu that is already showing is reported as
     * closed; otherwise the menu opens only if onPreparePanel agrees.
     */
    public final void onPanelOpen(MenuBuilder menuBuilder) {
        switch (this.kind) {
            default:
                ToolbarHost toolbarHost = (ToolbarHost) this.target;
                Window.Callback callback = toolbarHost.windowCallback;
                boolean menuShowing = toolbarHost.toolbarWrapper.toolbar.isOverflowMenuShowing();
                if (menuShowing) {
                    callback.onPanelClosed(108, menuBuilder);
                    return;
                } else {
                    if (callback.onPreparePanel(0, null, menuBuilder)) {
                        callback.onMenuOpened(108, menuBuilder);
                        return;
                    }
                    return;
                }
        }
    }
}
