package com.torteren.secondmoveliveproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The app's start, with Robolectric as its host: starts the API server stand-in, lets the app be
 * created from its manifest and runs the main looper.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer();
        server.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        try {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Started " + app.getClass().getName() + " with the API server stand-in on "
                    + app.getString(R.string.base_url));
            System.out.println("The main screen (MainActivity) is not in the build yet.");
        } finally {
            server.stop();
        }
    }
}
