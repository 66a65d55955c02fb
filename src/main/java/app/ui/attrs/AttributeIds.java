/*
 * Holds fixed tables of int ids plus int constants that name positions inside those tables, with
 * no methods and no logic. A caller reads one entry by pairing an array with an index, so
 * STYLEABLE_e[ATTR_D5] is STYLEABLE_e[3], which is 2130969204. Nothing in this class records which
 * array a given index constant belongs to, so that pairing must be kept right by whoever edits
 * either side. All members are static and the class is abstract, so everything is reached through
 * the class name and there is no instance state or required call order.
 */
package app.ui.attrs;

/**
 * Styleable attribute id arrays and the indices of single attributes within them.
 */
public abstract class AttributeIds {
    /**
     * Each ATTR_ constant is a position inside one of the STYLEABLE_ arrays below, counted from 0.
     * Because every one is a static final int set from a literal, javac copies its value straight
     * into any class that reads it. Changing a number here therefore has no effect on a class
     * compiled against the old value until that class is rebuilt. A position is only valid for an
     * array longer than it, so 14 needs at least 15 entries.
     */
    public static final int ATTR_A0 = 14;
    public static final int ATTR_A1 = 1;
    public static final int ATTR_A3 = 3;
    public static final int ATTR_A4 = 9;
    public static final int ATTR_A6 = 6;
    /**
     * The 7-suffixed constants climb by one from ATTR_a7 (32) through ATTR_z7 (57), then carry on
     * from ATTR_A7 (58) to ATTR_N7 (73). The largest, 73, can only be used with an array of at
     * least 74 entries. Any shorter array throws ArrayIndexOutOfBoundsException at the read rather
     * than at compile time.
     */
    public static final int ATTR_A7 = 58;
    public static final int ATTR_B0 = 15;
    public static final int ATTR_B2 = 0;
    public static final int ATTR_B3 = 4;
    public static final int ATTR_B4 = 10;
    public static final int ATTR_B6 = 7;
    public static final int ATTR_B7 = 59;
    public static final int ATTR_C0 = 16;
    public static final int ATTR_C1 = 0;
    public static final int ATTR_C2 = 1;
    public static final int ATTR_C3 = 6;
    public static final int ATTR_C4 = 11;
    public static final int ATTR_C5 = 2;
    public static final int ATTR_C6 = 8;
    public static final int ATTR_C7 = 60;
    public static final int ATTR_D0 = 17;
    public static final int ATTR_D1 = 1;
    public static final int ATTR_D2 = 2;
    public static final int ATTR_D3 = 7;
    public static final int ATTR_D4 = 12;
    public static final int ATTR_D5 = 3;
    public static final int ATTR_D6 = 9;
    public static final int ATTR_D7 = 61;
    public static final int ATTR_E0 = 18;
    public static final int ATTR_E1 = 2;
    public static final int ATTR_E2 = 3;
    public static final int ATTR_E3 = 8;
    public static final int ATTR_E4 = 13;
    public static final int ATTR_E5 = 4;
    public static final int ATTR_E6 = 10;
    /**
     * ATTR_E7 jumps from 61 straight to 64, so positions 62 and 63 have no named constant in this
     * run. Reading either one needs a literal index or a new constant, and the new constant must
     * not reuse 64.
     */
    public static final int ATTR_E7 = 64;
    public static final int ATTR_F0 = 19;
    public static final int ATTR_F1 = 3;
    public static final int ATTR_F2 = 4;
    public static final int ATTR_F3 = 9;
    public static final int ATTR_F4 = 14;
    public static final int ATTR_F5 = 5;
    public static final int ATTR_F6 = 11;
    public static final int ATTR_F7 = 65;
    public static final int ATTR_G0 = 20;
    public static final int ATTR_G1 = 4;
    public static final int ATTR_G2 = 5;
    public static final int ATTR_G3 = 10;
    public static final int ATTR_G4 = 15;
    public static final int ATTR_G5 = 6;
    public static final int ATTR_G6 = 12;
    public static final int ATTR_G7 = 66;
    public static final int ATTR_H0 = 21;
    public static final int ATTR_H1 = 5;
    public static final int ATTR_H2 = 6;
    public static final int ATTR_H4 = 16;
    public static final int ATTR_H6 = 13;
    public static final int ATTR_H7 = 67;
    public static final int ATTR_I0 = 22;
    public static final int ATTR_I1 = 6;
    public static final int ATTR_I2 = 7;
    public static final int ATTR_I4 = 17;
    public static final int ATTR_I6 = 14;
    public static final int ATTR_I7 = 68;
    public static final int ATTR_J0 = 23;
    public static final int ATTR_J1 = 7;
    public static final int ATTR_J2 = 8;
    public static final int ATTR_J4 = 18;
    public static final int ATTR_J6 = 15;
    public static final int ATTR_J7 = 69;
    /**
     * The bare capital names ATTR_K through ATTR_Z run 0 to 15 with no gaps, so together they
     * cover the first sixteen positions of whatever array they are used with.
     */
    public static final int ATTR_K = 0;
    public static final int ATTR_K0 = 24;
    public static final int ATTR_K1 = 8;
    public static final int ATTR_K2 = 9;
    /**
     * ATTR_K3, ATTR_K5, ATTR_K and several others all hold 0, yet equal values are not
     * interchangeable. Position 0 of STYLEABLE_e is 2130968699, while position 0 of STYLEABLE_b2
     * is 16842755. The result depends only on the array chosen, not on which constant supplied the
     * 0.
     */
    public static final int ATTR_K3 = 0;
    public static final int ATTR_K4 = 19;
    public static final int ATTR_K5 = 0;
    public static final int ATTR_K6 = 16;
    public static final int ATTR_K7 = 70;
    public static final int ATTR_L = 1;
    public static final int ATTR_L0 = 25;
    public static final int ATTR_L1 = 9;
    public static final int ATTR_L2 = 10;
    public static final int ATTR_L3 = 1;
    public static final int ATTR_L4 = 20;
    public static final int ATTR_L5 = 1;
    public static final int ATTR_L6 = 17;
    public static final int ATTR_L7 = 71;
    public static final int ATTR_M = 2;
    public static final int ATTR_M0 = 26;
    public static final int ATTR_M1 = 10;
    public static final int ATTR_M2 = 11;
    public static final int ATTR_M4 = 21;
    public static final int ATTR_M5 = 2;
    public static final int ATTR_M6 = 18;
    public static final int ATTR_M7 = 72;
    public static final int ATTR_N = 3;
    public static final int ATTR_N0 = 27;
    public static final int ATTR_N1 = 11;
    public static final int ATTR_N2 = 12;
    public static final int ATTR_N3 = 0;
    public static final int ATTR_N4 = 22;
    public static final int ATTR_N5 = 3;
    public static final int ATTR_N6 = 19;
    public static final int ATTR_N7 = 73;
    public static final int ATTR_O = 4;
    public static final int ATTR_O0 = 28;
    public static final int ATTR_O1 = 12;
    public static final int ATTR_O2 = 13;
    public static final int ATTR_O3 = 1;
    public static final int ATTR_O4 = 23;
    public static final int ATTR_O5 = 4;
    public static final int ATTR_O6 = 20;
    public static final int ATTR_P = 5;
    public static final int ATTR_P0 = 29;
    /**
     * The 1-suffixed run climbs by one up to ATTR_O1 (12) and then jumps to 15 here, so 13 and 14
     * get no 1-suffixed name. ATTR_P2 is 14 and ATTR_Q2 is 15. As a result, ATTR_P1 and ATTR_Q2
     * share the value 15 even though their letters differ.
     */
    public static final int ATTR_P1 = 15;
    public static final int ATTR_P2 = 14;
    public static final int ATTR_P4 = 24;
    public static final int ATTR_P5 = 5;
    public static final int ATTR_P6 = 21;
    /**
     * ATTR_P7, ATTR_Q7 and ATTR_R7 hold 0, 1 and 2, far below the 32-to-73 range of the other
     * 7-suffixed constants. Their suffix alone does not tell which array they suit; only their
     * value is used by an array read.
     */
    public static final int ATTR_P7 = 0;
    public static final int ATTR_Q = 6;
    public static final int ATTR_Q0 = 30;
    public static final int ATTR_Q1 = 16;
    public static final int ATTR_Q2 = 15;
    public static final int ATTR_Q4 = 25;
    public static final int ATTR_Q5 = 6;
    public static final int ATTR_Q6 = 22;
    public static final int ATTR_Q7 = 1;
    public static final int ATTR_R = 7;
    public static final int ATTR_R0 = 31;
    public static final int ATTR_R2 = 16;
    public static final int ATTR_R3 = 0;
    public static final int ATTR_R4 = 26;
    public static final int ATTR_R5 = 7;
    public static final int ATTR_R6 = 23;
    public static final int ATTR_R7 = 2;
    public static final int ATTR_S = 8;
    public static final int ATTR_S0 = 32;
    public static final int ATTR_S1 = 0;
    /**
     * ATTR_R2 is 16 and ATTR_S2 is 19, so positions 17 and 18 have no 2-suffixed name. ATTR_T2 and
     * ATTR_U2 then continue at 20 and 21.
     */
    public static final int ATTR_S2 = 19;
    public static final int ATTR_S3 = 1;
    public static final int ATTR_S4 = 27;
    public static final int ATTR_S5 = 8;
    public static final int ATTR_S6 = 24;
    public static final int ATTR_T = 9;
    public static final int ATTR_T0 = 33;
    public static final int ATTR_T2 = 20;
    public static final int ATTR_T3 = 2;
    public static final int ATTR_T4 = 28;
    public static final int ATTR_T5 = 9;
    public static final int ATTR_T6 = 25;
    public static final int ATTR_U = 10;
    public static final int ATTR_U0 = 34;
    public static final int ATTR_U2 = 21;
    /**
     * ATTR_T4 is 28 and ATTR_U4 is 31, so 29 and 30 are skipped in the 4-suffixed run. ATTR_V4
     * through ATTR_Y4 then carry on as 32 to 35.
     */
    public static final int ATTR_U4 = 31;
    public static final int ATTR_U6 = 26;
    public static final int ATTR_V = 11;
    public static final int ATTR_V0 = 35;
    public static final int ATTR_V3 = 0;
    public static final int ATTR_V4 = 32;
    public static final int ATTR_V6 = 27;
    public static final int ATTR_W = 12;
    public static final int ATTR_W0 = 36;
    public static final int ATTR_W2 = 0;
    public static final int ATTR_W3 = 1;
    public static final int ATTR_W4 = 33;
    public static final int ATTR_W6 = 28;
    public static final int ATTR_X = 13;
    public static final int ATTR_X0 = 37;
    public static final int ATTR_X1 = 0;
    public static final int ATTR_X2 = 1;
    public static final int ATTR_X3 = 2;
    public static final int ATTR_X4 = 34;
    public static final int ATTR_X6 = 29;
    public static final int ATTR_Y = 14;
    /**
     * ATTR_X0 is 37 and ATTR_Y0 is 39, so 38 has no 0-suffixed name. ATTR_Z0 then follows at 40.
     */
    public static final int ATTR_Y0 = 39;
    public static final int ATTR_Y1 = 1;
    public static final int ATTR_Y2 = 2;
    public static final int ATTR_Y4 = 35;
    public static final int ATTR_Y6 = 30;
    public static final int ATTR_Z = 15;
    public static final int ATTR_Z0 = 40;
    public static final int ATTR_Z1 = 2;
    public static final int ATTR_Z2 = 3;
    public static final int ATTR_Z6 = 31;
    /**
     * ATTR_a0 through ATTR_f0 hold 16 to 21, the same values as ATTR_C0 through ATTR_H0. Despite
     * sharing a suffix, the two groups overlap in value, and a read through either resolves to
     * whatever sits at that position in the chosen array.
     */
    public static final int ATTR_a0 = 16;
    /**
     * At 41, ATTR_a1 is far above every capital 1-suffixed constant, whose largest value is 16.
     * Any array used with it needs at least 42 entries.
     */
    public static final int ATTR_a1 = 41;
    public static final int ATTR_a4 = 0;
    public static final int ATTR_a7 = 32;
    public static final int ATTR_b0 = 17;
    public static final int ATTR_b3 = 1;
    public static final int ATTR_b4 = 1;
    public static final int ATTR_b7 = 33;
    public static final int ATTR_c0 = 18;
    public static final int ATTR_c3 = 2;
    public static final int ATTR_c4 = 2;
    public static final int ATTR_c7 = 34;
    public static final int ATTR_d0 = 19;
    public static final int ATTR_d3 = 3;
    public static final int ATTR_d4 = 3;
    public static final int ATTR_d7 = 35;
    public static final int ATTR_e0 = 20;
    public static final int ATTR_e1 = 0;
    public static final int ATTR_e3 = 4;
    public static final int ATTR_e4 = 4;
    public static final int ATTR_e6 = 0;
    public static final int ATTR_e7 = 36;
    public static final int ATTR_f0 = 21;
    public static final int ATTR_f1 = 1;
    public static final int ATTR_f3 = 5;
    public static final int ATTR_f5 = 0;
    public static final int ATTR_f6 = 1;
    public static final int ATTR_f7 = 37;
    /**
     * ATTR_f0 is 21 and ATTR_g0 is 23, so 22 is skipped in the lowercase 0-suffixed run.
     */
    public static final int ATTR_g0 = 23;
    /**
     * ATTR_f3 is 5 and ATTR_g3 is 7, so 6 has no lowercase 3-suffixed name. ATTR_h3 through
     * ATTR_j3 continue at 8 to 10.
     */
    public static final int ATTR_g3 = 7;
    public static final int ATTR_g6 = 2;
    public static final int ATTR_g7 = 38;
    public static final int ATTR_h1 = 0;
    public static final int ATTR_h3 = 8;
    public static final int ATTR_h6 = 3;
    public static final int ATTR_h7 = 39;
    public static final int ATTR_i1 = 1;
    public static final int ATTR_i3 = 9;
    public static final int ATTR_i6 = 4;
    public static final int ATTR_i7 = 40;
    public static final int ATTR_j1 = 2;
    public static final int ATTR_j3 = 10;
    public static final int ATTR_j6 = 5;
    public static final int ATTR_j7 = 41;
    public static final int ATTR_k5 = 0;
    public static final int ATTR_k6 = 6;
    public static final int ATTR_k7 = 42;
    public static final int ATTR_l = 0;
    public static final int ATTR_l3 = 0;
    public static final int ATTR_l6 = 7;
    public static final int ATTR_l7 = 43;
    public static final int ATTR_m = 1;
    public static final int ATTR_m0 = 0;
    public static final int ATTR_m3 = 1;
    public static final int ATTR_m5 = 0;
    public static final int ATTR_m6 = 8;
    public static final int ATTR_m7 = 44;
    public static final int ATTR_n = 2;
    public static final int ATTR_n0 = 1;
    public static final int ATTR_n3 = 2;
    public static final int ATTR_n6 = 9;
    public static final int ATTR_n7 = 45;
    public static final int ATTR_o = 3;
    public static final int ATTR_o0 = 2;
    public static final int ATTR_o3 = 3;
    public static final int ATTR_o6 = 10;
    public static final int ATTR_o7 = 46;
    public static final int ATTR_p = 4;
    public static final int ATTR_p0 = 3;
    public static final int ATTR_p3 = 4;
    /**
     * ATTR_o6 is 10 and ATTR_p6 is 12, so 11 is skipped. The following ATTR_q6 skips 13 as well,
     * landing on 14.
     */
    public static final int ATTR_p6 = 12;
    public static final int ATTR_p7 = 47;
    public static final int ATTR_q = 5;
    public static final int ATTR_q0 = 4;
    public static final int ATTR_q3 = 5;
    public static final int ATTR_q5 = 0;
    public static final int ATTR_q6 = 14;
    public static final int ATTR_q7 = 48;
    public static final int ATTR_r = 6;
    public static final int ATTR_r0 = 5;
    public static final int ATTR_r3 = 6;
    public static final int ATTR_r5 = 1;
    public static final int ATTR_r7 = 49;
    public static final int ATTR_s = 7;
    public static final int ATTR_s0 = 6;
    public static final int ATTR_s3 = 7;
    public static final int ATTR_s4 = 1;
    public static final int ATTR_s5 = 2;
    public static final int ATTR_s6 = 0;
    public static final int ATTR_s7 = 50;
    public static final int ATTR_t = 8;
    public static final int ATTR_t0 = 7;
    public static final int ATTR_t2 = 0;
    public static final int ATTR_t3 = 8;
    public static final int ATTR_t4 = 2;
    public static final int ATTR_t5 = 3;
    public static final int ATTR_t7 = 51;
    public static final int ATTR_u0 = 8;
    public static final int ATTR_u2 = 1;
    public static final int ATTR_u3 = 9;
    public static final int ATTR_u4 = 3;
    public static final int ATTR_u5 = 4;
    public static final int ATTR_u6 = 0;
    public static final int ATTR_u7 = 52;
    public static final int ATTR_v0 = 9;
    public static final int ATTR_v2 = 2;
    public static final int ATTR_v4 = 4;
    public static final int ATTR_v5 = 5;
    public static final int ATTR_v6 = 1;
    public static final int ATTR_v7 = 53;
    public static final int ATTR_w = 0;
    public static final int ATTR_w0 = 10;
    public static final int ATTR_w2 = 3;
    public static final int ATTR_w4 = 5;
    public static final int ATTR_w5 = 6;
    public static final int ATTR_w6 = 2;
    public static final int ATTR_w7 = 54;
    public static final int ATTR_x = 1;
    public static final int ATTR_x0 = 11;
    public static final int ATTR_x2 = 4;
    public static final int ATTR_x3 = 0;
    public static final int ATTR_x4 = 6;
    public static final int ATTR_x5 = 7;
    public static final int ATTR_x6 = 3;
    public static final int ATTR_x7 = 55;
    public static final int ATTR_y = 2;
    public static final int ATTR_y0 = 12;
    public static final int ATTR_y2 = 5;
    public static final int ATTR_y3 = 1;
    public static final int ATTR_y4 = 7;
    public static final int ATTR_y5 = 8;
    public static final int ATTR_y6 = 4;
    public static final int ATTR_y7 = 56;
    public static final int ATTR_z0 = 13;
    public static final int ATTR_z1 = 0;
    public static final int ATTR_z2 = 6;
    public static final int ATTR_z3 = 2;
    public static final int ATTR_z4 = 8;
    public static final int ATTR_z5 = 9;
    public static final int ATTR_z6 = 5;
    public static final int ATTR_z7 = 57;
    /**
     * Every STYLEABLE_ array is a table of ids whose order is what gives the ATTR_ positions their
     * meaning. Inserting, removing or reordering an entry shifts every later position and silently
     * changes what the matching index constants read. The final modifier only stops the field
     * being reassigned. Elements can still be written, and all readers share the same array
     * object, so a write would be seen by every later read. This array has 29 entries in ascending
     * order, so its valid positions are 0 to 28.
     */
    public static final int[] STYLEABLE_a = {2130968699, 2130968706, 2130968707, 2130968972, 2130968973, 2130968974,
            2130968975, 2130968976, 2130968977, 2130969019, 2130969047, 2130969048, 2130969082, 2130969204, 2130969212,
            2130969220, 2130969221, 2130969225, 2130969245, 2130969269, 2130969396, 2130969557, 2130969614, 2130969636,
            2130969637, 2130969780, 2130969784, 2130969926, 2130969940};
    /**
     * Single-entry arrays like this one accept only index 0. Any larger position, even one held by
     * a named constant, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_b = {16842931};
    public static final int[] STYLEABLE_c = {16843071};
    /**
     * This array has length 0, so any index read on it throws ArrayIndexOutOfBoundsException.
     * Loops over it run zero times.
     */
    public static final int[] STYLEABLE_d = new int[0];
    /**
     * The first two ids here match the first two of STYLEABLE_a, but position 2 already differs.
     * STYLEABLE_e[2] is 2130968863, while STYLEABLE_a[2] is 2130968707. Sharing a prefix therefore
     * does not let positions be carried from one array to the other past that prefix.
     */
    public static final int[] STYLEABLE_e = {2130968699, 2130968706, 2130968863, 2130969204, 2130969784, 2130969940};
    public static final int[] STYLEABLE_f = {2130969112, 2130969251};
    public static final int[] STYLEABLE_g = {16842994, 2130968777, 2130968780, 2130969385, 2130969386, 2130969553,
            2130969713, 2130969731};
    /**
     * STYLEABLE_W5 holds the same six ids in the same order, but the two initializers create two
     * separate array objects. Comparing them with == gives false, while Arrays.equals gives true,
     * and a write to one is not seen through the other.
     */
    public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here but at position 0 in STYLEABLE_j, and it is the only entry of
     * STYLEABLE_X5. This is one id reachable through three different index values, depending on
     * the array.
     */
    public static final int[] STYLEABLE_i = {16842960, 16843161};
    public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130969082, 2130969113, 2130969374,
            2130969375, 2130969376, 2130969770};
    public static final int[] STYLEABLE_u = {2130969761, 2130969762, 2130969766, 2130969767};
    public static final int[] STYLEABLE_v = {2130969370, 2130969371, 2130969372};
    public static final int[] STYLEABLE_z = new int[0];
    public static final int[] STYLEABLE_A = {16843033, 2130969750, 2130969923, 2130969924};
    public static final int[] STYLEABLE_B = {16843074, 2130969916, 2130969917, 2130969918};
    public static final int[] STYLEABLE_C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_D = {16842804, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
            2130969060, 2130969061, 2130969062, 2130969063, 2130969065, 2130969066, 2130969067, 2130969068, 2130969086,
            2130969145, 2130969181, 2130969190, 2130969299, 2130969378, 2130969834, 2130969889};
    /**
     * At over a hundred entries this is one of the few arrays long enough to take the largest
     * index constants such as 73. The two smallest ids sit at positions 0 and 1, and every id
     * after them is larger.
     */
    public static final int[] STYLEABLE_E = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968616, 2130968663, 2130968664, 2130968665, 2130968666, 2130968689, 2130968749, 2130968769,
            2130968770, 2130968771, 2130968772, 2130968773, 2130968782, 2130968783, 2130968810, 2130968821, 2130968876,
            2130968877, 2130968881, 2130968883, 2130968884, 2130968885, 2130968891, 2130968926, 2130968928, 2130968950,
            2130968987, 2130969038, 2130969043, 2130969044, 2130969050, 2130969055, 2130969073, 2130969074, 2130969078,
            2130969079, 2130969081, 2130969220, 2130969239, 2130969381, 2130969382, 2130969383, 2130969384, 2130969387,
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969587,
            2130969588, 2130969589, 2130969613, 2130969615, 2130969644, 2130969646, 2130969647, 2130969648, 2130969681,
            2130969684, 2130969686, 2130969687, 2130969742, 2130969743, 2130969797, 2130969857, 2130969859, 2130969860,
            2130969861, 2130969863, 2130969864, 2130969865, 2130969866, 2130969877, 2130969878, 2130969943, 2130969944,
            2130969946, 2130969947, 2130969987, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007,
            2130970008, 2130970009, 2130970010, 2130970011};
    public static final int[] STYLEABLE_F = {2130968687, 2130968700, 2130968710, 2130968711, 2130968712, 2130968713,
            2130968714, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723,
            2130968724, 2130968725, 2130968726, 2130969222, 2130969223, 2130969298, 2130969454, 2130969458, 2130969564,
            2130969566, 2130969985, 2130969986};
    public static final int[] STYLEABLE_G = {16843065, 2130969209, 2130969246, 2130969470, 2130969705, 2130969707,
            2130969956, 2130969959, 2130969964};
    public static final int[] STYLEABLE_H = {2130968622, 2130968708, 2130969082, 2130969131, 2130969132, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969137, 2130969213, 2130969465, 2130969556, 2130969579, 2130969581,
            2130969582, 2130969658};
    public static final int[] STYLEABLE_I = {16843072, 2130968962, 2130969263, 2130969691, 2130969699};
    public static final int[] STYLEABLE_J = {16843039, 16843040, 16843840, 2130968708, 2130968735, 2130968736,
            2130968737, 2130968738, 2130968739, 2130968741, 2130968742, 2130968743, 2130968744, 2130969198, 2130969401,
            2130969402, 2130969403, 2130969579, 2130969581, 2130969582, 2130969586, 2130969691, 2130969699, 2130969704};
    public static final int[] STYLEABLE_h0 = {2130968670};
    public static final int[] STYLEABLE_i0 = {2130969643, 2130969702};
    public static final int[] STYLEABLE_j0 = {16843071, 16843072, 2130968786, 2130968787, 2130968788, 2130968790,
            2130968791, 2130968792, 2130968978, 2130968979, 2130968981, 2130968982, 2130968984};
    public static final int[] STYLEABLE_k0 = {16843016, 2130968807, 2130968808, 2130968809};
    public static final int[] STYLEABLE_l0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968813, 2130968814, 2130968818, 2130968819, 2130968822, 2130968823, 2130968824, 2130968826, 2130968827,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968837, 2130968838, 2130968839, 2130968841,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130969099, 2130969210,
            2130969226, 2130969231, 2130969663, 2130969691, 2130969699, 2130969709, 2130969879, 2130969894};
    public static final int[] STYLEABLE_b1 = {2130968812, 2130968833, 2130968834, 2130968835, 2130969688, 2130969732,
            2130969734};
    public static final int[] STYLEABLE_c1 = {2130969247, 2130969249, 2130969250};
    public static final int[] STYLEABLE_d1 = {2130968852, 2130968855};
    public static final int[] STYLEABLE_g1 = {2130968853, 2130969432, 2130969689};
    public static final int[] STYLEABLE_k1 = {2130968867, 2130968868, 2130968869, 2130968985, 2130969115, 2130969116,
            2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969130, 2130969192, 2130969457,
            2130969670, 2130969672, 2130969771, 2130969926, 2130969928, 2130969929, 2130969936, 2130969939, 2130969942};
    public static final int[] STYLEABLE_l1 = {2130969308, 2130969309};
    public static final int[] STYLEABLE_m1 = {16843173, 16843551, 16844359, 2130968671, 2130969294};
    public static final int[] STYLEABLE_n1 = {16843015, 2130968774, 2130968784, 2130968785};
    /**
     * STYLEABLE_o1, STYLEABLE_p1 and STYLEABLE_r1 are long tables with many ids in common, but
     * their positions drift apart. STYLEABLE_o1[1] is 16842960, while STYLEABLE_p1[1] is 16842965.
     * An index chosen for one of them cannot be assumed to fit the others.
     */
    public static final int[] STYLEABLE_o1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968674, 2130968677, 2130968730, 2130968731, 2130968732, 2130968805, 2130968967, 2130968968, 2130969059,
            2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
            2130969170, 2130969171, 2130969172, 2130969173, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
            2130969200, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969368, 2130969373, 2130969520, 2130969521, 2130969595, 2130969603, 2130969611,
            2130969638, 2130969639, 2130969640, 2130969967, 2130969969, 2130969971, 2130969992};
    public static final int[] STYLEABLE_p1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968730, 2130968731,
            2130968732, 2130968805, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968964, 2130968967,
            2130968968, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
            2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969200, 2130969302, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969369, 2130969373};
    public static final int[] STYLEABLE_q1 = {2130968970, 2130969607};
    /**
     * Up to position 12 this array matches STYLEABLE_o1 entry for entry. It then inserts 16843189
     * and 16843190 at positions 13 and 14, so 16843551 moves from position 13 in STYLEABLE_o1 to
     * 15 here, and every later shared id shifts by at least two.
     */
    public static final int[] STYLEABLE_r1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968674, 2130968677, 2130968730, 2130968731, 2130968732, 2130968805, 2130968963,
            2130968967, 2130968968, 2130969037, 2130969059, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969175,
            2130969176, 2130969177, 2130969178, 2130969179, 2130969200, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
            2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969373, 2130969520, 2130969521, 2130969595,
            2130969603, 2130969611, 2130969640, 2130969969, 2130969971};
    public static final int[] STYLEABLE_s1 = {2130969293, 2130969769};
    public static final int[] STYLEABLE_t1 = {16842931, 2130969305, 2130969306, 2130969307, 2130969356, 2130969366,
            2130969367};
    public static final int[] STYLEABLE_u1 = {2130968686, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017,
            2130969018, 2130969020, 2130969021, 2130969022, 2130969467};
    public static final int[] STYLEABLE_v1 = {2130968683, 2130968684, 2130968727, 2130968875, 2130969064, 2130969197,
            2130969741, 2130969900};
    public static final int[] STYLEABLE_w1 = {2130969082};
    public static final int[] STYLEABLE_x1 = {2130968866, 2130969082, 2130969123, 2130969124, 2130969210, 2130969709,
            2130969723};
    public static final int[] STYLEABLE_y1 = {2130968733, 2130968734};
    public static final int[] STYLEABLE_B1 = {16842766, 2130968708, 2130968709, 2130968748, 2130969082, 2130969099,
            2130969138, 2130969139, 2130969210, 2130969224, 2130969456, 2130969635, 2130969663, 2130969691, 2130969699,
            2130969709, 2130969979};
    public static final int[] STYLEABLE_R1 = {2130968733};
    public static final int[] STYLEABLE_T1 = {2130969280, 2130969379};
    public static final int[] STYLEABLE_U1 = {2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
            2130969188};
    public static final int[] STYLEABLE_V1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969180,
            2130969189, 2130969190, 2130969191, 2130969976};
    public static final int[] STYLEABLE_W1 = {16843017, 16843264, 2130969194};
    /**
     * Worked case of why an index depends on its array: 16842961 is at position 2 here but at
     * position 1 in STYLEABLE_b2, the next array. Position 1 here is 16842960, an id STYLEABLE_b2
     * does not hold at all.
     */
    public static final int[] STYLEABLE_a2 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_b2 = {16842755, 16842961};
    public static final int[] STYLEABLE_c2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_d2 = {16843173, 16844052};
    public static final int[] STYLEABLE_e2 = {2130968673, 2130968745, 2130968767, 2130968986, 2130969008, 2130969240,
            2130969241, 2130969242, 2130969243, 2130969577, 2130969665, 2130969666, 2130969667, 2130969994};
    public static final int[] STYLEABLE_f2 = {2130969401, 2130969402, 2130969403, 2130969579, 2130969581, 2130969582,
            2130969584, 2130969586};
    /**
     * This array holds 16843552 and 16843553 at positions 1 and 2, which STYLEABLE_h2 and
     * STYLEABLE_j2 lack. As a result, 16843554 sits at position 3 here but at position 1 in both
     * of those.
     */
    public static final int[] STYLEABLE_g2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969012, 2130969196, 2130969520, 2130969522,
            2130969967, 2130969969, 2130969971};
    /**
     * STYLEABLE_h2 and STYLEABLE_j2 each have 21 entries and agree on positions 0 to 15. From
     * position 16 on they differ: here it reads 2130969996, while STYLEABLE_j2[16] reads
     * 2130969995, and 2130969996 is at position 17 there. The last id here, 2130970000, appears in
     * neither of the other two arrays.
     */
    public static final int[] STYLEABLE_h2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969012, 2130969196, 2130969520, 2130969522, 2130969969, 2130969971,
            2130969996, 2130969997, 2130969998, 2130969999, 2130970000};
    public static final int[] STYLEABLE_i2 = {2130969012, 2130969059, 2130969196, 2130969291, 2130969522, 2130969595,
            2130969597, 2130969598, 2130969599, 2130969600, 2130969735, 2130969969};
    /**
     * Positions 16 to 20 here are the same five-id span as in STYLEABLE_h2, moved down by one, so
     * any shared id from position 16 on sits one place higher here.
     */
    public static final int[] STYLEABLE_j2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969012, 2130969196, 2130969520, 2130969522, 2130969969, 2130969971,
            2130969995, 2130969996, 2130969997, 2130969998, 2130969999};
    public static final int[] STYLEABLE_k2 = {2130969196, 2130969522, 2130969523, 2130969524, 2130969567, 2130969569,
            2130969570, 2130969973, 2130969974, 2130969975, 2130969989, 2130969990, 2130969991};
    public static final int[] STYLEABLE_l2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968730, 2130968731, 2130968732, 2130968805, 2130968967, 2130968968, 2130969200,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346,
            2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969368, 2130969373, 2130969455, 2130969460, 2130969469, 2130969473};
    public static final int[] STYLEABLE_m2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969048,
            2130969053, 2130969461, 2130969708};
    public static final int[] STYLEABLE_n2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_o2 = {2130969244, 2130969248};
    public static final int[] STYLEABLE_p2 = {16843436, 16843437};
    public static final int[] STYLEABLE_q2 = {2130968701, 2130968702, 2130968703, 2130968704, 2130968708};
    public static final int[] STYLEABLE_r2 = {2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409};
    public static final int[] STYLEABLE_s2 = {16843296, 16843916, 2130969072, 2130969727, 2130969728, 2130969729,
            2130969730};
    public static final int[] STYLEABLE_A2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968708,
            2130968709, 2130968996, 2130969082, 2130969225, 2130969227, 2130969228, 2130969229, 2130969232, 2130969233,
            2130969663, 2130969691, 2130969699, 2130969772, 2130969773, 2130969941};
    public static final int[] STYLEABLE_V2 = {16842766, 2130968811, 2130969688, 2130969734};
    public static final int[] STYLEABLE_a3 = {16843277, 2130968708, 2130969023, 2130969024, 2130969025, 2130969026,
            2130969563, 2130969645, 2130970012, 2130970013, 2130970014};
    public static final int[] STYLEABLE_k3 = {16843191, 16843192, 16843193, 16843194, 2130969261, 2130969273,
            2130969274, 2130969281, 2130969282, 2130969287};
    public static final int[] STYLEABLE_v3 = {16843237, 2130968789, 2130968813, 2130968815, 2130968816, 2130968817,
            2130968818, 2130969663, 2130969691, 2130969699, 2130969763, 2130969772, 2130969773};
    public static final int[] STYLEABLE_w3 = {16843015, 2130968774, 2130968776, 2130968778, 2130968779, 2130968784,
            2130968804, 2130968820, 2130969102, 2130969109, 2130969981};
    public static final int[] STYLEABLE_H3 = {2130969764, 2130969765};
    public static final int[] STYLEABLE_I3 = {2130969049, 2130969051, 2130969052, 2130969054, 2130969300};
    public static final int[] STYLEABLE_J3 = {2130968784, 2130969981};
    public static final int[] STYLEABLE_M3 = {2130969691, 2130969699};
    public static final int[] STYLEABLE_P3 = {2130969903, 2130969904, 2130969905, 2130969906, 2130969960, 2130969961,
            2130969962};
    /**
     * STYLEABLE_Q3 and STYLEABLE_U3 both have three entries and differ only at position 0.
     * STYLEABLE_Q3[0] is 16843958 and STYLEABLE_U3[0] is 16842804, while positions 1 and 2 read
     * the same ids in both.
     */
    public static final int[] STYLEABLE_Q3 = {16843958, 16844159, 2130969378};
    public static final int[] STYLEABLE_U3 = {16842804, 16844159, 2130969378};
    public static final int[] STYLEABLE_Y3 = {2130968708, 2130968854, 2130969292};
    public static final int[] STYLEABLE_Z3 = {2130969397, 2130969399, 2130969556, 2130969781, 2130969927};
    public static final int[] STYLEABLE_f4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_g4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
            2130968672, 2130968971, 2130969232, 2130969233, 2130969565, 2130969706, 2130969949};
    public static final int[] STYLEABLE_h4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969634, 2130969774};
    public static final int[] STYLEABLE_i4 = {2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479};
    public static final int[] STYLEABLE_j4 = {2130968674, 2130968677, 2130969059, 2130969519, 2130969521, 2130969595,
            2130969638, 2130969639, 2130969640, 2130969969};
    public static final int[] STYLEABLE_k4 = {2130969568, 2130969571};
    public static final int[] STYLEABLE_l4 = {2130968681, 2130969009, 2130969302, 2130969480, 2130969520, 2130969710};
    public static final int[] STYLEABLE_m4 = {2130969027, 2130969303};
    public static final int[] STYLEABLE_n4 = {2130969831, 2130969832, 2130969833};
    public static final int[] STYLEABLE_o4 = {16843093, 16843097, 16843173, 2130969400, 2130969691};
    public static final int[] STYLEABLE_p4 = {2130968615, 2130968708, 2130969082, 2130969259, 2130969260, 2130969265,
            2130969266, 2130969270, 2130969271, 2130969272, 2130969284, 2130969285, 2130969286, 2130969287, 2130969297,
            2130969464};
    public static final int[] STYLEABLE_q4 = {2130969203, 2130969268, 2130969466, 2130969579, 2130969584, 2130969586,
            2130969691, 2130969699};
    public static final int[] STYLEABLE_r4 = {16842931, 16842964, 16842973, 16843039, 2130968751, 2130969051,
            2130969052, 2130969070, 2130969082, 2130969203, 2130969260, 2130969262, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969283, 2130969285, 2130969287, 2130969288, 2130969464, 2130969691, 2130969699, 2130969775, 2130969776,
            2130969777, 2130969778, 2130969950};
    public static final int[] STYLEABLE_Z4 = {2130968851, 2130969830};
    public static final int[] STYLEABLE_a5 = {2130968688, 2130969056, 2130969057, 2130969058, 2130969377, 2130969451,
            2130969459, 2130969525, 2130969561, 2130969573, 2130969664, 2130969745, 2130969746, 2130969747, 2130969748,
            2130969749, 2130969951, 2130969952, 2130969953};
    public static final int[] STYLEABLE_b5 = {16843126, 16843465, 2130969576};
    public static final int[] STYLEABLE_c5 = {2130969760};
    public static final int[] STYLEABLE_d5 = {16842972, 16843551, 2130969344, 2130969520, 2130969992};
    public static final int[] STYLEABLE_e5 = {2130969432};
    public static final int[] STYLEABLE_g5 = {2130969471, 2130969984};
    public static final int[] STYLEABLE_h5 = {2130969578, 2130969585};
    public static final int[] STYLEABLE_i5 = {16842948, 16842987, 16842993, 2130969140, 2130969141, 2130969142,
            2130969143, 2130969144, 2130969304, 2130969661, 2130969740, 2130969751};
    public static final int[] STYLEABLE_j5 = {2130969253};
    public static final int[] STYLEABLE_l5 = {2130968740};
    public static final int[] STYLEABLE_n5 = {16842804, 16843087, 16843088, 2130968708, 2130969028, 2130969030,
            2130969082, 2130969193, 2130969211, 2130969556, 2130969772, 2130969773, 2130969925};
    public static final int[] STYLEABLE_o5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968675, 2130968676, 2130968690, 2130968698, 2130968708, 2130968856, 2130968961, 2130969029, 2130969199,
            2130969203, 2130969211, 2130969234, 2130969301, 2130969641, 2130969642, 2130969678, 2130969679, 2130969680,
            2130969779, 2130969788, 2130969980, 2130969993};
    public static final int[] STYLEABLE_p5 = {2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968997,
            2130968998, 2130968999, 2130969000, 2130969001};
    public static final int[] STYLEABLE_A5 = {2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983,
            2130968984, 2130969691, 2130969699, 2130969772, 2130969773};
    public static final int[] STYLEABLE_B5 = {16843039, 16843040, 16843840, 2130968708, 2130968735, 2130968990,
            2130969691, 2130969699};
    public static final int[] STYLEABLE_H5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969201,
            2130969202, 2130969295, 2130969296, 2130969472, 2130969901, 2130969902, 2130969907, 2130969908, 2130969909,
            2130969913, 2130969914, 2130969915, 2130969919, 2130969920, 2130969921, 2130969956, 2130969957, 2130969958,
            2130969963};
    public static final int[] STYLEABLE_I5 = {2130969737, 2130969738, 2130969739};
    public static final int[] STYLEABLE_J5 = {16843039, 2130968613, 2130968678, 2130968705, 2130968708, 2130968709,
            2130969082, 2130969452, 2130969691, 2130969699};
    public static final int[] STYLEABLE_U5 = {16842930, 16843126, 16843131, 16843362, 2130969614};
    public static final int[] STYLEABLE_V5 = {16842960, 2130968969};
    public static final int[] STYLEABLE_W5 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_X5 = {16843161};
    public static final int[] STYLEABLE_Y5 = {2130969031};
    public static final int[] STYLEABLE_Z5 = {16843044, 16843045, 16843074, 2130969712, 2130969744, 2130969793,
            2130969794, 2130969798, 2130969910, 2130969911, 2130969912, 2130969955, 2130969965, 2130969966};
    public static final int[] STYLEABLE_a6 = {2130969981};
    public static final int[] STYLEABLE_b6 = {16842754, 16842994, 16843087};
    public static final int[] STYLEABLE_c6 = {2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806,
            2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815,
            2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969824, 2130969825,
            2130969827, 2130969828, 2130969829};
    public static final int[] STYLEABLE_d6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969181, 2130969190, 2130969834, 2130969889};
    public static final int[] STYLEABLE_r6 = {2130969884};
    public static final int[] STYLEABLE_t6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764,
            2130968765, 2130968766, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969010,
            2130969011, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969110, 2130969111, 2130969114,
            2130969205, 2130969206, 2130969207, 2130969208, 2130969216, 2130969217, 2130969218, 2130969219, 2130969590,
            2130969591, 2130969592, 2130969593, 2130969594, 2130969604, 2130969605, 2130969606, 2130969631, 2130969632,
            2130969633, 2130969691, 2130969699, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758,
            2130969759, 2130969785, 2130969786, 2130969787};
    /**
     * 16842804 is at position 0 in this array and also in STYLEABLE_C, STYLEABLE_D, STYLEABLE_l0,
     * STYLEABLE_U3, STYLEABLE_n5, STYLEABLE_o5 and STYLEABLE_T7. Index 0 therefore reads that same
     * id from any of them.
     */
    public static final int[] STYLEABLE_O7 = {16842804, 2130969097, 2130969098};
    public static final int[] STYLEABLE_S7 = {16842927, 16843072, 2130968775, 2130968864, 2130968865, 2130968972,
            2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130969396, 2130969398, 2130969453, 2130969464,
            2130969554, 2130969555, 2130969614, 2130969780, 2130969782, 2130969783, 2130969926, 2130969930, 2130969931,
            2130969932, 2130969933, 2130969934, 2130969935, 2130969937, 2130969938};
    public static final int[] STYLEABLE_T7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968708};
    public static final int[] STYLEABLE_U7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969967};
    public static final int[] STYLEABLE_V7 = {16842960, 2130968696, 2130968965, 2130968966, 2130969076, 2130969303,
            2130969517, 2130969595, 2130969752, 2130969968, 2130969970};
    public static final int[] STYLEABLE_W7 = {2130968969, 2130969654, 2130969655, 2130969656, 2130969657};
    public static final int[] STYLEABLE_X7 = {16842752, 16842970, 2130969580, 2130969583, 2130969899};
    /**
     * 2130968708 is at position 1 here, at position 4 in STYLEABLE_q2 and at position 3 in
     * STYLEABLE_J. It is an example of one id needing a different index in each array that
     * contains it.
     */
    public static final int[] STYLEABLE_Y7 = {16842964, 2130968708, 2130968709};
    public static final int[] STYLEABLE_Z7 = {16842948};
    /**
     * The last table has three entries, so positions 0 to 2 are valid and 3 or above throws. Its
     * first id, 16842960, is also the first entry of STYLEABLE_V5 and the second of STYLEABLE_V7.
     */
    public static final int[] STYLEABLE_a8 = {16842960, 16842994, 16842995};

}
