/*
 * Builds the photo viewer's pages, each a fragment that shows one image from a URL with pinch
 * zoom. create copies the static flags into each page's arguments, and the page reads them back
 * after its view exists. The page draws an ImageView, wraps it in a PhotoViewAttacher, loads the
 * image with Glide, and may save the shown bitmap as a JPEG on long press; the attacher is
 * released with the view.
 */
package unnamed;

import com.obrano.trip.R;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Makes the pages of the photo viewer: one zoomable photo each. The settings below are set by
 * PhotoPagerActivity.start and hold for every page made after that.
 */
public class PhotoFragmentFactory {

    /** A long press on the photo saves it into {@link PhotoViewerSettings#downloadPath}. */
    public static boolean needDownload;
    /** Shown while the photo loads; 0 shows nothing. */
    public static int placeHolder;

    private PhotoFragmentFactory() {
    }

    public static Fragment create(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // The values travel as fragment arguments, so a page the system recreates keeps the values
        // it was made with even if the statics changed since.
        args.putString("url", url);
        args.putBoolean("needDownload", needDownload);
        args.putInt("placeHolder", placeHolder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One photo, fitted to the screen and zoomable.
     */
    public static class PhotoFragment extends Fragment {

        private ImageView imageView;
        /**
         * Made anew for each view in onViewCreated and released in onDestroyView; the long-press
         * save and the Glide callback both work on the current imageView.
         */
        private PhotoViewAttacher attacher;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Built in code rather than inflated; the black background fills the space around a
            // photo fitted to the screen.
            imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Bundle args = getArguments();
            String url = args.getString("url");
            // The attacher wraps the view before loading starts because onResourceReady calls
            // update on it.
            attacher = new PhotoViewAttacher(imageView);
            // Without the flag no long-press listener is set, so a long press does nothing extra.
            if (args.getBoolean("needDownload")) {
                attacher.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        savePhoto();
                        return true;
                    }
                });
            }
            // with(this) ties the load to this fragment's lifecycle.
            GlideApp.with(this).load(url)
                    .placeholder(args.getInt("placeHolder"))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's usual handling of the
                            // target; no message is shown here.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // the new picture has its own size: the zoom starts again from it
                            attacher.update();
                            // Returning false lets Glide go on to put the drawable into imageView.
                            return false;
                        }
                    })
                    .into(imageView);
        }

        /**
         * Writes the photo shown as a JPEG file into the pictures folder of the app.
         */
        private void savePhoto() {
            Drawable drawable = imageView.getDrawable();
            // Only a bitmap can be compressed to JPEG; no image yet, or a drawable of another kind
            // such as an animated GIF, ends in the failure message.
            if (!(drawable instanceof BitmapDrawable)) {
                Toast.makeText(getActivity(), R.string.photo_save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            // getExternalFilesDir gives null when external storage isn't available, and the app's
            // internal files folder is used instead.
            File root = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (root == null) {
                root = getActivity().getFilesDir();
            }
            File folder = new File(root, PhotoViewerSettings.downloadPath);
            // The millisecond time names each file, so repeated saves of one photo make separate
            // files.
            File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
            try {
                // When the folder doesn't exist and mkdirs fails, throwing sends the save to the
                // same failure message as a write error.
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new java.io.IOException("cannot make " + folder);
                }
                // try-with-resources closes the stream even when compress throws; 90 is the JPEG
                // quality out of 100.
                try (OutputStream out = new FileOutputStream(file)) {
                    ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // The message shows the full path of the written file.
                Toast.makeText(getActivity(), getString(R.string.photo_saved, file.getAbsolutePath()),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.photo_save_failed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Null when the view goes before onViewCreated ran; cleanup releases the attacher's
            // hold on this view.
            if (attacher != null) {
                attacher.cleanup();
            }
        }
    }
}
