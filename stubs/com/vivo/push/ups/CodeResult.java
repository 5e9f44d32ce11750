// Stand-in for vivo push (com.vivo.push) CodeResult.
package com.vivo.push.ups;

public class CodeResult {
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }
}
