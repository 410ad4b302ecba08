/*
 * Starts the server replacement on a free port and points the app at it through system properties.
 * It grants location, opens the launcher activity with no session, and lets it run for five
 * seconds. It then draws the window into a bitmap and writes it as a PNG. It does not extend
 * AppTest, so it creates and shuts down its own server.
 */
package com.dorromex.product;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.dorromex.server.Backend;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start example (README): starts the server replacement, then opens the app's launcher activity
 * under Robolectric, the host here, and saves a screenshot of its window to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick any free port, and the properties below are set before the
        // activity is built.
        Backend backend = Backend.start(0);
        System.setProperty("dorromex.domain", backend.apiUrl());
        System.setProperty("dorromex.host", backend.hostUrl());
        System.setProperty("dorromex.websocket", backend.webSocketUrl());
        // Only one trailing slash, if there is one, is removed from the storage endpoint.
        System.setProperty("dorromex.oss.endpoint", backend.ossEndpoint().replaceAll("/$", ""));
        // The device's user allows location, as on a first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed five-second loop rather than waitFor, since there is no condition to wait on.
        // The main looper is idled every 50 ms so that answers can reach the screen before it is
        // drawn.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the size of the decor view, which follows the screen set by the @Config
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws
        // FileNotFoundException if target/ does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png; server replacement at " + backend.baseUrl());
        backend.shutdown();
    }
}
