// Stand-in for the picker screen (the image grid) of the vendored open-source ImageSelector picker, which is not in the
// project and no registry serves. MainApplication only names this class to leave it out of
// AutoSize; it is a plain Activity so the name resolves and the manifest can register it.
package com.smart.oem.basemodule.imageselector;

import android.app.Activity;

public class ImageSelectorActivity extends Activity {
}
