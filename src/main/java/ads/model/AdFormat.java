/*
 * Lists ad formats, each with an integer code, and maps codes back to constants through a lookup
 * table that is filled once when the enum class initializes; codes with no matching constant
 * resolve to UNKNOWN.
 */
package ads.model;

import java.util.HashMap;

public enum AdFormat {
    UNKNOWN(-1),
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED_VIDEO(2),
    NATIVE(3);

    /**
     * Declared before the static block, so it is already non-null when that block fills it.
     */
    private static HashMap codeMap = new HashMap();
    private final int code;

    private AdFormat(int code) {
        this.code = code;
    }

    /**
     * Boxes the code and looks it up: fromCode(2) gives REWARDED_VIDEO, fromCode(-1) gives UNKNOWN
     * through its own entry, and fromCode(7) gives UNKNOWN through the null fallback.
     */
    public static AdFormat fromCode(int code) {
        AdFormat format = (AdFormat)codeMap.get(Integer.valueOf(code));
        return format == null ? UNKNOWN : format;
    }

    public int getCode() {
        return this.code;
    }

    static {
        AdFormat[] formats = values();
        int count = formats.length;

        // If two constants shared a code, the later one would take the map entry.
        for(int index = 0; index < count; ++index) {
            AdFormat format = formats[index];
            codeMap.put(Integer.valueOf(format.getCode()), format);
        }

    }
}
