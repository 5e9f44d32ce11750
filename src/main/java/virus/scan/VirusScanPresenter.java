/*
 * Runs the security checks and turns their outcomes into the result list. Each check is a
 * ModuleView callback. checkClipboard and checkProtectInTime add one row to either riskItems or
 * safeItems, checkBrowserHistory adds a safe row when a view is attached, and each reports
 * progress to the view. scanVirus checks every entry in the virus map and then calls buildResult.
 * Only at that point are the headers and rows copied into resultItems, so a check that finishes
 * after scanVirus is left out. No list is ever cleared, so results build up across calls.
 */
package virus.scan;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.a.appinfos.AppInfoUtils;
import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zw.antivirus.VirusScanner;
import zw.mvp.BasePresenter;
import zw.scan.ModuleView;
import zw.scan.ScanViewListener;
import app.permission.TextHolder;
import virus.model.AppItemInfo;
import virus.model.HeaderItem;
import virus.model.VirusInfoItem;
import virus.model.VirusListItem;
import virus.util.FlagUtils;

public class VirusScanPresenter extends BasePresenter<ScanViewListener> implements ModuleView {

    private List<AppItemInfo> riskItems;
    private List<AppItemInfo> safeItems;
    private List<VirusInfoItem> virusItems;
    private List<BaseItemBean> resultItems;
    /**
     * Number of failed checks so far; the view gets the new value after each increment.
     */
    private int riskCount = 0;
    private Context context;
    /**
     * Size of the virus map from the latest scanVirus, used both as the progress divisor and in
     * the no-virus message.
     */
    private int virusTotal;
    private int scannedCount;
    private List<TextHolder> textHolders;

    public VirusScanPresenter(Context context) {
        this.context = context;
        resultItems = new ArrayList<>();
        riskItems = new ArrayList<>();
        safeItems = new ArrayList<>();
        virusItems = new ArrayList<>();
        textHolders = new ArrayList<>();
        scannedCount = 0;
        context.getApplicationContext().getPackageManager();
    }

    /**
     * Builds an unsafe row. The first resource becomes the button label, the third parameter the
     * description and the fourth the title. The url argument is stored as the row's package name,
     * for example the clipboard text or null.
     */
    private void addRiskItem(int riskHandler, int bigIcon, int title, int desc, String url) {
        AppItemInfo item = new AppItemInfo();
        item.setButtonText(context.getString(riskHandler));
        item.setSafe(false);
        item.setIcon(bigIcon);
        item.setDescription(context.getString(title));
        item.setTitle(context.getString(desc));
        item.setPackageName(url);
        riskItems.add(item);
    }

    /**
     * Assembles the result in a fixed order: viruses, then risks, then safe items. Each section
     * gets a header only when it has rows. With no viruses, a safe row is added to safeItems
     * before the safe section is copied, so it appears under the safe header.
     */
    private void buildResult() {
        if (virusItems.size() > 0) {
            HeaderItem header = new HeaderItem();
            header.setTitle(context.getString(R.string.virus));
            resultItems.add(header);

            VirusListItem item = new VirusListItem();
            item.setTitle(context.getString(R.string.find_virus));
            item.setExpanded(false);
            resultItems.add(item);
            // Set after the row is added; the row shares the virusItems list itself.
            item.setList(virusItems);
        } else {
            addSafeItem(R.drawable.icon_no_virus, context.getString(R.string.x_app_scanned, virusTotal), R.string.no_virus_danger);
        }

        if (riskItems.size() > 0) {
            HeaderItem header = new HeaderItem();
            header.setTitle(context.getString(R.string.risk));
            resultItems.add(header);
            resultItems.addAll(riskItems);
        }

        if (safeItems.size() > 0) {
            HeaderItem header = new HeaderItem();
            header.setTitle(context.getString(R.string.safe));
            resultItems.add(header);
            resultItems.addAll(safeItems);
        }
        if (view != null) {
            view.allFinished(resultItems);
        }
    }


    /**
     * Always reports success, but only with a view attached. Without a view, not even the safe row
     * is recorded.
     */
    @Override
    public void checkBrowserHistory() {
        if (view != null) {
            view.BrowserHistoryComplete(true);
            addSafeItemById(R.drawable.icon_browser_safe, R.string.browser_safe, R.string.browser_safe_title);
        }
    }

    @Override
    public void checkClipboard() {
        List<CharSequence> clipStrList = new ArrayList<>();
        ClipboardManager cmb = (ClipboardManager) context.getApplicationContext().getSystemService(ClipboardManager.class);
        if (cmb != null) {
            if (cmb.hasPrimaryClip() && cmb.getPrimaryClip() != null) {
                for (int i = 0; i < cmb.getPrimaryClip().getItemCount(); i++) {
                    clipStrList.add(cmb.getPrimaryClip().getItemAt(i).getText());
                }
            }
        }
        if (view != null) {
            view.copyBoardComplete(clipStrList);
        }
        // Counts as a risk only when the first clip item has text. An empty clipboard, or a first
        // item whose getText is null, adds a safe row instead.
        if (clipStrList.size() > 0 && clipStrList.get(0) != null) {
            riskCount++;
            if (view != null) {
                view.changeRiskCount(riskCount);
            }
            addRiskItem(R.string.clean_deep_now, R.drawable.icon_clipboard_has_str, R.string.clip_board_risk, R.string.clip_board_risk_title, clipStrList.get(0).toString());
        } else {
            addSafeItemById(R.drawable.icon_clip_board_safe, R.string.icon_clip_board_safe, R.string.icon_clip_board_safe_title);
        }
    }

    @Override
    public void checkProtectInTime() {
        // A risk only when notifications are disabled and the flag under the decoded key is unset.
        // Either enabled notifications or a set flag makes this check safe.
        boolean shouldCheckNotification = !NotificationManagerCompat.from(context).areNotificationsEnabled() && !FlagUtils.isFlagSet(StringDecoder.decode(""));
        if (shouldCheckNotification) {
            riskCount++;
            if (view != null) {
                view.changeRiskCount(riskCount);
            }
            addRiskItem(R.string.permission_allow, R.drawable.icon_in_time_protect_close, R.string.protect_in_time_close, R.string.protect_in_time_close_title, null);
        } else {
            addSafeItemById(R.drawable.icon_in_time_protect_open, R.string.protect_in_time_open, R.string.protect_in_time_open_title);
        }
        if (view != null) {
            // Reports the live notification state rather than shouldCheckNotification. So with
            // notifications disabled but the flag set, the view gets false while a safe row was
            // added.
            view.protectInTimeComplete(NotificationManagerCompat.from(context).areNotificationsEnabled());
        }
    }

    private void addSafeItemById(int iconRes, int descRes, int titleRes) {
        addSafeItem(iconRes, context.getString(descRes), titleRes);
    }

    /**
     * Unlike addSafeItemById, takes the description as a ready string, which lets buildResult pass
     * a formatted count.
     */
    private void addSafeItem(int iconRes, String desc, int titleRes) {
        AppItemInfo item = new AppItemInfo();
        item.setSafe(true);
        item.setIcon(iconRes);
        item.setDescription(desc);
        item.setTitle(context.getString(titleRes));
        safeItems.add(item);
    }

    @Override
    public void scanVirus() {
        Map<String, String> virusMap = AppInfoUtils.getInstance().getVirusMap();
        virusTotal = virusMap.size();

        for (String key : virusMap.keySet()) {
            // Progress is scannedCount over virusTotal as a percentage. With 4 entries, the first
            // key gives (int)(0.25 * 100) = 25 and the last gives 100. An empty map skips the
            // loop, so no division takes place.
            scannedCount++;
            // A non-null result means the package is flagged.
            VirusInfoItem found = VirusScanner.check(context, key);
            if (found != null) {
                virusItems.add(found);
            }
            if (view != null) {
                view.virusItemScan(key, virusMap.get(key), (int) (scannedCount * 1.0f / virusTotal * 100));
            }
        }

        // buildResult runs only with a view attached, so without one the result is never
        // assembled.
        if (view != null) {
            view.virusItemScanFinished(textHolders);
            buildResult();
        }
    }
}
