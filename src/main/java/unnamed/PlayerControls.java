package unnamed;

import android.view.View;

public final class PlayerControls extends PlayerWrapper {
    public ContentQueue controller;
    public boolean reversed;
    public int stage;

    public PlayerControls(int encodedPlayerResponseResults, Object litePlayerResponse) {
        super(encodedPlayerResponseResults, litePlayerResponse);
    }

    @Override
    public final VideoFormat getVideoSize() {
        VideoFormat videoFormat = ((MediaPlayerApi) this.delegate).getVideoSize();
        // Fails fast with a NullPointerException if the delegate returns null.
        videoFormat.getClass();
        CommandsBuilder builder = new CommandsBuilder(videoFormat);
        builder.enable(1);
        if (this.reversed) {
            builder.disable(12);
            builder.disable(11);
            builder.disable(5);
            builder.disable(16);
        } else {
            builder.enable(12);
            builder.enable(11);
            builder.enable(5);
            builder.enable(16);
        }
        // Clear 9 to 6 first, so only the stage decides them. Stage 1 enables 9 and 8. Stage 2
        // enables all four. Stage 3 or more enables 7 and 6. Stage 0 or less enables none.
        builder.disable(9);
        builder.disable(8);
        builder.disable(7);
        builder.disable(6);
        int i2 = this.stage;
        if (i2 > 0) {
            if (i2 < 3) {
                builder.enable(9);
                builder.enable(8);
            }
            if (this.stage > 1) {
                builder.enable(7);
                builder.enable(6);
            }
        }
        builder.disable(3);
        return builder.build();
    }

    @Override
    public final void pause() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            MediaPlayerApi mediaPlayerApi = (MediaPlayerApi) contentQueue.player;
            if (mediaPlayerApi != null) {
                mediaPlayerApi.setPlayWhenReadyFlag(false);
            }
        }
    }

    @Override
    public final void play() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            MediaPlayerApi mediaPlayerApi = (MediaPlayerApi) contentQueue.player;
            if (mediaPlayerApi != null) {
                mediaPlayerApi.setPlayWhenReadyFlag(true);
            }
        }
    }

    @Override
    public final void seekToPrevious() {
        seekToPreviousWindow();
    }

    @Override
    public final void seekToPreviousWindow() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            View view = ((VideoPlayerFragment) contentQueue.fragment).playlistPrevButton;
            if (view != null) {
                view.performClick();
            }
        }
    }

    @Override
    public final void seekToNextMediaItem() {
        seekToPreviousMediaItem();
    }

    @Override
    public final void seekToPreviousMediaItem() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            View view = ((VideoPlayerFragment) contentQueue.fragment).playlistNextButton;
            if (view != null) {
                view.performClick();
            }
        }
    }

    @Override
    public final void seekForward() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            MediaPlayerApi mediaPlayerApi = (MediaPlayerApi) contentQueue.player;
            if (mediaPlayerApi != null) {
                mediaPlayerApi.seekTo(contentQueue.seekPosition(true));
            }
        }
    }

    @Override
    public final void seekBackward() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            MediaPlayerApi mediaPlayerApi = (MediaPlayerApi) contentQueue.player;
            if (mediaPlayerApi != null) {
                mediaPlayerApi.seekTo(contentQueue.seekPosition(false));
            }
        }
    }

    @Override
    public final boolean isCommandAvailable(int command) {
        return getVideoSize().contains(command);
    }
}
