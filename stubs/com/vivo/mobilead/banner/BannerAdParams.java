// Stand-in for the vivo ad SDK's banner parameters.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    final String positionId;

    private BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * The stub ignores the refresh interval, and every banner stays as built. The real SDK's
         * builder applies the interval to how often the banner reloads.
         */
        public void setRefreshIntervalSeconds(int seconds) {
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
