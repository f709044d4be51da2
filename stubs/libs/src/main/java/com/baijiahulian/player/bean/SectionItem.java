// Stand-in for the BaijiaYun playback player (com.baijiahulian.player): a section of the video being played.
package com.baijiahulian.player.bean;

public class SectionItem {
}
