package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.caltebex.employee.core.data.UserContext
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.core.model.JourneySelectionCommand
import ru.caltebex.employee.core.model.JourneySelectionReceipt
import ru.caltebex.employee.core.model.JourneyView
import ru.caltebex.employee.core.model.MeResponse
import ru.caltebex.employee.core.model.MobileDashboard
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * The app's one repository: the token and preference store, the API client, the database and the
 * region data sources, as the view model and its tasks reach them.
 */
class MobileSessionRepository(
    @JvmField val userStore: SessionRepository,
    @JvmField val api: MobileApiService,
    @JvmField val database: SpsDatabase,
    @JvmField val transit: TransitDataSource,
    @JvmField val profileSource: CommuteProfileApi,
    @JvmField val notifications: AppComponent,
    @JvmField val syncLock: SyncLock,
) : StopBoardService by transit, DetailsApi {
    private val context: Context get() = userStore.source as Context

    /** A tapped stop's board in the saved region, all its routes (the route controller's details). */
    override suspend fun fetchDetails(id: String): StopBoardResponse =
        transit.loadStopBoard(userStore.getSelectedRegionId()!!, id, null)

    /** The API's JSON as the dashboard row's writer reads it (DashboardSyncContinuation case 2). */
    @JvmField val serialization = JsonCodecHolder(api.json)

    /** The transit data as the stop board loads reach it (the route controller reads it as this repository). */
    val stopBoards: StopBoardService get() = transit

    suspend fun journey(regionId: String): JourneyView = api.getJourney(regionId)

    suspend fun selectJourney(regionId: String, command: JourneySelectionCommand, idempotencyKey: String): JourneySelectionReceipt =
        api.submitJourneySelection(regionId, command, idempotencyKey)

    /** Loads the signed-in user from the server, keeps it for an offline start, and adds the saved region. */
    suspend fun refreshSession(): UserContext {
        val me = api.getMe()
        context.dataStore.edit { preferences ->
            preferences[SessionRepository.CACHED_ME_KEY] = json.encodeToString(MeResponse.serializer(), me)
        }
        return UserContext(me, userStore.getSelectedRegionId())
    }

    /** The offline start: the user kept by the last refreshSession, or null when there is none. */
    suspend fun fetchStopBoard(): UserContext? {
        val cached = userStore.getCachedMe() ?: return null
        return UserContext(json.decodeFromString(MeResponse.serializer(), cached), userStore.getSelectedRegionId())
    }

    /** Remembers the chosen region for the next start. */
    suspend fun saveSelectedRegion(regionId: String) {
        context.dataStore.edit { preferences ->
            preferences[SessionRepository.SELECTED_REGION_ID_KEY] = regionId
        }
    }

    /**
     * The region's dashboard for this app version, asked for with the cached row's ETag
     * (DatabaseTask 2): a 304 gives the cached dashboard, a new one replaces the row.
     */
    suspend fun loadDashboard(regionId: String): MobileDashboard? {
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        val dao = database.mapPackageDao()
        val cached = withContext(Dispatchers.IO) {
            Transactions.runInTransaction(dao.database, true, false, DatabaseTask(regionId, 2)) as DashboardCache?
        }
        val result = api.getMobileDashboard(regionId, versionCode, cached?.etag)
        if (result.notModified) {
            return cached?.let { api.json.decodeFromString(MobileDashboard.serializer(), it.payload) }
        }
        val dashboard = result.value ?: return null
        val row = DashboardCache(regionId, dashboard.contractVersion, dashboard.asOf, System.currentTimeMillis(), result.etag,
            api.json.encodeToString(MobileDashboard.serializer(), dashboard))
        withContext(Dispatchers.IO) { Transactions.runInTransaction(dao.database, false, true, DatabaseAction(0, dao, row)) }
        return dashboard
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Schema 1 to 2: the SSE sync position and map download tables. */
        @JvmField
        val FIRST_MIGRATION: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(SpsDatabaseOpenHelper.TABLES.getValue("sync_metadata"))
                db.execSQL(SpsDatabaseOpenHelper.TABLES.getValue("map_download"))
            }
        }

        /** Schema 2 to 3: pending commands keep the selection revision they were made against. */
        @JvmField
        val SECOND_MIGRATION: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `pending_command` ADD COLUMN `ifSelectionMatch` TEXT")
            }
        }
    }
}
