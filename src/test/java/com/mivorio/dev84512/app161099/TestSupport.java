/*
 * Gives the Robolectric tests a loopback HTTP server that answers every path with one fixed body,
 * a wait that alternates real sleeps with running the paused main looper, and a synthetic drag.
 * The sleeps give background threads time to work, and the looper runs what they post. pull ends
 * with settle so that the scroll-back after the finger lifts can finish.
 */
package com.mivorio.dev84512.app161099;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for the tests: a loopback file server, waiting on background work, and a pull gesture. */
final class TestSupport {
    private TestSupport() {
    }

    /** Serves body at every path; the base URL is http://127.0.0.1:port. */
    static HttpServer serve(byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, which baseUrl reads back, so repeated runs
        // don't clash.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server;
    }

    static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms, about ten seconds; idleFor advances the looper clock
        // by the same 50 ms each round.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition met during the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Lets animations that run on real time (SmoothScrollRunnable) finish. */
    static void settle() throws InterruptedException {
        // Fifteen rounds of 20 ms give about 300 ms of both real and looper time.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Drags the view down by distance pixels and lets go. */
    static void pull(View view, float distance) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        // For distance 400, the finger goes down at y 10 and moves through 40, 210 and 410, always
        // at x 50; every event carries the same time stamp.
        float[] ys = {10, 40, 10 + distance / 2, 10 + distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
        settle();
    }
}
