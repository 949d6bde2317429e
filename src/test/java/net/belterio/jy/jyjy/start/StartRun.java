package net.belterio.jy.jyjy.start;

import android.app.Activity;

import net.belterio.jy.jyjy.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not part of the unit suite (its name matches none of Surefire's
 * test patterns):
 * {@code mvn -B -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the stand-in server on 127.0.0.1, points the app at it, starts the launcher activity the
 * manifest names (a fresh install) and prints the texts of every window on screen, dialogs
 * included.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().startAndPointApp();
        try {
            Screen.startProviders();
            Activity launcher = Screen.launch().get();
            Screen.settle(1000);
            Screen.print(launcher);
        } finally {
            server.stop();
        }
    }
}
