// Stand-in for the player library's LibsChecker: it has no native decoders to unpack, so they are always ready.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
