// TEMPORARY placeholder (not app code): a type MobileSessionRepository's constructor takes whose
// file (src/main/java/unnamed/AppComponent.java) has not joined the build yet. Delete this file when
// it joins.
package unnamed

class AppComponent
