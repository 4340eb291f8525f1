// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker, not served by the registry): one picked image, by file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Equality is identity here; the library compares path and add time.
 */
public class ImageItem implements Serializable {
    public String path;
}
