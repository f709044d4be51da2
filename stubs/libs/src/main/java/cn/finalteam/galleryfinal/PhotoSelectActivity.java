// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): the picker's photo list, which the
// picker keeps in a static field for the preview screen to page through (null until a picker fills it;
// the app opens no GalleryFinal picker).
package cn.finalteam.galleryfinal;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public final class PhotoSelectActivity {

    static List<PhotoInfo> sTempSavePhotoList;

    private PhotoSelectActivity() {
    }

    public static List<PhotoInfo> getTempSavePhotoList() {
        return sTempSavePhotoList;
    }
}
