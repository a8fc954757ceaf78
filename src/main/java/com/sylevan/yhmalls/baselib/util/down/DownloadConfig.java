/*
 * Holds the settings for one file download. The builder fixes only the context, and every other
 * field starts at its Java default, null for the strings and false for the flags. The url, texts,
 * path, name and flags are filled afterwards on the built object through its setters, so a caller
 * sets them before handing the config on.
 */
package com.sylevan.yhmalls.baselib.util.down;

import android.content.Context;

/**
 * What DownloadFileManager puts into a DownloadManager request: the file's url, the notification
 * title and description, and whether the system may scan or list the file.
 */
public class DownloadConfig {
    /**
     * The only final field and the only one the constructor fills, so it cannot change after
     * build().
     */
    private final Context context;
    private String fileUrl;
    private String title;
    private String description;
    private String downloadPath;
    private String filename;
    /**
     * These three flags stay false until a setter changes them.
     */
    private boolean allowedOverRoaming;
    private boolean canMediaScanner;
    private boolean showDownloadUI;

    /**
     * Private, so instances come only from Builder.build(), which copies the builder's context and
     * nothing else.
     */
    private DownloadConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isAllowedOverRoaming() {
        return allowedOverRoaming;
    }

    public boolean isCanMediaScanner() {
        return canMediaScanner;
    }

    public void setCanMediaScanner(boolean canMediaScanner) {
        this.canMediaScanner = canMediaScanner;
    }

    public boolean isShowDownloadUI() {
        return showDownloadUI;
    }

    public void setIsShowDownloadUI(boolean showDownloadUI) {
        this.showDownloadUI = showDownloadUI;
    }

    /**
     * Takes just the context; each build() call makes a new config that shares that context but no
     * other state.
     */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
