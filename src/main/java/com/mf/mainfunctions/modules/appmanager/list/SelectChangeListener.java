package com.mf.mainfunctions.modules.appmanager.list;

import com.d.database.entity.AppDetail;

import java.util.List;

/** The apps chosen in the app manager's list changed: the chosen apps and their total size. */
public interface SelectChangeListener {
    void onChanged(List<AppDetail> appList, long totalSize);
}
