/*
 * Bundles 37 values for one screen into a single object whose fields are all public and final, so
 * any change means building a new instance. The primary constructor stores each argument as given.
 * The mask constructor builds a starting state from three arguments and fixed values. The static
 * copy builds a successor field by field, taking each value from its arguments or, when that
 * field's mask bit is set, from an older state. equals, hashCode and toString each cover all 37
 * fields in declaration order, so two snapshots are equal only when every field matches.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import ru.caltebex.employee.core.model.CommuteOptions;
import ru.caltebex.employee.core.model.CommuteProfile;
import ru.caltebex.employee.core.model.MeResponse;
import ru.caltebex.employee.core.model.NotificationFeed;
import ru.caltebex.employee.core.model.PassengerCatalog;
import ru.caltebex.employee.core.model.ProductReleaseManifest;
import ru.caltebex.employee.core.model.PushPreferences;
import ru.caltebex.employee.core.model.RegionAccess;
import ru.caltebex.employee.core.model.StopBoardResponse;

public final class AppUiState {
      /**
       * Compared with != in equals rather than through Intrinsics.areEqual, so two states match on
       * stage only when both hold the same reference.
       */
      public final LoginStatus stage;
      public final boolean working;
      public final String configuredServerUrl;
      public final MeResponse user;
      /**
       * Raw List compared with Intrinsics.areEqual, so two states with lists equal under
       * List.equals match even when the list objects differ.
       */
      public final List employeeRegions;
      public final RegionAccess selectedRegion;
      /**
       * Compared by reference in equals, like stage.
       */
      public final ScreenMode selectedTab;
      public final PassengerCatalog passengerCatalog;
      public final String browseRouteId;
      public final String browseStopId;
      public final StopBoardResponse browseBoard;
      public final RouteLayers browseMap;
      public final boolean browseLoading;
      public final String browseError;
      public final boolean browseFleetUnavailable;
      public final JourneyHolder dashboard;
      public final ProductReleaseManifest productRelease;
      public final boolean refreshing;
      public final NotificationFeed notifications;
      public final boolean notificationsFromCache;
      public final PushPreferences pushPreferences;
      public final boolean pushPreferencesSaving;
      public final boolean notificationPermissionPrompt;
      public final CommuteOptions commuteOptions;
      /**
       * Raw List handled like employeeRegions: Intrinsics.areEqual in equals and HashUtils.combine
       * in hashCode.
       */
      public final List commuteProfiles;
      public final boolean profilesFromCache;
      public final LoadedData stopBoard;
      public final RouteLayers regionMap;
      public final boolean mapLoading;
      /**
       * To give this field a value other than the old one, the primary constructor has to be
       * called; copy has no parameter for it.
       */
      public final boolean showAllRouteVehicles;
      public final CommuteProfile editingProfile;
      public final boolean profileEditorOpen;
      public final boolean profileSaving;
      public final ProfileConfirmation profileConfirmation;
      public final String profileCommandStatus;
      public final boolean profileCommandPending;
      /**
       * The last field: mask2 bit 0x10 in copy and the final term of hashCode.
       */
      public final UiMessage message;
 
      /**
       * Stores every argument with no checks, so null is accepted here even for stage, selectedTab
       * and notifications, which hashCode later dereferences. The parameter order is the field
       * order, which copy and both bit masks also follow.
       */
      public AppUiState(LoginStatus stage, boolean working, String configuredServerUrl, MeResponse user, List employeeRegions, RegionAccess selectedRegion, ScreenMode selectedTab, PassengerCatalog passengerCatalog, String browseRouteId, String browseStopId, StopBoardResponse browseBoard, RouteLayers browseMap, boolean browseLoading, String browseError, boolean browseFleetUnavailable, JourneyHolder dashboard, ProductReleaseManifest productRelease, boolean refreshing, NotificationFeed notifications, boolean notificationsFromCache, PushPreferences pushPreferences, boolean pushPreferencesSaving, boolean notificationPermissionPrompt, CommuteOptions commuteOptions, List commuteProfiles, boolean profilesFromCache, LoadedData stopBoard, RouteLayers regionMap, boolean mapLoading, boolean showAllRouteVehicles, CommuteProfile editingProfile, boolean profileEditorOpen, boolean profileSaving, ProfileConfirmation profileConfirmation, String profileCommandStatus, boolean profileCommandPending, UiMessage message) {
            super();
            this.stage = stage;
            this.working = working;
            this.configuredServerUrl = configuredServerUrl;
            this.user = user;
            this.employeeRegions = employeeRegions;
            this.selectedRegion = selectedRegion;
            this.selectedTab = selectedTab;
            this.passengerCatalog = passengerCatalog;
            this.browseRouteId = browseRouteId;
            this.browseStopId = browseStopId;
            this.browseBoard = browseBoard;
            this.browseMap = browseMap;
            this.browseLoading = browseLoading;
            this.browseError = browseError;
            this.browseFleetUnavailable = browseFleetUnavailable;
            this.dashboard = dashboard;
            this.productRelease = productRelease;
            this.refreshing = refreshing;
            this.notifications = notifications;
            this.notificationsFromCache = notificationsFromCache;
            this.pushPreferences = pushPreferences;
            this.pushPreferencesSaving = pushPreferencesSaving;
            this.notificationPermissionPrompt = notificationPermissionPrompt;
            this.commuteOptions = commuteOptions;
            this.commuteProfiles = commuteProfiles;
            this.profilesFromCache = profilesFromCache;
            this.stopBoard = stopBoard;
            this.regionMap = regionMap;
            this.mapLoading = mapLoading;
            this.showAllRouteVehicles = showAllRouteVehicles;
            this.editingProfile = editingProfile;
            this.profileEditorOpen = profileEditorOpen;
            this.profileSaving = profileSaving;
            this.profileConfirmation = profileConfirmation;
            this.profileCommandStatus = profileCommandStatus;
            this.profileCommandPending = profileCommandPending;
            this.message = message;
      }

      // Set bits in mask select the defaults for stage, server URL and product release.
      public AppUiState(LoginStatus stage, String configuredServerUrl, ProductReleaseManifest productRelease, int mask) {
            // Bit 1 picks Starting, bit 4 an empty server URL, bit 0x10000 a null product release,
            // the same bits copy uses for these fields. Everything else gets a fixed start value:
            // working true, tab Map, notifications a new NotificationFeed(EmptyList.INSTANCE, 0),
            // showAllRouteVehicles true, both lists EmptyList.INSTANCE, the rest null or false.
            this((mask & 1) != 0 ? LoginStatus.Starting : stage, true, (mask & 4) != 0 ? "" : configuredServerUrl, null, EmptyList.INSTANCE, null, ScreenMode.Map, null, null, null, null, null, false, null, false, null, (mask & 0x10000) != 0 ? null : productRelease, false, new NotificationFeed(EmptyList.INSTANCE, 0), false, null, false, false, null, EmptyList.INSTANCE, false, null, null, false, true, null, false, false, null, null, false, null);
      }

      // Each set bit in mask/mask2 keeps the existing value of the matching field;
      // showAllRouteVehicles is always taken from the given state.
      public static AppUiState copy(AppUiState state, LoginStatus stage, boolean working, String configuredServerUrl, MeResponse user, List employeeRegions, RegionAccess selectedRegion, ScreenMode selectedTab, PassengerCatalog passengerCatalog, String browseRouteId, String browseStopId, StopBoardResponse browseBoard, RouteLayers browseMap, boolean browseLoading, String browseError, boolean browseFleetUnavailable, JourneyHolder dashboard, ProductReleaseManifest productRelease, boolean refreshing, NotificationFeed notifications, boolean notificationsFromCache, PushPreferences pushPreferences, boolean pushPreferencesSaving, boolean notificationPermissionPrompt, CommuteOptions commuteOptions, List commuteProfiles, boolean profilesFromCache, LoadedData stopBoard, RouteLayers regionMap, boolean mapLoading, CommuteProfile editingProfile, boolean profileEditorOpen, boolean profileSaving, ProfileConfirmation profileConfirmation, String profileCommandStatus, boolean profileCommandPending, UiMessage message, int mask, int mask2) {
            // Bit k of mask stands for the k-th field in declaration order, counting from 0: stage
            // 0x1, working 0x2, configuredServerUrl 0x4, and so on up to profileEditorOpen at bit
            // 31. Example: mask 0xFFFFFFBF with mask2 0x1F clears only bit 0x40, so the result
            // equals state except that selectedTab comes from the argument. With mask 0 and mask2
            // 0, every field comes from the arguments except showAllRouteVehicles.
            LoginStatus newStage = (mask & 1) != 0 ? state.stage : stage;
            boolean newWorking = (mask & 2) != 0 ? state.working : working;
            String newServerUrl = (mask & 4) != 0 ? state.configuredServerUrl : configuredServerUrl;
            MeResponse newUser = (mask & 8) != 0 ? state.user : user;
            List newEmployeeRegions = (mask & 16) != 0 ? state.employeeRegions : employeeRegions;
            RegionAccess newSelectedRegion = (mask & 32) != 0 ? state.selectedRegion : selectedRegion;
            ScreenMode newSelectedTab = (mask & 64) != 0 ? state.selectedTab : selectedTab;
            PassengerCatalog newPassengerCatalog = (mask & 128) != 0 ? state.passengerCatalog : passengerCatalog;
            String newBrowseRouteId = (mask & 256) != 0 ? state.browseRouteId : browseRouteId;
            String newBrowseStopId = (mask & 512) != 0 ? state.browseStopId : browseStopId;
            StopBoardResponse newBrowseBoard = (mask & 1024) != 0 ? state.browseBoard : browseBoard;
            RouteLayers newBrowseMap = (mask & 2048) != 0 ? state.browseMap : browseMap;
            boolean newBrowseLoading = (mask & 4096) != 0 ? state.browseLoading : browseLoading;
            String newBrowseError = (mask & 8192) != 0 ? state.browseError : browseError;
            boolean newBrowseFleetUnavailable = (mask & 16384) != 0 ? state.browseFleetUnavailable : browseFleetUnavailable;
            JourneyHolder newDashboard = (32768 & mask) != 0 ? state.dashboard : dashboard;
            ProductReleaseManifest newProductRelease = (65536 & mask) != 0 ? state.productRelease : productRelease;
            boolean newRefreshing = (131072 & mask) != 0 ? state.refreshing : refreshing;
            NotificationFeed newNotifications = (262144 & mask) != 0 ? state.notifications : notifications;
            boolean newNotificationsFromCache = (524288 & mask) != 0 ? state.notificationsFromCache : notificationsFromCache;
            PushPreferences newPushPreferences = (1048576 & mask) != 0 ? state.pushPreferences : pushPreferences;
            boolean newPushPreferencesSaving = (2097152 & mask) != 0 ? state.pushPreferencesSaving : pushPreferencesSaving;
            boolean newPermissionPrompt = (4194304 & mask) != 0 ? state.notificationPermissionPrompt : notificationPermissionPrompt;
            CommuteOptions newCommuteOptions = (8388608 & mask) != 0 ? state.commuteOptions : commuteOptions;
            List newCommuteProfiles = (16777216 & mask) != 0 ? state.commuteProfiles : commuteProfiles;
            boolean newProfilesFromCache = (33554432 & mask) != 0 ? state.profilesFromCache : profilesFromCache;
            LoadedData newStopBoard = (67108864 & mask) != 0 ? state.stopBoard : stopBoard;
            RouteLayers newRegionMap = (134217728 & mask) != 0 ? state.regionMap : regionMap;
            boolean newMapLoading = (268435456 & mask) != 0 ? state.mapLoading : mapLoading;
            // Bit 0x20000000 of mask, the slot this field takes in declaration order, is not
            // tested, so setting or clearing it changes nothing.
            boolean newShowAllRouteVehicles = state.showAllRouteVehicles;
            CommuteProfile newEditingProfile = (1073741824 & mask) != 0 ? state.editingProfile : editingProfile;
            // Integer.MIN_VALUE is 0x80000000, bit 31 and the sign bit, so any negative mask keeps
            // the old profileEditorOpen.
            boolean newProfileEditorOpen = (mask & Integer.MIN_VALUE) != 0 ? state.profileEditorOpen : profileEditorOpen;
            // mask2 starts again at bit 0x1 for the five fields beyond the 32 that mask can hold:
            // profileSaving 0x1, profileConfirmation 0x2, profileCommandStatus 0x4,
            // profileCommandPending 0x8, message 0x10.
            boolean newProfileSaving = (mask2 & 1) != 0 ? state.profileSaving : profileSaving;
            ProfileConfirmation newProfileConfirmation = (mask2 & 2) != 0 ? state.profileConfirmation : profileConfirmation;
            String newProfileCommandStatus = (mask2 & 4) != 0 ? state.profileCommandStatus : profileCommandStatus;
            // message is first taken from the argument and replaced below only when mask2 bit 0x10
            // is set, the same choice the ternaries make for the other fields.
            UiMessage newMessage = message;
            boolean newProfileCommandPending = (mask2 & 8) != 0 ? state.profileCommandPending : profileCommandPending;
            if ((mask2 & 16) != 0) {
                  newMessage = state.message;
            }
            // The result is a new instance even when every bit is set, so callers checking whether
            // the state changed must use equals, not ==.
            return new AppUiState(newStage, newWorking, newServerUrl, newUser, newEmployeeRegions, newSelectedRegion, newSelectedTab, newPassengerCatalog, newBrowseRouteId, newBrowseStopId, newBrowseBoard, newBrowseMap, newBrowseLoading, newBrowseError, newBrowseFleetUnavailable, newDashboard, newProductRelease, newRefreshing, newNotifications, newNotificationsFromCache, newPushPreferences, newPushPreferencesSaving, newPermissionPrompt, newCommuteOptions, newCommuteProfiles, newProfilesFromCache, newStopBoard, newRegionMap, newMapLoading, newShowAllRouteVehicles, newEditingProfile, newProfileEditorOpen, newProfileSaving, newProfileConfirmation, newProfileCommandStatus, newProfileCommandPending, newMessage);
      }

      /**
       * Returns true at once for the same reference and false for null or any other type, since
       * instanceof rejects null.
       */
      public final boolean equals(Object other) {
            if (this == other) {
                  return true;
            }
            if (!(other instanceof AppUiState)) {
                  return false;
            }
            AppUiState appUiState = (AppUiState)other;
            // stage, selectedTab and every boolean are compared with !=. All other fields go
            // through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
            // equals. The chain stops at the first differing field in declaration order.
            if (this.stage != appUiState.stage || this.working != appUiState.working || !Intrinsics.areEqual(this.configuredServerUrl, appUiState.configuredServerUrl) || !Intrinsics.areEqual(this.user, appUiState.user) || !Intrinsics.areEqual(this.employeeRegions, appUiState.employeeRegions) || !Intrinsics.areEqual(this.selectedRegion, appUiState.selectedRegion) || this.selectedTab != appUiState.selectedTab || !Intrinsics.areEqual(this.passengerCatalog, appUiState.passengerCatalog) || !Intrinsics.areEqual(this.browseRouteId, appUiState.browseRouteId) || !Intrinsics.areEqual(this.browseStopId, appUiState.browseStopId) || !Intrinsics.areEqual(this.browseBoard, appUiState.browseBoard) || !Intrinsics.areEqual(this.browseMap, appUiState.browseMap) || this.browseLoading != appUiState.browseLoading || !Intrinsics.areEqual(this.browseError, appUiState.browseError) || this.browseFleetUnavailable != appUiState.browseFleetUnavailable || !Intrinsics.areEqual(this.dashboard, appUiState.dashboard) || !Intrinsics.areEqual(this.productRelease, appUiState.productRelease) || this.refreshing != appUiState.refreshing || !Intrinsics.areEqual(this.notifications, appUiState.notifications) || this.notificationsFromCache != appUiState.notificationsFromCache || !Intrinsics.areEqual(this.pushPreferences, appUiState.pushPreferences) || this.pushPreferencesSaving != appUiState.pushPreferencesSaving || this.notificationPermissionPrompt != appUiState.notificationPermissionPrompt || !Intrinsics.areEqual(this.commuteOptions, appUiState.commuteOptions) || !Intrinsics.areEqual(this.commuteProfiles, appUiState.commuteProfiles) || this.profilesFromCache != appUiState.profilesFromCache || !Intrinsics.areEqual(this.stopBoard, appUiState.stopBoard) || !Intrinsics.areEqual(this.regionMap, appUiState.regionMap) || this.mapLoading != appUiState.mapLoading || this.showAllRouteVehicles != appUiState.showAllRouteVehicles || !Intrinsics.areEqual(this.editingProfile, appUiState.editingProfile) || this.profileEditorOpen != appUiState.profileEditorOpen || this.profileSaving != appUiState.profileSaving || !Intrinsics.areEqual(this.profileConfirmation, appUiState.profileConfirmation) || !Intrinsics.areEqual(this.profileCommandStatus, appUiState.profileCommandStatus) || this.profileCommandPending != appUiState.profileCommandPending || !Intrinsics.areEqual(this.message, appUiState.message)) {
                  return false;
            }
            return true;
      }

      /**
       * Uses the 31-multiplier scheme over all fields in the same order as equals: each step adds
       * one field's hash, 0 for a null reference, and multiplies by 31. The booleans and the two
       * lists are folded in through HashUtils.combine.
       */
      public final int hashCode() {
            // stage.hashCode() is called directly, so a null stage makes hashCode throw
            // NullPointerException.
            int result = HashUtils.combine(HashUtils.combine(this.stage.hashCode() * 31, 31, this.working), 31, this.configuredServerUrl);
            result = (result + (this.user == null ? 0 : this.user.hashCode())) * 31;
            result = HashUtils.combine(this.employeeRegions, result, 31);
            result = (result + (this.selectedRegion == null ? 0 : this.selectedRegion.hashCode())) * 31;
            // selectedTab is dereferenced without a null check, like stage.
            result = (this.selectedTab.hashCode() + result) * 31;
            result = (result + (this.passengerCatalog == null ? 0 : this.passengerCatalog.hashCode())) * 31;
            result = (result + (this.browseRouteId == null ? 0 : this.browseRouteId.hashCode())) * 31;
            result = (result + (this.browseStopId == null ? 0 : this.browseStopId.hashCode())) * 31;
            result = (result + (this.browseBoard == null ? 0 : this.browseBoard.hashCode())) * 31;
            result = HashUtils.combine((result + (this.browseMap == null ? 0 : this.browseMap.hashCode())) * 31, 31, this.browseLoading);
            result = HashUtils.combine((result + (this.browseError == null ? 0 : this.browseError.hashCode())) * 31, 31, this.browseFleetUnavailable);
            result = (result + (this.dashboard == null ? 0 : this.dashboard.hashCode())) * 31;
            result = HashUtils.combine((result + (this.productRelease == null ? 0 : this.productRelease.hashCode())) * 31, 31, this.refreshing);
            // notifications is hashed without a null check too; the NotificationFeed that the mask
            // constructor creates keeps a starting state hashable.
            result = HashUtils.combine((this.notifications.hashCode() + result) * 31, 31, this.notificationsFromCache);
            result = HashUtils.combine(HashUtils.combine((result + (this.pushPreferences == null ? 0 : this.pushPreferences.hashCode())) * 31, 31, this.pushPreferencesSaving), 31, this.notificationPermissionPrompt);
            result = (result + (this.commuteOptions == null ? 0 : this.commuteOptions.hashCode())) * 31;
            // The commuteProfiles list and then profilesFromCache are folded in by one nested
            // call, keeping declaration order.
            result = HashUtils.combine(HashUtils.combine(this.commuteProfiles, result, 31), 31, this.profilesFromCache);
            result = (result + (this.stopBoard == null ? 0 : this.stopBoard.hashCode())) * 31;
            result = HashUtils.combine(HashUtils.combine((result + (this.regionMap == null ? 0 : this.regionMap.hashCode())) * 31, 31, this.mapLoading), 31, this.showAllRouteVehicles);
            result = HashUtils.combine(HashUtils.combine((result + (this.editingProfile == null ? 0 : this.editingProfile.hashCode())) * 31, 31, this.profileEditorOpen), 31, this.profileSaving);
            result = (result + (this.profileConfirmation == null ? 0 : this.profileConfirmation.hashCode())) * 31;
            result = HashUtils.combine((result + (this.profileCommandStatus == null ? 0 : this.profileCommandStatus.hashCode())) * 31, 31, this.profileCommandPending);
            // message is added without the trailing multiply by 31, so a null message leaves the
            // running total as the final hash.
            return result + (this.message != null ? this.message.hashCode() : 0);
      }

      /**
       * Writes every field as name=value, comma-separated, in declaration order inside
       * AppUiState(...), using each value's own toString; StringBuilder prints null fields as
       * null.
       */
      public final String toString() {
            StringBuilder builder = new StringBuilder("AppUiState(stage=");
            builder.append(this.stage);
            builder.append(", working=");
            builder.append(this.working);
            builder.append(", configuredServerUrl=");
            builder.append(this.configuredServerUrl);
            builder.append(", user=");
            builder.append(this.user);
            builder.append(", employeeRegions=");
            builder.append(this.employeeRegions);
            builder.append(", selectedRegion=");
            builder.append(this.selectedRegion);
            builder.append(", selectedTab=");
            builder.append(this.selectedTab);
            builder.append(", passengerCatalog=");
            builder.append(this.passengerCatalog);
            builder.append(", browseRouteId=");
            builder.append(this.browseRouteId);
            builder.append(", browseStopId=");
            builder.append(this.browseStopId);
            builder.append(", browseBoard=");
            builder.append(this.browseBoard);
            builder.append(", browseMap=");
            builder.append(this.browseMap);
            builder.append(", browseLoading=");
            builder.append(this.browseLoading);
            builder.append(", browseError=");
            builder.append(this.browseError);
            builder.append(", browseFleetUnavailable=");
            builder.append(this.browseFleetUnavailable);
            builder.append(", dashboard=");
            builder.append(this.dashboard);
            builder.append(", productRelease=");
            builder.append(this.productRelease);
            builder.append(", refreshing=");
            builder.append(this.refreshing);
            builder.append(", notifications=");
            builder.append(this.notifications);
            builder.append(", notificationsFromCache=");
            builder.append(this.notificationsFromCache);
            builder.append(", pushPreferences=");
            builder.append(this.pushPreferences);
            builder.append(", pushPreferencesSaving=");
            builder.append(this.pushPreferencesSaving);
            builder.append(", notificationPermissionPrompt=");
            builder.append(this.notificationPermissionPrompt);
            builder.append(", commuteOptions=");
            builder.append(this.commuteOptions);
            builder.append(", commuteProfiles=");
            builder.append(this.commuteProfiles);
            builder.append(", profilesFromCache=");
            builder.append(this.profilesFromCache);
            builder.append(", stopBoard=");
            builder.append(this.stopBoard);
            builder.append(", regionMap=");
            builder.append(this.regionMap);
            builder.append(", mapLoading=");
            builder.append(this.mapLoading);
            builder.append(", showAllRouteVehicles=");
            builder.append(this.showAllRouteVehicles);
            builder.append(", editingProfile=");
            builder.append(this.editingProfile);
            builder.append(", profileEditorOpen=");
            builder.append(this.profileEditorOpen);
            builder.append(", profileSaving=");
            builder.append(this.profileSaving);
            builder.append(", profileConfirmation=");
            builder.append(this.profileConfirmation);
            builder.append(", profileCommandStatus=");
            builder.append(this.profileCommandStatus);
            builder.append(", profileCommandPending=");
            builder.append(this.profileCommandPending);
            builder.append(", message=");
            builder.append(this.message);
            builder.append(')');
            return builder.toString();
      }
}
