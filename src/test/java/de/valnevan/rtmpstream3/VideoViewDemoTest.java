/*
 * Checks VideoViewDemo through Start.run: the first line of the served ini becomes the VideoView's
 * link, played at speed 1.0, while an empty ini or a blank first line gives an error toast and no
 * link.
 */
package de.valnevan.rtmpstream3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoViewDemoTest {
    private static final String LINK = "rtmp://live.example/stream";
    /**
     * The toast text expected when the ini yields no usable link.
     */
    private static final String ERROR = "es gab einen Fehler mit dem Link des Streams";

    @Test
    public void playsTheFirstLineOfTheIniAtNormalSpeed() throws IOException {
        ShadowVideoView view = Start.run(LINK + "\nrtmp://live.example/other\n");
        assertEquals(List.of("Buffering..."), Start.toasts);
        assertEquals(LINK, view.getVideoPath());
        // A delta of 0 demands exactly 1.0; if the app sets no speed, prepare returns NaN and this
        // fails.
        assertEquals(1.0f, Start.prepare(view), 0);
    }

    @Test
    public void reportsAnEmptyIniOrABlankFirstLine() throws IOException {
        // The second ini still holds the link, but only on its second line, so it must be ignored.
        for (String ini : new String[] {"", "\n" + LINK + "\n"}) {
            ShadowVideoView view = Start.run(ini);
            assertEquals(List.of("Buffering...", ERROR), Start.toasts);
            assertNull(view.getVideoPath());
        }
    }
}
