/*
 * Walks the user through granting up to three permissions the app still lacks (location
 * permissions, notification access and the notification permission) from one button. getPermsList
 * builds the missing items from the current grant state, and the adapter keeps the list built when
 * the screen was set up. permNum is a cursor into that adapter list: a click sets it to the first
 * ungranted item, and each permission or activity result moves it on, with goPermission skipping
 * items already granted. onResume reports the three grant states once the cursor has passed the
 * last item, and it clears PermFlags.requestingPerms, which the click had set.
 */
package com.mf.mainfunctions.permissions;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.NotificationAccessUtil;
import com.b.common.util.NotificationPermissionUtil;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.permissions.adapter.PermsAdapter;
import com.n.notify.notice.ToastPermActivity;
import com.su.bs.ui.activity.BaseActivity;
import com.wx.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import zw.permission.PermItem;
import app.config.PermFlags;
import app.permission.PermissionHelper;
import ad.report.AppContext;
import ad.report.EventTracker;
import app.storage3.SharedStore;

/**
 * 一键授权
 */
public class OneKeyPermsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to the three request calls; the result callbacks below advance the
     * cursor whatever code comes back.
     */
    private static final int REQ_STORAGE = 1550;
    private static final int REQ_NOTIFY_USAGE = 1551;
    private static final int REQ_NOTIFICATION = 1552;
    private ImageView ivClose;
    private TextView tvNum;
    private Button btnOpen;
    private RecyclerView rvPerms;
    private PermsAdapter adapter;

    /**
     * Index into adapter.getData() of the item being requested; it can go past the end, which
     * marks the walk as finished.
     */
    private int permNum = 0;

    private ConfirmDialog dialog;

    @Override
    protected void findView() {
        ivClose = findViewById(R.id.iv_close);
        tvNum = findViewById(R.id.tv_num);
        btnOpen = findViewById(R.id.btn_open);
        rvPerms = findViewById(R.id.rv_perms);

        btnOpen.setOnClickListener(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_one_key_perms;
    }

    @Override
    protected void initWidget() {
        // Sets a flag in shared storage to true each time this screen is built.
        SharedStore.putBoolean(StringDecoder.decode(""), true);

        ivClose.setOnClickListener(v -> {
            clickReport(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        });
        List<PermItem> list = getPermsList();
        tvNum.setText(String.valueOf(list.size()));
        // With nothing missing the screen closes, but finish() only schedules that, so the setup
        // below still runs and adapter is non-null in later callbacks.
        if (list.size() == 0) {
            finish();
        }

        adapter = new PermsAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPerms.setLayoutManager(layoutManager);
        rvPerms.setAdapter(adapter);

        // The adapter holds this startup list, so item positions stay fixed while permNum walks
        // through them, even after some become granted.
        adapter.setData(list);
        adapter.notifyDataSetChanged();

        // 埋点
        EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Moves on to the next item after a runtime permission dialog closes, granted or not. A denied
     * item is not asked again because the cursor only moves forward.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refreshes rows so each item's shown state follows its isGranted() check.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        permNum = permNum + 1;
        goPermission(permNum);
    }

    /**
     * Same step as for runtime permissions, for items whose request opens another screen for a
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        permNum = permNum + 1;
        goPermission(permNum);
    }

    @Override
    public void onClick(View view) {
        // Starts at the first ungranted item rather than at 0, so a user who granted some items
        // elsewhere does not step through them again.
        if (view.getId() == R.id.btn_open) {
            PermFlags.requestingPerms = true;
            permNum = getNoPermIndex();
            goPermission(permNum);
            clickReport(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports once the cursor has passed the list end, e.g. with 3 items permNum reaches 3
        // after the third result; each value is a decoded label with the boolean appended.
        if (adapter!=null&&adapter.getData()!=null){
            if (permNum >= adapter.getData().size()) {
                EventTracker.report(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS),
                        StringDecoder.decode("")
                                + NotificationAccessUtil.isEnabled(this),
                        StringDecoder.decode("")
                                + NotificationPermissionUtil.isGranted(this)
                );
            }
        }
        // Cleared on every resume, including the one that follows each request screen or dialog.
        PermFlags.requestingPerms = false;
    }

    /**
     * Requests the item at num, or skips it recursively if already granted. For example, with
     * three items where item 0 is granted, num 0 moves permNum to 1 and item 1 is requested. When
     * num is past the end nothing is requested. Callers pass permNum itself, so incrementing
     * permNum here matches num + 1.
     */
    private void goPermission(int num) {
        List<PermItem> list = getPermsList();
        // The counter shows how many are still missing now, taken from a fresh list, not from the
        // adapter snapshot.
        tvNum.setText(String.valueOf(list.size()));
        if (list.size() == 0) {
            finish();
            return;
        }
        if (num < adapter.getData().size()) {
            if (adapter.getData().get(num).getCallback().isGranted()) {
                permNum = permNum + 1;
                goPermission(permNum);
            } else {
                adapter.getData().get(num).getCallback().request();
            }
        }
    }

    private void checkNum() {
        List<PermItem> list = getPermsList();
        if (list.size() == 0) {
            finish();
            return;
        }
        tvNum.setText(String.valueOf(list.size()));
        if (dialog != null)
            return;
        dialog = new ConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(""));
        dialog.setMessage(StringDecoder.decode(""));
        dialog.setPositiveText(StringDecoder.decode(""));
        dialog.setNegativeText(StringDecoder.decode(""));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                clickReport(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
            }

            @Override
            public void onCancel() {
                clickReport(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
        dialog.setOnShowListener(dialog -> {
            // 埋点
            EventTracker.report(StringDecoder.decode(""), StringDecoder.decode(""));
        });
        dialog.show();
    }

    /**
     * Returns the position of the first ungranted adapter item, or 0 when every item is granted or
     * the data is null. For example, with items [granted, missing, missing] it returns 1.
     */
    private int getNoPermIndex() {
        int index = 0;
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).getCallback().isGranted()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Builds one item for each permission group not yet granted, in a fixed order: location,
     * notification access, then notification permission. Each callback rechecks the live state, so
     * the same item can later report granted.
     */
    private List<PermItem> getPermsList() {
        List<PermItem> list = new ArrayList<>();
        if (!PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS)) {
            PermItem item = new PermItem();
            item.setTitle(StringDecoder.decode(""));
            item.setDesc(StringDecoder.decode(""));
            item.setIconRes(R.drawable.icon_perm_storage);
            item.setCallback(new PermItem.PermItemCallback() {
                @Override
                public boolean isGranted() {
                    return PermissionHelper.hasPermissions(OneKeyPermsActivity.this, PermissionHelper.LOCATION_PERMISSIONS);
                }

                @Override
                public void request() {
                    // Rechecked because the item was built earlier and the state may have changed
                    // since.
                    if (!PermissionHelper.hasPermissions(OneKeyPermsActivity.this, PermissionHelper.LOCATION_PERMISSIONS))
                        PermissionHelper.requestPermissionsDirect(OneKeyPermsActivity.this, REQ_STORAGE, PermissionHelper.LOCATION_PERMISSIONS);
                }
            });
            list.add(item);
        }

        if (!NotificationAccessUtil.isEnabled(this)) {
            PermItem item = new PermItem();
            item.setTitle(StringDecoder.decode(""));
            item.setDesc(StringDecoder.decode(""));
            item.setIconRes(R.drawable.icon_perm_notify_usage);
            item.setCallback(new PermItem.PermItemCallback() {
                @Override
                public boolean isGranted() {
                    return NotificationAccessUtil.isEnabled(OneKeyPermsActivity.this);
                }

                @Override
                public void request() {
                    if (!NotificationAccessUtil.isEnabled(OneKeyPermsActivity.this)) {
                        // After the access request it also starts ToastPermActivity with the app
                        // name, passing the application context from AppContext.
                        NotificationAccessUtil.requestAccess(OneKeyPermsActivity.this, REQ_NOTIFY_USAGE);
                        ToastPermActivity.startActivity(AppContext.context, getString(R.string.app_name));
                    }
                }
            });
            list.add(item);
        }

        if (!NotificationPermissionUtil.isGranted(this)) {
            PermItem item = new PermItem();
            item.setTitle(StringDecoder.decode(""));
            item.setDesc(StringDecoder.decode(""));
            item.setIconRes(R.drawable.icon_perm_notification);
            item.setCallback(new PermItem.PermItemCallback() {
                @Override
                public boolean isGranted() {
                    return NotificationPermissionUtil.isGranted(OneKeyPermsActivity.this);
                }

                @Override
                public void request() {
                    if (!NotificationPermissionUtil.isGranted(OneKeyPermsActivity.this)) {
                        // The same pattern as the access item, but ToastPermActivity gets a
                        // decoded text instead of the app name.
                        NotificationPermissionUtil.requestPermission(OneKeyPermsActivity.this, REQ_NOTIFICATION);
                        ToastPermActivity.startActivity(AppContext.context, StringDecoder.decode(""));
                    }
                }
            });
            list.add(item);
        }

        return list;
    }

    /**
     * Sends one event whose second value joins action and other with a decoded separator.
     */
    private void clickReport(String action, String other) {
        EventTracker.report(StringDecoder.decode(""), action + StringDecoder.decode("") + other);
    }
}
