// Stand-in for ijkplayer-java 0.8.8 (tv.danmaku.ijk.media.player): loads the native libraries.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
