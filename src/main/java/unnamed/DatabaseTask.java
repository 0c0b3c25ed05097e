/*
 * Runs one of thirty small database or property operations, picked by a task id and fed one string
 * argument. The constructor fixes both values, and invoke switches on taskId, casts its single
 * receiver to the type that branch expects (DbConnection, WriteConnection or String), and performs
 * one query, delete, update or property write. Every SQL branch follows the same order: prepare,
 * bind argument to parameter 1, resolve column indexes, step through rows into result objects,
 * then close the statement in a finally block. Branch 26 hands off to readWorkSpec, and any
 * throwable from any branch leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Both fields are final and invoke keeps no other state, so one instance can be invoked again and
 * again; each call prepares and closes its own statement, so no statement outlives the call that
 * opened it.
 */
public final class DatabaseTask implements Function1 {
	/**
	 * Selects the branch in invoke: 0 to 28 each have their own case, and every other value,
	 * negatives included, falls to the default update of workspec.
	 */
	public final int taskId;
	/**
	 * Bound as parameter 1 of each SQL statement, written as the text property in the write
	 * branches, or used as prefix and fallback in branch 22; only branches 2, 9, 18 and 19 test it
	 * for null and bind SQL NULL.
	 */
	public final String argument;

	/**
	 * Parameters come as argument first and task id second, the reverse of the field order.
	 */
	public DatabaseTask(String arg, int taskId) {
		super();
		this.taskId=taskId;
		this.argument= arg;

	}

	/**
	 * Loads the workspec row whose id equals argument into a v73, returning null when no row
	 * matches. Being private, it is reached only through branch 26; it declares Exception, which
	 * invoke lets through with rethrow.
	 */
	private final Object readWorkSpec(Object o) throws Exception {
		DbConnection connection = (DbConnection) o;
		// SELECT * takes its column order from the table definition, so each column below is found
		// by name, not by a fixed position.
		final String _sql = "SELECT * FROM workspec WHERE id=?";
		DbStatement _stmt = connection.prepare(_sql);
		try {
			// Parameter indexes start at 1, as in SQLite binding; argument goes to bindText
			// without a null test.
			_stmt.bindText(1, argument);
			// Indexes are resolved before the first step, from the prepared statement's column
			// names; getColumnIndexOrThrow throws when a name is absent, so a table missing any
			// one of these columns fails here before a row is read.
			final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
			final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
			final int _columnIndexOfWorkerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "worker_class_name");
			final int _columnIndexOfInputMergerClassName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "input_merger_class_name");
			final int _columnIndexOfInput = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "input");
			final int _columnIndexOfOutput = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "output");
			final int _columnIndexOfInitialDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initial_delay");
			final int _columnIndexOfIntervalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interval_duration");
			final int _columnIndexOfFlexDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flex_duration");
			final int _columnIndexOfRunAttemptCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "run_attempt_count");
			final int _columnIndexOfBackoffPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_policy");
			final int _columnIndexOfBackoffDelayDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_delay_duration");
			final int _columnIndexOfLastEnqueueTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_enqueue_time");
			final int _columnIndexOfMinimumRetentionDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minimum_retention_duration");
			final int _columnIndexOfScheduleRequestedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "schedule_requested_at");
			final int _columnIndexOfRunInForeground = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "run_in_foreground");
			final int _columnIndexOfOutOfQuotaPolicy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "out_of_quota_policy");
			final int _columnIndexOfPeriodCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "period_count");
			final int _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "generation");
			final int _columnIndexOfNextScheduleTimeOverride = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override");
			final int _columnIndexOfNextScheduleTimeOverrideGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation");
			final int _columnIndexOfStopReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stop_reason");
			final int _columnIndexOfTraceTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trace_tag");
			final int _columnIndexOfBackoffOnSystemInterruptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions");
			final int _columnIndexOfRequiredNetworkType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "required_network_type");
			final int _columnIndexOfRequiredNetworkRequest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "required_network_request");
			final int _columnIndexOfRequiresCharging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_charging");
			final int _columnIndexOfRequiresDeviceIdle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_device_idle");
			final int _columnIndexOfRequiresBatteryNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_battery_not_low");
			final int _columnIndexOfRequiresStorageNotLow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requires_storage_not_low");
			final int _columnIndexOfTriggerContentUpdateDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay");
			final int _columnIndexOfTriggerMaxContentDelay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay");
			final int _columnIndexOfContentUriTriggers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_uri_triggers");
			final v73 __result;
			// Only the first row is read; when the query finds nothing, __result stays null and
			// that null is returned.
			if (_stmt.step()) {
				final String _tmpId;
				_tmpId = _stmt.getText(_columnIndexOfId);
				final k73 _tmpState;
				// The (int) cast keeps the low 32 bits of the stored long, so 1 stays 1 while
				// 4294967297 would also become 1; the int then goes through gt0.w to give the k73
				// state.
				_tmpState = gt0.w((int) (_stmt.getLong(_columnIndexOfState)));
				final String _tmpWorkerClassName;
				_tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName);
				final String _tmpInputMergerClassName;
				_tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName);
				final tz _tmpInput;
				final byte[] _tmp;
				_tmp = _stmt.getBlob(_columnIndexOfInput);
				// The input and output blobs are each read with getBlob and handed to
				// FlowUtils.decode for a tz value; neither column gets an isNull test first,
				// unlike trace_tag.
				_tmpInput = FlowUtils.decode(_tmp);
				final tz _tmpOutput;
				final byte[] _tmp_1;
				_tmp_1 = _stmt.getBlob(_columnIndexOfOutput);
				_tmpOutput = FlowUtils.decode(_tmp_1);
				final long _tmpInitialDelay;
				_tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay);
				final long _tmpIntervalDuration;
				_tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration);
				// flex_duration goes into the value passed to v73 right after the interval
				// duration.
				final long _tmpPeriodicFlex;
				_tmpPeriodicFlex = _stmt.getLong(_columnIndexOfFlexDuration);
				final int _tmpRunAttemptCount;
				_tmpRunAttemptCount = (int) (_stmt.getLong(_columnIndexOfRunAttemptCount));
				final ng _tmpBackoffPolicy;
				// backoff_policy is read as an integer and passed through gt0.t for the ng value.
				_tmpBackoffPolicy = gt0.t((int) (_stmt.getLong(_columnIndexOfBackoffPolicy)));
				final long _tmpBackoffDelayDuration;
				_tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration);
				final long _tmpLastEnqueueTime;
				_tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime);
				final long _tmpMinimumRetentionDuration;
				_tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration);
				final long _tmpScheduleRequestedAt;
				_tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt);
				final boolean _tmpExpedited;
				final int _tmp_2;
				_tmp_2 = (int) (_stmt.getLong(_columnIndexOfRunInForeground));
				// run_in_foreground feeds the expedited flag: any non-zero integer counts as true,
				// so 1 and 2 both give true and only 0 gives false.
				_tmpExpedited = _tmp_2 != 0;
				final jo1 _tmpOutOfQuotaPolicy;
				// out_of_quota_policy is read as an integer and passed through gt0.v.
				_tmpOutOfQuotaPolicy = gt0.v((int) (_stmt.getLong(_columnIndexOfOutOfQuotaPolicy)));
				final int _tmpPeriodCount;
				_tmpPeriodCount = (int) (_stmt.getLong(_columnIndexOfPeriodCount));
				final int _tmpGeneration;
				_tmpGeneration = (int) (_stmt.getLong(_columnIndexOfGeneration));
				final long _tmpNextScheduleTimeOverride;
				_tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride);
				final int _tmpNextScheduleTimeOverrideGeneration;
				_tmpNextScheduleTimeOverrideGeneration = (int) (_stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration));
				final int _tmpStopReason;
				_tmpStopReason = (int) (_stmt.getLong(_columnIndexOfStopReason));
				final String _tmpTraceTag;
				// trace_tag is nullable, so SQL NULL becomes a Java null instead of reaching
				// getText.
				if (_stmt.isNull(_columnIndexOfTraceTag)) {
					_tmpTraceTag = null;
				} else {
					_tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag);
				}
				final Boolean _tmpBackoffOnSystemInterruptions;
				final Integer _tmp_3;
				// Three outcomes: SQL NULL stays null, 0 gives Boolean.FALSE, and any other
				// integer, 7 for example, gives Boolean.TRUE.
				if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = (int) (_stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions));
				}
				if (_tmp_3 == null) {
					_tmpBackoffOnSystemInterruptions = null;
				} else {
					_tmpBackoffOnSystemInterruptions = _tmp_3 != 0;
				}
				final hj1 _tmpRequiredNetworkType;
				// required_network_type is read as an integer and passed through gt0.u.
				_tmpRequiredNetworkType = gt0.u((int) (_stmt.getLong(_columnIndexOfRequiredNetworkType)));
				final cj1 _tmpRequiredNetworkRequest;
				final byte[] _tmp_4;
				_tmp_4 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest);
				// The required_network_request blob goes through gt0.M as it is, with no null
				// test.
				_tmpRequiredNetworkRequest = gt0.M(_tmp_4);
				final boolean _tmpRequiresCharging;
				final int _tmp_5;
				_tmp_5 = (int) (_stmt.getLong(_columnIndexOfRequiresCharging));
				// Each requires_* column uses the same rule as run_in_foreground: non-zero is
				// true.
				_tmpRequiresCharging = _tmp_5 != 0;
				final boolean _tmpRequiresDeviceIdle;
				final int _tmp_6;
				_tmp_6 = (int) (_stmt.getLong(_columnIndexOfRequiresDeviceIdle));
				_tmpRequiresDeviceIdle = _tmp_6 != 0;
				final boolean _tmpRequiresBatteryNotLow;
				final int _tmp_7;
				_tmp_7 = (int) (_stmt.getLong(_columnIndexOfRequiresBatteryNotLow));
				_tmpRequiresBatteryNotLow = _tmp_7 != 0;
				final boolean _tmpRequiresStorageNotLow;
				final int _tmp_8;
				_tmp_8 = (int) (_stmt.getLong(_columnIndexOfRequiresStorageNotLow));
				_tmpRequiresStorageNotLow = _tmp_8 != 0;
				final long _tmpTriggerContentUpdateDelay;
				_tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay);
				final long _tmpTriggerMaxContentDelay;
				_tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay);
				final LinkedHashSet _tmpContentUriTriggers;
				final byte[] _tmp_9;
				_tmp_9 = _stmt.getBlob(_columnIndexOfContentUriTriggers);
				// The content_uri_triggers blob goes through gt0.f, which yields the LinkedHashSet
				// placed last in the zv.
				_tmpContentUriTriggers = gt0.f(_tmp_9);
				final zv _tmpConstraints;
				// The nine constraint values are gathered into one zv first, since v73 takes them
				// as a single argument placed between the flex duration and the run attempt count.
				_tmpConstraints = new zv(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers);
				// The argument order must match v73's constructor, which differs from the column
				// order; many neighbours share a type (runs of long, of int), so a misplaced value
				// would still compile and fill the wrong field.
				__result = new v73(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpPeriodicFlex, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpExpedited, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions);
			} else {
				__result = null;
			}
			return __result;
		} finally {
			// Closing in finally releases the statement on every path, including when a column
			// lookup or decode throws.
			_stmt.close();
		}
	}

	// Runs the query or property update selected by taskId against the given receiver.
	@Override
	public final Object invoke(Object o) {
		// Every branch runs inside this try, so any throwable, checked ones from readWorkSpec or
		// statement calls included, reaches rethrow and leaves unchanged, even though invoke
		// declares no checked exceptions.
		try {
			switch (taskId) {
			case 0: {
				// Write branches cast the receiver to WriteConnection; a receiver of another type
				// fails the cast before anything is written.
				WriteConnection connection = (WriteConnection) o;
				// Two writes on the same connection in this order: defaultValueKey first, then
				// textKey set to argument.
				connection.set(Keys.defaultValueKey, new DefaultValue());
				connection.set(Keys.textKey, argument);
				return Unit.INSTANCE;
			}
			case 1:
				// Goes through PropertySetters.setText rather than setting textKey directly as
				// branch 3 does.
				PropertySetters.setText((WriteConnection) o, argument);
				return Unit.INSTANCE;
			case 2: {
				DbConnection connection = (DbConnection) o;
				// LIMIT 1 caps the result at one row; with no matching row the branch returns
				// null.
				final String _sql = "SELECT * FROM dashboard_cache WHERE regionId = ? LIMIT 1";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					// A null argument binds SQL NULL, and regionId = NULL is never true in SQL, so
					// that call finds no row and returns null instead of matching a row with a
					// null region.
					if (argument == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, argument);
					}
					// Columns are resolved by name before stepping; a missing one makes
					// getColumnIndexOrThrow throw.
					final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionId");
					final int _columnIndexOfContractVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
					final int _columnIndexOfPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payload");
					final DashboardCache _result;
					if (_stmt.step()) {
						final String _tmpRegionId;
						// Each text column is tested with isNull so SQL NULL becomes a Java null;
						// receivedAtEpochMs is the one column read straight into a primitive long.
						if (_stmt.isNull(_columnIndexOfRegionId)) {
							_tmpRegionId = null;
						} else {
							_tmpRegionId = _stmt.getText(_columnIndexOfRegionId);
						}
						final String _tmpContractVersion;
						if (_stmt.isNull(_columnIndexOfContractVersion)) {
							_tmpContractVersion = null;
						} else {
							_tmpContractVersion = _stmt.getText(_columnIndexOfContractVersion);
						}
						final String _tmpServerAsOf;
						if (_stmt.isNull(_columnIndexOfServerAsOf)) {
							_tmpServerAsOf = null;
						} else {
							_tmpServerAsOf = _stmt.getText(_columnIndexOfServerAsOf);
						}
						final long _tmpReceivedAtEpochMs;
						_tmpReceivedAtEpochMs = _stmt.getLong(_columnIndexOfReceivedAtEpochMs);
						final String _tmpEtag;
						if (_stmt.isNull(_columnIndexOfEtag)) {
							_tmpEtag = null;
						} else {
							_tmpEtag = _stmt.getText(_columnIndexOfEtag);
						}
						final String _tmpPayload;
						if (_stmt.isNull(_columnIndexOfPayload)) {
							_tmpPayload = null;
						} else {
							_tmpPayload = _stmt.getText(_columnIndexOfPayload);
						}
						// DashboardCache takes the six values in the same order as the columns
						// above.
						_result = new DashboardCache(_tmpRegionId, _tmpContractVersion, _tmpServerAsOf, _tmpReceivedAtEpochMs, _tmpEtag, _tmpPayload);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 3: {
				WriteConnection connection = (WriteConnection) o;
				// Sets only the text property, with no other key touched.
				connection.set(Keys.textKey, argument);
				return Unit.INSTANCE;
			}
			case 4: {
				DbConnection connection = (DbConnection) o;
				// An aggregate with no GROUP BY yields exactly one row, and column 0 holds 1 or 0;
				// with three dependency rows naming argument as prerequisite_id, 3>0 gives 1, so
				// the branch returns true.
				final String _sql = "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final boolean _result;
					if (_stmt.step()) {
						final int _tmp;
						_tmp = (int) (_stmt.getLong(0));
						_result = _tmp != 0;
					} else {
						_result = false;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 5: {
				DbConnection connection = (DbConnection) o;
				// Collects the work_spec_id of every dependency whose prerequisite_id equals
				// argument.
				final String _sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final List<String> _result = new ArrayList<String>();
					// One id is added per row in the order SQLite returns them; there is no ORDER
					// BY, duplicates are kept, and no rows give an empty list.
					while (_stmt.step()) {
						final String _item;
						_item = _stmt.getText(0);
						_result.add(_item);
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 6: {
				DbConnection connection = (DbConnection) o;
				// True when the work spec has no prerequisite whose state is anything but 2; with
				// two prerequisites both in state 2 the count is 0 and the result is true, while
				// one in state 1 makes the count 1 and the result false. A spec with no dependency
				// rows also counts 0, so it is true.
				final String _sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final boolean _result;
					if (_stmt.step()) {
						final int _tmp;
						_tmp = (int) (_stmt.getLong(0));
						_result = _tmp != 0;
					} else {
						_result = false;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 7: {
				WriteConnection connection = (WriteConnection) o;
				// Text is set first, then the kind set to 5, both on the same connection.
				PropertySetters.setText(connection, argument);
				PropertySetters.setKind(connection, 5);
				return Unit.INSTANCE;
			}
			case 8: {
				WriteConnection connection = (WriteConnection) o;
				// Writes the text and also sets floatKey to 0.0f in the same call.
				connection.set(Keys.textKey, argument);
				connection.set(Keys.floatKey, 0.0f);
				return Unit.INSTANCE;
			}
			case 9: {
				DbConnection connection = (DbConnection) o;
				// Deletes the pending_command row with this command id; a bound NULL matches no
				// row, so a null argument deletes nothing.
				final String _sql = "DELETE FROM pending_command WHERE commandId = ?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					if (argument == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, argument);
					}
					// step runs the DELETE; its boolean is not used because a DELETE yields no
					// result rows.
					_stmt.step();
				} finally {
					_stmt.close();
				}
				// The deletes in cases 9 to 14 and 19 return null, while cases 23 and 25 return
				// Unit.INSTANCE. A caller of these ids gets no result to test.
				return null;
			}
			case 10: {
				DbConnection connection = (DbConnection) o;
				// Removes the stop_board_cache entry that branch 20 reads by the same cacheKey.
				final String _sql = "DELETE FROM stop_board_cache WHERE cacheKey = ?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 11: {
				DbConnection connection = (DbConnection) o;
				// Removes the commute_profile_cache row that branch 15 reads by the same regionId.
				final String _sql = "DELETE FROM commute_profile_cache WHERE regionId = ?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 12: {
				DbConnection connection = (DbConnection) o;
				// Reads the sync_metadata row for this metadataKey, or null when there is none.
				final String _sql = "SELECT * FROM sync_metadata WHERE metadataKey = ? LIMIT 1";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfMetadataKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "metadataKey");
					final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionId");
					final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
					final int _columnIndexOfLastEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastEventId");
					final int _columnIndexOfUpdatedAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAtEpochMs");
					final SyncMetadata _result;
					if (_stmt.step()) {
						final String _tmpMetadataKey;
						if (_stmt.isNull(_columnIndexOfMetadataKey)) {
							_tmpMetadataKey = null;
						} else {
							_tmpMetadataKey = _stmt.getText(_columnIndexOfMetadataKey);
						}
						final String _tmpRegionId;
						if (_stmt.isNull(_columnIndexOfRegionId)) {
							_tmpRegionId = null;
						} else {
							_tmpRegionId = _stmt.getText(_columnIndexOfRegionId);
						}
						final String _tmpEtag;
						if (_stmt.isNull(_columnIndexOfEtag)) {
							_tmpEtag = null;
						} else {
							_tmpEtag = _stmt.getText(_columnIndexOfEtag);
						}
						// lastEventId is a boxed Long so SQL NULL stays null, while
						// updatedAtEpochMs below is read as a primitive long.
						final Long _tmpLastEventId;
						if (_stmt.isNull(_columnIndexOfLastEventId)) {
							_tmpLastEventId = null;
						} else {
							_tmpLastEventId = _stmt.getLong(_columnIndexOfLastEventId);
						}
						final long _tmpUpdatedAtEpochMs;
						_tmpUpdatedAtEpochMs = _stmt.getLong(_columnIndexOfUpdatedAtEpochMs);
						_result = new SyncMetadata(_tmpMetadataKey, _tmpRegionId, _tmpEtag, _tmpLastEventId, _tmpUpdatedAtEpochMs);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 13: {
				DbConnection connection = (DbConnection) o;
				// Removes the map_package_catalog row that branch 17 reads by the same regionId.
				final String _sql = "DELETE FROM map_package_catalog WHERE regionId = ?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 14: {
				DbConnection connection = (DbConnection) o;
				// Removes the notification_cache row that branch 16 reads by the same regionId.
				final String _sql = "DELETE FROM notification_cache WHERE regionId = ?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 15: {
				DbConnection connection = (DbConnection) o;
				// Same six-column mapping as branch 2, for commute_profile_cache, but argument
				// goes to bindText with no null test.
				final String _sql = "SELECT * FROM commute_profile_cache WHERE regionId = ? LIMIT 1";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionId");
					final int _columnIndexOfContractVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
					final int _columnIndexOfPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payload");
					final CommuteProfileCache _result;
					if (_stmt.step()) {
						final String _tmpRegionId;
						if (_stmt.isNull(_columnIndexOfRegionId)) {
							_tmpRegionId = null;
						} else {
							_tmpRegionId = _stmt.getText(_columnIndexOfRegionId);
						}
						final String _tmpContractVersion;
						if (_stmt.isNull(_columnIndexOfContractVersion)) {
							_tmpContractVersion = null;
						} else {
							_tmpContractVersion = _stmt.getText(_columnIndexOfContractVersion);
						}
						final String _tmpServerAsOf;
						if (_stmt.isNull(_columnIndexOfServerAsOf)) {
							_tmpServerAsOf = null;
						} else {
							_tmpServerAsOf = _stmt.getText(_columnIndexOfServerAsOf);
						}
						final long _tmpReceivedAtEpochMs;
						_tmpReceivedAtEpochMs = _stmt.getLong(_columnIndexOfReceivedAtEpochMs);
						final String _tmpEtag;
						if (_stmt.isNull(_columnIndexOfEtag)) {
							_tmpEtag = null;
						} else {
							_tmpEtag = _stmt.getText(_columnIndexOfEtag);
						}
						final String _tmpPayload;
						if (_stmt.isNull(_columnIndexOfPayload)) {
							_tmpPayload = null;
						} else {
							_tmpPayload = _stmt.getText(_columnIndexOfPayload);
						}
						_result = new CommuteProfileCache(_tmpRegionId, _tmpContractVersion, _tmpServerAsOf, _tmpReceivedAtEpochMs, _tmpEtag, _tmpPayload);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 16: {
				DbConnection connection = (DbConnection) o;
				// Same six-column mapping as branch 15, for notification_cache; only the table and
				// result type differ.
				final String _sql = "SELECT * FROM notification_cache WHERE regionId = ? LIMIT 1";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionId");
					final int _columnIndexOfContractVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
					final int _columnIndexOfPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payload");
					final NotificationCache _result;
					if (_stmt.step()) {
						final String _tmpRegionId;
						if (_stmt.isNull(_columnIndexOfRegionId)) {
							_tmpRegionId = null;
						} else {
							_tmpRegionId = _stmt.getText(_columnIndexOfRegionId);
						}
						final String _tmpContractVersion;
						if (_stmt.isNull(_columnIndexOfContractVersion)) {
							_tmpContractVersion = null;
						} else {
							_tmpContractVersion = _stmt.getText(_columnIndexOfContractVersion);
						}
						final String _tmpServerAsOf;
						if (_stmt.isNull(_columnIndexOfServerAsOf)) {
							_tmpServerAsOf = null;
						} else {
							_tmpServerAsOf = _stmt.getText(_columnIndexOfServerAsOf);
						}
						final long _tmpReceivedAtEpochMs;
						_tmpReceivedAtEpochMs = _stmt.getLong(_columnIndexOfReceivedAtEpochMs);
						final String _tmpEtag;
						if (_stmt.isNull(_columnIndexOfEtag)) {
							_tmpEtag = null;
						} else {
							_tmpEtag = _stmt.getText(_columnIndexOfEtag);
						}
						final String _tmpPayload;
						if (_stmt.isNull(_columnIndexOfPayload)) {
							_tmpPayload = null;
						} else {
							_tmpPayload = _stmt.getText(_columnIndexOfPayload);
						}
						_result = new NotificationCache(_tmpRegionId, _tmpContractVersion, _tmpServerAsOf, _tmpReceivedAtEpochMs, _tmpEtag, _tmpPayload);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 17: {
				DbConnection connection = (DbConnection) o;
				// Same six-column mapping again, for map_package_catalog, giving a
				// MapPackageCatalog or null.
				final String _sql = "SELECT * FROM map_package_catalog WHERE regionId = ? LIMIT 1";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionId");
					final int _columnIndexOfContractVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
					final int _columnIndexOfPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payload");
					final MapPackageCatalog _result;
					if (_stmt.step()) {
						final String _tmpRegionId;
						if (_stmt.isNull(_columnIndexOfRegionId)) {
							_tmpRegionId = null;
						} else {
							_tmpRegionId = _stmt.getText(_columnIndexOfRegionId);
						}
						final String _tmpContractVersion;
						if (_stmt.isNull(_columnIndexOfContractVersion)) {
							_tmpContractVersion = null;
						} else {
							_tmpContractVersion = _stmt.getText(_columnIndexOfContractVersion);
						}
						final String _tmpServerAsOf;
						if (_stmt.isNull(_columnIndexOfServerAsOf)) {
							_tmpServerAsOf = null;
						} else {
							_tmpServerAsOf = _stmt.getText(_columnIndexOfServerAsOf);
						}
						final long _tmpReceivedAtEpochMs;
						_tmpReceivedAtEpochMs = _stmt.getLong(_columnIndexOfReceivedAtEpochMs);
						final String _tmpEtag;
						if (_stmt.isNull(_columnIndexOfEtag)) {
							_tmpEtag = null;
						} else {
							_tmpEtag = _stmt.getText(_columnIndexOfEtag);
						}
						final String _tmpPayload;
						if (_stmt.isNull(_columnIndexOfPayload)) {
							_tmpPayload = null;
						} else {
							_tmpPayload = _stmt.getText(_columnIndexOfPayload);
						}
						_result = new MapPackageCatalog(_tmpRegionId, _tmpContractVersion, _tmpServerAsOf, _tmpReceivedAtEpochMs, _tmpEtag, _tmpPayload);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 18: {
				DbConnection connection = (DbConnection) o;
				// Lists every pending command of the region whose path contains the
				// commute-profile segment anywhere, since % sits on both sides; SQLite's LIKE
				// ignores ASCII case by default, and rows come oldest createdAtEpochMs first, with
				// ties in no fixed order.
				final String _sql = "SELECT * FROM pending_command WHERE regionId = ? AND path LIKE '%/employee/commute-profiles%' ORDER BY createdAtEpochMs";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					// A null argument binds SQL NULL, which no regionId equals, so the list comes
					// back empty.
					if (argument == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, argument);
					}
					final int _columnIndexOfCommandId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commandId");
					final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionId");
					final int _columnIndexOfMethod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "method");
					final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
					final int _columnIndexOfCanonicalBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canonicalBody");
					final int _columnIndexOfIdempotencyKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idempotencyKey");
					final int _columnIndexOfIfMatch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ifMatch");
					final int _columnIndexOfIfSelectionMatch = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ifSelectionMatch");
					final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
					final int _columnIndexOfAttemptCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attemptCount");
					final int _columnIndexOfNextAttemptAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextAttemptAtEpochMs");
					final int _columnIndexOfCreatedAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAtEpochMs");
					final int _columnIndexOfLastProblem = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastProblem");
					// The list is created before stepping, so no matching rows give an empty list,
					// never null.
					final List<PendingCommand> _result = new ArrayList<PendingCommand>();
					while (_stmt.step()) {
						final PendingCommand _item;
						final String _tmpCommandId;
						if (_stmt.isNull(_columnIndexOfCommandId)) {
							_tmpCommandId = null;
						} else {
							_tmpCommandId = _stmt.getText(_columnIndexOfCommandId);
						}
						final String _tmpRegionId;
						if (_stmt.isNull(_columnIndexOfRegionId)) {
							_tmpRegionId = null;
						} else {
							_tmpRegionId = _stmt.getText(_columnIndexOfRegionId);
						}
						final String _tmpMethod;
						if (_stmt.isNull(_columnIndexOfMethod)) {
							_tmpMethod = null;
						} else {
							_tmpMethod = _stmt.getText(_columnIndexOfMethod);
						}
						final String _tmpPath;
						if (_stmt.isNull(_columnIndexOfPath)) {
							_tmpPath = null;
						} else {
							_tmpPath = _stmt.getText(_columnIndexOfPath);
						}
						final String _tmpCanonicalBody;
						if (_stmt.isNull(_columnIndexOfCanonicalBody)) {
							_tmpCanonicalBody = null;
						} else {
							_tmpCanonicalBody = _stmt.getText(_columnIndexOfCanonicalBody);
						}
						final String _tmpIdempotencyKey;
						if (_stmt.isNull(_columnIndexOfIdempotencyKey)) {
							_tmpIdempotencyKey = null;
						} else {
							_tmpIdempotencyKey = _stmt.getText(_columnIndexOfIdempotencyKey);
						}
						final String _tmpIfMatch;
						if (_stmt.isNull(_columnIndexOfIfMatch)) {
							_tmpIfMatch = null;
						} else {
							_tmpIfMatch = _stmt.getText(_columnIndexOfIfMatch);
						}
						final String _tmpIfSelectionMatch;
						if (_stmt.isNull(_columnIndexOfIfSelectionMatch)) {
							_tmpIfSelectionMatch = null;
						} else {
							_tmpIfSelectionMatch = _stmt.getText(_columnIndexOfIfSelectionMatch);
						}
						final String _tmpState;
						if (_stmt.isNull(_columnIndexOfState)) {
							_tmpState = null;
						} else {
							_tmpState = _stmt.getText(_columnIndexOfState);
						}
						final int _tmpAttemptCount;
						// attemptCount is narrowed from long to int; the two timestamps that
						// follow stay long.
						_tmpAttemptCount = (int) (_stmt.getLong(_columnIndexOfAttemptCount));
						final long _tmpNextAttemptAtEpochMs;
						_tmpNextAttemptAtEpochMs = _stmt.getLong(_columnIndexOfNextAttemptAtEpochMs);
						final long _tmpCreatedAtEpochMs;
						_tmpCreatedAtEpochMs = _stmt.getLong(_columnIndexOfCreatedAtEpochMs);
						final String _tmpLastProblem;
						if (_stmt.isNull(_columnIndexOfLastProblem)) {
							_tmpLastProblem = null;
						} else {
							_tmpLastProblem = _stmt.getText(_columnIndexOfLastProblem);
						}
						// The PendingCommand constructor takes ifSelectionMatch last, after
						// lastProblem, though it is read as the eighth column; keep this order
						// when columns change.
						_item = new PendingCommand(_tmpCommandId, _tmpRegionId, _tmpMethod, _tmpPath, _tmpCanonicalBody, _tmpIdempotencyKey, _tmpIfMatch, _tmpState, _tmpAttemptCount, _tmpNextAttemptAtEpochMs, _tmpCreatedAtEpochMs, _tmpLastProblem, _tmpIfSelectionMatch);
						_result.add(_item);
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 19: {
				DbConnection connection = (DbConnection) o;
				// Deletes the region's commute-profile commands whose state is other than
				// 'pending'; a row with state NULL is kept too, because NULL != 'pending' is not
				// true in SQL. For example, rows in states 'pending', 'failed' and NULL leave two
				// behind.
				final String _sql = "DELETE FROM pending_command WHERE regionId = ? AND state != 'pending' AND path LIKE '%/employee/commute-profiles%'";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					if (argument == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, argument);
					}
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 20: {
				DbConnection connection = (DbConnection) o;
				// Reads the stop_board_cache entry keyed by cacheKey, returning null when absent.
				final String _sql = "SELECT * FROM stop_board_cache WHERE cacheKey = ? LIMIT 1";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfCacheKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cacheKey");
					final int _columnIndexOfRegionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regionId");
					final int _columnIndexOfStopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stopId");
					final int _columnIndexOfContractVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfExpiresAtEpochMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiresAtEpochMs");
					final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
					final int _columnIndexOfPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payload");
					final StopBoardCache _result;
					if (_stmt.step()) {
						final String _tmpCacheKey;
						if (_stmt.isNull(_columnIndexOfCacheKey)) {
							_tmpCacheKey = null;
						} else {
							_tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey);
						}
						final String _tmpRegionId;
						if (_stmt.isNull(_columnIndexOfRegionId)) {
							_tmpRegionId = null;
						} else {
							_tmpRegionId = _stmt.getText(_columnIndexOfRegionId);
						}
						final String _tmpStopId;
						if (_stmt.isNull(_columnIndexOfStopId)) {
							_tmpStopId = null;
						} else {
							_tmpStopId = _stmt.getText(_columnIndexOfStopId);
						}
						final String _tmpContractVersion;
						if (_stmt.isNull(_columnIndexOfContractVersion)) {
							_tmpContractVersion = null;
						} else {
							_tmpContractVersion = _stmt.getText(_columnIndexOfContractVersion);
						}
						final String _tmpServerAsOf;
						if (_stmt.isNull(_columnIndexOfServerAsOf)) {
							_tmpServerAsOf = null;
						} else {
							_tmpServerAsOf = _stmt.getText(_columnIndexOfServerAsOf);
						}
						final long _tmpReceivedAtEpochMs;
						_tmpReceivedAtEpochMs = _stmt.getLong(_columnIndexOfReceivedAtEpochMs);
						final long _tmpExpiresAtEpochMs;
						// expiresAtEpochMs is read as a primitive long, like receivedAtEpochMs.
						_tmpExpiresAtEpochMs = _stmt.getLong(_columnIndexOfExpiresAtEpochMs);
						final String _tmpEtag;
						if (_stmt.isNull(_columnIndexOfEtag)) {
							_tmpEtag = null;
						} else {
							_tmpEtag = _stmt.getText(_columnIndexOfEtag);
						}
						final String _tmpPayload;
						if (_stmt.isNull(_columnIndexOfPayload)) {
							_tmpPayload = null;
						} else {
							_tmpPayload = _stmt.getText(_columnIndexOfPayload);
						}
						_result = new StopBoardCache(_tmpCacheKey, _tmpRegionId, _tmpStopId, _tmpContractVersion, _tmpServerAsOf, _tmpReceivedAtEpochMs, _tmpExpiresAtEpochMs, _tmpEtag, _tmpPayload);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 21: {
				DbConnection connection = (DbConnection) o;
				// The backticks make SQLite read key as a column name; the branch returns the
				// long_value stored for that key.
				final String _sql = "SELECT long_value FROM Preference where `key`=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final Long _result;
					if (_stmt.step()) {
						final Long _tmp;
						// A NULL long_value and a missing key both give null, so a caller cannot
						// tell the two apart.
						if (_stmt.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = (long) (_stmt.getLong(0));
						}
						_result = _tmp;
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 22: {
				// Unlike the other branches, the receiver here is a String, not a connection.
				String row = (String) o;
				// StringsKt.isBlank is true for an empty string or one holding only whitespace.
				if (!StringsKt.isBlank(row)) {
					// argument comes first: with argument "ab" and row "cd" the result is "abcd";
					// argument must be non-null, since concat is called on it.
					return argument.concat(row);
				}
				// Keep whichever of the two texts is longer.
				if (row.length() >= argument.length()) {
					// Ties go to row: with argument "ab", a row of two spaces is returned, while
					// an empty row returns "ab".
					return row;
				}
				return argument;
			}
			case 23: {
				DbConnection connection = (DbConnection) o;
				// Deletes the SystemIdInfo rows of this work spec and returns Unit.INSTANCE.
				final String _sql = "DELETE FROM SystemIdInfo where work_spec_id=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return Unit.INSTANCE;
			}
			case 24: {
				DbConnection connection = (DbConnection) o;
				// Lists every name tied to this work spec, in no fixed order, empty when none.
				final String _sql = "SELECT name FROM workname WHERE work_spec_id=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final List<String> _result = new ArrayList<String>();
					while (_stmt.step()) {
						final String _item;
						_item = _stmt.getText(0);
						_result.add(_item);
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 25: {
				DbConnection connection = (DbConnection) o;
				// Deletes this work spec's WorkProgress rows; Unit.INSTANCE is returned once the
				// statement is closed.
				final String _sql = "DELETE from WorkProgress where work_spec_id=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return Unit.INSTANCE;
			}
			case 26:
				// The whole workspec mapping lives in readWorkSpec; its checked exceptions reach
				// the catch below.
				return readWorkSpec(o);
			case 27: {
				DbConnection connection = (DbConnection) o;
				// Reads just the state column of one workspec row.
				final String _sql = "SELECT state FROM workspec WHERE id=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final k73 _result;
					if (_stmt.step()) {
						final Integer _tmp;
						if (_stmt.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = (int) (_stmt.getLong(0));
						}
						// A missing row and a NULL state both give null; only a present integer is
						// passed to gt0.w.
						if (_tmp == null) {
							_result = null;
						} else {
							_result = gt0.w(_tmp);
						}
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 28: {
				DbConnection connection = (DbConnection) o;
				// Ids of work specs listed under this name in workname whose state is not 2, 3 or
				// 5; no matches give an empty list.
				final String _sql = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final List<String> _result = new ArrayList<String>();
					while (_stmt.step()) {
						final String _item;
						_item = _stmt.getText(0);
						_result.add(_item);
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			// Reached for taskId 29 and any value outside 0 to 28.
			default: {
				DbConnection connection = (DbConnection) o;
				// In an SQL UPDATE every right-hand side sees the row's old values, so the CASE
				// tests the state before it becomes 5: a row in state 1 gets stop_reason 1, any
				// other state gets -256.
				final String _sql = "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
				final DbStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
					// SessionUtils.getChangedRowCount reads the connection right after the update
					// and before the finally closes the statement; its value is what this branch
					// returns.
					return SessionUtils.getChangedRowCount(connection);
				} finally {
					_stmt.close();
				}
			}
			}
		} catch (Throwable thrown) {
			// rethrow never returns; writing throw in front tells the compiler that invoke ends
			// here on every path.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
		// T is inferred as RuntimeException at the call site, and the cast is unchecked after
		// erasure, so the original throwable, checked or not, is thrown as it is with no wrapping
		// and no ClassCastException.
		throw (T) exception;
	}
}
