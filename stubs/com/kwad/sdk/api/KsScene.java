// Stand-in for the ad SDK's KsScene: one request for a position id, with an ad count and a size.
package com.kwad.sdk.api;

public class KsScene {
    final long posId;
    final int adNum;
    final int height;
    int width;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
        width = builder.width;
        height = builder.height;
    }

    public long getPosId() {
        return posId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private int height;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /** The stand-in shows no mini window after the splash, so this is only accepted. */
        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
