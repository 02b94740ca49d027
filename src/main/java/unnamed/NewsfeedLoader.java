/*
 * Loads the news feed in pages of 30 through newsfeed.get, using dataState.extra as start_from and
 * a content filter chosen from the stored news_type preference.
 */
package unnamed;

import org.caldalia.vkvideoapp.Application;

public final class NewsfeedLoader extends BaseListLoader {
	public int newsType;
	
	public NewsfeedLoader(int id) {
		super(id);
	}
	
	/** The news feed is list 23 of the registry, looked up by that number. */
	@Override
	public final boolean isPrimaryFeed() {
		return true;
	}

	@Override
	public final boolean isRefreshable() {
		return true;
	}
	
	@Override
	public final void loadData() {
		String filters;
		// newsType 1 requests posts and videos, and 2 requests only videos. Any other value,
		// including the default 0, requests only posts.
		if (this.newsType == 1) {
			filters = "post,video";
		} else if (this.newsType == 2) {
			filters = "video";
		} else {
			filters = "post";
		}
		
		(this.pendingRequest = new VKApiCall("newsfeed.get", RequestParams.of(new Object[] { "filters", filters, "fields", "is_closed,is_member,is_admin,is_friend,friend_status,can_message,can_write_private_message,is_favorite,is_hidden_from_feed,deactivated,video_files,blacklisted,blacklisted_by_me,photo_100", "count", Integer.valueOf(30), "start_from", this.dataState.extra }), null)).setListener(new PagedPostsHolder(this, 1));
	}
	
	@Override
	public final void readPreferences() {
		// The base settings are read first, then the two news settings.
		super.readPreferences();
		// The filter is stored as a string, so a non-numeric value throws NumberFormatException
		// here.
		this.videoFilter = Integer.parseInt(Application.prefs.getString("news_video_filter", "0"));
		this.newsType = Application.prefs.getInt("news_type", 0);
	}
}
