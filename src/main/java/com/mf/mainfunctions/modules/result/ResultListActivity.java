/*
 * Reads a validity flag, card type, resource and state from the intent, then sets up the toolbar,
 * the top view and the feed list. showTopView passes the top view to a Preconditions built from
 * those values. It passes either a true flag when the invalid extra is set, or a number read from
 * the intent for the given card type. It then binds feeds for the same card type and resource and
 * shows the list. showTopView reads the fields filled in initData, so initData must run first.
 */
package com.mf.mainfunctions.modules.result;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.result.feeds.FeedsListBinder;
import com.su.bs.ui.activity.BaseActivity;

import zw.done.Preconditions;

public class ResultListActivity extends BaseActivity {
    private Toolbar toolbar;
    private View viewTop;
    private RecyclerView feedsRecycle;

    private int cardType;
    private String resource;
    private String state;
    /**
     * When this is true, the per-card-type switch is skipped and no extra number is read.
     */
    private boolean inValid;

    private FeedsListBinder feedsManager;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_result_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Absent extras default to false and card type 0, and the two strings are null.
        inValid = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        cardType = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        resource = getIntent().getStringExtra(StringDecoder.decode(""));
        state = getIntent().getStringExtra(StringDecoder.decode(""));
    }

    @Override
    protected void findView() {
        toolbar = findViewById(R.id.toolbar);
        viewTop = findViewById(R.id.view_top);
        feedsRecycle = findViewById(R.id.feeds_recycle);
    }

    @Override
    protected void initWidget() {
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        feedsManager = new FeedsListBinder();
        showTopView();
    }

    private void showTopView() {
        Preconditions preconditions = new Preconditions(ResultListActivity.this, cardType, resource, state);
        if (inValid) {
            preconditions.show(viewTop, true);
        } else {
            // Each card type passes its own intent extra to the top view
            switch (cardType) {
                case 19:
                case 17:
                    // Card types 19 and 17 share the same long extra; a missing extra gives 0.
                    long memSize = getIntent().getLongExtra(StringDecoder.decode(""), 0);
                    preconditions.show(viewTop, memSize);
                    break;
                case 18:
                    int boostCount = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                    preconditions.show(viewTop, boostCount);
                    break;
                case 6:
                    int saveCount = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                    preconditions.show(viewTop, saveCount);
                    break;
                case 4:
                    // Card type 4 reads no extra and uses the one-argument show.
                    preconditions.show(viewTop);
                    break;
                case 3:
                    int protectCount = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                    preconditions.show(viewTop, protectCount);
                    break;
                case 2:
                    long batterySize = getIntent().getLongExtra(StringDecoder.decode(""), 0);
                    preconditions.show(viewTop, batterySize);
                    break;
                case 1:
                    int clearCount = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                    preconditions.show(viewTop, clearCount);
                    break;
                // Other card types leave the top view untouched, but their feeds are still bound
                // below.
                default:
                    break;
            }
        }

        // This runs on every path, including the invalid and default cases, so the feed list
        // always appears.
        feedsManager.bindFeeds(this, feedsRecycle, cardType, 0, resource);
        feedsRecycle.setVisibility(View.VISIBLE);

        // The callback is set after show has already been called, and its onDone does nothing
        // here.
        preconditions.setCallback(new Preconditions.Callback() {
            @Override
            public void onDone() {

            }
        });
    }

}
