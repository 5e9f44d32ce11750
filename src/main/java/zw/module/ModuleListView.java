package zw.module;

import com.mf.mainfunctions.modules.allmodule.bean.ModuleBean;

import java.util.List;

/** The page the module presenter fills with the feature list. */
public interface ModuleListView {
    void showModuleList(List<ModuleBean> list);
}
