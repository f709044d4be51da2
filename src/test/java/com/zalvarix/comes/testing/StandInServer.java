package com.zalvarix.comes.testing;

import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.stubserver.StubServer;

import java.io.IOException;
import java.net.URI;

/**
 * The stand-in server for the tests of one Robolectric sandbox: started once on a free loopback
 * port, with the host setting pointed at it before the app's hosts are read.
 */
public final class StandInServer {

    private static StubServer server;

    private StandInServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("comes.server", server.getBaseUrl());
            // Constant reads the setting once per class loader; if an earlier test of this
            // sandbox had it read already, the server moves to the port read then.
            int port = URI.create(Constant.HOST_BKLL).getPort();
            if (port != server.getPort()) {
                server.stop();
                server = StubServer.start(port);
            }
        }
        return server;
    }
}
