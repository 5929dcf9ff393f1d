/*
 * Wraps a file upload body so that the bytes OkHttp writes are counted and reported to an upload
 * observer as progress, while the content type and length come from the wrapped body.
 */
package com.alrera.im.push.base.network;

import com.alrera.im.push.bean.UpLoadUserAlbumBean;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {
    private RequestBody mRequestBody;
    private FileUploadObserver<UpLoadUserAlbumBean> fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver<UpLoadUserAlbumBean> fileUploadObserver) {
        mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        CountingSink countingSink = new CountingSink(sink);
        // Buffering on top of the counting sink means counts arrive per flushed chunk. The flush
        // pushes the last buffered bytes through, so the final report reaches the full length.
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        mRequestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        /**
         * Starts at zero on each writeTo call, so a body that is written again reports its
         * progress from the beginning.
         */
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (fileUploadObserver != null) {
                // Runs on the thread performing the upload, not the main thread; for a 1000-byte
                // file, the reports climb until they reach 1000 of 1000.
                fileUploadObserver.onProgressChange(bytesWritten, contentLength());
            }
        }
    }
}
