// Stands in for jeasonlzy NineGridView's com.lzy.ninegrid.ImageInfo (not served): one picture of a nine-grid, its
// thumbnail URL and its big image URL.
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * Only the two URLs are kept; the library's ImageInfo also holds the cell's size and screen
 * position for the preview's zoom animation.
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
}
