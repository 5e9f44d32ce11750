// Stand-in for vivo push (com.vivo.push) UPSRegisterCallback.
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult result);
}
