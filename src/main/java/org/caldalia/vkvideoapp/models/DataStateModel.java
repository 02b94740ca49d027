package org.caldalia.vkvideoapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import unnamed.GsonParser;
import unnamed.ModelCreator;

/**
 * Paging, end-of-content, scroll and focus state for one list screen. It is Parcelable so it can
 * be saved and restored with that screen.
 */
public class DataStateModel implements Parcelable {
    private volatile int curPage;
    public volatile boolean endContent;
    public int[] scroll = new int[]{-1, -1};
    public boolean scrollRestored;
    public long focus = -1;
    public boolean focusRestored;
    public volatile String extra = "";
    public int from;
    public int order;

    public DataStateModel() {
    }

    /**
     * Locks on this instance, the same lock curPageIncrement() uses. A reset cannot interleave
     * with an increment. from and order are kept.
     */
    public void clear() {
        synchronized (this) {
            curPage = 0;
            endContent = false;
            scroll = new int[]{-1, -1};
            scrollRestored = false;
            focus = -1;
            focusRestored = false;
            extra = "";
        }
    }

    /**
     * curPage is volatile, so this read sees the latest completed increment or clear without
     * locking.
     */
    public int getCurPage() {
        return curPage;
    }

    /**
     * ++ is a read followed by a write, so it is not atomic. The lock keeps two concurrent
     * increments from losing one.
     */
    public void curPageIncrement() {
        synchronized (this) {
            this.curPage++;
        }
    }

    /**
     * Only the restore flags and focus are reset. The scroll positions are kept, so they can be
     * applied again.
     */
    public void resetScrollAndFocus() {
        scrollRestored = false;
        focus = -1;
        focusRestored = false;
    }

    @Override
    public String toString() {
        GsonBuilder gsonConfig = new GsonBuilder();
        return new GsonParser(gsonConfig).toJson(this, DataStateModel.class);
    }


    public static final Creator<DataStateModel> CREATOR = new ModelCreator(16);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. The Parcel constructor below must read the same
        // fields in exactly this order.
        dest.writeInt(this.curPage);
        dest.writeByte(this.endContent ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.scroll);
        dest.writeByte(this.scrollRestored ? (byte) 1 : (byte) 0);
        dest.writeLong(this.focus);
        dest.writeByte(this.focusRestored ? (byte) 1 : (byte) 0);
        dest.writeString(this.extra);
        dest.writeInt(this.from);
        dest.writeInt(this.order);
    }

    public DataStateModel(Parcel in) {
        this.curPage = in.readInt();
        this.endContent = in.readByte() != 0;
        this.scroll = in.createIntArray();
        this.scrollRestored = in.readByte() != 0;
        this.focus = in.readLong();
        this.focusRestored = in.readByte() != 0;
        this.extra = in.readString();
        this.from = in.readInt();
        this.order = in.readInt();
    }
}
