/*
 * Carries one wall post prepared for display and lets it be written to and rebuilt from a Parcel.
 * The post data is its id, shortened text, date and counters as ready-made strings, and its
 * source, likes and attachments, plus the user's repost, favorite and click flags. writeToParcel
 * and the Parcel constructor walk all fourteen fields in the same order, with nested Parcelables
 * for text, owner, likes and attachments and one byte per boolean. CREATOR exposes that
 * constructor to the framework. Comments, reposts and the boolean state flags other than
 * can_comment are non-final, so they can be updated on the same instance after loading.
 */
package org.caldalia.vkvideoapp.wall.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.TextHelper;
import org.caldalia.vkvideoapp.VKHelper;
import org.caldalia.vkvideoapp.attaches.dummy.AttachesDummy;
import org.caldalia.vkvideoapp.likes.dummy.LikesDummy$Item;

public class WallDummy$Item implements Parcelable {

    public final int post_id;                                           // ID поста
    public final TextHelper.EllipsizeDummy text;                        // Сокращённый текст поста

    public final String date;                                           // Дата публикации

    /**
     * Counters are kept as already formatted strings, so they go through writeString and a null
     * value survives the round trip.
     */
    public final String views;                                          // Просмотры
    public String comments;                                             // Комментарии
    public final boolean can_comment;                                   // Можно ли комментировать
    public String reposts;                                              // Репосты
    public boolean user_reposted;                                       // Сделал ли репост пользователь

    public final VKHelper.SourceItem owner;                             // Владелец/Источник
    public final LikesDummy$Item likes;                                 // Лайки

    public final AttachesDummy attaches;                                // Вложения
    public boolean is_favorite;                                         // Добавлено ли в избранное

    /**
     * Non-final like is_favorite, so they can be switched on an existing item; they are passed in
     * through the constructor and parceled as one byte each.
     */
    public boolean clicked_repost;
    public boolean clicked_like;

    public WallDummy$Item(int post_id, TextHelper.EllipsizeDummy text, String date, String views, String comments, boolean can_comment, String reposts, boolean user_reposted,
                VKHelper.SourceItem owner, LikesDummy$Item likes, AttachesDummy attaches, boolean is_favorite, boolean clicked_repost, boolean clicked_like) {
        this.post_id = post_id;
        this.text = text;
        this.date = date;
        this.views = views;
        this.comments = comments;
        this.can_comment = can_comment;
        this.reposts = reposts;
        this.user_reposted = user_reposted;
        this.owner = owner;
        this.likes = likes;
        this.attaches = attaches;
        this.is_favorite = is_favorite;
        this.clicked_repost = clicked_repost;
        this.clicked_like = clicked_like;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Any field added, removed or moved here must change
        // at the same position in WallDummy$Item(Parcel), or every later field reads the wrong
        // bytes.
        dest.writeInt(post_id);
        dest.writeParcelable(text, flags);
        dest.writeString(date);
        dest.writeString(views);
        dest.writeString(comments);
        // Booleans become one byte each, 1 for true and 0 for false, matching the readByte() != 0
        // checks on the reading side.
        dest.writeByte((byte) (can_comment ? 1 : 0));
        dest.writeString(reposts);
        dest.writeByte((byte) (user_reposted ? 1 : 0));
        dest.writeParcelable(owner, flags);
        dest.writeParcelable(likes, flags);
        dest.writeParcelable(attaches, flags);
        dest.writeByte((byte) (is_favorite ? 1 : 0));
        dest.writeByte((byte) (clicked_repost ? 1 : 0));
        dest.writeByte((byte) (clicked_like ? 1 : 0));
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; being a constructor, it
     * may assign the final fields.
     */
    public WallDummy$Item(Parcel in) {
        post_id = in.readInt();
        // Each nested Parcelable is created with its own class's loader so its CREATOR can be
        // found.
        text = in.readParcelable(TextHelper.EllipsizeDummy.class.getClassLoader());
        date = in.readString();
        views = in.readString();
        comments = in.readString();
        can_comment = in.readByte() != 0;
        reposts = in.readString();
        user_reposted = in.readByte() != 0;
        owner = in.readParcelable(VKHelper.SourceItem.class.getClassLoader());
        likes = in.readParcelable(LikesDummy$Item.class.getClassLoader());
        attaches = in.readParcelable(AttachesDummy.class.getClassLoader());
        is_favorite = in.readByte() != 0;
        clicked_repost = in.readByte() != 0;
        clicked_like = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents such as file descriptors.
        return 0;
    }

    /**
     * The framework finds this static field by name to rebuild single items, and uses newArray for
     * arrays of them.
     */
    public static final Parcelable.Creator<WallDummy$Item> CREATOR = new Parcelable.Creator<WallDummy$Item>() {

        @Override
        public WallDummy$Item createFromParcel(Parcel in) {
            return new WallDummy$Item(in);
        }

        @Override
        public WallDummy$Item[] newArray(int size) {
            return new WallDummy$Item[size];
        }
    };
}
