package com.alterio.heathrow.testing;

import backend.BackendServer;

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
}
