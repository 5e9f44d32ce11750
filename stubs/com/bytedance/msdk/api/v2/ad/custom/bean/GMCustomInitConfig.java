// Stand-in for GroMore mediation (com.bytedance.msdk) GMCustomInitConfig.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {
}
