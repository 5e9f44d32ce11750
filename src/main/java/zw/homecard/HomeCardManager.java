package zw.homecard;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import app.mireria.ApkManagerItem;
import app.mireria.MireRiaItem;
import zw.cleanitem.CleanItemViewHolder;

/**
 * The home page's clean cards, by type: 5 the APK manager card, 6 the scrap-clean card (other
 * types have no card in this build and are ignored). The cards are scanned again on demand or when
 * the last full update is older than five minutes.
 */
public class HomeCardManager {

    private static final long UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    private final SparseArray<CleanItemViewHolder> cards = new SparseArray<>();
    private long lastUpdate;

    public HomeCardManager(Fragment fragment) {
        View root = fragment.requireView();
        cards.put(5, new ApkManagerItem(root, fragment));
        cards.put(6, new MireRiaItem(root, fragment));
    }

    public boolean needsUpdate() {
        return System.currentTimeMillis() - lastUpdate >= UPDATE_INTERVAL;
    }

    /** Shows the card again and scans it, unless it is scanning already. */
    public void refreshCard(int type) {
        CleanItemViewHolder card = cards.get(type);
        if (card != null && !card.isScanning()) {
            card.refresh();
        }
    }

    /** After the card's own screen: its data may have changed, so scan it again. */
    public void updateCard(int type) {
        refreshCard(type);
    }

    public void hideCard(int type) {
        CleanItemViewHolder card = cards.get(type);
        if (card != null) {
            card.hideItem();
        }
    }

    public void updateAll() {
        lastUpdate = System.currentTimeMillis();
        for (int i = 0; i < cards.size(); i++) {
            refreshCard(cards.keyAt(i));
        }
    }

    /** After a permission change: the cards bind their views again (with or without the permission prompt). */
    public void resetCards() {
        for (int i = 0; i < cards.size(); i++) {
            cards.valueAt(i).bindView();
        }
    }
}
