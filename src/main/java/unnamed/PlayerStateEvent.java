/*
 * Carries a playback state and a playWhenReady flag to one of two targets: accept forwards both to
 * a PlayerHolder, and invoke picks a listener method by eventId. The two constructors differ only
 * in argument order, (int, boolean) or (boolean, int), and eventId always comes last.
 */
package unnamed;

public final class PlayerStateEvent implements Consumer2, ErrorCallback2, yads.ng1 {

  public final boolean playWhenReady;

  public final int playbackState;

  public final int eventId;

  public PlayerStateEvent(int playbackState, boolean playWhenReady, int eventId) {
    this.eventId = eventId;
    this.playbackState = playbackState;
    this.playWhenReady = playWhenReady;
  }

  @Override
  public void accept(Object player) {
    ((PlayerHolder) player)
        .updatePlayState(
            playbackState,
            playWhenReady
        );
  }

  @Override
  public void invoke(Object listener) {
    // Ids 0, 1 and 2 call different PlayerEventListener methods, each with its own argument order;
    // any other id passes the pair and the listener to yads.xn0.a.
    switch (this.eventId){
      case 0:
        ((PlayerEventListener) listener).onDeviceStateChanged(playbackState, playWhenReady);
        break;
      case 1:
        ((PlayerEventListener) listener).onPlayerStateChanged(playWhenReady, playbackState);
        break;
      case 2:
        ((PlayerEventListener) listener).onPlayWhenReadyChanged(playWhenReady, playbackState);
        break;
      default:
        yads.xn0.a(playbackState, playWhenReady, (yads.nf2) listener);
        break;
    }
  }

  public PlayerStateEvent(boolean playWhenReady, int playbackState, int eventId) {
    this.eventId = eventId;
    this.playWhenReady = playWhenReady;
    this.playbackState = playbackState;
  }
}
