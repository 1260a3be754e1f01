/*
 * Holds the answer to a file upload: a mode string, a FileData with the stored file's id and url,
 * and an IconConfig carrying a path, a url, put and finish tokens and an isPart flag. All three
 * classes only store and return values; nothing here uploads anything or checks the values.
 */
package com.smart.oem.client.bean;

/**
 * 文件上传结果
 */
public class FileUploadRes {
    private String mode;

    private FileData file;

    /**
     * The field is named cloudConfig but has the type IconConfig; its accessors use the field
     * name.
     */
    private IconConfig cloudConfig;

    public IconConfig getCloudConfig() {
        return cloudConfig;
    }

    public FileData getFile() {
        return file;
    }

    public String getMode() {
        return mode;
    }

    public void setCloudConfig(IconConfig cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    public void setFile(FileData file) {
        this.file = file;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public static class IconConfig {

        private String path;

        private String url;

        private String putToken;

        private String finishToken;

        /**
         * The getter is isPart() and the setter is setPart(boolean), which follow the boolean
         * accessor form rather than the field name.
         */
        private boolean isPart;

        public String getFinishToken() {
            return finishToken;
        }

        public String getPath() {
            return path;
        }

        public String getPutToken() {
            return putToken;
        }

        public String getUrl() {
            return url;
        }

        public boolean isPart() {
            return isPart;
        }

        public void setFinishToken(String finishToken) {
            this.finishToken = finishToken;
        }

        public void setPart(boolean part) {
            isPart = part;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPutToken(String putToken) {
            this.putToken = putToken;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Id and url of the uploaded file; they stay 0 and null until set.
     */
    public static class FileData {

        private long id;

        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
