/*
 * Holds the placeholder and error drawable resource IDs for three image groups: hmh, global and
 * circle. Values are set through the nested Builder's chained setters, and build() passes the
 * builder to the constructor. The constructor copies each value once, so later changes to the same
 * builder do not reach an already built config. The config has only getters, so its values stay
 * fixed after construction.
 */
package com.sylevan.yhmalls.baselib.util.image.imageloadersupport;

/**
 * 图片加载配置对象
 */
public class ImageLoaderConfig {

    private int hmhPlaceholderResID;
    private int hmhErrorResID;

    private int globalPlaceholderResID;
    private int globalErrorResID;

    private int circlePlaceholderResID;
    private int circleErrorResID;

    /**
     * Any ID never set on the builder arrives here as 0, the int field default.
     */
    public ImageLoaderConfig(Builder builder) {
        this.hmhPlaceholderResID = builder.hmhPlaceholderResID;
        this.hmhErrorResID = builder.hmhErrorResID;
        this.globalPlaceholderResID = builder.globalPlaceholderResID;
        this.globalErrorResID = builder.globalErrorResID;
        this.circlePlaceholderResID = builder.circlePlaceholderResID;
        this.circleErrorResID = builder.circleErrorResID;
    }

    public int getHmhPlaceholderResID() {
        return hmhPlaceholderResID;
    }

    public int getHmhErrorResID() {
        return hmhErrorResID;
    }

    public int getGlobalPlaceholderResID() {
        return globalPlaceholderResID;
    }

    public int getGlobalErrorResID() {
        return globalErrorResID;
    }

    public int getCirclePlaceholderResID() {
        return circlePlaceholderResID;
    }

    public int getCircleErrorResID() {
        return circleErrorResID;
    }

    /**
     * Each setter returns the same builder instance, so calls can be chained in any order before
     * build(). Repeating a setter keeps only the last value.
     */
    public static class Builder {
        private int hmhPlaceholderResID;
        private int hmhErrorResID;

        private int globalPlaceholderResID;
        private int globalErrorResID;

        private int circlePlaceholderResID;
        private int circleErrorResID;

        public ImageLoaderConfig.Builder setHmhPlaceholderResID(int hmhPlaceholderResID) {
            this.hmhPlaceholderResID = hmhPlaceholderResID;
            return this;
        }

        public ImageLoaderConfig.Builder setHmhErrorResID(int hmhErrorResID) {
            this.hmhErrorResID = hmhErrorResID;
            return this;
        }

        public ImageLoaderConfig.Builder setGlobalPlaceholderResID(int globalPlaceholderResID) {
            this.globalPlaceholderResID = globalPlaceholderResID;
            return this;
        }

        public ImageLoaderConfig.Builder setGlobalErrorResID(int globalErrorResID) {
            this.globalErrorResID = globalErrorResID;
            return this;
        }

        public ImageLoaderConfig.Builder setCirclePlaceholderResID(int circlePlaceholderResID) {
            this.circlePlaceholderResID = circlePlaceholderResID;
            return this;
        }

        public ImageLoaderConfig.Builder setCircleErrorResID(int circleErrorResID) {
            this.circleErrorResID = circleErrorResID;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
