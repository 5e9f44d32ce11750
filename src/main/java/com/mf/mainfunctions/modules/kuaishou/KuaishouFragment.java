/*
 * Supplies the Kwad SDK content page as the fragment that the parent video screen hosts. The scene
 * is built from the id of an ad item looked up through AdUtils. Refreshing rebinds the fragment
 * through the parent's bindFragment.
 */
package com.mf.mainfunctions.modules.kuaishou;

import androidx.fragment.app.Fragment;

import com.privitro.common.bean.ItemBean;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.mf.mainfunctions.modules.toutiaocontent.ToutiaoVideoFragment;

public class KuaishouFragment extends ToutiaoVideoFragment {
    @Override
    protected Fragment getFragment() {
        // scene stays null when no ad item is found or its id cannot be parsed, and it is passed
        // to loadContentPage as it is.
        KsScene scene = null;
        try {
            String chanceValue = StringDecoder.decode("");
            ItemBean mainAd = AdUtils.getAdItem(chanceValue);
            if (mainAd != null) {
                // The item id must be a decimal number, because Long.parseLong throws
                // NumberFormatException otherwise, which the catch below absorbs.
                scene = new KsScene.Builder(Long.parseLong(mainAd.getId())).build();
            }
        } catch (Exception e) {
        }
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(scene);
        // When the SDK returns no page, null is returned instead of a fragment.
        if (page != null) {
            return page.getFragment();
        }
        return null;
    }

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    public void refresh() {
        bindFragment();
    }
}
