// Stand-in for Kuaishou (com.kwad.sdk.api) KsLoadManager: no content page offline.
package com.kwad.sdk.api;

public class KsLoadManager {
    /** No content is available, so there is no page. */
    public KsContentPage loadContentPage(KsScene scene) {
        return null;
    }
}
