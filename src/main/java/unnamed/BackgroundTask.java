/*
 * Runs one of several background jobs chosen by an integer task type; most of them page through
 * local SQLite tables and turn rows into models for a list view model. call() passes control to a
 * private loader, which casts payload to the type it expects. The list loaders share paging state
 * with their view model through vm.dataState. They read the current page and the extra cursor,
 * then advance the page and set endContent when fewer than 30 rows arrive. The time-paged lists
 * also store the date of a returned row in extra as the next cursor. Other jobs resolve a download
 * folder, write an M3U playlist file, and test a proxy or a remote page over HTTP.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NavigableSet;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * A task holds no state beyond its type and payload, so one instance describes a single job and
 * can be handed to an executor as a Callable.
 */
public final class BackgroundTask implements Callable {

    /**
     * Selects the job in call(); the values handled are 0, 2 to 10 and 14.
     */
    public final int taskType;
    /**
     * Input for the job, whose expected class depends on taskType; several jobs also write
     * results, paging state or an open connection back into it.
     */
    public final Object payload;

    /**
     * Stores both values as given; nothing is checked until call() casts the payload.
     */
    public BackgroundTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Returns the chosen loader's result unchanged: a list for the album and download loaders, a
     * Pair of joined ids and models for the favourite and history lists, a path, a File, a Boolean
     * or a page body. Callers have to cast according to the task type they set.
     */
    @Override
    public final Object call() {
        // Each task type casts the payload to its own expected type, so a mismatched payload
        // throws ClassCastException. Task types not listed give null (the library-copy types are in
        // BackgroundTaskLibraryKinds, out of the build).
        switch (taskType) {
            case 0:
                return loadPlaylistAlbums();
            case 2:
                return resolveDownloadDir();
            case 3:
                return loadDownloadedVideos();
            case 4:
                return loadFavouriteGroups();
            case 5:
                return loadFavouriteArticles();
            case 6:
                return loadFavouriteVideos();
            case 7:
                return loadRecentGroups();
            case 8:
                return writeM3uPlaylist();
            case 9:
                return checkProxyConnection();
            case 10:
                return fetchTestPage();
            case 14:
                return loadVideoCache();
        }
        return null;
    }

    // ========================================================================
    // CASE 0: Load saved playlist albums
    // ========================================================================
    private Object loadPlaylistAlbums() {
        // The search text in lastKey decides the paging mode below: without it, rows are paged by
        // time using the value AppUtils.parseExtra returns for extra; with it, rows are paged by
        // offset.
        VideoListViewModel vm = (VideoListViewModel) payload;
        long timestamp = AppUtils.parseExtra(vm.dataState.extra);

        ArrayList objects;
        // An ownerId of 0 reads the playlist table from the history database; any other value
        // reads it from the favourites database. Both branches share the same filters, ordering
        // and column mapping.
        if (vm.ownerId == 0L) {
            AlbumCache.getInstance();
            String searchQuery = vm.lastKey;
            int page = vm.dataState.getCurPage();
            objects = new ArrayList(30);
            String whereClause;
            String[] filterArgs;
            String timeCondition;
            // Without a search the query has a plain limit of 30 and, once a cursor exists, keyset
            // paging: only rows older than the last seen added value, so rows inserted in the
            // meantime don't shift later pages.
            if (searchQuery == null) {
                timeCondition = String.valueOf(30);
                // A timestamp of zero or less applies no filter, so the newest 30 rows are read.
                if (timestamp > 0) {
                    filterArgs = new String[]{String.valueOf(timestamp)};
                    whereClause = "added < ?";
                } else {
                    filterArgs = null;
                    whereClause = null;
                }
            } else {
                // Search paging uses an offset instead. Page 0 gives offset 0 and page 2 gives
                // offset 60, which is passed with ",30" to buildLimit to form the limit argument.
                timeCondition = JsonBuilder.buildLimit(page == 0 ? 0 : page * 30, ",30");
                // The same wrapped pattern is bound twice so a row matches on either the title or
                // the owner name; binding it as an argument keeps the search text out of the SQL
                // string.
                String filterPattern = BundleFactory.likePattern("%", searchQuery, "%");
                filterArgs = new String[]{filterPattern, filterPattern};
                whereClause = "title LIKE ? OR owner_name LIKE ?";
            }

            // Failures while opening the database or reading rows end in the catch below, which
            // discards the exception. Rows already added stay in objects and are returned as a
            // partial page.
            try {
                Cursor c = HistoryDatabaseHelper.getInstance()
                        .getReadableDatabase()
                        .query("playlist", null, whereClause, filterArgs, null, null, "added DESC", timeCondition);
                try {
                    // moveToFirst() is false on an empty result, which leaves objects empty;
                    // column indexes are looked up once, before the loop.
                    if (c.moveToFirst()) {
                        int idxAlbumId = c.getColumnIndexOrThrow("album_id");
                        int idxOwnerId = c.getColumnIndexOrThrow("owner_id");
                        int idxTitle = c.getColumnIndexOrThrow("title");
                        int idxCount = c.getColumnIndexOrThrow("count");
                        int idxImage = c.getColumnIndexOrThrow("album_image");
                        int idxOwnerName = c.getColumnIndexOrThrow("owner_name");
                        int idxAdded = c.getColumnIndexOrThrow("added");
                        do {
                            objects.add(new VideoAlbumModel(c.getLong(idxAlbumId), c.getLong(idxOwnerId),
                                    c.getString(idxTitle), c.getInt(idxCount), c.getString(idxImage),
                                    null, null, c.getString(idxOwnerName), c.getLong(idxAdded), false));
                        } while (c.moveToNext());
                    }
                } catch (Throwable readError) {
                    // Closes the cursor before rethrowing and attaches any close failure as
                    // suppressed, so the read error stays the primary one; the normal path closes
                    // the cursor after the try.
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                    }
                    throw readError;
                }
                c.close();
            } catch (Exception e) {
                Pattern ignored = AppUtils.pattern;
            }
        } else {
            VideoHelpers.getInstance();
            String searchQuery = vm.lastKey;
            int page = vm.dataState.getCurPage();
            objects = new ArrayList(30);
            String whereClause;
            String[] filterArgs;
            String timeCondition;
            if (searchQuery == null) {
                String limitClause = String.valueOf(30);
                if (timestamp > 0) {
                    filterArgs = new String[]{String.valueOf(timestamp)};
                    whereClause = "added < ?";
                } else {
                    filterArgs = null;
                    whereClause = null;
                }
                timeCondition = limitClause;
            } else {
                String limitClause = JsonBuilder.buildLimit(page == 0 ? 0 : page * 30, ",30");
                String filterPattern = BundleFactory.likePattern("%", searchQuery, "%");
                filterArgs = new String[]{filterPattern, filterPattern};
                whereClause = "title LIKE ? OR owner_name LIKE ?";
                timeCondition = limitClause;
            }

            try {
                Cursor c = FavoritesDatabaseHelper.getInstance()
                        .getReadableDatabase()
                        .query("playlist", null, whereClause, filterArgs, null, null, "added DESC", timeCondition);
                try {
                    if (c.moveToFirst()) {
                        int idxAlbumId = c.getColumnIndexOrThrow("album_id");
                        int idxOwnerId = c.getColumnIndexOrThrow("owner_id");
                        int idxTitle = c.getColumnIndexOrThrow("title");
                        int idxCount = c.getColumnIndexOrThrow("count");
                        int idxImage = c.getColumnIndexOrThrow("album_image");
                        int idxOwnerName = c.getColumnIndexOrThrow("owner_name");
                        int idxAdded = c.getColumnIndexOrThrow("added");
                        do {
                            objects.add(new VideoAlbumModel(c.getLong(idxAlbumId), c.getLong(idxOwnerId),
                                    c.getString(idxTitle), c.getInt(idxCount), c.getString(idxImage),
                                    null, null, c.getString(idxOwnerName), c.getLong(idxAdded), false));
                        } while (c.moveToNext());
                    }
                } catch (Throwable readError) {
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                    }
                    throw readError;
                }
                c.close();
            } catch (Exception e) {
                Pattern ignored = AppUtils.pattern;
            }
        }

        // No rows returns null without touching dataState, so the page counter and the cursor stay
        // as they were.
        int itemCount = objects.size();
        if (itemCount == 0) {
            return null;
        } else {
            // Fewer than 30 rows means no more matching rows exist, so endContent is set. Exactly
            // 30 leaves it open even when nothing follows, and the next call then returns null.
            if (itemCount < 30) {
                vm.dataState.endContent = true;
            }
            vm.dataState.curPageIncrement();
            // Only time-paged calls store a cursor: the added date of the last, oldest row becomes
            // extra, which the next call parses for the added < ? filter. During a search extra is
            // left alone and the page counter drives the offset.
            if (vm.lastKey == null) {
                vm.dataState.extra = String.valueOf(((VideoAlbumModel) objects.get(objects.size() - 1)).date);
            }
            // The rows are copied into a list made by the view model with room for itemCount
            // entries.
            ArrayList m = vm.copyListWithCapacity(itemCount);
            m.addAll(objects);
            return m;
        }
    }
    // ========================================================================
    // CASE 2: Resolve download directory
    // ========================================================================
    private Object resolveDownloadDir() {
        // A stored downloadPath is parsed as a Uri and turned into a file path; a parse exception
        // or a null result falls through to the saved preference.
        DownloadPathDialog dialog = (DownloadPathDialog) payload;
        Object result = null;

        if (!TextUtils.isEmpty(dialog.downloadPath)) {
            try {
                Uri uri = Uri.parse(dialog.downloadPath);
                result = DownloadsHelper.uriToPath(uri);
            } catch (Exception e) {
                // ignore parse errors
            }
        }

        if (result == null) {
            // Reads the "dpath" preference, with DownloadsHelper.getDefaultPath() as the default
            // value.
            result = Application.prefs.getString("dpath", DownloadsHelper.getDefaultPath());
        }
        return result;
    }

    // ========================================================================
    // CASE 3: Load downloaded videos
    // ========================================================================
    private Object loadDownloadedVideos() {
        // Downloads are paged by offset only, never by time or search text, so lastKey and extra
        // are not read here.
        VideoListViewModel vm = (DownloadsViewModel) payload;
        SQLiteOpenHelper dbHelper = DownloadManager2.getInstance();
        int page = vm.dataState.getCurPage();

        // Page 0 gives offset 0 and page 1 gives offset 30, each with 30 rows.
        String limit = JsonBuilder.buildLimit(page == 0 ? 0 : page * 30, ",30");
        ArrayList objects = new ArrayList(30);

        try {
            // Rows come newest first by the added column.
            Cursor c = dbHelper.getReadableDatabase().query("download", null, null, null, null, null,
                    "added DESC", limit);
            try {
                if (c.moveToFirst()) {
                    int idxId = c.getColumnIndexOrThrow("id");
                    int idxUrl = c.getColumnIndexOrThrow("url");
                    int idxFilename = c.getColumnIndexOrThrow("filename");
                    int idxFileSize = c.getColumnIndexOrThrow("file_size");
                    int idxPath = c.getColumnIndexOrThrow("path");
                    int idxThreads = c.getColumnIndexOrThrow("threads");
                    int idxDownloaded = c.getColumnIndexOrThrow("downloaded");
                    int idxParts = c.getColumnIndexOrThrow("parts");
                    int idxProgress = c.getColumnIndexOrThrow("progress");
                    int idxStatus = c.getColumnIndexOrThrow("status");
                    int idxTitle = c.getColumnIndexOrThrow("title");
                    int idxOwnerId = c.getColumnIndexOrThrow("owner_id");
                    int idxVideoId = c.getColumnIndexOrThrow("video_id");
                    int idxAccessKey = c.getColumnIndexOrThrow("access_key");
                    int idxQuality = c.getColumnIndexOrThrow("quality");
                    int idxDuration = c.getColumnIndexOrThrow("duration");
                    int idxImage = c.getColumnIndexOrThrow("image");

                    do {
                        // every status other than 7 is reset to 0
                        int status = c.getInt(idxStatus);
                        if (status != 7) status = 0;

                        // The null and the 0 that follow the progress value are fixed, not read
                        // from the row.
                        objects.add(new DownloadsModel(c.getString(idxId), c.getString(idxUrl), c.getString(idxFilename),
                                c.getLong(idxFileSize), c.getString(idxPath), c.getInt(idxThreads),
                                c.getLong(idxDownloaded), c.getString(idxParts), c.getInt(idxProgress),
                                null, status, 0, c.getString(idxTitle), c.getLong(idxOwnerId),
                                c.getLong(idxVideoId), c.getString(idxAccessKey), c.getString(idxQuality),
                                c.getString(idxDuration), c.getString(idxImage)));
                    } while (c.moveToNext());
                }
            } catch (Throwable readError) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            c.close();
        } catch (Exception e) {
            Pattern ignored = AppUtils.pattern;
        }

        int itemCount = objects.size();
        // Unlike the other loaders, an empty page also sets endContent and posts a state built by
        // createState(2, ...) with the current state's type, so the empty result reaches the view
        // model's state as well as the return value; null is still returned.
        if (itemCount == 0) {
            vm.dataState.endContent = true;
            int currentCode = vm.currentState().type;
            vm.stateData.postValue(VideoListViewModel.createState(2, currentCode));
            return null;
        } else {
            if (itemCount < 30) {
                vm.dataState.endContent = true;
            }
            // No cursor is stored; the incremented page alone sets the next offset.
            vm.dataState.curPageIncrement();
            ArrayList m = vm.copyListWithCapacity(itemCount);
            m.addAll(objects);
            return m;
        }
    }

    // ========================================================================
    // CASE 4: Load favourite groups
    // ========================================================================
    private Object loadFavouriteGroups() {
        // Favourite groups come from the community table of the favourites database and are paged
        // like the albums, but filtered by date and searched by name only.
        VideoListViewModel vm = (FaveGroupsFallbackViewModel) payload;
        long timestamp = AppUtils.parseExtra(vm.dataState.extra);

        CommunityHelper.getInstance();
        String searchQuery = vm.lastKey;
        int page = vm.dataState.getCurPage();

        String whereClause;
        String[] filterArgs;
        String timeCondition;
        ArrayList objects = new ArrayList(30);

        if (searchQuery == null) {
            String limitClause = String.valueOf(30);
            if (timestamp > 0) {
                filterArgs = new String[]{String.valueOf(timestamp)};
                whereClause = "date < ?";
            } else {
                filterArgs = null;
                whereClause = null;
            }
            timeCondition = limitClause;
        } else {
            String limitClause = JsonBuilder.buildLimit(page == 0 ? 0 : page * 30, ",30");
            String filterPattern = BundleFactory.likePattern("%", searchQuery, "%");
            // A single bound pattern, since only the name column is searched.
            filterArgs = new String[]{filterPattern};
            whereClause = "name LIKE ?";
            timeCondition = limitClause;
        }

        try {
            Cursor c = FavoritesDatabaseHelper.getInstance()
                    .getReadableDatabase()
                    .query("community", null, whereClause, filterArgs, null, null, "date DESC", timeCondition);
            try {
                if (c.moveToFirst()) {
                    int idxName = c.getColumnIndexOrThrow("name");
                    int idxId = c.getColumnIndexOrThrow("id");
                    int idxDate = c.getColumnIndexOrThrow("date");
                    do {
                        objects.add(new GroupsDBModel(c.getString(idxName), c.getLong(idxId), c.getLong(idxDate)));
                    } while (c.moveToNext());
                }
            } catch (Throwable readError) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            c.close();
        } catch (Exception e) {
            Pattern ignored = AppUtils.pattern;
        }

        int itemCount = objects.size();
        if (itemCount == 0) {
            return null;
        } else {
            if (itemCount < 30) {
                vm.dataState.endContent = true;
            }
            vm.dataState.curPageIncrement();
            if (vm.lastKey == null) {
                // The date of the row that JsonBuilder.pick selects becomes the cursor for the
                // next date < ? filter.
                vm.dataState.extra = String.valueOf(((GroupsDBModel) JsonBuilder.pick(1, objects)).date);
            }
            // Joins the group ids with commas and no trailing comma: ids 12 and 34 give "12,34".
            // The Pair holds this string first and the model list second.
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                GroupsDBModel p = (GroupsDBModel) objects.get(i);
                result.append(p.id);
                if (i < itemCount - 1) {
                    result.append(",");
                }
            }
            return new Pair(result.toString(), objects);
        }
    }

    // ========================================================================
    // CASE 5: Load favourite articles (wall posts)
    // ========================================================================
    private Object loadFavouriteArticles() {
        // Favourite posts have no search mode: lastKey and the page number are not read, and every
        // call is paged by time from extra.
        VideoListViewModel vm = (FavePostsLocalViewModel) payload;
        long timestamp = AppUtils.parseExtra(vm.dataState.extra);
        PostsHelper.getInstance();

        String limit;
        String whereClause;
        String[] filterArgs;
        ArrayList objects = new ArrayList(30);
        limit = String.valueOf(30);
        if (timestamp > 0) {
            filterArgs = new String[]{String.valueOf(timestamp)};
            whereClause = "date < ?";
        } else {
            filterArgs = null;
            whereClause = null;
        }
        try {
            // Reads at most 30 posts per call from the posts table of the favourites database,
            // newest first.
            Cursor cursor = FavoritesDatabaseHelper.getInstance().getReadableDatabase()
                    .query("posts", null, whereClause, filterArgs, null, null, "date DESC", limit);
            try {
                if (cursor.moveToFirst()) {
                    int idxOwnerId = cursor.getColumnIndexOrThrow("owner_id");
                    int idxPostId = cursor.getColumnIndexOrThrow("post_id");
                    int idxDate = cursor.getColumnIndexOrThrow("date");
                    do {
                        objects.add(new PostDBModel(cursor.getLong(idxOwnerId), cursor.getLong(idxPostId), cursor.getLong(idxDate)));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable readError) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            cursor.close();
        } catch (Exception e) {
            Pattern ignored = AppUtils.pattern;
        }

        int itemCount = objects.size();
        if (itemCount == 0) {
            return null;
        } else {
            if (itemCount < 30) {
                vm.dataState.endContent = true;
            }
            vm.dataState.curPageIncrement();

            // Stored unconditionally, since there is no search branch that has to keep extra
            // unchanged.
            vm.dataState.extra = String.valueOf(((PostDBModel) JsonBuilder.pick(1, objects)).date);
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                PostDBModel p = (PostDBModel) objects.get(i);
                // Each post becomes owner_id, an underscore and post_id: owner -5 with post 17
                // gives "-5_17", and entries are joined by commas.
                result.append(p.owner_id).append("_").append(p.post_id);
                if (i < itemCount - 1) {
                    result.append(",");
                }
            }
            return new Pair(result.toString(), objects);
        }
    }

    // ========================================================================
    // CASE 6: Load favourite videos
    // ========================================================================
    private Object loadFavouriteVideos() {
        // Favourite videos come from the video table of the favourites database; a search matches
        // the title only.
        VideoListViewModel vm = (ListUpdateTask) payload;
        long timestamp = AppUtils.parseExtra(vm.dataState.extra);
        MediaHelper.getInstance();
        String whereClause;
        String[] filterArgs;
        Cursor cursor;
        String query = vm.lastKey;
        int page = vm.dataState.getCurPage();

        ArrayList objects = new ArrayList(30);
        String tableName = "video";
        String limit;
        if (query == null) {
            limit = String.valueOf(30);
            if (timestamp > 0) {
                filterArgs = new String[]{String.valueOf(timestamp)};
                whereClause = "date < ?";
            } else {
                filterArgs = null;
                whereClause = null;
            }
        } else {
            limit = JsonBuilder.buildLimit(page == 0 ? 0 : page * 30, ",30");
            String filterPattern = BundleFactory.likePattern("%", query, "%");
            filterArgs = new String[]{filterPattern};
            whereClause = "title LIKE ?";
        }

        try {
            cursor = FavoritesDatabaseHelper.getInstance().getReadableDatabase()
                    .query(tableName, null, whereClause, filterArgs, null, null, "date DESC", limit);
            try {
                if (cursor.moveToFirst()) {
                    int idxOwner = cursor.getColumnIndexOrThrow("owner");
                    int idxDate = cursor.getColumnIndexOrThrow("date");
                    int idxAccessKey = cursor.getColumnIndexOrThrow("access_key");
                    int idxFromAlbum = cursor.getColumnIndexOrThrow("from_album");
                    do {
                        String ownerString = cursor.getString(idxOwner);
                        // The owner column packs two numbers joined by an underscore, so "7_901"
                        // gives owner 7 and video 901. A value without an underscore, a null value
                        // or a non-numeric part throws, which ends the reading; rows already added
                        // are kept.
                        String[] parts = ownerString.split("_");
                        long ownerId = Long.parseLong(parts[0]);
                        long videoId = Long.parseLong(parts[1]);
                        long downloadedId = cursor.getLong(idxDate);
                        objects.add(new VideoDBModel(ownerId, videoId, downloadedId,
                                cursor.getString(idxAccessKey), cursor.getString(idxFromAlbum)));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable readError) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            cursor.close();
        } catch (Exception e) {
            Pattern ignored = AppUtils.pattern;
        }

        int itemCount = objects.size();
        if (itemCount == 0) {
            return null;
        } else {
            if (itemCount < 30) {
                vm.dataState.endContent = true;
            }
            vm.dataState.curPageIncrement();
            if (vm.lastKey == null) {
                vm.dataState.extra = String.valueOf(((VideoDBModel) JsonBuilder.pick(1, objects)).date);
            }
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                VideoDBModel p = (VideoDBModel) objects.get(i);
                // Each entry is owner and video id, plus an underscore and the access key when one
                // is present, as in "7_901_ab" or "7_902", joined by commas.
                result.append(p.owner_id).append("_").append(p.video_id);
                if (!TextUtils.isEmpty(p.access_key)) {
                    result.append("_").append(p.access_key);
                }
                if (i < itemCount - 1) {
                    result.append(",");
                }
            }
            return new Pair(result.toString(), objects);
        }
    }

    // ========================================================================
    // CASE 7: Load recent groups
    // ========================================================================
    private Object loadRecentGroups() {
        // Recent groups use the same query, paging and output shape as favourite groups, but read
        // the community table of the history database.
        VideoListViewModel vm = (HistoryGroupsViewModel) payload;
        long timestamp = AppUtils.parseExtra(vm.dataState.extra);
        GroupsRepository.getInstance();
        String whereClause;
        String[] filterArgs;
        String timeCondition;
        String searchQuery = vm.lastKey;
        int page = vm.dataState.getCurPage();

        ArrayList objects = new ArrayList(30);
        if (searchQuery == null) {
            String timeOffset = String.valueOf(30);
            if (timestamp > 0) {
                filterArgs = new String[]{String.valueOf(timestamp)};
                whereClause = "date < ?";
            } else {
                filterArgs = null;
                whereClause = null;
            }
            timeCondition = timeOffset;
        } else {
            String timeOffset2 = JsonBuilder.buildLimit(page == 0 ? 0 : page * 30, ",30");
            String filterPattern = BundleFactory.likePattern("%", searchQuery, "%");
            filterArgs = new String[]{filterPattern};
            whereClause = "name LIKE ?";
            timeCondition = timeOffset2;
        }

        try {
            Cursor c = HistoryDatabaseHelper.getInstance().getReadableDatabase()
                    .query("community", null, whereClause, filterArgs, null, null, "date DESC", timeCondition);
            try {
                if (c.moveToFirst()) {
                    int idxName = c.getColumnIndexOrThrow("name");
                    int idxId = c.getColumnIndexOrThrow("id");
                    int idxDate = c.getColumnIndexOrThrow("date");
                    do {
                        objects.add(new GroupsDBModel(c.getString(idxName), c.getLong(idxId), c.getLong(idxDate)));
                    } while (c.moveToNext());
                }
            } catch (Throwable readError) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            c.close();
        } catch (Exception e) {
            Pattern ignored = AppUtils.pattern;
        }

        int itemCount = objects.size();
        if (itemCount == 0) {
            return null;
        } else {
            if (itemCount < 30) {
                vm.dataState.endContent = true;
            }
            vm.dataState.curPageIncrement();
            if (vm.lastKey == null) {
                vm.dataState.extra = String.valueOf(((GroupsDBModel) JsonBuilder.pick(1, objects)).date);
            }
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                GroupsDBModel p = (GroupsDBModel) objects.get(i);
                result.append(p.id);
                if (i < itemCount - 1) {
                    result.append(",");
                }
            }
            return new Pair(result.toString(), objects);
        }
    }

    // ========================================================================
    // CASE 8: Write M3U playlist to external cache
    // ========================================================================
    private Object writeM3uPlaylist() {
        // Builds the whole M3U text in memory first; videos for which isAvailableLinks() is false
        // are left out.
        List<VideoModel> videoList = (List<VideoModel>) payload;
        Object result = null;

        StringBuilder m3uContent = new StringBuilder("#EXTM3U\n\n");
        for (VideoModel video : videoList) {
            if (video.isAvailableLinks()) {
                // Commas are removed from the title because the #EXTINF line uses the comma to
                // separate the duration from the title. The second element of
                // AppUtils.linkArray(...) is written as the entry's location line.
                m3uContent.append("#EXTINF:" + video.duration + "," + video.title.replace(",", "") + "\n");
                m3uContent.append(AppUtils.linkArray(video.links, false)[1] + "\n");
            }
        }

        // Without an external cache directory nothing is written and null is returned.
        File cacheDir = Application.instance.getExternalCacheDir();
        if (cacheDir != null) {
            File playlistFile = null;

            try {
                FileNameFilter filter = new FileNameFilter(4);
                // Files accepted by FileNameFilter(4) are deleted first; listFiles returns null on
                // an I/O error, and the cleanup is then skipped.
                File[] existingFiles = cacheDir.listFiles(filter);
                if (existingFiles != null) {
                    int count = existingFiles.length;

                    for (int i = 0; i < count; ++i) {
                        File toDelete = existingFiles[i];
                        if (toDelete.exists()) {
                            toDelete.delete();
                        }
                    }
                }

                // once created, the file is returned even if writing it fails
                playlistFile = File.createTempFile("playlist", ".m3u8", cacheDir);
                // createTempFile puts a unique part between "playlist" and ".m3u8". The stream is
                // opened outside the try-with-resources, so it is also closed separately, both on
                // the error path and after the write.
                FileOutputStream fos = new FileOutputStream(playlistFile);

                try {
                    try (
                            OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                            BufferedWriter bw = new BufferedWriter(osw)
                    ) {
                        // The OutputStreamWriter encodes the text as UTF-8, and closing the
                        // BufferedWriter at the end of the block also closes the streams beneath
                        // it.
                        bw.write(m3uContent.toString());
                        bw.flush();
                    }
                } catch (Throwable writeError) {
                    try {
                        fos.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }

                    throw writeError;
                }

                fos.close();
            } catch (Exception e) {
                Pattern ignored = AppUtils.pattern;
            }

            // If an exception came before createTempFile, playlistFile is still null, and null is
            // returned.
            result = playlistFile;
        }

        return result;
    }

    // ========================================================================
    // CASE 9: Check HTTP proxy connectivity
    // ========================================================================
    private Object checkProxyConnection() {
        // Tests whether a HEAD request to the API address can connect through the HTTP proxy at
        // the dialog's proxyUrl host and checkStatus port.
        ProxyDialog dialog = (ProxyDialog) payload;
        HttpURLConnection connection = null;

        Boolean connected;
        try {
            URL apiUrl = new URL(MainThread.buildUrl("api", null, true));
            connection = (HttpURLConnection) apiUrl.openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress(dialog.proxyUrl, dialog.checkStatus))
            );
            // The connection is stored on the dialog for the length of the check and reset to null
            // in finally.
            dialog.checkConnection = connection;
            connection.setRequestMethod("HEAD");
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(20000);
            connection.setUseCaches(false);
            // Asks the server to close the connection after the response, so it is not kept alive
            // for reuse.
            connection.setRequestProperty("Connection", "close");
            // A process-wide proxy Authenticator is installed only when checkedHost and
            // checkedPort are both non-empty; finally clears the default again on every path.
            if (!TextUtils.isEmpty(dialog.checkedHost) && !TextUtils.isEmpty(dialog.checkedPort)) {
                Authenticator.setDefault(new ProxyAuthenticator(dialog));
            }

            // Schedules a TaskRunnable of kind 8 on the dialog's main handler 25 seconds later,
            // which is longer than the 20-second connect timeout. It is posted before connect()
            // and is not removed here.
            dialog.mainHandler.postDelayed(new TaskRunnable(8, dialog), 25000L);
            connection.connect();
            // True only means connect() returned; no response code is read.
            connected = true;
        } catch (Exception e) {
            Pattern ignored = AppUtils.pattern;
            // Any exception, a timeout included, reports false.
            connected = false;
        } finally {
            if (connection != null) {
                // Runs whether connect() succeeded or failed.
                connection.disconnect();
            }

            dialog.checkConnection = null;
            Authenticator.setDefault(null);
        }

        // Both paths assign connected, so the Boolean returned is never null.
        return connected;
    }

    // ========================================================================
    // CASE 10: Fetch test page
    // ========================================================================
    private Object fetchTestPage() {
        // Requests the app link followed by /testapp and returns the body as one string, or null
        // on any failure.
        RestoreCredentialsDialog dialog = (RestoreCredentialsDialog) payload;

        String result;
        try {
            String appLink = Application.instance.getString(StringResourceIds.app_link);
            URL url = new URL(appLink + "/testapp");
            // The connection is kept in the dialog's field; the finally block disconnects it on
            // every path, the early null returns included.
            dialog.connection = (HttpURLConnection) url.openConnection();
            dialog.connection.setRequestMethod("GET");
            dialog.connection.setReadTimeout(5000);
            dialog.connection.setConnectTimeout(10000);
            dialog.connection.setUseCaches(false);
            dialog.connection.connect();
            // Any status other than 200 returns null without reading the body.
            if (dialog.connection.getResponseCode() != 200) {
                return null;
            }

            InputStream is = dialog.connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line;
            // readLine() drops line terminators, so the lines of a multi-line body run together in
            // the result.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            is.close();
            reader.close();
            result = sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (dialog.connection != null) {
                dialog.connection.disconnect();
            }
        }

        return result;
    }

    // ========================================================================
    // CASE 14: Load video cache (history)
    // ========================================================================
    private Object loadVideoCache() {
        // Video history comes from the video table of the history database and is limited to rows
        // whose type is "0", which is bound as the first argument in every mode.
        VideoListViewModel vm = (ActionListFragment) payload;
        long timestamp = AppUtils.parseExtra(vm.dataState.extra);

        Cursor c;
        VideoHistoryStore.getInstance();
        String searchQuery = vm.lastKey;
        int curPage = vm.dataState.getCurPage();

        ArrayList objects = new ArrayList(30);
        String tableName = "video";
        String limit;
        String selection;
        String[] selectionArgs;
        if (searchQuery == null) {
            limit = String.valueOf(30);
            if (timestamp > 0) {
                // The conditions are joined with AND, so the type limit holds while paging by date
                // and while searching by title.
                selectionArgs = new String[]{"0", String.valueOf(timestamp)};
                selection = "type=? AND date < ?";
            } else {
                selectionArgs = new String[]{"0"};
                selection = "type=?";
            }
        } else {
            limit = JsonBuilder.buildLimit(curPage == 0 ? 0 : curPage * 30, ",30");
            String filterPattern = BundleFactory.likePattern("%", searchQuery, "%");
            selectionArgs = new String[]{"0", filterPattern};
            selection = "type=? AND title LIKE ?";
        }

        try {
            c = HistoryDatabaseHelper.getInstance().getReadableDatabase()
                    .query(tableName, null, selection, selectionArgs, null, null, "date DESC", limit);
            try {
                if (c.moveToFirst()) {
                    // Here the packed owner and video ids come from the owner_video column and are
                    // split the same way as for the favourite videos.
                    int idxOwner = c.getColumnIndexOrThrow("owner_video");
                    int idxDate = c.getColumnIndexOrThrow("date");
                    int idxAccessKey = c.getColumnIndexOrThrow("access_key");
                    int idxFromAlbum = c.getColumnIndexOrThrow("from_album");
                    do {
                        String ownerString = c.getString(idxOwner);
                        String[] parts = ownerString.split("_");
                        long ownerId = Long.parseLong(parts[0]);
                        long videoId = Long.parseLong(parts[1]);
                        long downloadedId = c.getLong(idxDate);
                        objects.add(new VideoDBModel(ownerId, videoId, downloadedId,
                                c.getString(idxAccessKey), c.getString(idxFromAlbum)));
                    } while (c.moveToNext());
                }
            } catch (Throwable readError) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            c.close();
        } catch (Exception e) {
            Pattern ignored = AppUtils.pattern;
        }

        int itemCount = objects.size();
        if (itemCount == 0) {
            return null;
        } else {
            if (itemCount < 30) {
                vm.dataState.endContent = true;
            }
            vm.dataState.curPageIncrement();
            if (vm.lastKey == null) {
                // Time-paged calls store the date of the chosen row for the next date < ? filter;
                // search calls leave extra unchanged.
                vm.dataState.extra = String.valueOf(((VideoDBModel) JsonBuilder.pick(1, objects)).date);
            }
            // The result string uses the same comma-joined owner_video form as the favourite
            // videos, with _access_key added when a key is present.
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                VideoDBModel p = (VideoDBModel) objects.get(i);
                result.append(p.owner_id).append("_").append(p.video_id);
                if (!TextUtils.isEmpty(p.access_key)) {
                    result.append("_").append(p.access_key);
                }
                if (i < itemCount - 1) {
                    result.append(",");
                }
            }
            return new Pair(result.toString(), objects);
        }
    }

}
