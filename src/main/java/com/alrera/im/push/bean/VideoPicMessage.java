/*
 * Pairs a URL with a style int. The class defines CAPTURE as 1 and RECORD as 2, though the
 * constructor accepts any value.
 */
package com.alrera.im.push.bean;

public class VideoPicMessage {
    public final static int CAPTURE = 1;
    public final static int RECORD = 2;
    public String url;
    public int style;

    public VideoPicMessage(String url, int style) {
        this.style = style;
        this.url = url;
    }
}
