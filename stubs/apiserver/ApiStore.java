/*
 * Keeps the whole state of the replacement API server in memory. The constructor reads the data
 * file once and replaces each "{base}" with the server's base URL. It fills lists of JSON objects
 * for each kind of item, and sets of space-separated string keys for each relation. call sends
 * each method name to a handler that reads or changes those collections. Handlers share two
 * counters: the id counter, and the clock that writes advance, so new items sort newest first.
 * call is synchronized, so calls made through it run one at a time against the shared collections.
 */
package apiserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the social network's web API data: the in-memory store of the replacement API
 * server (users, friends, groups, photos, videos with albums, posts, topics, comments, messages,
 * likes and bookmarks), loaded from the data file, and the API methods that read and change it.
 * {@link #call} runs one method for the signed-in user and returns the value of "response";
 * a failed call throws {@link ApiError}. Fields that start with "_" stay inside the store.
 */
final class ApiStore {

    /** An API error: its error_code and error_msg. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The server's base URL that the links of the data file point at. */
    final String base;
    /** Access token to user id. */
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final List<JSONObject> users = new ArrayList<>();
    final List<JSONObject> groups = new ArrayList<>();
    final List<JSONObject> photos = new ArrayList<>();
    final List<JSONObject> videos = new ArrayList<>();
    final List<JSONObject> albums = new ArrayList<>();
    final List<JSONObject> posts = new ArrayList<>();
    final List<JSONObject> topics = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    /** Friendships as "a b" with a &lt; b. */
    final Set<String> friends = new LinkedHashSet<>();
    /** Friend requests as "from to". */
    final Set<String> requests = new LinkedHashSet<>();
    /** Videos added to a user's list, as "user videoId". */
    final Set<String> added = new LinkedHashSet<>();
    /** Likes as "type ownerId itemId userId". */
    final Set<String> likes = new LinkedHashSet<>();
    /** Bookmarks as "kind userId key": page (key = owner id), video ("video" + o_i), post ("wall" + o_i). */
    final Set<String> faves = new LinkedHashSet<>();
    /** Ban lists as "userId ownerId" (account.ban). */
    final Set<String> bans = new LinkedHashSet<>();
    /** "viewer source" pairs that newsfeed.addBan hid from the viewer's feed (groups negative). */
    final Set<String> feedBans = new LinkedHashSet<>();
    /** Bytes of uploaded files by file name; served under /files/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Time in seconds, advanced by each write so that new items sort after old ones. */
    private long clock = 1700100000L;
    private long nextId = 1000;

    ApiStore(Path dataFile, String base) throws java.io.IOException {
        this.base = base;
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", base);
        try {
            JSONObject data = new JSONObject(text);
            JSONArray accounts = data.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject a = accounts.getJSONObject(i);
                tokens.put(a.getString("access_token"), a.getLong("user_id"));
            }
            fill(users, data, "users");
            fill(groups, data, "groups");
            fill(photos, data, "photos");
            fill(videos, data, "videos");
            fill(albums, data, "albums");
            fill(posts, data, "posts");
            fill(topics, data, "topics");
            fill(comments, data, "comments");
            fill(messages, data, "messages");
            for (JSONArray pair : arrays(data, "friends")) {
                friends.add(pairKey(pair.getLong(0), pair.getLong(1)));
            }
            for (JSONArray pair : arrays(data, "friend_requests")) {
                requests.add(pair.getLong(0) + " " + pair.getLong(1));
            }
            for (JSONArray pair : arrays(data, "added_videos")) {
                added.add(pair.getLong(0) + " " + pair.getLong(1));
            }
            for (JSONArray like : arrays(data, "likes")) {
                likes.add(like.getString(0) + " " + like.getLong(1) + " " + like.getLong(2) + " " + like.getLong(3));
            }
            for (JSONArray fave : arrays(data, "faves")) {
                faves.add(fave.getString(0) + " " + fave.getLong(1) + " " + fave.getString(2));
            }
        } catch (JSONException e) {
            throw new java.io.IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
    }

    private static void fill(List<JSONObject> list, JSONObject data, String key) throws JSONException {
        JSONArray array = data.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
    }

    private static List<JSONArray> arrays(JSONObject data, String key) throws JSONException {
        List<JSONArray> list = new ArrayList<>();
        JSONArray array = data.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONArray(i));
        }
        return list;
    }

    private static String pairKey(long a, long b) {
        return Math.min(a, b) + " " + Math.max(a, b);
    }

    // ---- parameters ----

    static String req(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: " + name + " is undefined");
        }
        return value;
    }

    static long reqLong(Map<String, String> p, String name) {
        String value = req(p, name);
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: " + name + " not integer");
        }
    }

    static long optLong(Map<String, String> p, String name, long def) {
        String value = p.get(name);
        if (value == null || value.isEmpty() || "null".equals(value)) {
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: " + name + " not integer");
        }
    }

    static boolean flag(Map<String, String> p, String name) {
        String value = p.get(name);
        return "1".equals(value) || "true".equals(value);
    }

    /** The first of the named parameters that is set, as a long; else def. */
    static long firstLong(Map<String, String> p, long def, String... names) {
        for (String name : names) {
            if (p.get(name) != null && !p.get(name).isEmpty()) {
                return optLong(p, name, def);
            }
        }
        return def;
    }

    private long now() {
        return ++clock;
    }

    private long newId() {
        return ++nextId;
    }

    // ---- lookups ----

    private static JSONObject find(List<JSONObject> list, long id) {
        for (JSONObject o : list) {
            if (o.optLong("id") == id) {
                return o;
            }
        }
        return null;
    }

    JSONObject user(long id) {
        return find(users, id);
    }

    JSONObject group(long id) {
        return find(groups, Math.abs(id));
    }

    private JSONObject needUser(long id) {
        JSONObject u = user(id);
        if (u == null) {
            throw new ApiError(113, "Invalid user id");
        }
        return u;
    }

    private JSONObject needGroup(long id) {
        JSONObject g = group(id);
        if (g == null) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: group_id is invalid");
        }
        return g;
    }

    private void needOwner(long ownerId) {
        if (ownerId > 0 ? user(ownerId) == null : group(ownerId) == null) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: owner_id is invalid");
        }
    }

    private JSONObject video(long ownerId, long id) {
        for (JSONObject v : videos) {
            if (v.optLong("id") == id && v.optLong("owner_id") == ownerId) {
                return v;
            }
        }
        return null;
    }

    private JSONObject needVideo(long ownerId, long id) {
        JSONObject v = video(ownerId, id);
        if (v == null) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: video not found");
        }
        return v;
    }

    private JSONObject album(long ownerId, long id) {
        for (JSONObject a : albums) {
            if (a.optLong("id") == id && a.optLong("owner_id") == ownerId) {
                return a;
            }
        }
        return null;
    }

    private JSONObject needAlbum(long ownerId, long id) {
        JSONObject a = album(ownerId, id);
        if (a == null) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: album not found");
        }
        return a;
    }

    private JSONObject post(long ownerId, long id) {
        for (JSONObject o : posts) {
            if (o.optLong("id") == id && o.optLong("owner_id") == ownerId) {
                return o;
            }
        }
        return null;
    }

    private JSONObject needPost(long ownerId, long id) {
        JSONObject o = post(ownerId, id);
        if (o == null) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: post not found");
        }
        return o;
    }

    private JSONObject topic(long groupId, long id) {
        for (JSONObject t : topics) {
            if (t.optLong("id") == id && t.optLong("group_id") == Math.abs(groupId)) {
                return t;
            }
        }
        return null;
    }

    private JSONObject needTopic(long groupId, long id) {
        JSONObject t = topic(groupId, id);
        if (t == null) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: topic not found");
        }
        return t;
    }

    private JSONObject needComment(String kind, long ownerId, long id) {
        for (JSONObject c : comments) {
            if (c.optLong("id") == id && c.optLong("owner_id") == ownerId && kind.equals(c.optString("kind"))) {
                return c;
            }
        }
        throw new ApiError(100, "One of the parameters specified was missing or invalid: comment not found");
    }

    /** Whether the viewer may change what the owner (a user, or a group when negative) holds. */
    private boolean manages(long viewer, long ownerId) {
        if (ownerId > 0) {
            return ownerId == viewer;
        }
        JSONObject g = group(ownerId);
        return g != null && contains(g.optJSONArray("_admins"), viewer);
    }

    private void needManage(long viewer, long ownerId) {
        if (!manages(viewer, ownerId)) {
            throw new ApiError(15, "Access denied");
        }
    }

    private static boolean contains(JSONArray array, long id) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optLong(i) == id) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JSONArray array, long id) {
        for (int i = array.length() - 1; i >= 0; i--) {
            if (array.optLong(i) == id) {
                array.remove(i);
            }
        }
    }

    private static JSONArray members(JSONObject o, String key) {
        JSONArray array = o.optJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            put(o, key, array);
        }
        return array;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(o, (String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private boolean isFriend(long a, long b) {
        return friends.contains(pairKey(a, b));
    }

    private int likeCount(String type, long ownerId, long itemId) {
        String prefix = type + " " + ownerId + " " + itemId + " ";
        int n = 0;
        for (String like : likes) {
            if (like.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    private JSONObject likesOf(String type, long ownerId, long itemId, long viewer) {
        return obj("count", likeCount(type, ownerId, itemId),
                "user_likes", likes.contains(type + " " + ownerId + " " + itemId + " " + viewer) ? 1 : 0,
                "can_like", 1, "can_publish", 1);
    }

    private int commentCount(String kind, long ownerId, long itemId) {
        int n = 0;
        for (JSONObject c : comments) {
            if (kind.equals(c.optString("kind")) && c.optLong("owner_id") == ownerId && c.optLong("item_id") == itemId) {
                n++;
            }
        }
        return n;
    }

    // ---- output shapes ----

    /** A deep copy without the store's own "_" fields. */
    static Object copy(Object value) {
        if (value instanceof JSONObject) {
            JSONObject source = (JSONObject) value;
            JSONObject o = new JSONObject();
            for (java.util.Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!key.startsWith("_")) {
                    put(o, key, copy(source.opt(key)));
                }
            }
            return o;
        }
        if (value instanceof JSONArray) {
            JSONArray source = (JSONArray) value;
            JSONArray a = new JSONArray();
            for (int i = 0; i < source.length(); i++) {
                a.put(copy(source.opt(i)));
            }
            return a;
        }
        return value;
    }

    JSONObject userOut(JSONObject u, long viewer) {
        JSONObject o = (JSONObject) copy(u);
        long id = u.optLong("id");
        int status = isFriend(viewer, id) ? 3 : requests.contains(viewer + " " + id) ? 1
                : requests.contains(id + " " + viewer) ? 2 : 0;
        put(o, "is_friend", status == 3 ? 1 : 0);
        put(o, "friend_status", status);
        put(o, "is_favorite", faves.contains("page " + viewer + " " + id) ? 1 : 0);
        put(o, "can_message", u.optInt("can_write_private_message"));
        // Fixed at 0 here even when this user has blocked the viewer with account.ban, while the
        // real API sets it to 1 in that case.
        put(o, "blacklisted", 0);
        put(o, "blacklisted_by_me", bans.contains(viewer + " " + id) ? 1 : 0);
        return o;
    }

    JSONObject groupOut(JSONObject g, long viewer) {
        JSONObject o = (JSONObject) copy(g);
        long id = g.optLong("id");
        put(o, "is_member", contains(g.optJSONArray("_members"), viewer) ? 1 : 0);
        put(o, "is_admin", contains(g.optJSONArray("_admins"), viewer) ? 1 : 0);
        put(o, "members_count", members(g, "_members").length());
        put(o, "is_favorite", faves.contains("page " + viewer + " " + -id) ? 1 : 0);
        // Fixed at 0 even after newsfeed.addBan hid this group from the viewer's feed, while the
        // real API reports that hidden state here.
        put(o, "is_hidden_from_feed", 0);
        put(o, "can_message", 0);
        put(o, "is_advertiser", 0);
        return o;
    }

    JSONObject videoOut(JSONObject v, long viewer) {
        JSONObject o = (JSONObject) copy(v);
        long ownerId = v.optLong("owner_id");
        long id = v.optLong("id");
        put(o, "comments", commentCount("video", ownerId, id));
        put(o, "likes", likesOf("video", ownerId, id, viewer));
        // The repost count is always 0 here, even after wall.repost shared the video, while the
        // real API counts the reposts; postOut below does the same for posts.
        put(o, "reposts", obj("count", 0, "user_reposted", 0));
        put(o, "can_edit", manages(viewer, ownerId) ? 1 : 0);
        put(o, "can_delete", manages(viewer, ownerId) || added.contains(viewer + " " + id) ? 1 : 0);
        put(o, "can_add_to_faves", 1);
        put(o, "can_download", 1);
        put(o, "is_favorite", faves.contains("video " + viewer + " video" + ownerId + "_" + id) ? 1 : 0);
        put(o, "added", added.contains(viewer + " " + id) ? 1 : 0);
        put(o, "type", "video");
        return o;
    }

    JSONObject albumOut(JSONObject a) {
        JSONObject o = (JSONObject) copy(a);
        List<JSONObject> items = albumVideos(a.optLong("owner_id"), a.optLong("id"));
        put(o, "count", items.size());
        put(o, "updated_time", a.optLong("_updated", items.isEmpty() ? 0 : items.get(0).optLong("date")));
        if (!items.isEmpty()) {
            JSONObject first = items.get(0);
            put(o, "image", copy(first.opt("image")));
            put(o, "photo_160", first.optString("photo_160"));
            put(o, "photo_320", first.optString("photo_320"));
        }
        return o;
    }

    private JSONObject photoOut(JSONObject p) {
        return (JSONObject) copy(p);
    }

    /** Attachments as stored ("video1_2,photo1_1") as the API's list of attachment objects. */
    private JSONArray attachmentsOut(String attachments, long viewer) {
        JSONArray out = new JSONArray();
        if (attachments == null || attachments.isEmpty()) {
            return out;
        }
        for (String item : attachments.split(",")) {
            item = item.trim();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([a-z]+)(-?\\d+)_(\\d+)").matcher(item);
            if (!m.matches()) {
                continue;
            }
            String type = m.group(1);
            long ownerId = Long.parseLong(m.group(2));
            long id = Long.parseLong(m.group(3));
            if ("video".equals(type) && video(ownerId, id) != null) {
                out.put(obj("type", "video", "video", videoOut(video(ownerId, id), viewer)));
            } else if ("photo".equals(type)) {
                for (JSONObject p : photos) {
                    if (p.optLong("id") == id && p.optLong("owner_id") == ownerId) {
                        out.put(obj("type", "photo", "photo", photoOut(p)));
                    }
                }
            }
        }
        return out;
    }

    JSONObject postOut(JSONObject p, long viewer) {
        JSONObject o = (JSONObject) copy(p);
        long ownerId = p.optLong("owner_id");
        long id = p.optLong("id");
        put(o, "attachments", attachmentsOut(p.optString("attachments"), viewer));
        put(o, "comments", obj("count", commentCount("wall", ownerId, id), "can_post", 1));
        put(o, "likes", likesOf("post", ownerId, id, viewer));
        put(o, "reposts", obj("count", 0, "user_reposted", 0));
        put(o, "can_delete", manages(viewer, ownerId) || p.optLong("from_id") == viewer ? 1 : 0);
        put(o, "can_edit", p.optLong("from_id") == viewer ? 1 : 0);
        put(o, "is_favorite", faves.contains("post " + viewer + " wall" + ownerId + "_" + id) ? 1 : 0);
        return o;
    }

    JSONObject commentOut(JSONObject c, long viewer) {
        JSONObject o = (JSONObject) copy(c);
        o.remove("kind");
        o.remove("item_id");
        String kind = c.optString("kind");
        String likeType = "video".equals(kind) ? "video_comment" : "topic".equals(kind) ? "topic_comment" : "comment";
        put(o, "likes", likesOf(likeType, c.optLong("owner_id"), c.optLong("id"), viewer));
        put(o, "attachments", attachmentsOut(c.optString("attachments"), viewer));
        put(o, "can_edit", c.optLong("from_id") == viewer ? 1 : 0);
        if ("wall".equals(kind)) {
            put(o, "post_id", c.optLong("item_id"));
        }
        return o;
    }

    JSONObject topicOut(JSONObject t) {
        JSONObject o = (JSONObject) copy(t);
        o.remove("group_id");
        put(o, "comments", commentCount("topic", -t.optLong("group_id"), t.optLong("id")));
        return o;
    }

    // ---- lists ----

    /** {count, items} of one page of the list, from "offset" and "count" (def when unset). */
    private static JSONObject page(List<?> all, Map<String, String> p, int def, int max) {
        int offset = (int) Math.max(0, optLong(p, "offset", 0));
        int count = (int) Math.min(max, Math.max(0, optLong(p, "count", def)));
        JSONArray items = new JSONArray();
        for (int i = offset; i < all.size() && i < offset + count; i++) {
            items.put(all.get(i));
        }
        return obj("count", all.size(), "items", items);
    }

    /** Adds "profiles" and "groups" for the owners and authors that the items name. */
    private JSONObject extend(JSONObject response, long viewer) {
        Set<Long> ids = new LinkedHashSet<>();
        collectIds(response.opt("items"), ids);
        JSONArray profiles = new JSONArray();
        JSONArray groupList = new JSONArray();
        for (long id : ids) {
            if (id > 0 && user(id) != null) {
                profiles.put(userOut(user(id), viewer));
            } else if (id < 0 && group(id) != null) {
                groupList.put(groupOut(group(id), viewer));
            }
        }
        put(response, "profiles", profiles);
        put(response, "groups", groupList);
        return response;
    }

    private static void collectIds(Object value, Set<Long> ids) {
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                collectIds(((JSONArray) value).opt(i), ids);
            }
        } else if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (String key : new String[] {"owner_id", "from_id", "source_id", "created_by", "updated_by"}) {
                if (o.has(key)) {
                    ids.add(o.optLong(key));
                }
            }
            for (String key : new String[] {"attachments", "video", "post", "copy_history"}) {
                collectIds(o.opt(key), ids);
            }
        }
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list, String key) {
        List<JSONObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong((JSONObject o) -> o.optLong(key)).reversed());
        return sorted;
    }

    // ---- videos and albums ----

    /** The viewer's (or owner's) own video list: the videos it owns and, for a user, those it added. */
    private List<JSONObject> ownerVideos(long ownerId, boolean owned, boolean addedOnes) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : videos) {
            boolean own = v.optLong("owner_id") == ownerId;
            boolean add = added.contains(ownerId + " " + v.optLong("id"));
            if ((owned && own) || (addedOnes && add)) {
                list.add(v);
            }
        }
        return newestFirst(list, "date");
    }

    private List<JSONObject> albumVideos(long ownerId, long albumId) {
        if (albumId == -1) {
            return ownerVideos(ownerId, true, false);
        }
        if (albumId == -2) {
            return ownerVideos(ownerId, true, true); // the app's "my videos": uploaded and added
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : videos) {
            JSONArray in = v.optJSONArray("_albums");
            for (int i = 0; in != null && i < in.length(); i++) {
                if (in.optString(i).equals(ownerId + "_" + albumId)
                        || (in.opt(i) instanceof Number && in.optLong(i) == albumId && v.optLong("owner_id") == ownerId)) {
                    list.add(v);
                    break;
                }
            }
        }
        return newestFirst(list, "date");
    }

    /** The album keys ("ownerId_albumId") that hold the video. */
    private static List<String> albumKeys(JSONObject v) {
        List<String> keys = new ArrayList<>();
        JSONArray in = v.optJSONArray("_albums");
        for (int i = 0; in != null && i < in.length(); i++) {
            keys.add(in.opt(i) instanceof Number ? v.optLong("owner_id") + "_" + in.optLong(i) : in.optString(i));
        }
        return keys;
    }

    private static void setAlbumKeys(JSONObject v, List<String> keys) {
        put(v, "_albums", new JSONArray(keys));
    }

    private List<JSONObject> ownerAlbums(long ownerId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : albums) {
            if (a.optLong("owner_id") == ownerId) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject a) -> a.optLong("_order", a.optLong("id"))));
        return list;
    }

    private JSONArray videosOut(List<JSONObject> list, long viewer) {
        JSONArray out = new JSONArray();
        for (JSONObject v : list) {
            out.put(videoOut(v, viewer));
        }
        return out;
    }

    private static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }

    /** The target of an album change: target_id, else -group_id, else the viewer. */
    private static long target(Map<String, String> p, long viewer) {
        long target = optLong(p, "target_id", 0);
        if (target == 0) {
            long groupId = optLong(p, "group_id", 0);
            target = groupId != 0 ? -Math.abs(groupId) : optLong(p, "owner_id", viewer);
        }
        return target;
    }

    private Object videoGet(Map<String, String> p, long viewer) {
        List<JSONObject> list;
        String ids = p.get("videos");
        if (ids != null && !ids.isEmpty()) {
            list = new ArrayList<>();
            for (String key : ids.split(",")) {
                String[] parts = key.trim().split("_");
                if (parts.length >= 2) {
                    try {
                        JSONObject v = video(Long.parseLong(parts[0]), Long.parseLong(parts[1]));
                        if (v != null) {
                            list.add(v);
                        }
                    } catch (NumberFormatException ignored) {
                        // an id that is no number names no video
                    }
                }
            }
        } else {
            long ownerId = optLong(p, "owner_id", viewer);
            needOwner(ownerId);
            long albumId = optLong(p, "album_id", 0);
            if (albumId != 0) {
                needAlbumOrSystem(ownerId, albumId);
                list = albumVideos(ownerId, albumId);
            } else {
                list = ownerVideos(ownerId, true, ownerId > 0);
            }
        }
        if ("1".equals(p.get("sort_album"))) {
            Collections.reverse(list); // oldest first; 0 or none keeps newest first
        }
        JSONObject response = page(toList(videosOut(list, viewer)), p, 100, 200);
        return flag(p, "extended") ? extend(response, viewer) : response;
    }

    private void needAlbumOrSystem(long ownerId, long albumId) {
        if (albumId > 0) {
            needAlbum(ownerId, albumId);
        }
    }

    private Object videoGetAlbums(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        needOwner(ownerId);
        List<Object> list = new ArrayList<>();
        if (flag(p, "need_system")) {
            list.add(systemAlbum(ownerId, -2, "Added"));
            list.add(systemAlbum(ownerId, -1, "Uploaded"));
        }
        for (JSONObject a : ownerAlbums(ownerId)) {
            list.add(albumOut(a));
        }
        return page(list, p, 50, 100);
    }

    private JSONObject systemAlbum(long ownerId, long id, String title) {
        JSONObject a = obj("id", id, "owner_id", ownerId, "title", title, "is_system", 1);
        return albumOut(a);
    }

    private Object videoGetAlbumById(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        long albumId = reqLong(p, "album_id");
        if (albumId < 0) {
            return systemAlbum(ownerId, albumId, albumId == -1 ? "Uploaded" : "Added");
        }
        return albumOut(needAlbum(ownerId, albumId));
    }

    private Object videoGetAlbumsByVideo(Map<String, String> p, long viewer) {
        long target = optLong(p, "target_id", viewer);
        JSONObject v = needVideo(reqLong(p, "owner_id"), reqLong(p, "video_id"));
        JSONArray ids = new JSONArray();
        List<Object> full = new ArrayList<>();
        for (String key : albumKeys(v)) {
            String[] parts = key.split("_");
            if (Long.parseLong(parts[0]) == target && album(target, Long.parseLong(parts[1])) != null) {
                ids.put(Long.parseLong(parts[1]));
                full.add(albumOut(album(target, Long.parseLong(parts[1]))));
            }
        }
        return flag(p, "extended") ? obj("count", full.size(), "items", new JSONArray(full)) : ids;
    }

    private List<Long> albumIdsParam(Map<String, String> p) {
        List<Long> ids = new ArrayList<>();
        String list = p.get("album_ids");
        if (list != null && !list.isEmpty()) {
            for (String id : list.split(",")) {
                ids.add(Long.parseLong(id.trim()));
            }
        } else {
            ids.add(reqLong(p, "album_id"));
        }
        return ids;
    }

    private Object videoAddToAlbum(Map<String, String> p, long viewer, boolean add) {
        long target = optLong(p, "target_id", 0);
        if (target == 0) {
            long groupId = optLong(p, "group_id", 0);
            target = groupId != 0 ? -Math.abs(groupId) : viewer;
        }
        needManage(viewer, target);
        JSONObject v = needVideo(reqLong(p, "owner_id"), reqLong(p, "video_id"));
        List<String> keys = albumKeys(v);
        for (long albumId : albumIdsParam(p)) {
            JSONObject a = needAlbum(target, albumId);
            String key = target + "_" + albumId;
            if (add) {
                if (keys.contains(key)) {
                    throw new ApiError(800, "This video is already added");
                }
                keys.add(key);
            } else {
                keys.remove(key);
            }
            put(a, "_updated", now());
        }
        setAlbumKeys(v, keys);
        return 1;
    }

    private Object videoAddAlbum(Map<String, String> p, long viewer) {
        long groupId = optLong(p, "group_id", 0);
        long ownerId = groupId != 0 ? -Math.abs(groupId) : viewer;
        needManage(viewer, ownerId);
        long id = newId();
        JSONObject a = obj("id", id, "owner_id", ownerId, "title", req(p, "title"),
                "privacy", obj("category", p.getOrDefault("privacy", "all")), "_updated", now(), "_order", -id);
        albums.add(a);
        return obj("album_id", id);
    }

    private Object videoEditAlbum(Map<String, String> p, long viewer) {
        long groupId = optLong(p, "group_id", 0);
        long ownerId = groupId != 0 ? -Math.abs(groupId) : optLong(p, "owner_id", viewer);
        needManage(viewer, ownerId);
        JSONObject a = needAlbum(ownerId, reqLong(p, "album_id"));
        put(a, "title", req(p, "title"));
        if (p.get("privacy") != null) {
            put(a, "privacy", obj("category", p.get("privacy")));
        }
        put(a, "_updated", now());
        return 1;
    }

    private Object videoDeleteAlbum(Map<String, String> p, long viewer) {
        long groupId = optLong(p, "group_id", 0);
        long ownerId = groupId != 0 ? -Math.abs(groupId) : optLong(p, "owner_id", viewer);
        needManage(viewer, ownerId);
        JSONObject a = needAlbum(ownerId, reqLong(p, "album_id"));
        albums.remove(a);
        String key = ownerId + "_" + a.optLong("id");
        for (JSONObject v : videos) {
            List<String> keys = albumKeys(v);
            if (keys.remove(key)) {
                setAlbumKeys(v, keys);
            }
        }
        return 1;
    }

    private Object videoReorderAlbums(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        needManage(viewer, ownerId);
        JSONObject moved = needAlbum(ownerId, reqLong(p, "album_id"));
        long before = optLong(p, "before", 0);
        long after = optLong(p, "after", 0);
        List<JSONObject> list = ownerAlbums(ownerId);
        list.remove(moved);
        int at = list.size();
        for (int i = 0; i < list.size(); i++) {
            if (before != 0 && list.get(i).optLong("id") == before) {
                at = i;
            } else if (after != 0 && list.get(i).optLong("id") == after) {
                at = i + 1;
            }
        }
        if (before == 0 && after == 0) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: before or after is undefined");
        }
        list.add(at, moved);
        for (int i = 0; i < list.size(); i++) {
            put(list.get(i), "_order", i);
        }
        return 1;
    }

    private Object videoDelete(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        long target = optLong(p, "target_id", viewer);
        JSONObject v = needVideo(ownerId, reqLong(p, "video_id"));
        if (target == viewer && added.remove(target + " " + v.optLong("id"))) {
            return 1;
        }
        needManage(viewer, ownerId);
        videos.remove(v);
        comments.removeIf(c -> "video".equals(c.optString("kind")) && c.optLong("owner_id") == ownerId
                && c.optLong("item_id") == v.optLong("id"));
        return 1;
    }

    private Object videoAdd(Map<String, String> p, long viewer) {
        JSONObject v = needVideo(reqLong(p, "owner_id"), reqLong(p, "video_id"));
        long target = optLong(p, "target_id", viewer);
        needManage(viewer, target);
        if (!added.add(target + " " + v.optLong("id"))) {
            throw new ApiError(800, "This video is already added");
        }
        return 1;
    }

    private Object videoEdit(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        JSONObject v = needVideo(ownerId, reqLong(p, "video_id"));
        needManage(viewer, ownerId);
        if (p.get("name") != null) {
            put(v, "title", p.get("name"));
        }
        if (p.get("desc") != null) {
            put(v, "description", p.get("desc"));
        }
        if (p.get("no_comments") != null) {
            put(v, "can_comment", flag(p, "no_comments") ? 0 : 1);
        }
        return 1;
    }

    private Object videoSearch(Map<String, String> p, long viewer) {
        String q = req(p, "q").toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject v : videos) {
            String text = (v.optString("title") + " " + v.optString("description")).toLowerCase(Locale.ROOT);
            if (text.contains(q) && (!flag(p, "hd") || v.optInt("height") >= 720)
                    && (p.get("owner_id") == null || v.optLong("owner_id") == optLong(p, "owner_id", 0))
                    && (p.get("longer") == null || v.optLong("duration") > optLong(p, "longer", 0))
                    && (p.get("shorter") == null || v.optLong("duration") < optLong(p, "shorter", 0))) {
                found.add(v);
            }
        }
        String sort = p.getOrDefault("sort", "2");
        if ("0".equals(sort)) {
            found = newestFirst(found, "date");
        } else if ("1".equals(sort)) {
            found.sort(Comparator.comparingLong((JSONObject v) -> v.optLong("duration")).reversed());
        } else if ("3".equals(sort)) {
            found = newestFirst(found, "views");
        }
        JSONObject response = page(toList(videosOut(found, viewer)), p, 20, 200);
        return flag(p, "extended") ? extend(response, viewer) : response;
    }

    private Object videoSave(Map<String, String> p, long viewer) {
        long groupId = optLong(p, "group_id", 0);
        long ownerId = groupId != 0 ? -Math.abs(groupId) : viewer;
        needManage(viewer, ownerId);
        long id = newId();
        String name = "upload" + id + ".mp4";
        JSONObject v = obj("id", id, "owner_id", ownerId, "title", p.getOrDefault("name", "Video"),
                "description", p.getOrDefault("description", ""), "duration", 0, "date", now(), "views", 0,
                "can_comment", flag(p, "no_comments") ? 0 : 1, "can_like", 1, "can_add", 1, "platform", "",
                "photo_320", base + "/files/v1.png", "image", new JSONArray().put(obj("url", base + "/files/v1.png", "width", 8, "height", 8)),
                "files", obj("mp4_360", base + "/files/" + name), "player", base + "/files/" + name,
                "_albums", new JSONArray());
        long albumId = optLong(p, "album_id", 0);
        if (albumId != 0) {
            needAlbum(ownerId, albumId);
            setAlbumKeys(v, new ArrayList<>(Collections.singletonList(ownerId + "_" + albumId)));
        }
        videos.add(v);
        if (flag(p, "wallpost")) {
            posts.add(obj("id", newId(), "owner_id", ownerId, "from_id", ownerId, "date", now(),
                    "text", v.optString("description"), "attachments", "video" + ownerId + "_" + id, "post_type", "post"));
        }
        return obj("upload_url", base + "/upload/" + name, "video_id", id, "owner_id", ownerId,
                "title", v.optString("title"), "description", v.optString("description"), "access_key", "");
    }

    // ---- comments ----

    private Object listComments(String kind, long ownerId, long itemId, Map<String, String> p, long viewer) {
        List<Object> list = new ArrayList<>();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : comments) {
            if (kind.equals(c.optString("kind")) && c.optLong("owner_id") == ownerId && c.optLong("item_id") == itemId) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject c) -> c.optLong("date")));
        if ("desc".equals(p.get("sort"))) {
            Collections.reverse(found);
        }
        for (JSONObject c : found) {
            list.add(commentOut(c, viewer));
        }
        JSONObject response = page(list, p, 20, 100);
        if ("topic".equals(kind)) {
            put(response, "can_post", 1);
        }
        return flag(p, "extended") || "topic".equals(kind) ? extend(response, viewer) : response;
    }

    private long addComment(String kind, long ownerId, long itemId, Map<String, String> p, long viewer) {
        String text = p.getOrDefault("message", "");
        String attachments = p.getOrDefault("attachments", "");
        if (text.isEmpty() && attachments.isEmpty()) {
            req(p, "message");
        }
        long fromId = flag(p, "from_group") && manages(viewer, ownerId) ? ownerId : viewer;
        long id = newId();
        JSONObject c = obj("id", id, "kind", kind, "owner_id", ownerId, "item_id", itemId, "from_id", fromId,
                "date", now(), "text", text, "attachments", attachments);
        long replyTo = optLong(p, "reply_to_comment", 0);
        if (replyTo != 0) {
            put(c, "reply_to_comment", replyTo);
        }
        comments.add(c);
        return id;
    }

    private Object editComment(String kind, long ownerId, Map<String, String> p, long viewer) {
        JSONObject c = needComment(kind, ownerId, reqLong(p, "comment_id"));
        if (c.optLong("from_id") != viewer) {
            throw new ApiError(15, "Access denied");
        }
        put(c, "text", p.getOrDefault("message", ""));
        if (p.get("attachments") != null) {
            put(c, "attachments", p.get("attachments"));
        }
        return 1;
    }

    private Object deleteComment(String kind, long ownerId, Map<String, String> p, long viewer) {
        JSONObject c = needComment(kind, ownerId, reqLong(p, "comment_id"));
        if (c.optLong("from_id") != viewer && !manages(viewer, ownerId)) {
            throw new ApiError(15, "Access denied");
        }
        comments.remove(c);
        return 1;
    }

    // ---- walls and the feed ----

    private List<JSONObject> wallPosts(long ownerId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : posts) {
            if (o.optLong("owner_id") == ownerId) {
                list.add(o);
            }
        }
        return newestFirst(list, "date");
    }

    private JSONArray postsOut(List<JSONObject> list, long viewer) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list) {
            out.put(postOut(o, viewer));
        }
        return out;
    }

    private Object wallGet(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        if (p.get("domain") != null) {
            ownerId = resolveId(p.get("domain"));
        }
        needOwner(ownerId);
        List<JSONObject> list = wallPosts(ownerId);
        String filter = p.getOrDefault("filter", "all");
        final long owner = ownerId;
        if ("owner".equals(filter)) {
            list.removeIf(o -> o.optLong("from_id") != owner);
        } else if ("others".equals(filter)) {
            list.removeIf(o -> o.optLong("from_id") == owner);
        }
        JSONObject response = page(toList(postsOut(list, viewer)), p, 20, 100);
        return flag(p, "extended") ? extend(response, viewer) : response;
    }

    private Object wallGetById(Map<String, String> p, long viewer) {
        List<JSONObject> list = new ArrayList<>();
        for (String key : req(p, "posts").split(",")) {
            String[] parts = key.trim().split("_");
            try {
                JSONObject o = post(Long.parseLong(parts[0]), Long.parseLong(parts[1]));
                if (o != null) {
                    list.add(o);
                }
            } catch (RuntimeException ignored) {
                // a malformed key names no post
            }
        }
        JSONArray items = postsOut(list, viewer);
        return flag(p, "extended") ? extend(obj("items", items), viewer) : items;
    }

    private Object wallSearch(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        if (p.get("domain") != null) {
            ownerId = resolveId(p.get("domain"));
        }
        needOwner(ownerId);
        String q = p.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        List<JSONObject> list = wallPosts(ownerId);
        list.removeIf(o -> !o.optString("text").toLowerCase(Locale.ROOT).contains(q));
        JSONObject response = page(toList(postsOut(list, viewer)), p, 20, 100);
        return flag(p, "extended") ? extend(response, viewer) : response;
    }

    private Object wallPost(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        needOwner(ownerId);
        String text = p.getOrDefault("message", "");
        String attachments = p.getOrDefault("attachments", "");
        if (text.isEmpty() && attachments.isEmpty()) {
            req(p, "message");
        }
        if (ownerId < 0 && !contains(group(ownerId).optJSONArray("_members"), viewer) && !manages(viewer, ownerId)) {
            throw new ApiError(214, "Access to adding post denied");
        }
        long fromId = flag(p, "from_group") && manages(viewer, ownerId) ? ownerId : viewer;
        long id = newId();
        posts.add(obj("id", id, "owner_id", ownerId, "from_id", fromId, "date", now(), "text", text,
                "attachments", attachments, "post_type", "post"));
        return obj("post_id", id);
    }

    private Object wallDelete(Map<String, String> p, long viewer) {
        long ownerId = optLong(p, "owner_id", viewer);
        JSONObject o = needPost(ownerId, reqLong(p, "post_id"));
        if (!manages(viewer, ownerId) && o.optLong("from_id") != viewer) {
            throw new ApiError(15, "Access denied");
        }
        posts.remove(o);
        comments.removeIf(c -> "wall".equals(c.optString("kind")) && c.optLong("owner_id") == ownerId
                && c.optLong("item_id") == o.optLong("id"));
        return 1;
    }

    private Object wallRepost(Map<String, String> p, long viewer) {
        String object = req(p, "object");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(wall|video)(-?\\d+)_(\\d+)").matcher(object);
        if (!m.matches()) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: object is invalid");
        }
        long ownerId = Long.parseLong(m.group(2));
        long itemId = Long.parseLong(m.group(3));
        String attachments;
        if ("wall".equals(m.group(1))) {
            JSONObject source = needPost(ownerId, itemId);
            attachments = source.optString("attachments");
        } else {
            needVideo(ownerId, itemId);
            attachments = "video" + ownerId + "_" + itemId;
        }
        long groupId = optLong(p, "group_id", 0);
        long target = groupId != 0 ? -Math.abs(groupId) : viewer;
        long id = newId();
        posts.add(obj("id", id, "owner_id", target, "from_id", target, "date", now(),
                "text", p.getOrDefault("message", ""), "attachments", attachments, "post_type", "post"));
        // reposts_count is fixed at 1 and likes_count at 0 whatever the source holds, while the
        // real API returns the source's actual counts after the repost.
        return obj("success", 1, "post_id", id, "reposts_count", 1, "likes_count", 0);
    }

    /**
     * The feed: posts on the walls of the viewer's friends and groups, newest first. "filters"
     * without "post" keeps only the posts that carry a video, as items of type "video".
     */
    private Object newsfeedGet(Map<String, String> p, long viewer) {
        boolean videosOnly = !p.getOrDefault("filters", "post").contains("post");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : posts) {
            if (videosOnly && !o.optString("attachments").contains("video")) {
                continue;
            }
            long ownerId = o.optLong("owner_id");
            boolean follows = ownerId > 0 ? isFriend(viewer, ownerId) || ownerId == viewer
                    : contains(group(ownerId) != null ? group(ownerId).optJSONArray("_members") : null, viewer);
            if (follows && !feedBans.contains(viewer + " " + ownerId)) {
                list.add(o);
            }
        }
        list = newestFirst(list, "date");
        int start = (int) optLong(p, "start_from", 0);
        int count = (int) Math.min(100, optLong(p, "count", 50));
        JSONArray items = new JSONArray();
        for (int i = start; i < list.size() && i < start + count; i++) {
            JSONObject item = postOut(list.get(i), viewer);
            put(item, "type", videosOnly ? "video" : "post");
            put(item, "source_id", list.get(i).optLong("owner_id"));
            put(item, "post_id", list.get(i).optLong("id"));
            items.put(item);
        }
        JSONObject response = extend(obj("items", items), viewer);
        put(response, "next_from", start + count < list.size() ? String.valueOf(start + count) : "");
        return response;
    }

    /** The videos that the viewer liked, newest video first, paged by next_from. */
    private Object newsfeedGetLikesFeed(Map<String, String> p, long viewer) {
        List<JSONObject> liked = new ArrayList<>();
        for (JSONObject v : videos) {
            if (likes.contains("video " + v.optLong("owner_id") + " " + v.optLong("id") + " " + viewer)) {
                liked.add(v);
            }
        }
        liked = newestFirst(liked, "date");
        int start = (int) optLong(p, "start_from", 0);
        int count = (int) Math.min(100, optLong(p, "count", 30));
        JSONArray items = new JSONArray();
        for (int i = start; i < liked.size() && i < start + count; i++) {
            JSONObject v = liked.get(i);
            items.put(obj("type", "video", "source_id", v.optLong("owner_id"), "date", v.optLong("date"),
                    "video", obj("count", 1, "items", new JSONArray().put(videoOut(v, viewer)))));
        }
        JSONObject response = extend(obj("items", items), viewer);
        put(response, "next_from", start + count < liked.size() ? String.valueOf(start + count) : "");
        return response;
    }

    // ---- the video catalog ----

    /**
     * One block of the video catalog (every video, most viewed first): 20 ids from start_from,
     * with next_from empty on the last block, and the videos themselves under "videos".
     */
    private JSONObject catalogBlock(Map<String, String> p, long viewer, JSONObject response) {
        List<JSONObject> all = newestFirst(videos, "views");
        int start = (int) optLong(p, "start_from", 0);
        JSONArray ids = new JSONArray();
        JSONArray items = new JSONArray();
        for (int i = start; i < all.size() && i < start + 20; i++) {
            JSONObject v = all.get(i);
            ids.put(v.optLong("owner_id") + "_" + v.optLong("id"));
            items.put(videoOut(v, viewer));
        }
        put(response, "videos", items);
        JSONObject extended = extend(obj("items", items), viewer);
        put(response, "profiles", extended.opt("profiles"));
        put(response, "groups", extended.opt("groups"));
        return obj("id", "popular_videos", "data_type", "videos", "videos_ids", ids,
                "next_from", start + 20 < all.size() ? String.valueOf(start + 20) : "");
    }

    private Object catalogGetVideo(Map<String, String> p, long viewer) {
        JSONObject response = new JSONObject();
        JSONObject block = catalogBlock(p, viewer, response);
        // The catalog here has one "popular" section with a single block of every video, ordered
        // by views, while the service's catalog is built from several sections and blocks.
        JSONObject section = obj("id", "popular", "title", "Popular", "blocks", new JSONArray().put(block));
        put(response, "catalog", obj("default_section", "popular", "sections", new JSONArray().put(section)));
        return response;
    }

    private Object catalogGetSection(Map<String, String> p, long viewer) {
        if (!"popular".equals(req(p, "section_id"))) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: section_id is invalid");
        }
        JSONObject response = new JSONObject();
        put(response, "block", catalogBlock(p, viewer, response));
        return response;
    }

    // ---- users, friends, groups ----

    private long resolveId(String name) {
        for (JSONObject u : users) {
            if (name.equals(u.optString("screen_name")) || name.equals("id" + u.optLong("id"))) {
                return u.optLong("id");
            }
        }
        for (JSONObject g : groups) {
            if (name.equals(g.optString("screen_name")) || name.equals("club" + g.optLong("id"))
                    || name.equals("public" + g.optLong("id"))) {
                return -g.optLong("id");
            }
        }
        throw new ApiError(100, "One of the parameters specified was missing or invalid: " + name + " not found");
    }

    private Object usersGet(Map<String, String> p, long viewer) {
        JSONArray out = new JSONArray();
        String ids = p.get("user_ids");
        if (ids == null || ids.isEmpty()) {
            ids = p.getOrDefault("user_id", String.valueOf(viewer));
        }
        for (String id : ids.split(",")) {
            id = id.trim();
            long userId;
            try {
                userId = Long.parseLong(id);
            } catch (NumberFormatException e) {
                userId = resolveId(id);
            }
            out.put(userOut(needUser(userId), viewer));
        }
        return out;
    }

    private Object usersSearch(Map<String, String> p, long viewer) {
        String q = p.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (JSONObject u : users) {
            if ((u.optString("first_name") + " " + u.optString("last_name")).toLowerCase(Locale.ROOT).contains(q)) {
                list.add(userOut(u, viewer));
            }
        }
        return page(list, p, 20, 1000);
    }

    private List<Long> friendIds(long userId) {
        List<Long> ids = new ArrayList<>();
        for (JSONObject u : users) {
            if (isFriend(userId, u.optLong("id"))) {
                ids.add(u.optLong("id"));
            }
        }
        return ids;
    }

    private Object friendsGet(Map<String, String> p, long viewer) {
        long userId = optLong(p, "user_id", viewer);
        needUser(userId);
        List<Object> list = new ArrayList<>();
        for (long id : friendIds(userId)) {
            list.add(p.get("fields") != null && !p.get("fields").isEmpty() ? userOut(user(id), viewer) : (Object) id);
        }
        return page(list, p, 5000, 5000);
    }

    private Object friendsAdd(Map<String, String> p, long viewer) {
        long userId = reqLong(p, "user_id");
        needUser(userId);
        if (userId == viewer) {
            throw new ApiError(174, "Cannot add user himself as friend");
        }
        if (isFriend(viewer, userId)) {
            throw new ApiError(176, "Cannot add this user to friends as they are already in the list");
        }
        if (requests.remove(userId + " " + viewer)) {
            friends.add(pairKey(viewer, userId));
            return 2;
        }
        requests.add(viewer + " " + userId);
        return 1;
    }

    private Object friendsDelete(Map<String, String> p, long viewer) {
        long userId = reqLong(p, "user_id");
        needUser(userId);
        JSONObject result = obj("success", 1);
        if (friends.remove(pairKey(viewer, userId))) {
            requests.add(userId + " " + viewer);
            put(result, "friend_deleted", 1);
        } else if (requests.remove(viewer + " " + userId)) {
            put(result, "out_request_deleted", 1);
        } else if (requests.remove(userId + " " + viewer)) {
            put(result, "in_request_deleted", 1);
        } else {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: user is not a friend");
        }
        return result;
    }

    private Object friendsGetRequests(Map<String, String> p, long viewer) {
        List<Object> list = new ArrayList<>();
        boolean out = flag(p, "out");
        for (String r : requests) {
            String[] parts = r.split(" ");
            if (Long.parseLong(parts[out ? 0 : 1]) == viewer) {
                list.add(Long.parseLong(parts[out ? 1 : 0]));
            }
        }
        return page(list, p, 100, 1000);
    }

    private Object groupsGet(Map<String, String> p, long viewer) {
        long userId = optLong(p, "user_id", viewer);
        needUser(userId);
        String filter = p.getOrDefault("filter", "");
        List<Object> list = new ArrayList<>();
        for (JSONObject g : groups) {
            boolean in = filter.contains("admin") || filter.contains("moder") || filter.contains("editor")
                    ? contains(g.optJSONArray("_admins"), userId) : contains(g.optJSONArray("_members"), userId);
            if (in) {
                list.add(flag(p, "extended") ? groupOut(g, viewer) : (Object) g.optLong("id"));
            }
        }
        return page(list, p, 1000, 1000);
    }

    private Object groupsGetById(Map<String, String> p, long viewer) {
        String ids = p.get("group_ids");
        if (ids == null || ids.isEmpty()) {
            ids = req(p, "group_id");
        }
        JSONArray out = new JSONArray();
        for (String id : ids.split(",")) {
            id = id.trim();
            long groupId;
            try {
                groupId = Math.abs(Long.parseLong(id));
            } catch (NumberFormatException e) {
                groupId = -resolveId(id);
            }
            out.put(groupOut(needGroup(groupId), viewer));
        }
        return out;
    }

    private Object groupsSearch(Map<String, String> p, long viewer) {
        String q = req(p, "q").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (JSONObject g : groups) {
            if (g.optString("name").toLowerCase(Locale.ROOT).contains(q)) {
                list.add(groupOut(g, viewer));
            }
        }
        return page(list, p, 20, 1000);
    }

    private Object groupsJoin(Map<String, String> p, long viewer, boolean join) {
        JSONObject g = needGroup(reqLong(p, "group_id"));
        JSONArray list = members(g, "_members");
        if (join) {
            if (!contains(list, viewer)) {
                list.put(viewer);
            }
        } else {
            remove(list, viewer);
        }
        return 1;
    }

    private Object groupsIsMember(Map<String, String> p, long viewer) {
        JSONObject g = needGroup(reqLong(p, "group_id"));
        long userId = optLong(p, "user_id", viewer);
        int member = contains(g.optJSONArray("_members"), userId) ? 1 : 0;
        // request and invitation are fixed at 0 here, since the store keeps no join requests or
        // invitations, while the real API sets them for a pending request or invitation.
        return flag(p, "extended") ? obj("member", member, "request", 0, "invitation", 0) : (Object) member;
    }

    private Object groupsGetMembers(Map<String, String> p, long viewer) {
        JSONObject g = needGroup(Math.abs(resolveOrLong(req(p, "group_id"))));
        List<Object> list = toList(members(g, "_members"));
        return page(list, p, 1000, 1000);
    }

    private long resolveOrLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return resolveId(value);
        }
    }

    private Object resolveScreenName(Map<String, String> p) {
        String name = req(p, "screen_name");
        long id;
        try {
            id = resolveId(name);
        } catch (ApiError e) {
            return new JSONArray();
        }
        if (id > 0) {
            return obj("type", "user", "object_id", id);
        }
        return obj("type", "page".equals(group(id).optString("type")) ? "page" : "group", "object_id", -id);
    }

    // ---- topics ----

    private Object boardGetTopics(Map<String, String> p, long viewer) {
        long groupId = Math.abs(reqLong(p, "group_id"));
        needGroup(groupId);
        List<String> ids = p.containsKey("topic_ids") ? Arrays.asList(p.get("topic_ids").split(",")) : null;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : topics) {
            if (t.optLong("group_id") == groupId && (ids == null || ids.contains(t.optString("id")))) {
                found.add(t);
            }
        }
        found = newestFirst(found, "updated");
        found.sort(Comparator.comparingInt((JSONObject t) -> -t.optInt("is_fixed")));
        List<Object> list = new ArrayList<>();
        for (JSONObject t : found) {
            list.add(topicOut(t));
        }
        JSONObject response = page(list, p, 40, 100);
        put(response, "can_add_topics", contains(group(groupId).optJSONArray("_members"), viewer) ? 1 : 0);
        return flag(p, "extended") ? extend(response, viewer) : response;
    }

    private void touchTopic(long groupId, long topicId, long viewer) {
        JSONObject t = needTopic(groupId, topicId);
        put(t, "updated", now());
        put(t, "updated_by", viewer);
    }

    // ---- likes and bookmarks ----

    /** The stored object that likes.add names; throws when there is none. */
    private void needLikeable(String type, long ownerId, long itemId) {
        switch (type) {
            case "video":
                needVideo(ownerId, itemId);
                return;
            case "post":
                needPost(ownerId, itemId);
                return;
            case "comment":
                needComment("wall", ownerId, itemId);
                return;
            case "video_comment":
                needComment("video", ownerId, itemId);
                return;
            case "topic_comment":
                needComment("topic", ownerId, itemId);
                return;
            case "photo":
                for (JSONObject ph : photos) {
                    if (ph.optLong("id") == itemId && ph.optLong("owner_id") == ownerId) {
                        return;
                    }
                }
                break;
            default:
                break;
        }
        throw new ApiError(100, "One of the parameters specified was missing or invalid: object not found");
    }

    private Object like(Map<String, String> p, long viewer, boolean add) {
        String type = req(p, "type");
        long ownerId = optLong(p, "owner_id", viewer);
        if (type.equals("topic_comment")) {
            ownerId = -Math.abs(ownerId);
        }
        long itemId = reqLong(p, "item_id");
        needLikeable(type, ownerId, itemId);
        String key = type + " " + ownerId + " " + itemId + " " + viewer;
        if (add) {
            likes.add(key);
        } else {
            likes.remove(key);
        }
        return obj("likes", likeCount(type, ownerId, itemId));
    }

    private Object isLiked(Map<String, String> p, long viewer) {
        String type = req(p, "type");
        long ownerId = optLong(p, "owner_id", viewer);
        long itemId = reqLong(p, "item_id");
        long userId = optLong(p, "user_id", viewer);
        // copied is fixed at 0 here, while the real API sets it to 1 when the user has reposted
        // the item.
        return obj("liked", likes.contains(type + " " + ownerId + " " + itemId + " " + userId) ? 1 : 0, "copied", 0);
    }

    private Object faveGet(Map<String, String> p, long viewer) {
        String itemType = p.getOrDefault("item_type", "");
        List<Object> list = new ArrayList<>();
        List<String> keys = new ArrayList<>(faves);
        Collections.reverse(keys);
        for (String f : keys) {
            String[] parts = f.split(" ");
            if (Long.parseLong(parts[1]) != viewer) {
                continue;
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(video|wall)(-?\\d+)_(\\d+)").matcher(parts[2]);
            if (!m.matches()) {
                continue;
            }
            long ownerId = Long.parseLong(m.group(2));
            long id = Long.parseLong(m.group(3));
            if ("video".equals(parts[0]) && (itemType.isEmpty() || "video".equals(itemType)) && video(ownerId, id) != null) {
                // added_date is fixed at 0 here, since faves keeps no time, while the real API
                // gives the time the bookmark was made.
                list.add(obj("type", "video", "added_date", 0, "seen", true, "video", videoOut(video(ownerId, id), viewer)));
            } else if ("post".equals(parts[0]) && (itemType.isEmpty() || "post".equals(itemType)) && post(ownerId, id) != null) {
                list.add(obj("type", "post", "added_date", 0, "seen", true, "post", postOut(post(ownerId, id), viewer)));
            }
        }
        JSONObject response = page(list, p, 50, 100);
        return flag(p, "extended") ? extend(response, viewer) : response;
    }

    private Object faveGetPages(Map<String, String> p, long viewer) {
        String type = p.getOrDefault("type", "");
        List<Object> list = new ArrayList<>();
        for (String f : faves) {
            String[] parts = f.split(" ");
            if (!"page".equals(parts[0]) || Long.parseLong(parts[1]) != viewer) {
                continue;
            }
            long id = Long.parseLong(parts[2]);
            if (id > 0 && user(id) != null && !"groups".equals(type)) {
                list.add(obj("type", "user", "description", "", "user", userOut(user(id), viewer)));
            } else if (id < 0 && group(id) != null && !"users".equals(type)) {
                list.add(obj("type", "group", "description", "", "group", groupOut(group(id), viewer)));
            }
        }
        return page(list, p, 50, 500);
    }

    private Object favePage(Map<String, String> p, long viewer, boolean add) {
        long id = optLong(p, "user_id", 0);
        if (id != 0) {
            needUser(id);
        } else {
            id = -Math.abs(reqLong(p, "group_id"));
            needGroup(id);
        }
        String key = "page " + viewer + " " + id;
        if (add) {
            faves.add(key);
        } else if (!faves.remove(key)) {
            throw new ApiError(100, "One of the parameters specified was missing or invalid: page is not in bookmarks");
        }
        return 1;
    }

    private Object faveItem(Map<String, String> p, long viewer, String kind, boolean add) {
        long ownerId = reqLong(p, "owner_id");
        long id = reqLong(p, "id");
        String key;
        if ("video".equals(kind)) {
            needVideo(ownerId, id);
            key = "video " + viewer + " video" + ownerId + "_" + id;
        } else {
            needPost(ownerId, id);
            key = "post " + viewer + " wall" + ownerId + "_" + id;
        }
        if (add) {
            faves.add(key);
        } else {
            faves.remove(key);
        }
        return 1;
    }

    // ---- messages ----

    private static long peerOf(JSONObject m, long viewer) {
        return m.optLong("from_id") == viewer ? m.optLong("peer_id") : m.optLong("from_id");
    }

    private static boolean between(JSONObject m, long viewer, long peer) {
        return (m.optLong("from_id") == viewer && m.optLong("peer_id") == peer)
                || (m.optLong("from_id") == peer && m.optLong("peer_id") == viewer);
    }

    private JSONObject messageOut(JSONObject m, long viewer) {
        JSONObject o = (JSONObject) copy(m);
        o.remove("read");
        put(o, "peer_id", peerOf(m, viewer));
        put(o, "out", m.optLong("from_id") == viewer ? 1 : 0);
        put(o, "attachments", attachmentsOut(m.optString("attachments"), viewer));
        return o;
    }

    private static long peerParam(Map<String, String> p) {
        long peer = optLong(p, "peer_id", 0);
        return peer != 0 ? peer : reqLong(p, "user_id");
    }

    private Object messagesGetHistory(Map<String, String> p, long viewer) {
        long peer = peerParam(p);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : messages) {
            if (between(m, viewer, peer)) {
                found.add(m);
            }
        }
        found = newestFirst(found, "date");
        List<Object> list = new ArrayList<>();
        for (JSONObject m : found) {
            list.add(messageOut(m, viewer));
        }
        JSONObject response = page(list, p, 20, 200);
        int unread = 0;
        for (JSONObject m : found) {
            if (m.optLong("peer_id") == viewer && m.optInt("read") == 0) {
                unread++;
            }
        }
        JSONObject user = user(peer);
        put(response, "conversations", new JSONArray().put(obj("peer", obj("id", peer, "type", "user", "local_id", peer),
                "unread_count", unread, "can_write", obj("allowed", user != null && user.optInt("can_write_private_message") == 1))));
        return flag(p, "extended") ? extend(response, viewer) : response;
    }

    private Object messagesGetConversations(Map<String, String> p, long viewer) {
        Map<Long, JSONObject> last = new LinkedHashMap<>();
        Map<Long, Integer> unread = new HashMap<>();
        for (JSONObject m : newestFirst(messages, "date")) {
            if (m.optLong("from_id") != viewer && m.optLong("peer_id") != viewer) {
                continue;
            }
            long peer = peerOf(m, viewer);
            last.putIfAbsent(peer, m);
            if (m.optLong("peer_id") == viewer && m.optInt("read") == 0) {
                unread.merge(peer, 1, Integer::sum);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, JSONObject> e : last.entrySet()) {
            JSONObject conversation = obj("peer", obj("id", e.getKey(), "type", "user", "local_id", e.getKey()),
                    "unread_count", unread.getOrDefault(e.getKey(), 0), "can_write", obj("allowed", true));
            list.add(obj("conversation", conversation, "last_message", messageOut(e.getValue(), viewer)));
        }
        JSONObject response = page(list, p, 20, 200);
        put(response, "unread_count", unread.size());
        if (flag(p, "extended")) {
            JSONArray profiles = new JSONArray();
            for (long peer : last.keySet()) {
                if (user(peer) != null) {
                    profiles.put(userOut(user(peer), viewer));
                }
            }
            put(response, "profiles", profiles);
        }
        return response;
    }

    private Object messagesSend(Map<String, String> p, long viewer) {
        long peer = peerParam(p);
        needUser(peer);
        long id = newId();
        // message is required here even when attachments are given, and any attachments parameter
        // is not stored. The real method accepts a message that carries only attachments.
        messages.add(obj("id", id, "from_id", viewer, "peer_id", peer, "date", now(), "text", req(p, "message"), "read", 0));
        return id;
    }

    private Object messagesDelete(Map<String, String> p, long viewer) {
        JSONObject result = new JSONObject();
        for (String id : req(p, "message_ids").split(",")) {
            long messageId = Long.parseLong(id.trim());
            boolean removed = messages.removeIf(m -> m.optLong("id") == messageId
                    && (m.optLong("from_id") == viewer || m.optLong("peer_id") == viewer));
            put(result, String.valueOf(messageId), removed ? 1 : 0);
        }
        return result;
    }

    private Object messagesDeleteConversation(Map<String, String> p, long viewer) {
        long peer = peerParam(p);
        long lastId = 0;
        for (JSONObject m : messages) {
            if (between(m, viewer, peer)) {
                lastId = Math.max(lastId, m.optLong("id"));
            }
        }
        messages.removeIf(m -> between(m, viewer, peer));
        return obj("last_deleted_id", lastId);
    }

    private Object messagesMarkAsRead(Map<String, String> p, long viewer) {
        long peer = peerParam(p);
        for (JSONObject m : messages) {
            if (m.optLong("from_id") == peer && m.optLong("peer_id") == viewer) {
                put(m, "read", 1);
            }
        }
        return 1;
    }

    // ---- the method table ----

    /**
     * Runs one API method for the viewer (the signed-in user) and returns the value of
     * "response". Throws ApiError for an unknown method, a missing parameter or an unknown id.
     */
    synchronized Object call(String method, Map<String, String> p, long viewer) {
        switch (method) {
            case "users.get": return usersGet(p, viewer);
            case "users.search": return usersSearch(p, viewer);
            // Like the other report methods below, this only checks that the target exists and
            // returns 1. Nothing is recorded, while the real API files the complaint.
            case "users.report":
                needUser(reqLong(p, "user_id"));
                return 1;
            case "account.getProfileInfo": return userOut(needUser(viewer), viewer);
            case "account.ban":
                needUser(reqLong(p, "owner_id"));
                bans.add(viewer + " " + reqLong(p, "owner_id"));
                return 1;
            case "account.unban":
                return bans.remove(viewer + " " + reqLong(p, "owner_id")) ? 1 : 0;
            case "friends.get": return friendsGet(p, viewer);
            case "friends.add": return friendsAdd(p, viewer);
            case "friends.delete": return friendsDelete(p, viewer);
            case "friends.getRequests": return friendsGetRequests(p, viewer);
            case "groups.get": return groupsGet(p, viewer);
            case "groups.getById": return groupsGetById(p, viewer);
            case "groups.search": return groupsSearch(p, viewer);
            case "groups.join": return groupsJoin(p, viewer, true);
            case "groups.leave": return groupsJoin(p, viewer, false);
            case "groups.isMember": return groupsIsMember(p, viewer);
            case "groups.getMembers": return groupsGetMembers(p, viewer);
            case "utils.resolveScreenName": return resolveScreenName(p);
            case "video.get": return videoGet(p, viewer);
            case "video.getAlbums": return videoGetAlbums(p, viewer);
            case "video.getAlbumById": return videoGetAlbumById(p, viewer);
            case "video.getAlbumsByVideo": return videoGetAlbumsByVideo(p, viewer);
            case "video.addToAlbum": return videoAddToAlbum(p, viewer, true);
            case "video.removeFromAlbum": return videoAddToAlbum(p, viewer, false);
            case "video.addAlbum": return videoAddAlbum(p, viewer);
            case "video.editAlbum": return videoEditAlbum(p, viewer);
            case "video.deleteAlbum": return videoDeleteAlbum(p, viewer);
            case "video.reorderAlbums": return videoReorderAlbums(p, viewer);
            case "video.add": return videoAdd(p, viewer);
            case "video.delete": return videoDelete(p, viewer);
            case "video.edit": return videoEdit(p, viewer);
            case "video.search": return videoSearch(p, viewer);
            case "video.save": return videoSave(p, viewer);
            case "video.getComments":
                needVideo(reqLong(p, "owner_id"), reqLong(p, "video_id"));
                return listComments("video", reqLong(p, "owner_id"), reqLong(p, "video_id"), p, viewer);
            case "video.createComment":
                needVideo(reqLong(p, "owner_id"), reqLong(p, "video_id"));
                return addComment("video", reqLong(p, "owner_id"), reqLong(p, "video_id"), p, viewer);
            case "video.editComment": return editComment("video", optLong(p, "owner_id", viewer), p, viewer);
            case "video.deleteComment": return deleteComment("video", optLong(p, "owner_id", viewer), p, viewer);
            case "video.report":
                needVideo(reqLong(p, "owner_id"), reqLong(p, "video_id"));
                return 1;
            case "video.reportComment":
                needComment("video", reqLong(p, "owner_id"), reqLong(p, "comment_id"));
                return 1;
            case "wall.get": return wallGet(p, viewer);
            case "wall.getById": return wallGetById(p, viewer);
            case "wall.search": return wallSearch(p, viewer);
            case "wall.post": return wallPost(p, viewer);
            case "wall.delete": return wallDelete(p, viewer);
            case "wall.repost": return wallRepost(p, viewer);
            case "wall.getComments":
                needPost(reqLong(p, "owner_id"), reqLong(p, "post_id"));
                return listComments("wall", reqLong(p, "owner_id"), reqLong(p, "post_id"), p, viewer);
            case "wall.createComment":
                needPost(reqLong(p, "owner_id"), reqLong(p, "post_id"));
                return obj("comment_id", addComment("wall", reqLong(p, "owner_id"), reqLong(p, "post_id"), p, viewer));
            case "wall.editComment": return editComment("wall", optLong(p, "owner_id", viewer), p, viewer);
            case "wall.deleteComment": return deleteComment("wall", optLong(p, "owner_id", viewer), p, viewer);
            case "wall.reportPost":
                needPost(reqLong(p, "owner_id"), reqLong(p, "post_id"));
                return 1;
            case "wall.reportComment":
                needComment("wall", reqLong(p, "owner_id"), reqLong(p, "comment_id"));
                return 1;
            case "photos.report":
                needLikeable("photo", reqLong(p, "owner_id"), reqLong(p, "photo_id"));
                return 1;
            case "board.getTopics": return boardGetTopics(p, viewer);
            case "board.getComments":
                needTopic(reqLong(p, "group_id"), reqLong(p, "topic_id"));
                return listComments("topic", -Math.abs(reqLong(p, "group_id")), reqLong(p, "topic_id"), p, viewer);
            case "board.createComment": {
                long groupId = Math.abs(reqLong(p, "group_id"));
                long topicId = reqLong(p, "topic_id");
                JSONObject t = needTopic(groupId, topicId);
                if (t.optInt("is_closed") == 1 && !manages(viewer, -groupId)) {
                    throw new ApiError(15, "Access denied: topic is closed");
                }
                long id = addComment("topic", -groupId, topicId, p, viewer);
                touchTopic(groupId, topicId, viewer);
                return id;
            }
            case "board.editComment":
                needTopic(reqLong(p, "group_id"), reqLong(p, "topic_id"));
                return editComment("topic", -Math.abs(reqLong(p, "group_id")), p, viewer);
            case "board.deleteComment":
                needTopic(reqLong(p, "group_id"), reqLong(p, "topic_id"));
                return deleteComment("topic", -Math.abs(reqLong(p, "group_id")), p, viewer);
            case "newsfeed.get": return newsfeedGet(p, viewer);
            case "newsfeed.addBan":
            case "newsfeed.deleteBan":
                for (String id : (p.containsKey("group_ids") ? p.get("group_ids") : p.getOrDefault("user_ids", "")).split(",")) {
                    if (id.isEmpty()) continue;
                    String key = viewer + " " + (p.containsKey("group_ids") ? -Long.parseLong(id.trim()) : Long.parseLong(id.trim()));
                    if (method.equals("newsfeed.addBan")) feedBans.add(key); else feedBans.remove(key);
                }
                return 1;
            case "newsfeed.getLikesFeed": return newsfeedGetLikesFeed(p, viewer);
            case "likes.add": return like(p, viewer, true);
            case "likes.delete": return like(p, viewer, false);
            case "likes.isLiked": return isLiked(p, viewer);
            case "fave.get": return faveGet(p, viewer);
            case "fave.getPages": return faveGetPages(p, viewer);
            case "fave.addPage": return favePage(p, viewer, true);
            case "fave.removePage": return favePage(p, viewer, false);
            case "fave.addVideo": return faveItem(p, viewer, "video", true);
            case "fave.removeVideo": return faveItem(p, viewer, "video", false);
            case "fave.addPost": return faveItem(p, viewer, "post", true);
            case "fave.removePost": return faveItem(p, viewer, "post", false);
            case "messages.getHistory": return messagesGetHistory(p, viewer);
            case "messages.getConversations": return messagesGetConversations(p, viewer);
            case "messages.send": return messagesSend(p, viewer);
            case "messages.delete": return messagesDelete(p, viewer);
            case "messages.deleteConversation": return messagesDeleteConversation(p, viewer);
            case "messages.markAsRead": return messagesMarkAsRead(p, viewer);
            case "catalog.getVideo": return catalogGetVideo(p, viewer);
            case "catalog.getSection": return catalogGetSection(p, viewer);
            // Accepts any parameters, stores nothing and returns 1.
            case "stats.trackVisitor": return 1;
            default:
                throw new ApiError(3, "Unknown method passed");
        }
    }
}
