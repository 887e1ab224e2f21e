// Stand-in for RequestVersionListener (com.allenliu.versionchecklib v2): gets the reply body and
// returns the update to offer, or null for none.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
