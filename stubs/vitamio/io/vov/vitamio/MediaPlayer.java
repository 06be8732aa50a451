// Stand-in for the player library's MediaPlayer: it wraps the android.media.MediaPlayer that plays the stream.
package io.vov.vitamio;

import android.media.PlaybackParams;

public class MediaPlayer {
    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public void setPlaybackSpeed(float speed) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }
}
