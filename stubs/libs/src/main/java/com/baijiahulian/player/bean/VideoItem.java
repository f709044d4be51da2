// Stand-in for the BaijiaYun playback player (com.baijiahulian.player): the video being played.
package com.baijiahulian.player.bean;

public class VideoItem {
}
