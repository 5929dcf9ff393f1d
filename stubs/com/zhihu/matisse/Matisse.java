/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry serves here.
 * Written from the app's callers: opens the system's content picker for the chosen media types
 * (several at once when more than one may be picked) and reads the picked Uris back from the result.
 * Theme, counters and original-size options belong to Matisse's own gallery screen; the system
 * picker has none of them, so they are taken and not used.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity activity;
    private Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    /** The limit of the last picker opened: the system picker does not enforce it, so the result is cut to it. */
    private static int lastMaxSelectable = Integer.MAX_VALUE;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The Uris the user picked, in the order the picker returned them. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris.size() > lastMaxSelectable ? uris.subList(0, lastMaxSelectable) : uris;
    }

    public Matisse choose(Set<MimeType> types) {
        this.mimeTypes = types;
        return this;
    }

    public Matisse showSingleMediaType(boolean single) {
        return this;
    }

    public Matisse theme(int themeId) {
        return this;
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse maxSelectable(int max) {
        this.maxSelectable = max;
        return this;
    }

    public Matisse originalEnable(boolean enable) {
        return this;
    }

    public Matisse maxOriginalSize(int megabytes) {
        return this;
    }

    public Matisse imageEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean allImages = true;
        String[] types = new String[mimeTypes == null ? 0 : mimeTypes.size()];
        int i = 0;
        if (mimeTypes != null) {
            for (MimeType t : mimeTypes) {
                types[i++] = t.mimeType;
                allImages &= t.mimeType.startsWith("image/");
            }
        }
        intent.setType(types.length > 0 && allImages ? "image/*" : "*/*");
        if (types.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        lastMaxSelectable = maxSelectable;
        activity.startActivityForResult(intent, requestCode);
    }
}
