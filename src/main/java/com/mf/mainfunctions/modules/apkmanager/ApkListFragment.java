/*
 * Shows one category of scanned APK files in a list with a select-all box, a selection summary and
 * a delete button, and runs deletion through an ApkScanPresenter. getInstance packs the category,
 * a delete-at-once flag and an entrance flag into the arguments. processLogic reads them back and
 * passes the list from the hosting ApkManagerActivity to showApkList. The adapter reports
 * selection changes through onSelected, which updates the labels and marks the delete button
 * selected; that mark decides what a click does. After deleteSuccess the fragment recounts,
 * updates the host's tab title, and either leaves the screen or falls back to loadAd.
 */
package com.mf.mainfunctions.modules.apkmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.FileSizeFormatter;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.apkmanager.adapter.ApkListAdapter;
import com.su.bs.ui.fragment.BaseMVPFragment;
import com.v.junk.bean.mireria.ApkFileBean;
import com.wx.widget.KnifeLightButton;
import com.wx.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import app.clean.task.ApkListView;
import app.apk.ApkScanPresenter;
import zw.data.ApkDataManager;
import app.permission.ActivityLauncher;

public class ApkListFragment extends BaseMVPFragment<ApkScanPresenter> implements ApkListView, ApkListAdapter.OnSelectedListener {
    private RecyclerView rvApkList;
    private ProgressBar progressBar;
    private ApkListAdapter adapter;
    private List<ApkFileBean> list;
    private TextView tvNoData,tvSelectedCount,tvSize;
    private AppCompatCheckBox cbAllCheck;
    private KnifeLightButton btnDelete;
    private LinearLayout llNoData;
    /**
     * Category of this list; it defaults to 1, which maps to tab index 0, while any other value
     * maps to tab index 1.
     */
    private int type;
    /**
     * Lets loadAd skip one empty result for type 1, once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Read from the arguments and handed on to ActivityLauncher.start when the screen is left
     * after a deletion.
     */
    private boolean fromUnUsedApksPopup;
    /**
     * When true, showApkList deletes preselected files without a dialog, and deleteSuccess always
     * leaves the screen.
     */
    private boolean mDeleteApkDirect;

    public ApkListFragment(){
    }

    /**
     * Keys missing from the arguments fall back to 1 for the type and false for both flags when
     * they are read.
     */
    public static ApkListFragment getInstance(int type, boolean deleteApkDirect, boolean fromUnUsedEntrance) {
        ApkListFragment apkListFragment = new ApkListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), type);
        bundle.putBoolean(StringDecoder.decode(""), deleteApkDirect);
        bundle.putBoolean(StringDecoder.decode(""), fromUnUsedEntrance);
        apkListFragment.setArguments(bundle);
        return apkListFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_apk_list;
    }


    @Override
    protected ApkScanPresenter bindPresenter() {
        return new ApkScanPresenter();
    }


    @Override
    protected void findView(View rootView, Bundle savedInstanceState) {
        rvApkList = (RecyclerView) rootView.findViewById(R.id.rv_apk_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        tvSelectedCount = (TextView) rootView.findViewById(R.id.tv_selected_count);
        cbAllCheck = (AppCompatCheckBox) rootView.findViewById(R.id.cb_all_check);
        tvSize = (TextView) rootView.findViewById(R.id.tv_size);
        btnDelete = (KnifeLightButton) rootView.findViewById(R.id.btn_delete);
        // nativeAdContainer is not declared here, so it is a field of the base class; it receives
        // the ad slot view.
        nativeAdContainer = (RelativeLayout) rootView.findViewById(R.id.rl_ad);
        llNoData = (LinearLayout) rootView.findViewById(R.id.ll_no_data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvApkList.setLayoutManager(linearLayoutManager);
        adapter = new ApkListAdapter(getActivity());
        rvApkList.setAdapter(adapter);
        // Registering this fragment routes every selection change from the adapter into
        // onSelected.
        adapter.setOnSelectedChangedListener(this);
        cbAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the box's new checked state to every row through the adapter.
                adapter.selectAll(cbAllCheck.isChecked());

            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onSelected marks the button selected only while at least one item is chosen, so
                // with nothing chosen a toast replaces the dialog.
                if (view.isSelected()) {
                    final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setTitle(StringDecoder.decode(""));
                    dialog.setMessage(StringDecoder.decode(""));
                    dialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // The whole adapter list is handed over, not a filtered copy of the
                            // chosen items.
                            mPresenter.deleteApkFiles(adapter.getData());
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        Bundle arguments = getArguments();
        // Set before the null check, so the type stays 1 when there are no arguments.
        type = 1;
        if (arguments != null) {
            type = arguments.getInt(StringDecoder.decode(""), 1);
            fromUnUsedApksPopup = arguments.getBoolean(StringDecoder.decode(""), false);
            // If another activity hosts this fragment, list stays null, and onResume then treats
            // it as an empty result.
            if (getActivity() instanceof ApkManagerActivity) {
                list = ((ApkManagerActivity) getActivity()).getApkList(type);
                showApkList(list);
            }
        }
    }


    @Override
    protected String getNativeChKey() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNativePlacement() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNativeChValue() {
        return StringDecoder.decode("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but loadAd does nothing unless the list is null or empty.
        loadAd(list);
    }


    private void loadAd(List<ApkFileBean> list) {
        // Example: on the first empty call with type 1, isFirst is cleared and nothing is shown; a
        // second empty call shows the no-data layout and loads the native ad. With any other type,
        // the first empty call already shows them.
        if (list == null || list.size() == 0) {
            // the first empty result of type 1 is skipped
            if (type == 1 && ApkListFragment.this.isFirst) {
                ApkListFragment.this.isFirst = false;
                return;
            }
            llNoData.setVisibility(View.VISIBLE);
            loadNativeAd();
        }
    }

    public void showApkList(List<ApkFileBean> apkList) {
        progressBar.setVisibility(View.GONE);
        adapter.setData(apkList);
        // Re-read on every call, so this relies on arguments having been set, as getInstance does.
        mDeleteApkDirect = getArguments().getBoolean(StringDecoder.decode(""), false);
        if (apkList != null) {
            List<ApkFileBean> selectedList = new ArrayList<>();
            // Collects the items that arrive already marked as selected.
            for (int i = 0; i < apkList.size(); i++) {
                if (apkList.get(i).isSelected()) {
                    selectedList.add(apkList.get(i));
                }
            }
            // Example: with the flag true and 2 of 5 items preselected, those 2 go straight to the
            // presenter with no confirm dialog.
            if (mDeleteApkDirect && selectedList.size() != 0) {
                mPresenter.deleteApkFiles(selectedList);
            }
        }
        adapter.notifyDataSetChanged();
        // Uses views bound in findView, so it must run after that method.
        if (apkList == null || apkList.size() == 0) {
            showNoDataView();
        }
    }

    public void showNoDataView() {
        llNoData.setVisibility(View.VISIBLE);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onSelected(long selectSize, long allSize, int selectCount, int allCount) {
        // With no size selected the button gets its plain label; otherwise the formatted selected
        // size is inserted into the label.
        if (selectSize <= 0) {
            btnDelete.setText(Html.fromHtml(StringDecoder.decode("")));
        } else {
            btnDelete.setText(Html.fromHtml(StringDecoder.decode("") + FileSizeFormatter.format(AppProxy.getContext(), selectSize) + StringDecoder.decode("")));
        }
        // Example: 3 of 5 chosen selects the button, so a click opens the dialog, and leaves the
        // select-all box unchecked; 5 of 5 checks it.
        btnDelete.setSelected(selectCount > 0);
        tvSelectedCount.setText(selectCount + StringDecoder.decode("") + allCount);
        cbAllCheck.setChecked(selectCount == allCount);
        tvSize.setText(Html.fromHtml(StringDecoder.decode("") + FileSizeFormatter.format(AppProxy.getContext(), selectSize) + StringDecoder.decode("") + FileSizeFormatter.format(AppProxy.getContext(), allSize)));
        if (allCount <= 0) {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showApkList(List<ApkFileBean> filterList, List<ApkFileBean> filterList1) {

    }

    @Override
    public void deleteSuccess() {
        Toast.makeText(AppProxy.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        // Sizes are recomputed before the tab text is built, so the counts reflect the deletion.
        adapter.calculateSize();
        setTabLayoutText(adapter.getData());
        adapter.notifyDataSetChanged();

        ApkDataManager.getInstance().refresh(null);
        if (getActivity() != null) {
            // The host finishes with RESULT_OK, which Android passes back to the activity that
            // started it.
            getActivity().setResult(Activity.RESULT_OK);
        }

        // Without the delete-at-once flag, the screen is left only when the host reports no APKs
        // remaining; with the flag, it is always left.
        if (!mDeleteApkDirect && getActivity() != null && ((ApkManagerActivity) getActivity()).noApk()) {
            ((ApkManagerActivity) getActivity()).loadInterstitialAd();
            ActivityLauncher.start(getActivity(), StringDecoder.decode(""), fromUnUsedApksPopup);
            getActivity().finish();
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (mDeleteApkDirect) {
            ((ApkManagerActivity) getActivity()).loadInterstitialAd();
            ActivityLauncher.start(getActivity(), StringDecoder.decode(""), fromUnUsedApksPopup);
            getActivity().finish();
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // Staying on the screen, loadAd shows the no-data layout and the ad only if the
            // remaining list is empty.
            loadAd(adapter.getData());
        }
    }


    private void setTabLayoutText(List<ApkFileBean> data) {
        String num = "";
        // Example: 1000 items use the fixed replacement text, while 42 items show as "42".
        if (data.size() > 999) {
            num = StringDecoder.decode("");
        } else {
            num = String.valueOf(data.size());
        }
        String text = "";
        int index = 0;
        // Type 1 writes tab 0 and every other type writes tab 1, and the real count is passed
        // along even when the text is replaced.
        if (this.type == 1) {
            text = StringDecoder.decode("") + num + StringDecoder.decode("");
            index = 0;
        } else {
            text = StringDecoder.decode("") + num + StringDecoder.decode("");
            index = 1;
        }
        if (getActivity() != null) {
            ((ApkManagerActivity) getActivity()).setTabLayoutText(text, index, data.size());
        }
    }

}
