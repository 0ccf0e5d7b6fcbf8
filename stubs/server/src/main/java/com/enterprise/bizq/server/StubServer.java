// Part of the backend stand-in (stubs/server): the server itself. It stands in for the app's backend
// (api/Url.kt): the REST bases backend/api/v1, file/api/v1 and chat/api/v1, uploaded files under
// /files/, the card-payment page under /payment/ on one loopback HTTP port (JDK HttpServer), and
// Socket.IO (netty-socketio, path /socket/socket.io/) on a second loopback port.
// To add endpoints: write a class like Accounts (constructor taking this server, routes(Router)) and
// register it in the constructor below; share records through `store`.
package com.enterprise.bizq.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public final Store store = new Store();
    public final RefData refData = new RefData();
    public final Files files = new Files(this);
    public final Accounts accounts = new Accounts(this);
    public final Follows follows = new Follows(this);
    public final Addresses addresses = new Addresses(this);
    public final Notifications notifications = new Notifications(this);
    public final Payments payments = new Payments(this);
    public final Products products = new Products(this);
    public final Orders orders = new Orders(this);
    public final Shipments shipments = new Shipments(this);
    public final Carts carts = new Carts(this);
    public final Reviews reviews = new Reviews(this);
    public final Storefront storefront = new Storefront(this);
    public final Contacts contacts = new Contacts(this);
    public final Coupons coupons = new Coupons(this);
    public final ShopSettings shopSettings = new ShopSettings(this);
    public final Catalog catalog = new Catalog(this);
    public final Posts posts = new Posts(this);
    private final Router router = new Router();
    private final List<String> unhandled = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private SocketHub socket;

    private StubServer() {
        refData.routes(router);
        files.routes(router);
        accounts.routes(router);
        follows.routes(router);
        addresses.routes(router);
        notifications.routes(router);
        payments.routes(router);
        products.routes(router);
        orders.routes(router);
        shipments.routes(router);
        carts.routes(router);
        reviews.routes(router);
        storefront.routes(router);
        contacts.routes(router);
        coupons.routes(router);
        shopSettings.routes(router);
        catalog.routes(router);
        posts.routes(router);
    }

    private static StubServer shared;

    /**
     * One server for the whole test JVM (per class loader), started on first use with its system
     * properties exported. api/Url reads bizq.server once, so tests share this one and call reset().
     */
    public static synchronized StubServer shared() {
        if (shared == null) shared = start(0).exportProperties();
        return shared;
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) and Socket.IO on another free port. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bizq-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        if (!"false".equals(System.getProperty("bizq.server.socket"))) {
            try {
                s.socket = new SocketHub(s);
                s.notifications.onChange = s.socket::push;
            } catch (Throwable e) {
                System.err.println("[bizq-server] Socket.IO did not start: " + e);
                e.printStackTrace();
            }
        }
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" (no trailing slash): the value of the system property bizq.server. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The Socket.IO port, or -1 when Socket.IO did not start. */
    public int socketPort() {
        return socket == null ? -1 : socket.port;
    }

    /** "http://127.0.0.1:SOCKETPORT": the value of the system property bizq.socket. */
    public String socketUrl() {
        return "http://127.0.0.1:" + socketPort();
    }

    /** Points the app at this server: sets the system properties bizq.server and bizq.socket. */
    public StubServer exportProperties() {
        System.setProperty("bizq.server", url());
        if (socket != null) System.setProperty("bizq.socket", socketUrl());
        return this;
    }

    public void stop() {
        if (socket != null) socket.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- calls for tests ----

    /** Forgets all data (accounts, tokens, codes, files, pushes, records of every part); unpaid again. */
    public void reset() {
        synchronized (store) {
            store.clear();
            accounts.clear();
            files.clear();
            notifications.clear();
            payments.cardPaymentsPaid = false;
        }
    }

    /** Creates a user (name = outId) as if registered; returns its id. */
    public String createUser(String outId, String areaCode, String phone, String password) {
        synchronized (store) {
            return Json.str(accounts.createUser(outId, areaCode, phone, password), "id");
        }
    }

    /** Creates a shop owned by ownerId (type Manufacturer/Wholesaler/Retailer, status normal); returns its id. */
    public String createShop(String ownerId, String name, String type) {
        synchronized (store) {
            JsonObject shop = accounts.createShop(ownerId, Json.obj("name", name, "type", type, "countryId", "ES", "provinceId", "ES-M"));
            shop.addProperty("status", "normal");
            return Json.str(shop, "id");
        }
    }

    /** A token for ("user", userId) or ("shop", shopId operated by its owner), as the sign-ins give. */
    public String signIn(String type, String id) {
        synchronized (store) {
            return accounts.signIn(type, id);
        }
    }

    /** Marks itemId unread for the account on a socket channel (NotificationChannelType name) and pushes it. */
    public void addUnread(String accountId, String channel, String itemId) {
        synchronized (store) {
            notifications.addUnread(accountId, channel, itemId);
        }
    }

    /** The last verification code the server gave for a phone number (no SMS is sent). */
    public String lastVerificationCode(String phone) {
        synchronized (store) {
            return accounts.lastVerificationCode(phone);
        }
    }

    /** The push requests received on POST notifications/single, oldest first. */
    public List<Notifications.Push> notifications() {
        synchronized (store) {
            return notifications.pushes();
        }
    }

    /** Makes the card-payment page answer paid (true) or unpaid (false, the default). */
    public void setCardPaymentsPaid(boolean paid) {
        payments.cardPaymentsPaid = paid;
    }

    /** "METHOD /path" of requests that no route answered (404), oldest first: endpoints still missing. */
    public List<String> unhandled() {
        synchronized (unhandled) {
            return new ArrayList<>(unhandled);
        }
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body, store);
            Router.Route route = router.match(method, path, req);
            if (route == null) {
                synchronized (unhandled) {
                    unhandled.add(method + " " + path);
                }
                System.err.println("[bizq-server] no route for " + method + " " + path);
                throw new Fail(404, "0", "404", "No endpoint " + method + " " + path);
            }
            Object out;
            synchronized (store) {
                out = route.handler().handle(req);
            }
            reply = out instanceof Reply r ? r : Reply.json(200, out == null ? new JsonObject() : out);
        } catch (Fail f) {
            reply = Reply.json(f.status, List.of(Json.obj("message", f.getMessage(), "type", "ApiError", "code", f.code, "subcode", f.subcode)));
        } catch (Throwable e) {
            System.err.println("[bizq-server] " + method + " " + path + " failed: " + e);
            e.printStackTrace();
            reply = Reply.json(500, List.of(Json.obj("message", String.valueOf(e), "type", "ServerError", "code", "0", "subcode", "500")));
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    /** Runs the server until the process ends: `StubServer [port]`; prints the two addresses. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("bizq.port", 0));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("bizq.server=" + s.url());
        System.out.println("bizq.socket=" + s.socketUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
