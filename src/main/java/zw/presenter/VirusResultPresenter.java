package zw.presenter;

import android.content.Context;

import zw.mvp.BasePresenter;
import zw.scan.VirusView;

/** Presenter of the antivirus result screen; the screen's adapter handles the list itself. */
public class VirusResultPresenter extends BasePresenter<VirusView> {

    public VirusResultPresenter(Context context) {
    }
}
