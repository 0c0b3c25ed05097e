// Stand-in for the operator's backend server (tests, start command): the employee journey and trip selection, and
// commute profiles (options, list, save and delete as preview or commit).
package ru.caltebex.employee.stub.server;

import static ru.caltebex.employee.stub.server.Http.*;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;
import ru.caltebex.employee.stub.server.Store.*;
import ru.caltebex.employee.stub.server.Timetable.*;

final class JourneyApi {
  private static final Pattern PATH = Pattern.compile("api/v1/regions/([^/]+)/employee/(journey/selection|journey|commute-options|commute-profiles)(/[^/]+)?");
  private final Store s;

  JourneyApi(Store s) {
    this.s = s;
  }

  Res handle(Req q) {
    Matcher m = PATH.matcher(q.path);
    if (!m.matches()) return null;
    String what = m.group(2), id = m.group(3) == null ? null : m.group(3).substring(1);
    User u = AuthApi.user(s, q);
    Region r = RegionApi.region(s, u, m.group(1));
    UserRegion ur = u.region(r.regionId);
    boolean preview = "true".equals(q.query.get("preview"));
    switch (q.method + " " + what + (id == null ? "" : "/")) {
      case "GET journey": return Res.json(200, view(u, r, s.now().truncatedTo(ChronoUnit.SECONDS)));
      case "PUT journey/selection": return s.once(q, u.userId, () -> select(q, u, r));
      case "GET commute-options": {
        List<Object> stops = new ArrayList<>();
        for (Stop st : r.stops) {
          stops.add(obj("stop_id", st.stopId, "code", st.code, "name", st.name, "longitude", st.longitude, "latitude", st.latitude));
        }
        return Res.json(200, obj("stops", stops, "service_days", Store.DAYS, "planning_modes", List.of("direct_only")));
      }
      case "GET commute-profiles": {
        List<Object> items = new ArrayList<>();
        for (Profile p : ur.profiles.values()) items.add(profile(r, p));
        return Res.json(200, obj("items", items));
      }
      case "POST commute-profiles": return preview ? save(q, u, r, true) : s.once(q, u.userId, () -> save(q, u, r, false));
      case "DELETE commute-profiles/": return preview ? delete(q, u, r, id, true) : s.once(q, u.userId, () -> delete(q, u, r, id, false));
      default: return null;
    }
  }

  // ---- journey ----

  private Map<String, Object> view(User u, Region r, Instant now) {
    Plan p = Timetable.plan(u, r, now);
    UserRegion ur = u.region(r.regionId);
    Profile pr = p.profile;
    boolean has = pr != null;
    String key = u.userId + r.regionId + now + ur.revision + (has ? pr.profileId + pr.version : "");
    Map<String, Object> result = obj("outcome", p.kind);
    if (p.trip != null) {
      Trip t = p.trip;
      boolean live = t.live(now);
      Vehicle v = t.vehicle();
      double[] pos = live ? Timetable.position(r, t, now) : null;
      result.putAll(obj("trip", obj("operational_trip_id", t.id(), "operational_status", live ? "in_progress" : now.isBefore(t.eta(0)) ? "scheduled" : "completed",
          "route", obj("route_id", t.route().routeId, "code", t.route().code, "name", t.route().name),
          "route_pattern_version_id", t.route().routeId + "-p1", "assignment", null,
          "vehicle", v == null ? null : vehicle(v, pos, now, true)),
          "boarding", stop(r, t, p.b, now), "destination", stop(r, t, p.d, now),
          "calculation", obj("decision_policy_version", "policy-stub-1", "history_buffer_s", r.historyBufferS,
              "buffer_effective_s", Math.max(pr.safetyBufferS, r.historyBufferS), "boarding_at", iso(p.boarding),
              "early_boarding_at", iso(p.early), "be_at_stop_by", iso(p.early), "recommended_exit_at", iso(p.exit),
              "destination_arrival_at", iso(p.destination), "work_arrival_at", iso(p.work), "cautious_work_arrival_at", iso(p.cautious),
              "expected_late_minutes", p.late, "cautious_late_minutes", p.cautiousLate, "risk_band", p.risk,
              "excess_person_minutes", null, "bus_delay_s", live ? (long) t.route().delayS : null)));
    }
    result.put("presentation", presentation(p, r, now));
    return obj("contract_version", "journey-2",
        "meta", obj("view_id", UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString(), "as_of", iso(now),
            "valid_until", iso(now.plusSeconds(30)), "next_transition_at", iso(p.nextTransition(now)), "region_id", r.regionId,
            "timezone", r.timezone, "journey_date", p.date.toString(), "calculation_policy_version", "calc-stub-1"),
        "context", obj("kind", has ? "commute_profile" : "no_profile", "user_id", u.userId, "profile_id", has ? pr.profileId : null,
            "profile_version", has ? pr.version : null, "profile_name", has ? pr.profileName : null, "selection_revision", ur.revision,
            "required_arrival_at", iso(p.required), "walk_to_stop_s", has ? pr.walkToStopS : null,
            "walk_to_work_s", has ? pr.walkToWorkS : null, "safety_buffer_s", has ? pr.safetyBufferS : null,
            "history_buffer_s", has ? r.historyBufferS : null),
        "result", result);
  }

  private static Map<String, Object> vehicle(Vehicle v, double[] pos, Instant now, boolean journey) {
    Map<String, Object> m = obj("vehicle_id", v.vehicleId, "fleet_number", v.fleetNumber, "registration_number", v.registrationNumber,
        "speed_kph", pos == null ? null : pos[2], "longitude", pos == null ? null : pos[0], "latitude", pos == null ? null : pos[1],
        "observed_at", pos == null ? null : iso(now));
    if (journey) m.put("position_is_current_for_trip", pos != null);
    return m;
  }

  private static Map<String, Object> stop(Region r, Trip t, int i, Instant now) {
    boolean live = t.live(now);
    Instant eta = t.expected(i, now);
    Stop st = r.stop(t.route().stopIds.get(i));
    return obj("stop_id", st.stopId, "name", st.name, "stop_sequence", i + 1, "stop_visit_id", t.id() + ":" + (i + 1),
        "planned_arrival_at", iso(t.planned(i)), "planned_departure_at", iso(t.planned(i)),
        "actual_arrival_at", live && !now.isBefore(eta) ? iso(eta) : null,
        "actual_departure_at", live && now.isAfter(eta.plusSeconds(Timetable.DWELL_S)) ? iso(eta.plusSeconds(Timetable.DWELL_S)) : null,
        "candidate_forecast", null, "accepted_time", iso(eta), "early_bound", iso(eta.minusSeconds(120)),
        "cautious_bound", iso(eta.plusSeconds(r.historyBufferS)), "source", live ? "forecast" : "schedule",
        "accepted_snapshot_id", live ? "eta-" + r.regionId + "-" + now.getEpochSecond() / 60 : null,
        "source_observed_at", live ? iso(now) : null, "source_freshness", live ? "fresh" : "none", "forecast_rejection", null,
        "reasons", live && t.route().delayS > 0 ? List.of("bus_delayed") : List.of(), "source_label", live ? "Прогноз по автобусу" : "Расписание");
  }

  static Map<String, Object> presentation(Plan p, Region r, Instant now) {
    Profile pr = p.profile;
    List<String> actions = new ArrayList<>();
    String[] t = switch (p.kind) { // headline, message, action_code
      case "no_profile" -> new String[] {"Настройте поездку", "Укажите остановки и время прибытия на работу.", "create_profile"};
      case "inactive_day" -> new String[] {"Сегодня поездки нет", "По профилю «" + pr.profileName + "» поездка не запланирована.", "none"};
      case "no_available_trips" -> new String[] {"Нет подходящих рейсов", "Нет прямых рейсов «" + r.stop(pr.boardingStopId).name + "» — «"
          + r.stop(pr.destinationStopId).name + "» на " + p.date + ".", "none"};
      case "service_uncertain" -> new String[] {"Движение уточняется", "Данные о движении автобусов уточняются.", "none"};
      case "unsupported_profile_mode" -> new String[] {"Режим поездки не поддерживается", "Измените профиль «" + pr.profileName + "».", "edit_profile"};
      default -> {
        int i = List.of("planned", "leave_now", "waiting_at_stop", "bus_arriving", "in_transit", "arrived").indexOf(p.phase);
        if (p.selected) actions.add("clear_selection");
        else if (now.isBefore(p.boarding)) actions.add("select_trip");
        yield new String[] {List.of("Выходите в " + hm(r, p.exit), "Пора выходить", "Ждите автобус на остановке", "Автобус подходит", "В пути",
            "Поездка завершена").get(i), "Маршрут " + p.trip.route().code + ": «" + r.stop(pr.boardingStopId).name + "» в " + hm(r, p.boarding)
            + ", на работе в " + hm(r, p.work) + ".", List.of("wait", "leave_now", "wait_at_stop", "board", "ride", "none").get(i)};
      }
    };
    String notice = p.late > 0 ? "Ожидается опоздание на " + p.late + " мин." : p.cautiousLate > 0 ? "Возможна задержка до " + p.cautiousLate + " мин." : null;
    return obj("headline", t[0], "message", t[1], "action_code", t[2], "action_valid_until", iso(p.nextTransition(now)),
        "arrival_notice", notice, "bus_progress", p.busProgress(now), "available_actions", actions);
  }

  static Map<String, Object> mobileJourney(Plan p, Region r, Instant now) {
    Map<String, Object> pres = presentation(p, r, now);
    Trip t = p.trip;
    boolean live = t != null && t.live(now);
    Map<String, Object> m = obj("phase", p.phase, "operational_flags",
        r.serviceUncertain ? List.of("service_uncertain") : live && t.route().delayS > 60 ? List.of("delayed") : List.of(),
        "data_mode", t == null ? "none" : live ? "live" : "schedule", "confidence", t == null ? "low" : live ? "high" : "medium",
        "freshness", t == null ? "none" : live ? "fresh" : "scheduled", "headline", pres.get("headline"), "message", pres.get("message"));
    if (t != null) {
      long minute = now.getEpochSecond() / 60;
      m.putAll(obj("operational_trip_id", t.id(), "eta_snapshot_id", live ? "eta-" + r.regionId + "-" + minute : null,
          "boarding_prediction_id", live ? t.id() + ":" + (p.b + 1) + ":" + minute : null,
          "destination_prediction_id", live ? t.id() + ":" + (p.d + 1) + ":" + minute : null,
          "prediction_state", live ? "predicted" : "missing", "route_code", t.route().code, "route_name", t.route().name,
          "vehicle", t.vehicle() == null ? null : vehicle(t.vehicle(), live ? Timetable.position(r, t, now) : null, now, false),
          "recommended_exit_at", iso(p.exit), "be_at_stop_by", iso(p.early), "boarding_at", iso(p.boarding),
          "boarding_early_bound_at", iso(p.early), "expected_work_arrival", iso(p.work),
          "minutes_until_exit", Math.max(0, Duration.between(now, p.exit).toMinutes()),
          "minutes_until_boarding", Math.max(0, Duration.between(now, p.boarding).toMinutes())));
    }
    m.putAll(obj("expected_late_minutes", t == null ? null : (int) p.late, "arrival_notice", pres.get("arrival_notice"),
        "delay_zone", t == null ? "unknown" : p.late > 0 ? "red" : p.cautiousLate > 0 ? "yellow" : "green",
        "risk_late_minutes_p80", t == null ? null : (int) p.cautiousLate, "eta_algorithm_version", live ? "eta-stub-1" : null,
        "decision_policy_version", "policy-stub-1", "calculated_at", iso(now)));
    return m;
  }

  private static String hm(Region r, Instant t) {
    return t.atZone(r.tz).format(DateTimeFormatter.ofPattern("HH:mm"));
  }

  private Res select(Req q, User u, Region r) {
    JsonObject b = q.json();
    Long expectedRev = num(b, "expected_selection_revision"), expectedVersion = num(b, "expected_profile_version");
    String profileId = str(b, "profile_id");
    JsonElement sel = b.get("selection");
    if (expectedRev == null || expectedVersion == null || profileId == null || sel == null) throw ApiError.invalid("selection");
    String ifMatch = q.header("If-Match");
    if (ifMatch == null) throw new ApiError(428, "Нужен заголовок If-Match", "Укажите версию профиля поездки", "if_match_required");
    UserRegion ur = u.region(r.regionId);
    Profile active = ur.active();
    if (active == null || !active.profileId.equals(profileId)) throw new ApiError(409, "Профиль поездки изменился", "Обновите поездку", "profile_changed");
    if (version(ifMatch) != active.version || expectedVersion != active.version) {
      throw new ApiError(412, "Профиль поездки изменился", "Версия профиля устарела", "profile_version_mismatch");
    }
    if (expectedRev != ur.revision) throw new ApiError(409, "Выбор рейса уже изменён", "Обновите поездку", "selection_revision_mismatch");
    Instant now = s.now().truncatedTo(ChronoUnit.SECONDS);
    Selection next = null;
    if (!sel.isJsonNull()) {
      if (!sel.isJsonObject()) throw ApiError.invalid("selection");
      JsonObject so = sel.getAsJsonObject();
      String tripId = str(so, "operational_trip_id"), date = str(so, "journey_date");
      Long bs = num(so, "boarding_stop_sequence"), ds = num(so, "destination_stop_sequence");
      if (tripId == null || date == null || bs == null || ds == null) throw ApiError.invalid("selection");
      Plan plan = Timetable.plan(u, r, now);
      if (!plan.kind.equals("journey") || !date.equals(plan.date.toString())) {
        throw new ApiError(409, "Рейс нельзя выбрать", "Поездка на эту дату недоступна", "journey_not_selectable");
      }
      Trip t = Timetable.find(r, tripId);
      if (t == null || !t.date().equals(plan.date) || t.index(active.boardingStopId) + 1 != bs || t.index(active.destinationStopId) + 1 != ds || ds <= bs) {
        throw new ApiError(422, "Рейс не подходит", "Рейс не соединяет остановки профиля", "trip_not_matching_profile");
      }
      if (!now.isBefore(t.expected((int) (bs - 1), now))) throw new ApiError(409, "Рейс уже ушёл", "Выберите другой рейс", "trip_departed");
      next = new Selection(tripId, bs, ds, date, active.profileId, active.version);
    }
    String effect = Objects.equals(next, ur.selection) ? "kept" : next == null ? "cleared" : "selected";
    ur.selection = next;
    if (!effect.equals("kept")) {
      ur.revision++;
      s.event(r, "journey.selection_changed", u.userId, obj("user_id", u.userId, "selection_revision", ur.revision, "selection_effect", effect));
    }
    return Res.json(200, obj("selection_revision", ur.revision, "selection_effect", effect,
        "reason_codes", List.of(effect.equals("kept") ? "no_change" : next == null ? "user_cleared" : "user_selected"),
        "as_of", iso(now), "bus_progress", Timetable.plan(u, r, now).busProgress(now), "refresh_required", true));
  }

  // ---- commute profiles ----

  static Map<String, Object> profile(Region r, Profile p) {
    return obj("profile_id", p.profileId, "profile_name", p.profileName, "boarding_stop", stopRef(r, p.boardingStopId),
        "destination_stop", stopRef(r, p.destinationStopId), "required_arrival_local", p.requiredArrivalLocal, "service_days", p.serviceDays,
        "walk_to_stop_s", p.walkToStopS, "walk_to_work_s", p.walkToWorkS, "safety_buffer_s", p.safetyBufferS,
        "active", p.active, "version", p.version, "planning_mode", p.planningMode);
  }

  private static Map<String, Object> stopRef(Region r, String id) {
    Stop st = r.stop(id);
    return obj("stop_id", st.stopId, "name", st.name, "longitude", st.longitude, "latitude", st.latitude);
  }

  /** The version in an If-Match value: 3, "3" and W/"3" read 3; anything else fails the precondition. */
  private static int version(String ifMatch) {
    try {
      return Integer.parseInt(ifMatch.trim().replaceFirst("^W/", "").replace("\"", ""));
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** Commits need If-Match and If-Selection-Match; previews check If-Match only when sent. */
  private static void preconditions(Req q, UserRegion ur, Profile old, boolean preview) {
    String ifMatch = q.header("If-Match"), sel = q.header("If-Selection-Match");
    if (old != null && ifMatch == null && !preview) throw new ApiError(428, "Нужен заголовок If-Match", "Укажите версию профиля", "if_match_required");
    if (old != null && ifMatch != null && version(ifMatch) != old.version) {
      throw new ApiError(412, "Профиль поездки уже изменён", "Обновите профиль и повторите", "profile_version_mismatch");
    }
    if (preview) return;
    if (sel == null) throw new ApiError(428, "Нужен заголовок If-Selection-Match", "Подтвердите изменение заново", "if_selection_match_required");
    if (!sel.trim().replace("\"", "").equals(String.valueOf(ur.revision))) {
      throw new ApiError(412, "Выбор рейса уже изменился", "Подтвердите изменение поездки заново", "selection_revision_mismatch");
    }
  }

  private static Profile parse(JsonObject b, Region r) {
    Profile p = new Profile();
    p.profileId = str(b, "profile_id");
    p.profileName = str(b, "profile_name");
    if (p.profileName == null || p.profileName.isBlank()) throw ApiError.invalid("profile_name");
    p.profileName = p.profileName.trim();
    p.planningMode = Objects.requireNonNullElse(str(b, "planning_mode"), "direct_only");
    if (p.planningMode.isBlank()) throw ApiError.invalid("planning_mode");
    p.boardingStopId = str(b, "boarding_stop_id");
    p.destinationStopId = str(b, "destination_stop_id");
    if (p.boardingStopId == null || r.stop(p.boardingStopId) == null) throw ApiError.invalid("boarding_stop_id");
    if (p.destinationStopId == null || r.stop(p.destinationStopId) == null) throw ApiError.invalid("destination_stop_id");
    if (p.boardingStopId.equals(p.destinationStopId)) throw new ApiError(422, "Остановки должны отличаться", null, "same_stops");
    String t = str(b, "required_arrival_local");
    try {
      if (t == null || !t.matches("\\d\\d:\\d\\d(:\\d\\d)?")) throw new DateTimeParseException("HH:MM[:SS]", String.valueOf(t), 0);
      p.requiredArrivalLocal = LocalTime.parse(t).format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    } catch (DateTimeParseException e) {
      throw ApiError.invalid("required_arrival_local");
    }
    List<String> days = strings(b, "service_days");
    if (days.isEmpty() || !Store.DAYS.containsAll(days)) throw ApiError.invalid("service_days");
    for (String d : Store.DAYS) if (days.contains(d)) p.serviceDays.add(d);
    p.walkToStopS = seconds(b, "walk_to_stop_s");
    p.walkToWorkS = seconds(b, "walk_to_work_s");
    p.safetyBufferS = seconds(b, "safety_buffer_s");
    p.active = !Boolean.FALSE.equals(bool(b, "active"));
    Long v = num(b, "version");
    p.version = v == null ? 0 : v.intValue();
    return p;
  }

  private static int seconds(JsonObject b, String key) {
    Long v = num(b, key);
    if (v == null || v < 0 || v > 7200) throw ApiError.invalid(key);
    return v.intValue();
  }

  private record Effect(String effect, List<String> reasons, String confirmation, String message) {}

  /** What a change of the active profile does to the user's trip selection. */
  private static Effect effect(UserRegion ur, Profile before, Profile after, boolean deleted) {
    List<String> reasons = new ArrayList<>();
    if (before == null || after == null || !before.profileId.equals(after.profileId)) {
      if (before != null || after != null) reasons.add(deleted ? "active_profile_deleted" : "active_profile_changed");
    } else {
      if (!before.boardingStopId.equals(after.boardingStopId)) reasons.add("boarding_stop_changed");
      if (!before.destinationStopId.equals(after.destinationStopId)) reasons.add("destination_stop_changed");
      if (!before.requiredArrivalLocal.equals(after.requiredArrivalLocal)) reasons.add("required_arrival_changed");
      if (!before.serviceDays.equals(after.serviceDays)) reasons.add("service_days_changed");
      if (before.walkToStopS != after.walkToStopS || before.walkToWorkS != after.walkToWorkS) reasons.add("walk_time_changed");
      if (before.safetyBufferS != after.safetyBufferS) reasons.add("safety_buffer_changed");
      if (!before.planningMode.equals(after.planningMode)) reasons.add("planning_mode_changed");
    }
    if (reasons.isEmpty()) return new Effect("kept", reasons, null, "Выбранный рейс и рекомендация не изменились.");
    if (ur.selection != null) {
      return new Effect("cleared", reasons, "Выбранный рейс будет сброшен: изменятся условия поездки. Продолжить?",
          "Выбранный рейс сброшен, рекомендация пересчитана.");
    }
    return new Effect("recalculated", reasons, "Рекомендация рейса будет пересчитана по новым условиям. Продолжить?", "Рекомендация рейса пересчитана.");
  }

  private static Profile activeOf(Map<String, Profile> profiles) {
    for (Profile p : profiles.values()) if (p.active) return p;
    return null;
  }

  private Res save(Req q, User u, Region r, boolean preview) {
    UserRegion ur = u.region(r.regionId);
    Profile next = parse(q.json(), r), old = next.profileId == null ? null : ur.profiles.get(next.profileId);
    if (next.profileId != null && old == null) throw ApiError.notFound("Профиль " + next.profileId + " не найден");
    if (old != null && next.version != 0 && next.version != old.version) {
      throw new ApiError(412, "Профиль поездки уже изменён", "Обновите профиль и повторите", "profile_version_mismatch");
    }
    preconditions(q, ur, old, preview);
    String id = old != null ? old.profileId : "new";
    while (old == null && !preview && (id.equals("new") || ur.profiles.containsKey(id))) id = s.next("cp-");
    Profile saved = next.copy(id);
    saved.regionId = r.regionId;
    saved.version = old == null ? 1 : old.version + 1;
    Map<String, Profile> after = new LinkedHashMap<>();
    ur.profiles.forEach((k, v) -> after.put(k, v.copy(k)));
    if (saved.active) after.values().forEach(p -> p.active = false);
    after.put(id, saved);
    Effect e = effect(ur, ur.active(), activeOf(after), false);
    if (preview) return previewRes(ur, e);
    apply(u, r, ur, after, e, saved);
    Map<String, Object> body = profile(r, saved);
    body.putAll(obj("selection_effect", e.effect(), "selection_revision", ur.revision, "selection_message", e.message()));
    return Res.json(old == null ? 201 : 200, body);
  }

  private Res delete(Req q, User u, Region r, String id, boolean preview) {
    UserRegion ur = u.region(r.regionId);
    Profile old = ur.profiles.get(id);
    if (old == null) throw ApiError.notFound("Профиль " + id + " не найден");
    preconditions(q, ur, old, preview);
    Map<String, Profile> after = new LinkedHashMap<>();
    ur.profiles.forEach((k, v) -> {
      if (!k.equals(id)) after.put(k, v.copy(k));
    });
    Effect e = effect(ur, ur.active(), activeOf(after), true);
    if (preview) return previewRes(ur, e);
    apply(u, r, ur, after, e, null);
    Profile active = ur.active();
    return Res.json(200, obj("deleted", true, "profile_id", id, "active_profile_id", active == null ? null : active.profileId,
        "selection_effect", e.effect(), "reason_codes", e.reasons(), "selection_revision", ur.revision, "selection_message", e.message()));
  }

  private static Res previewRes(UserRegion ur, Effect e) {
    return Res.json(200, obj("preview", true, "expected_selection_revision", ur.revision, "selection_effect", e.effect(),
        "reason_codes", e.reasons(), "confirmation_message", e.confirmation()));
  }

  private void apply(User u, Region r, UserRegion ur, Map<String, Profile> after, Effect e, Profile saved) {
    ur.profiles.clear();
    ur.profiles.putAll(after);
    Selection sel = ur.selection;
    if (!e.effect().equals("kept")) {
      ur.selection = null;
      ur.revision++;
    } else if (sel != null && saved != null && sel.profileId().equals(saved.profileId)) { // same trip, new profile version
      ur.selection = new Selection(sel.tripId(), sel.boardingSeq(), sel.destinationSeq(), sel.journeyDate(), saved.profileId, saved.version);
    }
    s.event(r, "commute_profiles.changed", u.userId, obj("user_id", u.userId, "selection_revision", ur.revision,
        "selection_effect", e.effect(), "profile_id", saved == null ? null : saved.profileId));
  }
}
