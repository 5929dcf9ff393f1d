package com.alrera.im.push.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Limits input by weighted length rather than by character count. A char below 128 counts as 1 and
 * any other char counts as num. For example, with maxLength 10, "ab" plus four Chinese characters
 * gives 2 + 8 = 10.
 */
public class CustomCoinNameFilter implements InputFilter {

    //默认汉字占两个字节
    private int num = 2;

    private int maxLength;

    /**
     * @param maxLength 最大长度
     */
    public CustomCoinNameFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * @param charSequence 输入源
     * @param i            开始字符检测处
     * @param i1           结束字符检测处
     * @param spanned      输出内容
     * @param i2           变更起始位置
     * @param i3           变更的结束位置
     * @return 返回过滤后的字符
     */
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        // An empty source, as in a deletion, returns null, which accepts the change as is.
        if (TextUtils.isEmpty(charSequence)) return null;
        int inputCount = getCurLength(charSequence);
        int originCount = 0;
        if (spanned.length() != 0) {
            // This counts the existing text, excluding any part the new input is about to
            // replace.
            originCount = getCurLength(spanned) - getCurLength(spanned.subSequence(i2, i3));
        }
        // Returning "" rejects the input once the existing text has already reached the limit.
        if (originCount >= this.maxLength) return "";
        int resultCount = inputCount + originCount;// 目前的总字节数
        if (spanned.length() == 0) {// 如果原字符串为空
            if (resultCount <= maxLength) {
                return null;
            } else {
                return sub(charSequence, maxLength);// 超出，则截取字节数最大处
            }
        } else {// 如果原字符串不为空
            if (resultCount > maxLength) {// 判断总字节数是否已经超出
                return sub(charSequence, maxLength - originCount);// 记录要插入的字符串
            }
        }
        return null;
    }

    /**
     * Keeps the longest prefix whose weight does not exceed stopCount. A character that would
     * pass the limit is dropped; for example, stopCount 2 on "a中" keeps only "a", with
     * weight 1.
     */
    private CharSequence sub(CharSequence charSequence, int stopCount) {
        int count = 0;// 截取位置
        int hasByteCount = 0;// 当前字节数
        for (int i = 0; i < charSequence.length(); i++) {

            if (charSequence.charAt(i) < 128) {
                hasByteCount = hasByteCount + 1;
            } else {
                hasByteCount = hasByteCount + num;
            }
            count += 1;

            if (stopCount <= hasByteCount) {// 相等或大于，则截取
                return charSequence.subSequence(0, stopCount < hasByteCount ? count - 1 : count);
            }
        }
        return charSequence;
    }

    private int getCurLength(CharSequence cs) {
        // A null sequence counts as length 0.
        if (cs == null) {
            return 0;
        } else {
            int count = 0;
            for (int i = 0; i < cs.length(); i++) {
                if (cs.charAt(i) < 128) {
                    count += 1;
                } else {
                    count += num;
                }
            }
            return count;
        }
    }
}
