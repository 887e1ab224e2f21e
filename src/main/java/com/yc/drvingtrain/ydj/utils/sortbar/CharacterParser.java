package com.yc.drvingtrain.ydj.utils.sortbar;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（排序用）
 */
public class CharacterParser {
    private static CharacterParser characterParser;
    /** GB2312 一级汉字按拼音排列，每个首字母的起始区位码，最后一个是结束位置 */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4,
            0xD1B9, 0xD4D1, 0xD7FA};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /** 名字第一个字的拼音首字母（大写），不是字母或一级汉字时为 "#" */
    public String getFirstSpell(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        String first = name.trim().substring(0, 1).toUpperCase();
        if (first.matches("[A-Z]")) {
            return first;
        }
        byte[] gb = first.getBytes(Charset.forName("GB2312"));
        int code = gb.length == 2 ? (gb[0] & 0xff) << 8 | (gb[1] & 0xff) : 0;
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "#";
    }
}
