package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Holds one operation, chosen by taskId, and the single string argument it works on. Both fields
 * are final, so one instance can be executed more than once with the same effect on its inputs.
 */
public final class DatabaseTask implements DbTask {
	public final int taskId;
	public final String argument;

	/**
	 * The argument comes first and the id second, the reverse of the field order.
	 */
	public DatabaseTask(String arg, int taskId) {
		super();
		this.taskId=taskId;
		this.argument= arg;

	}

	// Runs the query or property update selected by taskId against the given receiver.
	@Override
	public final Object invoke(Object o) {
		try {
			// Each case casts o to the receiver it needs. A receiver of the wrong type raises
			// ClassCastException, which the catch below rethrows unchanged.
			switch (taskId) {
			case 0: {
				WriteConnection connection = (WriteConnection) o;
				// Unlike case 3, this case also sets the default-value key, and it does so before
				// the text.
				connection.set(Keys.defaultValueKey, new DefaultValue());
				connection.set(Keys.textKey, argument);
				return t03.a;
			}
			case 1:
				PropertySetters.setText((WriteConnection) o, argument);
				return t03.a;
			case 2: {
				SQLiteConnection connection = (SQLiteConnection) o;
				// At most one row comes back. A missing row gives null rather than an empty
				// DashboardCache.
				final String _sql = "SELECT * FROM dashboard_cache WHERE regionId = ? LIMIT 1";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					// A null argument is bound as SQL NULL, and regionId = NULL is never true, so
					// a null argument matches no row and the result is null.
					if (argument == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, argument);
					}
					final int _columnIndexOfRegionId = ResultUtils.getColumnIndex(_stmt, "regionId");
					final int _columnIndexOfContractVersion = ResultUtils.getColumnIndex(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = ResultUtils.getColumnIndex(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = ResultUtils.getColumnIndex(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = ResultUtils.getColumnIndex(_stmt, "etag");
					final int _columnIndexOfPayload = ResultUtils.getColumnIndex(_stmt, "payload");
					final DashboardCache _result;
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
				connection.set(Keys.textKey, argument);
				return t03.a;
			}
			case 4: {
				SQLiteConnection connection = (SQLiteConnection) o;
				// COUNT(*) always yields exactly one row, so step succeeds even when nothing
				// matches and the value read is 1 or 0. The else branch is reached only if no row
				// comes back at all.
				final String _sql = "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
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
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					// Names come back in the order the rows are stepped, and the list is empty,
					// never null, when nothing matches.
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
			case 6: {
				SQLiteConnection connection = (SQLiteConnection) o;
				// The result is true when this work spec has no dependency on a prerequisite whose
				// state is other than 2. That includes a work spec with no dependency rows at all.
				// With two prerequisites both in state 2 the count is 0 and the result true; one
				// prerequisite in state 1 makes it false.
				final String _sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
				final SQLiteStatement _stmt = connection.prepare(_sql);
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
				// The text is set before the kind. Case 1 sets only the text.
				PropertySetters.setText(connection, argument);
				PropertySetters.setKind(connection, 5);
				return t03.a;
			}
			case 8: {
				WriteConnection connection = (WriteConnection) o;
				connection.set(Keys.textKey, argument);
				// Unlike case 3, this case also resets the float key to 0.0f after setting the
				// text.
				connection.set(Keys.floatKey, 0.0f);
				return t03.a;
			}
			case 9: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "DELETE FROM pending_command WHERE commandId = ?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					// With a null argument, commandId = NULL matches nothing, so no row is
					// deleted.
					if (argument == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, argument);
					}
					_stmt.step();
				} finally {
					_stmt.close();
				}
				// The deletes in cases 9 to 14 and 19 return null, while cases 23 and 25 return
				// Unit. A caller of these ids gets no result to test.
				return null;
			}
			case 10: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "DELETE FROM stop_board_cache WHERE cacheKey = ?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 11: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "DELETE FROM commute_profile_cache WHERE regionId = ?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 12: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "SELECT * FROM sync_metadata WHERE metadataKey = ? LIMIT 1";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfMetadataKey = ResultUtils.getColumnIndex(_stmt, "metadataKey");
					final int _columnIndexOfRegionId = ResultUtils.getColumnIndex(_stmt, "regionId");
					final int _columnIndexOfEtag = ResultUtils.getColumnIndex(_stmt, "etag");
					final int _columnIndexOfLastEventId = ResultUtils.getColumnIndex(_stmt, "lastEventId");
					final int _columnIndexOfUpdatedAtEpochMs = ResultUtils.getColumnIndex(_stmt, "updatedAtEpochMs");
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
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "DELETE FROM map_package_catalog WHERE regionId = ?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 14: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "DELETE FROM notification_cache WHERE regionId = ?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return null;
			}
			case 15: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "SELECT * FROM commute_profile_cache WHERE regionId = ? LIMIT 1";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfRegionId = ResultUtils.getColumnIndex(_stmt, "regionId");
					final int _columnIndexOfContractVersion = ResultUtils.getColumnIndex(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = ResultUtils.getColumnIndex(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = ResultUtils.getColumnIndex(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = ResultUtils.getColumnIndex(_stmt, "etag");
					final int _columnIndexOfPayload = ResultUtils.getColumnIndex(_stmt, "payload");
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
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "SELECT * FROM notification_cache WHERE regionId = ? LIMIT 1";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfRegionId = ResultUtils.getColumnIndex(_stmt, "regionId");
					final int _columnIndexOfContractVersion = ResultUtils.getColumnIndex(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = ResultUtils.getColumnIndex(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = ResultUtils.getColumnIndex(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = ResultUtils.getColumnIndex(_stmt, "etag");
					final int _columnIndexOfPayload = ResultUtils.getColumnIndex(_stmt, "payload");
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
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "SELECT * FROM map_package_catalog WHERE regionId = ? LIMIT 1";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfRegionId = ResultUtils.getColumnIndex(_stmt, "regionId");
					final int _columnIndexOfContractVersion = ResultUtils.getColumnIndex(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = ResultUtils.getColumnIndex(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = ResultUtils.getColumnIndex(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfEtag = ResultUtils.getColumnIndex(_stmt, "etag");
					final int _columnIndexOfPayload = ResultUtils.getColumnIndex(_stmt, "payload");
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
				SQLiteConnection connection = (SQLiteConnection) o;
				// Rows come oldest first by createdAtEpochMs. The LIKE pattern matches a path
				// containing the fragment anywhere, not only at its end.
				final String _sql = "SELECT * FROM pending_command WHERE regionId = ? AND path LIKE '%/employee/commute-profiles%' ORDER BY createdAtEpochMs";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					// With a null argument, regionId = NULL matches nothing and the list comes
					// back empty.
					if (argument == null) {
						_stmt.bindNull(1);
					} else {
						_stmt.bindText(1, argument);
					}
					final int _columnIndexOfCommandId = ResultUtils.getColumnIndex(_stmt, "commandId");
					final int _columnIndexOfRegionId = ResultUtils.getColumnIndex(_stmt, "regionId");
					final int _columnIndexOfMethod = ResultUtils.getColumnIndex(_stmt, "method");
					final int _columnIndexOfPath = ResultUtils.getColumnIndex(_stmt, "path");
					final int _columnIndexOfCanonicalBody = ResultUtils.getColumnIndex(_stmt, "canonicalBody");
					final int _columnIndexOfIdempotencyKey = ResultUtils.getColumnIndex(_stmt, "idempotencyKey");
					final int _columnIndexOfIfMatch = ResultUtils.getColumnIndex(_stmt, "ifMatch");
					final int _columnIndexOfIfSelectionMatch = ResultUtils.getColumnIndex(_stmt, "ifSelectionMatch");
					final int _columnIndexOfState = ResultUtils.getColumnIndex(_stmt, "state");
					final int _columnIndexOfAttemptCount = ResultUtils.getColumnIndex(_stmt, "attemptCount");
					final int _columnIndexOfNextAttemptAtEpochMs = ResultUtils.getColumnIndex(_stmt, "nextAttemptAtEpochMs");
					final int _columnIndexOfCreatedAtEpochMs = ResultUtils.getColumnIndex(_stmt, "createdAtEpochMs");
					final int _columnIndexOfLastProblem = ResultUtils.getColumnIndex(_stmt, "lastProblem");
					// The list is empty, never null, when no command matches.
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
						// PendingCommand takes ifSelectionMatch last, after lastProblem, although
						// the column is read before state. Columns are found by name, so only this
						// argument order has to match the constructor.
						_item = new PendingCommand(_tmpCommandId, _tmpRegionId, _tmpMethod, _tmpPath, _tmpCanonicalBody, _tmpIdempotencyKey, _tmpIfMatch, _tmpState, _tmpAttemptCount, _tmpNextAttemptAtEpochMs, _tmpCreatedAtEpochMs, _tmpLastProblem, _tmpIfSelectionMatch);
						_result.add(_item);
					}
					return _result;
				} finally {
					_stmt.close();
				}
			}
			case 19: {
				SQLiteConnection connection = (SQLiteConnection) o;
				// Rows in state 'pending' are kept. Only this region's rows in any other state
				// whose path contains the fragment are removed.
				final String _sql = "DELETE FROM pending_command WHERE regionId = ? AND state != 'pending' AND path LIKE '%/employee/commute-profiles%'";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					// With a null argument, regionId = NULL matches nothing, so no row is deleted.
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
				SQLiteConnection connection = (SQLiteConnection) o;
				// This cache is keyed by cacheKey rather than regionId, and it is the only one
				// here that also carries stopId and expiresAtEpochMs.
				final String _sql = "SELECT * FROM stop_board_cache WHERE cacheKey = ? LIMIT 1";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					final int _columnIndexOfCacheKey = ResultUtils.getColumnIndex(_stmt, "cacheKey");
					final int _columnIndexOfRegionId = ResultUtils.getColumnIndex(_stmt, "regionId");
					final int _columnIndexOfStopId = ResultUtils.getColumnIndex(_stmt, "stopId");
					final int _columnIndexOfContractVersion = ResultUtils.getColumnIndex(_stmt, "contractVersion");
					final int _columnIndexOfServerAsOf = ResultUtils.getColumnIndex(_stmt, "serverAsOf");
					final int _columnIndexOfReceivedAtEpochMs = ResultUtils.getColumnIndex(_stmt, "receivedAtEpochMs");
					final int _columnIndexOfExpiresAtEpochMs = ResultUtils.getColumnIndex(_stmt, "expiresAtEpochMs");
					final int _columnIndexOfEtag = ResultUtils.getColumnIndex(_stmt, "etag");
					final int _columnIndexOfPayload = ResultUtils.getColumnIndex(_stmt, "payload");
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
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "SELECT long_value FROM Preference where `key`=?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					// A missing key and a NULL long_value both yield null, so the result cannot
					// tell the two apart.
					final Long _result;
					if (_stmt.step()) {
						final Long _tmp;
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
				// Here o is a string, not a connection. argument must be non-null, because every
				// branch below calls a method on it.
				String row = (String) o;
				if (!kotlin.text.StringsKt.isBlank(row)) {
					// argument goes first. For example, argument "ab" and row "cd" give "abcd".
					return argument.concat(row);
				}
				// Keep whichever of the two texts is longer.
				if (row.length() >= argument.length()) {
					// On equal lengths the row wins. For example, row "xy" is returned over
					// argument "ab".
					return row;
				}
				return argument;
			}
			case 23: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "DELETE FROM SystemIdInfo where work_spec_id=?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return Unit.INSTANCE;
			}
			case 24: {
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "SELECT name FROM workname WHERE work_spec_id=?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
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
				SQLiteConnection connection = (SQLiteConnection) o;
				final String _sql = "DELETE from WorkProgress where work_spec_id=?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
				} finally {
					_stmt.close();
				}
				return Unit.INSTANCE;
			}
			case 28: {
				SQLiteConnection connection = (SQLiteConnection) o;
				// Returns ids only for work specs whose state is not 2, 3 or 5 and that carry this
				// name in workname. The list is empty when none qualify.
				final String _sql = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)";
				final SQLiteStatement _stmt = connection.prepare(_sql);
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
			// Any taskId without a case above, negative ones included, lands here and runs this update
			// rather than failing.
			default: {
				SQLiteConnection connection = (SQLiteConnection) o;
				// Every right-hand side of an UPDATE sees the row as it was before the statement.
				// The CASE therefore tests the old state even though state=5 sits in the same SET:
				// a row in state 1 gets stop_reason 1, and a row in any other state gets -256.
				final String _sql = "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
				final SQLiteStatement _stmt = connection.prepare(_sql);
				try {
					_stmt.bindText(1, argument);
					_stmt.step();
					// The count is read straight after step and before any other statement runs on
					// this connection, so it belongs to this UPDATE. It is 0 when no workspec row
					// has this id.
					return SQLiteConnectionUtil.getTotalChangedRows(connection);
				} finally {
					_stmt.close();
				}
			}
			}
		} catch (Throwable thrown) {
			// Declaring RuntimeException as the return type lets this throw end the catch block
			// for the compiler. What actually propagates is the caught throwable itself.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
		// The cast to T is unchecked and erased, so nothing is checked at run time and the caught
		// throwable leaves as it is, checked or not, without being wrapped. This method never
		// returns normally.
		throw (T) exception;
	}
}
