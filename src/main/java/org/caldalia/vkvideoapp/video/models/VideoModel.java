package org.caldalia.vkvideoapp.video.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.likes.models.LikeModel;

import unnamed.AppUtils;
import unnamed.GsonParser;
import com.google.gson.GsonBuilder;
import unnamed.MainThread;
import unnamed.ParcelCreatorFactory;
import unnamed.PluralIds;
import unnamed.StringResourceIds;

/**
 * Display-ready video item built by parse from a VKApiVideo. It holds preformatted strings
 * (duration, views, comments, added) alongside the raw flags.
 */
public class VideoModel implements Parcelable, Cloneable{
    private static final String TAG = "DBG | VideoModel";
    public long id;
    public long owner_id;
    public String title;
    public String descr;
    public String image;
    public String duration;
    public int duration_sec;
    public String external;
    public String player;
    public String platform; // external platform name, "Live", quality or "N/A"
    public boolean isVkVideo;
    public long liveStatus; // 0 - video, 1 - live now, 2 - upcoming without start time, 3 - waiting, otherwise upcoming start time
    public VKApiVideo.Size size;
    public String views;
    public String comments;
    public String added;
    public String access_key;
    public String error;
    public VKApiVideo.Restriction restriction;
    public boolean can_add;
    public boolean can_like;
    public boolean can_repost;
    public boolean can_add_to_faves;
    public boolean can_edit;
    public boolean can_download;
    public boolean hasSubtitles;
    public List<VKApiVideo.Subtitles> subtitles;
    public boolean can_comment;
    public int privacy_view;
    public int privacy_comment;
    public VKApiVideo.Links links;
    public LikeModel likes;
    public boolean is_favorite;
    public boolean clicked_like;
    public boolean selected;
    public String[] extra;//image, descr
    public long history_ms;
    public long links_created;
    public VKApiVideo.PreviewModel previewThumbs;

    public AttachSource attachSource;

    /**
     * Returns null for a null video. It modifies the passed video: external is always set, and
     * platform is often overwritten. Each Integer option sets type and each AttachSource option
     * sets attachSource, so a later one of the same kind wins. Type 1 fills descr and type 2 fills
     * extra.
     */
    public static VideoModel parse(VKApiVideo video, Object... options){
        if(video == null){
            return null;
        }
        Context context = Application.instance;
        // Page link built from owner_id_id; a non-empty access_key is appended as the list
        // parameter.
        String externalLink = MainThread.buildUrl("m", "/video" + video.owner_id + "_" + video.id, false);
        if(!TextUtils.isEmpty(video.access_key)){
            externalLink += "?list=" + video.access_key;
        }
        boolean isVkVideo;
        boolean isLive = false;
        long liveStatus = 0;
        VKApiVideo.Links links;
        // A non-empty platform marks an externally hosted video. It keeps its own external link if
        // it has one, gets no playable links, and isVkVideo is false.
        if(!video.platform.isEmpty()){
            if(TextUtils.isEmpty(video.external)){
                video.external = externalLink;
            }
            links = null;
            isVkVideo = false;
        }else{
            // Hosted videos always get the built page link, replacing any existing external value.
            video.external = externalLink;
            links = video.links;
            // A video with the live flag stops counting as live once live_status is "finished".
            isLive = video.isLive && !"finished".equals(video.live_status);
            if(isLive){
                // Any duration or playable link means there is a recording, so the video is
                // treated as an ordinary video.
                if(video.duration > 0 || links != null && links.hasVideoLinks(false)){
                    isLive = false;
                }
            }
            if(isLive){
                video.platform = "Live";
                if(video.upcoming || "upcoming".equals(video.live_status)){
                    // A known start time (> 0) is stored as is; otherwise 2 is stored.
                    liveStatus = (video.live_start_time > 0) ? video.live_start_time : 2;
                }else{
                    if("waiting".equals(video.live_status)){
                        liveStatus = 3;
                    }else{
                        liveStatus = 1;
                    }
                }
            }else{
                // On a restricted account the platform label becomes a quality label, e.g. "720p",
                // taken from the frame size. It becomes "N/A" when no quality is found or the
                // restriction forbids playing.
                if(MainActivity.restrictedAccount){
                    if(video.restriction == null || video.restriction.can_play){
                        int rez = AppUtils.getQualityValue(video.size.width, video.size.height);
                        if(rez != 0){
                            video.platform = rez + "p";
                        }else{
                            video.platform = "N/A";
                        }
                    }else{
                        video.platform = "N/A";
                    }
                }else{
                    video.platform = AppUtils.getPlatform(links);
                }
            }
            isVkVideo = true;
            // For "N/A" the links are dropped so nothing is offered for playback. The label is
            // cleared unless a restriction exists, so "N/A" only remains on restricted videos.
            if("N/A".equals(video.platform)){
                if(video.restriction == null){
                    video.platform = "";
                }
                links = null;
            }
        }

        AttachSource attachSource = null;
        int type = 0;
        for(Object object : options){
            if(object instanceof Integer){
                type = (int) object;
            }else if(object instanceof AttachSource){
                attachSource = (AttachSource) object;
            }
        }

        String[] extra = null;
        // Order follows the field note: [0] image, [1] description.
        if(type == 2){
            extra = new String[2];
            extra[0] = video.photo_160;
            extra[1] = video.description;
        }

        String views;
        // Live videos count spectators, others count views. The plural form is chosen by the raw
        // count, while the shown number is formatted.
        if(isLive){
            views = context.getResources().getQuantityString(PluralIds.spectators_count, video.spectators, AppUtils.formatCount(video.spectators));
        }else{
            views = context.getResources().getQuantityString(PluralIds.views_count, video.views, AppUtils.formatCount(video.views));
        }

        // A blank title after trim becomes the no_title string; otherwise the untrimmed title is
        // kept. Image: quality 2 prefers photo_800, any nonzero quality prefers photo_320, and
        // each falls back to photo_160 when empty. Duration: 3725 s gives "1:02:05" and 125 s
        // gives "2:05". A date of 0 gives a null added. history_ms starts at -1. On a restricted
        // account links_created is 0, so isExpiredLinks is true at once.
        return new VideoModel(video.id, video.owner_id,
                video.title.trim().isEmpty() ? context.getString(StringResourceIds.no_title) : video.title,
                (type == 1) ? AppUtils.cleanDescription(video.description) : null,
                (Application.imageQuality == 2 && !TextUtils.isEmpty(video.photo_800)) ? video.photo_800 : (Application.imageQuality != 0 && !TextUtils.isEmpty(video.photo_320)) ? video.photo_320 : video.photo_160,
                video.duration / 3600 > 0 ? String.format(Locale.US, "%d:%02d:%02d", video.duration / 3600, video.duration % 3600 / 60, video.duration % 60) : String.format(Locale.US, "%d:%02d", video.duration % 3600 / 60, video.duration % 60),
                video.duration,
                video.external,
                video.player,
                video.platform,
                isVkVideo,
                liveStatus,
                video.size,
                views,
                AppUtils.formatCount(video.comments),
                video.date > 0 ? AppUtils.formatDate(context, video.date, 0, false) : null,
                video.access_key,
                null,
                video.restriction,
                video.can_add,
                video.can_like,
                video.can_repost,
                video.can_add_to_faves,
                video.can_edit,
                video.can_download,
                video.has_subtitles,
                video.subtitles,
                video.can_comment == 1,
                video.privacy_view,
                video.privacy_comment,
                links,
                new LikeModel(video.likes, video.user_likes, true, false),
                video.is_favorite,
                false,
                extra,
                -1,
                MainActivity.restrictedAccount ? 0 : System.currentTimeMillis(),
                video.timeLineThumbs,
                attachSource
        );
    }

    /**
     * Leaves every field at its Java default.
     */
    public VideoModel(){
    }

    public VideoModel(long id, long owner_id, String title, String descr, String image, String duration, int duration_sec, String external, String player, String platform, boolean isVkVideo, long liveStatus, VKApiVideo.Size size, String views, String comments, String added, String access_key, String error, VKApiVideo.Restriction restriction, boolean can_add, boolean can_like, boolean can_repost, boolean can_add_to_faves, boolean can_edit, boolean can_download, boolean hasSubtitles, List<VKApiVideo.Subtitles> subtitles, boolean can_comment, int privacy_view, int privacy_comment, VKApiVideo.Links links, LikeModel likes, boolean is_favorite, boolean clicked_like, String[] extra, long history_ms, long links_created, VKApiVideo.PreviewModel previewThumbs, AttachSource attachSource){
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.descr = descr;
        this.image = image;
        this.duration = duration;
        this.duration_sec = duration_sec;
        this.external = external;
        this.player = player;
        this.platform = platform;
        this.isVkVideo = isVkVideo;
        this.liveStatus = liveStatus;
        this.size = size;
        this.views = views;
        this.comments = comments;
        this.added = added;
        this.access_key = access_key;
        this.error = error;
        this.restriction = restriction;
        this.can_add = can_add;
        this.can_like = can_like;
        this.can_repost = can_repost;
        this.can_add_to_faves = can_add_to_faves;
        this.can_edit = can_edit;
        this.can_download = can_download;
        this.hasSubtitles = hasSubtitles;
        this.subtitles = subtitles;
        this.can_comment = can_comment;
        this.privacy_view = privacy_view;
        this.privacy_comment = privacy_comment;
        this.links = links;
        this.likes = likes;
        this.is_favorite = is_favorite;
        this.clicked_like = clicked_like;
        this.extra = extra;
        this.history_ms = history_ms;
        this.links_created = links_created;
        this.previewThumbs = previewThumbs;
        this.attachSource = attachSource;
    }

    public String getId(){
        return owner_id + "_" + id;
    }

    /**
     * True only when links exist and report video links for the true argument.
     */
    public boolean isAvailableLinks(){
        return (links != null && links.hasVideoLinks(true));
    }

    /**
     * Also true when links are missing. The cutoff is 12 hours: 1000*60*60*12 = 43,200,000 ms,
     * which still fits in an int.
     */
    public boolean isExpiredLinks(){
        return !isAvailableLinks() || links_created < (System.currentTimeMillis() - (1000 * 60 * 60 * 12));
    }

    /**
     * Playable either from direct links or from a non-empty player URL.
     */
    public boolean isAvailableVideo(){
        return isAvailableLinks() || !TextUtils.isEmpty(player);
    }

    public boolean isAvailableSubtitles(){
        return subtitles != null && !subtitles.isEmpty();
    }

    @Override
    public boolean equals(Object obj){
        if(this == obj){
            return true;
        }
        if(obj == null || getClass() != obj.getClass()){
            return false;
        }
        VideoModel deleteOptions = (VideoModel) obj;
        return id == deleteOptions.id &&
                owner_id == deleteOptions.owner_id &&
                links_created == deleteOptions.links_created &&
                can_download == deleteOptions.can_download &&
                is_favorite == deleteOptions.is_favorite &&
                Objects.equals(title, deleteOptions.title);
    }

    @Override
    public int hashCode(){
        // Must hash exactly the fields compared in equals, or hash-based collections break.
        return Objects.hash(id, owner_id, links_created, can_download, is_favorite, title);
    }

    @Override
    public String toString(){
        GsonBuilder options = new GsonBuilder();
        return new GsonParser(options).toJson(this, VideoModel.class);
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Every write here has a matching read at the same position in the Parcel constructor.
        // Adding, removing or reordering a field means changing both.
        dest.writeLong(this.id);
        dest.writeLong(this.owner_id);
        dest.writeString(this.title);
        dest.writeString(this.descr);
        dest.writeString(this.image);
        dest.writeString(this.duration);
        dest.writeInt(this.duration_sec);
        dest.writeString(this.external);
        dest.writeString(this.player);
        dest.writeString(this.platform);
        dest.writeByte(this.isVkVideo ? (byte) 1 : (byte) 0);
        dest.writeLong(this.liveStatus);
        dest.writeParcelable(this.size, flags);
        dest.writeString(this.views);
        dest.writeString(this.comments);
        dest.writeString(this.added);
        dest.writeString(this.access_key);
        dest.writeString(this.error);
        dest.writeParcelable(this.restriction, flags);
        dest.writeByte(this.can_add ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_repost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_add_to_faves ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_edit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_download ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSubtitles ? (byte) 1 : (byte) 0);
        // A null list round-trips as null through createTypedArrayList.
        dest.writeTypedList(this.subtitles);
        dest.writeByte(this.can_comment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privacy_view);
        dest.writeInt(this.privacy_comment);
        dest.writeParcelable(this.links, flags);
        dest.writeParcelable(this.likes, flags);
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.clicked_like ? (byte) 1 : (byte) 0);
        // A null array round-trips as null through createStringArray.
        dest.writeStringArray(this.extra);
        dest.writeLong(this.history_ms);
        dest.writeLong(this.links_created);
        dest.writeParcelable(this.previewThumbs, flags);
        dest.writeParcelable(this.attachSource, flags);
    }

    public VideoModel(Parcel in){
        this.id = in.readLong();
        this.owner_id = in.readLong();
        this.title = in.readString();
        this.descr = in.readString();
        this.image = in.readString();
        this.duration = in.readString();
        this.duration_sec = in.readInt();
        this.external = in.readString();
        this.player = in.readString();
        this.platform = in.readString();
        this.isVkVideo = in.readByte() != 0;
        this.liveStatus = in.readLong();
        this.size = in.readParcelable(VKApiVideo.Size.class.getClassLoader());
        this.views = in.readString();
        this.comments = in.readString();
        this.added = in.readString();
        this.access_key = in.readString();
        this.error = in.readString();
        this.restriction = in.readParcelable(VKApiVideo.Restriction.class.getClassLoader());
        this.can_add = in.readByte() != 0;
        this.can_like = in.readByte() != 0;
        this.can_repost = in.readByte() != 0;
        this.can_add_to_faves = in.readByte() != 0;
        this.can_edit = in.readByte() != 0;
        this.can_download = in.readByte() != 0;
        this.hasSubtitles = in.readByte() != 0;
        this.subtitles = in.createTypedArrayList(VKApiVideo.Subtitles.CREATOR);
        this.can_comment = in.readByte() != 0;
        this.privacy_view = in.readInt();
        this.privacy_comment = in.readInt();
        this.links = in.readParcelable(VKApiVideo.Links.class.getClassLoader());
        this.likes = in.readParcelable(LikeModel.class.getClassLoader());
        this.is_favorite = in.readByte() != 0;
        this.clicked_like = in.readByte() != 0;
        this.extra = in.createStringArray();
        this.history_ms = in.readLong();
        this.links_created = in.readLong();
        this.previewThumbs = in.readParcelable(VKApiVideo.PreviewModel.class.getClassLoader());
        this.attachSource = in.readParcelable(AttachSource.class.getClassLoader());
    }

    public static final Creator<VideoModel> CREATOR = new ParcelCreatorFactory(10);

    @Override
    public VideoModel clone(){
        try{
            ArrayList<VKApiVideo.Subtitles> subtitlesCopy = new ArrayList<>();
            if(subtitles != null){
                for(VKApiVideo.Subtitles item : subtitles){
                    subtitlesCopy.add(item.clone());
                }
            }
            return new VideoModel(id, owner_id, title, descr, image, duration, duration_sec, external, player, platform, isVkVideo, liveStatus, size != null ? size.clone() : null, views, comments, added, access_key, error, restriction != null ? restriction.clone() : null, can_add, can_like, can_repost, can_add_to_faves, can_edit, can_download, hasSubtitles,
                    subtitlesCopy,
                    can_comment, privacy_view, privacy_comment, links != null ? links.clone() : null, likes != null ? likes.clone() : null, is_favorite, clicked_like,
                    extra != null ? extra.clone() : null,
                    history_ms, links_created, previewThumbs != null ? previewThumbs.clone() : null, attachSource != null ? attachSource.clone() : null
            );
        }catch(Exception e){
            // Any exception from a nested clone surfaces as AssertionError.
            throw new AssertionError();
        }
    }
}
