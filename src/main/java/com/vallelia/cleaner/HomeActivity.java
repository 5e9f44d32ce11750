package com.vallelia.cleaner;

/**
 * The home page: the weather tab (MainFragment) and the all-features tab (AllModuleFragment), with
 * the tabs, back flow and reminders of {@link AbsHomeActivity}.
 */
public class HomeActivity extends AbsHomeActivity {
}
