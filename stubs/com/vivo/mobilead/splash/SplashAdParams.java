// Stand-in for the vivo ad SDK's splash parameters.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final String positionId;
    final int fetchTimeout;
    final String appTitle;
    final String appDesc;

    private SplashAdParams(Builder builder) {
        positionId = builder.positionId;
        fetchTimeout = builder.fetchTimeout;
        appTitle = builder.appTitle;
        appDesc = builder.appDesc;
    }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout;
        private String appTitle;
        private String appDesc;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setFetchTimeout(int seconds) {
            fetchTimeout = seconds;
        }

        public void setAppTitle(String title) {
            appTitle = title;
        }

        public void setAppDesc(String desc) {
            appDesc = desc;
        }

        /**
         * The stub ignores the orientation; the placeholder always fills the activity's content
         * area as laid out. The real SDK's builder uses this value to choose a portrait or
         * landscape splash.
         */
        public void setSplashOrientation(int orientation) {
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
