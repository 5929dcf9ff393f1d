/*
 * Static helpers that mostly reach resources and services through HTApp's application context.
 * File name and extension parsing feeds the type, icon and size helpers. Uri resolution falls back
 * to copying content into the cache. The picture writers share writeJpeg. Logout calls the IM
 * server and then, whether that succeeded or failed, clears the session on the main thread. The
 * only mutable state is the atomic counter behind message ids.
 */
package com.alrera.im.push.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.manager.AmicoConversationManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.base.interfaces.OnLubanListener;
import com.alrera.im.service.IMService;
import com.alrera.im.mn.sdk.client.AmicoClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Shared helpers: network state, digests, file names and types, images and videos, keyboard,
 * logout.
 */
public class SystemUtil {
    /**
     * Files above this size are not sent.
     */
    private static final long MAX_FILE_SIZE = 1024L * 1024 * 1024;
    /**
     * The last id handed out by getFixLenthString, shared by all threads; it only grows.
     */
    private static final AtomicLong LAST_ID = new AtomicLong();

    public static boolean isNetworkConnected() {
        // Uses the application context, so no activity is needed; a missing service counts as
        // offline.
        ConnectivityManager cm = (ConnectivityManager) HTApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The MD5 of the text as 32 lowercase hex digits.
     */
    public static String MD5(String text) {
        try {
            // The text is encoded as UTF-8 before hashing, so non-ASCII input hashes the same on
            // every device. A null text ends in IllegalStateException, because the
            // NullPointerException is caught and wrapped.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new message id: epoch milliseconds as plain digits, rising by at least one per call.
     */
    public static String getFixLenthString() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_ID.get();
            // Compare-and-set loop: each caller proposes the larger of the clock and last+1, and
            // retries if another thread moved LAST_ID first. Two calls in the same millisecond
            // 1700 give "1700" and "1701", and a clock that goes back still yields last+1.
            long next = Math.max(now, last + 1);
            if (LAST_ID.compareAndSet(last, next)) {
                return String.valueOf(next);
            }
        }
    }

    /**
     * True when the stored session expiry (epoch ms, or "yyyy-MM-dd HH:mm:ss") has passed.
     */
    public static boolean checkTimeOut(String time) {
        long expiry;
        try {
            // A number is read as epoch milliseconds; anything else falls through to the date
            // pattern, read in the device time zone.
            expiry = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
            } catch (ParseException e1) {
                // An unparseable value counts as timed out.
                return true;
            }
        }
        return System.currentTimeMillis() > expiry;
    }

    /**
     * True when the context shows the app in Chinese.
     */
    public static boolean isChina(Context context) {
        // Only the language is compared, so zh-CN, zh-TW and plain zh all count.
        Locale locale = context.getResources().getConfiguration().locale;
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }

    /**
     * The chat cloud account is a sign-in service outside this app; nothing is created for it.
     */
    public static void registerEaseMob(String userId) {
        LogUtil.i("registerEaseMob", "no chat cloud account for " + userId);
    }

    public static String getNameFromPath(String path) {
        if (path == null) {
            return "";
        }
        // lastIndexOf gives -1 when there is no slash, so the whole path comes back; a trailing
        // slash gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The lowercase extension after the last dot, or "" without one.
     */
    public static String getTypeFromPath(String path) {
        String name = getNameFromPath(path);
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps the lowercasing independent of the device language: "a/b.tar.gz" gives
        // "gz", and "notes" gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Word, Excel and PowerPoint extensions in either case; null gives false.
     */
    public static boolean isOfficeFile(String type) {
        if (type == null) {
            return false;
        }
        switch (type.toLowerCase(Locale.ROOT)) {
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
                return true;
            default:
                return false;
        }
    }

    public static boolean isMaxFileSize(long size) {
        // Exactly 1 GiB is still allowed; only sizes strictly above it return true.
        return size > MAX_FILE_SIZE;
    }

    /**
     * The favourites type of a file by its extension: 5 word, 6 excel, 7 ppt, 8 pdf, 9 text,
     * 10 archive, 11 other.
     */
    public static int getFileType(String suffix) {
        // null maps to "" and so to 11, the other type.
        switch (suffix == null ? "" : suffix.toLowerCase(Locale.ROOT)) {
            case "doc":
            case "docx":
                return 5;
            case "xls":
            case "xlsx":
                return 6;
            case "ppt":
            case "pptx":
                return 7;
            case "pdf":
                return 8;
            case "txt":
                return 9;
            case "zip":
            case "rar":
            case "7z":
            case "gz":
            case "tar":
                return 10;
            default:
                return 11;
        }
    }

    /**
     * The small file-type icon for a file name.
     */
    public static int getFileIconDrawableId(String fileName) {
        // getTypeFromPath already lowercases, so "Report.DOCX" matches "docx"; unknown or missing
        // extensions get the generic icon.
        switch (getTypeFromPath(fileName)) {
            case "doc":
            case "docx":
                return R.drawable.wenjian_word_icon;
            case "xls":
            case "xlsx":
                return R.drawable.wenjian_excl_icon;
            case "ppt":
            case "pptx":
                return R.drawable.wenjian_ppt_icon;
            case "pdf":
                return R.drawable.wenjian_pdf_icon;
            case "txt":
                return R.drawable.wenjian_txt_icon;
            case "zip":
            case "rar":
            case "7z":
            case "gz":
            case "tar":
                return R.drawable.wenjian_zip_icon;
            case "mp3":
            case "wav":
            case "amr":
            case "aac":
                return R.drawable.wenjian_music_icon;
            case "mp4":
            case "3gp":
            case "avi":
            case "mov":
                return R.drawable.wenjian_movie_icon;
            default:
                return R.drawable.wenjian_bad_icon;
        }
    }

    /**
     * A size in bytes as text: "512B", "1.5KB", "2.25MB", "1.1GB".
     */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or the unit is TB. Counting starts at -1,
        // so the first division lands on KB: 1536 gives 1.5 KB, and 2359296 gives 2304, then 2.25
        // MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounding half-up to two places and then stripping zeros turns 1.0 into "1" and 1.499999
        // into "1.5".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /**
     * The conversation-list text for a message type without text: image, voice, file, video.
     */
    public static String msgConversationType(String msgType) {
        Context context = HTApp.getContext();
        // Codes 3 to 6 pick a tip string; null and any other code give an empty string.
        switch (msgType == null ? "" : msgType) {
            case "3":
                return context.getString(R.string.image_message_tip);
            case "4":
                return context.getString(R.string.voice_message_tip);
            case "5":
                return context.getString(R.string.file_message_tip);
            case "6":
                return context.getString(R.string.video_message_tip);
            default:
                return "";
        }
    }

    /**
     * Letter headers to ids: "A".."Z" give 0..25, "#" gives 26.
     */
    public static HashMap<String, Integer> getHeaderKey() {
        HashMap<String, Integer> map = new HashMap<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            // c - 'A' is the alphabet position, so "C" maps to 2.
            map.put(String.valueOf(c), c - 'A');
        }
        map.put("#", 26);
        return map;
    }

    public static RecyclerView.ItemDecoration getDividerDecoration(Context context, RecyclerView.Adapter adapter) {
        // A plain vertical divider drawn from the theme's list divider.
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    public static int getScreenWidth() {
        return HTApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2Px(int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dip * HTApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view has no window token to hide from, so nothing happens.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the touch falls outside the focused text field, so the keyboard should go.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // getLocationInWindow gives the field's top-left corner, and the touch is tested
            // against that box. The tests are strict, so a touch on the border counts as outside.
            // Any view that is not an EditText gives false.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    /**
     * Logs the user out of the IM server, clears the stored session and opens the login screen.
     */
    public static void loginOut(final Activity activity) {
        String userId = HTApp.getInstance().getUsername();
        // Both outcomes clear the local session, so the user is logged out even when the server
        // call fails. The clearing is posted to the main looper because it starts an activity.
        AmicoClient.newInstance().userLogout(userId, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String respMsg, String traceId) {
                new Handler(Looper.getMainLooper()).post(() -> clearLogin(activity));
            }

            @Override
            public void onError(String errCode, String errMsg) {
                new Handler(Looper.getMainLooper()).post(() -> clearLogin(activity));
            }
        });
    }

    private static void clearLogin(Activity activity) {
        HTApp.unConnect = true;
        IMService.closeConnect();
        HTApp.getInstance().clearJSONObject();
        SPDao sp = SPDao.getInstance();
        // These four entries are read before clearData and written back after it, so the device
        // token, login id, language choice and last username survive logout, and isFirstIn is
        // stored as false.
        String devToken = sp.getData("devToken", "", String.class);
        String loginId = sp.getData("login_id", "", String.class);
        Integer language = sp.getData("user_language", 0, Integer.class);
        String username = sp.getData("username", "", String.class);
        sp.clearData();
        sp.saveData("isFirstIn", false);
        sp.saveData("devToken", devToken);
        sp.saveData("login_id", loginId);
        sp.saveData("user_language", language);
        sp.saveData("username", username);
        Intent intent = new Intent(activity, HTLoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from the login screen
        // cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        HTApp.getInstance().finishActivities();
    }

    /**
     * Deletes the logged-in user's chat messages and conversations.
     */
    public static void clearChatMessage() {
        String username = HTApp.getInstance().getUsername();
        AmicoChatManager.newInstance().deleteAllUserMessage(username);
        AmicoConversationManager.newInstance().removeAllConversation(username);
    }

    /**
     * The file path behind a picked Uri; content that has no path is copied into the cache.
     */
    public static String getImageAbsolutePath19(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Resolution order: a file Uri's own path first, then document Uris (primary external
        // storage, or media documents looked up by id), then a content Uri's DATA column if that
        // file exists, and last a copy into the cache.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            // A document id of the form "primary:DCIM/a.jpg" splits at ":" into volume and
            // relative path; only the primary volume maps to a path here.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri;
                // Media ids look like "image:42": the prefix picks the MediaStore table, and the
                // number is appended as the row id. Any other prefix is treated as an image.
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                String path = queryDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
                if (path != null) {
                    return path;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = queryDataColumn(context, uri);
            // The path is used only when the file exists; otherwise the content is copied.
            if (path != null && new File(path).exists()) {
                return path;
            }
        }
        // Also reached for document Uris of other providers and for media rows that give no path.
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        // try-with-resources closes the cursor; any query error is logged and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A provider without the DATA column gives index -1 and so null.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            LogUtil.e("queryDataColumn", e.getMessage());
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        // The millisecond prefix keeps repeated picks of the same name apart. getNameFromPath
        // keeps only the last segment, so a segment such as "primary:Download/a.pdf" yields
        // "a.pdf".
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + (name == null ? "file" : getNameFromPath(name)));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null; there is then nothing to copy, and null is
            // returned.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap createVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a bad path, and the
            // RuntimeException catch turns that into null.
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // release is wrapped so that a failure while freeing the retriever cannot replace the
            // result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The video's length in milliseconds, 0 when unknown.
     */
    public static long getVideoTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is text in milliseconds, so "12345" gives 12345. Missing text
            // gives 0, and non-numeric text also gives 0, since NumberFormatException is a
            // RuntimeException.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * "clip.mp4" gives "clip.jpg": the name for a video's first-frame picture.
     */
    public static String getImageNameFromMp4(String path) {
        String name = getNameFromPath(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot is cut, so "a.b.mp4" gives "a.b.jpg"; a name without a dot just gains
        // ".jpg".
        return (dot < 0 ? name : name.substring(0, dot)) + ".jpg";
    }

    /**
     * Saves the picture as a JPEG in the chat image folder and returns its path.
     */
    public static String saveFile(Context context, Bitmap bitmap, String fileName) {
        // PathUtils creates the "image" folder under "data" in the app's external files dir, or
        // its internal files dir, if it is missing; fileName is used as given.
        File file = new File(new PathUtils("data", context).getImagePath(), fileName);
        writeJpeg(bitmap, file);
        return file.getAbsolutePath();
    }

    /**
     * Saves the picture as a JPEG in the cache folder and returns its path.
     */
    public static String saveTempPic(Context context, Bitmap bitmap, String fileName) {
        // ".jpg" is appended here, unlike saveFile, which uses fileName as given.
        File file = new File(context.getCacheDir(), fileName + ".jpg");
        writeJpeg(bitmap, file);
        return file.getAbsolutePath();
    }

    /**
     * Adds the picture to the phone's gallery.
     */
    public static void saveFileToAlbum(Context context, Bitmap bitmap, String fileName) throws IOException {
        // insertImage writes the bitmap into the shared MediaStore with fileName as both title and
        // description; the Uri it returns is not used.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName);
    }

    private static void writeJpeg(Bitmap bitmap, File file) {
        // A null bitmap writes nothing and creates no file.
        if (bitmap == null) {
            return;
        }
        boolean written;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on a 0 to 100 scale. A false result from compress and an IOException both
            // lead to deleting the partial file.
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            written = false;
            LogUtil.e("writeJpeg", e.getMessage());
        }
        if (!written) {
            file.delete();
        }
    }

    /**
     * Shrinks a picture (longest side at most 1280, JPEG quality 70) on a worker thread and
     * reports the new file on the main thread.
     */
    public static void LubanCompression(final Context context, final File file, final OnLubanListener listener) {
        // The Handler is bound to the main looper, so both callbacks run on the main thread
        // wherever this is called from.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // With inJustDecodeBounds only the size is read, not the pixels, so the sample
                // size can be chosen cheaply.
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                int sample = 1;
                // Doubles the sample until the longest side fits within 1280: a 4000x3000 photo
                // gives 4000/2 = 2000, then 4000/4 = 1000, so sample 4 and about 1000x750.
                while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // An unreadable file leaves bounds of -1 and sample 1, decodes to null, and is
                // reported through onError.
                if (bitmap == null) {
                    throw new IOException("cannot decode " + file);
                }
                File out = File.createTempFile("luban_", ".jpg", context.getCacheDir()); // a name of its own: pictures shrink side by side
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                }
                main.post(() -> listener.onSuccess(out));
            } catch (Exception e) {
                // Any failure, including a cache file that cannot be created, reaches onError with
                // its exception.
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}
