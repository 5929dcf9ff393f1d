/*
 * Uploads a file to the upload endpoint in 1 MiB blocks, one multipart POST per block, with the
 * block index, the block count, the block size in KiB and an MD5 of its bytes in the query string.
 * run sends block 1 without an id and reads bigFileId and the stored name fdfsFileName from the
 * server's JSON reply. sendBlock then sends later blocks one at a time, each carrying the id
 * returned for the block before. All calls are synchronous, so run holds its thread until the last
 * block is answered or something fails. Each body reports every copied step of at most 2048 bytes
 * to a running total, which reaches the listener with the file size and stored name; a failed
 * response or any exception ends the upload with onUploadFail.
 */
package com.alrera.im.push.utils;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.UploadModel;
import com.alrera.im.push.utils.upload.FileUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class BigFileUpload implements Runnable {

    /**
     * The boundary is fixed once per process from the clock. It goes only into the content type of
     * each block's file part, since MultipartBody builds the request body with its own boundary.
     */
    private static String BOUNDARY = "----------" + System.currentTimeMillis();

    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("multipart/form-data;boundary=" + BOUNDARY);
    private FileUploadListener fileUploadListener;

    private File file;
    private long fileSize = 0;
    /**
     * Running total of body bytes written across all blocks, fed by the progress listener of each
     * block's body.
     */
    private long uploadFileSize = 0;
    private int chuncks;
    private int chunck = 1;
    private int blockLength = 1024 * 1024;
    private String trueFileName;
    /**
     * The stored name from the first reply. It is null until then, so progress calls during block
     * 1 pass null.
     */
    private String fileName;

    private OkHttpClient mClient;
    private Gson gson = new Gson();

    public interface FileUploadListener {

        //上传时的进度回调
        void onUploadProgress(long fileSize, long uploadFileSize, String fileName);

        void onUploadFail();
    }

    public BigFileUpload(File file, AmicoMessage baseMsg
    ) {
        this.file = file;
        // The current time in milliseconds, a dot and whatever SystemUtil.getTypeFromPath returns
        // for the file's name. This name is sent with every block of this upload.
        trueFileName = (new Date()).getTime() + "." + SystemUtil.getTypeFromPath(file.getName());
        mClient = RetrofitHelper.okHttpClient;
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
    }

    public void setFileUploadListener(FileUploadListener fileUploadListener) {
        this.fileUploadListener = fileUploadListener;
    }

    @Override
    public void run() {
        try {
            // Resets the block state so each run starts again from block 1.
            chunck = 1;
            chuncks = 0;
            fileSize = file.length();
            // The block count is rounded up. A 3,000,000-byte file holds 2 full blocks plus
            // 902,848 bytes, so 3.
            if (file.length() % blockLength == 0) {
                chuncks = (int) file.length() / blockLength;
            } else {
                chuncks = (int) file.length() / blockLength + 1;
            }

            byte[] urlBs = FileUtils.getBlock((chunck - 1) * blockLength, file, blockLength);
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // fileSize is the block size in KiB rounded down: 1,048,576 bytes gives 1024 and
            // 902,848 gives 881. The first block has no bigFileId or fileExt because the server
            // has not issued an id yet.
            String url = HTConstant.UPLODA_URL + "?fileName=" + trueFileName + "&fileSize=" + (urlBs.length / 1024) + "&chunkCount=" + chuncks +
                    "&chunkIndex=" + chunck + "&checkMd5=" + MD5Utils.md5Hex(urlBs);

            RequestBody fileBody = createCustomRequestBody(MEDIA_TYPE_MARKDOWN, urlBs, new ProgressListener() {
                @Override
                public void onProgress(long totalBytes, long readBytes, boolean done) {
                    // Each write adds its byte count, so sending a full 1 MiB block once raises
                    // uploadFileSize by 1,048,576.
                    uploadFileSize += readBytes;
                    if (fileUploadListener != null)
                        fileUploadListener.onUploadProgress(fileSize, uploadFileSize, fileName);
                }
            });
            requestBody.addFormDataPart("mFile", file.getName(), fileBody);
            Request request = new Request.Builder().url(url).post(requestBody.build()).build();
            Response response = mClient.newCall(request).execute();
            if (response.isSuccessful()) {
                chunck++;
                String body = response.body().string();
                UploadModel uploadModel = new Gson().fromJson(body, UploadModel.class);
                // Only block 1's reply sets the stored name; later replies are read only for their
                // bigFileId.
                this.fileName = uploadModel.data.fdfsFileName;
                if (fileUploadListener != null)
                    fileUploadListener.onUploadProgress(fileSize, uploadFileSize, fileName);

                // Continues with block 2 using the id the server just returned.
                sendBlock(file, uploadModel.data.bigFileId);
            } else {
                response.close();
                if (fileUploadListener != null)
                    fileUploadListener.onUploadFail();
            }


        } catch (Exception e) {
            if (fileUploadListener != null)
                fileUploadListener.onUploadFail();
        }

    }

    /**
     * Each success advances chunck and calls sendBlock again with the newest bigFileId, so the
     * nested call uploads the rest. The outer loop then ends. A
     * failed response reports onUploadFail and stops.
     */
    public void sendBlock(File file, String bigFileId) {
        try {
            while (chunck <= chuncks) {
                byte[] urlBs = FileUtils.getBlock((chunck - 1) * blockLength, file, blockLength);
                // Later blocks add the previous reply's id and the extension from getFileType, for
                // example mp4 for clip.mp4.
                String url = HTConstant.UPLODA_URL + "?fileName=" + trueFileName + "&fileSize=" + (urlBs.length / 1024) + "&chunkCount=" + chuncks +
                        "&chunkIndex=" + chunck + "&bigFileId=" + bigFileId + "&fileExt=" + getFileType(file.getName()) +
                        "&checkMd5=" + MD5Utils.md5Hex(urlBs);


                MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody fileBody = createCustomRequestBody(MEDIA_TYPE_MARKDOWN, urlBs, new ProgressListener() {
                    @Override
                    public void onProgress(long totalBytes, long readBytes, boolean done) {
                        uploadFileSize += readBytes;
                        if (fileUploadListener != null)
                            fileUploadListener.onUploadProgress(fileSize, uploadFileSize, fileName);

                    }
                });
                requestBody.addFormDataPart("mFile", file.getName(), fileBody);
                Request request = new Request.Builder().url(url).post(requestBody.build()).build();
                Response response = mClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    chunck++;
                    String body1 = response.body().string();
                    UploadModel uploadModel1 = gson.fromJson(body1, UploadModel.class);
                    // Each block adds one nested call, and the break ends this level once the
                    // nested call returns.
                    sendBlock(file, uploadModel1.data.bigFileId);
                    break;
                } else {
                    response.close();
                    if (fileUploadListener != null)
                        fileUploadListener.onUploadFail();
                    break;
                }
            }
        } catch (Exception e) {
            if (fileUploadListener != null)
                fileUploadListener.onUploadFail();
        }
    }


    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1, so a name such as
     * README comes back whole.
     */
    public String getFileType(String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    interface ProgressListener {
        void onProgress(long totalSize, long writeTo, boolean done);
    }

    public static RequestBody createCustomRequestBody(final MediaType contentType, byte[] file, final ProgressListener listener) {

        return new RequestBody() {


            @Override
            public MediaType contentType() {
                return contentType;
            }


            @Override
            public long contentLength() {
                // Reporting the array length lets OkHttp send an exact Content-Length for the
                // part.
                return file.length;
            }


            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source;
                    source = Okio.source(new ByteArrayInputStream(file));
                    Buffer buf = new Buffer();
                    Long writetoTotal = this.contentLength();
                    // Copies in steps of at most 2048 bytes and reports each step. A
                    // 1,048,576-byte block gives 512 calls, and done is true only for an empty
                    // array.
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        listener.onProgress(contentLength(), readCount, writetoTotal == 0);
                    }
                } catch (Exception e) {

                }
            }
        };
    }

}
