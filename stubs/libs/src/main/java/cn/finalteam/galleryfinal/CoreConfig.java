// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): the picker's image loader.
package cn.finalteam.galleryfinal;

public class CoreConfig {

    private final ImageLoader imageLoader;

    public CoreConfig(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
