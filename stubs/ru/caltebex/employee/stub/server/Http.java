// Stand-in for the operator's backend server (tests, start command): request/reply values, ProblemDetails, JSON helpers.
package ru.caltebex.employee.stub.server;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;

final class Http {
  // serializeNulls: the client's nullable fields without defaults must be present, possibly as null
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  static String iso(Instant t) {
    return t == null ? null : t.truncatedTo(ChronoUnit.SECONDS).toString();
  }

  static Map<String, String> form(String raw) {
    Map<String, String> out = new LinkedHashMap<>();
    for (String part : raw == null ? new String[0] : raw.split("&")) {
      int eq = part.indexOf('=');
      if (!part.isEmpty()) out.putIfAbsent(dec(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : dec(part.substring(eq + 1)));
    }
    return out;
  }

  private static String dec(String s) {
    return URLDecoder.decode(s, StandardCharsets.UTF_8);
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    if (e == null || e.isJsonNull()) return null;
    if (!e.isJsonPrimitive()) throw ApiError.invalid(key);
    return e.getAsString();
  }

  static Long num(JsonObject o, String key) {
    try {
      String s = str(o, key);
      return s == null ? null : Long.valueOf(s);
    } catch (NumberFormatException e) {
      throw ApiError.invalid(key);
    }
  }

  static Boolean bool(JsonObject o, String key) {
    String s = str(o, key);
    if (s != null && !s.matches("true|false")) throw ApiError.invalid(key);
    return s == null ? null : Boolean.valueOf(s);
  }

  static List<String> strings(JsonObject o, String key) {
    JsonElement e = o.get(key);
    if (e == null || !e.isJsonArray()) throw ApiError.invalid(key);
    List<String> out = new ArrayList<>();
    for (JsonElement x : e.getAsJsonArray()) {
      if (!x.isJsonPrimitive()) throw ApiError.invalid(key);
      out.add(x.getAsString());
    }
    return out;
  }

  /** One request; path has no leading slash, like the client's paths. */
  static final class Req {
    final String method, path, base, rawBody;
    final Map<String, String> query;
    final Headers headers;

    Req(String method, String path, String rawQuery, Headers headers, byte[] body, String base) {
      this.method = method;
      this.path = path;
      this.query = form(rawQuery);
      this.headers = headers;
      this.rawBody = new String(body, StandardCharsets.UTF_8);
      this.base = base;
    }

    String header(String name) {
      return headers.getFirst(name);
    }

    JsonObject json() {
      try {
        JsonElement e = rawBody.isBlank() ? new JsonObject() : JsonParser.parseString(rawBody);
        if (e.isJsonObject()) return e.getAsJsonObject();
      } catch (RuntimeException ignored) {
        // answered below
      }
      throw new ApiError(400, "Некорректный запрос", "Тело запроса должно быть объектом JSON", "invalid_json");
    }

    String bearer() {
      String h = header("Authorization");
      return h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
    }
  }

  static final class Res {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Res(int status, String type, byte[] body) {
      this.status = status;
      this.type = type;
      this.body = body;
    }

    static Res json(int status, Object value) {
      return new Res(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Res empty(int status) {
      return new Res(status, null, new byte[0]);
    }

    static Res html(int status, String page) {
      return new Res(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    Res header(String name, String value) {
      headers.put(name, value);
      return this;
    }
  }

  /** Any failure, answered as ProblemDetails (status, title, detail, trace_id, errors[].code). */
  static final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String title, detail, code;

    ApiError(int status, String title, String detail, String code) {
      super(title);
      this.status = status;
      this.title = title;
      this.detail = detail;
      this.code = code;
    }

    static ApiError invalid(String field) {
      return new ApiError(422, "Некорректные данные", "Поле " + field + " заполнено неверно", "invalid_" + field);
    }

    static ApiError notFound(String what) {
      return new ApiError(404, "Не найдено", what, "not_found");
    }

    Res toRes(String traceId) {
      Res r = new Res(status, "application/problem+json; charset=utf-8", GSON.toJson(obj("type", "about:blank", "status", status,
          "title", title, "detail", detail, "trace_id", traceId, "errors", List.of(obj("code", code))))
          .getBytes(StandardCharsets.UTF_8));
      if (status == 401) r.header("WWW-Authenticate", "Bearer error=\"invalid_token\"");
      if (status == 503) r.header("Retry-After", "5");
      return r;
    }
  }
}
