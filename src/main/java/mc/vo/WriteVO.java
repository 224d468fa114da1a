/*
 * Holds one editor block through three chained constructors, each adding a field to the shorter
 * one. Java serialization can carry a block whole, since every field is a primitive or a string.
 */
package mc.vo;

import java.io.Serializable;

/**
 * A block of a post being written: a text (type 0) or an image (type 1, its path or URL in text),
 * with its number on the server, its order and, for images, a thumbnail. One screen reads the type
 * as viewType.
 */
public class WriteVO implements Serializable {
    public int no;
    public int type;
    public int viewType;
    public String text;
    public String thumbText;
    public int sort;
    // A new block asks for focus the first time its row is bound; each editor clears its own flag.
    public boolean needFocus = true, needToFocus = true, needsFocus = true, focus = true,
            focusRequested = true, requestFocus = true;

    public WriteVO(int no, int type, String text) {
        this.no = no;
        // type and viewType each get a copy; in this shape sort defaults to 0 and thumbText to
        // null.
        this.type = this.viewType = type;
        this.text = text;
    }

    public WriteVO(int no, int type, String text, int sort) {
        this(no, type, text);
        this.sort = sort;
    }

    public WriteVO(int no, int type, String text, String thumbText, int sort) {
        // Because the constructors chain, a new alias set in the three-argument constructor
        // reaches all three shapes.
        this(no, type, text, sort);
        this.thumbText = thumbText;
    }
}
