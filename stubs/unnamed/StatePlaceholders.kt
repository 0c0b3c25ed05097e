// TEMPORARY placeholders (not app code): the types MobileSessionRepository's constructor takes whose
// files (src/main/java/unnamed/TransitDataSource.kt, CommuteProfileApi.kt, AppComponent.java) have
// not joined the build yet. Each is declared empty; delete its line when its file joins the build.
package unnamed

class AppComponent
