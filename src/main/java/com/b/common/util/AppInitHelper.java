package com.b.common.util;

import com.privitro.common.config.PriviTroConfig;

import ad.report.AppContext;

/**
 * What the first run prepares before the agreement is accepted: only the locally kept ad
 * configuration is read; nothing is started or sent until the user agrees.
 */
public final class AppInitHelper {

    private AppInitHelper() {
    }

    public static void init() {
        PriviTroConfig.initAllConfig(AppContext.context);
    }
}
