// Stand-in for the operator's backend server (tests, start command): trips, vehicle positions, a user's commute plan.
package ru.caltebex.employee.stub.server;

import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import ru.caltebex.employee.stub.server.Store.*;

final class Timetable {
  static final int DWELL_S = 30;

  record Trip(Route route, String id, LocalDate date, Instant start, Vehicle vehicle) {
    Instant planned(int i) {
      return start.plusSeconds(route.runMin[i] * 60L);
    }

    Instant eta(int i) {
      return planned(i).plusSeconds(route.delayS);
    }

    int last() {
      return route.stopIds.size() - 1;
    }

    int index(String stopId) {
      return route.stopIds.indexOf(stopId);
    }

    /** The vehicle is on this trip from 10 min before its first stop until 2 min after its last. */
    boolean live(Instant now) {
      return vehicle != null && !now.isBefore(eta(0).minusSeconds(600)) && !now.isAfter(eta(last()).plusSeconds(120));
    }

    /** The forecast while the vehicle is live, the timetable otherwise. */
    Instant expected(int i, Instant now) {
      return live(now) ? eta(i) : planned(i);
    }

    String status(int i, Instant now) {
      Instant e = expected(i, now);
      if (now.isAfter(e.plusSeconds(DWELL_S))) return "departed";
      if (!now.isBefore(e)) return "at_stop";
      return live(now) && Duration.between(now, e).getSeconds() <= 180 ? "approaching" : "scheduled";
    }
  }

  static LocalDate today(Region r, Instant now) {
    return now.atZone(r.tz).toLocalDate();
  }

  static String day(LocalDate d) {
    return Store.DAYS.get(d.getDayOfWeek().getValue() - 1);
  }

  /** Trips of a service day; ids read "{route}-{yyyyMMdd}-{HHmm}", vehicles take turns. */
  static List<Trip> trips(Region r, LocalDate date) {
    List<Trip> out = new ArrayList<>();
    for (Route rt : r.routes) {
      if (!rt.serviceDays.contains(day(date))) continue;
      int k = 0;
      for (int m = LocalTime.parse(rt.first).toSecondOfDay() / 60; m <= LocalTime.parse(rt.last).toSecondOfDay() / 60; m += rt.everyMin, k++) {
        String vid = rt.vehicleIds.isEmpty() ? null : rt.vehicleIds.get(k % rt.vehicleIds.size());
        Vehicle v = r.vehicles.stream().filter(x -> x.vehicleId.equals(vid)).findFirst().orElse(null);
        ZonedDateTime start = date.atStartOfDay(r.tz).plusMinutes(m);
        out.add(new Trip(rt, rt.routeId + "-" + start.format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmm")), date, start.toInstant(), v));
      }
    }
    out.sort(Comparator.comparing(Trip::start));
    return out;
  }

  static Trip find(Region r, String id) {
    int a = id.lastIndexOf('-'), b = a > 0 ? id.lastIndexOf('-', a - 1) : -1;
    if (b <= 0 || !id.substring(b + 1, a).matches("\\d{8}")) return null;
    for (Trip t : trips(r, LocalDate.parse(id.substring(b + 1, a), DateTimeFormatter.BASIC_ISO_DATE))) if (t.id.equals(id)) return t;
    return null;
  }

  /** The trip the vehicle is serving now, or null. */
  static Trip current(Region r, Vehicle v, Instant now) {
    for (LocalDate d : List.of(today(r, now).minusDays(1), today(r, now))) {
      for (Trip t : trips(r, d)) if (t.vehicle == v && t.live(now)) return t;
    }
    return null;
  }

  /** {lon, lat, speed km/h, index of the stop it stands at or -1}; null when the trip is not live. */
  static double[] position(Region r, Trip t, Instant now) {
    if (!t.live(now)) return null;
    if (now.isBefore(t.eta(0).plusSeconds(DWELL_S))) return at(r, t, 0);
    for (int i = 0; i < t.last(); i++) {
      Instant leave = t.eta(i).plusSeconds(DWELL_S), arrive = t.eta(i + 1);
      if (!now.isBefore(arrive)) continue;
      if (now.isBefore(leave)) return at(r, t, i);
      Stop a = r.stop(t.route.stopIds.get(i)), b = r.stop(t.route.stopIds.get(i + 1));
      double span = Duration.between(leave, arrive).toMillis(), f = Duration.between(leave, now).toMillis() / span;
      return new double[] {round6(a.longitude + (b.longitude - a.longitude) * f), round6(a.latitude + (b.latitude - a.latitude) * f),
          Math.round(km(a, b) / (span / 3_600_000.0) * 10) / 10.0, -1};
    }
    return at(r, t, t.last());
  }

  private static double[] at(Region r, Trip t, int i) {
    Stop s = r.stop(t.route.stopIds.get(i));
    return new double[] {s.longitude, s.latitude, 0, i};
  }

  private static double round6(double v) {
    return Math.round(v * 1e6) / 1e6;
  }

  private static double km(Stop a, Stop b) {
    double dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
    double h = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
    return 2 * 6371 * Math.asin(Math.sqrt(h));
  }

  private static long lateMinutes(Instant at, Instant required) {
    long s = Duration.between(required, at).getSeconds();
    return s <= 0 ? 0 : (s + 59) / 60;
  }

  /** A user's commute at {@code now}: result kind (the JourneyResult outcome), the chosen trip and its times. */
  static final class Plan {
    String kind = "journey", phase, risk;
    Profile profile;
    LocalDate date;
    Instant required, boarding, early, exit, destination, work, cautious;
    Trip trip;
    int b, d;
    boolean selected;
    long late, cautiousLate;

    Plan kind(String k) {
      kind = k;
      phase = k;
      return this;
    }

    Instant nextTransition(Instant now) {
      if (trip == null) return null;
      for (Instant t : new Instant[] {exit.minusSeconds(300), early, boarding.minusSeconds(60), boarding.plusSeconds(DWELL_S), destination}) {
        if (t.isAfter(now)) return t;
      }
      return null;
    }

    String busProgress(Instant now) {
      if (trip == null) return "unknown";
      String s = trip.status(b, now);
      if (s.equals("at_stop")) return "at_boarding_stop";
      if (s.equals("departed")) return now.isBefore(destination) ? "departed_boarding_stop" : "arrived_destination";
      return s;
    }
  }

  static Plan plan(User u, Region r, Instant now) {
    UserRegion ur = u.region(r.regionId);
    Plan p = new Plan();
    Profile pr = p.profile = ur.active();
    p.date = today(r, now);
    if (pr == null) return p.kind("no_profile");
    LocalTime at = LocalTime.parse(pr.requiredArrivalLocal);
    p.required = p.date.atTime(at).atZone(r.tz).toInstant();
    if (now.isAfter(p.required.plusSeconds(7200))) { // today's commute is over: plan the next day
      p.date = p.date.plusDays(1);
      p.required = p.date.atTime(at).atZone(r.tz).toInstant();
    }
    if (!"direct_only".equals(pr.planningMode)) return p.kind("unsupported_profile_mode");
    if (!pr.serviceDays.contains(day(p.date))) return p.kind("inactive_day");
    if (r.serviceUncertain) return p.kind("service_uncertain");
    List<Trip> candidates = new ArrayList<>();
    for (Trip t : trips(r, p.date)) {
      if (t.index(pr.boardingStopId) >= 0 && t.index(pr.destinationStopId) > t.index(pr.boardingStopId)) candidates.add(t);
    }
    if (candidates.isEmpty()) return p.kind("no_available_trips");
    Selection sel = ur.selection;
    for (Trip t : candidates) {
      if (sel != null && t.id.equals(sel.tripId()) && sel.journeyDate().equals(p.date.toString())
          && sel.profileId().equals(pr.profileId) && sel.profileVersion() == pr.version) {
        p.trip = t;
        p.selected = true;
      }
    }
    if (p.trip == null) { // the latest trip that still reaches work in time, else the first one
      for (Trip t : candidates) {
        Instant work = t.expected(t.index(pr.destinationStopId), now).plusSeconds(pr.walkToWorkS + pr.safetyBufferS);
        if (!work.isAfter(p.required)) p.trip = t;
      }
      if (p.trip == null) p.trip = candidates.get(0);
    }
    Trip t = p.trip;
    p.b = t.index(pr.boardingStopId);
    p.d = t.index(pr.destinationStopId);
    p.boarding = t.expected(p.b, now);
    p.early = p.boarding.minusSeconds(120); // also the time to be at the stop by
    p.exit = p.early.minusSeconds(pr.walkToStopS);
    p.destination = t.expected(p.d, now);
    p.work = p.destination.plusSeconds(pr.walkToWorkS);
    p.cautious = p.work.plusSeconds(r.historyBufferS);
    p.late = lateMinutes(p.work, p.required);
    p.cautiousLate = lateMinutes(p.cautious, p.required);
    p.risk = p.late > 0 ? "high" : p.cautiousLate > 0 ? "medium" : "low";
    p.phase = now.isBefore(p.exit.minusSeconds(300)) ? "planned" : now.isBefore(p.early) ? "leave_now"
        : now.isBefore(p.boarding.minusSeconds(60)) ? "waiting_at_stop" : now.isBefore(p.boarding.plusSeconds(DWELL_S)) ? "bus_arriving"
        : now.isBefore(p.destination) ? "in_transit" : "arrived";
    return p;
  }
}
