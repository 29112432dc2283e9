package progress;

/**
 * 上传进度回调，都在主线程调用
 */
public abstract class UploadProgressListener {

    /**
     * 开始上传
     *
     * @param totalBytes 总字节数（未知时为 -1）
     */
    public void onUIProgressStart(long totalBytes) {
    }

    /**
     * 上传中
     *
     * @param numBytes   已上传的字节数
     * @param totalBytes 总字节数（未知时为 -1）
     * @param percent    已上传的比例，0 到 1
     * @param speed      速度，字节/秒
     */
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    /**
     * 上传完成
     */
    public void onUIProgressFinish() {
    }
}
