// Stand-in for XhsEmoticonsKeyboard's image loading (sj.keyboard.utils.imageloader): shows an emoticon
// image by its uri in an ImageView, from a file, the app's assets or a drawable named in the uri.
// Subclasses may take over the file and assets cases.
package sj.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoader implements ImageBase {

    private static volatile ImageLoader sInstance;

    protected Context context;

    public static ImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }
        return sInstance;
    }

    public void setAppContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void displayImage(String uriStr, ImageView imageView) throws IOException {
        switch (Scheme.ofUri(uriStr)) {
            case FILE:
                displayImageFromFile(uriStr, imageView);
                break;
            case ASSETS:
                displayImageFromAssets(uriStr, imageView);
                break;
            case DRAWABLE:
                displayImageFromDrawable(uriStr, imageView);
                break;
            default:
                break;
        }
    }

    protected void displayImageFromFile(String imageUri, ImageView imageView) throws IOException {
        imageView.setImageBitmap(BitmapFactory.decodeFile(Scheme.FILE.crop(imageUri)));
    }

    protected void displayImageFromAssets(String imageUri, ImageView imageView) throws IOException {
        try (InputStream in = imageView.getContext().getAssets().open(Scheme.ASSETS.crop(imageUri))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        }
    }

    protected void displayImageFromDrawable(String imageUri, ImageView imageView) {
        Context c = imageView.getContext();
        String name = Scheme.DRAWABLE.crop(imageUri);
        int resId = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }
}
