/*
 * Maps a file path to a large file-type drawable by comparing its lowercased suffix with a fixed
 * set of extensions. getFileIconDrawableId is a plain lookup: it needs no earlier call and touches
 * no shared state.
 */
package com.alrera.im.push.activity.chat.persenter;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.BigFileViewContract;
import com.alrera.im.push.base.rx.RxPresenter;

/**
 * Chooses the large file-type icon from the text after the last dot in the path. The match
 * ignores case.
 */
public class BigFileViewPersenter extends RxPresenter<BigFileViewContract.View> implements BigFileViewContract.Presenter {

    @Override
    public int getFileIconDrawableId(String filePath) {
        // A null path skips the lookup and falls through to the unknown icon.
        if (null != filePath) {
            String temp = filePath.toLowerCase();
            // With no dot, lastIndexOf gives -1, so the whole lowercased path becomes the suffix. With
            // several dots, "a.tar.gz" gives "gz".
            String suffix = temp.substring(temp.lastIndexOf(".") + 1, temp.length());
            // Suffix matches are exact. "Report.XLSX" lowercases to "report.xlsx" and gives
            // "xlsx", so it gets the Excel icon. A path ending in a dot gives an empty suffix,
            // which matches nothing.
            if ("xls".equals(suffix) || "xlsx".equals(suffix)) {
                return R.drawable.file_type_excel_big;
            } else if ("html".equals(suffix) || "htm".equals(suffix)) {
                return R.drawable.file_type_html_big;
            } else if ("jpg".equals(suffix) || "jpeg".equals(suffix)) {
                return R.drawable.file_type_jpg_big;
            } else if ("mp4".equals(suffix)) {
                return R.drawable.file_type_mp4_big;
            } else if ("pdf".equals(suffix)) {
                return R.drawable.file_type_pdf_big;
            } else if ("png".equals(suffix)) {
                return R.drawable.file_type_png_big;
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                return R.drawable.file_type_ppt_big;
            } else if ("rar".equals(suffix)) {
                return R.drawable.file_type_rar_big;
            } else if ("txt".equals(suffix)) {
                return R.drawable.file_type_txt_big;
            } else if ("apk".equals(suffix)) {
                return R.drawable.file_type_apk_big;
            } else if ("doc".equals(suffix) || "docx".equals(suffix)) {
                return R.drawable.file_type_word_big;
            } else if ("zip".equals(suffix) || "7z".equals(suffix) || "gz".equals(suffix) || "tar".equals(suffix)) {
                return R.drawable.file_type_zip_big;
            }
        }
        // Reached for a null path and for any suffix not listed above. A bare name such as "pdf"
        // with no dot still gets the PDF icon, because the whole name is compared.
        return R.drawable.file_type_unknow;
    }
}
