// Replacement of the app's backend server: the HTTP front (API, admin, chat WebSocket, OSS-style picture storage,
// placeholder images) on MockWebServer, and the Java API that tests use in-process.
package com.dorromex.server;

import com.dorromex.server.Model.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend {
  private static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());
  private static final Gson JSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  private static final Pattern WS = Pattern.compile("/app/webSocket/([^/]+)/userType=(\\d+)/?");

  /** Print one line per request (the command-line server turns this on). */
  public static volatile boolean verbose;

  private final MockWebServer server = new MockWebServer();
  private volatile Store store;
  private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>();
  private final Map<String, Object[]> objects = new ConcurrentHashMap<>(); // OSS key -> {bytes, content type, etag}

  private Backend() {}

  /** Starts on 127.0.0.1 (port 0 = a free port) with the bundled seed.json. */
  public static Backend start(int port) throws IOException { return start(port, null); }

  /** Starts with the given seed data (same format as seed.json), or the bundled one when null. */
  public static Backend start(int port, Reader seed) throws IOException {
    MWS_LOG.setLevel(Level.WARNING);
    Backend b = new Backend();
    b.server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest r) { return b.dispatch(r); }
    });
    b.server.start(InetAddress.getByName("127.0.0.1"), port);
    b.store = seed == null ? Store.fromResource(b.baseUrl()) : new Store(seed, b.baseUrl());
    b.store.push = b::push;
    return b;
  }

  public int port() { return server.getPort(); }
  public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
  /** UrlUtils.domain */
  public String apiUrl() { return baseUrl() + "stage-api/api/"; }
  /** UrlUtils.host */
  public String hostUrl() { return baseUrl() + "stage-api/"; }
  /** UrlUtils.websocket; append "{userId}/userType=1". */
  public String webSocketUrl() { return "ws://127.0.0.1:" + port() + "/app/webSocket/"; }
  /** OSS endpoint (path-style: PUT/GET {endpoint}{bucket}/{objectKey}). */
  public String ossEndpoint() { return baseUrl(); }

  public void shutdown() {
    for (Set<WebSocket> set : sockets.values()) for (WebSocket w : set) w.close(1001, "server shutdown");
    try { server.shutdown(); } catch (IOException ignored) { }
  }

  // --- Java API: state

  public Store store() { return store; }
  public List<User> users() { synchronized (store) { return new ArrayList<>(store.d.users); } }
  public User user(String mobile) { return store.userByMobile(mobile); }
  public User userById(int id) { return store.userById(id); }
  public boolean checkPassword(String mobile, String password) {
    User u = user(mobile);
    return u != null && u.pwHash != null && u.pwHash.equals(Util.sha256(password));
  }
  /** Logs the user in without a password and returns a fresh token. */
  public String login(String mobile) { return store.issueToken(Objects.requireNonNull(user(mobile), "no user " + mobile)); }
  public List<Order> orders() { synchronized (store) { return new ArrayList<>(store.d.orders); } }
  public List<Order> ordersOf(int userId) { return orders().stream().filter(o -> o.userId == userId).collect(Collectors.toList()); }
  public Order order(String orderNum) { return store.order(orderNum); }
  public List<Address> addresses(int userId) { return store.addressesOf(userId); }
  public List<UserCoupon> coupons(int userId) {
    synchronized (store) { return store.d.userCoupons.stream().filter(c -> c.userId == userId).collect(Collectors.toList()); }
  }
  public List<Msg> messages(int userId) {
    synchronized (store) { return store.d.messages.stream().filter(m -> m.userId == userId || m.userId == 0).collect(Collectors.toList()); }
  }
  /** The last SMS code "sent" to that mobile (any purpose), or null. */
  public String lastSmsCode(String mobile) { synchronized (store) { return store.lastSms.get(mobile); } }
  /** Chat messages customers sent over the WebSocket, in arrival order (what the worker side received). */
  public List<Chat> workerInbox() { synchronized (store) { return new ArrayList<>(store.inbox); } }
  public List<Chat> chats(String orderNum) { return store.chatsOf(orderNum); }
  /** Payment orders handed to the pay SDKs (getConfirmPay, createExtraFeeOrder with payType 1/2). */
  public List<PayRequest> payRequests() { synchronized (store) { return new ArrayList<>(store.payRequests); } }
  /** Bytes stored by an OSS PutObject, by "bucket/objectKey"; null if none. */
  public byte[] storedObject(String bucketAndKey) {
    Object[] o = objects.get(bucketAndKey.startsWith("/") ? bucketAndKey.substring(1) : bucketAndKey);
    return o == null ? null : (byte[]) o[0];
  }
  public Set<String> storedObjectKeys() { return new TreeSet<>(objects.keySet()); }
  /** Open chat sockets of a customer. */
  public int openSockets(int userId) { return sockets.getOrDefault("1:" + userId, Collections.emptySet()).size(); }

  // --- Java API: worker side

  /** The worker takes a paid order: 1 -> 2 (first seeded worker). */
  public Order acceptOrder(String orderNum) { return store.accept(orderNum, null); }
  public Order acceptOrder(String orderNum, int workerId) { return store.accept(orderNum, workerId); }
  /** 2 -> 3 */
  public Order startOrder(String orderNum) { return store.start(orderNum); }
  /** 3 -> 5: the worker asks the customer to confirm the service is done. */
  public Order askConfirm(String orderNum) { return store.askConfirm(orderNum); }
  /** Stores a worker chat message and pushes it to the customer's open sockets. */
  public Chat sendAsWorker(String orderNum, String content) { return store.sendAsWorker(orderNum, content, 1); }
  public Chat sendAsWorker(String orderNum, String content, int msgType) { return store.sendAsWorker(orderNum, content, msgType); }

  // --- HTTP

  private MockResponse dispatch(RecordedRequest r) {
    while (store == null) Thread.yield();
    HttpUrl url = r.getRequestUrl();
    String path = "/" + String.join("/", url.pathSegments());
    String method = r.getMethod();
    if (verbose) System.out.println(method + " " + r.getPath());
    try {
      Matcher ws = WS.matcher(url.encodedPath());
      if (ws.matches()) return new MockResponse().withWebSocketUpgrade(listener(ws.group(2) + ":" + ws.group(1)));
      if (path.startsWith("/stage-api/api/")) return api(path.substring(15), params(r, url));
      if (path.startsWith("/admin/")) return admin(path.substring(7), params(r, url));
      if (path.startsWith("/img/") && path.endsWith(".png") && !method.equals("PUT")) {
        byte[] png = Util.png(path, path.startsWith("/img/banner") ? 360 : 96, path.startsWith("/img/banner") ? 160 : 96);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
      }
      return oss(method, path.substring(1), r);
    } catch (RuntimeException e) {
      e.printStackTrace();
      return envelope(500, "服务器内部错误", null);
    }
  }

  private static Map<String, String> params(RecordedRequest r, HttpUrl url) {
    Map<String, String> p = new LinkedHashMap<>();
    for (String n : url.queryParameterNames()) p.put(n, url.queryParameter(n));
    String ct = r.getHeader("Content-Type");
    if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) Util.parseForm(r.getBody().readUtf8(), p);
    return p;
  }

  private static MockResponse envelope(int code, String info, Object data) {
    Map<String, Object> m = Util.m("code", code, "info", info, "msg", info, "data", data);
    return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(JSON.toJson(m));
  }

  private MockResponse api(String action, Map<String, String> p) {
    Store.Req req = new Store.Req(p);
    try {
      Object data = store.handle(action, req);
      return envelope(200, req.info, data);
    } catch (Store.ApiError e) {
      return envelope(e.code, e.getMessage(), null);
    }
  }

  private MockResponse admin(String op, Map<String, String> p) {
    Store.Req q = new Store.Req(p);
    try {
      Object data;
      switch (op) {
        case "acceptOrder": data = store.accept(q.need("orderNum", "缺少orderNum"), q.io("workerId")); break;
        case "startOrder": data = startOrder(q.need("orderNum", "缺少orderNum")); break;
        case "askConfirm": data = askConfirm(q.need("orderNum", "缺少orderNum")); break;
        case "sendChat": data = store.sendAsWorker(q.need("orderNum", "缺少orderNum"), q.s("content"), q.i("msgType", 1)); break;
        case "workerInbox": {
          String on = q.s("orderNum");
          data = workerInbox().stream().filter(c -> on == null || on.equals(c.orderNum)).collect(Collectors.toList());
          break;
        }
        case "smsCode": data = lastSmsCode(q.need("mobile", "缺少mobile")); break;
        case "order": data = order(q.need("orderNum", "缺少orderNum")); break;
        case "orders": {
          User u = user(q.s("mobile"));
          data = u == null ? orders() : ordersOf(u.id);
          break;
        }
        case "users": data = users(); break;
        case "payRequests": data = payRequests(); break;
        default: return envelope(404, "接口不存在：" + op, null);
      }
      synchronized (store) { return envelope(200, "操作成功", JSON.toJsonTree(data)); }
    } catch (Store.ApiError e) {
      return envelope(e.code, e.getMessage(), null);
    }
  }

  /** Alibaba-OSS-style object storage, path style: PUT/GET /{bucket}/{objectKey}. */
  private MockResponse oss(String method, String key, RecordedRequest r) {
    String reqId = Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase();
    if (method.equals("PUT") && key.contains("/")) {
      byte[] bytes = r.getBody().readByteArray();
      String ct = r.getHeader("Content-Type"), etag = "\"" + Util.hex("MD5", bytes).toUpperCase() + "\"";
      objects.put(key, new Object[]{bytes, ct == null ? "application/octet-stream" : ct, etag});
      if (verbose) System.out.println("OSS stored " + key + " (" + bytes.length + " bytes)");
      return new MockResponse().setHeader("ETag", etag).setHeader("x-oss-request-id", reqId).setHeader("x-oss-hash-crc64ecma", Util.crc64(bytes));
    }
    Object[] o = objects.get(key);
    // Alibaba Cloud OSS also answers HEAD (HeadObject) and DELETE (DeleteObject); here any method
    // other than GET or a keyed PUT gets 405 MethodNotAllowed on a stored key, or 404 NoSuchKey
    // when none is stored.
    if (o == null || !method.equals("GET"))
      return new MockResponse().setResponseCode(o == null ? 404 : 405).setHeader("Content-Type", "application/xml").setHeader("x-oss-request-id", reqId)
          .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + (o == null ? "NoSuchKey" : "MethodNotAllowed") + "</Code><RequestId>" + reqId + "</RequestId></Error>");
    return new MockResponse().setHeader("Content-Type", o[1]).setHeader("ETag", o[2]).setHeader("x-oss-request-id", reqId)
        .setHeader("x-oss-hash-crc64ecma", Util.crc64((byte[]) o[0])).setBody(new Buffer().write((byte[]) o[0]));
  }

  // --- WebSocket

  private WebSocketListener listener(String key) {
    return new WebSocketListener() {
      @Override public void onOpen(WebSocket ws, Response response) {
        sockets.computeIfAbsent(key, k -> new CopyOnWriteArraySet<>()).add(ws);
        if (verbose) System.out.println("WebSocket open " + key);
      }
      @Override public void onMessage(WebSocket ws, String text) {
        String[] k = key.split(":", 2);
        store.onSocketText(Integer.parseInt(k[0]), k[1], text);
      }
      @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(1000, null); drop(ws); }
      @Override public void onClosed(WebSocket ws, int code, String reason) { drop(ws); }
      @Override public void onFailure(WebSocket ws, Throwable t, Response response) { drop(ws); }
      private void drop(WebSocket ws) { Set<WebSocket> s = sockets.get(key); if (s != null) s.remove(ws); }
    };
  }

  private void push(String key, String json) {
    for (WebSocket ws : sockets.getOrDefault(key, Collections.emptySet())) ws.send(json);
  }
}
