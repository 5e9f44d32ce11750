/*
 * Runs ad creation one task at a time for each scene id. enqueue appends a task to a static list
 * keyed by the queue's scene id and starts the head task when none is loading. A task asks its
 * AdLoaderHandler for a loader, a scene and an ad, then ends through fail or succeed; either one
 * calls the finish listener, which clears the loading flag and starts the next task. Success comes
 * from the handler's scene calling onAdPrepared on the task's callback. The static sdkIniter must
 * be assigned before the first task starts, and unexpected task states are reported through
 * EventTracker.
 */
package com.privitro.sdk;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.privitro.new1.AdInstanceHolder;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ad.report.EventTracker;

class AdLoadQueue<LOADER, SCENE, IAD extends IDoAd> {

    /**
     * Shared by every queue instance and keyed by scene id; the loading flag below belongs to each
     * instance.
     */
    private static HashMap<Integer, LinkedList<AdLoadTask<?, ?, ?>>> queuesById = new HashMap();
    private boolean loading = false;
    private int sceneId = -1;
    /**
     * start dereferences this without a null check, so a task started before it is assigned throws
     * NullPointerException.
     */
    public static SdkIniter sdkIniter = null;

    public AdLoadQueue(int sceneId) {
        this.sceneId = sceneId;
        // Building a second queue with the same scene id puts a new empty list in place of the
        // existing one for that id.
        queuesById.put(sceneId, new LinkedList<AdLoadTask<?, ?, ?>>());
    }


    private LinkedList<AdLoadTask<LOADER, SCENE, IAD>> getQueue() {
        // Double cast through the raw type turns the wildcard list into this queue's typed list;
        // the constructor has already put a list for sceneId.
        return (LinkedList<AdLoadTask<LOADER, SCENE, IAD>>) (LinkedList) queuesById.get(sceneId);
    }


    protected void enqueue(
            String adId,
            String adTag,
            DoAdCreateListenerAdapter<IAD> doAdCreateListener,
            AdLoaderHandler<LOADER, SCENE, IAD> adLoaderHandler) {
        AdLoadTask<LOADER, SCENE, IAD> task = new AdLoadTask<>(adId, adTag, doAdCreateListener, adLoaderHandler);
        getQueue().add(task);
        // When a task is already loading, startNext returns and this task waits until the running
        // one finishes.
        startNext();
    }


    /**
     * The task is removed from the queue before it starts, so the queue holds only tasks that are
     * still waiting.
     */
    private void startNext() {
        if (loading) return;
        LinkedList<AdLoadTask<LOADER, SCENE, IAD>> queue = getQueue();
        if (queue.isEmpty()) return;

        AdLoadTask<LOADER, SCENE, IAD> taskWithStrongRef = queue.removeFirst();
        new WeakReference<>(taskWithStrongRef);
        loading = true;
        taskWithStrongRef.start(new LoadFinishListener() {
            @Override
            public void onFinished() {
                // Must be cleared before startNext, which returns at once while loading is true.
                loading = false;
                if (!getQueue().isEmpty()) {
                    startNext();
                }
            }
        });
    }


    /**
     * Tracks one creation through createStarted, failed and succeeded; fail and succeed check
     * these flags so each task reports its end and calls the finish listener once.
     */
    private static class AdLoadTask<LOADER, SCENE, IAD extends IDoAd> {
        private boolean createStarted = false;
        private boolean failed = false;
        private boolean succeeded = false;
        private IAD ad;
        private AdLoaderHandler<LOADER, SCENE, IAD> adLoaderHandler;
        private LoadFinishListener finishListener = null;
        private AdCreateCallback<IAD> createCallback = null;
        String adId;
        String adTag;


        public AdLoadTask(
                String adId,
                String adTag,
                DoAdCreateListenerAdapter<IAD> doAdCreateListener,
                AdLoaderHandler<LOADER, SCENE, IAD> adLoaderHandler) {
            this.adId = adId;
            this.adTag = adTag;
            this.adLoaderHandler = adLoaderHandler;
            this.createCallback = new AdCreateCallback<IAD>(adId, adTag, doAdCreateListener) {
                @Override
                public void onAdFailed(int errorCode, @Nullable Object msg) {
                    fail(errorCode, msg);
                    super.onAdFailed(errorCode, msg);
                }


                @Override
                public void onAdPrepared() {
                    super.onAdPrepared();

                    // ad stays null if the scene reports prepared while still inside createScene,
                    // because initAd assigns ad only after createScene returns.
                    if (ad != null) {
                        succeed();
                    } else {
                        // Report the unexpected task state before failing
                        try {
                            List<String> paramList = new ArrayList<>();
                            String keyCreateCallbackNotNull = StringDecoder.decode("") + (createCallback != null);
                            paramList.add(keyCreateCallbackNotNull);
                            String keyFinishListenerNotNull = StringDecoder.decode("") + (finishListener != null);
                            paramList.add(keyFinishListenerNotNull);
                            String keyFinishStarted = StringDecoder.decode("") + createStarted;
                            paramList.add(keyFinishStarted);
                            String keyFailed = StringDecoder.decode("") + failed;
                            paramList.add(keyFailed);
                            String keySucceeded = StringDecoder.decode("") + succeeded;
                            paramList.add(keySucceeded);
                            String keyAdId = StringDecoder.decode("") + adId;
                            paramList.add(keyAdId);
                            String keyAdTag = StringDecoder.decode("") + adTag;
                            paramList.add(keyAdTag);
                            String keyThreadName = StringDecoder.decode("") + Thread.currentThread().getName();
                            paramList.add(keyThreadName);
                            EventTracker.trackCustomAjAppLoader(StringDecoder.decode(""), paramList.toArray(new String[]{}));
                        } catch (Exception e) {

                        }
                        // Fails with code -2 so the queue still moves on when no ad object exists.
                        fail(-2, null);
                    }
                }


            };
        }


        @Override
        public String toString() {
            // Joins the ad id, ad tag and Object hash code into a one-line description.
            return StringDecoder.decode("") + adId + '\'' +
                    StringDecoder.decode("") + adTag + '\'' +
                    StringDecoder.decode("") + hashCode() + '\'' +
                    '}';
        }


        /**
         * Calls the handler in the order loader, scene, ad, then result check; the scene gets
         * createCallback, so it can report failure or success while these steps run.
         */
        private void initAd() {
            LOADER adLoader = adLoaderHandler.createLoader();
            SCENE adScene = adLoaderHandler.createScene(adLoader, createCallback);
            ad = adLoaderHandler.createAd(adLoader, adScene);
            int checkCode = adLoaderHandler.checkResultCode(adLoader, adScene);
            // Any code other than 10000 destroys the ad and fails the task with that code, for
            // example 3 leads to fail(3, null).
            if (checkCode != 10000) {
                ad.onDestroy();
                fail(checkCode, null);
            }

        }


        public void start(LoadFinishListener finishListener) {
            // A second start, or a missing callback or listener, only sends a report of the flags,
            // ids and thread name and then returns without calling the listener.
            if (createStarted || createCallback == null || finishListener == null) {
                try {
                    List<String> paramList = new ArrayList<>();
                    String keyCreateCallbackNotNull = StringDecoder.decode("") + (createCallback != null);
                    paramList.add(keyCreateCallbackNotNull);
                    String keyFinishListenerNotNull = StringDecoder.decode("") + (finishListener != null);
                    paramList.add(keyFinishListenerNotNull);
                    String keyFinishStarted = StringDecoder.decode("") + createStarted;
                    paramList.add(keyFinishStarted);
                    String keyFailed = StringDecoder.decode("") + failed;
                    paramList.add(keyFailed);
                    String keySucceeded = StringDecoder.decode("") + succeeded;
                    paramList.add(keySucceeded);
                    String keyAdId = StringDecoder.decode("") + adId;
                    paramList.add(keyAdId);
                    String keyAdTag = StringDecoder.decode("") + adTag;
                    paramList.add(keyAdTag);
                    String keyThreadName = StringDecoder.decode("") + Thread.currentThread().getName();
                    paramList.add(keyThreadName);
                    EventTracker.trackCustomAjAppLoader(StringDecoder.decode(""), paramList.toArray(new String[]{}));
                } catch (Exception e) {

                }
                return;
            }

            // The listener and createStarted are set before the create steps run, because fail and
            // succeed may be called synchronously from inside them and both depend on these
            // fields.
            this.finishListener = finishListener;
            createStarted = true;
            createCallback.onAdCreateStart();

            // The SDK is initialised before the handler creates anything.
            sdkIniter.init();
            initAd();
        }


        public void fail(int errorCode, Object msg) {
            // Does nothing before start or after an earlier failure, so a second failure report
            // does not call the listener again.
            if (!createStarted || failed) return;
            failed = true;
            createCallback.onAdCreateFailed(errorCode, msg);
            finishListener.onFinished();

        }


        public void succeed() {
            // With no callback or listener there is nothing to notify, so this returns without a
            // report.
            if (createCallback == null || finishListener == null) {
                return;
            }
            // A success before start, after a failure or a second success is reported and ignored,
            // so the listener is called once.
            if (!createStarted || failed || succeeded) {
                try {
                    List<String> paramList = new ArrayList<>();
                    String keyCreateCallbackNotNull = StringDecoder.decode("") + (createCallback != null);
                    paramList.add(keyCreateCallbackNotNull);
                    String keyFinishListenerNotNull = StringDecoder.decode("") + (finishListener != null);
                    paramList.add(keyFinishListenerNotNull);
                    String keyFinishStarted = StringDecoder.decode("") + createStarted;
                    paramList.add(keyFinishStarted);
                    String keyFailed = StringDecoder.decode("") + failed;
                    paramList.add(keyFailed);
                    String keySucceeded = StringDecoder.decode("") + succeeded;
                    paramList.add(keySucceeded);
                    String keyAdId = StringDecoder.decode("") + adId;
                    paramList.add(keyAdId);
                    String keyAdTag = StringDecoder.decode("") + adTag;
                    paramList.add(keyAdTag);
                    String keyThreadName = StringDecoder.decode("") + Thread.currentThread().getName();
                    paramList.add(keyThreadName);
                    EventTracker.trackCustomAjAppLoader(StringDecoder.decode(""), paramList.toArray(new String[]{}));
                } catch (Exception e) {

                }
                return;
            }
            succeeded = true;
            createCallback.onAdCreateSucc(ad);
            finishListener.onFinished();

        }


    }


    private interface LoadFinishListener {
        void onFinished();
    }


    /**
     * Supplies the creation steps that initAd calls in order; checkResultCode decides whether the
     * created ad is kept.
     */
    public interface AdLoaderHandler<LOADER, SCENE, IAD extends IDoAd> {
        LOADER createLoader();

        SCENE createScene(LOADER loader, AdCreateCallback<IAD> createCallback);

        IAD createAd(LOADER loader, SCENE scene);

        int checkResultCode(LOADER loader, SCENE scene);
    }


    /**
     * Gives null for a null holder; otherwise takes the scene id from the name of the holder's ad
     * class.
     */
    protected Integer parseSceneIdOf(AdInstanceHolder adInstanceHolder) {
        if (adInstanceHolder == null) {
            return null;
        }

        String className = adInstanceHolder.getAdClass().getName();
        return parseSceneId(className);
    }


    // The scene id is the number following the last marker in the class name
    private Integer parseSceneId(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        // lastIndexOf takes the last occurrence, so earlier matches in the package part of the
        // name are skipped.
        int index = className.lastIndexOf(StringDecoder.decode(""));
        if (index < 0) {
            return null;
        }

        int sceneId = -1;
        try {
            // Parses everything after the one character at the match; a suffix such as "3a" makes
            // parseInt throw and the method returns null.
            sceneId = Integer.parseInt(className.substring(index + 1));
        } catch (Exception e) {
            return null;
        }

        return sceneId;
    }

}
