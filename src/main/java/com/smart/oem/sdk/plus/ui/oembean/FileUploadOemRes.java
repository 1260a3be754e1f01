package com.smart.oem.sdk.plus.ui.oembean;

/**
 * Where and how to upload a file: mode "HIT" (already stored, see file), "SERVER" or "CLOUD"
 * (put it to cloudConfig.url with putToken).
 */
public class FileUploadOemRes {
    /**
     * Selects which field below applies: file for "HIT", cloudConfig for "CLOUD".
     */
    private String mode;
    /**
     * Only read for mode "HIT"; it stays null until set.
     */
    private FileData file;
    /**
     * Only read for mode "CLOUD"; it stays null until set.
     */
    private CloudConfigBean cloudConfig;

    public String getMode() {
        return mode;
    }

    public FileData getFile() {
        return file;
    }

    public CloudConfigBean getCloudConfig() {
        return cloudConfig;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setFile(FileData file) {
        this.file = file;
    }

    public void setCloudConfig(CloudConfigBean cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    /**
     * The stored file.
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

    /**
     * Upload settings: the server path, the url to put the bytes to and its token.
     */
    public static class CloudConfigBean {
        private String path;
        private String url;
        /**
         * Goes with the put to url; path is the server side location of the file.
         */
        private String putToken;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public String getPutToken() {
            return putToken;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPutToken(String putToken) {
            this.putToken = putToken;
        }
    }
}
