/*
 * Holds two properties, a local flag and a UniProvider, filled by a constructor that first checks
 * a bit mask of properties seen during decoding. equals compares both fields, hashCode combines
 * local with uni.enabled, and toString prints both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AuthProviders {
      public static final AuthProvidersCompanion Companion;
      public final boolean local;
      public final UniProvider uni;

      static {
            Companion = new AuthProvidersCompanion();
      }

      public AuthProviders(int seen, boolean local, UniProvider uni) {
            // Both properties are required; fails when either was missing
            if(3 != (seen & 3)) {
                  PluginExceptionsKt.throwMissingFieldException(seen, 3, AuthProvidersSerializer.instance.getDescriptor());
                  // If throwMissingFieldException returns, throw null still ends construction with a
                  // NullPointerException.
                  throw null;
            }
            this.local = local;
            this.uni = uni;
      }

      @Override
      public final boolean equals(Object other) {
            if(this == other) {
                  return true;
            }
            if(!(other instanceof AuthProviders)) {
                  return false;
            }
            if(this.local != ((AuthProviders)other).local) {
                  return false;
            }
            return Intrinsics.areEqual(this.uni, ((AuthProviders)other).uni);
      }

      @Override
      public final int hashCode() {
            // Reads uni.enabled directly, so a null uni throws NullPointerException here. Example:
            // local true and enabled false give 1231 * 31 + 1237 = 39398.
            return Boolean.hashCode(this.uni.enabled) + (Boolean.hashCode(this.local) * 0x1F);
      }

      @Override
      public final String toString() {
            return "AuthProviders(local=" + this.local + ", uni=" + this.uni + ')';
      }
}
