// Stand-in for the operator's backend server (tests, start command): sign-in, tokens, role context, /me, and the UNI
// sign-in stand-in (page redirecting to the app's callback with a code, code exchange, revocation).
package ru.caltebex.employee.stub.server;

import static ru.caltebex.employee.stub.server.Http.*;

import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import ru.caltebex.employee.stub.server.Store.*;

final class AuthApi {
  private final Store s;

  AuthApi(Store s) {
    this.s = s;
  }

  /** The request's live access token (own or UNI), or a 401. */
  static Token token(Store s, Req q) {
    Token t = s.valid(q.bearer(), "access", "uni_access");
    if (t == null) throw new ApiError(401, "Требуется вход", "Токен доступа отсутствует или истёк", "invalid_token");
    return t;
  }

  static User user(Store s, Req q) {
    return s.user(token(s, q).userId);
  }

  Res handle(Req q) {
    String p = q.path;
    boolean get = q.method.equals("GET"), post = q.method.equals("POST");
    if (get && p.equals("api/v1/auth/providers")) {
      return Res.json(200, obj("local", s.auth.local, "uni", obj("enabled", s.auth.uni, "issuer", q.base + "uni",
          "client_id", s.auth.uniClientId, "authorization_endpoint", q.base + "uni/oauth/authorize",
          "token_endpoint", q.base + "uni/oauth/token", "revocation_endpoint", q.base + "uni/oauth/revoke")));
    }
    if (post && p.equals("api/v1/auth/login")) {
      JsonObject b = q.json();
      String login = str(b, "login"), password = str(b, "password");
      if (login == null || password == null) throw new ApiError(400, "Некорректный запрос", "Нужны login и password", "invalid_request");
      if (!s.auth.local) throw new ApiError(403, "Войдите через UNI", "Эта установка использует учётную запись UNI.", "uni_sign_in_required");
      User u = s.user(login.trim());
      if (u == null || !u.password.equals(password)) throw new ApiError(401, "Неверный логин или пароль", null, "invalid_credentials");
      return Res.json(200, startSession(u));
    }
    if (post && p.equals("api/v1/auth/refresh")) {
      Token t = s.valid(str(q.json(), "refresh_token"), "refresh");
      if (t == null) throw new ApiError(401, "Сессия завершена", "Войдите снова", "invalid_refresh_token");
      t.revoked = true; // rotation
      User u = s.user(t.userId);
      return Res.json(200, session(u, s.families.get(t.family), s.issue("access", u, t.family, s.auth.accessTokenTtlS),
          s.issue("refresh", u, t.family, s.auth.refreshTokenTtlS)));
    }
    if (post && (p.equals("api/v1/auth/logout") || p.equals("api/v1/auth/uni/android/logout"))) {
      s.revokeFamily(token(s, q).family);
      return Res.empty(204);
    }
    if (post && p.equals("api/v1/auth/uni/android/session")) { // UNI access token -> this server's session
      Token t = s.valid(q.bearer(), "uni_access");
      if (t == null) throw new ApiError(401, "Вход через UNI не подтверждён", null, "invalid_token");
      if (!s.auth.uni) throw new ApiError(403, "Вход через UNI недоступен для этого сайта", null, "uni_disabled");
      return Res.json(200, startSession(s.user(t.userId)));
    }
    if (post && p.startsWith("api/v1/auth/role/")) return role(q, p.substring(17));
    if (get && p.equals("api/v1/me")) return me(q);
    if (p.equals("uni/oauth/authorize") && (get || post)) return authorize(q, post);
    if (post && p.equals("uni/oauth/token")) return uniToken(form(q.rawBody));
    if (post && p.equals("uni/oauth/revoke")) {
      Token t = s.tokens.get(form(q.rawBody).get("token"));
      if (t != null && t.kind.equals("uni_refresh")) s.revokeFamily(t.family);
      else if (t != null && t.kind.equals("uni_access")) t.revoked = true;
      return Res.empty(200); // RFC 7009: unknown tokens are no error
    }
    return null;
  }

  private Map<String, Object> startSession(User u) {
    Family f = new Family(s.next("fam-"), u);
    s.families.put(f.id, f);
    return session(u, f, s.issue("access", u, f.id, s.auth.accessTokenTtlS), s.issue("refresh", u, f.id, s.auth.refreshTokenTtlS));
  }

  private Map<String, Object> session(User u, Family f, Token access, Token refresh) {
    Map<String, Object> out = obj("access_token", access.value, "refresh_token", refresh.value, "token_type", "Bearer",
        "expires_in", s.auth.accessTokenTtlS, "user", obj("user_id", u.userId, "login", u.login, "display_name", u.displayName, "roles", u.roles));
    out.putAll(context(u, f));
    return out;
  }

  private static Map<String, Object> context(User u, Family f) {
    List<Object> available = new ArrayList<>();
    for (Access a : u.regions) available.add(obj("role", a.role, "region_id", a.regionId));
    boolean active = f.role != null;
    return obj("role_state", active ? "active" : "role_required", "available_contexts", available,
        "active_context", active ? obj("role", f.role, "region_id", f.regionId) : null,
        "session_revision", f.revision, "session_family_id", f.id);
  }

  private Res role(Req q, String role) {
    Token t = token(s, q);
    User u = s.user(t.userId);
    Family f = s.families.get(t.family);
    return s.once(q, u.userId, () -> {
      JsonObject b = q.json();
      String region = str(b, "region_id");
      Long expected = num(b, "expected_revision");
      if (!role.equals(str(b, "role")) || region == null || expected == null) throw ApiError.invalid("role");
      if (!role.equals(u.role(region))) throw new ApiError(403, "Роль недоступна", "Нет роли " + role + " в регионе " + region, "role_not_available");
      if (expected != f.revision) throw new ApiError(409, "Сессия изменилась", "Обновите данные и повторите", "session_revision_mismatch");
      f.role = role;
      f.regionId = region;
      f.revision++;
      Map<String, Object> out = obj("access_token", s.issue("access", u, f.id, s.auth.accessTokenTtlS).value, "expires_in", s.auth.accessTokenTtlS);
      out.putAll(context(u, f));
      return Res.json(200, out);
    });
  }

  private Res me(Req q) {
    Token t = token(s, q);
    User u = s.user(t.userId);
    List<Object> regions = new ArrayList<>();
    for (Access a : u.regions) {
      Region r = s.region(a.regionId);
      regions.add(obj("region_id", r.regionId, "code", r.code, "name", r.name, "timezone", r.timezone, "role", a.role,
          "is_default", a.isDefault, "status", r.status));
    }
    Map<String, Object> out = obj("user_id", u.userId, "login", u.login, "display_name", u.displayName, "roles", u.roles,
        "regions", regions, "default_region_id", u.defaultRegion());
    out.putAll(context(u, s.families.get(t.family)));
    return Res.json(200, out);
  }

  // ---- UNI stand-in ----

  private Res authorize(Req q, boolean post) {
    Map<String, String> in = post ? form(q.rawBody) : q.query;
    String redirect = in.get("redirect_uri"), state = in.get("state");
    // Any redirect_uri with a scheme is accepted for the known client_id. An OAuth 2.0 server
    // compares it with the addresses registered for that client and refuses any other.
    if (!s.auth.uniClientId.equals(in.get("client_id")) || redirect == null || !redirect.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.+")) {
      return Res.html(400, page("Неверный запрос входа", "Неизвестное приложение или адрес возврата.", null));
    }
    if (!s.auth.uni) return Res.html(403, page("Вход через UNI отключён", "Обратитесь к администратору UNI.", null));
    if (!"code".equals(in.get("response_type"))) return back(redirect, "error", "unsupported_response_type", state);
    if (post && "cancel".equals(in.get("action"))) return back(redirect, "error", "access_denied", state);
    User u = s.uniSignedIn == null ? null : s.user(s.uniSignedIn);
    if (post) {
      u = s.user(String.valueOf(in.get("login")).trim());
      if (u == null || !u.uni || !u.password.equals(in.get("password"))) return Res.html(401, page("Вход UNI", "Неверный логин или пароль.", in));
      s.uniSignedIn = u.login;
    }
    if (u == null) return Res.html(200, page("Вход UNI", null, in));
    String code = "code_" + UUID.randomUUID().toString().replace("-", "");
    s.codes.put(code, new UniCode(u.userId, redirect, s.now().plusSeconds(120)));
    return back(redirect, "code", code, state);
  }

  private static Res back(String redirect, String key, String value, String state) {
    String url = redirect + (redirect.contains("?") ? "&" : "?") + key + "=" + enc(value) + (state == null ? "" : "&state=" + enc(state));
    return Res.html(302, "<a href=\"" + esc(url) + "\">Продолжить</a>").header("Location", url);
  }

  private static String page(String title, String error, Map<String, String> in) {
    StringBuilder h = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>").append(esc(title))
        .append("</title></head><body><h1>").append(esc(title)).append("</h1>");
    if (error != null) h.append("<p class=\"error\">").append(esc(error)).append("</p>");
    if (in != null) {
      h.append("<form method=\"post\" action=\"authorize\">");
      for (String k : List.of("response_type", "client_id", "redirect_uri", "state", "code_challenge", "code_challenge_method")) {
        if (in.get(k) != null) h.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(esc(in.get(k))).append("\">");
      }
      h.append("<label>Логин <input name=\"login\"></label><label>Пароль <input name=\"password\" type=\"password\"></label>")
          .append("<button name=\"action\" value=\"login\">Войти</button><button name=\"action\" value=\"cancel\">Отмена</button></form>");
    }
    return h.append("</body></html>").toString();
  }

  private Res uniToken(Map<String, String> f) {
    User u;
    String family;
    if ("authorization_code".equals(f.get("grant_type"))) {
      // A second use of a code finds nothing and gets invalid_grant, but the tokens already issued
      // from it stay valid. OAuth 2.0 asks a server to revoke them.
      UniCode c = s.codes.remove(String.valueOf(f.get("code"))); // single use
      if (c == null || !s.now().isBefore(c.expires()) || !c.redirectUri().equals(f.get("redirect_uri"))
          || !s.auth.uniClientId.equals(f.get("client_id"))) { // PKCE code_verifier is accepted unchecked
        return Res.json(400, obj("error", "invalid_grant"));
      }
      u = s.user(c.userId());
      Family fam = new Family(s.next("uni-"), u);
      s.families.put(fam.id, fam);
      family = fam.id;
    } else if ("refresh_token".equals(f.get("grant_type"))) {
      Token t = s.valid(f.get("refresh_token"), "uni_refresh");
      if (t == null) return Res.json(400, obj("error", "invalid_grant"));
      t.revoked = true;
      u = s.user(t.userId);
      family = t.family;
    } else {
      return Res.json(400, obj("error", "unsupported_grant_type"));
    }
    return Res.json(200, obj("access_token", s.issue("uni_access", u, family, s.auth.accessTokenTtlS).value, "token_type", "Bearer",
        "expires_in", s.auth.accessTokenTtlS, "refresh_token", s.issue("uni_refresh", u, family, s.auth.refreshTokenTtlS).value,
        "scope", "openid profile")).header("Cache-Control", "no-store");
  }

  private static String enc(String v) {
    return URLEncoder.encode(v, StandardCharsets.UTF_8);
  }

  private static String esc(String v) {
    return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
