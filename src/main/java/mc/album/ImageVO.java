/*
 * Holds one media-store image: its display path, an optional original path, the media id used for
 * the thumbnail lookup, and a sortIndex.
 */
package mc.album;

public class ImageVO {
    public String path;
    public String originalPath;
    public int mediaId;

    public int sortIndex;

    public ImageVO() {
    }

    public ImageVO(int mediaId, String path, boolean isVideo) {
        super();
        this.mediaId = mediaId;
        this.path = path;
    }

    public ImageVO(int mediaId, String path, String originPath, boolean isVideo) {
        super();
        this.mediaId = mediaId;
        this.path = path;
        originalPath = originPath;
    }
}
