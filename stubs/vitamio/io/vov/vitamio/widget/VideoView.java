// Stand-in for the player library's VideoView: Android's own VideoView, which hands its prepared
// callback on to the library's listener.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(player -> listener.onPrepared(new MediaPlayer(player)));
    }
}
