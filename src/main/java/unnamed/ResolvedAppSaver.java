/*
 * Callback that saves one resolved app entry through the shared AppStores.store and then closes
 * the DbSession it receives. The save uses the context, resolve info, system-app flag, label
 * override and a TimestampValue built from the stored millis.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResolvedAppSaver implements Function1 {
    public final Context appContext;
    public final ResolveInfo appInfo;
    public final boolean isSystemApp;
    public final String labelOverride;
    public final long timestampMillis;

    public ResolvedAppSaver(Context context, ResolveInfo info, boolean z, String str, long j) {
        this.appContext = context;
        this.appInfo = info;
        this.isSystemApp = z;
        this.labelOverride = str;
        this.timestampMillis = j;
    }

    public final Object invoke(Object obj) {
        DbSession session = (DbSession) obj;
        ResolvedAppStore resolvedAppStore = AppStores.store;
        Boolean boolValue = this.isSystemApp;
        TimestampValue timestampValue = new TimestampValue(this.timestampMillis);
        resolvedAppStore.save(this.appContext, this.appInfo, boolValue, this.labelOverride, timestampValue);
        // The session is closed after the save call, so the save runs while the session is still
        // open.
        session.close();
        return Unit.INSTANCE;
    }
}
