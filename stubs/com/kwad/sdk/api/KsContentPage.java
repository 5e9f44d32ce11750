// Stand-in for Kuaishou (com.kwad.sdk.api) KsContentPage.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
    Fragment getFragment();
}
