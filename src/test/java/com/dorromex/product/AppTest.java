package com.dorromex.product;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.dorromex.product.ui.login.UserInfoBean;
import com.dorromex.product.utils.LoginUtils;
import com.dorromex.server.Backend;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: one server replacement for the JVM, reseeded before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";
    protected static Backend backend;

    @Before
    public void startBackend() throws IOException {
        int port;
        if (backend == null) {
            // A port of its own: the server reuses its address only when given one, on each restart.
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        } else {
            port = backend.port();
            backend.shutdown();
        }
        backend = Backend.start(port);
        System.setProperty("dorromex.domain", backend.apiUrl());
        System.setProperty("dorromex.host", backend.hostUrl());
        System.setProperty("dorromex.websocket", backend.webSocketUrl());
        System.setProperty("dorromex.oss.endpoint", backend.ossEndpoint().replaceAll("/$", ""));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until the condition holds: the app's answers arrive from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending answers arrive, for checks that something did not happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether a shown view under root has exactly this text. */
    protected static boolean showsText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) return false;
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The demo customer's session, as the log-in screen saves it. */
    protected static void loginDemo() {
        String token = backend.login(DEMO_MOBILE);
        int id = backend.user(DEMO_MOBILE).id;
        LoginUtils.INSTANCE.saveUserInfo(new UserInfoBean("张先生", DEMO_MOBILE, "", id, "", "", "", token, ""));
    }
}
