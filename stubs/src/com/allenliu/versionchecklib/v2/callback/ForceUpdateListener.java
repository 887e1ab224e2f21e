// Stand-in for ForceUpdateListener (com.allenliu.versionchecklib v2): the user turned down a forced
// update.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
