/*
 * Callback interface whose single method takes a gift id, an image URL and an int.
 */
package com.zenvetia.course.ui.video.gift;

public interface VideoOnliveGiftLinstener {
    void insertGiftAnim(String giftId, String imagUrl, int id);
}
