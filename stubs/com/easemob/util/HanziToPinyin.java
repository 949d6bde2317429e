// Stand-in for the chat SDK's (com.easemob) HanziToPinyin; the SDK is not served. It keeps the
// text as it is: each character becomes one token whose target is that character, so a Chinese
// name indexes under "#" until a pinyin library is handed the work.
package com.easemob.util;

import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    public static class Token {
        public String source;
        public String target;

        public Token(String source, String target) {
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            tokens.add(new Token(ch, ch));
            i += Character.charCount(cp);
        }
        return tokens;
    }
}
