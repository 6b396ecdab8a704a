/*
 * Fixed integer tables grouped under named arrays, plus small index and type constants used as
 * positions and kinds for those tables. Nothing here is computed or changed at run time.
 */
package app.resources;

public final class Styleables {
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int typeZero = 0;
    public static final int typeOne = 1;

    /**
     * Every array lists its values in ascending order. Reordering one would change which value an
     * index constant such as indexOne picks out.
     */
    public static final int[] layoutAttrs = {16843173, 16843551,
        16844359, 2130903084, 2130903564
    };

    public static final int[] guidelineAttrs = {
        2130903479, 2130903480,
        2130903481, 2130903482,
        2130903483, 2130903484,
        2130903485
    };

    public static final int[] constraintAttrs = {
        16844082, 16844083,
        16844095, 16844143,
        16844144, 2130903477,
        2130903486, 2130903487,
        2130903488, 2130904057
    };

    public static final int[] helperAttrs = { 16842755, 16842960,
         16842961
    };

    public static final int[] viewAttrs = { 16842755, 16842961 };

    public static final int[] motionAttrs = {
        16843165, 16843166,
        16843169, 16843170,
        16843171, 16843172,
        16843265, 16843275,
        16844048, 16844049,
        16844050, 16844051
    };

    public static final int[] mockAttrs = { 16843173, 16844052 };
}
