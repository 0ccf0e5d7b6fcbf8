// Part of the backend stand-in (stubs/server): the Socket.IO server (netty-socketio) on its own loopback
// port, path /socket/socket.io/. A client is accepted when its Authorization header is a token of the
// store; it joins the room of its account and gets the unread counters (Notifications.counters) on the
// event "notificationChannel" at once and after every change.
package com.enterprise.bizq.server;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class SocketHub {
    static final String EVENT = "notificationChannel";
    private final StubServer server;
    private final SocketIOServer io;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "bizq-socket-timer");
        t.setDaemon(true);
        return t;
    });
    final int port;

    SocketHub(StubServer server) throws Exception {
        this.server = server;
        try (ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.setContext("/socket/socket.io");
        c.setBossThreads(1);
        c.setWorkerThreads(2);
        c.setUseLinuxNativeEpoll(false);
        c.setAuthorizationListener(data -> session(data.getHttpHeaders().get("Authorization")) != null
                ? AuthorizationResult.SUCCESSFUL_AUTHORIZATION : AuthorizationResult.FAILED_AUTHORIZATION);
        io = new SocketIOServer(c);
        io.addConnectListener(client -> {
            Store.Session s = session(client.getHandshakeData().getHttpHeaders().get("Authorization"));
            if (s == null) { client.disconnect(); return; }
            client.joinRoom(room(s.id()));
            // Sent a moment later: an event that reaches the client before its CONNECT packet is
            // buffered by socket.io-client 2.x and handed to the listener with the event name as args[0].
            timer.schedule(() -> client.sendEvent(EVENT, counters(s.id())), 300, TimeUnit.MILLISECONDS);
        });
        io.start();
    }

    private Store.Session session(String token) {
        synchronized (server.store) {
            return server.store.session(token == null ? null : token.trim());
        }
    }

    private Object counters(String accountId) {
        synchronized (server.store) {
            return server.notifications.counters(accountId);
        }
    }

    private static String room(String accountId) {
        return "account:" + accountId;
    }

    /** Sends the account's counters to its connected sockets (called under the store's lock). */
    void push(String accountId) {
        io.getRoomOperations(room(accountId)).sendEvent(EVENT, server.notifications.counters(accountId));
    }

    void stop() {
        timer.shutdownNow();
        io.stop();
    }
}
