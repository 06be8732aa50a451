package de.valnevan.rtmpstream3;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import streamhost.StreamHost;

/**
 * Starts VideoViewDemo in Robolectric on the ini file given by -Dini, served by the stream-host
 * stand-in, and prints the toasts shown and the link that the VideoView was given.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The toasts of the last run, in the order they were shown. */
    static final List<String> toasts = new ArrayList<>();

    /** Runs the app on the given ini text until its download is done, and returns its VideoView. */
    static ShadowVideoView run(String ini) throws IOException {
        toasts.clear();
        ShadowToast.reset();
        HttpServer host = StreamHost.serve(ini);
        try {
            List<Runnable> downloads = new ArrayList<>();
            // Download tasks are queued here instead of running, so the toast from setup can be
            // read before any download has finished.
            ShadowPausedAsyncTask.overrideExecutor(downloads::add);
            VideoViewDemo app = Robolectric.buildActivity(VideoViewDemo.class).setup().get();
            noteToast();
            // The queued downloads run on this thread; idling the main looper afterwards delivers
            // their results to the activity.
            downloads.forEach(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            noteToast();
            return shadowOf((VideoView) app.findViewById(R.id.surface_view));
        } finally {
            // The server is stopped immediately, even when setup or the download throws.
            host.stop(0);
        }
    }

    private static void noteToast() {
        // This records at most one toast per call, so if two toasts appear between checks only the
        // later one is kept.
        if (ShadowToast.shownToastCount() > toasts.size())
            toasts.add(ShadowToast.getTextOfLatestToast());
    }

    /** Plays the host's part of preparing the stream and returns the speed that the app sets. */
    static float prepare(ShadowVideoView view) {
        // This stays NaN if the app never sets playback params when prepared.
        final float[] speed = {Float.NaN};
        view.getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public void setPlaybackParams(PlaybackParams params) {
                speed[0] = params.getSpeed();
            }
        });
        return speed[0];
    }

    @Test
    public void start() throws IOException {
        // The ini property must name a readable file, or this throws.
        ShadowVideoView view = run(Files.readString(Path.of(System.getProperty("ini"))));
        for (String toast : toasts)
            System.out.println("toast: " + toast);
        String link = view.getVideoPath();
        if (link == null) {
            System.out.println("the VideoView was given no link");
        } else {
            System.out.println("the VideoView was given the link: " + link);
            System.out.println("playback speed set once prepared: " + prepare(view));
        }
    }
}
