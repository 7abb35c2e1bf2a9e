package com.alterio.heathrow.testing;

import android.app.Activity;

import backend.BackendServer;

import com.alterio.heathrow.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The set-up the tests and the start share, before the Application starts: the backend stand-in
 * (once per class loader, as ApiProvider is one per class loader) named by heathrow.api.url, and
 * the software AndroidKeyStore.
 */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        try {
            if (server == null) {
                server = BackendServer.start(0);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("heathrow.api.url", server.url());
        SoftwareAndroidKeyStore.install();
        return server;
    }

    /**
     * One port per JVM for tests that start and stop the backend stand-in themselves: the app's API
     * client, built once while the app starts, points at it.
     */
    public static synchronized int port() {
        String port = System.getProperty("heathrow.test.backend.port");
        if (port == null) {
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                port = String.valueOf(socket.getLocalPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("heathrow.test.backend.port", port);
        }
        System.setProperty("heathrow.api.url", "http://127.0.0.1:" + port + "/");
        return Integer.parseInt(port);
    }

    /**
     * The app's first launch: the launcher runs until it hands over (it stores the CMS pages and the
     * configuration, as a device keeps them for the screens opened later). Returns the launcher.
     */
    public static Activity firstLaunch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 300 && !splash.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return splash;
    }
}
