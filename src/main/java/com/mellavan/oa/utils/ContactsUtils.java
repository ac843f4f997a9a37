package com.mellavan.oa.utils;

import java.nio.charset.Charset;

public class ContactsUtils {
    /**
     * 国标一级汉字按拼音首字母分段的起点（区位码），最后一个为结束
     */
    private static final int[] GB_SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * 姓名的首字母缩写，如 "张三" 为 "ZS"；不以字母开头的姓名以 "#" 开头
     */
    public static String getAbbreviation(String name) {
        StringBuilder abbreviation = new StringBuilder();
        boolean wordStart = true;
        for (char c : name.trim().toCharArray()) {
            char letter = getInitial(c);
            if (letter != 0 && (wordStart || c > 0x7f)) {
                abbreviation.append(letter);
            }
            wordStart = c > 0x7f || !Character.isLetterOrDigit(c);
        }
        if (abbreviation.length() == 0 || getInitial(name.trim().charAt(0)) == 0) {
            abbreviation.insert(0, '#');
        }
        return abbreviation.toString();
    }

    private static char getInitial(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (c <= 0x7f || bytes.length != 2) {
            return 0;
        }
        int secPos = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = 0; i < GB_LETTERS.length(); i++) {
            if (secPos >= GB_SEC_POS[i] && secPos < GB_SEC_POS[i + 1]) {
                return GB_LETTERS.charAt(i);
            }
        }
        return 0;
    }
}
