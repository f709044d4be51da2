// Stand-in for the GalleryFinal fork (cn.finalteam.galleryfinal): the base of the picker's screens
// (a support FragmentActivity); a screen that can take a photo gets the result in takeResult.
package cn.finalteam.galleryfinal;

import android.support.v4.app.FragmentActivity;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public abstract class PhotoBaseActivity extends FragmentActivity {

    protected abstract void takeResult(PhotoInfo photoInfo);
}
