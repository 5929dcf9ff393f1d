/*
 * Maps RxJava DefaultObserver callbacks onto upload hooks (onNext to onUpLoadSuccess, onError to
 * onUpLoadFail, onComplete to onUpComplete) and turns byte counts into percent progress.
 */
package com.alrera.im.push.base.network;

import io.reactivex.observers.DefaultObserver;

/**
 * Description:文件上传的
 */
public abstract class FileUploadObserver<T> extends DefaultObserver<T> {
    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
        onUpComplete();
    }

    public abstract void onUpLoadSuccess(T result);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);

    public abstract void onUpComplete();

    public void onProgressChange(long bytesWritten, long totalSize) {

        // totalSize must be nonzero. For example, 512 of 1024 bytes gives 50, which is reported
        // because 50 % 10 is 0; 513 bytes also gives 50, so the same step can be reported more
        // than once.
        int pro = (int) (bytesWritten * 100 / totalSize);
        //每10%回调一次进度
        if (pro % 10 == 0) {
            onProgress(pro);
        }

    }
}
