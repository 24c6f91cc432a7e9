/*
 * Shows a single product image loaded by URL with Glide, then makes it zoomable with
 * PhotoViewAttacher. The URL travels in the fragment arguments set by newInstance and is read back
 * in onCreate, so it survives recreation of the fragment. A failed load shows a toast instead.
 */
package unnamed;

import com.obrano.trip.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ProductImageFragment extends Fragment {

    private String url;

    private ImageView imageView;

    private PhotoViewAttacher photoView;

    public static ProductImageFragment newInstance(String url) {
        ProductImageFragment fragment = new ProductImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments a fixed fallback image address is used.
        url = getArguments() != null ? getArguments().getString("url") : "http://www.zhagame.com/wp-content/uploads/2016/01/JarvanIV_6.jpg";
    }

    @Override
    public @NonNull View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.image_view);
        // The gray shape shows while loading; RESOURCE keeps the decoded result in the disk cache
        // rather than the original download.
        GlideApp.with(this)
                .load(url)
                .placeholder(R.drawable.shape_gray_background)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@NonNull GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves Glide's usual failure handling in place after the
                        // toast.
                        Toast.makeText(getActivity(), "加载头像失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Zooming is attached only once an image has loaded; returning false lets
                        // Glide still put the drawable into the view itself.
                        photoView = new PhotoViewAttacher(imageView);
                        return false;
                    }
                })
                .into(imageView);
        return view;
    }

}
