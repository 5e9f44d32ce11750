package com.melnovio.weather;

/**
 * The weather module's own settings screen, opened by the weather page's settings button when its
 * host gives no listener of its own. In this app the host (MainFragment) always gives one, which
 * opens the app's settings, so this screen has nothing of its own to show.
 */
public class SettingsActivity extends BaseActivity {
}
