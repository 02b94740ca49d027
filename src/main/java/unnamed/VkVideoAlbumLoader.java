package unnamed;

public final class VkVideoAlbumLoader
extends PagingState {
    public VkVideoAlbumLoader(int n, long l2, long l3, Object object) {
        super(n, l2, l3, object);
    }

    /**
     * A positive sort order (the video tab's sort menu) is sent as sort_album, as PlayerAlbumBase does.
     * Offset grows by 200 per request. An empty page ends the loop early, so the returned count is
     * the number of items actually fetched, at most 1000.
     */
    @Override
    public final void loadData() {
        // VKScript that pages through the album in up to five requests of 200 items
        String string2 = StringBuilders.appendAndBuild(new StringBuilder("var owner_id = ").append(this.ownerId).append(";\nvar album_id = "), this.extraId, ";\nvar offset = 0;\nvar count = 200;\nvar total = 1000;\nvar i = 0;\nvar items = [];\nwhile(i < 5) {\nvar request = API.video.get({\"owner_id\":owner_id, \"album_id\":album_id, \"offset\":offset, \"count\":count" + (this.dataState.order > 0 ? ", \"sort_album\":" + (this.dataState.order == 1 ? 0 : 1) : "") + "})[\"items\"];\nitems = items + request;\ni = i + 1;\noffset = count * i;\nif (request.length == 0) i = 5;\n}\nreturn {\"count\":items.length, \"items\":items};");
        (this.pendingRequest = new VKApiCall("execute", RequestParams.of("code", string2), null)).setListener(new ResultHandler(13, this));
    }
}
