// Stand-in for GroMore mediation (com.bytedance.msdk) GMCustomServiceConfig.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {
}
