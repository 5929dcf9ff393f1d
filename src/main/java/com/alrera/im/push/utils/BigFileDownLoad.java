/*
 * Downloads a file from the big-file endpoint in 1 MiB ranges and appends every received byte to
 * one file under the app's data directory. Each request names the path, a byte offset and a
 * length. The constructor opens the target file and works out the range count. run fetches the
 * first range asynchronously, and its callback then fetches the rest one after another through
 * downChunk, which calls itself synchronously on that callback thread. The range index, byte total
 * and read buffer are fields shared along this chain, so ranges are requested and written strictly
 * in order. Progress reaches the optional listener as the total size, the bytes written so far and
 * the file's absolute path.
 */
package com.alrera.im.push.utils;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.base.network.RetrofitHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BigFileDownLoad implements Runnable {
    private OkHttpClient mClient;
    private String fileName;
    private long fileSize;
    /**
     * Range size of 1,048,576 bytes. It is the step between offsets and the length of every range
     * except the last.
     */
    private long blockLength = 1024 * 1024;
    private long chuncks;
    private FileOutputStream fos = null;

    /**
     * The read buffer, last read count and running byte total are shared by run's callback and
     * downChunk; only one range is read at a time, so no two reads touch them together.
     */
    private byte[] buf = new byte[2048];
    /**
     * 1-based index of the next range. The offset is (chunck - 1) * blockLength: 0 for range 1,
     * 1,048,576 for range 2.
     */
    private int chunck = 1;
    private int len = 0;
    private long current = 0;

    private File bigFile = null;
    private FileUploadListener fileUploadListener;

    public interface FileUploadListener {

        //下载时的进度回调
        void onUploadProgress(long fileSize, long uploadFileSize, String filePath);
    }


    public BigFileDownLoad(String fileName, long filesize) {
        this.fileName = fileName;
        this.fileSize = filesize;
        try {
            // The data directory is created if absent. If resolveInside rejects the name, the
            // exception is printed and bigFile and fos stay null.
            File file = new File(new PathUtils("data", HTApp.getContext())
                    .getFilePath() + "");
            if (!file.exists()) {
                file.mkdirs();
            }
            bigFile = resolveInside(file, fileName);
            // Creates the folders needed by names with a subpath, such as a/b.bin.
            bigFile.getParentFile().mkdirs();
            // Opening without append truncates any earlier file of this name, so each download
            // starts from an empty file.
            fos = new FileOutputStream(bigFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The range count is rounded up. For 2,621,440 bytes there are 2 full ranges plus a
        // 524,288-byte remainder, so 3.
        if (filesize % blockLength == 0) {
            chuncks = filesize / blockLength;
        } else {
            chuncks = filesize / blockLength + 1;
        }
        // The shared RetrofitHelper client is the base when it exists, so its settings carry over;
        // otherwise a default client is used.
        mClient = RetrofitHelper.okHttpClient;
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        // Its own dispatcher, so that cancelling this download leaves the app's other calls alone.
        mClient = mClient.newBuilder().dispatcher(new Dispatcher()).build();
    }

    public void setFileUploadListener(FileUploadListener fileUploadListener) {
        this.fileUploadListener = fileUploadListener;
    }

    @Override
    public void run() {
        String url;

        // A single-range file asks for its whole size, while a larger one asks for a full block
        // first. The offset here is 0 because chunck starts at 1.
        if (chuncks > 1) {
            url = HTConstant.DOWNLOAD_BIG_FIEL_URL + "?path=" + fileName + "&offset=" + (chunck - 1) * blockLength + "" +
                    "&length=" + blockLength;
        } else {
            url = HTConstant.DOWNLOAD_BIG_FIEL_URL + "?path=" + fileName + "&offset=" + (chunck - 1) * blockLength + "" +
                    "&length=" + (int) fileSize;
        }

        LogUtil.e(url);

        Request request = new Request.Builder().url(url).build();
        // Only this first range is asynchronous. Its onFailure only logs, so a failure here ends
        // the download without telling the listener.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in downChunk, a non-successful response ends the sequence and writes nothing.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                InputStream inputStream = response.body().byteStream();
                try {
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        current += len;
                        if (fileUploadListener != null)
                            fileUploadListener.onUploadProgress(fileSize, current, bigFile.getAbsolutePath());
                    }
                    // Moves to range 2 and fetches the remaining ranges on this callback thread,
                    // so call.cancel runs only after the chain returns.
                    chunck++;
                    downChunk();
                    call.cancel();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());

                } finally {
                    if (inputStream != null)
                        inputStream.close();
                }
            }
        });
    }

    public void downChunk() {
        String url = "";
        try {
            // Past the last range there is nothing to fetch. For example, a single-range file
            // arrives here with chunck 2 and returns at once.
            if (chunck > chuncks) {
                return;
            } else if (chuncks == chunck) {
                url = HTConstant.DOWNLOAD_BIG_FIEL_URL + "?path=" + fileName + "&offset=" + (chunck - 1) * blockLength + "" +
                        "&length=" + ((long) (fileSize - ((long) (chunck - 1)) * blockLength));
            } else {
                url = HTConstant.DOWNLOAD_BIG_FIEL_URL + "?path=" + fileName + "&offset=" + (chunck - 1) * blockLength + "" +
                        "&length=" + blockLength;
            }
            LogUtil.e(url);
            Request request = new Request.Builder().url(url).build();
            Response response = mClient.newCall(request).execute();
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                while ((len = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    current += len;
                    if (fileUploadListener != null)
                        fileUploadListener.onUploadProgress(fileSize, current, bigFile.getAbsolutePath());
                }
                if (inputStream != null)
                    inputStream.close();
                chunck++;
                // After the last range the listener gets one more progress call and the stream is
                // closed. Otherwise the method recurses for the next range, adding one stack frame
                // per range.
                if (chunck > chuncks) {
                    LogUtil.e("success");
                    if (fileUploadListener != null)
                        fileUploadListener.onUploadProgress(fileSize, current, bigFile.getAbsolutePath());
                    if (fos != null)
                        fos.close();
                    return;
                }
                downChunk();
            } else {
                response.close();
            }

        } catch (Exception e) {
            // Any exception while fetching or writing is logged and ends the chain without a
            // listener call.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * cancelAll cancels every queued and running call on this download's own dispatcher. After
     * that, the partly written file is deleted.
     */
    public void cancelDownLoad() {
        mClient.dispatcher().cancelAll();
        try {
            // Rebuilds the same path the constructor used, so the same names are rejected; a
            // rejected name is logged and nothing is deleted.
            File file = resolveInside(new File(new PathUtils("data", HTApp.getContext())
                    .getFilePath() + ""), fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Canonicalises both paths, resolving ".." and links, and returns the target only if it lies
     * under dir. With dir /d, the name ../x resolves to /x and throws; the added separator stops a
     * sibling such as /d2/x from passing as inside /d.
     */
    private static File resolveInside(File dir, String name) throws IOException {
        File target = new File(dir, name);
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        if (!path.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }
}
