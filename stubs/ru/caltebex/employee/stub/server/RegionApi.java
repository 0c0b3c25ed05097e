// Stand-in for the operator's backend server (tests, start command): bootstrap, dashboard (ETag/304), GeoJSON layers,
// arrivals, notifications, push preferences, devices, event ticket, map package (Range), releases.
package ru.caltebex.employee.stub.server;

import static ru.caltebex.employee.stub.server.Http.*;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;
import ru.caltebex.employee.stub.server.Store.*;
import ru.caltebex.employee.stub.server.Timetable.*;

final class RegionApi {
  private static final Pattern REGION = Pattern.compile("api/v1/regions/([^/]+)/(.+)"), RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
  private final Store s;

  RegionApi(Store s) {
    this.s = s;
  }

  static Region region(Store s, User u, String id) {
    Region r = s.region(id);
    if (r == null) throw ApiError.notFound("Регион " + id + " не найден");
    if (u.role(id) == null) throw new ApiError(403, "Нет доступа к региону", "У вас нет роли в регионе " + id, "region_forbidden");
    return r;
  }

  Res handle(Req q) {
    String m = q.method;
    if (m.equals("GET") && q.path.equals("product/releases.json")) return releases(q);
    String[] mp = q.path.split("/");
    if (m.equals("GET") && mp.length == 3 && mp[0].equals("maps")) return mapFile(q, mp[1], mp[2]);
    Matcher rm = REGION.matcher(q.path);
    if (!rm.matches() || rm.group(2).equals("events") || rm.group(2).startsWith("employee/j") || rm.group(2).startsWith("employee/c")) return null;
    User u = AuthApi.user(s, q);
    Region r = region(s, u, rm.group(1));
    UserRegion ur = u.region(r.regionId);
    String[] p = rm.group(2).split("/");
    switch (m + " " + rm.group(2)) {
      case "GET bootstrap": {
        double[] b = r.bounds();
        return Res.json(200, obj("contract_version", "bootstrap-1", "map", obj("region_id", r.regionId, "region_code", r.code,
            "map_version", r.mapVersion, "pmtiles_url", q.base + "maps/" + r.regionId + "/" + r.mapVersion + ".pmtiles",
            "style_url", q.base + "maps/" + r.regionId + "/style.json", "bounds", List.of(b[0], b[1], b[2], b[3]),
            "center", obj("longitude", (b[0] + b[2]) / 2, "latitude", (b[1] + b[3]) / 2), "zoom", r.zoom, "sha256", r.sha256)));
      }
      case "GET employee/mobile-dashboard": return dashboard(q, u, r);
      case "GET stops": {
        List<Object> out = new ArrayList<>();
        for (Stop st : r.stops) {
          List<String> routes = new ArrayList<>();
          for (Route rt : r.routes) if (rt.stopIds.contains(st.stopId)) routes.add(rt.routeId);
          out.add(feature(st.stopId, "Point", List.of(st.longitude, st.latitude),
              obj("stop_id", st.stopId, "code", st.code, "name", st.name, "route_ids", routes)));
        }
        return Res.json(200, envelope(r, out));
      }
      case "GET routes": {
        List<Object> out = new ArrayList<>();
        for (Route rt : r.routes) {
          List<Object> line = new ArrayList<>();
          for (String id : rt.stopIds) line.add(List.of(r.stop(id).longitude, r.stop(id).latitude));
          out.add(feature(rt.routeId, "LineString", line, obj("route_id", rt.routeId, "display_code", rt.code, "name", rt.name,
              "stop_ids", rt.stopIds, "color", "#D91635")));
        }
        return Res.json(200, envelope(r, out));
      }
      case "GET fleet/positions": return Res.json(200, envelope(r, fleet(r, null, s.now())));
      case "GET notifications": return Res.json(200, notifications(ur, r));
      case "GET push/preferences": return Res.json(200, push(ur, r));
      case "PUT push/preferences": return s.once(q, u.userId, () -> updatePush(q, u, ur, r));
      case "POST mobile-devices": return s.once(q, u.userId, () -> registerDevice(q, ur));
      case "POST events/ticket": {
        Token t = new Token("tkt_" + UUID.randomUUID().toString().replace("-", ""), "ticket", u.userId, r.regionId, s.now().plusSeconds(60));
        s.tickets.put(t.value, t);
        return Res.json(200, obj("ticket", t.value, "expires_in", 60));
      }
      default: break;
    }
    if (m.equals("GET") && p.length == 3 && p[0].equals("stops") && p[2].equals("arrivals")) return arrivals(q, r, p[1]);
    if (m.equals("POST") && p.length == 3 && p[0].equals("notifications") && p[2].equals("ack")) return ack(u, ur, r, p[1]);
    if (m.equals("DELETE") && p.length == 2 && p[0].equals("mobile-devices")) {
      return s.once(q, u.userId, () -> {
        if (ur.devices.remove(p[1]) == null) throw ApiError.notFound("Устройство " + p[1] + " не найдено");
        return Res.empty(204);
      });
    }
    return null;
  }

  /** The event stream's ticket for this region, or a 401/403. */
  Token ticket(Req q, String regionId) {
    Token t = s.tickets.get(q.query.get("ticket"));
    if (t == null || !s.now().isBefore(t.expires)) throw new ApiError(401, "Поток событий недоступен", "Билет отсутствует или истёк", "invalid_ticket");
    if (!t.family.equals(regionId)) throw new ApiError(403, "Поток событий недоступен", "Билет выдан для другого региона", "ticket_region_mismatch");
    return t;
  }

  private Res dashboard(Req q, User u, Region r) {
    int code;
    try {
      code = Integer.parseInt(String.valueOf(q.query.get("app_version_code")));
    } catch (NumberFormatException e) {
      throw new ApiError(400, "Некорректный запрос", "Нужен параметр app_version_code", "invalid_app_version_code");
    }
    Instant now = s.now().truncatedTo(ChronoUnit.MINUTES); // one answer, and one ETag, per minute of unchanged state
    Plan plan = Timetable.plan(u, r, now);
    JsonObject android = s.releases.getAsJsonObject("android");
    int min = android.get("minimum_supported_version_code").getAsInt();
    double[] b = r.bounds();
    byte[] json = GSON.toJson(obj("contract_version", "mobile-dashboard-1", "as_of", iso(now), "region_id", r.regionId,
        "region_code", r.code, "region_name", r.name, "timezone", r.timezone,
        "compatibility", obj("minimum_supported_version_code", min, "latest_version_code", android.get("version_code").getAsInt(),
            "update_required", code < min, "store_url", q.base + "product/downloads/" + android.get("apk_filename").getAsString()),
        "profile", plan.profile == null ? null : JourneyApi.profile(r, plan.profile), "journey", JourneyApi.mobileJourney(plan, r, now),
        "unread_notifications", notifications(u.region(r.regionId), r).get("unread"),
        "map_focus", obj("longitude", (b[0] + b[2]) / 2, "latitude", (b[1] + b[3]) / 2, "zoom", r.zoom))).getBytes(StandardCharsets.UTF_8);
    String etag = "\"" + MapPackage.sha256(json).substring(0, 20) + "\"";
    for (String tag : String.valueOf(q.header("If-None-Match")).split(",")) {
      String t = tag.trim().replaceFirst("^W/", "");
      if (t.equals("*") || t.equals(etag)) return Res.empty(304).header("ETag", etag);
    }
    return new Res(200, "application/json; charset=utf-8", json).header("ETag", etag).header("Cache-Control", "no-cache");
  }

  private static Map<String, Object> envelope(Region r, List<Object> features) {
    return obj("region_id", r.regionId, "region_code", r.code, "geojson", obj("type", "FeatureCollection", "features", features));
  }

  private static Map<String, Object> feature(String id, String type, Object coordinates, Map<String, Object> props) {
    return obj("type", "Feature", "id", id, "geometry", obj("type", type, "coordinates", coordinates), "properties", props);
  }

  /** Vehicles in service now, optionally only those on the given trips. */
  private static List<Object> fleet(Region r, List<String> tripIds, Instant now) {
    List<Object> out = new ArrayList<>();
    for (Vehicle v : r.vehicles) {
      Trip t = Timetable.current(r, v, now);
      if (t == null || (tripIds != null && !tripIds.contains(t.id()))) continue;
      double[] pos = Timetable.position(r, t, now);
      out.add(feature(v.vehicleId, "Point", List.of(pos[0], pos[1]), obj("vehicle_id", v.vehicleId, "fleet_number", v.fleetNumber,
          "registration_number", v.registrationNumber, "model", v.model, "route_id", t.route().routeId, "route_code", t.route().code,
          "operational_trip_id", t.id(), "speed_kph", pos[2], "delay_s", t.route().delayS, "observed_at", iso(now),
          "at_stop", pos[3] >= 0, "stop_id", pos[3] >= 0 ? t.route().stopIds.get((int) pos[3]) : null, "marker_icon", "bus")));
    }
    return out;
  }

  private Res arrivals(Req q, Region r, String stopId) {
    if (r.stop(stopId) == null) throw ApiError.notFound("Остановка " + stopId + " не найдена");
    String routeId = q.query.get("route_id");
    if (routeId != null && r.route(routeId) == null) throw ApiError.notFound("Маршрут " + routeId + " не найден");
    Instant now = s.now();
    LocalDate today = Timetable.today(r, now);
    List<Trip> trips = new ArrayList<>();
    for (LocalDate d : List.of(today.minusDays(1), today, today.plusDays(1))) {
      for (Trip t : Timetable.trips(r, d)) {
        int i = t.index(stopId);
        if (i >= 0 && (routeId == null || routeId.equals(t.route().routeId)) && t.expected(i, now).isAfter(now.minusSeconds(60))) trips.add(t);
      }
    }
    trips.sort(Comparator.comparing(t -> t.expected(t.index(stopId), now)));
    List<Object> board = new ArrayList<>();
    List<String> live = new ArrayList<>();
    for (Trip t : trips.subList(0, Math.min(12, trips.size()))) {
      board.add(row(r, t, t.index(stopId), now));
      if (t.live(now)) live.add(t.id());
    }
    return Res.json(200, obj("stop_id", stopId, "as_of", iso(now), "service_date", today.toString(), "board", board,
        "vehicles_geojson", GSON.toJson(obj("type", "FeatureCollection", "features", fleet(r, live, now)))));
  }

  private static Map<String, Object> row(Region r, Trip t, int i, Instant now) {
    boolean live = t.live(now);
    Vehicle v = t.vehicle();
    Instant eta = t.expected(i, now);
    String status = t.status(i, now), title = "По расписанию", detail = "Автобус ещё не на линии. Ориентируйтесь на расписание.", tone = "neutral";
    long minute = now.getEpochSecond() / 60;
    int delay = t.route().delayS;
    if (live && status.equals("departed")) {
      title = "Автобус ушёл";
      detail = "Ожидайте следующий рейс.";
    } else if (live && !status.equals("scheduled")) {
      title = status.equals("at_stop") ? "Автобус на остановке" : "Автобус подходит";
      detail = "Будьте готовы к посадке.";
      tone = "success";
    } else if (live) {
      title = "Автобус в пути";
      detail = delay > 60 ? "Задержка около " + (delay + 59) / 60 + " мин." : "Идёт по расписанию.";
      tone = delay > 60 ? "warning" : "success";
    }
    double[] pos = live ? Timetable.position(r, t, now) : null;
    Map<String, Object> row = obj("operational_trip_id", t.id(), "stop_sequence", i + 1, "stop_visit_id", t.id() + ":" + (i + 1),
        "route_code", t.route().code, "route_name", t.route().name, "destination_name", r.stop(t.route().stopIds.get(t.last())).name,
        "vehicle_id", v == null ? null : v.vehicleId, "fleet_number", v == null ? null : v.fleetNumber,
        "registration_number", v == null ? null : v.registrationNumber, "model", v == null ? null : v.model,
        "planned_arrival_at", iso(t.planned(i)), "prediction_state", live ? "predicted" : "missing",
        "minutes_until", Math.max(0, (Duration.between(now, eta).getSeconds() + 59) / 60), "mode", "bus", "status", status,
        "on_line_confirmed", live, "arrival_information_available", live, "freshness", live ? "fresh" : "scheduled",
        "presentation", obj("status", status, "title", title, "detail", detail, "time_label", live ? "Прогноз" : "Прогноз пока недоступен",
            "time_at", live ? iso(eta) : null, "tone", tone));
    if (live) {
      row.putAll(obj("eta_snapshot_id", "eta-" + r.regionId + "-" + minute, "eta_prediction_id", t.id() + ":" + (i + 1) + ":" + minute,
          "eta_calculated_at", iso(now), "eta_algorithm_version", "eta-stub-1", "eta_at", iso(eta),
          "actual_arrival_at", status.matches("at_stop|departed") ? iso(eta) : null, "delay_s", delay,
          "p80_delay_s", delay + r.historyBufferS, "live_observed_at", iso(now), "speed_kph", pos[2]));
    }
    return row;
  }

  private Map<String, Object> notifications(UserRegion ur, Region r) {
    Instant now = s.now();
    List<Notification> shown = new ArrayList<>();
    for (Notification n : s.notifications(r)) if (!n.created.isAfter(now) && n.expires.isAfter(now)) shown.add(n);
    shown.sort(Comparator.comparing((Notification n) -> n.created).reversed());
    List<Object> items = new ArrayList<>();
    for (Notification n : shown) items.add(item(ur, n));
    return obj("items", items, "unread", shown.stream().filter(n -> !ur.read.containsKey(n.notificationId)).count());
  }

  private static Map<String, Object> item(UserRegion ur, Notification n) {
    return obj("notification_id", n.notificationId, "type", n.type, "dedup_key", n.type + ":" + n.notificationId, "title", n.title,
        "message", n.message, "severity", n.severity, "created_at", iso(n.created), "expires_at", iso(n.expires),
        "deep_link", n.deepLink, "read_at", iso(ur.read.get(n.notificationId)), "incident_id", n.incidentId);
  }

  private Res ack(User u, UserRegion ur, Region r, String id) {
    for (Notification n : s.notifications(r)) {
      if (!n.notificationId.equals(id) || n.created.isAfter(s.now())) continue;
      if (ur.read.putIfAbsent(id, s.now()) == null) s.event(r, "notification.read", u.userId, obj("user_id", u.userId, "notification_id", id));
      return Res.json(200, item(ur, n));
    }
    throw ApiError.notFound("Уведомление " + id + " не найдено");
  }

  private static Map<String, Object> push(UserRegion ur, Region r) {
    if (ur.push == null) {
      Map<String, Object> categories = new LinkedHashMap<>();
      for (String c : r.pushCategories) categories.put(c, true);
      ur.push = obj("categories", categories, "quiet_from", null, "quiet_until", null, "timezone", r.timezone,
          "critical_override", true, "version", 1, "updated_at", null);
    }
    return ur.push;
  }

  private Res updatePush(Req q, User u, UserRegion ur, Region r) {
    JsonObject b = q.json();
    if (!b.has("categories") || !b.get("categories").isJsonObject()) throw ApiError.invalid("categories");
    JsonObject c = b.getAsJsonObject("categories");
    Map<String, Object> categories = new LinkedHashMap<>();
    for (String k : c.keySet()) {
      if (!r.pushCategories.contains(k) || bool(c, k) == null) throw ApiError.invalid("categories");
      categories.put(k, bool(c, k));
    }
    String from = str(b, "quiet_from"), until = str(b, "quiet_until"), tz = str(b, "timezone");
    Boolean critical = bool(b, "critical_override");
    Long version = num(b, "version");
    if ((from == null) != (until == null) || from != null && !(from + until).matches("(\\d\\d:\\d\\d(:\\d\\d)?){2}")) throw ApiError.invalid("quiet_from");
    if (tz == null || !ZoneId.getAvailableZoneIds().contains(tz)) throw ApiError.invalid("timezone");
    if (critical == null || version == null) throw ApiError.invalid(critical == null ? "critical_override" : "version");
    int have = (Integer) push(ur, r).get("version");
    if (version != have) throw new ApiError(409, "Настройки уже изменены", "Обновите настройки и повторите", "version_conflict");
    ur.push = obj("categories", categories, "quiet_from", from, "quiet_until", until, "timezone", tz,
        "critical_override", critical, "version", have + 1, "updated_at", iso(s.now()));
    s.event(r, "push_preferences.changed", u.userId, obj("user_id", u.userId, "version", have + 1));
    return Res.json(200, ur.push);
  }

  private Res registerDevice(Req q, UserRegion ur) {
    JsonObject b = q.json();
    Map<String, Object> d = new LinkedHashMap<>();
    d.put("device_id", null);
    for (String k : List.of("device_instance_id", "platform", "app_version", "app_build_code", "release_channel", "push_provider")) {
      if (str(b, k) == null || str(b, k).isBlank()) throw ApiError.invalid(k);
      d.put(k, k.equals("app_build_code") ? (Object) num(b, k).intValue() : str(b, k));
    }
    d.put("locale", b.has("locale") ? str(b, "locale") : "ru-RU");
    d.put("timezone", b.has("timezone") ? str(b, "timezone") : "Europe/Moscow");
    String permission = str(b, "notification_permission_state");
    if (permission == null) throw ApiError.invalid("notification_permission_state");
    Map<String, Boolean> caps = new LinkedHashMap<>();
    if (b.has("capabilities") && b.get("capabilities").isJsonObject()) {
      for (String k : b.getAsJsonObject("capabilities").keySet()) caps.put(k, Boolean.TRUE.equals(bool(b.getAsJsonObject("capabilities"), k)));
    }
    Map<String, Object> old = null;
    for (Map<String, Object> x : ur.devices.values()) if (x.get("device_instance_id").equals(d.get("device_instance_id"))) old = x;
    String id = old == null ? s.next("dev-") : (String) old.get("device_id");
    d.putAll(obj("device_id", id, "notification_permission_state", permission, "capabilities", caps, "active", true,
        "version", old == null ? 1 : (Integer) old.get("version") + 1, "last_seen_at", iso(s.now())));
    ur.devices.put(id, d);
    return Res.json(old == null ? 201 : 200, d);
  }

  private Res mapFile(Req q, String regionId, String file) {
    if (file.equals("style.json")) {
      Region r = s.region(regionId);
      if (r == null) throw ApiError.notFound("Регион " + regionId + " не найден");
      return Res.json(200, obj("version", 8, "name", r.name, "sources", obj("region", obj("type", "vector",
          "url", "pmtiles://" + q.base + "maps/" + r.regionId + "/" + r.mapVersion + ".pmtiles")),
          "layers", List.of(obj("id", "background", "type", "background", "paint", obj("background-color", "#F2EFE9")))));
    }
    Region r = region(s, AuthApi.user(s, q), regionId);
    if (!file.equals(r.mapVersion + ".pmtiles")) throw ApiError.notFound("Карта " + file + " не найдена");
    long len = r.map.length;
    String etag = "\"" + r.sha256.substring(0, 20) + "\"", range = q.header("Range"), ifRange = q.header("If-Range");
    Matcher m = RANGE.matcher(String.valueOf(range).trim());
    if (m.matches() && !(m.group(1) + m.group(2)).isEmpty() && (ifRange == null || ifRange.equals(etag))) {
      long start = len, end = len - 1;
      try {
        start = m.group(1).isEmpty() ? Math.max(0, len - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
        if (!m.group(1).isEmpty() && !m.group(2).isEmpty()) end = Math.min(Long.parseLong(m.group(2)), len - 1);
      } catch (NumberFormatException e) {
        start = len;
      }
      if (start >= len || start > end) return Res.empty(416).header("Content-Range", "bytes */" + len);
      return new Res(206, "application/vnd.pmtiles", Arrays.copyOfRange(r.map, (int) start, (int) end + 1))
          .header("Content-Range", "bytes " + start + "-" + end + "/" + len).header("Accept-Ranges", "bytes").header("ETag", etag);
    }
    return new Res(200, "application/vnd.pmtiles", r.map).header("Accept-Ranges", "bytes").header("ETag", etag);
  }

  private Res releases(Req q) {
    JsonObject android = s.releases.getAsJsonObject("android").deepCopy();
    android.addProperty("download_url", q.base + "product/downloads/" + android.get("apk_filename").getAsString());
    return Res.json(200, obj("schema_version", 1, "history_url", q.base + "product/releases.json#history",
        "current", obj("server", s.releases.get("server"), "web", s.releases.get("web"), "android", android),
        "history", s.releases.get("history")));
  }
}
