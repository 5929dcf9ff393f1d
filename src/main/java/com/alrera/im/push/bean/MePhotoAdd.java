/*
 * Photo entry holding two URL pairs. The original and thumbnail URLs are set by the constructor,
 * and the collected original and thumbnail URLs are filled later by setters. It also tracks an
 * album id and an isShowPro flag; fields the constructor does not set start as null or false.
 */
package com.alrera.im.push.bean;

public class MePhotoAdd {
    private String imgUrl;//原图,上传时使用
    private String imgThumbnailUrl;//缩略,上传时使用

    private String collectImgUrl;//收藏原图,返回时使用
    private String collectImgThumbnailUrl;//缩略,返回时使用

    private String albumId;
    /**
     * The getter is isShowPro and the setter is setShowPro, following boolean bean naming for a
     * field whose name already starts with "is".
     */
    private boolean isShowPro;

    public String getCollectImgUrl() {
        return collectImgUrl;
    }

    public void setCollectImgUrl(String collectImgUrl) {
        this.collectImgUrl = collectImgUrl;
    }

    public String getCollectImgThumbnailUrl() {
        return collectImgThumbnailUrl;
    }

    public void setCollectImgThumbnailUrl(String collectImgThumbnailUrl) {
        this.collectImgThumbnailUrl = collectImgThumbnailUrl;
    }

    public boolean isShowPro() {
        return isShowPro;
    }

    public void setShowPro(boolean showPro) {
        isShowPro = showPro;
    }

    public MePhotoAdd(String imgUrl, String imgThumbnailUrl) {
        this.imgUrl = imgUrl;
        this.imgThumbnailUrl = imgThumbnailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgThumbnailUrl() {
        return imgThumbnailUrl;
    }

    public void setImgThumbnailUrl(String imgThumbnailUrl) {
        this.imgThumbnailUrl = imgThumbnailUrl;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
}
