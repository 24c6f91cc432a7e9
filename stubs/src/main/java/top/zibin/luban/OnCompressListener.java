// Stand-in for the Luban image compression library, written for this project from its callers.
package top.zibin.luban;

import java.io.File;

/**
 * What a compression reports, on the main thread: its start, then the smaller file or the error.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
