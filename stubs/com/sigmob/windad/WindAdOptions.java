// Stand-in for Sigmob (com.sigmob.windad) WindAdOptions.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String appId, String appKey, boolean usePrivacy) {
    }
}
