/*
 * Owns one stub server for the whole test JVM, replacing it on each start, and resets the app's
 * static state before pointing the client at the new address.
 */
package com.raltaren.laohucaijing;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/**
 * Starts the backend stand-in on a free loopback port with the data a test writes, and points
 * the app's Retrofit client at it.
 */
public final class TestBackend {
    private static StubServer server;
    private static final Set<Integer> usedPorts = new HashSet<>();

    private TestBackend() {
    }

    /** Starts a fresh server on the given seed JSON (a previous one is stopped). */
    private static boolean stop(StubServer server) {
        // Always true, so as the last operand of the loop condition it stops the rejected server
        // and lets the loop try again.
        server.stop();
        return true;
    }

    public static StubServer start(String seedJson) throws IOException {
        File seed = File.createTempFile("seed", ".json");
        // The seed is written as UTF-8 to a temporary file removed when the JVM exits.
        seed.deleteOnExit();
        Files.write(seed.toPath(), seedJson.getBytes(StandardCharsets.UTF_8));
        return start(seed);
    }

    public static StubServer start(File seed) throws IOException {
        if (server != null) server.stop();
        // A port is used once: OkHttp retries an earlier test's call that the stopped server cut off, on its port.
        do {
            // Port 0 lets the system choose a free port.
            server = StubServer.start(0, seed);
        } while (!usedPorts.add(server.port()) && stop(server));
        AppRun.freshProcess();
        System.setProperty("laohu.api.url", server.baseUrl());
        AppRun.hostServices();
        try {
            Field instance = Class.forName("com.raltaren.laohucaijing.httpserver.ApiRetrofit").getDeclaredField("apiRetrofit");
            instance.setAccessible(true);
            // Clearing the cached instance makes the next use build a client, which is when the
            // new base URL can take effect.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
