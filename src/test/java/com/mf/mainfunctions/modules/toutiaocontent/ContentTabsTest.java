/*
 * Hosts each content tab fragment in a bare AppCompatActivity and inspects its view and child
 * fragments right after it is shown. The shared open helper adds the fragment, marks it visible to
 * the user and flushes transactions, so each test sees the fragment with its view built. Config
 * values and arguments are set before open because the assertions follow it immediately.
 */
package com.mf.mainfunctions.modules.toutiaocontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.mf.mainfunctions.modules.kuaishou.KuaishouFragment;
import com.mf.mainfunctions.modules.news.RuiShiNewsFragment;
import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zw.config.AppConfig;

/** Each content tab opens in a plain host and, with the content SDK stand-ins, shows no content. */
@RunWith(RobolectricTestRunner.class)
public class ContentTabsTest {

    /**
     * Each test instance gets its own host, so tabs from different tests never share a fragment
     * manager.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private <T extends Fragment> T open(T fragment) {
        // commitNow attaches the fragment synchronously, so its view exists before
        // setUserVisibleHint is called. The later executePendingTransactions runs anything that
        // visibility change queued.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Test
    public void kuaishouTabOpensWithoutContent() {
        KuaishouFragment tab = open(new KuaishouFragment());

        assertTrue(tab.isAdded());
        assertTrue(tab.getChildFragmentManager().getFragments().isEmpty());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.view_toolbar).getVisibility());
        assertNotNull(tab.getView().findViewById(R.id.fl_tt_target));
    }

    @Test
    public void newsTabShowsItsConfiguredTitleAndNoContent() {
        // The configured name has a trailing newline but the title must read "news", so the tab
        // trims the value before showing it.
        AppConfig.INSTANCE.getConfig().getTabNames().baiduTab = "news\n";
        ToutiaoNewsFragment tab = open(new ToutiaoNewsFragment());

        TextView title = tab.getView().findViewById(R.id.tv_video_title);
        assertEquals("news", title.getText().toString());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.view_toolbar).getVisibility());
        assertTrue(tab.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void newsTabInsideAnotherPageHidesItsTitleBar() {
        ToutiaoNewsFragment tab = new ToutiaoNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(""), true);
        tab.setArguments(args);
        open(tab);

        assertEquals(View.GONE, tab.getView().findViewById(R.id.view_toolbar).getVisibility());
    }

    // the Baidu tab with no channels configured: refreshing it or going back to the top does nothing
    @Test
    public void baiduTabWithoutChannelsRefreshesAndReturnsTopQuietly() {
        // Clearing the shared config's channel list leaves the Baidu tab with no pages. Refresh
        // and returnTop must then cope with there being no current fragment.
        AppConfig.INSTANCE.getConfig().getBdChannels().clear();
        BdFeedsNativeFragment tab = open(BdFeedsNativeFragment.getInstance(0));

        tab.refresh();
        tab.returnTop();
        assertNull(tab.getCurrentFragment());
    }

    @Test
    public void ruiShiNewsTabOpens() {
        RuiShiNewsFragment tab = open(new RuiShiNewsFragment());

        assertTrue(tab.isResumed());
        assertNotNull(tab.getView().findViewById(R.id.tv_video_title));
    }
}
