// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): picker options; the most photos one
// pick may select.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final int maxSize;

    public FunctionConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
