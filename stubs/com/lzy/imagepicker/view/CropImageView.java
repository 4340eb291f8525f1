// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker, not served by the registry): only the crop-frame Style
// the app passes to ImagePicker.setStyle (this stand-in does not crop).
package com.lzy.imagepicker.view;

public class CropImageView {
    /**
     * Only RECTANGLE here; the library also has CIRCLE.
     */
    public enum Style {
        RECTANGLE
    }
}
