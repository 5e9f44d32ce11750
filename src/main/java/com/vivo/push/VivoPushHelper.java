/*
 * Turns on the vendor push service and, once the UPS layer reports success, registers for a push
 * token. It reads the shared context from AppContext.context, so that field must be set before
 * initVivoPush runs, or the first call fails with a NullPointerException.
 */
package com.vivo.push;

import com.vallelia.cleaner.StringDecoder;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;

import ad.report.AppContext;

public class VivoPushHelper {

    private final static String AppID          = StringDecoder.decode("");
    private final static String AppKey         = StringDecoder.decode("");
    private final static String AppSecret      = StringDecoder.decode("");

    public void initVivoPush() {
        // Returns early unless the running package name equals the decoded string, so every later
        // step runs in that one package only.
        if(!StringDecoder.decode("").equals(AppContext.context.getPackageName())) return;

        // Nothing happens on devices where the push client reports no support.
        if (PushClient.getInstance(AppContext.context).isSupport()){
            PushClient.getInstance(AppContext.context).initialize();

            // The listener ignores the state code, so nothing here reacts to the outcome of this
            // call.
            PushClient.getInstance(AppContext.context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int i) {}
            });

            VUpsManager.getInstance().turnOnPush(AppContext.context, new UPSTurnCallback() {
                @Override
                public void onResult(CodeResult codeResult) {
                    // Only a return code of 0 leads on to token registration; any other code ends
                    // the flow without further action.
                    if (codeResult.getReturnCode() == 0) {
                        VUpsManager.getInstance().registerToken(
                                AppContext.context,
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                new UPSRegisterCallback() {
                                    @Override
                                    public void onResult(TokenResult tokenResult) {
                                        // The return code is read and discarded; neither the token
                                        // nor the code is kept.
                                        tokenResult.getReturnCode();
                                    }
                                }
                        );
                    }
                }
            });
        }
    }

}
