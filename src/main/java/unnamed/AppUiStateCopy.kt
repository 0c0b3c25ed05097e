package unnamed

import ru.caltebex.employee.core.model.CommuteOptions
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.MeResponse
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.PassengerCatalog
import ru.caltebex.employee.core.model.ProductReleaseManifest
import ru.caltebex.employee.core.model.PushPreferences
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * The named-argument copy the Kotlin callers use on the Java AppUiState: every field not named
 * keeps its value (showAllRouteVehicles included).
 */
fun AppUiState.copy(
    stage: LoginStatus = this.stage,
    working: Boolean = this.working,
    configuredServerUrl: String? = this.configuredServerUrl,
    user: MeResponse? = this.user,
    employeeRegions: List<*> = this.employeeRegions,
    selectedRegion: RegionAccess? = this.selectedRegion,
    selectedTab: ScreenMode = this.selectedTab,
    passengerCatalog: PassengerCatalog? = this.passengerCatalog,
    browseRouteId: String? = this.browseRouteId,
    browseStopId: String? = this.browseStopId,
    browseBoard: StopBoardResponse? = this.browseBoard,
    browseMap: RouteLayers? = this.browseMap,
    browseLoading: Boolean = this.browseLoading,
    browseError: String? = this.browseError,
    browseFleetUnavailable: Boolean = this.browseFleetUnavailable,
    dashboard: JourneyHolder? = this.dashboard,
    productRelease: ProductReleaseManifest? = this.productRelease,
    refreshing: Boolean = this.refreshing,
    notifications: NotificationFeed? = this.notifications,
    notificationsFromCache: Boolean = this.notificationsFromCache,
    pushPreferences: PushPreferences? = this.pushPreferences,
    pushPreferencesSaving: Boolean = this.pushPreferencesSaving,
    notificationPermissionPrompt: Boolean = this.notificationPermissionPrompt,
    commuteOptions: CommuteOptions? = this.commuteOptions,
    commuteProfiles: List<*> = this.commuteProfiles,
    profilesFromCache: Boolean = this.profilesFromCache,
    stopBoard: LoadedData<*>? = this.stopBoard,
    regionMap: RouteLayers? = this.regionMap,
    mapLoading: Boolean = this.mapLoading,
    showAllRouteVehicles: Boolean = this.showAllRouteVehicles,
    editingProfile: CommuteProfile? = this.editingProfile,
    profileEditorOpen: Boolean = this.profileEditorOpen,
    profileSaving: Boolean = this.profileSaving,
    profileConfirmation: ProfileConfirmation? = this.profileConfirmation,
    profileCommandStatus: String? = this.profileCommandStatus,
    profileCommandPending: Boolean = this.profileCommandPending,
    message: UiMessage? = this.message,
): AppUiState = AppUiState(
    stage, working, configuredServerUrl, user, employeeRegions, selectedRegion, selectedTab, passengerCatalog, browseRouteId, browseStopId, browseBoard, browseMap, browseLoading, browseError, browseFleetUnavailable, dashboard, productRelease, refreshing, notifications, notificationsFromCache, pushPreferences, pushPreferencesSaving, notificationPermissionPrompt, commuteOptions, commuteProfiles, profilesFromCache, stopBoard, regionMap, mapLoading, showAllRouteVehicles, editingProfile, profileEditorOpen, profileSaving, profileConfirmation, profileCommandStatus, profileCommandPending, message,
)
