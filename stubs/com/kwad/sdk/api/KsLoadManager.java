// Stand-in for the ad SDK's KsLoadManager: pages are made at once from their scene; every other
// load answers later on the main looper, from the scene (its position id and ad count), with
// onError for a position id that no load can serve (0 or below).
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load posts to the main looper although nothing is fetched, so results always arrive after
 * the load method returns. mServed numbers feed ads and horizontal videos together across all
 * loads, so titles run #1, #2, #3 and onward over successive calls.
 */
public class KsLoadManager {
    static final int ERROR_POS_ID = 40001;
    private static final int HOT_LIST_SIZE = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mCoverUrl;
    private int mServed;

    KsLoadManager(String packageName) {
        mCoverUrl = "android.resource://" + packageName + "/drawable/test_ic_launcher";
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new PageImpl(scene, "内容页", null);
    }

    public KsContentPage loadContentPageBySchema(KsScene scene, String schema) {
        return new PageImpl(scene, "内容页", schema);
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new PageImpl(scene, "Feed页", null);
    }

    public KsHorizontalFeedPage loadHorizontalFeedPage(KsScene scene) {
        return new PageImpl(scene, "横版视频", null);
    }

    public KsHorizontalFeedPage loadHorizontalNewsFeedPage(KsScene scene) {
        return new PageImpl(scene, "横版图文", null);
    }

    public KsHorizontalFeedPage loadHorizontalPlayFeedPage(KsScene scene) {
        return new PageImpl(scene, "横版播放", null);
    }

    public void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener) {
        answer(scene, listener::onError, () -> listener.onEntryLoad(new KsEntryElement(scene)));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsFeedAd("信息流广告 " + scene.posId + " #" + (++mServed)));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadHorizontalVideoData(KsScene scene, KsHorizontalVideoDataListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsHorizontalVideoModel> videos = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                videos.add(new KsHorizontalVideoModel("横版视频 " + scene.posId + " #" + (++mServed)));
            }
            listener.onKsHorizontalVideoDataLoad(videos);
        });
    }

    public void loadHotspotData(KsScene scene, KsHotSpotDataListener listener) {
        answer(scene, listener::onError, () -> listener.onKsHotspotDataLoad(hotList(scene)));
    }

    public void loadHotspotPage(KsScene scene, KsHotSpotPageListener listener) {
        answer(scene, listener::onError,
                () -> listener.onKsHotspotPageLoad(new KsHotspotPage(scene, hotList(scene))));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> {
            listener.onRequestResult(scene.adNum);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    /** The hot list of a position: its ranks in order, each with the running app's test picture as cover. */
    private List<KsHotspotData> hotList(KsScene scene) {
        List<KsHotspotData> list = new ArrayList<>();
        for (int rank = 1; rank <= HOT_LIST_SIZE; rank++) {
            list.add(new KsHotspotData(rank, "热点 " + scene.posId + "-" + rank,
                    mCoverUrl));
        }
        return list;
    }

    private void answer(KsScene scene, ErrorCallback onError, Runnable onLoad) {
        mHandler.post(() -> {
            if (scene.posId <= 0) {
                onError.onError(ERROR_POS_ID, "广告位无效：" + scene.posId);
            } else {
                onLoad.run();
            }
        });
    }

    private interface ErrorCallback {
        void onError(int code, String msg);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface EntryElementListener<T> {
        void onError(int code, String msg);

        void onEntryLoad(T entryElement);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface KsHorizontalVideoDataListener {
        void onError(int code, String msg);

        void onKsHorizontalVideoDataLoad(List<KsHorizontalVideoModel> list);
    }

    public interface KsHotSpotDataListener {
        void onError(int code, String msg);

        void onKsHotspotDataLoad(List<KsHotspotData> datas);
    }

    public interface KsHotSpotPageListener {
        void onError(int code, String msg);

        void onKsHotspotPageLoad(KsHotspotPage hotspotPage);
    }
}
