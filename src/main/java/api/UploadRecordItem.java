package api;

/**
 * One row of the upload record: file, preview icon, install status (AppInstallRecord.STATUS_*),
 * result text and creation time.
 */
public class UploadRecordItem {
    /**
     * The fields are set only in the constructor and have no setters, so an item never changes
     * after creation.
     */
    private String fileName;
    private String previewIconUrl;
    private int status;
    private String resultText;
    /**
     * createTime is kept exactly as given and is not parsed here.
     */
    private String createTime;

    public UploadRecordItem(String fileName, String previewIconUrl, int status, String resultText, String createTime) {
        this.fileName = fileName;
        this.previewIconUrl = previewIconUrl;
        this.status = status;
        this.resultText = resultText;
        this.createTime = createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPreviewIconUrl() {
        return previewIconUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getResultText() {
        return resultText;
    }

    public String getCreateTime() {
        return createTime;
    }
}
