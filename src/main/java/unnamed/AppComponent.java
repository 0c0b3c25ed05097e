/*
 * One class holding three untyped slots (context, preferences, keys) whose meaning is fixed by the
 * constructor used. Its roles include an AES-GCM refresh-token store in SharedPreferences, a
 * gateway to MobileApiService calls, and a singleton registry that creates startup initializers in
 * dependency order. It also serves as layout node buckets, a per-thread value map, a keyed
 * listener list, a locale cache, draw-parameter accessors, emoji matching and lifecycle dispatch.
 * Methods read the slots through casts to the type their role needs, so calling a method on an
 * instance built for another role fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Trace;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.LifecycleRegistry;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.caltebex.employee.core.model.PushPreferences;

public final class AppComponent implements RegionApi, PushApi, ProviderSource {
  /**
   * Written only inside getInstance; being volatile lets the unlocked first check see a fully
   * built component.
   */
  public static volatile AppComponent instance;
  public static final Object instanceLock = new Object();
  /**
   * Serializes the keystore lookup and key generation, so two threads cannot both find no key and
   * each generate one.
   */
  public static final Object keyLock = new Object();
  public Object context;
  public Object preferences;
  public Object keys;
  /** The library role's count of active users; its callback runs only at zero. */
  public Object activeCount;

  /**
   * Encrypts the UTF-8 bytes of the token and commits the IV and the ciphertext as Base64 without
   * line breaks. They are stored under the two entry names held in keys and context. Any
   * throwable, checked or not, leaves unwrapped through rethrow.
   */
  public void saveRefreshToken(String token) {
    try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      SecretKey key = getOrCreateSecretKey();
      // No IV is passed, so the cipher makes a fresh random one at init. It has to be read back
      // with getIV and stored, because loadRefreshToken cannot decrypt without it.
      cipher.init(Cipher.ENCRYPT_MODE, key);
      byte[] encryptedBytes = cipher.doFinal(
          token.getBytes(Charsets.UTF_8));
      boolean committed = ((SharedPreferences) preferences)
          .edit()
          .putString((String) keys, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP))
          .putString((String) context, Base64.encodeToString(encryptedBytes, Base64.NO_WRAP))
          .commit();
      // commit writes synchronously and reports success. On false the call fails with an error
      // message instead of leaving the token unsaved without notice.
      if (!committed) {
        Errors.fail("Не удалось сохранить данные входа");
      }
    } catch (Throwable error) {
      throw rethrow(error);
    }
  }

  /**
   * Returns the AES key stored in the Android keystore under a fixed alias, generating it on first
   * use. The key is generated for GCM with no padding and required randomized encryption, matching
   * the cipher used in saveRefreshToken and loadRefreshToken.
   */
  public static SecretKey getOrCreateSecretKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
    SecretKey secretKey;
    synchronized (keyLock) {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      Key key =
          keyStore.getKey("sps_employee_refresh_token", null);
      SecretKey existingKey;
      // An entry under the alias that is not a SecretKey is treated like no entry, and a new key
      // is generated.
      if (key instanceof SecretKey) existingKey = (SecretKey) key;
      else existingKey = null;
      if (existingKey != null) return existingKey;
      KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
      // purposes 3: encrypt and decrypt
      KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
          "sps_employee_refresh_token", 3)
          .setBlockModes("GCM")
          .setEncryptionPaddings("NoPadding")
          .setRandomizedEncryptionRequired(true)
          .build();
      keyGenerator.init(spec);
      secretKey = keyGenerator.generateKey();
    }
    return secretKey;
  }

  /**
   * Leaves every slot null; getInstance fills them in afterwards.
   */
  public AppComponent() {
  }

  public AppComponent(Object preferences, Object keys, Object context) {
    this.preferences = preferences;
    this.keys = keys;
    this.context = context;
  }

  /**
   * The id picks a role. 5 makes the three node buckets used by enqueue, isPendingWithLookahead
   * and hasPendingNodes. 18 makes an AtomicReference to an empty thread map plus a lock object for
   * the thread-value methods. 20 makes three weak maps. 15 makes a KeyedListStore for dispose. Any
   * other id only puts a fresh object in context, such as the monitor getCurrentLocales locks,
   * with keys and preferences left null.
   */
  public AppComponent(int id) {
    switch (id) {
      case 5:
        this.preferences = new NodeBucket(17);
        this.keys = new NodeBucket(17);
        this.context = new NodeBucket(17);
        return;
      case 18:
        this.preferences = new AtomicReference(CommonConstants.emptyThreadValueMap);
        this.keys = new Object();
        return;
      case 20:
        this.preferences = new WeakHashMap();
        this.keys = new WeakHashMap();
        this.context = new WeakHashMap();
        return;
      case 15: {
        long[] emptyGroup = MapDefaults.emptyGroup;
        this.preferences = new KeyedListStore();
        return;
      }
      default:
        this.context = new Object();
    }
  }

  /**
   * Opens the secrets preferences file in private mode (0). The two slots hold the entry names
   * derived from the prefix: the prefix "refresh" gives "refresh_iv" and "refresh_ciphertext".
   */
  public AppComponent(Context context, String prefixKey) {
    this.preferences = context.getSharedPreferences("sps_employee_secrets", 0);
    this.keys = prefixKey.concat("_iv");
    this.context = prefixKey.concat("_ciphertext");
  }

  /**
   * Wraps the holder's primary and secondary configs in the providers that getCoroutineProvider
   * and getRetrofitProvider return.
   */
  public AppComponent(ValueHolder holder) {
    this.preferences = holder;
    CoroutineConfig coroutineConfig = (CoroutineConfig) holder.primary;
    this.keys = new CoroutineProviderImpl(coroutineConfig);
    ServiceConfig serviceConfig = (ServiceConfig) holder.secondary;
    this.context = new ServiceProviderImpl(serviceConfig);
  }

  /**
   * Uses double-checked locking. Only the first call's context counts, and it keeps the
   * application context rather than the caller's. It creates the set of discovered initializer
   * classes in keys and the map of created components in preferences.
   */
  public static AppComponent getInstance(Context context) {
    if (instance == null) {
      synchronized (instanceLock) {
        if (instance == null) {
          AppComponent component = new AppComponent();
          component.context = context.getApplicationContext();
          component.keys = new HashSet();
          component.preferences = new HashMap();
          instance = component;
        }
      }
    }
    return instance;
  }

  @Override
  public Object requestRegion(String workspaceId,
      Continuation $completion) {
    return ((MobileApiService) preferences).getPushPreferences(workspaceId, $completion);
  }

  @Override
  public Object fetchRegionData(String workspaceId,
      Continuation $completion) {
    // The lambda carries out the actual notification fetch; it and the three helper functions go
    // to the SingleFlightSource loader together with the continuation.
    return ((SingleFlightSource) context).load(c -> ((MobileApiService) preferences).getNotifications(workspaceId, c),
        new SelectorFunction(13, this, workspaceId),
        new ComposeContentLambda(3, this, workspaceId),
        new MergedFunction(27, this, workspaceId), $completion);
  }

  @Override
  public Object ackNotification(String workspaceId,
      String notificationId, Continuation continuation) {
    StringBuilder sb = new StringBuilder();
    // For workspace "w1" and notification "n9", this builds the path
    // "api/v1/regions/w1/notifications/n9/ack".
    String path = sb.append("api/v1/regions/").append(workspaceId).append(
        "/notifications/").append(notificationId).append("/ack").toString();
    Object result =
        ((MobileApiService) preferences).executeRequest("POST",
            path, null, Collections.emptyMap(), continuation);
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    Unit unit = Unit.INSTANCE;
    // The response value is discarded: anything other than the suspension marker becomes Unit, and
    // the marker is returned as is so the caller suspends.
    if (result != suspended) {
      result = unit;
    }
    return result == suspended ? result : unit;
  }

  @Override
  public Object registerPushToken(String pushToken,
      PushPreferences preferences, Continuation continuation) {
    // The parameter named preferences shadows the field, so the service has to be read through
    // this.
    Object mobileApiService = this.preferences;
    // A new random UUID per call gives each registration request its own id.
    String requestId = UUID.randomUUID().toString();
    return ((MobileApiService) mobileApiService).updatePushPreferences(pushToken,
        preferences, requestId, continuation);
  }

  @Override
  public ServiceProvider getRetrofitProvider() {
    return (ServiceProviderImpl) context;
  }

  @Override
  public CoroutineProvider getCoroutineProvider() {
    return (CoroutineProviderImpl) keys;
  }

  public String loadRefreshToken() {
    // A single getAll snapshot is used for both reads. A missing entry, or one that is not a
    // String, makes the method return null without touching the key.
    Map<String, ?> all = ((SharedPreferences) preferences).getAll();
    Object storedIv = all.get((String) keys);
    String iv;
    if (storedIv instanceof String) {
      iv = (String) storedIv;
    } else {
      iv = null;
    }

    if (iv == null) {
      return null;
    } else {
      Object storedCiphertext = all.get((String) context);
      String ciphertext;
      if (storedCiphertext instanceof String) {
        ciphertext = (String) storedCiphertext;
      } else {
        ciphertext = null;
      }

      if (ciphertext == null) {
        return null;
      } else {
        Object token = null;

        Object result;
        try {
          Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
          SecretKey secretKey = getOrCreateSecretKey();
          cipher.init(
              Cipher.DECRYPT_MODE,
              secretKey,
              new GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP))
          );
          byte[] bytes = cipher.doFinal(Base64.decode(ciphertext, Base64.NO_WRAP));
          result = new String(bytes, Charsets.UTF_8);
        } catch (Throwable error) {
          result = new Failure(error);
        }

        // Any decryption failure clears both stored entries and returns null. Typical causes are a
        // replaced key, corrupted data or a tag mismatch. A later load therefore finds nothing
        // instead of failing on the same data again.
        if (ResultUtils.exceptionOrNull(result) != null) {
          this.clearRefreshToken();
        } else {
          token = result;
        }

        return (String) token;
      }
    }
  }

  /**
   * Removes both the IV and the ciphertext in one synchronous commit; whether it succeeded is not
   * checked.
   */
  public void clearRefreshToken() {
    ((SharedPreferences) preferences)
        .edit()
        .remove((String) keys)
        .remove((String) context)
        .commit();
  }

  /**
   * Creates each Initializer class once and returns the cached component on later calls.
   * alreadyInProgress holds the classes on the current creation path. If A depends on B and B on
   * A, creating A marks A, recursion into B finds A marked, and the IllegalStateException comes
   * out wrapped in a StartupException.
   */
  public Object createComponent(Class cls, HashSet alreadyInProgress) {
    HashMap components = (HashMap) this.preferences;
    boolean tracing = androidx.tracing.Trace.isEnabled();
    Object component;
    try {
      if (tracing) {
        Trace.beginSection(ResultUtils.truncateSectionName(cls.getSimpleName()));
      }
      if (alreadyInProgress.contains(cls)) {
        StringBuilder sb = new StringBuilder();
        sb.append("Cannot initialize ");
        sb.append(cls.getName());
        sb.append(". Cycle detected.");
        throw new IllegalStateException(sb.toString());
      }
      if (!components.containsKey(cls)) {
        alreadyInProgress.add(cls);
        try {
          // Initializer classes must have a public no-argument constructor, since they are built
          // by reflection.
          Initializer initializer = (Initializer) cls.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
          List dependencies = initializer.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class dependency : (List<Class>) dependencies) {
              if (!components.containsKey(dependency)) {
                // The recursive call stores each dependency in the map itself, so its return value
                // is not needed here.
                this.createComponent(dependency, alreadyInProgress);
              }
            }
          }
          // Runs only after every dependency exists; a class leaves the in-progress set and enters
          // the map only on success.
          component = initializer.create((Context) this.context);
          alreadyInProgress.remove(cls);
          components.put(cls, component);
        } catch (Throwable t) {
          throw new StartupException(t);
        }
      } else {
        component = components.get(cls);
      }
    } finally {
      Trace.endSection();
    }
    return component;
  }

  /**
   * Collects bundle keys whose string value equals the marker resource. Each such key is taken as
   * a class name, and only Initializer subtypes are kept. Every collected class is then created,
   * sharing one in-progress set. A null bundle does nothing, and an unknown class name becomes a
   * StartupException.
   */
  public void registerModules(Bundle bundle) {
    HashSet set = (HashSet) this.keys;
    // metadata value that marks an initializer entry
    String string = ((Context) this.context).getString(2131492866);
    if (bundle != null) {
      try {
        HashSet initializing = new HashSet();
        for (String key : bundle.keySet()) {
          if (string.equals(bundle.getString(key, null))) {
            Class<Initializer> initializerClass = Initializer.class;
            Class<?> forName = Class.forName(key);
            if (initializerClass.isAssignableFrom(forName)) {
              set.add(forName);
            }
          }
        }
        // The set in keys grows across calls, so earlier classes are visited again but come back
        // from the component map.
        for (Class cls : (HashSet<Class>) set) {
          this.createComponent(cls, initializing);
        }
      } catch (ClassNotFoundException ex) {
        throw new StartupException(ex);
      }
    }
  }

  public void setLayoutDirection(LayoutDirection layoutDirection) {
    ((DrawScopeImpl) context).drawParams.layoutDirection = layoutDirection;
  }

  public void setSize(long size) {
    ((DrawScopeImpl) context).drawParams.size = size;
  }

  public void dispose() {
    KeyedListStore store = (KeyedListStore) this.preferences;
    String key = (String) this.keys;
    // The list is taken out of the store before this listener is removed, so a key whose last
    // listener leaves disappears from the store.
    List list = (List) store.remove(key);
    if (list != null) {
      list.remove((KeyedListener) context);
    }
    // the list is stored back only while listeners remain
    if (list != null && !list.isEmpty()) {
      store.set(key, list);
    }
  }

  /**
   * preferences holds measure requests, keys holds placement requests and context holds lookahead
   * requests. Lookahead kinds go into their own bucket and also the lookahead bucket. Plain kinds
   * go only to the lookahead bucket when the node has a lookahead root, and otherwise to their own
   * bucket.
   */
  public void enqueue(LayoutNode node, InvalidationKind kind) {
    NodeBucket measureBucket = (NodeBucket) this.preferences;
    NodeBucket placeBucket = (NodeBucket) this.keys;
    NodeBucket lookaheadBucket = (NodeBucket) this.context;
    switch (kind) {
      case LookaheadMeasurement:
        measureBucket.add(node);
        lookaheadBucket.add(node);
        return;
      case LookaheadPlacement:
        placeBucket.add(node);
        lookaheadBucket.add(node);
        return;
      case Measurement:
        if (node.getLookaheadRoot$ui_release() != null) {
          lookaheadBucket.add(node);
          return;
        }
        measureBucket.add(node);
        return;
      case Placement:
        if (node.getLookaheadRoot$ui_release() != null) {
          lookaheadBucket.add(node);
          return;
        }
        placeBucket.add(node);
        return;
      default:
        Errors.noWhenBranchMatched();
        return;
    }
  }

  /**
   * True only for a node with a lookahead root that also sits in the measure or the placement
   * bucket.
   */
  public boolean isPendingWithLookahead(LayoutNode node) {
    int noLookahead = node.getLookaheadRoot$ui_release() == null ? 1 : 0;
    int scheduled = !((NodeTreeSet) ((NodeBucket) preferences).nodes).contains(node)
        && !((NodeTreeSet) ((NodeBucket) keys).nodes).contains(node) ? 0 : 1;
    return noLookahead == 0 && scheduled != 0;
  }

  /**
   * The main thread reads context directly. Other threads look up their id in the current map
   * snapshot without locking, and get null if they never stored a value.
   */
  public Object getForCurrentThread() {
    long threadId = ThreadIds.currentThreadId();
    if (threadId == MainThread.id) {
      return context;
    }
    ThreadValueMap map = (ThreadValueMap) ((AtomicReference) preferences).get();
    int index = map.indexOf(threadId);
    if (index >= 0) {
      return map.values[index];
    }
    return null;
  }

  public DrawCanvas getCanvas() {
    return ((DrawScopeImpl) context).drawParams.canvas;
  }

  /**
   * Rebuilds the wrapper when nothing is cached or when LocaleList.getDefault() returns a
   * different instance. The test compares references, so an equal but new list also triggers a
   * rebuild.
   */
  public LocaleListWrapper getCurrentLocales() {
    LocaleList locales = LocaleList.getDefault();
    LocaleListWrapper cached;
    synchronized (this.context) {
      cached = (LocaleListWrapper) this.keys;
      if (cached == null || locales != (LocaleList) preferences) {
        int size = locales.size();
        ArrayList wrapped = new ArrayList(size);
        for (int index = 0; index < size; index++) {
          wrapped.add(new LocaleWrapper(locales.get(index)));
        }
        LocaleListWrapper result = new LocaleListWrapper(wrapped);
        preferences = locales;
        this.keys = result;
        return result;
      }
    }
    return cached;
  }

  public long getSize() {
    return ((DrawScopeImpl) context).drawParams.size;
  }

  /**
   * The low two bits of glyphState cache the answer: 0 unchecked, 1 no glyph, 2 glyph present. Bit
   * 4 is kept. For example, state 4 with a glyph found becomes 6, and 6 & 3 == 2 gives true.
   */
  public boolean hasGlyph(CharSequence sequence, int start, int end, EmojiEntry entry) {
    if ((entry.glyphState & 3) == 0) {
      GlyphChecker checker = (GlyphChecker) this.context;
      FlatBufferTable table = entry.getMetadataItem();
      int offset = table.fieldOffset(8);
      if (offset != 0) {
        ((ByteBuffer) table.buffer).getShort(offset + table.position);
      }
      // One StringBuilder per thread is reused and cleared before the code units from start to end
      // are copied in.
      ThreadLocal builders = GlyphChecker.stringBuilders;
      if (builders.get() == null) {
        builders.set(new StringBuilder());
      }
      StringBuilder builder = (StringBuilder) builders.get();
      builder.setLength(0);
      for (; start < end; start++) {
        builder.append(sequence.charAt(start));
      }
      boolean hasGlyph = checker.paint.hasGlyph(builder.toString());
      int keptBits = entry.glyphState & 4;
      entry.glyphState = hasGlyph ? keptBits | 2 : keptBits | 1;
    }
    return (entry.glyphState & 3) == 2;
  }

  /**
   * True when any of the three buckets still holds a node.
   */
  public boolean hasPendingNodes() {
    return !(((NodeTreeSet) ((NodeBucket) preferences).nodes).isEmpty()
        && ((NodeTreeSet) ((NodeBucket) context).nodes).isEmpty()
        && ((NodeTreeSet) ((NodeBucket) keys).nodes).isEmpty());
  }

  /**
   * Runs the previously posted runnable first so its event is delivered before being replaced. The
   * new one then goes to the front of the handler queue.
   */
  public void postDispatch(LifecycleEvent event) {
    DispatchRunnable pending = (DispatchRunnable) this.context;
    if (pending != null) {
      pending.run();
    }
    DispatchRunnable runnable = new DispatchRunnable((LifecycleRegistry) preferences, event);
    this.context = runnable;
    ((Handler) keys).postAtFrontOfQueue(runnable);
  }

  /**
   * Walks the emoji trie code point by code point from start. Action 1 (no match) restarts one
   * code point after matchStart. Action 2 consumes the code point. Action 3 completes a match from
   * matchStart to start. Matching stops at end, after maxEmojiCount reports, or once the collector
   * returns false.
   */
  public Object process(CharSequence sequence, int start, int end, int maxEmojiCount, boolean replaceAll, EmojiSpanCollector collector) {
    EmojiMatcher matcher = new EmojiMatcher((EmojiNode) ((ValueHolder) keys).primary);
    int codePoint = Character.codePointAt(sequence, start);
    int emojiCount = 0;
    boolean keepGoing = true;
    outer:
    while (true) {
      int matchStart = start;
      while (start < end && emojiCount < maxEmojiCount && keepGoing) {
        EmojiNode node = (EmojiNode) matcher.currentNode.children.get(codePoint);
        int action;
        if (matcher.state != 2) {
          if (node == null) {
            matcher.reset();
            action = 1;
          } else {
            matcher.state = 2;
            matcher.currentNode = node;
            matcher.matchedCount = 1;
            action = 2;
          }
        } else if (node != null) {
          matcher.currentNode = node;
          matcher.matchedCount++;
          action = 2;
        } else if (codePoint == 65038) {
          // U+FE0E text presentation selector
          matcher.reset();
          action = 1;
        } else if (codePoint != 65039) {
          // anything but the U+FE0F emoji presentation selector
          EmojiNode current = matcher.currentNode;
          if (current.metadata != null) {
            if (matcher.matchedCount == 1) {
              // A single-code-point match counts only if it prefers emoji presentation.
              if (!matcher.prefersEmojiPresentation()) {
                matcher.reset();
                action = 1;
              } else {
                matcher.flushNode = matcher.currentNode;
                matcher.reset();
                action = 3;
              }
            } else {
              matcher.flushNode = current;
              matcher.reset();
              action = 3;
            }
          } else {
            matcher.reset();
            action = 1;
          }
        } else {
          // The emoji presentation selector is consumed without moving in the trie.
          action = 2;
        }
        matcher.lastCodepoint = codePoint;
        if (action != 1) {
          if (action != 2) {
            if (action != 3) {
              continue;
            }
            // A completed emoji that the font already draws is skipped unless replaceAll is set,
            // and it does not count toward maxEmojiCount. start is not advanced, so the outer loop
            // looks at the same code point again from the trie root.
            if (!replaceAll && hasGlyph(sequence, matchStart, start, matcher.flushNode.metadata)) {
              continue outer;
            }
            keepGoing = collector.onMatch(sequence, matchStart, start, matcher.flushNode.metadata);
            emojiCount++;
            continue outer;
          }
          start = Character.charCount(codePoint) + start;
          if (start < end) {
            codePoint = Character.codePointAt(sequence, start);
          }
          continue;
        }
        start = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart;
        if (start < end) {
          codePoint = Character.codePointAt(sequence, start);
        }
        continue outer;
      }
      // A match still open when the input ends is reported under the same rules as a flushed one;
      // the collector's return value is ignored here.
      if (matcher.state == 2 && matcher.currentNode.metadata != null
          && (matcher.matchedCount > 1 || matcher.prefersEmojiPresentation())
          && emojiCount < maxEmojiCount && keepGoing
          && (replaceAll || !hasGlyph(sequence, matchStart, start, matcher.currentNode.metadata))) {
        collector.onMatch(sequence, matchStart, start, matcher.currentNode.metadata);
      }
      return collector.getResult();
    }
  }

  /**
   * Other threads write under the lock in keys. An existing entry is updated in place. Otherwise
   * the map returned by with is published through the AtomicReference, which unlocked readers in
   * getForCurrentThread pick up.
   */
  public void setForCurrentThread(Object value) {
    long threadId = ThreadIds.currentThreadId();
    if (threadId == MainThread.id) {
      this.context = value;
      return;
    }
    synchronized (keys) {
      ThreadValueMap map = (ThreadValueMap) ((AtomicReference) preferences).get();
      int index = map.indexOf(threadId);
      if (index >= 0) {
        map.values[index] = value;
        return;
      }
      ((AtomicReference) preferences).set(map.with(threadId, value));
    }
  }

  public void setCanvas(DrawCanvas canvas) {
    ((DrawScopeImpl) context).drawParams.canvas = canvas;
  }

  public void setDensity(Density density) {
    ((DrawScopeImpl) context).drawParams.density = density;
  }

  /**
   * The unchecked cast to T is erased, so the original throwable propagates unwrapped without a
   * throws clause. The return type only lets callers write throw rethrow(error).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
