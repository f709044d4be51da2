/*
 * Static helpers that read a student-info entity and test strings. The lookup methods walk the
 * entity's ticket or package list and return null, or add nothing, when the entity or list is null
 * or empty. The string checks test a name pattern, whether any CJK character is present, and the
 * length of an ID number. Three public static collections hold state that lives for the whole
 * process and that any caller can read or change.
 */
package com.zenvetia.course.ui.transcript;

import android.databinding.ObservableArrayList;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.zenvetia.course.entity.StuInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranscriptUtils {
    /**
     * Both maps are keyed by int and shared through static fields, so every screen that reads them
     * sees the same entries until something removes them.
     */
    public static SparseArray<Boolean> shareVisibleMap = new SparseArray<>();
    public static SparseBooleanArray loadingMap = new SparseBooleanArray();

    /**
     * Filled once, with eight fixed strings, when the class is loaded; the list stays mutable and
     * public.
     */
    public static List<String> levelList = new ArrayList<>();

    static {
        levelList.add("作废");
        levelList.add("作弊违纪");
        levelList.add("免考");
        levelList.add("弊");
        levelList.add("缺考");
        levelList.add("缺考、错涂或漏写、漏");
        levelList.add("违纪");
        levelList.add("违规");
    }

    /**
     * Appends one pair per ticket id, so the two lists grow together and index i in one matches
     * index i in the other; for example, a package with id 5 and tickets "a" and "b" adds 5, 5 and
     * "a", "b". The lists are not cleared first.
     */
    public static void getPackageTicketIds(StuInfoEntity modelStuInfo, ObservableArrayList<Integer> packageIdList, ObservableArrayList<String> ticketIdList) {
        if (modelStuInfo == null) {
            return;
        }
        List<StuInfoEntity.TicketEntity> ticketEntities = modelStuInfo.getTicketList();
        if (ticketEntities == null || ticketEntities.size() == 0) {
            return;
        }
        for (StuInfoEntity.TicketEntity entity : ticketEntities) {
            List<String> ticketIds = entity.getPackageTicketList();
            if (ticketIds != null && ticketIds.size() != 0) {
                for (String ticketId : ticketIds) {
                    // The package id is repeated for each of its tickets rather than added once,
                    // which keeps the two lists aligned.
                    packageIdList.add(entity.getPackageId());
                    ticketIdList.add(ticketId);
                }
            }
        }
    }


    /**
     * Returns the first package whose name equals packageName, or null if there is no match or no
     * list.
     */
    public static StuInfoEntity.PackageEntity getPackageEntityByName(StuInfoEntity modelStuInfo, String packageName) {
        if (modelStuInfo == null) {
            return null;
        }
        List<StuInfoEntity.PackageEntity> packageEntities = modelStuInfo.getPackageList();
        if (packageEntities == null || packageEntities.size() == 0) {
            return null;
        }
        for (StuInfoEntity.PackageEntity entity : packageEntities) {
            // Calling equals on packageName lets null entries, and entries with a null name, be
            // skipped without failing.
            if (entity != null && packageName.equals(entity.getPackageName())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Returns a two-element array holding the ticket-id flag and then the password flag of the
     * first package with a matching id, or null if none matches.
     */
    public static int[] getTicketFlagAndPwdFlg(StuInfoEntity modelStuInfo, int packageId) {
        if (modelStuInfo == null) {
            return null;
        }
        List<StuInfoEntity.PackageEntity> packageEntities = modelStuInfo.getPackageList();
        if (packageEntities == null || packageEntities.size() == 0) {
            return null;
        }
        for (StuInfoEntity.PackageEntity entity : packageEntities) {
            if (entity != null && entity.getPackageId() == packageId) {
                return new int[]{entity.getTicketIdFlag(), entity.getPwdFlag()};
            }
        }
        return null;
    }

    // 判断是否为人名
    public static boolean isName(String str) {
        // The name must be at least two characters: the first is a CJK ideograph in U+4E00 to
        // U+9FA5, and each later one is an ideograph or the middle dot U+00B7. So "张三" matches,
        // while "·张" and a single character do not.
        Pattern p = Pattern
                .compile("^[\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5]*(?!\\s)$");
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * 是否包括中文
     *
     * @param chineseInput：要判断的字符串
     */
    public static boolean containsChinese(final String chineseInput) {
        boolean isChinese = false;
        String chinesePattern = "[\u4E00-\u9FA5]";
        if (chineseInput != null) {
            Pattern pattern = Pattern.compile(chinesePattern);

            char[] input = chineseInput.toCharArray();
            // Each char is matched alone and the loop stops at the first hit; a null input returns
            // false. Characters outside the Basic Multilingual Plane arrive as surrogate halves
            // and never match.
            for (char oneChar : input) {
                Matcher matcher = pattern.matcher(String.valueOf(oneChar));
                if (matcher.matches()) {
                    isChinese = true;
                    break;
                }
            }
        }
        return isChinese;
    }

    /**
     * 按长度（15 或 18 位）校验身份证号
     */
    public static boolean checkCertNo(String certNo) {
        boolean isValid = false;
        int certNumberLength;
        // 获取身份证长度
        if (!TextUtils.isEmpty(certNo)) {
            certNumberLength = certNo.length();
            // Only the length is checked, so any 15- or 18-character string passes, whatever its
            // contents; null or empty returns false.
            if (certNumberLength == 18 || certNumberLength == 15) {
                isValid = true;
            }
        }
        return isValid;
    }
}
