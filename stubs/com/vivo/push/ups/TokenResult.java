// Stand-in for vivo push (com.vivo.push) TokenResult.
package com.vivo.push.ups;

public class TokenResult {
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }
}
