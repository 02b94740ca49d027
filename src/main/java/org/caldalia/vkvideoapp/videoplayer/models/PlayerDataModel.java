/*
 * Holds the playback state for one video in the player: whether HLS or an MP4 resolution is used,
 * the chosen quality, the current link, the position and the audio tracks. setData reads a VK
 * links object and decides between HLS and MP4. It resolves the wanted quality from customQuality,
 * then selectedQuality, then the user maximum from preferences, and then rebuilds the MP4 quality
 * list. Quality values are picture heights such as 720, and 0 means automatic HLS selection. The
 * constructor and setCustomQuality read and write Application.prefs, so it must be ready first.
 * Static helpers turn preference indices into subtitle styling.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.caldalia.vkvideoapp.Application;

import unnamed.AppUtils;
import androidx.media3.ui.CaptionStyleCompat;

public class PlayerDataModel implements Parcelable {
    private static final String TAG = "DBG | PlayerDataModel";
    public final boolean preferHLS;
    public List<QualityModel> qualityListHLS;
    public List<QualityModel> qualityListMP4;
    /**
     * -1 means no quality chosen yet; setQuality and the MP4 branch of setData overwrite it.
     */
    public int selectedQuality;
    /**
     * 0 means no user override; when positive, setData prefers it over selectedQuality.
     */
    public int customQuality;
    public String currentLink;
    public boolean tokenParsed;
    public boolean autoHLS;
    public boolean keepQuality;
    /**
     * When set, setData uses MP4 even if checkHLS would pick HLS.
     */
    public boolean brokenHLS;
    public boolean isHLS;
    public boolean isLive;
    public boolean isPortraitVideo;
    public long videoPosition;
    public int historyType;
    /**
     * The height taken from the "vq" preference, fixed for this instance and carried through the
     * parcel.
     */
    public final int userMaxQuality;
    public final List<VKApiVideo.AudioTrack> audioTracks;
    public String audioGroupSelected;

    public PlayerDataModel() {
        qualityListHLS = new ArrayList<>();
        qualityListMP4 = new ArrayList<>();
        selectedQuality = -1;
        currentLink = "";
        videoPosition = -1;
        historyType = -1;
        audioTracks = new ArrayList<>();
        // True only when the "hls_prefer" string set contains "app_player"; checkHLS uses it only
        // for live streams.
        preferHLS = Application.prefs.getStringSet("hls_prefer", new HashSet<String>()).contains("app_player");
        autoHLS = Application.prefs.getBoolean("auto_hls", true);
        // Index 1 is the height, so the default "vq" of "4" gives 720.
        userMaxQuality = getUserMaxQuality()[1];
        keepQuality = Application.prefs.getBoolean("keep_quality", true);
        // A stored quality is restored only when it is positive, leaving customQuality at 0
        // otherwise.
        if(keepQuality) {
            int stored_quality = Application.prefs.getInt("stored_quality", 0);
            if(stored_quality > 0)
                customQuality = stored_quality;
        }
    }

    public void setCurrentLink(String link) {
        currentLink = link == null ? "" : link;
    }

    /**
     * The target quality is derived before isHLS is recomputed, and the MP4 list is rebuilt last
     * on either branch. Example: customQuality 0, selectedQuality -1, userMaxQuality 720 and MP4
     * links present give quality 720. getMP4QualityLink then returns 720 or the nearest available
     * height, and selectedQuality takes that height.
     */
    public void setData(VKApiVideo.Links links, boolean isLive) {

        int quality = customQuality > 0 ? customQuality : selectedQuality;
        List<Object> link;
        isHLS = !brokenHLS && checkHLS(links, preferHLS, isLive);

        if (isHLS) {
            // With auto HLS the quality becomes 0, which setQuality treats as auto and which
            // leaves selectedQuality unchanged; otherwise an unset -1 falls back to the user
            // maximum.
            if(autoHLS)
                quality = 0;
            else if(quality == -1)
                quality = userMaxQuality;
            setQuality(quality);
            setCurrentLink(links.hls);
        } else {
            // Both 0 and -1 fall back to userMaxQuality because MP4 has no automatic mode.
            if(quality <= 0)
                quality = userMaxQuality;
            link = getMP4QualityLink(links, quality);
            // Index 1 holds the link and index 0 the resolved height; with no MP4 links these are
            // "" and -1, so isEmpty() stays true.
            setCurrentLink((String)link.get(1));
            selectedQuality = (int)link.get(0);
        }

        setMP4QualityList(links);
    }

    /**
     * For a live stream with HLS preferred, an HLS link alone is enough. Otherwise HLS is chosen
     * only when all eight MP4 fields are null and an HLS link exists.
     */
    private static boolean checkHLS(VKApiVideo.Links links, boolean pref, boolean isLive) {
        if (pref && isLive)
            return links.hls != null;
        return links.mp4_144p == null && links.mp4_240p == null && links.mp4_360p == null &&
                links.mp4_480p == null && links.mp4_720p == null && links.mp4_1080p == null &&
                links.mp4_1440p == null && links.mp4_2160p == null && links.hls != null;
    }

    /**
     * Returns a two-element list: the picked height as an Integer, then its link as a String, or
     * -1 and "" when the map is null or empty. An exact key wins; failing that, the smallest key
     * above the target, else the largest key below it. Example: keys 360 and 1080 with target 720
     * give 1080. A target of Integer.MAX_VALUE also gives 1080, taken from the lower group.
     */
    public static List<Object> getMP4QualityLink(VKApiVideo.Links links, int targetQuality) {
        int quality = -1;
        String qualityLink = "";
        LinkedHashMap<Integer, String> map = AppUtils.getLinkMap(links);
        if (map != null) {
            if (map.containsKey(targetQuality)) {
                quality = targetQuality;
                qualityLink = map.get(targetQuality);
            } else {
                //1 фаза определяем массив качеств выше целевого и ниже
                List<Integer> over_target = new ArrayList<>();
                List<Integer> under_target = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : map.entrySet()) {
                    // Keys equal to the target never get here, so the lower group holds only
                    // smaller keys.
                    if(targetQuality < entry.getKey())
                        over_target.add(entry.getKey());
                    else
                        under_target.add(entry.getKey());
                }
                /**
                 ЕСЛИ 1 есть качество выше целевого то выбираем из него наименьшее
                 ИНАЧЕ Берем из него наивысшее для получения наилучшего качества
                 */
                //2 фаза берем ближайшее целевое наивысшее
                if(!over_target.isEmpty()) {
                    Collections.sort(over_target);
                    quality = over_target.get(0);
                    qualityLink = map.get(quality);
                }
                else if(!under_target.isEmpty()) {
                    Collections.sort(under_target, Collections.reverseOrder());
                    quality = under_target.get(0);
                    qualityLink = map.get(quality);
                }
            }
        }
        List<Object> resultList = new ArrayList<>();
        resultList.add(quality);
        resultList.add(qualityLink);
        return resultList;
    }

    /**
     * Rebuilt from scratch from highest to lowest, each entry with fps 0; TextUtils.isEmpty treats
     * null and "" alike as no link.
     */
    public void setMP4QualityList(VKApiVideo.Links links) {
        qualityListMP4.clear();
        if (!TextUtils.isEmpty(links.mp4_2160p))
            qualityListMP4.add(new QualityModel(3860, 2160, 2160, 0));
        if (!TextUtils.isEmpty(links.mp4_1440p))
            qualityListMP4.add(new QualityModel(2560, 1440, 1440, 0));
        if (!TextUtils.isEmpty(links.mp4_1080p))
            qualityListMP4.add(new QualityModel(1920, 1080, 1080, 0));
        if (!TextUtils.isEmpty(links.mp4_720p))
            qualityListMP4.add(new QualityModel(1280, 720, 720, 0));
        if (!TextUtils.isEmpty(links.mp4_480p))
            qualityListMP4.add(new QualityModel(854, 480, 480, 0));
        if (!TextUtils.isEmpty(links.mp4_360p))
            qualityListMP4.add(new QualityModel(640, 360, 360, 0));
        if (!TextUtils.isEmpty(links.mp4_240p))
            qualityListMP4.add(new QualityModel(426, 240, 240, 0));
        if (!TextUtils.isEmpty(links.mp4_144p))
            qualityListMP4.add(new QualityModel(256, 144, 144, 0));
    }

    /**
     * 0 turns auto HLS on and keeps the previous selectedQuality; any other value is stored and
     * turns auto off.
     */
    public void setQuality(int quality) {
        if(quality != 0)
            selectedQuality = quality;
        autoHLS = quality == 0;
    }

    /**
     * "auto_hls" is written only when the current stream is HLS and the caller's isHLS flag is
     * false, and it records whether 0 was picked. A non-zero pick becomes customQuality, which
     * setData prefers on its next call. When keepQuality is on, the pick is saved as
     * "stored_quality" so the next instance's constructor restores it.
     */
    public void setCustomQuality(int quality, boolean isHLS) {
        if(this.isHLS && !isHLS) {
            Application.prefs.edit().putBoolean("auto_hls", quality == 0).apply();
        }
        setQuality(quality);
        if(quality != 0) {
            customQuality = quality;
            if(keepQuality)
                Application.prefs.edit().putInt("stored_quality", quality).apply();
        }
    }

    /**
     * The two quality lists are taken by reference, so the instances then share them and clear()
     * on either empties both. audioTracks is final, so it is refilled element by element instead.
     * preferHLS, userMaxQuality and keepQuality keep this instance's values.
     */
    public void copyFrom(PlayerDataModel from) {
        qualityListHLS = from.qualityListHLS;
        qualityListMP4 = from.qualityListMP4;
        selectedQuality = from.selectedQuality;
        customQuality = from.customQuality;
        currentLink = from.currentLink;
        tokenParsed = from.tokenParsed;
        autoHLS = from.autoHLS;
        brokenHLS = from.brokenHLS;
        isHLS = from.isHLS;
        isLive = from.isLive;
        isPortraitVideo = from.isPortraitVideo;
        videoPosition = from.videoPosition;
        historyType = from.historyType;
        audioTracks.clear();
        audioTracks.addAll(from.audioTracks);
        audioGroupSelected = from.audioGroupSelected;
    }

    /**
     * Resets per-video state but keeps customQuality, autoHLS and the preference-derived fields,
     * so a chosen quality carries into the next video.
     */
    public void clear() {
        qualityListHLS.clear();
        qualityListMP4.clear();
        selectedQuality = -1;
        currentLink = "";
        tokenParsed = false;
        isHLS = false;
        brokenHLS = false;
        isLive = false;
        isPortraitVideo = false;
        videoPosition = -1;
        historyType = -1;
        audioTracks.clear();
        audioGroupSelected = null;
    }

    public boolean isEmpty() {
        // TextUtils.isEmpty also treats null as empty, which covers a null string read back from a
        // parcel.
        return TextUtils.isEmpty(currentLink);
    }

    /**
     * Booleans travel as single bytes, where non-zero means true. audioTracks is final, so it is
     * created here before readTypedList fills it.
     */
    public PlayerDataModel(Parcel in) {
        qualityListHLS = in.createTypedArrayList(QualityModel.CREATOR);
        qualityListMP4 = in.createTypedArrayList(QualityModel.CREATOR);
        selectedQuality = in.readInt();
        customQuality = in.readInt();
        userMaxQuality = in.readInt();
        currentLink = in.readString();
        tokenParsed = in.readByte() != 0;
        autoHLS = in.readByte() != 0;
        brokenHLS = in.readByte() != 0;
        preferHLS = in.readByte() != 0;
        isHLS = in.readByte() != 0;
        isLive = in.readByte() != 0;
        isPortraitVideo = in.readByte() != 0;
        videoPosition = in.readLong();
        historyType = in.readInt();
        audioTracks = new ArrayList<>();
        in.readTypedList(audioTracks, VKApiVideo.AudioTrack.CREATOR);
        audioGroupSelected = in.readString();
    }

    public static final Creator<PlayerDataModel> CREATOR = new Creator<PlayerDataModel>() {
        @Override
        public PlayerDataModel createFromParcel(Parcel in) {
            return new PlayerDataModel(in);
        }

        @Override
        public PlayerDataModel[] newArray(int size) {
            return new PlayerDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be added at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(qualityListHLS);
        dest.writeTypedList(qualityListMP4);
        dest.writeInt(selectedQuality);
        dest.writeInt(customQuality);
        dest.writeInt(userMaxQuality);
        dest.writeString(currentLink);
        dest.writeByte((byte) (tokenParsed ? 1 : 0));
        dest.writeByte((byte) (autoHLS ? 1 : 0));
        dest.writeByte((byte) (brokenHLS ? 1 : 0));
        dest.writeByte((byte) (preferHLS ? 1 : 0));
        dest.writeByte((byte) (isHLS ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isPortraitVideo ? 1 : 0));
        dest.writeLong(videoPosition);
        dest.writeInt(historyType);
        dest.writeTypedList(audioTracks);
        dest.writeString(audioGroupSelected);
    }

    /**
     * Index 0 and any unknown index give white.
     */
    private static int getSubColor(int value) {
        switch (value) {
            case 1:
                return Color.BLACK;
            case 2:
                return Color.RED;
            case 3:
                return Color.BLUE;
            case 4:
                return Color.GREEN;
            case 5:
                return Color.YELLOW;
            case 0:
            default:
                return Color.WHITE;
        }
    }

    /**
     * Used for both the outline and the background; index 0 and any unknown index give
     * transparent.
     */
    private static int getSubBackground(int value) {
        switch (value) {
            case 1:
                return Color.WHITE;
            case 2:
                return Color.BLACK;
            case 3:
                return Color.RED;
            case 4:
                return Color.BLUE;
            case 5:
                return Color.GREEN;
            case 6:
                return Color.YELLOW;
            case 0:
            default:
                return Color.TRANSPARENT;
        }
    }

    /**
     * Maps a size index to a scale factor; index 0 and any unknown index give 0.25.
     */
    public static float getSubSize(int value) {
        switch (value) {
            case 1:
                return 0.5f;
            case 2:
                return 1.0f;
            case 3:
                return 1.5f;
            case 4:
                return 2.0f;
            case 0:
            default:
                return 0.25f;
        }
    }

    /**
     * Each argument is a palette index, or -1 to read the matching string preference. That value
     * is parsed with Integer.parseInt, which throws NumberFormatException on non-numeric text.
     * Example: all -1 with default preferences gives white text and a transparent outline, so no
     * edge type, on a black background.
     */
    public static CaptionStyleCompat captionStyle(int foreground, int edege, int background) {
        int _foreground;
        if(foreground != -1)
            _foreground = getSubColor(foreground);
        else
            _foreground = getSubColor(Integer.parseInt(Application.prefs.getString("sub_color", "0")));
        int _edge;
        if(edege != -1)
            _edge = getSubBackground(edege);
        else
            _edge = getSubBackground(Integer.parseInt(Application.prefs.getString("sub_outline", "0")));
        int _background;
        if(background != -1)
            _background = getSubBackground(background);
        else
            _background = getSubBackground(Integer.parseInt(Application.prefs.getString("sub_background", "2")));
        // edge type 1 when an outline color is set, otherwise none
        int _edgeType = _edge != Color.TRANSPARENT ? 1 : 0;
        // A window color of 0 leaves the caption window transparent.
        return new CaptionStyleCompat(_foreground, _background, 0, _edgeType, _edge, Typeface.DEFAULT);
    }

    /**
     * Returns {width, height} for the "vq" index. An index outside 0 to 7 yields
     * Integer.MAX_VALUE, which getMP4QualityLink never matches, so the highest available MP4 is
     * picked.
     */
    private static int[] getUserMaxQuality() {
        switch (Integer.parseInt(Application.prefs.getString("vq", "4"))) {
            case 0:
                return new int[] {256, 144};
            case 1:
                return new int[] {426, 240};
            case 2:
                return new int[] {640, 360};
            case 3:
                return new int[] {854, 480};
            case 4:
                return new int[] {1280, 720};
            case 5:
                return new int[] {1920, 1080};
            case 6:
                return new int[] {2560, 1440};
            case 7:
                return new int[] {3860, 2160};
            default:
                return new int[] {Integer.MAX_VALUE, Integer.MAX_VALUE};
        }
    }
}
