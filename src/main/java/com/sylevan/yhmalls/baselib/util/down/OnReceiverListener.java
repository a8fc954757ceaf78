package com.sylevan.yhmalls.baselib.util.down;

public interface OnReceiverListener {
    /**
     * 下载完成
     *
     * @param filePath 下载完成文件路径
     */
    void onReceiverComplete(String filePath);
}
