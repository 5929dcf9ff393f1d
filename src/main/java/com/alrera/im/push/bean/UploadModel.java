/*
 * Extends BaseModel and adds a data object describing the stored file and its chunk position
 * within an upload.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

public class UploadModel extends BaseModel {


    /**
     * code : 200
     * data : {"fdfsFileName":"http://192.168.1.193:88/group1/M00/00/9C/wKgBwVsBWwiEH9k-AAz0QbswM10174.png","fileName":"BF193E7C45634AF8B396C3D8CE9453A0.png","fileSize":0,"loadFileSize":0,"bigFileId":"A1020005B34D3FB98562DADC35466AF5D918CFDCA8EF11C48.FV57FF","chunkIndex":3,"groupName":"group1","chunkCount":3}
     */

    public DataBean data;

    /**
     * This is a non-static inner class, so a DataBean can only be created through an enclosing
     * UploadModel instance.
     */
    public class DataBean {
        /**
         * fdfsFileName : http://192.168.1.193:88/group1/M00/00/9C/wKgBwVsBWwiEH9k-AAz0QbswM10174.png
         * fileName : BF193E7C45634AF8B396C3D8CE9453A0.png
         * fileSize : 0
         * loadFileSize : 0
         * bigFileId : A1020005B34D3FB98562DADC35466AF5D918CFDCA8EF11C48.FV57FF
         * chunkIndex : 3
         * groupName : group1
         * chunkCount : 3
         */

        public String fdfsFileName;
        public String fileName;
        /**
         * fileSize and loadFileSize are ints, so a size above Integer.MAX_VALUE (2147483647 bytes)
         * cannot be held.
         */
        public int fileSize;
        public int loadFileSize;
        public String bigFileId;
        /**
         * In the sample above chunkIndex equals chunkCount. No code here relates the two values.
         */
        public int chunkIndex;
        public String groupName;
        public int chunkCount;
    }
}
