/*
 * Builds a fresh two-level list of SettingBean rows for the settings screen on each call to
 * getSettingList, reading every label from the given Context's string resources. The top level is
 * a common-section title row followed by four content rows. The notifications row carries a nested
 * list of its own: a title row and three switch rows. Every row comes from one of the two private
 * factories, title or content, which set the view type and the other fields.
 */
package com.b.common.manager;

import android.content.Context;

import com.linglong.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the settings screen: the notification switches (a child list), the personalised-ads
 * switch, feedback and About.
 */
public final class SettingManager {

    /**
     * View types written into SettingBean.viewType; whatever reads the list has to use the same
     * values to tell title rows from content rows.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    private static final String ABOUT_ACTIVITY = "com.vallelia.cleaner.AboutActivity";

    /**
     * Created eagerly; the manager keeps no fields, so callers that share it cannot affect each
     * other.
     */
    private static final SettingManager INSTANCE = new SettingManager();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is cached, so each call reads the strings again and returns new beans that the
     * caller may change.
     */
    public List<SettingBean> getSettingList(Context context) {
        List<SettingBean> notifications = new ArrayList<>();
        notifications.add(title(context.getString(R.string.setting_title_notification)));
        // resident toolbar notification, cleanup notification, notification organizer
        notifications.add(content(context.getString(R.string.setting_toolbar_notification), StringDecoder.decode(""), true, true));
        notifications.add(content(context.getString(R.string.setting_clean_notification), StringDecoder.decode(""), true, true));
        // Last child row: showLine is false here, as on the About row that ends the top-level
        // list.
        notifications.add(content(context.getString(R.string.setting_notify_organizer), StringDecoder.decode(""), true, false));

        List<SettingBean> list = new ArrayList<>();
        list.add(title(context.getString(R.string.setting_title_common)));
        // hasSwitch is false because this row opens its child list instead; the children are
        // attached afterwards since content has no parameter for them.
        SettingBean notification = content(context.getString(R.string.setting_notification), StringDecoder.decode(""), false, true);
        notification.setChildModule(notifications);
        list.add(notification);
        list.add(content(context.getString(R.string.setting_personal_recommend), StringDecoder.decode(""), true, true));
        list.add(content(context.getString(R.string.setting_feedback), StringDecoder.decode(""), false, true));
        // About has no switch and no children; it names its target through targetClassName
        // instead.
        SettingBean about = content(context.getString(R.string.nav_about), StringDecoder.decode(""), false, false);
        about.setTargetClassName(ABOUT_ACTIVITY);
        list.add(about);
        return list;
    }

    /**
     * Sets only viewType and title; the other fields stay null or false.
     */
    private static SettingBean title(String title) {
        SettingBean bean = new SettingBean();
        bean.setViewType(TYPE_TITLE);
        bean.setTitle(title);
        return bean;
    }

    /**
     * hasSwitch is stored in isVisable. Every content row gets the same logType value.
     */
    private static SettingBean content(String itemTitle, String moduleName, boolean hasSwitch, boolean showLine) {
        SettingBean bean = new SettingBean();
        bean.setViewType(TYPE_CONTENT);
        bean.setItemTitle(itemTitle);
        bean.setModuleName(moduleName);
        bean.setLogType(StringDecoder.decode(""));
        bean.setIsVisable(hasSwitch);
        bean.setShowLine(showLine);
        return bean;
    }
}
