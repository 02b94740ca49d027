/*
 * Builds display items for VK comments and carries them, with their query bounds, across Android
 * parcels. create turns one API comment plus its resolved author into an Item, using maxWidth for
 * both the shortened text and the attachments. Source holds four ints and Item holds the rendered
 * fields, and each writes and reads its fields in one fixed order.
 */
package org.caldalia.vkvideoapp.comments.dummy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiComment;

import org.caldalia.vkvideoapp.R;
import org.caldalia.vkvideoapp.TextHelper;
import org.caldalia.vkvideoapp.VKHelper;
import org.caldalia.vkvideoapp.a;
import org.caldalia.vkvideoapp.attaches.dummy.AttachesDummy;
import org.caldalia.vkvideoapp.likes.dummy.LikesDummy$Item;

import unnamed.cb;

public class CommentsDummy {

    /**
     * Changes owner and comment in place, so the caller's objects keep the substituted values
     * after the call.
     */
    public static Item create(Context context, VKApiComment comment, VKHelper.SourceItem owner, int maxWidth) {

        // owner id 0 means the comment was deleted
        if (owner.id == 0) {
            owner.first_name = context.getString(R.string.unknown);
            // Empty last name so only the localized placeholder shows as the name.
            owner.last_name = "";
            comment.text = context.getString(R.string.comment_removed);
        }

        // The new item always starts with clicked_like false, and its likes item is built with
        // can_publish false.
        return new Item(comment.id, TextHelper.a(a.m0(comment.text), 5, maxWidth), owner,
                new LikesDummy$Item(a.S(comment.likes), comment.user_likes, comment.can_like, false),
                cb.d(context, comment.attachments, maxWidth), a.o0(context, comment.date, true, false), false);
    }

    /**
     * Parcelable bundle of four ints; the Parcel constructor reads them in the same order
     * writeToParcel writes them.
     */
    public static class Source implements Parcelable {
        public final int owner_id, item_id, from, to;

        public Source(int owner_id, int item_id, int from, int to) {
            this.owner_id = owner_id;
            this.item_id = item_id;
            this.from = from;
            this.to = to;
        }

        public static final Creator<Source> CREATOR = new Creator<Source>() {
            @Override
            public Source createFromParcel(Parcel in) {
                return new Source(in);
            }

            @Override
            public Source[] newArray(int size) {
                return new Source[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.owner_id);
            parcel.writeInt(this.item_id);
            parcel.writeInt(this.from);
            parcel.writeInt(this.to);
        }

        public Source(Parcel parcel) {
            owner_id = parcel.readInt();
            item_id = parcel.readInt();
            from = parcel.readInt();
            to = parcel.readInt();
        }
    }

    /**
     * Mutable, parcelable display model of one comment.
     */
    public static class Item implements Parcelable {
        public int comment_id;
        public TextHelper.EllipsizeDummy text;
        public VKHelper.SourceItem owner;
        public LikesDummy$Item likes = new LikesDummy$Item();
        public AttachesDummy attaches = new AttachesDummy();
        public String added;
        public boolean clicked_like;

        /**
         * Leaves text, owner and added null but keeps the non-null default likes and attaches.
         */
        public Item() {}

        public Item(int comment_id, TextHelper.EllipsizeDummy text, VKHelper.SourceItem owner, LikesDummy$Item likes, AttachesDummy attaches, String added, boolean clicked_like) {
            this.comment_id = comment_id;
            this.text = text;
            this.owner = owner;
            this.likes = likes;
            this.attaches = attaches;
            this.added = added;
            this.clicked_like = clicked_like;
        }

        public static final Creator<CommentsDummy.Item> CREATOR = new Creator<CommentsDummy.Item>() {
            @Override
            public CommentsDummy.Item createFromParcel(Parcel in) {
                return new CommentsDummy.Item(in);
            }

            @Override
            public CommentsDummy.Item[] newArray(int size) {
                return new CommentsDummy.Item[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.comment_id);
            parcel.writeParcelable(this.text, i);
            parcel.writeParcelable(this.owner, i);
            parcel.writeParcelable(this.likes, i);
            parcel.writeParcelable(this.attaches, i);
            parcel.writeString(this.added);
            // The boolean goes out as byte 1 or 0, and any non-zero byte reads back as true.
            parcel.writeByte((byte) (clicked_like ? 1 : 0));
        }

        /**
         * Fields must be read in the exact order writeToParcel wrote them, or later values land in
         * the wrong fields.
         */
        public Item(Parcel parcel) {
            comment_id = parcel.readInt();
            text = parcel.readParcelable(TextHelper.EllipsizeDummy.class.getClassLoader());
            owner = parcel.readParcelable(VKHelper.SourceItem.class.getClassLoader());
            likes = parcel.readParcelable(LikesDummy$Item.class.getClassLoader());
            attaches = parcel.readParcelable(AttachesDummy.class.getClassLoader());
            added = parcel.readString();
            clicked_like = parcel.readByte() != 0;
        }
    }
}
