package preview;

import android.net.Uri;

/**
 * One image handed to the image selector's PreviewActivity: its path (or ""), time, name, MIME type
 * and content uri.
 */
public class PreviewItem {
    /**
     * All fields are set once in the constructor and never change. None is checked for null.
     */
    private final String path;
    private final long time;
    private final String name;
    private final String mimeType;
    /**
     * path may be "", in which case uri is what locates the image.
     */
    private final Uri uri;

    public PreviewItem(String path, long time, String name, String mimeType, Uri uri) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }
}
