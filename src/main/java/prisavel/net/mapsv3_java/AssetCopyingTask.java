/*
 * Walks the asset tree recursively from the empty root path and writes each file to the same
 * relative path under getFilesDir(). call returns true only when the whole walk finished without
 * an IOException. As a Callable, it can run on TaskRunner's background thread, where the exception
 * would reach onError.
 */
package prisavel.net.mapsv3_java;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Copies each file bundled in the assets, folders included, into the app's files folder, where
 * the map code opens files by path. With overwrite false, copies already there are kept and only
 * missing ones are written; with overwrite true, all are written again. A failed copy throws.
 */
public class AssetCopyingTask implements Callable<Boolean> {

    private final Context context;
    private final boolean overwrite;

    public AssetCopyingTask(Context context, boolean overwrite) {
        this.context = context;
        this.overwrite = overwrite;
    }

    @Override
    public Boolean call() throws IOException {
        copy(context.getAssets(), "");
        return true;
    }

    /** Copies the file at path, or everything below it when it is a folder. */
    private void copy(AssetManager assets, String path) throws IOException {
        File copy = new File(context.getFilesDir(), path);
        // AssetManager.list gives an empty array for a plain file, so an empty result is treated
        // as a file to copy.
        String[] children = assets.list(path);
        if (children.length > 0) {
            for (String child : children) {
                // The root path is empty, so its children are joined without a leading slash:
                // child "dir" becomes "dir", and its child "x.map" becomes "dir/x.map".
                copy(assets, path.isEmpty() ? child : path + "/" + child);
            }
        } else if (overwrite || !copy.exists()) {
            // FileOutputStream does not create folders, so the parent chain is made first.
            copy.getParentFile().mkdirs();
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
