// Stand-in for PgyUpdateManager (Pgyer app-distribution SDK): the distribution service is not part
// of this build, so a check finds no newer version and shows nothing.
package com.pgyersdk.update;

public class PgyUpdateManager {
    public static class Builder {
        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            return this;
        }

        /** Checks for an update: there is none. */
        public void register() {
        }
    }
}
