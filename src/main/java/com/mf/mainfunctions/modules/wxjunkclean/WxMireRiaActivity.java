/*
 * Runs a screen that scans for junk files in six categories and shows each category on its own
 * card with a size and a clean button. After a clean it plays a cleaning animation and then opens
 * a result page. The scan presenter reports back through onSizeUpdate for a running total, onScan
 * for each batch of groups, the thumbnail callbacks for picture and video previews, and
 * onScanCompleted at the end; the activity keeps the groups and sizes in per-category fields.
 * Residual, voice, program and temp are cleaned here through goClean, while picture and video open
 * a detail screen first. Screens that return report through result codes in onActivityResult,
 * which take cleaned sizes off sizeOfJunk and hide emptied cards.
 */
package com.mf.mainfunctions.modules.wxjunkclean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.b.common.util.DensityUtil;
import com.b.common.util.FileSizeFormatter;
import com.b.common.util.PermissionChecker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.DimenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;
import com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity;
import com.mf.mainfunctions.permissions.PermissionActivity;
import com.wx.widget.view.OvalImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ads.config.AlertManager;
import app.binder.FileListBinder;
import zw.data.ApkDataManager;
import zw.exitdialog.ExitDialogManager;
import zw.junk.ApkEntry;
import zw.junk.ApkEntryWithPaths;
import zw.junk.BasePresenter;
import analytics.DebugLog;
import app.cleaner.model.FileInfo;
import app.storage3.SharedStore;
import zw.presenter.ScanPresenterImpl;
import zw.scan.ScanPresenter;
import zw.scan.ScanView;
import ad.report.EventTracker;
import zw.thumbnail.ThumbnailResult;

/**
 * 微信垃圾
 */
public class WxMireRiaActivity extends BaseModuleMVPActivity<ScanPresenter> implements ScanView, View.OnClickListener {


    /**
     * Sent as an intent extra when the permission screen is opened.
     */
    public static final int JUMP_TYPE = 16001;

    /**
     * Request code for the permission screen; the BACK value is matched as a result code in
     * onActivityResult, which then restarts the scan.
     */
    public static final int JUMP_TYPE_TO_PERMISSION = 7201;
    public static final int JUMP_TYPE_BACK_PERMISSION = 7202;

    /**
     * Request code for the result page; its BACK partner, arriving as a result code, makes
     * showScanUi remove the category that was just cleaned.
     */
    public static final int JUMP_TYPE_TO_NATIVE_DONE = 7207;
    public static final int JUMP_TYPE_BACK_NATIVE_DONE = 7208;

    /**
     * Request code for the picture and video detail screen; its BACK partner makes
     * showScanUiFromPics subtract what was deleted there.
     */
    public static final int JUMP_TYPE_TO_PICTURE_DETAIL = 7205;
    public static final int JUMP_TYPE_BACK_PICTURE_DETAIL = 7206;


    private static final String TAG = null;
    /**
     * Milliseconds added to startTime after each flying icon is scheduled, so the icons start one
     * after another instead of together.
     */
    private static final long startTimeDelta = 300;
    private static final long delayDelta = 500;
    private Toolbar toolbar;

    /**
     * Per-category wrapper layouts; the title, description and button views are found inside them,
     * and mRlWrapper is the container that receives the flying icons.
     */
    private RelativeLayout mRlResidual, mRlVideo, mRlPicture, mRlVoice, mRlProgram, mRlWrapper;
    private View mRlTemp, mTempCv;
    private TextView tvHide;
    private AppBarLayout appBarLayout;
    private CardView mResidualCv, mVideoCv, mPictureCv, mVoiceCv, mProgramCv;
    private NestedScrollView mScrollView;

    /**
     * 标题
     */
    private AppCompatTextView mResidualTitle, mVideoTitle, mPictureTitle, mVoiceTitle, mProgramTitle;
    private TextView mTempTitle;
    /**
     * 描述
     */
    private AppCompatTextView mResidualDesc;
    private AppCompatTextView mVoiceDesc;
    private AppCompatTextView mProgramDesc;
    private LinearLayout mPictureDesc, mVideoDesc;
    private AppCompatTextView mTempDesc;
    private ProgressBar mProgressBar;
    /**
     * 按钮
     */
    private AppCompatTextView mResidualBtn, mVideoBtn, mPictureBtn, mVoiceBtn, mProgramBtn;
    private AppCompatTextView mTempBtn;
    private AppCompatTextView mScanTopSizeTv;
    /*扫描状态*/
    private AppCompatTextView mScanStatusTv;
    private CoordinatorLayout mScaningLy;
    private LinearLayout mCleaningLy;
    private TextView mResultDoneTv;
    private View cleaningView;
    private TextView cleaningSize;//圆圈中间显示的大小
    private ImageView cleaningPic, ivRing;//圆圈中的WX图片
    private DrawableCrossFadeFactory drawableCrossFadeFactory;
    /**
     * Presenter groups from the scan: mGroups collects every batch, each other list only the
     * batches for one category, and the sizes of their children give the category totals.
     */
    private List<BasePresenter> mGroups, mResidualGroups, mVideoGroups,
            mPictureGroups, mVoiceGroups, mProgramGroups, mTempGroups;
    /**
     * Preview lists built in onAllThumbnailCompleted from the picture and video thumbnail results;
     * each FileInfo holds the file path in its name field and the byte size in its length field.
     */
    private List<FileInfo> mVideoListPB, mPicsListPB;
    private ViewGroup mBannerAdContainer;
    private NativeAdLoader mNativeAdLoader;
    private NativeAdLoader.Scene mNativeAdScene;
    /*清理类型*/
    private int cleanType = 0;
    /**
     * 清理按钮点击的监听事件
     */
    private final CardClickListener residualBtnClick = new CardClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            goClean(6, mResidualGroups);
        }
    };

    private final CardClickListener tempBtnClick = new CardClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            goClean(15, mTempGroups);
        }
    };

    private final CardClickListener programBtnClick = new CardClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            goClean(10, mProgramGroups);
        }
    };
    private final CardClickListener videoBtnClick = new CardClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Video and picture open a detail screen rather than cleaning at once.
            videoClicked(StringDecoder.decode(""));
        }
    };
    private final CardClickListener pictureBtnClick = new CardClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            pictureClicked(StringDecoder.decode(""));
        }
    };
    private final CardClickListener voiceBtnClick = new CardClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            goClean(9, mVoiceGroups);
        }
    };
    /**
     * Cleaning animators are created again by initAnimation each time the cleaning view opens, and
     * are cancelled at the end of reduceSize and in onDestroy.
     */
    private AnimatorSet cleanAnim, fanAnim;
    private ObjectAnimator objectAnimator, ringAnim;
    /**
     * Delay in milliseconds for the next flying icon; it starts at 100 and grows by startTimeDelta
     * with every icon scheduled, and nothing in this class sets it back.
     */
    private long startTime = 100;
    private long cleanedSize;// 清理了多少
    /**
     * True when the counter animates raw bytes because the total is below 1 MiB; false when it
     * animates whole MiB.
     */
    private boolean isLessReduce = false;//播放数字动画时使用
    private long residualSize;  //微信残留垃圾
    private long videoSize; //微信视频垃圾
    private long pictureSize;
    private long voiceSize;
    private long programSize;
    private long tempSize;

    /**
     * Live figure shown while scanning: onSizeUpdate adds each reported size to it, and onScan
     * resets it to sizeOfJunk.
     */
    private long storageSize = 0; //存储块的包大小

    /**
     * Set by onScanCompleted; once true, onSizeUpdate ignores late progress so the final figure is
     * not overwritten.
     */
    private boolean updateFinish = false; //是否扫描完成
    private Handler mHandler;
    /**
     * Delay before updateScanCompletedUi runs; onScanCompleted adds 1000 ms to it first, so the
     * first completion waits 1200 ms.
     */
    private long updateDelayTime = 200;//扫描完成后更新UI的延迟

    private boolean isVideoScanCompleted = false;
    private boolean isPictureScanCompleted = false;
    /**
     * Confirmed total of all categories in bytes; onScan adds each batch to it, and the cleanup
     * handlers subtract from it as categories are removed.
     */
    private long sizeOfJunk = 0;

    @Override
    protected String getFuncValue() {
        return null;
    }

    @Override
    protected String getStateValue() {
        return null;
    }

    /**
     * Runs the stored-string bookkeeping first and then looks up every view used by the rest of
     * the activity.
     */
    @Override
    protected void findView() {
        super.findView();

        // Reads a stored string and checks whether a second key exists; both keys come from
        // decoded strings.
        String storedValue = SharedStore.getString(StringDecoder.decode(""));
        boolean keyExists = SharedStore.hasKey(StringDecoder.decode(""));
        // When the string exists, the current time is recorded only if it contains every substring
        // in a decoded set; which set is checked depends on whether the second key was present.
        if (storedValue != null) {
            if (!keyExists) {
                if (storedValue.contains(StringDecoder.decode("")) && storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode("")) && storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode("")) && storedValue.contains(StringDecoder.decode(""))
                ) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            } else {
                if (storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode("")) &&
                        storedValue.contains(StringDecoder.decode(""))) {
                    SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                }
            }
        }
        // A decoded suffix is appended to the stored string each time this runs. When the string
        // was absent or lacked a decoded marker, an integer is stored: 3 if the key exists and 2
        // if it does not.
        if (SharedStore.hasKey(StringDecoder.decode(""))) {
            SharedStore.putString(StringDecoder.decode(""), storedValue + StringDecoder.decode(""));
            if (storedValue == null || storedValue != null && !storedValue.contains(StringDecoder.decode(""))) {
                SharedStore.putInt(StringDecoder.decode(""), 3);
            }
        } else {
            SharedStore.putString(StringDecoder.decode(""), storedValue + StringDecoder.decode(""));
            if (storedValue == null || storedValue != null && !storedValue.contains(StringDecoder.decode(""))) {
                SharedStore.putInt(StringDecoder.decode(""), 2);
            }
        }

        //标题栏
        toolbar = findViewById(R.id.toolbar);
        // Must follow the toolbar lookup because it sets the title and the back navigation on that
        // view.
        bindToolbar();
        mRlResidual = findViewById(R.id.app_wx_card_residual_ly);
        mRlVideo = findViewById(R.id.app_wx_card_video_ly);
        mRlPicture = findViewById(R.id.app_wx_card_picture_ly);
        mRlVoice = findViewById(R.id.app_wx_card_voice_ly);
        mRlProgram = findViewById(R.id.app_wx_card_program_ly);
        mRlTemp = findViewById(R.id.app_wx_card_temp_ly);
        tvHide = findViewById(R.id.tv_text_hide);
        appBarLayout = findViewById(R.id.appbar);

        //各卡片
        mResidualCv = findViewById(R.id.app_wx_card_residual);
        mVideoCv = findViewById(R.id.app_wx_card_video);
        mPictureCv = findViewById(R.id.app_wx_card_picture);
        mVoiceCv = findViewById(R.id.app_wx_card_voice);
        mProgramCv = findViewById(R.id.app_wx_card_program);
        mTempCv = findViewById(R.id.app_wx_card_temp);

        //标题
        mResidualTitle = mRlResidual.findViewById(R.id.card_wx_scan_title_tv);
        mVideoTitle = mRlVideo.findViewById(R.id.card_wx_scan_img_title_tv);
        mPictureTitle = mRlPicture.findViewById(R.id.card_wx_scan_img_title_tv);
        mVoiceTitle = mRlVoice.findViewById(R.id.card_wx_scan_title_tv);
        mProgramTitle = mRlProgram.findViewById(R.id.card_wx_scan_title_tv);
        mTempTitle = (TextView) mRlTemp.findViewById(R.id.card_wx_scan_title_tv);
        //描述
        mResidualDesc = mRlResidual.findViewById(R.id.card_wx_desc_tv);
        // Picture and video cards hold a row of thumbnail slots instead of a text description.
        mVideoDesc = mRlVideo.findViewById(R.id.card_wx_imgs_ll);
        mPictureDesc = mRlPicture.findViewById(R.id.card_wx_imgs_ll);
        mVoiceDesc = mRlVoice.findViewById(R.id.card_wx_desc_tv);
        mProgramDesc = mRlProgram.findViewById(R.id.card_wx_desc_tv);
        mTempDesc = mRlTemp.findViewById(R.id.card_wx_desc_tv);

        //按钮
        mResidualBtn = mRlResidual.findViewById(R.id.card_wx_btn);
        mVideoBtn = mRlVideo.findViewById(R.id.card_wx_img_btn);
        mPictureBtn = mRlPicture.findViewById(R.id.card_wx_img_btn);
        mVoiceBtn = mRlVoice.findViewById(R.id.card_wx_btn);
        mProgramBtn = mRlProgram.findViewById(R.id.card_wx_btn);
        mTempBtn = mRlTemp.findViewById(R.id.card_wx_btn);

        mScanTopSizeTv = findViewById(R.id.app_wx_junk_num);
        mScanStatusTv = findViewById(R.id.app_wx_junk_scan_status);
        mScaningLy = findViewById(R.id.app_wx_junk_clean_scaning);
        cleaningView = findViewById(R.id.view_cleaning);
        cleaningSize = findViewById(R.id.cleaning_size);
        cleaningPic = findViewById(R.id.cleaning_pic);
        ivRing = findViewById(R.id.iv_ring);
        mRlWrapper = findViewById(R.id.cleaning_wrapper);
        mScrollView = findViewById(R.id.wx_junk_scaning_scroll_view);
        mProgressBar = findViewById(R.id.app_wx_card_scaning_progress);
        mBannerAdContainer = findViewById(R.id.fl_ad);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_wx_card_scan;
    }

    /**
     * The presenter receives this activity as its ScanView, so the scan callbacks below are called
     * by it.
     */
    @Override
    protected ScanPresenter bindPresenter() {
        return new ScanPresenterImpl(this);
    }

    /**
     * 每个模块可在此处初始化自己的变量
     */
    @Override
    protected void initData() {
        super.initData();

        // Lists are created only when missing, so groups already gathered survive a second call.
        if (mProgramGroups == null) {
            mProgramGroups = new ArrayList<>();
        }
        if (mVideoGroups == null) {
            mVideoGroups = new ArrayList<>();
        }
        if (mVoiceGroups == null) {
            mVoiceGroups = new ArrayList<>();
        }
        if (mPictureGroups == null) {
            mPictureGroups = new ArrayList<>();
        }
        if (mResidualGroups == null) {
            mResidualGroups = new ArrayList<>();
        }
        if (mTempGroups == null) {
            mTempGroups = new ArrayList<>();
        }

        // These inherited fields configure the interstitial that loadInterstitialAd requests
        // later.
        interstitialPlacement = StringDecoder.decode("");
        interstitialChKey = StringDecoder.decode("");
        interstitialChValue = StringDecoder.decode("");

        // One 500 ms cross-fade factory is shared by both Glide thumbnail loaders.
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();

        DebugLog.log(StringDecoder.decode(""));
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mResidualTitle.setText(StringDecoder.decode(""));
        mVideoTitle.setText(StringDecoder.decode(""));
        mPictureTitle.setText(StringDecoder.decode(""));
        mVoiceTitle.setText(StringDecoder.decode(""));
        mProgramTitle.setText(StringDecoder.decode(""));
        mTempTitle.setText(StringDecoder.decode(""));

        mResidualDesc.setText(StringDecoder.decode(""));
        mVoiceDesc.setText(StringDecoder.decode(""));
        mProgramDesc.setText(StringDecoder.decode(""));
        mTempDesc.setText(StringDecoder.decode(""));

        mResidualCv.setClickable(true);
        mVideoCv.setClickable(true);
        mPictureCv.setClickable(true);
        mVoiceCv.setClickable(true);
        mProgramCv.setClickable(true);
        mTempCv.setClickable(true);

        // Video and picture respond to both the button and the whole card; the other categories
        // respond only to their button.
        mResidualBtn.setOnClickListener(residualBtnClick);
        mVideoBtn.setOnClickListener(videoBtnClick);
        mVideoCv.setOnClickListener(videoBtnClick);
        mPictureBtn.setOnClickListener(pictureBtnClick);
        mPictureCv.setOnClickListener(pictureBtnClick);
        mVoiceBtn.setOnClickListener(voiceBtnClick);
        mProgramBtn.setOnClickListener(programBtnClick);
        mTempBtn.setOnClickListener(tempBtnClick);
        // All buttons start disabled; updateCompleteUI or updateMediaUI enables a button once its
        // category reports a size above zero.
        mResidualBtn.setEnabled(false);
        mVideoBtn.setEnabled(false);
        mPictureBtn.setEnabled(false);
        mVoiceBtn.setEnabled(false);
        mProgramBtn.setEnabled(false);
        mTempBtn.setEnabled(false);
        // 标题栏几乎完全折叠时显示顶部大小文字
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: with a scroll range of 500 px, an offset of -490 gives 0.98 and keeps
                // the text hidden, while -495 gives 0.99 and shows it.
                float percent = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                if (percent > 0.98f) {
                    tvHide.setVisibility(View.VISIBLE);
                } else {
                    tvHide.setVisibility(View.GONE);
                }
            }
        });

        EventTracker.trackPageShown();

        // Records the current time under a decoded key each time the widgets are set up.
        SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());

    }

    public void loadNativeAd() {
        // The loader and scene are built once and reused; every call applies the scene again and
        // requests a new ad, and onStart makes that call each time the screen becomes visible.
        if (mNativeAdLoader == null) {
            mNativeAdLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
            mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
                @Override
                public void onAdPrepared() {
                    // If the loader cannot show the prepared ad, the container is hidden so no
                    // empty space is left on screen.
                    if (!mNativeAdLoader.show(WxMireRiaActivity.this, mBannerAdContainer) && mBannerAdContainer != null) {
                        mBannerAdContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdImpressed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    if (mBannerAdContainer != null) {
                        mBannerAdContainer.setVisibility(View.GONE);
                    }
                }
            }, new AdRequestConfig() {
                @NonNull
                @Override
                public String getAdPositionTag() {
                    return StringDecoder.decode("");
                }

                @Override
                public int getAdRequestAcceptedAdWidthInDp() {
                    return DimenUtils.getAdWidthDp(10);
                }

                @Override
                public int getAdRequestAcceptedAdHeightInDp() {
                    // The requested ad is as wide as DimenUtils gives for argument 10 and a fixed
                    // 64 dp tall.
                    return 64;
                }

                @Nullable
                @Override
                public String getChanceKey() {
                    return StringDecoder.decode("");
                }

                @Nullable
                @Override
                public String getChanceValue() {
                    return StringDecoder.decode("");
                }
            }).build();

        }
        mNativeAdLoader.setScene(mNativeAdScene);
        mNativeAdLoader.load(WxMireRiaActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadNativeAd();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Each run of this method starts with an empty mGroups, and the handler is created once
        // and reused.
        if (mGroups == null) {
            mGroups = new ArrayList<>();
        } else {
            mGroups.clear();
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Without the required permission the scan waits: the permission screen opens, and
        // onActivityResult starts the scan 2 s after that screen returns BACK_PERMISSION.
        if (!PermissionChecker.hasPermission(this, PermissionChecker.REQUIRED_PERMISSION)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra(StringDecoder.decode(""), JUMP_TYPE);
            startActivityForResult(intent, JUMP_TYPE_TO_PERMISSION);
        } else {
            mPresenter.startScan();
            // An intent extra can name a category to clean at once; the default of -1 means none.
            // Its groups come from ApkDataManager, and nothing happens when it returns null or an
            // empty list for that type.
            int scanType = getIntent().getIntExtra(StringDecoder.decode(""), -1);
            if (scanType != -1) { // 直接去执行清理任务
                List<BasePresenter> groupsByType = ApkDataManager.getInstance().getGroupsByType(scanType);
                if (null != groupsByType && groupsByType.size() > 0) {
                    goClean(scanType, groupsByType);
                }
            }
        }
    }

    private void bindToolbar() {
        fitStatusBar(toolbar);
        toolbar.setTitle(R.string.wx_clean_title_bar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    /**
     * The toolbar arrow and the back key both end up here.
     */
    private void onBack() {
        showFuncTips();
    }

    /**
     * While the cleaning view is up, back leads to the result page. Otherwise the exit dialog
     * appears when AlertManager allows it, and the activity finishes when it does not.
     */
    private void showFuncTips() {
        if (isFinishing()) {
            return;
        }
        if (!isCleanShow) {
            if (AlertManager.shouldShowExitDialog()) {
                dialog = ExitDialogManager.INSTANCE.showExitDialog(this, exitListener, jumpListener);
            } else {
                finish();
            }
        } else {
            showDoneResult();
        }
    }

    /**
     * Each flying icon is a 40 by 40 dp square.
     */
    private RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = DensityUtil.dp2px(WxMireRiaActivity.this, 40);
        params.width = DensityUtil.dp2px(WxMireRiaActivity.this, 40);
        return params;
    }

    /**
     * Schedules one icon to be added to mRlWrapper after startTime ms and to fly along arc 1; the
     * delay then grows, so the next icon starts 300 ms later.
     */
    private void startResidualIconAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView = new ImageView(WxMireRiaActivity.this);
                imageView.setLayoutParams(getLayoutParams());
                imageView.setImageResource(R.drawable.ic_wx_residual);
                mRlWrapper.addView(imageView);
                int posIndex = 1;
                getIconAnim(imageView, posIndex).start();
            }
        }, startTime);
        startTime = startTime + startTimeDelta;
    }

    /**
     * Builds the flight of one icon. posIndex modulo 4 picks one of four quarter arcs, each a
     * 90-degree counterclockwise sweep around an oval sized from the screen width or mRlWrapper,
     * so posIndex 5 takes the same arc as 1, and 4 the same as 8. The movement and three property
     * animators run together for 1 s, and the icon is removed from mRlWrapper when the movement
     * ends.
     */
    private AnimatorSet getIconAnim(final View view, int posIndex) {
        int next = posIndex % 4;
        Path path = new Path();
        // Example: posIndex 1 or 5 lands here, on an oval as wide as the screen and half as tall
        // as the wrapper, starting at 180 degrees.
        if (next == 1) {
            path.arcTo(0f, 0f, DensityUtil.getScreenWidth(WxMireRiaActivity.this), mRlWrapper.getHeight() / 2, 180F, -90F, false);

        } else if (next == 3) {
            path.arcTo(0f, 0f, mRlWrapper.getWidth() / 2, mRlWrapper.getHeight(), 90F, -90F, false);

        } else if (next == 2) {
            path.arcTo(0f, mRlWrapper.getHeight() / 2, mRlWrapper.getWidth(), mRlWrapper.getHeight(), 0F, -90F, false);
        } else {
            path.arcTo(mRlWrapper.getWidth() / 2, 0f, mRlWrapper.getWidth(), mRlWrapper.getHeight(), 270F, -90F, false);
        }

        ObjectAnimator animator;

        // The three property names come from decoded strings; one animates from 0.8 to 0 and the
        // other two from 2.0 to 0.5.
        animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), new float[]{0.8F, 0.0F});
        animator.setDuration(1000L);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), new float[]{2.0F, 0.5F});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), new float[]{2.0F, 0.5F});
        animator1.setDuration(1000L);
        animator2.setDuration(1000L);
        AnimatorSet animatorSet = new AnimatorSet();
        // From API 26 the animator moves X and Y straight along the path; below that the path is
        // sampled by hand.
        if (Build.VERSION.SDK_INT >= 26) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
            objectAnimator.setDuration(1000L);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (null != mRlWrapper) {
                        mRlWrapper.removeView(view);
                    }
                }
            });
            // The movement and the three property animators start and play together.
            animatorSet.play(objectAnimator).with(animator1).with(animator2).with(animator);
        } else {
            // PathMeasure closes the path, so its length includes the chord back to the start. The
            // value runs from 0 to half that length, and on each frame getPosTan turns the
            // distance into coordinates. Frames stop moving the icon once the activity is
            // finishing.
            float[] mCurrentPosition = new float[2];
            PathMeasure mPathMeasure = new PathMeasure(path, true);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength() / 2);
            valueAnimator.setDuration(1000L);
            valueAnimator.addUpdateListener(animation -> {
                if (isFinishing()) {
                    return;
                }
                // 获取当前点坐标封装到mCurrentPosition
                mPathMeasure.getPosTan((Float) animation.getAnimatedValue(), mCurrentPosition, null);
                // 将图片设置到该位置

                view.setX(mCurrentPosition[0]);

                view.setY(mCurrentPosition[1]);

            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (null != mRlWrapper) {
                        mRlWrapper.removeView(view);
                    }
                }
            });
            animatorSet.play(valueAnimator).with(animator).with(animator1).with(animator2);
        }
        return animatorSet;
    }

    /**
     * Same as startResidualIconAnim, with the video icon on arc 2.
     */
    private void startVideoIconAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView = new ImageView(WxMireRiaActivity.this);
                imageView.setLayoutParams(getLayoutParams());
                imageView.setImageResource(R.drawable.ic_wx_video);
                mRlWrapper.addView(imageView);
                int posIndex = 2;
                getIconAnim(imageView, posIndex).start();
            }
        }, startTime);
        startTime = startTime + startTimeDelta;

    }

    /**
     * Same pattern, with the picture icon on arc 3.
     */
    private void startPictureIconAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView = new ImageView(WxMireRiaActivity.this);
                imageView.setLayoutParams(getLayoutParams());
                imageView.setImageResource(R.drawable.ic_wx_pic);
                mRlWrapper.addView(imageView);
                int posIndex = 3;
                getIconAnim(imageView, posIndex).start();
            }
        }, startTime);
        startTime = startTime + startTimeDelta;
    }

    /**
     * Same pattern; posIndex 4 gives a remainder of 0, the last arc.
     */
    private void startVoiceIconAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView = new ImageView(WxMireRiaActivity.this);
                imageView.setLayoutParams(getLayoutParams());
                imageView.setImageResource(R.drawable.ic_wx_voice);
                mRlWrapper.addView(imageView);
                int posIndex = 4;
                getIconAnim(imageView, posIndex).start();
            }
        }, startTime);
        startTime = startTime + startTimeDelta;
    }

    /**
     * Same pattern; posIndex 5 gives a remainder of 1, so it shares the residual icon's arc.
     */
    private void startProgramIconAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView = new ImageView(WxMireRiaActivity.this);
                imageView.setLayoutParams(getLayoutParams());
                imageView.setImageResource(R.drawable.ic_wx_programe);
                mRlWrapper.addView(imageView);

                int posIndex = 5;
                getIconAnim(imageView, posIndex).start();
            }
        }, startTime);
        startTime = startTime + startTimeDelta;
    }


    private void startBubbleIconAnim() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView = new ImageView(WxMireRiaActivity.this);
                imageView.setLayoutParams(getLayoutParams());
                imageView.setImageResource(R.drawable.white_bubble);
                mRlWrapper.addView(imageView);
                // nextInt(10) + 1 gives 1 to 10, so remainders 1 and 2 come up three times in ten,
                // and 3 and 0 twice each.
                int posIndex = new Random().nextInt(10) + 1;
                getIconAnim(imageView, posIndex).start();
            }
        }, startTime);

        startTime = startTime + startTimeDelta;
    }

    /**
     * Creates new animators on every call. cleanAnim drives a decoded-name property of cleaningPic
     * to -36000 over 10 s with ease in and out. fanAnim takes two decoded-name properties from 0
     * to 1 in 200 ms and shows the picture when it starts. ringAnim drives ivRing to 360 every
     * second without end.
     */
    private void initAnimation() {
        objectAnimator = ObjectAnimator.ofFloat(cleaningPic, StringDecoder.decode(""), new float[]{-360 * 100F});
        cleanAnim = new AnimatorSet();
        cleanAnim.setDuration(10000L);
        cleanAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        cleanAnim.play(objectAnimator);
        // The picture stays hidden until fanAnim starts, so it does not appear before its entrance
        // animation.
        cleaningPic.setVisibility(View.GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(cleaningPic, StringDecoder.decode(""), new float[]{0.0F, 1.0F});
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(cleaningPic, StringDecoder.decode(""), new float[]{0.0F, 1.0F});
        animator.setDuration(200L);
        animator1.setDuration(200L);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null != cleaningPic) {
                    cleaningPic.setVisibility(View.VISIBLE);
                }
            }
        });

        fanAnim = new AnimatorSet();
        fanAnim.setInterpolator(new AccelerateInterpolator());
        fanAnim.play(animator).with(animator1);
        ringAnim = ObjectAnimator.ofFloat(ivRing, StringDecoder.decode(""), new float[]{360F});
        ringAnim.setDuration(1000L);
        // Repeats forever, so the end handler in reduceSize and onDestroy have to cancel it.
        ringAnim.setRepeatCount(ValueAnimator.INFINITE);
        ringAnim.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * 显示所有缩略图
     *
     * @param videoList 文件集合
     * @param clean     清理类型
     */
    private void showAllThumbnailPics(List<FileInfo> videoList, int clean) {
        //去详情页
        Intent intent = new Intent(this, WxJunkPicsActivity.class);
        // The file list travels as a FileListBinder placed with putBinder. The matching size goes
        // along as an extra: pictureSize for 13, videoSize for 14, and 0 for anything else.
        intent.putExtra(StringDecoder.decode(""), clean);
        Bundle bundle = new Bundle();
        FileListBinder listBinder = new FileListBinder(videoList);
        bundle.putBinder(StringDecoder.decode(""), listBinder);
        intent.putExtras(bundle);

        long size = 0;
        if (13 == clean) {
            size = pictureSize;
        } else if (14 == clean) {
            size = videoSize;
        }
        intent.putExtra(StringDecoder.decode(""), size);
        startActivityForResult(intent, JUMP_TYPE_TO_PICTURE_DETAIL);

    }

    /**
     * Rebuilds the preview list for one media category from the full thumbnail result and sets
     * that category's size to the sum of the entries that carry paths. Type 13 fills the picture
     * list and pictureSize, type 14 the video list and videoSize, and other types change nothing.
     */
    @Override
    public void onAllThumbnailCompleted(int type, ThumbnailResult result) {
        if (isFinishing()) {
            return;
        }
        long size = 0;
        if (13 == type) {
            if (mPicsListPB == null) {
                mPicsListPB = new ArrayList<>();
            }
            mPicsListPB.clear();
            for (ApkEntry entry : result.getItems()) {
                if (entry instanceof ApkEntryWithPaths) {
                    FileInfo fileInfo = new FileInfo();
                    ApkEntryWithPaths apkEntryWithPaths = (ApkEntryWithPaths) entry;
                    // The first path is stored as the name, and initThumbnailFromPics later loads
                    // it as the image. The size field gets the current time in milliseconds and
                    // the length field gets the bytes. Example: entries of 2 MB and 3 MB give 5
                    // MB.
                    fileInfo.setName(apkEntryWithPaths.getPaths().get(0));
                    fileInfo.setLength(apkEntryWithPaths.getSize());
                    fileInfo.setSize(new Date().getTime());
                    fileInfo.setPath("");//没有就用空
                    mPicsListPB.add(fileInfo);
                    size += apkEntryWithPaths.getSize();
                }
            }
            // The size is replaced, not added to, so a repeated result does not count twice.
            pictureSize = size;
        } else if (14 == type) {
            if (mVideoListPB == null) {
                mVideoListPB = new ArrayList<>();
            }
            mVideoListPB.clear();
            for (ApkEntry entry : result.getItems()) {
                if (entry instanceof ApkEntryWithPaths) {
                    FileInfo fileInfo = new FileInfo();
                    ApkEntryWithPaths apkEntryWithPaths = (ApkEntryWithPaths) entry;
                    fileInfo.setName(apkEntryWithPaths.getPaths().get(0));
                    fileInfo.setLength(apkEntryWithPaths.getSize());
                    fileInfo.setSize(new Date().getTime());
                    fileInfo.setPath("");//没有就用空
                    mVideoListPB.add(fileInfo);
                    size += apkEntryWithPaths.getSize();
                }
            }
            videoSize = size;
        }
    }

    @Override
    public void onThumbnailCompleted(int type, ThumbnailResult result) {
        if (isFinishing()) {
            return;
        }
        // Thumbnail views are changed on the UI thread; only types 13 and 14 have a thumbnail row,
        // so other types are dropped.
        runOnUiThread(() -> {
            LinearLayout linearLayout = null;
            if (13 == type) {
                linearLayout = mPictureDesc;
            } else if (14 == type) {
                linearLayout = mVideoDesc;
            }
            if (null != linearLayout) {
                initImageThumbnail(type, linearLayout, result);
            }
        });
    }


    /**
     * @param type  图片/视频
     * @param layout 图片父布局 长度4张
     * @param result 文件集合
     */
    private void initImageThumbnail(int type, LinearLayout layout, ThumbnailResult result) {
        // Entry i fills slot i, so only the first four entries get an image (getImageViewThumbnail
        // returns null from index 4 on), and only the first three can hide an icon. Pictures hide
        // the icon overlay; videos get a foreground drawable instead.
        for (int i = 0; i < result.getItems().size(); i++) {
            ApkEntry entry = result.getItems().get(i);
            if (entry instanceof ApkEntryWithPaths) {
                ApkEntryWithPaths apkEntryWithPaths = (ApkEntryWithPaths) entry;
                OvalImageView imageView = getImageViewThumbnail(layout, i);
                if (imageView != null) {
                    addImageThumbnail(apkEntryWithPaths, imageView);
                }
                if (13 == type) {
                    ImageView iconImageView = getIconViewThumbnail(layout, i);
                    if (iconImageView != null) {
                        iconImageView.setVisibility(View.INVISIBLE);
                    }
                } else if (14 == type) {
                    // setForeground on a plain View needs API 23, so older devices show the video
                    // thumbnail without the overlay.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && imageView != null) {
                        imageView.setForeground(getDrawable(R.drawable.shape_wx_junk_video_img_foreground));
                    }
                }
            }
        }
    }

    /**
     * 设置图片 Glide加载
     */
    private void addImageThumbnail(ApkEntryWithPaths apkEntryWithPaths, OvalImageView ovalImageView) {
        // Loads the entry's first path; addImageThumbnailByPath does the same from a plain path
        // string.
        String path = apkEntryWithPaths.getPaths().get(0);
        Glide.with(this)
                .load(path)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)) //淡入淡出效果
                .into(ovalImageView);
    }

    /**
     * 设置图片 Glide加载
     */
    private void addImageThumbnailByPath(String path, OvalImageView ovalImageView) {
        Glide.with(this)
                .load(path)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)) //淡入淡出效果
                .into(ovalImageView);
    }


    /**
     * @param layout 图片父布局 长度4张
     * @param index  取图片下标
     */
    private OvalImageView getImageViewThumbnail(LinearLayout layout, int index) {
        // Indexes 0 to 3 map to the four slots; any other index gives null, which callers skip.
        if (index == 0) {
            return layout.findViewById(R.id.card_wx_first_img);
        } else if (1 == index) {
            return layout.findViewById(R.id.card_wx_second_img);
        } else if (2 == index) {
            return layout.findViewById(R.id.card_wx_third_img);
        } else if (3 == index) {
            return layout.findViewById(R.id.card_wx_forth_img);
        }
        return null;
    }

    /**
     * @param layout 图片父布局
     * @param index  取图标下标
     */
    private AppCompatImageView getIconViewThumbnail(LinearLayout layout, int index) {
        // Only three icon slots exist, so index 3 and above give null.
        if (index == 0) {
            return layout.findViewById(R.id.card_wx_video_first_icon);
        } else if (1 == index) {
            return layout.findViewById(R.id.card_wx_video_second_icon);
        } else if (2 == index) {
            return layout.findViewById(R.id.card_wx_video_third_icon);
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. BACK_PERMISSION starts the scan after
        // 2 s, BACK_NATIVE_DONE updates the cards after a clean, a cancelled result closes this
        // screen, and BACK_PICTURE_DETAIL applies what the detail screen deleted. Other codes,
        // RESULT_OK among them, do nothing.
        if (JUMP_TYPE_BACK_PERMISSION == resultCode) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.startScan();
                }
            }, 2000);
        } else if (JUMP_TYPE_BACK_NATIVE_DONE == resultCode) {
            showScanUi();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else if (JUMP_TYPE_BACK_PICTURE_DETAIL == resultCode) {
            showScanUiFromPics(data);
        }
    }

    /**
     * 从结果页返回后，移除已清理的分类并更新 UI
     */
    private void showScanUi() {
        // Example: a sizeOfJunk of 30 MB with residualSize 10 MB and cleanType 6 leaves 20 MB on
        // the counter. Once the total is 0 or less, the screen returns RESULT_OK and closes. Codes
        // 13 and 14 subtract nothing here.
        mCleaningLy = findViewById(R.id.app_wx_junk_clean_cleaning);
        mCleaningLy.setVisibility(View.INVISIBLE);
        mScaningLy.setVisibility(View.VISIBLE);
        int type = cleanType;
        if (6 == type) {
            sizeOfJunk -= residualSize;
            mResidualGroups.clear();
            mResidualCv.setVisibility(View.GONE);
        } else if (9 == type) {
            sizeOfJunk -= voiceSize;
            mVoiceGroups.clear();
            mVoiceCv.setVisibility(View.GONE);
        } else if (10 == type) {
            sizeOfJunk -= programSize;
            mProgramGroups.clear();
            mProgramCv.setVisibility(View.GONE);
        } else if (15 == type) {
            sizeOfJunk -= tempSize;
            mTempGroups.clear();
            mTempCv.setVisibility(View.GONE);
        }
        setNum(FileSizeFormatter.format(this, sizeOfJunk));
        if (sizeOfJunk <= 0) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * @param data 紧随图片清理时，更新 UI
     */
    private void showScanUiFromPics(@Nullable Intent data) {
        // Reads the deleted size and the category code from the returned intent. Example: with
        // sizeOfJunk 50 MB and videoSize 20 MB, deleting 15 MB with files left gives videoSize 5
        // MB and a total of 35 MB; with no files left the whole 20 MB is taken off instead,
        // leaving 30 MB and hiding the card.
        long detail_size = data.getLongExtra(StringDecoder.decode(""), 0);
        int data_clean = data.getIntExtra(StringDecoder.decode(""), 0);
        long allJunkSize = sizeOfJunk - detail_size;
        if (allJunkSize > 0) {
            //获取剩余的数据
            Bundle extras = data.getExtras();
            // The remaining files come back in the same binder form that showAllThumbnailPics
            // sent.
            FileListBinder listBinder = (FileListBinder) extras.getBinder(StringDecoder.decode(""));

            List<FileInfo> files = listBinder.getFiles();
            if (14 == data_clean) {
                if (files != null) {
                    if (files.size() <= 0) { //视频全清理完
                        allJunkSize = sizeOfJunk - videoSize;
                        videoSize = 0;
                    } else {
                        videoSize -= detail_size;
                    }
                }
                // A category with size left has its card redrawn from the preview list and its
                // thumbnails reloaded; a category at zero is hidden.
                if (videoSize > 0) {
                    updateMediaUI(mRlVideo, videoSize, mVideoListPB);
                    initThumbnailFromPics(data_clean);
                } else { //被动清完后 剩0隐藏
                    mVideoCv.setVisibility(View.GONE);
                }
            } else if (13 == data_clean) {
                if (files != null) {
                    if (files.size() <= 0) {//图片全清理完
                        allJunkSize = sizeOfJunk - pictureSize;
                        pictureSize = 0;
                    } else {
                        pictureSize -= detail_size;
                    }
                }
                if (pictureSize > 0) { //被动清完后 剩0隐藏
                    updateMediaUI(mRlPicture, pictureSize, mPicsListPB);
                    initThumbnailFromPics(data_clean);
                } else {
                    mPictureCv.setVisibility(View.GONE);
                }
            }
        } else { //全清理完
            // When nothing is left in total, the first disabled button of picture and then video
            // is enabled again, and the card of the cleaned category is hidden.
            if (!mPictureBtn.isEnabled()) {
                mPictureBtn.setEnabled(true);
            } else if (!mVideoBtn.isEnabled()) {
                mVideoBtn.setEnabled(true);
            }

            if (13 == data_clean) {
                mPictureCv.setVisibility(View.GONE);
            } else if (14 == data_clean) {
                mVideoCv.setVisibility(View.GONE);
            }
        }
        // The new total replaces sizeOfJunk, and the deleted size adds to cleanedSize for the
        // result page.
        sizeOfJunk = allJunkSize;
        setNum(FileSizeFormatter.format(this, allJunkSize));
        cleanedSize += detail_size;
    }

    /**
     * Redraws up to four thumbnails from the stored preview list after a partial clean, using each
     * FileInfo name as the path to load. Example: six remaining files fill all four slots, and two
     * fill only the first two. Icons are hidden only for pictures.
     */
    private void initThumbnailFromPics(int type) {
        LinearLayout linearLayout = null;
        List<FileInfo> fileInfos = null;//更新缩略图
        if (13 == type) {
            linearLayout = mPictureDesc;
            fileInfos = mPicsListPB;
        } else if (14 == type) {
            linearLayout = mVideoDesc;
            fileInfos = mVideoListPB;
        }

        if (null != fileInfos && fileInfos.size() > 0 && linearLayout != null) {
            int count = fileInfos.size() > 4 ? 4 : fileInfos.size();
            for (int i = 0; i < count; i++) {
                OvalImageView imageView = getImageViewThumbnail(linearLayout, i);
                if (imageView != null) {
                    addImageThumbnailByPath(fileInfos.get(i).getName(), imageView);
                }
                if (14 != type) {
                    ImageView iconImageView = getIconViewThumbnail(linearLayout, i);
                    if (iconImageView != null) {
                        iconImageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Nothing starts while the activity is finishing; initAnimation has to have run first, because
     * it creates these animators.
     */
    private void startCleaningAnims() {
        if (!isFinishing()) {
            fanAnim.start();
            ringAnim.start();
            cleanAnim.start();
        }
    }

    /**
     * Shows the cleaning view, which also hands the groups to the presenter's clean, and then
     * calls the ApkDataManager clean method for the code: 10, 15, 6 and 9 each map to one method.
     * Other codes get only the cleaning view and the presenter clean.
     */
    private void goClean(int type, List<BasePresenter> presenters) {
        // cleanType is read later by showScanUi and sent to the result page; isDoneShow is reset
        // so the result page can open again after this clean.
        cleanType = type;
        isDoneShow = false;
        showCleanUi(presenters);
        if (type == 10) {
            ApkDataManager.getInstance().cleanProgram(null);
        } else if (type == 15) {
            ApkDataManager.getInstance().cleanTemp(null);
        } else if (type == 6) {
            ApkDataManager.getInstance().cleanResidual(null);
        } else if (type == 9) {
            ApkDataManager.getInstance().cleanVoice(null);
        }
    }

    /**
     * Disables the video button before opening the detail screen; when the preview list is null or
     * empty nothing opens and the button stays disabled. The tracking call reports the list size
     * as text, with a label chosen by the click source.
     */
    private void videoClicked(String clickSource) {
        cleanType = 14;
        isDoneShow = false;
        //视频去清理
        mVideoBtn.setEnabled(false);
        if (mVideoListPB != null && mVideoListPB.size() > 0) {
            showAllThumbnailPics(mVideoListPB, 14);
            if (StringDecoder.decode("").equals(clickSource)) {
                EventTracker.trackVideoClick(String.valueOf(mVideoListPB.size()), StringDecoder.decode(""));
            } else {
                EventTracker.trackVideoClick(String.valueOf(mVideoListPB.size()), StringDecoder.decode(""));
            }
        }
    }

    /**
     * Same flow as videoClicked, for pictures with code 13.
     */
    private void pictureClicked(String clickSource) {
        cleanType = 13;
        isResultShow = false;
        //去详情页展示图片
        mPictureBtn.setEnabled(false);
        if (mPicsListPB != null && mPicsListPB.size() > 0) {
            //去详情页
            showAllThumbnailPics(mPicsListPB, 13);
            if (StringDecoder.decode("").equals(clickSource)) {
                EventTracker.trackPictureClick(String.valueOf(mPicsListPB.size()), StringDecoder.decode(""));
            } else {
                EventTracker.trackPictureClick(String.valueOf(mPicsListPB.size()), StringDecoder.decode(""));
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Removing handler callbacks stops pending work, such as a delayed scan start or the
        // delayed result page, from running after destroy. The endless ringAnim is cancelled along
        // with the others. The list clears rely on initData and processLogic having created the
        // lists.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != ringAnim) {
            ringAnim.cancel();
        }
        if (null != fanAnim) {
            fanAnim.cancel();
        }
        if (null != cleanAnim) {
            cleanAnim.cancel();
        }

        mGroups.clear();
        mResidualGroups.clear();
        mVideoGroups.clear();
        mPictureGroups.clear();
        mVoiceGroups.clear();
        mProgramGroups.clear();
        super.onDestroy();
    }

    /**
     * Setting isCleanShow makes a back press lead to the result page. initAnimation must run
     * before startCleaningAnims, and the size is read from the groups before mPresenter.clean
     * receives them. The ten icon calls alternate category icons with bubbles, scheduled at 100,
     * 400, 700 and so on up to 2800 ms when startTime begins at 100.
     */
    private void showCleanUi(List<BasePresenter> presenters) {

        loadInterstitialAd(); // 加载广告
        isCleanShow = true;
        //显示清理UI
        mCleaningLy = findViewById(R.id.app_wx_junk_clean_cleaning);
        mCleaningLy.setVisibility(View.VISIBLE);
        //显示固定动画
        initAnimation();
        startCleaningAnims();
        mResultDoneTv = findViewById(R.id.tv_desc);
        mResultDoneTv.setText(StringDecoder.decode(""));
        //开启飞icon
        startResidualIconAnim();
        startBubbleIconAnim();
        startVideoIconAnim();
        startBubbleIconAnim();
        startPictureIconAnim();
        startBubbleIconAnim();
        startVoiceIconAnim();
        startBubbleIconAnim();
        startProgramIconAnim();
        startBubbleIconAnim();
        //获取数据
        long allJunkSize;
        allJunkSize = getAllJunkSize(presenters);
        // The counter runs for 3 s, and its end handler leads to the result page, which reads
        // cleanedSize.
        reduceSize(allJunkSize, 3000);
        cleanedSize = allJunkSize;//清理多少size  给 出结果界面
        //启动清理功能
        mPresenter.clean(presenters);
    }

    /**
     * 减少的数字动画
     *
     * @param size 垃圾大小
     * @param duration 动画时间
     */
    private void reduceSize(long size, int duration) {
        // Counts in whole MiB when the size is at least 1 MiB and in bytes otherwise. Example:
        // 5,242,880 bytes count from 5 down to 0, each value multiplied by 1048576 before
        // formatting; 500,000 bytes give 0 MiB, so the count runs from 500000 down in bytes. A
        // size of 5.9 MiB starts at 5 because the division truncates.
        isLessReduce = false;
        int i = (int) (size / (1024 * 1024));
        if (i <= 0) {
            i = (int) size;
            isLessReduce = true;
        }
        cleaningSize.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(i, 0);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            int value = (int) animation.getAnimatedValue();
            // Text changes are posted to the UI thread and skipped when the view is null.
            runOnUiThread(() -> {
                if (null != cleaningSize) {
                    long sizeC = value;

                    sizeC = isLessReduce ? sizeC : sizeC * 1024 * 1024;
                    cleaningSize.setText(FileSizeFormatter.format(this, sizeC));
                }
            });
        });
        // When the count reaches zero, the counter hides, the completion text appears and all
        // three cleaning animations stop. One second later showDoneResult opens the result page
        // and isCleanShow is cleared, so later back presses go through the exit path.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                runOnUiThread(() -> {
                    cleaningSize.setVisibility(View.INVISIBLE);
                    mResultDoneTv = findViewById(R.id.tv_desc);
                    mResultDoneTv.setText(getString(R.string.wx_clean_clean_comleted));
                    ringAnim.cancel();
                    fanAnim.cancel();
                    cleanAnim.cancel();
                });
                mHandler.postDelayed(new Runnable() {//延迟1秒显示到结果页
                    @Override
                    public void run() {
                        showDoneResult();
                        isCleanShow = false;
                    }
                }, 1000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();

    }

    /**
     * 获取当前分类所有垃圾Size总和
     *
     * @param presenterAll 所有分类（组）
     * @return 垃圾文件大小
     */
    private long getAllJunkSize(List<BasePresenter> presenterAll) {
        // A null list gives 0; otherwise the group sizes are added up.
        long size = 0;
        if (presenterAll == null) {
            return size;
        }
        for (BasePresenter presenter : presenterAll) {
            size += getGroupJunkSize(presenter);
        }
        return size;
    }

    /**
     * 获取当前分类 所有垃圾Size总和
     *
     * @param presenter 当前组分类
     * @return 当前组垃圾大小
     */
    private long getGroupJunkSize(BasePresenter presenter) {
        // Adds up the sizes of a group's children; a null or empty child list gives 0.
        long size = 0L;
        List<ApkEntry> childList = presenter.getChildren();
        if (null != childList && childList.size() > 0) {
            for (ApkEntry mChild : presenter.getChildren()) {
                size += mChild.getSize();
            }
        }
        return size;
    }

    @SuppressLint("")
    private void setNum(String numStr) {
        // Writes the same figure to the large counter and, after a decoded prefix, to the text
        // shown when the app bar is collapsed.
        mScanTopSizeTv.setText(numStr);
        tvHide.setText(StringDecoder.decode("") + numStr);
    }

    /**
     * isDoneShow stops the result page from opening twice per clean; isCleanShow stays true from
     * the start of the cleaning view until the result page is scheduled.
     */
    private boolean isDoneShow, isCleanShow; //动画界面是否展示

    private void showDoneResult() {
        // goClean and videoClicked reset isDoneShow before a new clean.
        if (!isFinishing() && !isDoneShow) {
            showResultActivity();
            isDoneShow = true;
        }
    }

    private void showResultActivity() {

        // The result page gets the cleanedSize, the cleanType and two more extras under decoded
        // keys; a BACK_NATIVE_DONE result from it is passed to showScanUi.
        Intent intent = new Intent(this, NativeDoneActivity.class);
        intent.putExtra(StringDecoder.decode(""),
                StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""),
                Long.valueOf(cleanedSize));
        intent.putExtra(StringDecoder.decode(""), cleanType);
        intent.putExtra(StringDecoder.decode(""), false);
        startActivityForResult(intent, JUMP_TYPE_TO_NATIVE_DONE);

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Shows the video card. The shared progress bar is hidden if the picture scan is flagged as
     * done, and otherwise placed below this card.
     */
    private void showVideoCard() {
        mVideoCv.setVisibility(View.VISIBLE);
        if (isPictureScanCompleted) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.app_wx_card_video);
        }

    }

    /**
     * Mirror of showVideoCard: the progress bar is hidden if the video scan is flagged as done,
     * and otherwise placed below the picture card.
     */
    private void showPictureCard() {
        mPictureCv.setVisibility(View.VISIBLE);
        if (isVideoScanCompleted) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.app_wx_card_picture);
        }

    }


    @Override
    public void onScan(int junkType, List<BasePresenter> presenters) {
        // Batches that arrive before processLogic has created the handler, or after the screen
        // starts finishing, are dropped.
        if (mHandler == null || isFinishing()) {
            return;
        }
        // Each batch is merged on the UI thread. A category's size is recomputed over all of its
        // accumulated groups, while the overall total only adds this batch. Example: residual
        // batches of 3 MB and then 2 MB show 3 MB and then 5 MB on the card, and raise sizeOfJunk
        // by 3 and then by 2. Codes are 7 picture, 6 residual, 8 video, 9 voice, 10 program and 15
        // temp.
        runOnUiThread(() -> {
            mGroups.addAll(presenters);
            if (7 == junkType) {
                mPictureGroups.addAll(presenters);
                pictureSize = getAllJunkSize(mPictureGroups);
                if (pictureSize > 0) {
                    showPictureCard();
                    updateMediaUI(mRlPicture, pictureSize, mPicsListPB);
                    EventTracker.trackPictureScanned();
                } else {
                    mRlPicture.setVisibility(View.GONE);
                }
            } else if (6 == junkType) {
                mResidualGroups.addAll(presenters);
                residualSize = getAllJunkSize(mResidualGroups);
                if (residualSize > 0) {
                    updateCompleteUI(mRlResidual, residualSize);
                    EventTracker.trackResidualScanned();
                } else {
                    mResidualCv.setVisibility(View.GONE);
                }
            } else if (8 == junkType) {
                mVideoGroups.addAll(presenters);
                videoSize = getAllJunkSize(mVideoGroups);
                if (videoSize > 0) {
                    showVideoCard();
                    updateMediaUI(mRlVideo, videoSize, mVideoListPB);
                    EventTracker.trackVideoScanned();
                } else {
                    mRlVideo.setVisibility(View.GONE);
                }
            } else if (9 == junkType) {
                mVoiceGroups.addAll(presenters);
                voiceSize = getAllJunkSize(mVoiceGroups);
                if (voiceSize > 0) {
                    updateCompleteUI(mRlVoice, voiceSize);
                    EventTracker.trackVoiceScanned();
                } else {
                    mVoiceCv.setVisibility(View.GONE);
                }
            } else if (10 == junkType) {
                mProgramGroups.addAll(presenters);
                programSize = getAllJunkSize(mProgramGroups);
                if (programSize > 0) {
                    updateCompleteUI(mRlProgram, programSize);
                    EventTracker.trackGroupScanned();
                } else {
                    mProgramCv.setVisibility(View.GONE);
                }
            } else if (15 == junkType) {
                mTempGroups.addAll(presenters);
                tempSize = getAllJunkSize(mTempGroups);
                if (tempSize > 0) {
                    updateCompleteUI(mRlTemp, tempSize);
                    EventTracker.trackGroupScanned();
                } else {
                    mTempCv.setVisibility(View.GONE);
                }
            }
            //累加总内存
            sizeOfJunk += getAllJunkSize(presenters);
            // Resets the live counter to the confirmed total, so later progress updates add on top
            // of it.
            storageSize = sizeOfJunk;
        });
    }

    /**
     * Hides the card's progress view and shows the compact size; the button gets the active
     * background and is enabled only for a size above zero.
     */
    private void updateCompleteUI(View rlCard, long jSize) {
        //隐藏满屏 显示小条
        rlCard.findViewById(R.id.card_wx_scaning_progress).setVisibility(View.GONE);

        AppCompatTextView tvDone = rlCard.findViewById(R.id.card_wx_done_tv);
        AppCompatTextView btn = rlCard.findViewById(R.id.card_wx_btn);
        tvDone.setVisibility(View.VISIBLE);
        String sizeStr = FileSizeFormatter.formatCompact(this, jSize);
        tvDone.setText(sizeStr);
        btn = rlCard.findViewById(R.id.card_wx_btn);
        btn.setText(StringDecoder.decode(""));
        if (0 < jSize) {
            btn.setBackgroundResource(R.drawable.ripple_2495f3_radius_3);
            btn.setEnabled(true);
        } else {
            btn.setBackgroundResource(R.drawable.shape_wx_junk_scaning);
            btn.setEnabled(false);
        }
    }

    /**
     * The size of the preview list decides how many slots stay. Zero or one file keeps only the
     * first image, two keep two, three keep three, and four or more keep all four plus the cover.
     * The cover shows a decoded prefix and the count beyond three, so ten files show 7; above 1002
     * it shows fixed decoded text, and with exactly four its text is not set.
     */
    private void updateMediaUI(View rlCard, long videoSize, List<FileInfo> mImgsListPB) {
        //隐藏满屏 显示小条
        rlCard.findViewById(R.id.card_wx_img_scaning_progress).setVisibility(View.GONE);

        AppCompatTextView tvDone = rlCard.findViewById(R.id.card_wx_img_done_tv);
        AppCompatTextView tvCover = rlCard.findViewById(R.id.card_wx_shade_cover);
        AppCompatTextView btn = rlCard.findViewById(R.id.card_wx_img_btn);

        tvDone.setVisibility(View.VISIBLE);
        String sizeStr = FileSizeFormatter.formatCompact(this, videoSize);
        tvDone.setText(sizeStr);

        if (mImgsListPB.size() < 2) {
            rlCard.findViewById(R.id.card_wx_video_second_icon).setVisibility(View.GONE);
            rlCard.findViewById(R.id.card_wx_video_third_icon).setVisibility(View.GONE);
            tvCover.setVisibility(View.GONE);
            rlCard.findViewById(R.id.card_wx_forth_img).setVisibility(View.GONE);
            rlCard.findViewById(R.id.card_wx_third_img).setVisibility(View.GONE);
            rlCard.findViewById(R.id.card_wx_second_img).setVisibility(View.GONE);
        } else if (mImgsListPB.size() < 3) {
            rlCard.findViewById(R.id.card_wx_video_third_icon).setVisibility(View.GONE);
            tvCover.setVisibility(View.GONE);
            rlCard.findViewById(R.id.card_wx_forth_img).setVisibility(View.GONE);
            rlCard.findViewById(R.id.card_wx_third_img).setVisibility(View.GONE);
        } else if (mImgsListPB.size() < 4) {
            tvCover.setVisibility(View.GONE);
            rlCard.findViewById(R.id.card_wx_forth_img).setVisibility(View.GONE);
        } else {
            if (mImgsListPB.size() > 1002){
                tvCover.setText(StringDecoder.decode(""));
            }else if (mImgsListPB.size() > 4){
                tvCover.setText(StringDecoder.decode("") + (mImgsListPB.size() - 3));
            }
        }

        btn.setText(StringDecoder.decode(""));
        // Same button rule as updateCompleteUI.
        if (0 < videoSize) {
            btn.setBackgroundResource(R.drawable.ripple_2495f3_radius_3);
            btn.setEnabled(true);
        } else {
            btn.setBackgroundResource(R.drawable.shape_wx_junk_scaning);
            btn.setEnabled(false);
        }

    }

    /**
     * Synchronized progress callback. It returns early when the screen is finishing, after
     * updateFinish, or when the file name is empty and the size is not positive. Picture and video
     * updates replace their category size with appSize, and every positive update adds appSize to
     * storageSize. Example: storageSize at 10 MB plus an update of 2 MB shows 12 MB.
     */
    @SuppressLint("")
    @Override
    public synchronized void onSizeUpdate(int junkType, final String fileName, final int scanCount, final int totalCount, long appSize) {
        if (isFinishing() || updateFinish || (TextUtils.isEmpty(fileName) && appSize <= 0)) {
            return;
        }
        runOnUiThread(() -> {
            //扫描到哪个目录
            mScanStatusTv.setText(StringDecoder.decode("") + fileName);
            //计算更新大小
            if (appSize > 0) {
                if (7 == junkType) {
                    pictureSize = appSize;
                    storageSize += appSize;
                } else if (8 == junkType) {
                    videoSize = appSize;
                    storageSize += appSize;
                } else {
                    storageSize += appSize;
                }
                String sizeStr = FileSizeFormatter.formatCompact(this, storageSize);
                setNum(sizeStr);
            }
        });
    }

    @SuppressLint("")
    @Override
    public void onScanCompleted(List<BasePresenter> mGroups) {
        if (isFinishing()) {
            return;
        }
        // Passes the groups to the ApkDataManager singleton, which processLogic also asks for
        // groups by type. It then sets updateFinish to stop further progress, cancels pending
        // handler work and shows the final total.
        ApkDataManager.getInstance().setGroups(mGroups);
        updateFinish = true;
        mHandler.removeCallbacksAndMessages(null);
        String sizeStr = FileSizeFormatter.format(this, sizeOfJunk);
        setNum(sizeStr);
        tvHide.setText(StringDecoder.decode("") + sizeStr);
        mProgressBar.setVisibility(View.GONE);
        if (sizeOfJunk <= 0) {
            loadInterstitialAd(); // 加载广告
            // The screen is checked again because it may start finishing during the 200 ms wait;
            // then the result page opens and this screen closes.
            mHandler.postDelayed(new Runnable() {//延迟显示到结果页
                @Override
                public void run() {
                    if (!isFinishing()) {
                        showResultActivity();
                        finish();
                    }
                }
            }, 200);
            return;
        }
        // updateDelayTime keeps growing: the first completion waits 1200 ms, and a second would
        // wait 2200 ms.
        updateDelayTime += 1000;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    updateScanCompletedUi();
                }
            }
        }, updateDelayTime);

    }

    @Override
    public void onCleanCompleted() {

    }

    @SuppressLint("")
    private void updateScanCompletedUi() {
        // Sets the decoded finished status and writes the total to both counters again.
        mScanStatusTv.setText(StringDecoder.decode(""));
        String sizeStr = FileSizeFormatter.format(this, sizeOfJunk);
        setNum(sizeStr);
        tvHide.setText(StringDecoder.decode("") + sizeStr);
    }


    /**
     * Replaces the default back behaviour; the screen closes only through the paths in
     * showFuncTips.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onClick(View v) {
        // Views whose id is one of the wrapper layouts are ignored; each card view is routed to
        // the listener or media handler for its category.
        if (R.id.app_wx_card_residual_ly != v.getId() && R.id.app_wx_card_program_ly != v.getId()
                && R.id.app_wx_card_video_ly != v.getId() && R.id.app_wx_card_picture_ly != v.getId()
                && R.id.app_wx_card_voice_ly != v.getId()) {
            if (R.id.app_wx_card_residual == v.getId()) {
                residualBtnClick.onClick(v);
            } else if (R.id.app_wx_card_program == v.getId()) {
                programBtnClick.onClick(v);
            } else if (R.id.app_wx_card_voice == v.getId()) {
                voiceBtnClick.onClick(v);
            } else if (R.id.app_wx_card_picture == v.getId()) { //去详情页展示图片
                pictureClicked(StringDecoder.decode(""));
            } else if (R.id.app_wx_card_video == v.getId()) {
                videoClicked(StringDecoder.decode(""));
            }
        }
    }

    /**
     * The base listener only sends tracking events, keyed by the clicked view's id, and the
     * anonymous subclasses call it through super before they act. Events fire only for the
     * residual, program and voice card ids, so a click from a button or another card sends none
     * here.
     */
    private static class CardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (R.id.app_wx_card_residual == v.getId()) {
                EventTracker.trackResidualClick();
            } else if (R.id.app_wx_card_program == v.getId()) {
                EventTracker.trackProgramClick();
            } else if (R.id.app_wx_card_voice == v.getId()) {
                EventTracker.trackVoiceClick();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
