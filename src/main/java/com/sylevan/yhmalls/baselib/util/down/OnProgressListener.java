package com.sylevan.yhmalls.baselib.util.down;

public interface OnProgressListener {
    /**
     * 进度
     *
     * @param progress 进度
     * @param progMb   已下载大小(MB)
     * @param totalMb  总大小(MB)
     */
    void onProgress(int progress, String progMb, String totalMb);

    /**
     * 下载完成
     *
     * @param filePath 下载完成文件路径
     */
    void onComplete(String filePath);

    /**
     * 下载失败
     */
    void onFailed();

}
