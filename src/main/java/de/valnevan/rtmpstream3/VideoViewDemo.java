/*
 * Plays a video stream in a full-screen Vitamio VideoView whose address is fetched at run time
 * from a remote text file. onCreate prepares the window and the view, then starts AsyncGetter. Its
 * background step reads the first line of that file, and its UI-thread step hands that line to the
 * view. An empty string passed between the two steps means that no address could be read.
 */
package de.valnevan.rtmpstream3;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Demonstrate the usage of {@link io.vov.vitamio.widget.VideoView}
 */
public class VideoViewDemo extends Activity {
    private VideoView mVideoView;
    private final String iniPath = "http://stream-host.example/streamapplikationen/vizion.ini";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When the check returns false, the activity stops here, so no layout is set and no
        // download starts.
        if (!LibsChecker.checkVitamioLibs(this))
            return;

        setContentView(R.layout.videoview);
        mVideoView = findViewById(R.id.surface_view);
        new AsyncGetter().execute();
        Toast.makeText(VideoViewDemo.this, "Buffering...", Toast.LENGTH_LONG).show();
    }

    /**
     * This asyncTask downloads the streamlink on a background thread.
     */
    public class AsyncGetter extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String videoUrl = "";
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(iniPath).openConnection();
                BufferedReader bin = new BufferedReader(new InputStreamReader(con.getInputStream()));
                // readLine returns null on an empty response; the toString call below then throws,
                // and the catch turns that into the empty-string error signal.
                videoUrl = bin.readLine();
                bin.close();
                videoUrl = videoUrl.toString();

            } catch (Exception ex) {
                Log.d("TRACK", String.valueOf(ex.getMessage()));
                videoUrl = "";
            } finally {
                // Runs on success and failure alike, so the connection is always released.
                if (con != null)
                    con.disconnect();
            }

            return videoUrl;
        }

        /**
         * Starts playback of the downloaded stream link, or shows an error if there is none.
         */
        @Override
        protected void onPostExecute(String url) {
            // Runs on the UI thread, so mVideoView can be touched here; an empty string covers
            // both failed and empty downloads.
            if ("".equals(url)) {
                Toast.makeText(VideoViewDemo.this, "es gab einen Fehler mit dem Link des Streams",
                        Toast.LENGTH_LONG).show();
            } else {

                mVideoView.setVideoPath(url);
                mVideoView.setMediaController(new MediaController(VideoViewDemo.this));
                mVideoView.requestFocus();

                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.setPlaybackSpeed(1.0f);
                    }
                });
            }
        }

    }


}
