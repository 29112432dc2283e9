/*
 * Tidies JSON text for reading by scanning it one character at a time. decodeUnicode replaces
 * six-character backslash-u escapes with their characters. formatJson adds line breaks and
 * four-space indentation around brackets and commas and copies quoted text untouched. Neither
 * method parses the JSON.
 */
package com.raldavik.app.util;

/**
 * 日志用的 JSON 工具: Unicode 转义还原, 缩进排版
 */
public class JsonUtil {

    /**
     * 把 \\uXXXX 还原为字符
     */
    public static String decodeUnicode(String text) {
        // text must not be null.
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // Requires all six characters to be present (i + 5 within the string). A backslash, a
            // 'u' and four hex digits become one char. Invalid hex throws NumberFormatException,
            // so the backslash is kept and scanning resumes at the next character.
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                try {
                    out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                    // not an escape: kept as it is
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    /**
     * 按括号层级缩进, 引号内的内容不变
     */
    public static String formatJson(String json) {
        StringBuilder out = new StringBuilder();
        int level = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            // A quote preceded by a backslash is escaped and does not end the string.
            if (c == '"' && (i == 0 || json.charAt(i - 1) != '\\')) {
                inString = !inString;
            }
            // Inside a string every character is copied as is, including brackets and commas.
            if (inString) {
                out.append(c);
                continue;
            }
            switch (c) {
                // For {"a":1} the output is "{", a newline, four spaces, "a":1, a newline, and
                // "}".
                case '{':
                case '[':
                    out.append(c).append('\n');
                    level++;
                    indent(out, level);
                    break;
                case '}':
                case ']':
                    out.append('\n');
                    // An extra closing bracket drives level below zero; indent then writes nothing
                    // because its loop does not run.
                    level--;
                    indent(out, level);
                    out.append(c);
                    break;
                case ',':
                    out.append(c).append('\n');
                    indent(out, level);
                    break;
                default:
                    // Whitespace already outside strings is kept, so pre-formatted input gains
                    // extra spacing.
                    out.append(c);
            }
        }
        return out.toString();
    }

    private static void indent(StringBuilder out, int level) {
        for (int i = 0; i < level; i++) {
            out.append("    ");
        }
    }
}
