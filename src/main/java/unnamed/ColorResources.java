package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.LongSparseArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small static helpers that the screens share: colours from resources and from the theme, a
 * permission check, and the owners (profiles and groups) of a web API reply as source models keyed
 * by owner id, groups under their negated id. is_admin_or_is_me marks a group the user manages and
 * the signed-in user's own profile.
 */
public final class ColorResources {

    private ColorResources() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the app holds the permission. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** The colour of a colour resource. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The colour state list of a colour resource. */
    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return AppCompatResources.getColorStateList(context, colorRes);
    }

    /**
     * The colour that the context's theme gives the attribute; an attribute that names a colour
     * resource gives that resource's colour, a missing one gives 0.
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /** The colour that the context's theme gives the attribute, as getAttrColor. */
    public static int resolveColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    /** The owners under response.profiles and response.groups, with the photo under photoKey. */
    public static LongSparseArray<SourceModel> parseProfiles(String photoKey, JSONObject json) {
        return parseSources(photoKey, json);
    }

    /** The owners under response.profiles and response.groups, with the photo under photoKey. */
    public static LongSparseArray<SourceModel> parseSourceArray(String photoKey, JSONObject json) {
        return parseSources(photoKey, json);
    }

    /**
     * The owners under response.profiles and response.groups, with the photo under photoKey.
     * Profiles go in first and groups second; a reply without "response" gives an empty map.
     */
    public static LongSparseArray<SourceModel> parseSources(String photoKey, JSONObject json) {
        LongSparseArray<SourceModel> sources = new LongSparseArray<>();
        JSONObject response = json == null ? null : json.optJSONObject("response");
        if (response == null) return sources;
        addSources(sources, response.optJSONArray("profiles"), false, photoKey);
        addSources(sources, response.optJSONArray("groups"), true, photoKey);
        return sources;
    }

    private static void addSources(LongSparseArray<SourceModel> sources, JSONArray items, boolean isGroup, String photoKey) {
        if (items == null) return;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            SourceModel source = new SourceModel();
            source.is_group = isGroup;
            source.photo = item.optString(photoKey, "");
            source.is_hidden = item.optInt("is_hidden_from_feed", 0) == 1;
            source.is_favorite = item.optInt("is_favorite", 0) == 1;
            source.is_banned = !"".equals(item.optString("deactivated", ""));
            if (isGroup) {
                source.id = -item.optLong("id", 0);
                source.first_name = item.optString("name", "");
                source.last_name = "";
                source.is_member = item.optInt("is_member", 0);
                source.is_admin_or_is_me = item.optInt("is_admin", 0) == 1;
                source.is_closed = item.optInt("is_closed", 0);
                source.can_message = item.optInt("can_message", 0) == 1;
                source.is_advertiser = item.optInt("is_advertiser", 0) == 1;
            } else {
                source.id = item.optLong("id", 0);
                source.first_name = item.optString("first_name", "");
                source.last_name = item.optString("last_name", "");
                source.is_member = item.optInt("friend_status", 0);
                source.is_admin_or_is_me = source.id == Account2.current.userId;
                source.is_closed = item.optBoolean("is_closed", false) ? 1 : 0;
                source.can_message = item.optInt("can_write_private_message", 0) == 1;
            }
            sources.put(source.id, source);
        }
    }
}
