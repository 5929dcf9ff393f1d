/*
 * Holds a fixed table of 40 emoji, each pairing the token stored in message text with the string
 * the panel displays. The table is built once and handed out as one shared, unmodifiable list
 * whose order is the panel's order. Instances cannot change after construction.
 */
package com.alrera.im.push.widget.emoji;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One emoji of the face panel. content is the token written into a message, e.g. "[smile]";
 * unicode is the character the panel shows for it.
 */
public class Emoji {

    /**
     * Callers all get this same list, and any add, set or remove on it throws
     * UnsupportedOperationException. Each token appears once in the table.
     */
    private static final List<Emoji> EMOJIS = Collections.unmodifiableList(Arrays.asList(
            new Emoji("[smile]", "\uD83D\uDE0A"), new Emoji("[laugh]", "\uD83D\uDE04"),
            new Emoji("[grin]", "\uD83D\uDE01"), new Emoji("[joy]", "\uD83D\uDE02"),
            new Emoji("[wink]", "\uD83D\uDE09"), new Emoji("[love]", "\uD83D\uDE0D"),
            new Emoji("[kiss]", "\uD83D\uDE18"), new Emoji("[tongue]", "\uD83D\uDE1B"),
            new Emoji("[cool]", "\uD83D\uDE0E"), new Emoji("[smirk]", "\uD83D\uDE0F"),
            new Emoji("[think]", "\uD83E\uDD14"), new Emoji("[neutral]", "\uD83D\uDE10"),
            new Emoji("[sleepy]", "\uD83D\uDE34"), new Emoji("[shy]", "\uD83D\uDE33"),
            new Emoji("[sweat]", "\uD83D\uDE05"), new Emoji("[sad]", "\uD83D\uDE1E"),
            new Emoji("[cry]", "\uD83D\uDE2D"), new Emoji("[angry]", "\uD83D\uDE20"),
            new Emoji("[scared]", "\uD83D\uDE31"), new Emoji("[surprised]", "\uD83D\uDE2E"),
            new Emoji("[sick]", "\uD83D\uDE37"), new Emoji("[thumbsup]", "\uD83D\uDC4D"),
            new Emoji("[thumbsdown]", "\uD83D\uDC4E"), new Emoji("[ok]", "\uD83D\uDC4C"),
            new Emoji("[clap]", "\uD83D\uDC4F"), new Emoji("[pray]", "\uD83D\uDE4F"),
            new Emoji("[strong]", "\uD83D\uDCAA"), new Emoji("[wave]", "\uD83D\uDC4B"),
            new Emoji("[heart]", "\u2764\uFE0F"), new Emoji("[broken]", "\uD83D\uDC94"),
            new Emoji("[rose]", "\uD83C\uDF39"), new Emoji("[gift]", "\uD83C\uDF81"),
            new Emoji("[party]", "\uD83C\uDF89"), new Emoji("[coffee]", "\u2615"),
            new Emoji("[beer]", "\uD83C\uDF7A"), new Emoji("[sun]", "\u2600\uFE0F"),
            new Emoji("[moon]", "\uD83C\uDF19"), new Emoji("[star]", "\u2B50"),
            new Emoji("[fire]", "\uD83D\uDD25"), new Emoji("[money]", "\uD83D\uDCB0")));

    private final String content;
    /**
     * The display string can be longer than one Java char, so its length is not a count of emoji.
     */
    private final String unicode;

    /**
     * An Emoji built here is not added to the panel list.
     */
    public Emoji(String content, String unicode) {
        this.content = content;
        this.unicode = unicode;
    }

    /**
     * Every emoji of the panel, in panel order.
     */
    public static List<Emoji> getEmojiList() {
        // Returns the same list instance on every call.
        return EMOJIS;
    }

    public String getContent() {
        return content;
    }

    public String getUnicode() {
        return unicode;
    }
}
