/*
 * Tracks which stream link and quality the player uses for one video. The no-argument constructor
 * reads the HLS preference, the auto-HLS flag and the user's quality cap from preferences. setData
 * then chooses HLS or MP4 from a Links object, picks a quality (custom choice, then earlier
 * selection, then the cap), stores currentLink and rebuilds qualityListMP4. setQuality keeps
 * selectedQuality and autoHLS in step, with 0 meaning automatic HLS. Static helpers map preference
 * indexes to subtitle styles and pixel sizes to quality labels, and the object parcels its fields
 * in a fixed order.
 */
package org.caldalia.vkvideoapp.videoplayer.models;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.caldalia.vkvideoapp.Application;
import unnamed.AppUtils;

import androidx.media3.ui.CaptionStyleCompat;

public class VideoDataModel implements Parcelable {

    public List<QualityModel> qualityListHLS = new ArrayList<>();

    public List<QualityModel> qualityListMP4 = new ArrayList<>();

    /**
     * -1 means nothing is chosen yet and 0 means automatic HLS, because setQuality sets autoHLS
     * exactly when the value is 0. clear resets it to -1.
     */
    public int selectedQuality = -1;

    /**
     * setData gives this priority over selectedQuality when it is not -1. clear does not reset it,
     * so a manual pick carries over to the next setData.
     */
    public int customQuality = -1;

    public final int userMaxQuality;

    public final boolean preferHLS;

    public boolean autoHLS; //auto hls

    public String currentLink = "";

    public boolean isHLS;

    public boolean isLive;

    public boolean tracksLoaded;

    private static final String TAG = "DBG | VideoDataModel";

    public VideoDataModel() {
        preferHLS = Application.prefs.getStringSet("hls_prefer", new HashSet<>()).contains("app_player");
        autoHLS = Application.prefs.getBoolean("auto_hls", true);
        // Index 1 of the pair is the height, so the default "vq" of "4" gives a cap of 720.
        userMaxQuality = getUserMaxQuality()[1];
    }

    // HLS is used when preferred and allowed, or when it is the only available link
    private static boolean checkHLS(VKApiVideo.Links links, boolean preferHLS, boolean allowHls) {
        // If links.hls is null the result is false, even when no MP4 link exists either.
        return (preferHLS && allowHls && links.hls != null) || (links.mp4_144p == null
                && links.mp4_240p == null && links.mp4_360p == null && links.mp4_480p == null
                && links.mp4_720p == null && links.mp4_1080p == null && links.mp4_1440p == null
                && links.mp4_2160p == null && links.hls != null);
    }

    /**
     * Returns [quality, link]. An exact match wins. Otherwise it takes the smallest quality above
     * the request, else the largest below it. Example: asking for 720 with 480 and 1080 available
     * gives 1080. If getLinkMap returns null or empty, the result is [-1, ""].
     */
    public static List<Object> getMP4QualityLink(VKApiVideo.Links links, int quality){

        int bestQuality = -1;
        String bestLink = "";

        Map<Integer, String> videoQualityMP4 = AppUtils.getLinkMap(links);

        if (videoQualityMP4 != null) {

            if (videoQualityMP4.containsKey(quality)) {
                bestLink = videoQualityMP4.get(quality);
                bestQuality = quality;
            } else {
                List<Integer> greaterQuality = new ArrayList<>();
                List<Integer> lessQuality = new ArrayList<>();

                for (Map.Entry<Integer, String> entry : videoQualityMP4.entrySet()) {
                    // A key equal to quality cannot arrive here because the exact match was
                    // handled above, so lessQuality only holds keys strictly below the request.
                    if (quality < entry.getKey()){
                        greaterQuality.add(entry.getKey());
                    }else {
                        lessQuality.add(entry.getKey());
                    }
                }

                if (!greaterQuality.isEmpty()){
                    Collections.sort(greaterQuality);
                    bestQuality = greaterQuality.get(0);
                    bestLink = videoQualityMP4.get(bestQuality);
                }else if (!lessQuality.isEmpty()) {
                    Collections.sort(lessQuality, Collections.reverseOrder());
                    bestQuality = lessQuality.get(0);
                    bestLink = videoQualityMP4.get(bestQuality);
                }
            }
        }

        // Position 0 holds an Integer and position 1 a String. Callers such as setData cast by
        // position.
        List<Object> objects = new ArrayList<>();
        objects.add(bestQuality);
        objects.add(bestLink);

        return objects;
    }

    //return: [width, height]
    private static int[] getUserMaxQuality() {
        // Integer.parseInt throws if the stored "vq" is not a number. Any index outside 0 to 7
        // gives Integer.MAX_VALUE for both sides, which means no cap.
        switch (Integer.parseInt(Application.prefs.getString("vq", "4"))) {
            case 0:
                return new int[]{256, 144};
            case 1:
                return new int[]{426, 240};
            case 2:
                return new int[]{640, 360};
            case 3:
                return new int[]{854, 480};
            case 4:
                return new int[]{1280, 720};
            case 5:
                return new int[]{1920, 1080};
            case 6:
                return new int[]{2560, 1440};
            case 7:
                return new int[]{3860, 2160};
            default:
                return new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE};
        }
    }

    public void clear() {
        // customQuality, autoHLS, preferHLS and userMaxQuality are left unchanged.
        qualityListHLS.clear();
        qualityListMP4.clear();
        selectedQuality = -1;
        currentLink = "";
        isHLS = false;
        isLive = false;
        tracksLoaded = false;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(currentLink);
    }

    public void setCurrentLink(String link) {
        currentLink = link == null ? "" : link;
    }

    public void setCustomQuality(int newQuality, boolean onlyQuality) {

        // In HLS mode the earlier selection is put back after setQuality, but autoHLS keeps the
        // new value. For example, HLS at 720 with newQuality 480 keeps selectedQuality at 720,
        // sets autoHLS false and sets customQuality to 480. In MP4 mode selectedQuality becomes
        // the new value.
        int oldQuality = selectedQuality;

        setQuality(newQuality);

        // When onlyQuality is false, choosing 0 in HLS saves auto_hls as true and any other value
        // saves it as false, so later instances start with that setting.
        if (isHLS && !onlyQuality) Application.prefs.edit().putBoolean("auto_hls", newQuality == 0).apply();

        if (isHLS && oldQuality != -1) {
            selectedQuality = oldQuality;
        }

        customQuality = newQuality;
    }

    public void setData(VKApiVideo.Links links, boolean allowHls) {

        int quality = customQuality != -1 ? customQuality : selectedQuality;

        // isHLS is recomputed on every call, so the same instance can switch between HLS and MP4
        // when given new links.
        isHLS = checkHLS(links, preferHLS, allowHls);

        if (isHLS){
            // autoHLS forces quality 0, so setQuality keeps autoHLS true. Otherwise a missing
            // choice (-1) falls back to the user cap.
            if (autoHLS) {
                quality = 0;
            }else if (quality == -1){
                quality = userMaxQuality;
            }
            setQuality(quality);
            setCurrentLink(links.hls);
        }else {
            // Both 0 (automatic HLS) and -1 fall back to the cap, for example 720.
            // getMP4QualityLink then picks the nearest available height. If no MP4 link exists,
            // the quality is -1 and the link is "". setQuality then clears autoHLS for any nonzero
            // result.
            if (quality <= 0){
                quality = userMaxQuality;
            }
            List<Object> qualityWithLink = getMP4QualityLink(links, quality);
            setCurrentLink((String) qualityWithLink.get(1));
            setQuality((int) qualityWithLink.get(0));
        }
        // The MP4 list is rebuilt even in HLS mode. qualityListHLS is not filled anywhere in this
        // class.
        setMP4QualityList(links);
    }

    public void setMP4QualityList(VKApiVideo.Links links) {

        // The list is cleared first, then filled from the highest height to the lowest. Null or
        // empty links are skipped.
        qualityListMP4.clear();

        if (!TextUtils.isEmpty(links.mp4_2160p))
            qualityListMP4.add(new QualityModel(3860, 2160, 2160));

        if (!TextUtils.isEmpty(links.mp4_1440p))
            qualityListMP4.add(new QualityModel(2560, 1440, 1440));

        if (!TextUtils.isEmpty(links.mp4_1080p))
            qualityListMP4.add(new QualityModel(1920, 1080, 1080));

        if (!TextUtils.isEmpty(links.mp4_720p))
            qualityListMP4.add(new QualityModel(1280, 720, 720));

        if (!TextUtils.isEmpty(links.mp4_480p))
            qualityListMP4.add(new QualityModel(854, 480, 480));

        if (!TextUtils.isEmpty(links.mp4_360p))
            qualityListMP4.add(new QualityModel(640, 360, 360));

        if (!TextUtils.isEmpty(links.mp4_240p))
            qualityListMP4.add(new QualityModel(426, 240, 240));

        if (!TextUtils.isEmpty(links.mp4_144p))
            qualityListMP4.add(new QualityModel(256, 144, 144));
    }

    public void setQuality(int quality) {
        selectedQuality = quality;
        autoHLS = quality == 0;
    }

    public static CaptionStyleCompat captionStyle(int color, int background, int edge) {
        // An argument of -1 means the stored preference index is read instead. The color goes
        // through getSubColor, while background and edge both go through getSubBackground, so
        // unknown indexes become white or transparent.
        int subColor = color == -1 ? getSubColor(Integer.parseInt(Application.prefs.getString("sub_color", "0"))) : getSubColor(color);
        int subBackground = background == -1 ? getSubBackground(Integer.parseInt(Application.prefs.getString("sub_outline", "0"))) : getSubBackground(background);
        int subEdge = edge == -1 ? getSubBackground(Integer.parseInt(Application.prefs.getString("sub_background", "2"))) : getSubBackground(edge);

        // edge type: 1 = outline, 0 = none
        return new CaptionStyleCompat(subColor, subEdge ,Color.TRANSPARENT ,
                (subBackground != Color.TRANSPARENT ? 1 : 0),
                subBackground, Typeface.DEFAULT);
    }

    private static int getSubBackground(int i) {
        // Index 0 and any unlisted index give transparent.
        int background = Color.TRANSPARENT;
        switch (i) {
            case 1:
                background = Color.WHITE;
                break;
            case 2:
                background = Color.BLACK;
                break;
            case 3:
                background = Color.RED;
                break;
            case 4:
                background = Color.BLUE;
                break;
            case 5:
                background = Color.GREEN;
                break;
            case 6:
                background = Color.YELLOW;
                break;
        }
        return background;
    }

    private static int getSubColor(int i) {
        // Index 0 and any unlisted index give white.
        int color = Color.WHITE;
        switch (i) {
            case 1:
                color = Color.BLACK;
                break;
            case 2:
                color = Color.RED;
                break;
            case 3:
                color = Color.BLUE;
                break;
            case 4:
                color = Color.GREEN;
                break;
            case 5:
                color = Color.YELLOW;
                break;
        }
        return color;
    }

    public static float getSubSize(int i) {
        // Any unlisted index gives the same 0.25 as index 0.
        float size = 0.25f;
        switch (i) {
            case 1:
                size = 0.5f;
                break;
            case 2:
                size = 1.0f;
                break;
            case 3:
                size = 1.5f;
                break;
            case 4:
                size = 2.0f;
                break;
            case 0:
                size = 0.25f;
                break;
        }
        return size;
    }

    public static int normalizeQuality(int newWidth, int newHeight) {

        int oldWidth, oldHeight;

        // The shorter side goes into oldWidth and the longer into oldHeight, so portrait and
        // landscape sizes get the same label. Equal sides take the else branch with the same
        // effect.
        if (newHeight > newWidth) {
            oldWidth = newWidth;
            oldHeight = newHeight;
        }else {
            oldWidth = newHeight;
            oldHeight = newWidth;
        }

        int quality;

        // The first tier where both sides are under its limits wins. For 1920x1080 the 720 tier
        // fails (1920 ≥ 1290), but the next passes (1920 < 1930 and 1080 < 1110), giving 1080.
        if (oldHeight < 266 && oldWidth < 174){
            quality = 144;
        }else if (oldHeight < 436 && oldWidth < 270){
            quality = 240;
        }else if (oldHeight < 650 && oldWidth < 390){
            quality = 360;
        }else if (oldHeight < 864 && oldWidth < 510){
            quality = 480;
        }else if (oldHeight < 1290 && oldWidth < 750){
            quality = 720;
        }else if (oldHeight < 1930 && oldWidth < 1110){
            quality = 1080;
        }else if (oldHeight < 2570 && oldWidth < 1470){
            quality = 1440;
        }else if (oldHeight < 3870 && oldWidth < 2190){
            quality = 2160;
        }else {
            // Beyond every tier the shorter side is returned as is, so 7680x4320 gives 4320.
            quality = oldWidth;
        }
        return quality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. Booleans are written as single bytes.
        dest.writeTypedList(this.qualityListHLS);
        dest.writeTypedList(this.qualityListMP4);
        dest.writeInt(this.selectedQuality);
        dest.writeInt(this.customQuality);
        dest.writeInt(this.userMaxQuality);
        dest.writeString(this.currentLink);
        dest.writeByte(this.autoHLS ? (byte) 1 : 0);
        dest.writeByte(this.preferHLS ? (byte) 1 : 0);
        dest.writeByte(this.isHLS ? (byte) 1 : 0);
        dest.writeByte(this.isLive ? (byte) 1 : 0);
        dest.writeByte(this.tracksLoaded ? (byte) 1 : 0);
    }

    /**
     * This constructor reads no preferences: preferHLS and userMaxQuality come from the parcel, so
     * a restored object keeps the values it was created with.
     */
    public VideoDataModel(Parcel in) {
        this.qualityListHLS = in.createTypedArrayList(QualityModel.CREATOR);
        this.qualityListMP4 = in.createTypedArrayList(QualityModel.CREATOR);
        this.selectedQuality = in.readInt();
        this.customQuality = in.readInt();
        this.userMaxQuality = in.readInt();
        this.currentLink = in.readString();
        this.autoHLS = in.readByte() != 0;
        this.preferHLS = in.readByte() != 0;
        this.isHLS = in.readByte() != 0;
        this.isLive = in.readByte() != 0;
        this.tracksLoaded = in.readByte() != 0;
    }

    public static final Creator<VideoDataModel> CREATOR = new Creator<VideoDataModel>() {
        @Override
        public VideoDataModel createFromParcel(Parcel source) {
            return new VideoDataModel(source);
        }

        @Override
        public VideoDataModel[] newArray(int size) {
            return new VideoDataModel[size];
        }
    };
}
