/*
 * Bundles many small unrelated actions behind one Function0: each ActionTask holds a case number
 * and two untyped inputs, and invoke() switches on the number, casts the inputs to that case's
 * types and runs its work. The cases cover several kinds of work: removing accessibility and
 * network listeners, updating Compose state, launching coroutines, handling HTTP/2 streams and
 * settings, checking JSON alternative names on serial descriptors, changing the dashboard view
 * model's mode and login state, and opening a text classification intent. Most cases return
 * Unit.INSTANCE, and a few return a Boolean, map, descriptor, serializer or result. Case 15 builds
 * a case-16 task and queues it, so the settings listener runs on its own queue after the merged
 * settings are stored.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.MutableState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.JsonNames;

import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.MobileDashboard;
import ru.caltebex.employee.core.model.RegionAccess;
import ru.caltebex.employee.core.model.StopRef;

import unnamed.lib.Composer;
import unnamed.lib.Result;

/**
 * The caseId chosen at construction fixes which branch of invoke() runs, and with it the runtime
 * types owner and arg must have; a mismatched pair fails with ClassCastException only when
 * invoke() runs, not when the task is built.
 */
public final class ActionTask implements Function0 {
   /**
    * First input of the selected case, usually the object the case acts on.
    */
   public final Object owner;
   /**
    * Second input of the selected case; it may be null only where that case never dereferences it.
    */
   public final Object arg;
   /**
    * Branch selector; any value not matched by cases 0 to 28 falls to the text classification
    * branch.
    */
   public final int caseId;

   public ActionTask(int caseId, Object owner, Object arg) {
      this.caseId = caseId;
      this.owner = owner;
      this.arg = arg;
   }

   @Override
   public Object invoke() {
      // All fields are final and each call re-reads them, so one task can be invoked more than
      // once, repeating its side effects each time.
      switch (this.caseId) {
         case 0: {
            // Unregisters the accessibility listeners from the manager; the touch exploration and
            // services listeners are optional and are removed only when present.
            AccessibilityListener listener = (AccessibilityListener)this.owner;
            AccessibilityManager manager = (AccessibilityManager)this.arg;
            manager.removeAccessibilityStateChangeListener(listener);
            TouchExplorationListener touchListener = listener.touchListener;
            if (touchListener != null) {
               manager.removeTouchExplorationStateChangeListener(touchListener);
            }

            // The services state listener exists only on API 33 and later, so older devices skip
            // it.
            if (Build.VERSION.SDK_INT >= 33) {
               AccessibilityCallback servicesListener = listener.servicesListener;
               if (servicesListener != null) {
                  AccessibilityApi33.removeServicesStateListener(manager, AccessibilityCasts.toServicesStateListener(servicesListener));
               }
            }

            return Unit.INSTANCE;
         }
         case 1: {
            JobHolder holder = (JobHolder)this.owner;
            // The function runs now, and its result replaces whatever the holder held before.
            holder.value = ((Function0)this.arg).invoke();
            return Unit.INSTANCE;
         }
         case 2: {
            Dispatcher dispatcher = (Dispatcher)this.owner;
            dispatcher.dispatch(this.arg);
            return Unit.INSTANCE;
         }
         case 3: {
            ActionHolder holder = (ActionHolder)this.owner;
            holder.action = (Function0)this.arg;
            return Unit.INSTANCE;
         }
         case 4: {
            Layout layout = (Layout)this.owner;
            LayoutHost host = (LayoutHost)this.arg;
            // Rebuilds the outline from the shape using the host's current draw size and layout
            // direction, so it follows size or direction changes.
            layout.outline = layout.shape.createOutline(host.drawScope.getSize(), host.getLayoutDirection(), host);
            return Unit.INSTANCE;
         }
         case 5: {
            Registration registration = (Registration)this.owner;
            Listener listener = (Listener)this.arg;
            ListenerRegistry registry = registration.registry;
            // Removal and the emptiness test share the registry lock so no other thread can add a
            // listener between them; release happens only when this call actually removed the
            // listener and left the set empty, so removing an absent or already removed listener
            // never releases.
            synchronized (registry.lock) {
               if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                  registry.release();
               }
            }

            return Unit.INSTANCE;
         }
         case 6: {
            StateValue value = (StateValue)this.owner;
            MutableState state = (MutableState)this.arg;
            // Writes the state only when the selection range or the composition differs from the
            // current value, so an equal value is not written back.
            if (!RangeUtils.equal(value.selection, ((StateValue)state.getValue()).selection) || !Intrinsics.areEqual(value.composition, ((StateValue)state.getValue()).composition)) {
               state.setValue(value);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            CoroutineScope scope = (CoroutineScope)this.owner;
            ScreenTarget target = (ScreenTarget)this.arg;
            // Returns Boolean.TRUE rather than Unit, so callers of this case receive a boolean
            // after the coroutine is started, not after it finishes.
            CoroutineLaunch.launch(scope, null, null, new DispatchSuspendAction(target, null, 0), 3);
            return Boolean.TRUE;
         }
         case 8: {
            Publisher publisher = (Publisher)this.owner;
            UUID id = (UUID)this.arg;
            TaskQueue queue = publisher.taskQueue;
            // The task is wrapped and run on the publisher's queue; rescheduling then runs on the
            // calling thread right after execute() returns.
            Task task = new Task(1, publisher, id);
            queue.execute(new Trampoline(25, task));
            Notifier.reschedule(publisher.configuration, publisher.taskQueue, publisher.schedulers);
            return Unit.INSTANCE;
         }
         case 9: {
            CompositionHandle handle = (CompositionHandle)this.owner;
            Object target = this.arg;
            Composer composer = handle.composer;
            SlotTable table = composer.c;
            // The reader is closed in the finally block even if the search throws, and a second
            // reader is opened later for the trace.
            SlotReader reader = table.openReader();
            IndexPair found = null;

            // Looks for the first group whose node or one of whose slots refers to the target.
            try {
               int next;
               search:
               for (int group = 0; group < table.groupsSize; group = next) {
                  nodeCheck: {
                     if (reader.l(group)) {
                        Object node = reader.n(group);
                        if (node != target) {
                           ScopeRef scope;
                           if (node instanceof ScopeRef) {
                              scope = (ScopeRef)node;
                           } else {
                              scope = null;
                           }

                           if ((scope != null ? scope.instance : null) != target) {
                              break nodeCheck;
                           }
                        }

                        found = new IndexPair(group, null);
                        break;
                     }
                  }

                  int[] groups = reader.groups;
                  int slotStart = Groups.slotStart(groups, group);
                  next = group + 1;
                  // The slot count is the value at offset next*5+4 of groups minus this group's
                  // slot start, or slotsSize minus it for the last group; for example a start of
                  // 10 and a next value of 13 gives slots 0 to 2.
                  int slotCount = (next < reader.groupsSize ? groups[next * 5 + 4] : reader.slotsSize) - slotStart;
                  int slot = 0;

                  while (slot < slotCount) {
                     Object value = reader.h(group, slot);
                     if (value != target) {
                        ScopeRef scope;
                        if (value instanceof ScopeRef) {
                           scope = (ScopeRef)value;
                        } else {
                           scope = null;
                        }

                        if ((scope != null ? scope.instance : null) != target) {
                           slot++;
                           continue;
                        }
                     }

                     // A slot match ends the whole search through the labelled break, while a node
                     // match exits the loop directly, so the first hit wins either way.
                     found = new IndexPair(group, slot);
                     break search;
                  }
               }
            } finally {
               reader.close();
            }

            List trace;
            if (found != null) {
               int group = found.group;
               Integer slot = found.slot;
               SlotReader traceReader = table.openReader();
               ArrayList entries;

               try {
                  entries = GroupTraces.collect(traceReader, group, slot);
               } finally {
                  traceReader.close();
               }

               // The trace lists the entries collected for the found group and slot, followed by
               // the composer's own entries; when nothing matched, the trace is the shared empty
               // list.
               trace = CollectionsKt.plus(entries, composer.E());
            } else {
               trace = EmptyValues.EMPTY;
            }

            return new Result(trace, composer.C);
         }
         case 10: {
            Mapper mapper = (Mapper)this.owner;
            // The coordinates come from the supplied function at call time, are mapped, and are
            // packed into one long that is returned boxed in LongValue.
            long packed = ResultUtils.pack(mapper.map((Coordinates)((Function0)this.arg).invoke()));
            return new LongValue(packed);
         }
         case 11: {
            Observer observer = (Observer)this.owner;
            Event event = (Event)this.arg;
            observer.events.post(event);
            return Unit.INSTANCE;
         }
         case 12: {
            EnumCache cache = (EnumCache)this.owner;
            String serialName = (String)this.arg;
            GeneratedDescriptor descriptor = cache.descriptor;
            if (descriptor == null) {
               Enum[] values = cache.values;
               // Used only when the cache has no descriptor yet: it builds one named serialName
               // with one element per enum constant, in declaration order, using each constant's
               // name().
               descriptor = new EnumDescriptor(serialName, values.length);

               for (Enum value : values) {
                  descriptor.addElement(value.name(), false);
               }
            }

            return descriptor;
         }
         case 13: {
            JobHolder holder = (JobHolder)this.owner;
            Flow flow = (Flow)this.arg;
            // The holder's previous value is replaced by the converted flow, using the default
            // conversion.
            holder.value = FlowUtils.convert(flow, Conversions.DEFAULT);
            return Unit.INSTANCE;
         }
         case 14: {
            Http2Connection connection = (Http2Connection)this.owner;
            Http2Stream stream = (Http2Stream)this.arg;

            try {
               // An IOException from the listener is logged with the connection name, and the
               // stream is then closed with PROTOCOL_ERROR; a failure during that close is
               // ignored, so the case still returns normally.
               connection.listener.onStream(stream);
            } catch (IOException e) {
               Platform.a.log("Http2Connection.Listener failure for " + connection.connectionName, 4, e);

               try {
                  stream.close(ErrorCode.PROTOCOL_ERROR, e);
               } catch (IOException ignored) {
               }
            }

            return Unit.INSTANCE;
         }
         case 15: {
            SettingsHolder holder = (SettingsHolder)this.owner;
            Settings settings = (Settings)this.arg;
            JobHolder merged = new JobHolder();
            Http2Connection connection = (Http2Connection)holder.connection;
            Http2Stream[] streams = null;
            long delta;
            // The writer lock is taken before the connection lock; keeping this order is what lets
            // the settings write happen after peerSettings is updated without releasing the
            // writer.
            synchronized (connection.writer) {
               synchronized (connection) {
                  // Merges the new settings over the current peer settings.
                  Settings previous = connection.peerSettings;
                  Settings combined = new Settings();

                  // Settings ids 0 to 9 are copied first from the previous settings and then from
                  // the new ones, each only where its bit in set is on; for example previous ids
                  // {1,4} and new ids {4,7} give ids 1 and 7 plus id 4 with the new value.
                  for (int id = 0; id < 10; id++) {
                     if ((1 << id & previous.set) != 0) {
                        combined.set(id, previous.values[id]);
                     }
                  }

                  for (int id = 0; id < 10; id++) {
                     if ((1 << id & settings.set) != 0) {
                        combined.set(id, settings.values[id]);
                     }
                  }

                  merged.value = combined;
                  // The delta is the size difference between merged and previous settings; the
                  // streams are copied to an array only when it is non-zero, so they can be
                  // adjusted later outside the connection lock.
                  delta = (long)combined.size() - previous.size();
                  if (delta != 0L && !connection.streams.isEmpty()) {
                     streams = (Http2Stream[])connection.streams.values().toArray(new Http2Stream[0]);
                  }

                  Settings applied = (Settings)merged.value;
                  connection.peerSettings = applied;
                  // The listener is not called here under the locks: a case-16 task is queued with
                  // the holder, so it later reads the merged settings.
                  TaskQueues.execute(connection.settingsListenerQueue, connection.connectionName + " onSettings", new ActionTask(16, connection, merged));
               }

               try {
                  // A write failure is passed to the connection with PROTOCOL_ERROR as both codes,
                  // and the streams below are still adjusted.
                  connection.writer.b((Settings)merged.value);
               } catch (IOException e) {
                  ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                  connection.b(code, code, e);
               }
            }

            if (streams != null) {
               for (Http2Stream stream : streams) {
                  synchronized (stream) {
                     // Each stream is adjusted under its own monitor; a positive delta wakes
                     // threads waiting on that stream, while zero or negative only changes the
                     // limit.
                     stream.writeBytesMaximum += delta;
                     if (delta > 0L) {
                        stream.notifyAll();
                     }
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 16: {
            Http2Connection connection = (Http2Connection)this.owner;
            JobHolder merged = (JobHolder)this.arg;
            // Runs on the settings listener queue and hands the listener the merged settings
            // stored in the holder by case 15.
            connection.listener.onSettings(connection, (Settings)merged.value);
            return Unit.INSTANCE;
         }
         case 17: {
            SerialDescriptor descriptor = (SerialDescriptor)this.owner;
            JsonFormat format = (JsonFormat)this.arg;
            Map names = new LinkedHashMap<>();
            // Validation runs first, so a failing format and descriptor pair throws before any
            // names are collected.
            Schemas.validate(format, descriptor);
            int count = descriptor.getElementsCount();

            for (int index = 0; index < count; index++) {
               Iterable annotations = descriptor.getElementAnnotations(index);
               ArrayList matches = new ArrayList<>();

               for (Object annotation : annotations) {
                  if (annotation instanceof JsonNames) {
                     matches.add(annotation);
                  }
               }

               // singleOrNull yields null when an element has zero or several JsonNames
               // annotations, so such elements contribute no alternative names.
               JsonNames jsonNames = (JsonNames)CollectionsKt.singleOrNull(matches);
               if (jsonNames != null) {
                  String[] alternatives = jsonNames.names();
                  if (alternatives != null) {
                     for (String name : alternatives) {
                        String entity;
                        if (Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
                           entity = "enum value";
                        } else {
                           entity = "property";
                        }

                        // A name that is already in the map throws, whether it came from another
                        // element or from the same element; for example names a and b on element 0
                        // and b on element 2 fail while element 2 is being processed.
                        if (names.containsKey(name)) {
                           String message = "The suggested name '" + name + "' for " + entity + " " + descriptor.getElementName(index)
                                 + " is already one of the names for " + entity + " "
                                 + descriptor.getElementName(((Number)MapsKt.getValue(names, name)).intValue()) + " in " + descriptor;
                           throw new SerializationException(ErrorFactory.create(-1, message, null, null, null));
                        }

                        names.put(name, index);
                     }
                  }
               }
            }

            // An empty result is replaced by the library empty map, so callers get the filled
            // LinkedHashMap only when at least one name was found.
            return names.isEmpty() ? MapsKt.emptyMap() : names;
         }
         case 18: {
            Serializer serializer = (Serializer)this.owner;
            SerialModule module = (SerialModule)this.arg;
            // Wraps the serializer with an empty map and the given module.
            return new ContextualSerializer(serializer, MapsKt.emptyMap(), module);
         }
         case 19: {
            MobileDashboardViewModel viewModel = (MobileDashboardViewModel)this.owner;
            ScreenMode mode = (ScreenMode)this.arg;
            AppComponent component = viewModel.journeyController;
            String stopId = null;
            MutableStateFlow state = viewModel.stateFlow;
            Object previous;
            AppUiState updated;
            // The copy sets only the mode; copy and compareAndSet are retried together so a
            // concurrent change made between read and write is not lost.
            do {
               previous = state.getValue();
               updated = AppUiState.copy((AppUiState)previous, null, false, null, null, null, null, mode, null, null, null, null, null,
                     false, null, false, null, null, false, null, false, null, false, false, null, null,
                     false, null, null, false, null, false, false, null, null, false, null, -65, 31);
            } while (!state.compareAndSet(previous, updated));

            // Mode-specific loading starts only after the new mode is stored.
            if (mode == ScreenMode.Today) {
               viewModel.regionController.refresh();
            }

            // Events and Profile both launch the preference updater through the component's
            // runner, with variant 0 for Events and 1 for Profile.
            if (mode == ScreenMode.Events) {
               ((TaskRunner)component.keys).launch(new PushPreferencesUpdater(component, null, 0));
            }

            if (mode == ScreenMode.Profile) {
               ((TaskRunner)component.keys).launch(new PushPreferencesUpdater(component, null, 1));
               // The commute profiles come with the refresh (RegionRefresher).
               viewModel.refreshDashboard(false);
            }

            if (mode == ScreenMode.Map) {
               viewModel.userController.reloadRegion();
            }

            if (mode == ScreenMode.StopBoard) {
               // Reads the boarding stop through a chain of nullable steps; any null along the way
               // leaves stopId null, and searchJourneys is still called with null.
               JourneyHolder journey = ((AppUiState)state.getValue()).dashboard;
               if (journey != null) {
                  MobileDashboard dashboard = journey.dashboard;
                  if (dashboard != null) {
                     CommuteProfile profile = dashboard.getProfile();
                     if (profile != null) {
                        StopRef boardingStop = profile.getBoardingStop();
                        if (boardingStop != null) {
                           stopId = boardingStop.getStopId();
                        }
                     }
                  }
               }

               viewModel.searchJourneys(stopId);
            }

            return Unit.INSTANCE;
         }
         case 20: {
            ListSetFactoryHolder holder = (ListSetFactoryHolder)this.owner;
            Iterable events = (List)this.arg;
            // The timestamp is read once, so every entry is derived at the same instant.
            long timestamp = holder.timestamp();
            // Capacity comes from the list size, or 10 if the iterable is not a collection, and is
            // raised to at least 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(events, 10));
            if (capacity < 16) {
               capacity = 16;
            }

            Map result = new LinkedHashMap<>(capacity);

            for (PointerEventData event : (Iterable<PointerEventData>)events) {
               // A repeated id overwrites the earlier value but keeps the key's first position,
               // because LinkedHashMap keeps insertion order on re-put.
               result.put(event.id, event.at(timestamp));
            }

            return result;
         }
         case 21: {
            PointerEventData item = (PointerEventData)this.owner;
            MutableState state = (MutableState)this.arg;
            // Stores the pointer event data in the state unconditionally, with no equality check.
            state.setValue(item);
            return Unit.INSTANCE;
         }
         case 22: {
            SheetState sheetState = (SheetState)this.owner;
            CoroutineScope scope = (CoroutineScope)this.arg;
            // Starts the drag coroutine only when the call on the sheet state with
            // PartiallyExpanded returns true; the case returns TRUE either way.
            if ((Boolean)sheetState.c.d.l(Anchor.PartiallyExpanded)) {
               CoroutineLaunch.launch(scope, null, null, new Drag(sheetState, null, 7), 3);
            }

            return Boolean.TRUE;
         }
         case 23: {
            AppComponent component = (AppComponent)this.owner;
            Callback callback = (Callback)this.arg;
            // The callback runs synchronously and only while the counter reads zero; otherwise the
            // call does nothing.
            if (((Counter)component.activeCount).get() == 0) {
               callback.run();
            }

            return Unit.INSTANCE;
         }
         case 24: {
            String key = (String)this.owner;
            MutableState selection = (MutableState)this.arg;
            LinkedHashSet updated;
            // Toggles the key: present means remove it, absent means add it.
            if (((Set)selection.getValue()).contains(key)) {
               // Removes only the first matching entry.
               Set current = (Set)selection.getValue();
               // A new set is always built and written, so the state receives a different instance
               // rather than a mutated one.
               updated = new LinkedHashSet<>(MapsKt.mapCapacity(current.size()));
               boolean removed = false;

               for (Object item : current) {
                  boolean keep;
                  if (!removed && Intrinsics.areEqual(item, key)) {
                     removed = true;
                     keep = false;
                  } else {
                     keep = true;
                  }

                  if (keep) {
                     updated.add(item);
                  }
               }
            } else {
               Set current = (Set)selection.getValue();
               updated = new LinkedHashSet<>(MapsKt.mapCapacity(current.size() + 1));
               updated.addAll(current);
               // The key is appended after the existing entries, so insertion order places new
               // selections last.
               updated.add(key);
            }

            selection.setValue(updated);
            return Unit.INSTANCE;
         }
         case 25: {
            Table table = (Table)this.owner;
            ElementVisitor visitor = (ElementVisitor)this.arg;
            Object[] elements = table.elements;
            long[] metadata = table.metadata;
            // The last metadata word is never read, because lastIndex is length minus two; an
            // array of length 1 or less visits nothing.
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
               int index = 0;

               // Each metadata word describes eight slots; a byte below 0x80 marks an occupied slot.
               while (true) {
                  long word = metadata[index];
                  // A word is skipped only when every byte has its top bit set and its lowest bit
                  // clear, so none of its eight bytes marks an occupied slot.
                  if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                     // The count is 8 for every word before lastIndex and 7 for lastIndex itself,
                     // because ~(index - lastIndex) is negative only when index equals lastIndex;
                     // with three words, word 0 checks 8 slots and word 1 checks 7.
                     int count = 8 - (~(index - lastIndex) >>> 31);

                     for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & word) < 128L) {
                           // The element index is the word index times 8 plus the slot; for
                           // example word 1, slot 2 reads elements[10].
                           visitor.visit(elements[(index << 3) + slot]);
                        }

                        word >>= 8;
                     }

                     // A short count occurs only on the last word, so the loop ends there; when
                     // that word is skipped whole, the check below ends it instead.
                     if (count != 8) {
                        break;
                     }
                  }

                  if (index == lastIndex) {
                     break;
                  }

                  index++;
               }
            }

            return Unit.INSTANCE;
         }
         case 26:
            ((Function1)this.owner).invoke((RegionAccess)this.arg);
            return Unit.INSTANCE;
         case 27: {
            TrackerKey key = (TrackerKey)this.owner;
            ConnectivityManager connectivityManager = (ConnectivityManager)this.arg;
            // The shared callback map is guarded by one lock, so removing a key and unregistering
            // stay atomic with registrations that use the same lock.
            synchronized (NetworkCallbacks.lock) {
               Map callbacks = NetworkCallbacks.callbacks;
               callbacks.remove(key);
               // Only the removal that empties the map unregisters the shared network callback and
               // clears the stored callback and flag, so a later registration starts over;
               // removing an absent key from a non-empty map changes nothing else.
               if (callbacks.isEmpty()) {
                  Logger.get().a(NetworkConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                  connectivityManager.unregisterNetworkCallback(NetworkCallbacks.networkCallback);
                  NetworkCallbacks.callback = null;
                  NetworkCallbacks.registered = false;
               }
            }

            return Unit.INSTANCE;
         }
         case 28: {
            MobileDashboardViewModel viewModel = (MobileDashboardViewModel)this.owner;
            Function1 task = (Function1)this.arg;
            SyncContext sync = viewModel.sessionController;
            MutableStateFlow state = sync.stateFlow;
            // A call made while the state is marked working returns at once without changing the
            // counter or the state.
            if (((AppUiState)state.getValue()).working) {
               return Unit.INSTANCE;
            }

            // Each accepted call takes the next request number and passes it to the launched
            // action along with the task.
            long request = sync.timestamp + 1L;
            sync.timestamp = request;

            Object previous;
            AppUiState updated;
            do {
               previous = state.getValue();
               // This copy marks the state as working, and the loop retries until compareAndSet
               // succeeds.
               updated = AppUiState.copy((AppUiState)previous, null, true, null, null, null, null, null, null, null, null, null,
                     null, false, null, false, null, null, false, null, false, null, false, false, null,
                     null, false, null, null, false, null, false, false, null, null, false, null, -3, 15);
            } while (!state.compareAndSet(previous, updated));

            Flows2.launch(sync.scope, null, null, new LoginAction(sync, request, task, null), 3);
            return Unit.INSTANCE;
         }
         default: {
            Context context = (Context)this.owner;
            TextClassification classification = (TextClassification)this.arg;
            CharSequence text = classification.getText();
            int requestCode;
            if (text != null) {
               // The request code is the text's hash, or 0 without text, so two classifications
               // with equal text use the same request code.
               requestCode = text.hashCode();
            } else {
               requestCode = 0;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, classification.getIntent(), 201326592);
            // On API 34 and later the intent is sent with basic activity options prepared by
            // LaunchOptions, and a cancelled intent is only logged; on older versions the
            // cancellation escapes as an unchecked throw.
            if (Build.VERSION.SDK_INT >= 34) {
               try {
                  pendingIntent.send(LaunchOptions.prepare(ActivityOptions.makeBasic()).toBundle());
               } catch (PendingIntent.CanceledException e) {
                  Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + e);
               }
            } else {
               try {
                  pendingIntent.send();
               } catch (PendingIntent.CanceledException e) {
                  throw sneakyThrow(e);
               }
            }

            return Unit.INSTANCE;
         }
      }
   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the original exception object is thrown unchanged; the
      // RuntimeException return type only lets callers write throw and is never actually returned.
      throw (T)thrown;
   }
}
