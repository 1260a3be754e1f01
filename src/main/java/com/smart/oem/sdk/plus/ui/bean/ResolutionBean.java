package com.smart.oem.sdk.plus.ui.bean;

/**
 * The display setting of one phone: resolutionType "FULL" (the instance's own size) or "FIXED"
 * (resolution, written "WxH", e.g. "720x1280"); instanceWidth and instanceHeight are the size the
 * stream uses.
 */
public class ResolutionBean {
    private long userPhoneId;
    private String resolutionType;
    private String resolution;
    private int instanceWidth;
    private int instanceHeight;

    public long getUserPhoneId() {
        return userPhoneId;
    }

    public String getResolutionType() {
        return resolutionType;
    }

    public String getResolution() {
        return resolution;
    }

    public int getInstanceWidth() {
        return instanceWidth;
    }

    public int getInstanceHeight() {
        return instanceHeight;
    }

    /**
     * Width and height to stream at: a FIXED "WxH" resolution when it parses, else the instance
     * size, else the 720x1280 the SDK starts with.
     */
    public int[] getResolutionWidthHeight() {
        // Only FIXED reads resolution; FULL, any other type and null all go straight to the
        // instance size.
        if ("FIXED".equals(resolutionType) && resolution != null) {
            // Splitting on x, X or *, with each part trimmed, turns "720x1280", "720X1280" and "
            // 720 * 1280 " alike into {720, 1280}.
            String[] parts = resolution.trim().split("[xX*]");
            // Values like "720" or "720x1280x2" give the wrong number of parts and fall through.
            if (parts.length == 2) {
                try {
                    return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
                } catch (NumberFormatException ignored) {
                    // falls back to the instance size
                }
            }
        }
        // Both must be above 0; a size left at 0 because it was never set gives 720x1280 instead.
        if (instanceWidth > 0 && instanceHeight > 0) {
            return new int[]{instanceWidth, instanceHeight};
        }
        return new int[]{720, 1280};
    }

    public void setUserPhoneId(long userPhoneId) {
        this.userPhoneId = userPhoneId;
    }

    public void setResolutionType(String resolutionType) {
        this.resolutionType = resolutionType;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setInstanceWidth(int instanceWidth) {
        this.instanceWidth = instanceWidth;
    }

    public void setInstanceHeight(int instanceHeight) {
        this.instanceHeight = instanceHeight;
    }
}
