package com.yc.drvingtrain.ydj.utils.sortbar;

/**
 * 汉字转拼音首字母（排序用）
 */
public class CharacterParser {
    private static CharacterParser characterParser;

    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }
}
