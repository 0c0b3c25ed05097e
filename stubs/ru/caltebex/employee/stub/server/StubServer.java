// Stand-in for the operator's backend server, for tests and the start command (not part of the app): a JDK HttpServer
// on 127.0.0.1 answering the app's endpoints from in-memory state loaded from seed.json, plus hooks for tests.
package ru.caltebex.employee.stub.server;

import static ru.caltebex.employee.stub.server.Http.*;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import ru.caltebex.employee.stub.server.Store.*;

public final class StubServer {
  /** One request as received: path without the leading slash, raw query, headers, body. */
  public record Recorded(String method, String path, String query, Map<String, List<String>> headers, String body) {
    public String header(String name) {
      for (Map.Entry<String, List<String>> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue().get(0);
      return null;
    }
  }

  private final Store store;
  private final AuthApi auth;
  private final RegionApi region;
  private final JourneyApi journey;
  private final HttpServer http;
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "stub-server");
    t.setDaemon(true);
    return t;
  });
  private final Queue<Map.Entry<Integer, String>> forced = new ConcurrentLinkedQueue<>();
  private final List<Recorded> recorded = Collections.synchronizedList(new ArrayList<>());
  private final AtomicLong traces = new AtomicLong();
  private volatile boolean down, dropConnections, stopped;

  private StubServer(Store store, int port) throws IOException {
    this.store = store;
    auth = new AuthApi(store);
    region = new RegionApi(store);
    journey = new JourneyApi(store);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts on 127.0.0.1 with the default seed; port 0 picks a free port. */
  public static StubServer start(int port) {
    return start(port, null);
  }

  /** Starts with a seed file (null: -Dstub.seed, then seed.json on the class path, then stubs/... above the working directory). */
  public static StubServer start(int port, Path seed) {
    try {
      return new StubServer(Store.load(seed), port);
    } catch (IOException e) {
      throw new UncheckedIOException("stub server failed to start", e);
    }
  }

  /** "http://127.0.0.1:PORT/" */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    stopped = true;
    with(s -> s.notifyAll()); // ends open event streams
    http.stop(0);
    pool.shutdownNow();
  }

  /** While down, every request is answered 503 (ProblemDetails). */
  public void setDown(boolean down) {
    this.down = down;
  }

  /** While set, every connection is closed without an answer (the client sees a network failure). */
  public void setDropConnections(boolean drop) {
    this.dropConnections = drop;
  }

  /** The next API call (api/v1/..., not api/v1/auth/...) is answered with this status as ProblemDetails. */
  public void failNext(int status) {
    failNext(status, "");
  }

  /** The next API call whose path ends with pathEnd is answered with this status (other calls go on as usual). */
  public void failNext(int status, String pathEnd) {
    forced.add(Map.entry(status, pathEnd));
  }

  public void failNextUnauthorized() {
    failNext(401);
  }

  /** Fixes the server clock; null returns to the real clock plus the offset. */
  public void setNow(Instant now) {
    with(s -> s.fixedNow = now);
  }

  public void setClockOffset(Duration offset) {
    with(s -> s.offset = offset);
  }

  public Instant now() {
    synchronized (store) {
      return store.now();
    }
  }

  /** Which sign-in methods api/v1/auth/providers reports and the server accepts. */
  public void setAuthProviders(boolean local, boolean uni) {
    with(s -> {
      s.auth.local = local;
      s.auth.uni = uni;
    });
  }

  /** Signs a user in at the UNI stand-in, so its sign-in page redirects with a code at once (null: signed out). */
  public void setUniSignedIn(String login) {
    with(s -> s.uniSignedIn = login);
  }

  /** Adds a region-wide notification created now, announced on the region's event stream; returns its id. */
  public String publishNotification(String regionId, String title, String message, String severity) {
    synchronized (store) {
      Notification n = new Notification();
      n.notificationId = store.next("nt-x");
      n.type = "service_update";
      n.title = title;
      n.message = message;
      n.severity = severity;
      n.created = store.now();
      n.expires = n.created.plus(Duration.ofDays(1));
      Region r = store.region(regionId);
      store.notifications(r).add(n);
      store.event(r, "notification.created", null, obj("notification_id", n.notificationId, "title", title));
      return n.notificationId;
    }
  }

  /** Makes the region's journeys answer "service_uncertain". */
  public void setServiceUncertain(String regionId, boolean uncertain) {
    with(s -> s.region(regionId).serviceUncertain = uncertain);
  }

  /** Sets the delay of every trip of a route (forecasts, positions and journey times follow). */
  public void setRouteDelay(String regionId, String routeId, int seconds) {
    with(s -> s.region(regionId).route(routeId).delayS = seconds);
  }

  /** Requests received so far, oldest first. */
  public List<Recorded> requests() {
    synchronized (recorded) {
      return new ArrayList<>(recorded);
    }
  }

  private void with(Consumer<Store> change) {
    synchronized (store) {
      change.accept(store);
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    try (ex) {
      URI uri = ex.getRequestURI();
      String path = uri.getPath().replaceFirst("^/+", ""), host = ex.getRequestHeaders().getFirst("Host");
      Req q = new Req(ex.getRequestMethod(), path, uri.getRawQuery(), ex.getRequestHeaders(), ex.getRequestBody().readAllBytes(),
          host == null ? baseUrl() : "http://" + host + "/");
      recorded.add(new Recorded(q.method, path, uri.getRawQuery(), Map.copyOf(ex.getRequestHeaders()), q.rawBody));
      if (dropConnections) return; // closing before any header drops the connection
      Res res;
      try {
        if (down) throw new ApiError(503, "Сервер недоступен", "Повторите попытку позже", "service_unavailable");
        Map.Entry<Integer, String> next = forced.peek();
        Integer f = next != null && path.startsWith("api/v1/") && !path.startsWith("api/v1/auth/") && path.endsWith(next.getValue())
            && forced.remove(next) ? next.getKey() : null;
        if (f != null) throw new ApiError(f, f == 401 ? "Требуется вход" : "Ошибка сервера", "Ответ задан тестом", "forced_" + f);
        String[] p = path.split("/");
        if (q.method.equals("GET") && p.length == 5 && path.startsWith("api/v1/regions/") && p[4].equals("events")) {
          stream(ex, q, p[3]);
          return;
        }
        synchronized (store) {
          res = auth.handle(q);
          if (res == null) res = region.handle(q);
          if (res == null) res = journey.handle(q);
        }
        if (res == null) throw new ApiError(404, "Не найдено", q.method + " /" + path, "not_found");
      } catch (ApiError e) {
        res = e.toRes("trace-" + traces.incrementAndGet());
      } catch (RuntimeException e) {
        res = new ApiError(500, "Ошибка сервера", String.valueOf(e), "internal_error").toRes("trace-" + traces.incrementAndGet());
      }
      res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
      if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
      boolean noBody = res.body.length == 0 || res.status == 204 || res.status == 304 || q.method.equals("HEAD");
      ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
      if (!noBody) ex.getResponseBody().write(res.body);
    }
  }

  /** The region's event stream: the events after last_event_id (or Last-Event-ID), then new ones as they happen. */
  private void stream(HttpExchange ex, Req q, String regionId) throws IOException {
    Token ticket;
    Region r;
    long last;
    synchronized (store) {
      ticket = region.ticket(q, regionId);
      r = store.region(regionId);
      String from = q.query.getOrDefault("last_event_id", q.header("Last-Event-ID"));
      try {
        last = from == null ? r.eventSeq : Long.parseLong(from.trim());
      } catch (NumberFormatException e) {
        throw new ApiError(400, "Некорректный запрос", "last_event_id должен быть числом", "invalid_last_event_id");
      }
    }
    ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
    ex.getResponseHeaders().set("Cache-Control", "no-cache");
    ex.sendResponseHeaders(200, 0);
    OutputStream out = ex.getResponseBody();
    out.write("retry: 3000\n\n".getBytes(StandardCharsets.UTF_8));
    out.flush();
    long lastWrite = System.nanoTime();
    while (!stopped && !down && !dropConnections) {
      StringBuilder sb = new StringBuilder();
      synchronized (store) {
        for (Event e : r.events) {
          if (e.id() > last && (e.userId() == null || e.userId().equals(ticket.userId))) {
            sb.append("id: ").append(e.id()).append("\nevent: ").append(e.type()).append("\ndata: ").append(GSON.toJson(e.data())).append("\n\n");
          }
        }
        last = Math.max(last, r.eventSeq);
        if (sb.length() == 0) {
          try {
            store.wait(10_000);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
      if (sb.length() == 0 && System.nanoTime() - lastWrite < 9_000_000_000L) continue; // woken early: look again
      out.write((sb.length() == 0 ? ": keep-alive\n\n" : sb.toString()).getBytes(StandardCharsets.UTF_8)); // a gone client throws here
      out.flush();
      lastWrite = System.nanoTime();
    }
  }

  /** Runs the server until killed: {@code [port] [seed.json]}. */
  public static void main(String[] args) throws InterruptedException {
    StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Path.of(args[1]) : null);
    Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    System.out.println("Backend stand-in listening on " + server.baseUrl());
    for (User u : server.store.users) {
      System.out.println("  user " + u.login + " / " + u.password + ", regions " + u.regions.stream().map(a -> a.regionId).toList() + (u.uni ? ", UNI" : ""));
    }
    Thread.currentThread().join();
  }
}
