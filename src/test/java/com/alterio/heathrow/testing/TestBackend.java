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
}
