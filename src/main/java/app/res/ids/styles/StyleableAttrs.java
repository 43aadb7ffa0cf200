/*
 * Declares thirty int arrays, styleable1 to styleable30, plus int constants that name positions
 * inside them. A constant called styleableNAttrK holds K and stands for entry K of array
 * styleableN, so a value is read as styleableN[styleableNAttrK]. Nothing here computes or checks
 * anything at run time. Correctness rests on every constant staying within its array's length and
 * pointing at the intended entry. Several arrays have positions that no constant names.
 */
package app.res.ids.styles;

// Attribute sets, and the index of each attribute within its set.
public final class StyleableAttrs {
    /**
     * Declarations interleave the sets instead of grouping them, so take the set from the name,
     * not from neighbouring lines. Worked case: styleable4Attr5 holds 5 and picks styleable4[5],
     * the sixth of thirteen entries; on the next line styleable6Attr3 picks styleable6[3], the
     * fourth of seven.
     */
    public static final int styleable4Attr5 = 5;
    public static final int styleable6Attr3 = 3;
    public static final int styleable14Attr12 = 12;
    public static final int styleable23Attr6 = 6;
    public static final int styleable27Attr9 = 9;
    /**
     * styleable29 has 62 entries, so its valid positions are 0 to 61. This constant, 45, selects
     * the 46th entry; a value of 62 or more would throw ArrayIndexOutOfBoundsException when used
     * to index the array.
     */
    public static final int styleable29Attr45 = 45;
    public static final int styleable4Attr6 = 6;
    public static final int styleable6Attr4 = 4;
    public static final int styleable14Attr13 = 13;
    public static final int styleable23Attr7 = 7;
    public static final int styleable27Attr10 = 10;
    public static final int styleable29Attr46 = 46;
    public static final int styleable4Attr7 = 7;
    public static final int styleable6Attr5 = 5;
    public static final int styleable14Attr14 = 14;
    public static final int styleable23Attr8 = 8;
    /**
     * Set 27 skips 11 here and later skips 13: of its sixteen positions only 0 to 10, 12 and 14
     * have constants, so positions 11, 13 and 15 have no name in this class.
     */
    public static final int styleable27Attr12 = 12;
    public static final int styleable29Attr47 = 47;
    public static final int styleable4Attr8 = 8;
    public static final int styleable6Attr6 = 6;
    public static final int styleable14Attr15 = 15;
    public static final int styleable23Attr9 = 9;
    public static final int styleable27Attr14 = 14;
    public static final int styleable29Attr48 = 48;
    public static final int styleable4Attr9 = 9;
    public static final int styleable14Attr16 = 16;
    public static final int styleable29Attr49 = 49;
    public static final int styleable4Attr10 = 10;
    public static final int styleable7Attr0 = 0;
    /**
     * Set 14 jumps from 16 to 19 here: positions 17 and 18 of its twenty-one entries have no
     * constant, and styleable14Attr20 on a later line is the last valid one.
     */
    public static final int styleable14Attr19 = 19;
    /**
     * styleable24 is named only at positions 2 and 3, the last two of its four entries; positions
     * 0 and 1 have no constant.
     */
    public static final int styleable24Attr2 = 2;
    public static final int styleable28Attr0 = 0;
    public static final int styleable29Attr50 = 50;
    public static final int styleable4Attr11 = 11;
    public static final int styleable7Attr1 = 1;
    public static final int styleable14Attr20 = 20;
    public static final int styleable24Attr3 = 3;
    public static final int styleable29Attr51 = 51;
    public static final int styleable7Attr2 = 2;
    public static final int styleable29Attr0 = 0;
    /**
     * styleable29 jumps from 51 to 54 here, leaving positions 52 and 53 unnamed; its names then
     * continue up to 61, the array's final position.
     */
    public static final int styleable29Attr54 = 54;
    public static final int styleable5Attr0 = 0;
    public static final int styleable7Attr3 = 3;
    /**
     * Numbering for set 15 starts at 1: its nine entries get constants for positions 1 to 8, and
     * position 0 has none.
     */
    public static final int styleable15Attr1 = 1;
    public static final int styleable25Attr0 = 0;
    public static final int styleable29Attr1 = 1;
    public static final int styleable29Attr55 = 55;
    public static final int styleable5Attr1 = 1;
    public static final int styleable7Attr4 = 4;
    public static final int styleable15Attr2 = 2;
    public static final int styleable25Attr1 = 1;
    public static final int styleable29Attr2 = 2;
    public static final int styleable29Attr56 = 56;
    public static final int styleable5Attr2 = 2;
    public static final int styleable7Attr5 = 5;
    public static final int styleable15Attr3 = 3;
    public static final int styleable25Attr2 = 2;
    public static final int styleable29Attr3 = 3;
    public static final int styleable29Attr57 = 57;
    public static final int styleable5Attr3 = 3;
    public static final int styleable7Attr6 = 6;
    public static final int styleable15Attr4 = 4;
    public static final int styleable25Attr3 = 3;
    public static final int styleable29Attr4 = 4;
    public static final int styleable29Attr58 = 58;
    public static final int styleable5Attr4 = 4;
    public static final int styleable7Attr7 = 7;
    public static final int styleable15Attr5 = 5;
    public static final int styleable25Attr4 = 4;
    public static final int styleable29Attr5 = 5;
    public static final int styleable29Attr59 = 59;
    public static final int styleable5Attr5 = 5;
    public static final int styleable7Attr8 = 8;
    public static final int styleable15Attr6 = 6;
    public static final int styleable25Attr5 = 5;
    public static final int styleable29Attr6 = 6;
    public static final int styleable29Attr60 = 60;
    public static final int styleable5Attr6 = 6;
    public static final int styleable7Attr9 = 9;
    public static final int styleable15Attr7 = 7;
    public static final int styleable25Attr6 = 6;
    public static final int styleable29Attr7 = 7;
    public static final int styleable29Attr61 = 61;
    public static final int styleable5Attr7 = 7;
    public static final int styleable7Attr10 = 10;
    public static final int styleable15Attr8 = 8;
    public static final int styleable25Attr7 = 7;
    public static final int styleable29Attr8 = 8;
    public static final int styleable5Attr8 = 8;
    public static final int styleable7Attr11 = 11;
    public static final int styleable29Attr9 = 9;
    public static final int styleable30Attr0 = 0;
    public static final int styleable5Attr9 = 9;
    public static final int styleable7Attr12 = 12;
    public static final int styleable16Attr0 = 0;
    public static final int styleable26Attr0 = 0;
    public static final int styleable29Attr10 = 10;
    public static final int styleable30Attr1 = 1;
    public static final int styleable5Attr10 = 10;
    public static final int styleable7Attr13 = 13;
    public static final int styleable16Attr1 = 1;
    public static final int styleable26Attr1 = 1;
    public static final int styleable29Attr11 = 11;
    public static final int styleable30Attr2 = 2;
    public static final int styleable5Attr11 = 11;
    public static final int styleable7Attr14 = 14;
    public static final int styleable16Attr2 = 2;
    public static final int styleable26Attr2 = 2;
    public static final int styleable29Attr12 = 12;
    public static final int styleable5Attr12 = 12;
    public static final int styleable7Attr15 = 15;
    public static final int styleable16Attr3 = 3;
    public static final int styleable26Attr3 = 3;
    public static final int styleable29Attr13 = 13;
    public static final int styleable5Attr13 = 13;
    public static final int styleable7Attr16 = 16;
    public static final int styleable16Attr4 = 4;
    public static final int styleable26Attr4 = 4;
    public static final int styleable29Attr14 = 14;
    public static final int styleable5Attr14 = 14;
    public static final int styleable16Attr5 = 5;
    public static final int styleable26Attr5 = 5;
    public static final int styleable29Attr15 = 15;
    public static final int styleable5Attr15 = 15;
    public static final int styleable8Attr0 = 0;
    public static final int styleable16Attr6 = 6;
    public static final int styleable26Attr6 = 6;
    public static final int styleable29Attr16 = 16;
    public static final int styleable5Attr16 = 16;
    public static final int styleable8Attr1 = 1;
    public static final int styleable16Attr7 = 7;
    public static final int styleable26Attr7 = 7;
    public static final int styleable29Attr17 = 17;
    public static final int styleable5Attr17 = 17;
    public static final int styleable16Attr8 = 8;
    public static final int styleable26Attr8 = 8;
    public static final int styleable29Attr18 = 18;
    public static final int styleable1Attr0 = 0;
    public static final int styleable5Attr18 = 18;
    public static final int styleable9Attr0 = 0;
    public static final int styleable16Attr9 = 9;
    public static final int styleable26Attr9 = 9;
    public static final int styleable29Attr19 = 19;
    public static final int styleable1Attr1 = 1;
    public static final int styleable5Attr19 = 19;
    public static final int styleable9Attr1 = 1;
    public static final int styleable26Attr10 = 10;
    public static final int styleable29Attr20 = 20;
    public static final int styleable1Attr2 = 2;
    public static final int styleable5Attr20 = 20;
    public static final int styleable17Attr0 = 0;
    public static final int styleable26Attr11 = 11;
    public static final int styleable29Attr21 = 21;
    public static final int styleable1Attr3 = 3;
    public static final int styleable5Attr21 = 21;
    public static final int styleable10Attr0 = 0;
    public static final int styleable17Attr1 = 1;
    public static final int styleable26Attr12 = 12;
    public static final int styleable29Attr22 = 22;
    public static final int styleable1Attr4 = 4;
    public static final int styleable5Attr22 = 22;
    public static final int styleable26Attr13 = 13;
    public static final int styleable29Attr23 = 23;
    public static final int styleable1Attr5 = 5;
    public static final int styleable5Attr23 = 23;
    public static final int styleable11Attr0 = 0;
    public static final int styleable18Attr0 = 0;
    public static final int styleable26Attr14 = 14;
    public static final int styleable29Attr24 = 24;
    public static final int styleable1Attr6 = 6;
    public static final int styleable5Attr24 = 24;
    public static final int styleable11Attr1 = 1;
    public static final int styleable18Attr1 = 1;
    public static final int styleable26Attr15 = 15;
    public static final int styleable29Attr25 = 25;
    public static final int styleable1Attr7 = 7;
    public static final int styleable5Attr25 = 25;
    public static final int styleable26Attr16 = 16;
    public static final int styleable29Attr26 = 26;
    public static final int styleable5Attr26 = 26;
    public static final int styleable12Attr0 = 0;
    public static final int styleable19Attr0 = 0;
    public static final int styleable26Attr17 = 17;
    public static final int styleable29Attr27 = 27;
    public static final int styleable5Attr27 = 27;
    public static final int styleable12Attr1 = 1;
    public static final int styleable19Attr1 = 1;
    public static final int styleable26Attr18 = 18;
    public static final int styleable29Attr28 = 28;
    public static final int styleable2Attr0 = 0;
    public static final int styleable5Attr28 = 28;
    public static final int styleable12Attr2 = 2;
    public static final int styleable26Attr19 = 19;
    public static final int styleable29Attr29 = 29;
    public static final int styleable2Attr1 = 1;
    public static final int styleable5Attr29 = 29;
    public static final int styleable20Attr0 = 0;
    public static final int styleable26Attr20 = 20;
    public static final int styleable29Attr30 = 30;
    public static final int styleable5Attr30 = 30;
    public static final int styleable13Attr0 = 0;
    public static final int styleable20Attr1 = 1;
    public static final int styleable26Attr21 = 21;
    public static final int styleable29Attr31 = 31;
    public static final int styleable3Attr0 = 0;
    public static final int styleable5Attr31 = 31;
    public static final int styleable26Attr22 = 22;
    public static final int styleable29Attr32 = 32;
    public static final int styleable3Attr1 = 1;
    public static final int styleable5Attr32 = 32;
    public static final int styleable14Attr0 = 0;
    public static final int styleable21Attr0 = 0;
    public static final int styleable26Attr23 = 23;
    public static final int styleable29Attr33 = 33;
    public static final int styleable3Attr2 = 2;
    public static final int styleable5Attr33 = 33;
    public static final int styleable14Attr1 = 1;
    public static final int styleable21Attr1 = 1;
    public static final int styleable26Attr24 = 24;
    public static final int styleable29Attr34 = 34;
    public static final int styleable3Attr3 = 3;
    public static final int styleable5Attr34 = 34;
    public static final int styleable14Attr2 = 2;
    public static final int styleable21Attr2 = 2;
    public static final int styleable29Attr35 = 35;
    public static final int styleable3Attr4 = 4;
    public static final int styleable5Attr35 = 35;
    public static final int styleable14Attr3 = 3;
    public static final int styleable27Attr0 = 0;
    public static final int styleable29Attr36 = 36;
    public static final int styleable3Attr5 = 5;
    public static final int styleable5Attr36 = 36;
    public static final int styleable14Attr4 = 4;
    public static final int styleable22Attr0 = 0;
    public static final int styleable27Attr1 = 1;
    public static final int styleable29Attr37 = 37;
    public static final int styleable3Attr6 = 6;
    /**
     * styleable5Attr37 is never declared, so position 37 of styleable5's forty-one entries has no
     * name; the set's constants resume at 38 and end at 40.
     */
    public static final int styleable5Attr38 = 38;
    public static final int styleable14Attr5 = 5;
    public static final int styleable27Attr2 = 2;
    public static final int styleable29Attr38 = 38;
    public static final int styleable5Attr39 = 39;
    public static final int styleable14Attr6 = 6;
    public static final int styleable23Attr0 = 0;
    public static final int styleable27Attr3 = 3;
    public static final int styleable29Attr39 = 39;
    public static final int styleable4Attr0 = 0;
    public static final int styleable5Attr40 = 40;
    public static final int styleable14Attr7 = 7;
    public static final int styleable23Attr1 = 1;
    public static final int styleable27Attr4 = 4;
    public static final int styleable29Attr40 = 40;
    public static final int styleable4Attr1 = 1;
    public static final int styleable14Attr8 = 8;
    public static final int styleable23Attr2 = 2;
    public static final int styleable27Attr5 = 5;
    public static final int styleable29Attr41 = 41;
    public static final int styleable4Attr2 = 2;
    public static final int styleable6Attr0 = 0;
    public static final int styleable14Attr9 = 9;
    public static final int styleable23Attr3 = 3;
    public static final int styleable27Attr6 = 6;
    public static final int styleable29Attr42 = 42;
    public static final int styleable4Attr3 = 3;
    public static final int styleable6Attr1 = 1;
    public static final int styleable14Attr10 = 10;
    public static final int styleable23Attr4 = 4;
    public static final int styleable27Attr7 = 7;
    public static final int styleable29Attr43 = 43;
    public static final int styleable4Attr4 = 4;
    public static final int styleable6Attr2 = 2;
    public static final int styleable14Attr11 = 11;
    public static final int styleable23Attr5 = 5;
    public static final int styleable27Attr8 = 8;
    public static final int styleable29Attr44 = 44;
    /**
     * Every array below lists its values in ascending numeric order, and the constants above name
     * places in that order. Inserting or removing a value shifts each later position by one, so
     * every constant of that set past the edit must change with it or it will select the
     * neighbouring value. styleable1 has eight entries, each named by styleable1Attr0 through
     * styleable1Attr7.
     */
    public static final int[] styleable1 = new int[]{16842964, 16843919, 16844096, 2130903408, 2130903438,
            2130903714, 2130903715, 2130904173};
    public static final int[] styleable2 = new int[]{2130903705, 2130903706};
    /**
     * Seven entries, named 0 to 6 without a gap.
     */
    public static final int[] styleable3 = new int[]{2130903112, 2130903122, 2130903124, 2130903562, 2130903784,
            2130903831, 2130904391};
    /**
     * Thirteen entries; constants cover positions 0 to 11, so styleable4Attr11 reaches the twelfth
     * value and the thirteenth, at position 12, is unnamed.
     */
    public static final int[] styleable4 = new int[]{16843840, 2130903120, 2130903149, 2130903150, 2130903151,
            2130903152, 2130903153, 2130903155, 2130903156, 2130903157, 2130903509, 2130904055, 2130904058};
    /**
     * Forty-one entries over six lines, 6 + 8 + 8 + 8 + 8 + 3 = 41, giving valid positions 0 to
     * 40; styleable5Attr40 names the last one.
     */
    public static final int[] styleable5 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903219, 2130903220, 2130903221, 2130903222, 2130903226, 2130903227, 2130903228, 2130903230,
            2130903231, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903241, 2130903242,
            2130903243, 2130903245, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262,
            2130903263, 2130903420, 2130903553, 2130903565, 2130903570, 2130903999, 2130904055, 2130904058,
            2130904066, 2130904253, 2130904262};
    /**
     * Seven entries, all named: styleable6Attr0 to styleable6Attr6 cover each position without a
     * gap.
     */
    public static final int[] styleable6 = new int[]{2130903218, 2130903237, 2130903238, 2130903239, 2130904053,
            2130904075, 2130904076};
    /**
     * Seventeen entries, each with a constant from styleable7Attr0 to styleable7Attr16, so no
     * position here is unnamed.
     */
    public static final int[] styleable7 = new int[]{2130903269, 2130903270, 2130903315, 2130903439, 2130903440,
            2130903441, 2130903442, 2130903443, 2130903444, 2130903445, 2130903788, 2130904043, 2130904045,
            2130904174, 2130904294, 2130904295, 2130904341};
    public static final int[] styleable8 = new int[]{2130903635, 2130903636};
    public static final int[] styleable9 = new int[]{2130903147, 2130903148};
    /**
     * Holds one value, equal to styleable9's first entry. The arrays are separate objects, so
     * styleable9Attr0 and styleable10Attr0 both hold 0 yet index different arrays, and editing one
     * array leaves the other unchanged.
     */
    public static final int[] styleable10 = new int[]{2130903147};
    public static final int[] styleable11 = new int[]{2130903612, 2130903720};
    public static final int[] styleable12 = new int[]{16843017, 16843264, 2130903504};
    public static final int[] styleable13 = new int[]{16843296};
    /**
     * Twenty-one entries; the named positions are 0 to 16 plus 19 and 20.
     */
    public static final int[] styleable14 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130903120, 2130903121, 2130903328, 2130903408, 2130903564, 2130903566, 2130903567, 2130903569,
            2130903571, 2130903572, 2130903999, 2130904055, 2130904058, 2130904175, 2130904176};
    public static final int[] styleable15 = new int[]{16843277, 2130903361, 2130903362, 2130903363, 2130903364,
            2130903982, 2130904425, 2130904426, 2130904427};
    /**
     * Ten entries, each named from styleable16Attr0 to styleable16Attr9.
     */
    public static final int[] styleable16 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903596,
            2130903605, 2130903606, 2130903613, 2130903614, 2130903618};
    /**
     * styleable17 and styleable18 hold the same two values in the same order, and each has its own
     * 0 and 1 constants; a constant from one set picks the same value in the other only while the
     * two arrays stay identical.
     */
    public static final int[] styleable17 = new int[]{2130903194, 2130904389};
    public static final int[] styleable18 = new int[]{2130903194, 2130904389};
    /**
     * The pair 2130904055, 2130904058 also appears in styleable4, styleable5, styleable14,
     * styleable24 and styleable29. styleable19 names both its positions, while in sets 14, 24 and
     * 29 neither position of the pair has a constant, and in sets 4 and 5 only the first does.
     */
    public static final int[] styleable19 = new int[]{2130904055, 2130904058};
    public static final int[] styleable20 = new int[]{16844159, 2130903719};
    /**
     * Three entries whose last two values equal styleable20's two, one place later: 16844159 is
     * styleable20[0] via styleable20Attr0 but styleable21[1] via styleable21Attr1, so the
     * constants of the two sets are not interchangeable.
     */
    public static final int[] styleable21 = new int[]{16842804, 16844159, 2130903719};
    public static final int[] styleable22 = new int[]{2130903154};
    /**
     * Ten entries, each named from styleable23Attr0 to styleable23Attr9.
     */
    public static final int[] styleable23 = new int[]{2130903323, 2130903324, 2130903325, 2130903326, 2130903327,
            2130903329, 2130903330, 2130903331, 2130903332, 2130903333};
    public static final int[] styleable24 = new int[]{2130904055, 2130904058, 2130904175, 2130904176};
    /**
     * Eight entries, each named from styleable25Attr0 to styleable25Attr7.
     */
    public static final int[] styleable25 = new int[]{16843039, 2130903075, 2130903093, 2130903117, 2130903120,
            2130903121, 2130903408, 2130903782};
    /**
     * Twenty-five entries, each named by styleable26Attr0 to styleable26Attr24. Values rise by one
     * per position except for a single skipped value between positions 21 and 22, so a position
     * cannot be found by subtracting the first value from an entry.
     */
    public static final int[] styleable26 = new int[]{2130904191, 2130904192, 2130904193, 2130904194, 2130904195,
            2130904196, 2130904197, 2130904198, 2130904199, 2130904200, 2130904201, 2130904202, 2130904203,
            2130904204, 2130904205, 2130904206, 2130904207, 2130904208, 2130904209, 2130904210, 2130904211,
            2130904212, 2130904214, 2130904215, 2130904216};
    /**
     * Sixteen entries, so valid positions run 0 to 15 and styleable27Attr14 is the highest named
     * one.
     */
    public static final int[] styleable27 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903494, 2130903502, 2130904223,
            2130904257};
    public static final int[] styleable28 = new int[]{2130904255};
    /**
     * Sixty-two entries, the largest set; counting by line gives 5 + 8 × 7 + 1 = 62. Its constants
     * are spread through the whole declaration block above, from styleable29Attr0 to
     * styleable29Attr61.
     */
    public static final int[] styleable29 = new int[]{16842766, 16842906, 16843088, 2130903171, 2130903172,
            2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180,
            2130903181, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903412,
            2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903422, 2130903423, 2130903424,
            2130903425, 2130903426, 2130903427, 2130903428, 2130903518, 2130903519, 2130903520, 2130903521,
            2130903556, 2130903557, 2130903558, 2130903559, 2130903854, 2130903855, 2130903856, 2130903857,
            2130903858, 2130903903, 2130903904, 2130903905, 2130903923, 2130903924, 2130903925, 2130904055,
            2130904058, 2130904160, 2130904161, 2130904162, 2130904163, 2130904164, 2130904183, 2130904184,
            2130904185};
    /**
     * Three entries, named by styleable30Attr0 to styleable30Attr2.
     */
    public static final int[] styleable30 = new int[]{16842804, 2130903418, 2130903419};
}
