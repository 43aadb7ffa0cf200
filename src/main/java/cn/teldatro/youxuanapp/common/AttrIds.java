/*
 * Holds fixed int constants and int arrays of literal numbers, plus five fields copied from this
 * package's R.styleable entries for SquareConstraintLayout and MinTimeView. Nothing in it runs
 * beyond field initialisation.
 */
package cn.teldatro.youxuanapp.common;

/**
 * 自定义属性配置
 */
public final class AttrIds {

    /**
     * Values repeat across names (attrA0, attrN, attrX and several others are all 0), so a switch
     * or map keyed on these constants can hold only one of each set of equal names.
     */
    public static final int attrA = 10;
    public static final int attrA0 = 0;
    public static final int attrB = 11;
    public static final int attrB0 = 1;
    public static final int attrC = 12;
    public static final int attrC0 = 2;
    public static final int attrD = 13;
    public static final int attrD0 = 3;
    public static final int attrE = 14;
    public static final int attrE0 = 4;
    public static final int attrF = 15;
    public static final int attrF0 = 5;
    public static final int attrG = 16;
    public static final int attrG0 = 6;
    public static final int attrH = 17;
    public static final int attrI = 18;
    public static final int attrJ = 19;
    public static final int attrK = 20;
    public static final int attrL = 21;
    public static final int attrN = 0;
    public static final int attrO = 1;
    public static final int attrP = 2;
    public static final int attrQ = 3;
    public static final int attrR = 4;
    public static final int attrS = 5;
    public static final int attrT = 6;
    public static final int attrU = 7;
    public static final int attrV = 8;
    public static final int attrX = 0;
    public static final int attrY = 1;
    public static final int attrZ = 2;
    public static final int attrLowerB = 0;
    public static final int attrLowerB0 = 0;
    public static final int attrLowerC = 1;
    public static final int attrLowerD = 2;
    public static final int attrLowerD0 = 0;
    public static final int attrLowerE = 3;
    public static final int attrLowerF = 4;
    public static final int attrLowerF0 = 0;
    public static final int attrLowerG = 5;
    public static final int attrLowerG0 = 1;
    public static final int attrLowerH = 6;
    public static final int attrLowerH0 = 2;
    public static final int attrLowerI = 7;
    public static final int attrLowerI0 = 3;
    /**
     * attrLowerJ is 9, not 8, and attrLowerJ0 is 4, so neither sequence here can be rebuilt by
     * counting.
     */
    public static final int attrLowerJ = 9;
    public static final int attrLowerJ0 = 4;
    public static final int attrLowerK = 10;
    public static final int attrLowerK0 = 5;
    public static final int attrLowerL = 11;
    public static final int attrLowerL0 = 6;
    public static final int attrLowerM = 12;
    public static final int attrLowerM0 = 7;
    public static final int attrLowerN = 13;
    public static final int attrLowerN0 = 8;
    public static final int attrLowerO = 14;
    public static final int attrLowerO0 = 9;
    /**
     * attrP0 and attrLowerQ0 carry the count of the ...0 fields on to 10 and 11, while attrLowerQ
     * restarts at 0.
     */
    public static final int attrP0 = 10;
    public static final int attrLowerQ = 0;
    public static final int attrLowerQ0 = 11;
    public static final int attrLowerR = 1;
    public static final int attrLowerS = 2;
    public static final int attrLowerS0 = 4;
    public static final int attrLowerT = 3;
    public static final int attrLowerT0 = 5;
    public static final int attrLowerU = 4;
    public static final int attrLowerU0 = 6;
    public static final int attrLowerV = 5;
    public static final int attrLowerV0 = 7;
    public static final int attrLowerW = 6;
    public static final int attrLowerX = 7;
    public static final int attrLowerX0 = 0;
    public static final int attrLowerY = 8;
    public static final int attrLowerY0 = 1;
    public static final int attrLowerZ = 9;
    /**
     * The styleable arrays hold literal numbers, so they do not follow the resources when R is
     * regenerated; only the last five fields read R.
     */
    public static final int[] styleableA = {
            2130903828, 2130904428, 2130904429, 2130904430, 2130904431, 2130904432, 2130904433, 2130904434,
            2130904435, 2130904436, 2130904437, 2130904438, 2130904439, 2130904440, 2130904441
    };
    public static final int[] styleableP = {
            2130904090, 2130904091, 2130904095, 2130904096, 2130904097, 2130904098, 2130904099, 2130904100,
            2130904109, 2130904120, 2130904133, 2130904136, 2130904137, 2130904138, 2130904140, 2130904141,
            2130904142, 2130904143, 2130904144, 2130904145, 2130904146, 2130904147
    };
    public static final int[] styleableM = {
            2130904263, 2130904264, 2130904265, 2130904266, 2130904267, 2130904268, 2130904270, 2130904272,
            2130904273
    };
    public static final int[] styleableW = {
            2130903469,
            2130904049,
            2130904264
    };
    public static final int[] styleableA0 = {2130903377};
    public static final int[] styleableC0 = {2130903378};
    public static final int[]
            styleableE0 = {2130903163, 2130903164, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903586, 2130903587, 2130903592, 2130903593, 2130903760};
    public static final int[] styleableR0 = {16842948, 16842987, 16842993, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903630, 2130903996, 2130904083, 2130904148};
    public static final int[] styleableW0 = {2130904071, 2130904350};
    public static final int[] styleableZ0 = {2130903167, 2130903256, 2130903389, 2130903711, 2130903997, 2130904070, 2130904349};
    /**
     * Read from R.styleable at class load, so it tracks the current resource build.
     */
    public static final int[] squareConstraintLayout = R.styleable.SquareConstraintLayout;
    /**
     * By the R.styleable convention this is an index into squareConstraintLayout, not a resource
     * id; use it with a TypedArray obtained from that array.
     */
    public static final int showNumAttr = R.styleable.SquareConstraintLayout_showNum;
    public static final int totalMarginAttr = R.styleable.SquareConstraintLayout_totalMargin;
    public static final int[] minTimeView = R.styleable.MinTimeView;
    /**
     * Likewise an index into minTimeView.
     */
    public static final int minTimeViewAttr = R.styleable.MinTimeView_timeStyle;
}
