/*
 * Builds the one-card feed shown in a RecyclerView. bindFeeds sets up the list and gives a
 * FeedsAdapter one card type chosen by pickRandomCard. pickRandomCard rebuilds the parallel
 * cardTypes and cardNames lists on every call, filling them through the addCardN helpers in an
 * order set by flag. It then picks one index uniformly and reports that card's name, with the
 * flag, to EventTracker. Each helper appends to both lists or to neither, so an index is always
 * valid for both.
 */
package com.mf.mainfunctions.modules.result.feeds;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.NotificationAccessUtil;
import com.vallelia.cleaner.StringDecoder;
import com.wx.widget.BugFixedLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.refresh.CacheRefresher;
import zw.config.AppConfig;
import zw.logging.Logger;
import ad.report.AppContext;
import ad.report.EventTracker;

public class FeedsListBinder {
    /**
     * Parallel to cardTypes: entry i is the name reported when cardTypes entry i is picked.
     */
    private List<String> cardNames;
    private List<Integer> cardTypes;


    /**
     * Does nothing when rvList is null. memorySize and intentExtraFlagValue go to the adapter
     * unchanged, while flag only decides which cards are candidates.
     */
    public void bindFeeds(Context context, RecyclerView rvList, int flag, long memorySize, String intentExtraFlagValue) {
        BugFixedLinearLayoutManager layoutManager = new BugFixedLinearLayoutManager(context);
        if (null != rvList) {
            // With no item animator, changes to the list are applied without change animations.
            rvList.setItemAnimator(null);
            rvList.setLayoutManager(layoutManager);
            rvList.setHasFixedSize(true);
            // The adapter always gets a list holding exactly one card type.
            rvList.setAdapter(new FeedsAdapter(context, pickRandomCard(context, flag, memorySize), memorySize , intentExtraFlagValue));

            rvList.scheduleLayoutAnimation();
        }
    }
    private List<Integer> pickRandomCard(Context context, int flag, long memorySize) {
        Map<String, Object> extralData = new HashMap<>();
        //按类型收集候选卡片，再随机选出一张
        cardNames = new ArrayList<>();
        cardTypes = new ArrayList<>();
        // Card 11 can be added here and again inside a flag branch when logging is enabled, so it
        // may appear twice. Every entry is equally likely, so with eight entries, two of them 11,
        // card 11 is picked with odds 2/8.
        if (!NotificationAccessUtil.isNotificationAccessEnabled(context)) {
            addCard11();
        }

        // Every branch below calls addCard9 or addCard12, and both add unconditionally, so
        // cardTypes is never empty when nextInt runs. Flag 5 relies on addCard12 alone and flag 7
        // on addCard9 alone.
        if (flag == 1) {
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard10();
            addCard12();
            addCard13();
            addCard8();
            addCard5();
            addCard9();

        } else if (flag == 18) {
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard10();
            addCard12();
            addCard13();
            addCard8();
            addCard5();
            addCard9();

        } else if (flag == 2) {
            addCard3();
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard12();
            addCard13();
            addCard8();
            addCard10();
            addCard9();
        } else if (flag == 3) {
            addCard3();
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard5();
            addCard13();
            addCard8();
            addCard12();
            addCard9();
        } else if (flag == 5) {
            addCard3();
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard10();
            addCard12();
            addCard13();
            addCard8();
            addCard5();
        } else if (flag == 4) {
            addCard3();
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard10();
            addCard12();
            addCard13();
            addCard5();
            addCard9();
        } else if (flag == 6) {
            // Flag 6 never checks logging, so card 11 can only come from the notification-access
            // check above.
            addCard3();
            addCard5();
            addCard10();
            addCard12();
            addCard13();
            addCard8();
            addCard9();
        } else if (flag == 7) {
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard3();
            addCard10();
            addCard13();
            addCard8();
            addCard5();
            addCard9();
        }  else if (flag == 10) {
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard3();
            addCard10();
            addCard12();
            addCard8();
            addCard5();
            addCard9();
        } else {
            if (Logger.isLoggingEnabled(context)) {
                addCard11();
            }
            addCard3();
            addCard10();
            addCard12();
            addCard13();
            addCard8();
            addCard5();
            addCard9();
        }



        // Call order within a branch only changes positions in the lists, not the odds, because
        // the pick is uniform.
        Random random = new Random();
        // nextInt returns 0 to size-1, a valid index into both lists.
        int randomIndex = random.nextInt(cardTypes.size());

        List<Integer> results = new ArrayList<>();
        results.add(cardTypes.get(randomIndex));

        // The reported name comes from cardNames at the same index, which relies on the two lists
        // staying aligned.
        EventTracker.track(StringDecoder.decode(""),
                StringDecoder.decode("") + cardNames.get(randomIndex), StringDecoder.decode("") + flag);

        return results;
    }
    /**
     * Card 5 is a candidate only while CacheRefresher.isCacheValid(1) returns false. The helpers
     * for cards 3, 8 and 10 follow the same rule with keys 2, 4 and 3.
     */
    private void addCard5() {
        if (!CacheRefresher.isCacheValid(1)) {
            cardTypes.add(5);
            cardNames.add(StringDecoder.decode(""));
        }
    }

    /**
     * Card 9 has no condition, so it is a candidate in every branch that calls it.
     */
    private void addCard9() {
        cardTypes.add(9);
        cardNames.add(StringDecoder.decode(""));
    }


    private void addCard10() {
        if (!CacheRefresher.isCacheValid(3)) {
            cardTypes.add(10);
            cardNames.add(StringDecoder.decode(""));
        }
    }


    private void addCard3() {
        if (!CacheRefresher.isCacheValid(2)) {
            cardTypes.add(3);
            cardNames.add(StringDecoder.decode(""));
        }
    }
    /**
     * Card 11 is always added; only the reported name depends on notification access, read through
     * AppContext.context rather than the caller's context.
     */
    private void addCard11() {
        cardTypes.add(11);
        if (NotificationAccessUtil.isNotificationAccessEnabled(AppContext.context)) {
            cardNames.add(StringDecoder.decode(""));
        } else {
            cardNames.add(StringDecoder.decode(""));
        }
    }

    private void addCard8() {
        if (!CacheRefresher.isCacheValid(4)) {
            cardTypes.add(8);
            cardNames.add(StringDecoder.decode(""));
        }
    }
    /**
     * Card 13 needs both a cache that is not valid for key 19 and the antiVirusSw switch in the
     * common config.
     */
    private void addCard13() {
        if (!CacheRefresher.isCacheValid(19)) {
            boolean needAntiVirusCard = AppConfig.INSTANCE.getConfig().getCommon().antiVirusSw;
            if (needAntiVirusCard) {
                cardTypes.add(13);
                cardNames.add(StringDecoder.decode(""));
            }
        }
    }
    /**
     * Like card 9, card 12 is added with no condition.
     */
    private void addCard12() {
        cardTypes.add(12);
        cardNames.add(StringDecoder.decode(""));
    }

}
