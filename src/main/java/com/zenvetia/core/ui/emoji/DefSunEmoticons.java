/*
 * Holds the fixed set of bracketed emoticon tags, such as [棒棒哒], together with the drawables that
 * show them, in two forms side by side. The string array pairs each drawable name with its tag as
 * text, while the map turns a tag straight into a compiled drawable resource id. Both are filled
 * once when the class loads and list the same 53 entries in the same order. Neither is built from
 * the other, so adding, removing or renaming an emoticon means editing both by hand.
 */
package com.zenvetia.core.ui.emoji;

import com.zenvetia.core.R;

import java.util.LinkedHashMap;

/**
 * 表情资源类
 */

public class DefSunEmoticons {

    /**
     * Each entry is a drawable name, a comma, a space and then the tag. Splitting
     * "melsanor_emoji_great, [棒棒哒]" on the comma gives "melsanor_emoji_great" and " [棒棒哒]", and
     * that leading space must be trimmed before the tag matches a map key. The field is public,
     * static and not final, so any caller can replace the array or change its elements at run
     * time.
     */
    public static String[] xhsEmoticonArray = {
            "melsanor_emoji_great, [棒棒哒]", "melsanor_emoji_flowers, [撒花]", "melsanor_emoji_8, [你好]", "melsanor_emoji_11, [胜利]", "melsanor_emoji_frozen, [冰冻]", "melsanor_emoji_1, [憨笑]", "melsanor_emoji_15, [么么哒]", "melsanor_emoji_yeah, [耶]", "melsanor_emoji_13, [害羞]",
            "melsanor_emoji_celebrate, [庆祝]", "melsanor_emoji_3, [谄媚]", "melsanor_emoji_7, [委屈]", "melsanor_emoji_12, [泪奔]", "melsanor_emoji_blood, [吐血]", "melsanor_emoji_grimace, [做鬼脸]", "melsanor_emoji_4, [OK]", "melsanor_emoji_quiet, [我想静静]", "melsanor_emoji_2, [爱慕]",
            "melsanor_emoji_awkward, [尴尬]", "melsanor_emoji_yawn, [打哈欠]", "melsanor_emoji_sleepy, [困]", "melsanor_emoji_question, [疑问]", "melsanor_emoji_surprise, [惊讶]", "melsanor_emoji_rage, [愤怒]", "melsanor_emoji_9, [帅气]", "melsanor_emoji_angry, [生气]",
            "melsanor_emoji_6, [傲娇]", "melsanor_emoji_5, [眩晕]", "melsanor_emoji_10, [汗颜]", "melsanor_emoji_present, [礼物]", "melsanor_emoji_14, [惊吓]", "melsanor_emoji_strong, [强]", "melsanor_emoji_weak, [弱]", "melsanor_emoji_win, [必胜]", "melsanor_emoji_fist, [握拳]",
            "melsanor_emoji_hand, [握手]", "melsanor_emoji_handsome, [帅]", "melsanor_emoji_beauty, [美]", "melsanor_emoji_flower, [送花]", "melsanor_emoji_withering, [凋谢]", "melsanor_emoji_love, [爱心]", "melsanor_emoji_heartbreak, [心碎]", "melsanor_emoji_lips, [嘴唇]",
            "melsanor_emoji_sun, [太阳]", "melsanor_emoji_night, [晚安]", "melsanor_emoji_redbag, [红包]", "melsanor_emoji_goodteacher, [中国好老师]", "melsanor_emoji_gold, [金牌]", "melsanor_emoji_diamond, [钻石]", "melsanor_emoji_pen, [钢笔]",
            "melsanor_emoji_donuts, [甜甜圈]", "melsanor_emoji_coffee, [咖啡]", "melsanor_emoji_cake, [蛋糕]"
    };

    /**
     * Maps each tag, brackets included, to its resource id. A lookup with the brackets left off,
     * or with any tag not listed, returns null rather than a drawable. Being final only fixes the
     * reference, so other code can still put or remove entries.
     */
    public static final LinkedHashMap<String, Integer> sXhsEmoticonHashMap;

    static {
        // A LinkedHashMap, so iterating yields the tags in the order they are put below, which
        // matches the array order. Putting a tag that is already present would replace its id but
        // keep its first position.
        sXhsEmoticonHashMap = new LinkedHashMap<>();
        // Lookup is exact: "[棒棒哒]" yields R.drawable.melsanor_emoji_great, while "棒棒哒" or "[棒棒哒] "
        // finds nothing.
        sXhsEmoticonHashMap.put("[棒棒哒]", R.drawable.melsanor_emoji_great);
        sXhsEmoticonHashMap.put("[撒花]", R.drawable.melsanor_emoji_flowers);
        sXhsEmoticonHashMap.put("[你好]", R.drawable.melsanor_emoji_8);
        sXhsEmoticonHashMap.put("[胜利]", R.drawable.melsanor_emoji_11);
        sXhsEmoticonHashMap.put("[冰冻]", R.drawable.melsanor_emoji_frozen);
        sXhsEmoticonHashMap.put("[憨笑]", R.drawable.melsanor_emoji_1);
        sXhsEmoticonHashMap.put("[么么哒]", R.drawable.melsanor_emoji_15);
        sXhsEmoticonHashMap.put("[耶]", R.drawable.melsanor_emoji_yeah);
        sXhsEmoticonHashMap.put("[害羞]", R.drawable.melsanor_emoji_13);
        sXhsEmoticonHashMap.put("[庆祝]", R.drawable.melsanor_emoji_celebrate);
        sXhsEmoticonHashMap.put("[谄媚]", R.drawable.melsanor_emoji_3);
        sXhsEmoticonHashMap.put("[委屈]", R.drawable.melsanor_emoji_7);
        sXhsEmoticonHashMap.put("[泪奔]", R.drawable.melsanor_emoji_12);
        sXhsEmoticonHashMap.put("[吐血]", R.drawable.melsanor_emoji_blood);
        sXhsEmoticonHashMap.put("[做鬼脸]", R.drawable.melsanor_emoji_grimace);
        // The match is case-sensitive, so only "[OK]" is found and "[ok]" is not.
        sXhsEmoticonHashMap.put("[OK]", R.drawable.melsanor_emoji_4);
        sXhsEmoticonHashMap.put("[我想静静]", R.drawable.melsanor_emoji_quiet);
        sXhsEmoticonHashMap.put("[爱慕]", R.drawable.melsanor_emoji_2);
        sXhsEmoticonHashMap.put("[尴尬]", R.drawable.melsanor_emoji_awkward);
        sXhsEmoticonHashMap.put("[打哈欠]", R.drawable.melsanor_emoji_yawn);
        sXhsEmoticonHashMap.put("[困]", R.drawable.melsanor_emoji_sleepy);
        sXhsEmoticonHashMap.put("[疑问]", R.drawable.melsanor_emoji_question);
        sXhsEmoticonHashMap.put("[惊讶]", R.drawable.melsanor_emoji_surprise);
        sXhsEmoticonHashMap.put("[愤怒]", R.drawable.melsanor_emoji_rage);
        sXhsEmoticonHashMap.put("[帅气]", R.drawable.melsanor_emoji_9);
        sXhsEmoticonHashMap.put("[生气]", R.drawable.melsanor_emoji_angry);
        sXhsEmoticonHashMap.put("[傲娇]", R.drawable.melsanor_emoji_6);
        sXhsEmoticonHashMap.put("[眩晕]", R.drawable.melsanor_emoji_5);
        sXhsEmoticonHashMap.put("[汗颜]", R.drawable.melsanor_emoji_10);
        sXhsEmoticonHashMap.put("[礼物]", R.drawable.melsanor_emoji_present);
        sXhsEmoticonHashMap.put("[惊吓]", R.drawable.melsanor_emoji_14);
        sXhsEmoticonHashMap.put("[强]", R.drawable.melsanor_emoji_strong);
        sXhsEmoticonHashMap.put("[弱]", R.drawable.melsanor_emoji_weak);
        sXhsEmoticonHashMap.put("[必胜]", R.drawable.melsanor_emoji_win);
        sXhsEmoticonHashMap.put("[握拳]", R.drawable.melsanor_emoji_fist);
        sXhsEmoticonHashMap.put("[握手]", R.drawable.melsanor_emoji_hand);
        sXhsEmoticonHashMap.put("[帅]", R.drawable.melsanor_emoji_handsome);
        sXhsEmoticonHashMap.put("[美]", R.drawable.melsanor_emoji_beauty);
        sXhsEmoticonHashMap.put("[送花]", R.drawable.melsanor_emoji_flower);
        sXhsEmoticonHashMap.put("[凋谢]", R.drawable.melsanor_emoji_withering);
        sXhsEmoticonHashMap.put("[爱心]", R.drawable.melsanor_emoji_love);
        sXhsEmoticonHashMap.put("[心碎]", R.drawable.melsanor_emoji_heartbreak);
        sXhsEmoticonHashMap.put("[嘴唇]", R.drawable.melsanor_emoji_lips);
        sXhsEmoticonHashMap.put("[太阳]", R.drawable.melsanor_emoji_sun);
        sXhsEmoticonHashMap.put("[晚安]", R.drawable.melsanor_emoji_night);
        sXhsEmoticonHashMap.put("[红包]", R.drawable.melsanor_emoji_redbag);
        sXhsEmoticonHashMap.put("[中国好老师]", R.drawable.melsanor_emoji_goodteacher);
        sXhsEmoticonHashMap.put("[金牌]", R.drawable.melsanor_emoji_gold);
        sXhsEmoticonHashMap.put("[钻石]", R.drawable.melsanor_emoji_diamond);
        sXhsEmoticonHashMap.put("[钢笔]", R.drawable.melsanor_emoji_pen);
        sXhsEmoticonHashMap.put("[甜甜圈]", R.drawable.melsanor_emoji_donuts);
        sXhsEmoticonHashMap.put("[咖啡]", R.drawable.melsanor_emoji_coffee);
        // This last put is also last in iteration order, so an emoticon added after it appears at
        // the end of any list built from this map.
        sXhsEmoticonHashMap.put("[蛋糕]", R.drawable.melsanor_emoji_cake);

    }
}
