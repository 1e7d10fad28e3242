// Stand-in for the ad SDK's KsHotspotData: one entry of a hot list (rank, name, cover).
package com.kwad.sdk.api;

public class KsHotspotData {
    private final int mRank;
    private final String mName;
    private final String mCoverUrl;

    KsHotspotData(int rank, String name, String coverUrl) {
        mRank = rank;
        mName = name;
        mCoverUrl = coverUrl;
    }

    public int getRank() {
        return mRank;
    }

    public String getName() {
        return mName;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }
}
