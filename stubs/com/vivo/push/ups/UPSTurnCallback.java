// Stand-in for vivo push (com.vivo.push) UPSTurnCallback.
package com.vivo.push.ups;

public interface UPSTurnCallback {
    void onResult(CodeResult result);
}
