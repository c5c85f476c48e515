/*
 * Wraps another request body and counts the bytes it sends. writeTo routes the delegate's output
 * through a forwarding sink, which hands the running total and the full length to the callback
 * after each write.
 */
package com.tencent.RxRetrofitHttp.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A file part that reports to its ProgressResponseCallBack how many of its bytes have been
 * written to the connection.
 */
public class UploadProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressResponseCallBack progressCallBack;

    public UploadProgressRequestBody(RequestBody delegate, ProgressResponseCallBack progressCallBack) {
        this.delegate = delegate;
        this.progressCallBack = progressCallBack;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once, before writing starts. If the delegate reports -1 (length unknown),
        // bytesWritten never equals it, so done is never true.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                progressCallBack.onResponseProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        });
        delegate.writeTo(countingSink);
        // Okio.buffer holds bytes until it is flushed. Without this flush the last bytes would not
        // reach sink, and the callback with done true would not fire.
        countingSink.flush();
    }
}
