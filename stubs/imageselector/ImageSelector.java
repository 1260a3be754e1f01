// Replacement for the builder of the open-source ImageSelector picker (vendored by the app, not
// served by any registry): it collects the options and starts the picker screen
// com.smart.oem.basemodule.imageselector.ImageSelectorActivity for a result. The chosen paths come
// back under SELECT_RESULT.
package imageselector;

import android.app.Activity;
import android.content.Intent;

import com.smart.oem.basemodule.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String USE_CAMERA = "use_camera";
    public static final String IS_CROP = "is_crop";
    public static final String CROP_RATIO = "crop_ratio";
    public static final String IS_SINGLE = "is_single";
    public static final String CAN_PREVIEW = "can_preview";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera = true;
        private boolean crop;
        private float cropRatio = 1.0f;
        private boolean single;
        private boolean canPreview = true;

        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(USE_CAMERA, useCamera);
            intent.putExtra(IS_CROP, crop);
            intent.putExtra(CROP_RATIO, cropRatio);
            intent.putExtra(IS_SINGLE, single);
            intent.putExtra(CAN_PREVIEW, canPreview);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
