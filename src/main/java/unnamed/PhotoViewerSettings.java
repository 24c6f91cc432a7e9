package unnamed;

/**
 * Settings shared by every page of the photo viewer.
 */
public class PhotoViewerSettings {

    /**
     * Name of the folder, under the app's pictures folder, that a saved photo goes to.
     */
    public static String downloadPath = "pictureviewer";

    private PhotoViewerSettings() {
    }
}
