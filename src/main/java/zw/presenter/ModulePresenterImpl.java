/*
 * Builds the module list for a screen on a background thread and hands it to the attached view on
 * the main thread. It reads the stored module groups from Logger and may add an extra item to the
 * last group. It may also add a group built from the remote config. It then puts in front an
 * often-used group of up to four items, sorted by last-used time, newest first. mView comes from
 * BasePresenter and is checked only at delivery, so a view that is detached during loading
 * receives nothing.
 */
package zw.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.b.common.util.ApkInstaller;
import com.b.common.util.CommonUtils;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.allmodule.bean.ModuleBean;
import com.re.co.b.RemoteConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zw.base.BasePresenter;
import zw.cache.Logger;
import zw.config.AppConfig;
import zw.module.ModuleListView;
import zw.module.ModulePresenter;
import zw.token.StringListToken;

public class ModulePresenterImpl extends BasePresenter<ModuleListView> implements ModulePresenter {

    /**
     * The context argument is not kept.
     */
    public ModulePresenterImpl(Context context) {}

    public void loadModules() {
        // Each call starts its own thread and posts its own result, so two calls made close
        // together deliver two lists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //模块数据
                final List<ModuleBean> list = Logger.getInstance(AppProxy.getContext()).getObject(StringDecoder.decode(""), new StringListToken<List<ModuleBean>>() {
                }.getType());
                // Only when all three checks pass; the item is appended to the last group of the
                // list that was just read, changing that list in place.
                if (CommonUtils.isEnabled() && AdUtils.isAdEnabled() && ApkInstaller.isInstalled(StringDecoder.decode(""))) {
                    ModuleBean moduleBean = list.get(list.size() - 1);
                    ModuleBean.ItemBean itemBean = new ModuleBean.ItemBean();
                    itemBean.setName(StringDecoder.decode(""));
                    itemBean.setPoint(StringDecoder.decode(""));
                    moduleBean.getList().add(itemBean);
                }
                if (AdUtils.isAdEnabled()) {//首页信息流信息
                    ModuleBean moduleBean = new ModuleBean();
                    moduleBean.setTitle(StringDecoder.decode(""));
                    List<ModuleBean.ItemBean> itemBeans = new ArrayList<>();
                    RemoteConfig config = AppConfig.INSTANCE.getRemoteConfig();
                    // Each enabled flag adds one item named from the remote tab names; the group
                    // is added only if at least one flag is on.
                    if (config.getCommon().mainPageBaidu) {
                        ModuleBean.ItemBean itemBean = new ModuleBean.ItemBean();
                        itemBean.setName(config.getTabNames().baiduTab);
                        itemBean.setPoint(StringDecoder.decode(""));
                        itemBeans.add(itemBean);
                    }
                    if (config.getCommon().mainPageKs) {
                        ModuleBean.ItemBean itemBean = new ModuleBean.ItemBean();
                        itemBean.setName(config.getTabNames().ksTab);
                        itemBean.setPoint(StringDecoder.decode(""));
                        itemBeans.add(itemBean);
                    }
                    if (itemBeans.size() > 0) {
                        moduleBean.setList(itemBeans);
                        list.add(moduleBean);
                    }
                }
                List<ModuleBean.ItemBean> oftenUsed = new ArrayList<>();//常用区域
                final List<ModuleBean> resultList = new ArrayList<>();
                // Gathers items across all groups, including those added above, so the often-used
                // pick covers every item.
                for (ModuleBean moduleBean : list) {
                    oftenUsed.addAll(moduleBean.getList());
                }
                if (oftenUsed.size() > 0) {
                    ModuleBean moduleBean = new ModuleBean();
                    moduleBean.setTitle(StringDecoder.decode(""));
                    //排序
                    Collections.sort(oftenUsed, new Comparator<ModuleBean.ItemBean>() {//大到小降序
                        @Override
                        public int compare(ModuleBean.ItemBean o1, ModuleBean.ItemBean o2) {
                            // The BigDecimal difference avoids the overflow that a plain
                            // subtraction of large values could hit, and only its sign is used.
                            // For example, with o1 at 100 and o2 at 300 the difference 200 is
                            // positive, so o2 sorts first.
                            return BigDecimal.valueOf(o2.getLastUsedTime()).subtract(BigDecimal.valueOf(o1.getLastUsedTime())).compareTo(BigDecimal.ZERO);
                        }
                    });
                    List<ModuleBean.ItemBean> showBeans = new ArrayList<>();
                    // Only the first four sorted items are examined. Because the sort puts the
                    // newest first, unused items (time 0 or less) come last and are skipped, so
                    // times 50, 0, 20 sort to 50, 20, 0 and two items are shown.
                    for (int i = 0; i < 4 && i < oftenUsed.size(); i++) {//常用展示4条
                        if (oftenUsed.get(i).getLastUsedTime() > 0) {
                            ModuleBean.ItemBean oftenUsedItem = oftenUsed.get(i);
                            // A copy with the ripple background is used so that the original item
                            // inside its own group keeps its settings.
                            ModuleBean.ItemBean oftenUsedItemTemp = new ModuleBean.ItemBean();
                            oftenUsedItemTemp.setName(oftenUsedItem.getName());
                            oftenUsedItemTemp.setBgId(R.drawable.ripple_primary);
                            oftenUsedItemTemp.setPoint(oftenUsedItem.getPoint());
                            showBeans.add(oftenUsedItemTemp);
                        }
                    }
                    if (showBeans.size() > 0) {
                        moduleBean.setList(showBeans);
                        resultList.add(moduleBean);
                    }
                }
                // The often-used group, when present, comes before all the original groups.
                resultList.addAll(list);
                // The view is updated only on the main thread, so the result is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mView) {
                            mView.showModuleList(resultList);
                        }
                    }
                });
            }
        }).start();
    }
}
