/*
 * Renders a settings list in a RecyclerView from SettingBean entries: view type 1 shows a section
 * title, and other types show a content row with a label, an optional switch, a divider and
 * version text. onCreateViewHolder picks the holder by view type, and onBindViewHolder fills it.
 * The switch state comes from SharedStore and, for some modules, from the notification permission
 * or notification access state. Row taps toggle the switch and may open a child settings screen, a
 * named activity or a web page. Switch changes store the new flag and run per-module actions such
 * as cleanup, event logging or starting a service.
 */
package com.cc.setting;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.manager.SettingBean;
import com.b.common.util.NotificationAccessUtil;
import com.b.common.util.NotificationUtils;
import com.b.common.util.VersionUtils;
import com.privitro.sdk.PriviTroSdk;
import com.vallelia.cleaner.SettingChildActivity;
import com.vallelia.cleaner.StringDecoder;
import com.vallelia.cleaner.WebActivity;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;

import java.io.Serializable;
import java.util.List;

import app.cleaner.CleanupManager;
import zw.config.AppConfig;
import app.logging.LogUtil;
import app.notification.NotificationBuilder;
import app.organizer.NotificationConfig;
import ad.report.AppContext;
import ad.report.EventTracker;
import zw.service.ServiceStarter;
import app.storage3.SharedStore;

/**
 * 设置主界面
 */

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to read strings, start activities and check notification state for every row.
     */
    private Context context;
    /**
     * Rows shown by the list. A null list counts as empty, so RecyclerView never asks for a
     * position in it.
     */
    private List<SettingBean> settingBeans;

    /**
     * Keeps the caller's list reference as given, so later edits to that list show after the
     * caller notifies the adapter.
     */
    public SettingAdapter(Context context, List<SettingBean> settingBeans) {
        this.context = context;
        this.settingBeans = settingBeans;
    }

    /**
     * Configures a notification with id 20001 that auto-cancels when tapped, and attaches a
     * NotificationConfig of type 1003 to the built notification.
     */
    private void showBotherNotification() {
        NotificationBuilder.Builder builder = NotificationBuilder.create(context.getApplicationContext());
        builder.setTitle(StringDecoder.decode(""));
        builder.setText(StringDecoder.decode(""));
        builder.setId(20001);
        builder.setFlags(Notification.FLAG_AUTO_CANCEL);
        NotificationBuilder builder1 = builder.build();
        NotificationConfig config = new NotificationConfig();
        config.setType(1003);
        builder1.setConfig(config);
    }

    @Override
    public int getItemCount() {
        return settingBeans == null ? 0 : settingBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean carries its own view type, which onCreateViewHolder maps to a title holder (1)
        // or a content holder (anything else).
        return settingBeans.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Only types 1 and 2 are filled in here. A row of any other type gets a content holder but
        // keeps whatever that holder showed before.
        switch (settingBeans.get(position).getViewType()) {
            // 标题类型
            case 1:
                // The cast depends on onCreateViewHolder returning a SettingTitleHolder for type
                // 1.
                SettingTitleHolder titleHolder = (SettingTitleHolder) holder;
                // Title rows read getTitle, while content rows below read getItemTitle.
                titleHolder.itemTitleTv.setText(settingBeans.get(position).getTitle());
                break;
            // 内容类型
            case 2:
                final SettingContentHolder contentHolder = (SettingContentHolder) holder;
                contentHolder.itemContentTv.setText(settingBeans.get(position).getItemTitle());
                contentHolder.switchView.setVisibility(settingBeans.get(position).isIsVisable() ? View.VISIBLE : View.GONE);
                contentHolder.itemContentLine.setVisibility(settingBeans.get(position).isShowLine() ? View.VISIBLE : View.GONE);
                // The old listener is cleared before the setChecked calls below. Otherwise
                // restoring the state of a recycled row would fire the listener of the row it last
                // showed, storing that row's flag and running its actions.
                contentHolder.switchView.setOnCheckedChangeListener(null);
                // The version text appears only on the row whose module name matches, and it is
                // hidden on every other row so recycled views don't keep it.
                if (StringDecoder.decode("").equals(settingBeans.get(position).getModuleName())) {
                    contentHolder.tvVersionName.setText(context.getString(R.string.about_version_name, VersionUtils.getVersionName(context)));
                    contentHolder.tvVersionName.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.tvVersionName.setVisibility(View.GONE);
                }
                // For this module the switch shows the stored flag only while notification access
                // is granted, and it is forced off otherwise.
                if (StringDecoder.decode("").equals(settingBeans.get(position).getModuleName())) {
                    boolean enable = NotificationAccessUtil.isEnabled(context);
                    if (enable) {
                        contentHolder.switchView.setChecked(SharedStore.getFlag(settingBeans.get(position).getModuleName()));
                    } else {
                        contentHolder.switchView.setChecked(false);
                    }
                } else {
                    // Other modules read the stored boolean, which defaults to on when it has
                    // never been set.
                    contentHolder.switchView.setChecked(SharedStore.getBoolean(settingBeans.get(position).getModuleName(), true));
                }

                // 这两项只有在通知权限开启时才显示为开启
                if (StringDecoder.decode("").equals(settingBeans.get(position).getModuleName()) || StringDecoder.decode("").equals(settingBeans.get(position).getModuleName())) {
                    // Replaces the value set above for these two modules: the switch is on only if
                    // the stored value (default true) is on and the app may post notifications.
                    // For example, a stored true with notifications blocked shows off.
                    contentHolder.switchView.setChecked(SharedStore.getBoolean(settingBeans.get(position).getModuleName(), true) && NotificationManagerCompat.from(context).areNotificationsEnabled());
                }

                // 跳转其它Activity页，或处理点击逻辑
                contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on the row toggles the switch first. That runs its change
                        // listener, even for a hidden switch and even when the row then navigates
                        // elsewhere.
                        contentHolder.switchView.toggle();
                        // The checks run in order: a child module list comes before a target class
                        // name, and that comes before the matching module's web page. A row with
                        // none of these only toggles.
                        if (settingBeans.get(position).getChildModule() != null) {
                            Intent intent = new Intent(context, SettingChildActivity.class);
                            // The child module object must be Serializable, because the cast fails
                            // on anything else.
                            intent.putExtra(StringDecoder.decode(""), (Serializable) settingBeans.get(position).getChildModule());
                            intent.putExtra(StringDecoder.decode(""), settingBeans.get(position).getItemTitle());
                            context.startActivity(intent);
                        } else if (settingBeans.get(position).getTargetClassName() != null) {
                            Intent intent = new Intent();
                            // The class name is resolved inside this app's own package. NEW_TASK
                            // allows the start from a context that is not an Activity.
                            intent.setClassName(context.getPackageName(), settingBeans.get(position).getTargetClassName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (StringDecoder.decode("").equals(settingBeans.get(position).getModuleName())) {
                            // Any failure while reading config or starting the page is caught, so
                            // a tap on this row does not crash the list.
                            try {
                                Intent intent = new Intent(AppContext.context, WebActivity.class);
                                String url = AppConfig.INSTANCE.get().getCommon().feedbackUrl;
                                // A built-in URL is used when the configured feedbackUrl is null
                                // or empty.
                                if (TextUtils.isEmpty(url)) {
                                    url = StringDecoder.decode("");
                                }
                                intent.putExtra(StringDecoder.decode(""), url);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                // 点击switch
                contentHolder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only turning a switch off is logged, and only when the bean has a
                        // non-empty log type. The event carries the log type and the module name.
                        if (!isChecked && !TextUtils.isEmpty(settingBeans.get(position).getLogType())) {
                            if (StringDecoder.decode("").equals(settingBeans.get(position).getLogType())) {
                                EventTracker.log(StringDecoder.decode(""), settingBeans.get(position).getLogType() + StringDecoder.decode("") + settingBeans.get(position).getModuleName());
                            } else {
                                EventTracker.log(StringDecoder.decode(""), settingBeans.get(position).getLogType() + StringDecoder.decode("") + settingBeans.get(position).getModuleName());
                            }
                        }
                        // The new flag is stored before any per-module handling, so it stays
                        // stored even if that handling throws or only opens the system settings.
                        SharedStore.setFlag(settingBeans.get(position).getModuleName(), isChecked);
                        String moduleName = settingBeans.get(position).getModuleName();
                        // The hash code picks a candidate case, and the equals check inside
                        // confirms the exact name, because different strings can share a hash. A
                        // name that matches no case only gets its flag stored. moduleName must be
                        // non-null here.
                        switch (moduleName.hashCode()) {
                            case 1266558888:
                                if (moduleName.equals(StringDecoder.decode(""))) {
                                    // Logs the inverted state, so turning the switch off records
                                    // true.
                                    EventTracker.log(StringDecoder.decode(""), StringDecoder.decode("") + !isChecked);
                                    // Turning off calls clean() with no context. Turning on calls
                                    // clean(context) only if notifications are allowed. Otherwise
                                    // it shows a toast and opens notification settings with value
                                    // 126, and the stored flag stays on.
                                    if (!isChecked) {
                                        CleanupManager.getInstance().clean();
                                    } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                        // A stored long is reset to 0 before the context-based
                                        // clean.
                                        SharedStore.putLong(StringDecoder.decode(""), 0L);
                                        try {
                                            CleanupManager.getInstance().clean(context);
                                        } catch (Exception ex) {
                                        }
                                    } else {
                                        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                                        NotificationUtils.openNotificationSettings(context, 126);
                                    }
                                }
                                break;
                            // Same on/off handling as the case above, but without the stored-long
                            // reset and without catching errors from clean(context).
                            case 1606097000:
                                if (moduleName.equals(StringDecoder.decode(""))) {
                                    EventTracker.log(StringDecoder.decode(""), StringDecoder.decode("") + !isChecked);
                                    if (!isChecked) {
                                        CleanupManager.getInstance().clean();
                                    } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                        CleanupManager.getInstance().clean(context);
                                    } else {
                                        Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                                        NotificationUtils.openNotificationSettings(context, 126);
                                    }
                                }
                                break;
                            case 989204668:
                                if (moduleName.equals(StringDecoder.decode(""))) {
                                    // Passes the new state straight to the SDK's personal
                                    // recommendation setting.
                                    PriviTroSdk.updatePersonalRecommend(isChecked);
                                }
                                break;
                            case -1333493255:
                                if (moduleName.equals(StringDecoder.decode(""))) {
                                    // Turning off disables LogUtil. Turning on starts the service
                                    // only when notification access is granted, then opens
                                    // NotifyOriActivity either way.
                                    if (!isChecked) {
                                        LogUtil.disable();
                                    } else {
                                        if (NotificationAccessUtil.isEnabled(context)) {
                                            ServiceStarter.start(context);
                                        }
                                        Intent intent = new Intent(context, NotifyOriActivity.class);
                                        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                                        context.startActivity(intent);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the title layout, and every other type, 2 included, gets the content
        // layout. attachToRoot is false because RecyclerView attaches the item itself.
        switch (viewType) {
            case 1:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
                return new SettingTitleHolder(titleView);
            default:
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
                return new SettingContentHolder(contentView);
        }
    }
}
