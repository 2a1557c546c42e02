package gonext.bible.english.db;

/**
 * One verse: its chapter, verse number and text, with the list index and key that the reading
 * screen gives it.
 */
public class BibleContent {
    /**
     * Field names follow the ZBIBLE columns the verse is read from.
     */
    private final int ZCHAPTER;
    private final int ZSECTION;
    private final String ZCONTENT;
    /**
     * Zero and null until the reading screen sets them; getKey gives null before setKey.
     */
    private int index;
    private String key;

    public BibleContent(int chapter, int section, String content) {
        ZCHAPTER = chapter;
        ZSECTION = section;
        ZCONTENT = content;
    }

    public int getZCHAPTER() {
        return ZCHAPTER;
    }

    public int getZSECTION() {
        return ZSECTION;
    }

    public String getZCONTENT() {
        return ZCONTENT;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
