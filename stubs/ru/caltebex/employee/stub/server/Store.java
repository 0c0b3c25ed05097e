// Stand-in for the operator's backend server (tests, start command): in-memory state bound from seed.json, and the clock.
package ru.caltebex.employee.stub.server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Supplier;

final class Store {
  static final List<String> DAYS = List.of("mon", "tue", "wed", "thu", "fri", "sat", "sun");
  // seed
  Auth auth;
  JsonObject releases;
  List<User> users;
  List<Region> regions;
  // runtime (transient: not in the seed)
  transient String uniSignedIn; // login signed in at the UNI stand-in: its sign-in page then redirects at once
  transient Instant fixedNow;
  transient Duration offset = Duration.ZERO;
  final transient Map<String, Token> tokens = new HashMap<>();
  final transient Map<String, Family> families = new HashMap<>();
  final transient Map<String, Stored> idempotent = new HashMap<>();
  final transient Map<String, UniCode> codes = new HashMap<>();
  final transient Map<String, Token> tickets = new HashMap<>();
  private transient long counter;

  static Store load(Path path) throws IOException {
    Store s = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        .fromJson(readSeed(path), Store.class);
    for (Region r : s.regions) {
      r.tz = ZoneId.of(r.timezone);
      r.map = MapPackage.build(r);
      r.sha256 = MapPackage.sha256(r.map);
    }
    for (User u : s.users) for (Profile p : u.profiles) u.region(p.regionId).profiles.put(p.profileId, p);
    return s;
  }

  private static String readSeed(Path path) throws IOException {
    if (path == null && System.getProperty("stub.seed") != null) path = Path.of(System.getProperty("stub.seed"));
    if (path != null) return Files.readString(path);
    try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
      if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    Path rel = Path.of("stubs/ru/caltebex/employee/stub/server/seed.json");
    for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
      if (Files.isRegularFile(dir.resolve(rel))) return Files.readString(dir.resolve(rel));
    }
    throw new FileNotFoundException("seed.json: pass its path or set -Dstub.seed");
  }

  Instant now() {
    return (fixedNow != null ? fixedNow : Instant.now().plus(offset)).truncatedTo(ChronoUnit.MILLIS);
  }

  String next(String prefix) {
    return prefix + (++counter);
  }

  /** A region's notifications; seed ones are dated on first use, relative to the clock then (so a test can set it first). */
  List<Notification> notifications(Region r) {
    for (Notification n : r.notifications) {
      if (n.created == null) {
        n.created = now().minus(n.createdMinAgo, ChronoUnit.MINUTES);
        n.expires = n.created.plus(n.expiresInMin, ChronoUnit.MINUTES);
      }
    }
    return r.notifications;
  }

  User user(String idOrLogin) {
    for (User u : users) if (u.userId.equals(idOrLogin) || u.login.equalsIgnoreCase(idOrLogin)) return u;
    return null;
  }

  Region region(String id) {
    for (Region r : regions) if (r.regionId.equals(id)) return r;
    return null;
  }

  Token issue(String kind, User u, String family, int ttl) {
    Token t = new Token(kind + "_" + UUID.randomUUID().toString().replace("-", ""), kind, u.userId, family, now().plusSeconds(ttl));
    tokens.put(t.value, t);
    return t;
  }

  /** A live token of one of the given kinds, or null. */
  Token valid(String value, String... kinds) {
    Token t = value == null ? null : tokens.get(value);
    if (t == null || t.revoked || !now().isBefore(t.expires)) return null;
    return Arrays.asList(kinds).contains(t.kind) ? t : null;
  }

  void revokeFamily(String family) {
    for (Token t : tokens.values()) if (t.family.equals(family)) t.revoked = true;
  }

  /** Runs a state-changing call once per Idempotency-Key; the same request again gets the stored reply. */
  Http.Res once(Http.Req q, String userId, Supplier<Http.Res> action) {
    String key = q.header("Idempotency-Key");
    if (key == null || key.isBlank()) {
      throw new Http.ApiError(428, "Нужен заголовок Idempotency-Key", "Повторите запрос с ключом идемпотентности", "idempotency_key_required");
    }
    String fingerprint = q.method + " " + q.path + "?" + q.query + " " + q.rawBody;
    Stored stored = idempotent.get(userId + "|" + key);
    if (stored != null && stored.fingerprint().equals(fingerprint)) return stored.res();
    if (stored != null) throw new Http.ApiError(422, "Ключ идемпотентности уже использован", "Ключ относится к другому запросу", "idempotency_key_reused");
    Http.Res res = action.get();
    idempotent.put(userId + "|" + key, new Stored(fingerprint, res));
    return res;
  }

  /** Appends to the region's event stream and wakes its readers (caller holds the lock). */
  void event(Region r, String type, String userId, Map<String, Object> data) {
    Map<String, Object> d = new LinkedHashMap<>(data);
    d.putAll(Http.obj("type", type, "region_id", r.regionId, "occurred_at", Http.iso(now())));
    r.events.add(new Event(++r.eventSeq, type, userId, d));
    notifyAll();
  }

  static final class Auth {
    boolean local, uni;
    String uniClientId;
    int accessTokenTtlS, refreshTokenTtlS;
  }

  static final class User {
    String userId, login, password, displayName;
    boolean uni;
    List<String> roles;
    List<Access> regions;
    List<Profile> profiles;
    final transient Map<String, UserRegion> state = new HashMap<>();

    UserRegion region(String regionId) {
      return state.computeIfAbsent(regionId, k -> new UserRegion());
    }

    String role(String regionId) {
      for (Access a : regions) if (a.regionId.equals(regionId)) return a.role;
      return null;
    }

    String defaultRegion() {
      for (Access a : regions) if (a.isDefault) return a.regionId;
      return null;
    }
  }

  static final class Access {
    String regionId, role;
    boolean isDefault;
  }

  static final class UserRegion {
    final Map<String, Profile> profiles = new LinkedHashMap<>();
    final Map<String, Instant> read = new HashMap<>();
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    long revision;
    Selection selection;
    Map<String, Object> push;

    Profile active() {
      for (Profile p : profiles.values()) if (p.active) return p;
      return null;
    }
  }

  static final class Profile {
    String regionId, profileId, profileName, boardingStopId, destinationStopId, requiredArrivalLocal, planningMode = "direct_only";
    List<String> serviceDays = new ArrayList<>();
    int walkToStopS, walkToWorkS, safetyBufferS, version = 1;
    boolean active;

    Profile copy(String id) {
      Profile p = new Profile();
      p.regionId = regionId; p.profileId = id; p.profileName = profileName; p.boardingStopId = boardingStopId;
      p.destinationStopId = destinationStopId; p.requiredArrivalLocal = requiredArrivalLocal; p.planningMode = planningMode;
      p.serviceDays = new ArrayList<>(serviceDays); p.walkToStopS = walkToStopS; p.walkToWorkS = walkToWorkS;
      p.safetyBufferS = safetyBufferS; p.version = version; p.active = active;
      return p;
    }
  }

  record Selection(String tripId, long boardingSeq, long destinationSeq, String journeyDate, String profileId, int profileVersion) {}

  static final class Region {
    String regionId, code, name, timezone, status, mapVersion;
    double zoom;
    int historyBufferS;
    boolean serviceUncertain;
    List<String> pushCategories;
    List<Stop> stops;
    List<Route> routes;
    List<Vehicle> vehicles;
    List<Notification> notifications;
    transient ZoneId tz;
    final transient List<Event> events = new ArrayList<>();
    transient long eventSeq;
    transient byte[] map;
    transient String sha256;

    Stop stop(String id) {
      for (Stop s : stops) if (s.stopId.equals(id)) return s;
      return null;
    }

    Route route(String id) {
      for (Route r : routes) if (r.routeId.equals(id)) return r;
      return null;
    }

    /** min lon, min lat, max lon, max lat of the stops, with a margin. */
    double[] bounds() {
      double[] b = {180, 90, -180, -90};
      for (Stop s : stops) {
        b[0] = Math.min(b[0], s.longitude); b[1] = Math.min(b[1], s.latitude);
        b[2] = Math.max(b[2], s.longitude); b[3] = Math.max(b[3], s.latitude);
      }
      for (int i = 0; i < 4; i++) b[i] = Math.round((b[i] + (i < 2 ? -0.01 : 0.01)) * 1e4) / 1e4;
      return b;
    }
  }

  static final class Stop {
    String stopId, code, name;
    double longitude, latitude;
  }

  static final class Route {
    String routeId, code, name, first, last;
    List<String> stopIds, serviceDays, vehicleIds;
    int[] runMin;
    int everyMin, delayS;
  }

  static final class Vehicle {
    String vehicleId, fleetNumber, registrationNumber, model;
  }

  static final class Notification {
    String notificationId, type, title, message, severity, deepLink, incidentId;
    long createdMinAgo, expiresInMin;
    transient Instant created, expires;
  }

  record Event(long id, String type, String userId, Map<String, Object> data) {}

  static final class Token {
    final String value, kind, userId, family;
    final Instant expires;
    boolean revoked;

    Token(String value, String kind, String userId, String family, Instant expires) {
      this.value = value; this.kind = kind; this.userId = userId; this.family = family; this.expires = expires;
    }
  }

  /** One sign-in: its tokens share the family id; role context and revision live here. */
  static final class Family {
    final String id, userId;
    long revision;
    String role, regionId;

    Family(String id, User u) {
      this.id = id;
      this.userId = u.userId;
      regionId = u.defaultRegion();
      role = regionId == null ? null : u.role(regionId);
    }
  }

  record Stored(String fingerprint, Http.Res res) {}

  record UniCode(String userId, String redirectUri, Instant expires) {}
}
