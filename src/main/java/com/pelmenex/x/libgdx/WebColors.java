/*
 * Defines 140 named colors, each holding a libGDX Color whose red, green and blue channels are
 * given as 0–255 values divided by 255 and whose alpha is always 1. Most constants build their own
 * Color, but a few reuse the library's static Color constants, so those share one object with the
 * library and with each other. After the constants, ten static arrays split them into hue
 * families. Each array lists its section's constants in declaration order, so every constant
 * appears in exactly one array and the array lengths add up to 140.
 */
package com.pelmenex.x.libgdx;

import com.badlogic.gdx.graphics.Color;

/**
 * Ordinals follow the order of declaration, and values() returns all 140 constants in that order.
 * Inserting or moving a constant therefore shifts the ordinal of every constant after it. Keep the
 * matching family array below in the same order.
 */
public enum WebColors {

    ///Pink Web Colors
    PINK (new Color(255.0f / 255.0f, 192.0f / 255.0f, 203.0f / 255.0f, 1)),
    /**
     * Each channel is an 8-bit value turned into the 0–1 float range that Color expects. For
     * LIGHT_PINK, 182/255 ≈ 0.714 and 193/255 ≈ 0.757, while 255.0f/255.0f is exactly 1.0. The int
     * literal 1 for alpha widens to 1.0f, making the color fully opaque.
     */
    LIGHT_PINK (new Color(255.0f / 255.0f, 182.0f / 255.0f, 193.0f / 255.0f, 1)),
    HOT_PINK (new Color(255.0f / 255.0f, 105.0f / 255.0f, 180.0f / 255.0f, 1)),
    /**
     * A low byte value still gives a small nonzero float: 20/255 ≈ 0.078 for the green channel
     * here.
     */
    DEEP_PINK (new Color(255.0f / 255.0f, 20.0f / 255.0f, 147.0f / 255.0f, 1)),
    PALE_VIOLET_RED (new Color(219.0f / 255.0f, 112.0f / 255.0f, 147.0f / 255.0f, 1)),
    MEDIUM_VIOLET_RED (new Color(199.0f / 255.0f, 21.0f / 255.0f, 133.0f / 255.0f, 1)),

    ///Red Web Colors
    LIGHT_SALMON (new Color(255.0f / 255.0f, 160.0f / 255.0f, 122.0f / 255.0f, 1)),
    SALMON (new Color(250.0f / 255.0f, 128.0f / 255.0f, 114.0f / 255.0f, 1)),
    DARK_SALMON (new Color(233.0f / 255.0f, 150.0f / 255.0f, 122.0f / 255.0f, 1)),
    LIGHT_CORAL (new Color(240.0f / 255.0f, 128.0f / 255.0f, 128.0f / 255.0f, 1)),
    INDIAN_RED  (new Color(205.0f / 255.0f, 92.0f / 255.0f, 92.0f / 255.0f, 1)),
    CRIMSON (new Color(220.0f / 255.0f, 20.0f / 255.0f, 60.0f / 255.0f, 1)),
    FIRE_BRICK (new Color(178.0f / 255.0f, 34.0f / 255.0f, 34.0f / 255.0f, 1)),
    /**
     * 0.0f / 255.0f is exactly 0, so DARK_RED has only a red channel, at 139/255 ≈ 0.545.
     */
    DARK_RED (new Color(139.0f / 255.0f, 0.0f / 255.0f, 0.0f / 255.0f, 1)),
    /**
     * No new Color is built here; the field holds the library's own static Color.RED object.
     * libGDX Color has mutable public channel fields, so changing WebColors.RED.color also changes
     * Color.RED everywhere it is used.
     */
    RED (Color.RED),

    ///Orange Web Colors
    ORANGE_RED (new Color(255.0f / 255.0f, 69.0f / 255.0f, 0.0f / 255.0f, 1)),
    TOMATO (new Color(255.0f / 255.0f, 99.0f / 255.0f, 71.0f / 255.0f, 1)),
    CORAL (new Color(255.0f / 255.0f, 127.0f / 255.0f, 80.0f / 255.0f, 1)),
    DARK_ORANGE (new Color(255.0f / 255.0f, 140.0f / 255.0f, 0.0f / 255.0f, 1)),
    ORANGE (new Color(255.0f / 255.0f, 165.0f / 255.0f, 0.0f / 255.0f, 1)),
    GOLD (new Color(255.0f / 255.0f, 215.0f / 255.0f, 0.0f / 255.0f, 1)),

    ///Yellow Web Colors
    YELLOW (Color.YELLOW),
    LIGHT_YELLOW (new Color(255.0f / 255.0f, 255.0f / 255.0f, 224.0f / 255.0f, 1)),
    LEMON_CHIFFON (new Color(255.0f / 255.0f, 250.0f / 255.0f, 205.0f / 255.0f, 1)),
    LIGHT_GOLDENROD_YELLOW (new Color(250.0f / 255.0f, 250.0f / 255.0f, 210.0f / 255.0f, 1)),
    PAPAYA_WHIP (new Color(255.0f / 255.0f, 239.0f / 255.0f, 213.0f / 255.0f, 1)),
    MOCCASIN (new Color(255.0f / 255.0f, 228.0f / 255.0f, 181.0f / 255.0f, 1)),
    PEACH_PUFF (new Color(255.0f / 255.0f, 218.0f / 255.0f, 185.0f / 255.0f, 1)),
    PALE_GOLDENROD  (new Color(238.0f / 255.0f, 232.0f / 255.0f, 170.0f / 255.0f, 1)),
    KHAKI (new Color(240.0f / 255.0f, 230.0f / 255.0f, 140.0f / 255.0f, 1)),
    DARK_KHAKI (new Color(189.0f / 255.0f, 183.0f / 255.0f, 107.0f / 255.0f, 1)),

    ///Brown Web Colors
    CORNSILK (new Color(255.0f / 255.0f, 248.0f / 255.0f, 220.0f / 255.0f, 1)),
    BLANCHED_ALMOND (new Color(255.0f / 255.0f, 235.0f / 255.0f, 205.0f / 255.0f, 1)),
    BISQUE (new Color(255.0f / 255.0f, 228.0f / 255.0f, 196.0f / 255.0f, 1)),
    NAVAJO_WHITE (new Color(255.0f / 255.0f, 222.0f / 255.0f, 173.0f / 255.0f, 1)),
    WHEAT (new Color(245.0f / 255.0f, 222.0f / 255.0f, 179.0f / 255.0f, 1)),
    BURLY_WOOD  (new Color(222.0f / 255.0f, 184.0f / 255.0f, 135.0f / 255.0f, 1)),
    TAN (new Color(210.0f / 255.0f, 180.0f / 255.0f, 140.0f / 255.0f, 1)),
    ROSY_BROWN (new Color(188.0f / 255.0f, 143.0f / 255.0f, 143.0f / 255.0f, 1)),
    SANDY_BROWN (new Color(244.0f / 255.0f, 164.0f / 255.0f, 96.0f / 255.0f, 1)),
    GOLDENROD (new Color(218.0f / 255.0f, 165.0f / 255.0f, 32.0f / 255.0f, 1)),
    DARK_GOLDENROD (new Color(184.0f / 255.0f, 134.0f / 255.0f, 11.0f / 255.0f, 1)),
    PERU (new Color(205.0f / 255.0f, 133.0f / 255.0f, 63.0f / 255.0f, 1)),
    CHOCOLATE (new Color(210.0f / 255.0f, 105.0f / 255.0f, 30.0f / 255.0f, 1)),
    SADDLE_BROWN (new Color(139.0f / 255.0f, 69.0f / 255.0f, 19.0f / 255.0f, 1)),
    SIENNA (new Color(160.0f / 255.0f, 82.0f / 255.0f, 45.0f / 255.0f, 1)),
    BROWN (new Color(165.0f / 255.0f, 42.0f / 255.0f, 42.0f / 255.0f, 1)),
    MAROON  (new Color(128.0f / 255.0f, 0.0f / 255.0f, 0.0f / 255.0f, 1)),

    ///Green Web Colors
    DARK_OLIVE_GREEN (new Color(85.0f / 255.0f, 107.0f / 255.0f, 47.0f / 255.0f, 1)),
    OLIVE (new Color(128.0f / 255.0f, 128.0f / 255.0f, 0.0f / 255.0f, 1)),
    OLIVE_DRAB (new Color(107.0f / 255.0f, 142.0f / 255.0f, 35.0f / 255.0f, 1)),
    YELLOW_GREEN (new Color(154.0f / 255.0f, 205.0f / 255.0f, 50.0f / 255.0f, 1)),
    LIME_GREEN  (new Color(50.0f / 255.0f, 205.0f / 255.0f, 50.0f / 255.0f, 1)),
    /**
     * LIME is mapped to the library's Color.GREEN, whose green channel is 1.0. It shares that
     * object with Color.GREEN.
     */
    LIME (Color.GREEN),
    LAWN_GREEN (new Color(124.0f / 255.0f, 252.0f / 255.0f, 0.0f / 255.0f, 1)),
    CHARTREUSE (new Color(127.0f / 255.0f, 255.0f / 255.0f, 0.0f / 255.0f, 1)),
    GREEN_YELLOW (new Color(173.0f / 255.0f, 255.0f / 255.0f, 47.0f / 255.0f, 1)),
    SPRING_GREEN (new Color(0.0f / 255.0f, 255.0f / 255.0f, 127.0f / 255.0f, 1)),
    MEDIUM_SPRING_GREEN (new Color(0.0f / 255.0f, 250.0f / 255.0f, 154.0f / 255.0f, 1)),
    LIGHT_GREEN (new Color(144.0f / 255.0f, 238.0f / 255.0f, 144.0f / 255.0f, 1)),
    PALE_GREEN  (new Color(152.0f / 255.0f, 251.0f / 255.0f, 152.0f / 255.0f, 1)),
    DARK_SEA_GREEN  (new Color(143.0f / 255.0f, 188.0f / 255.0f, 143.0f / 255.0f, 1)),
    MEDIUM_SEA_GREEN (new Color(60.0f / 255.0f, 179.0f / 255.0f, 113.0f / 255.0f, 1)),
    SEA_GREEN  (new Color(46.0f / 255.0f, 139.0f / 255.0f, 87.0f / 255.0f, 1)),
    FOREST_GREEN (new Color(34.0f / 255.0f, 139.0f / 255.0f, 34.0f / 255.0f, 1)),
    /**
     * The constant named GREEN is not Color.GREEN: it is a separate object with green at 128/255 ≈
     * 0.502. Code that swaps one for the other will get a darker or brighter green.
     */
    GREEN (new Color(0.0f / 255.0f, 128.0f / 255.0f, 0.0f / 255.0f, 1)),
    DARK_GREEN (new Color(0.0f / 255.0f, 100.0f / 255.0f, 0.0f / 255.0f, 1)),

    ///Cyan Web Colors
    MEDIUM_AQUAMARINE (new Color(102.0f / 255.0f, 205.0f / 255.0f, 170.0f / 255.0f, 1)),
    /**
     * AQUA and the CYAN entry below both hold the very same Color.CYAN object. So AQUA.color ==
     * CYAN.color is true, and any change made through one constant's color shows up in the other
     * and in Color.CYAN.
     */
    AQUA (Color.CYAN),
    CYAN (Color.CYAN),
    LIGHT_CYAN (new Color(224.0f / 255.0f, 255.0f / 255.0f, 255.0f / 255.0f, 1)),
    PALE_TURQUOISE (new Color(175.0f / 255.0f, 238.0f / 255.0f, 238.0f / 255.0f, 1)),
    AQUAMARINE (new Color(127.0f / 255.0f, 255.0f / 255.0f, 212.0f / 255.0f, 1)),
    TURQUOISE (new Color(64.0f / 255.0f, 224.0f / 255.0f, 208.0f / 255.0f, 1)),
    MEDIUM_TURQUOISE (new Color(72.0f / 255.0f, 209.0f / 255.0f, 204.0f / 255.0f, 1)),
    DARK_TURQUOISE (new Color(0.0f / 255.0f, 206.0f / 255.0f, 209.0f / 255.0f, 1)),
    LIGHT_SEA_GREEN (new Color(32.0f / 255.0f, 178.0f / 255.0f, 170.0f / 255.0f, 1)),
    CADET_BLUE (new Color(95.0f / 255.0f, 158.0f / 255.0f, 160.0f / 255.0f, 1)),
    DARK_CYAN (new Color(0.0f / 255.0f, 139.0f / 255.0f, 139.0f / 255.0f, 1)),
    TEAL (new Color(0.0f / 255.0f, 128.0f / 255.0f, 128.0f / 255.0f, 1)),

    ///Blue Web Colors
    LIGHT_STEEL_BLUE (new Color(176.0f / 255.0f, 196.0f / 255.0f, 222.0f / 255.0f, 1)),
    POWDER_BLUE (new Color(176.0f / 255.0f, 224.0f / 255.0f, 230.0f / 255.0f, 1)),
    LIGHT_BLUE (new Color(173.0f / 255.0f, 216.0f / 255.0f, 230.0f / 255.0f, 1)),
    SKY_BLUE (new Color(135.0f / 255.0f, 206.0f / 255.0f, 235.0f / 255.0f, 1)),
    LIGHT_SKY_BLUE (new Color(135.0f / 255.0f, 206.0f / 255.0f, 250.0f / 255.0f, 1)),
    DEEP_SKY_BLUE (new Color(0.0f / 255.0f, 191.0f / 255.0f, 255.0f / 255.0f, 1)),
    DODGER_BLUE (new Color(30.0f / 255.0f, 144.0f / 255.0f, 255.0f / 255.0f, 1)),
    CORNFLOWER_BLUE (new Color(100.0f / 255.0f, 149.0f / 255.0f, 237.0f / 255.0f, 1)),
    STEEL_BLUE (new Color(70.0f / 255.0f, 130.0f / 255.0f, 180.0f / 255.0f, 1)),
    ROYAL_BLUE (new Color(65.0f / 255.0f, 105.0f / 255.0f, 225.0f / 255.0f, 1)),
    BLUE (Color.BLUE),
    MEDIUM_BLUE (new Color(0.0f / 255.0f, 0.0f / 255.0f, 205.0f / 255.0f, 1)),
    DARK_BLUE (new Color(0.0f / 255.0f, 0.0f / 255.0f, 139.0f / 255.0f, 1)),
    NAVY (new Color(0.0f / 255.0f, 0.0f / 255.0f, 128.0f / 255.0f, 1)),
    MIDNIGHT_BLUE (new Color(25.0f / 255.0f, 25.0f / 255.0f, 112.0f / 255.0f, 1)),

    ///Purple Web Colors
    LAVENDER (new Color(230.0f / 255.0f, 230.0f / 255.0f, 250.0f / 255.0f, 1)),
    THISTLE (new Color(216.0f / 255.0f, 191.0f / 255.0f, 216.0f / 255.0f, 1)),
    PLUM (new Color(221.0f / 255.0f, 160.0f / 255.0f, 221.0f / 255.0f, 1)),
    VIOLET (new Color(238.0f / 255.0f, 130.0f / 255.0f, 238.0f / 255.0f, 1)),
    ORCHID (new Color(218.0f / 255.0f, 112.0f / 255.0f, 214.0f / 255.0f, 1)),
    /**
     * FUCHSIA and MAGENTA share the single Color.MAGENTA object, just as AQUA and CYAN share
     * Color.CYAN. As enum constants they stay distinct, with different ordinals and names.
     */
    FUCHSIA (Color.MAGENTA),
    MAGENTA (Color.MAGENTA),
    MEDIUM_ORCHID (new Color(186.0f / 255.0f, 85.0f / 255.0f, 211.0f / 255.0f, 1)),
    MEDIUM_PURPLE (new Color(147.0f / 255.0f, 112.0f / 255.0f, 219.0f / 255.0f, 1)),
    BLUE_VIOLET (new Color(138.0f / 255.0f, 43.0f / 255.0f, 226.0f / 255.0f, 1)),
    DARK_VIOLET (new Color(148.0f / 255.0f, 0.0f / 255.0f, 211.0f / 255.0f, 1)),
    DARK_ORCHID (new Color(153.0f / 255.0f, 50.0f / 255.0f, 204.0f / 255.0f, 1)),
    DARK_MAGENTA (new Color(139.0f / 255.0f, 0.0f / 255.0f, 139.0f / 255.0f, 1)),
    PURPLE  (new Color(128.0f / 255.0f, 0.0f / 255.0f, 128.0f / 255.0f, 1)),
    INDIGO (new Color(75.0f / 255.0f, 0.0f / 255.0f, 130.0f / 255.0f, 1)),
    DARK_SLATE_BLUE (new Color(72.0f / 255.0f, 61.0f / 255.0f, 139.0f / 255.0f, 1)),
    SLATE_BLUE  (new Color(106.0f / 255.0f, 90.0f / 255.0f, 205.0f / 255.0f, 1)),
    MEDIUM_SLATE_BLUE (new Color(123.0f / 255.0f, 104.0f / 255.0f, 238.0f / 255.0f, 1)),

    ///White Grayscale Web Colors
    WHITE (Color.WHITE),
    SNOW (new Color(255.0f / 255.0f, 250.0f / 255.0f, 250.0f / 255.0f, 1)),
    HONEYDEW (new Color(240.0f / 255.0f, 255.0f / 255.0f, 240.0f / 255.0f, 1)),
    MINT_CREAM  (new Color(245.0f / 255.0f, 255.0f / 255.0f, 250.0f / 255.0f, 1)),
    AZURE (new Color(240.0f / 255.0f, 255.0f / 255.0f, 255.0f / 255.0f, 1)),
    ALICE_BLUE  (new Color(240.0f / 255.0f, 248.0f / 255.0f, 255.0f / 255.0f, 1)),
    GHOST_WHITE  (new Color(248.0f / 255.0f, 248.0f / 255.0f, 255.0f / 255.0f, 1)),
    WHITE_SMOKE  (new Color(245.0f / 255.0f, 245.0f / 255.0f, 245.0f / 255.0f, 1)),
    SEASHELL (new Color(255.0f / 255.0f, 245.0f / 255.0f, 238.0f / 255.0f, 1)),
    BEIGE (new Color(245.0f / 255.0f, 245.0f / 255.0f, 220.0f / 255.0f, 1)),
    OLD_LACE  (new Color(253.0f / 255.0f, 245.0f / 255.0f, 230.0f / 255.0f, 1)),
    FLORAL_WHITE (new Color(255.0f / 255.0f, 250.0f / 255.0f, 240.0f / 255.0f, 1)),
    IVORY (new Color(255.0f / 255.0f, 255.0f / 255.0f, 240.0f / 255.0f, 1)),
    ANTIQUE_WHITE (new Color(250.0f / 255.0f, 235.0f / 255.0f, 215.0f / 255.0f, 1)),
    LINEN (new Color(250.0f / 255.0f, 240.0f / 255.0f, 230.0f / 255.0f, 1)),
    LAVENDER_BLUSH (new Color(255.0f / 255.0f, 240.0f / 255.0f, 245.0f / 255.0f, 1)),
    MISTY_ROSE (new Color(255.0f / 255.0f, 228.0f / 255.0f, 225.0f / 255.0f, 1)),

    ///Grayscale Web Colors
    GAINSBORO (new Color(220.0f / 255.0f, 220.0f / 255.0f, 220.0f / 255.0f, 1)),
    LIGHT_GRAY (new Color(211.0f / 255.0f, 211.0f / 255.0f, 211.0f / 255.0f, 1)),
    SILVER (new Color(192.0f / 255.0f, 192.0f / 255.0f, 192.0f / 255.0f, 1)),
    DARK_GRAY (new Color(169.0f / 255.0f, 169.0f / 255.0f, 169.0f / 255.0f, 1)),
    /**
     * An even midpoint is not reachable with 8-bit input: 128/255 ≈ 0.502, slightly above 0.5.
     */
    GRAY (new Color(128.0f / 255.0f, 128.0f / 255.0f, 128.0f / 255.0f, 1)),
    DIM_GRAY (new Color(105.0f / 255.0f, 105.0f / 255.0f, 105.0f / 255.0f, 1)),
    LIGHT_SLATE_GRAY (new Color(119.0f / 255.0f, 136.0f / 255.0f, 153.0f / 255.0f, 1)),
    SLATE_GRAY (new Color(112.0f / 255.0f, 128.0f / 255.0f, 144.0f / 255.0f, 1)),
    DARK_SLATE_GRAY (new Color(47.0f / 255.0f, 79.0f / 255.0f, 79.0f / 255.0f, 1)),
    /**
     * BLACK reuses the library's Color.BLACK. It is the last constant, so it has the highest
     * ordinal, 139.
     */
    BLACK (Color.BLACK),

    /**
     * This semicolon ends the constant list. Java requires it here because a field, a constructor
     * and static arrays follow the constants.
     */
    ;

    /**
     * The {@link Color}
     */
    public final Color color;

    /**
     * The constructor stores the reference it receives without copying it. Constants built with
     * new Color each own a separate object. Constants given a library constant share that object
     * with the library and with any other constant given the same one.
     */
    WebColors(Color color) {
        this.color = color;
    }

    /**
     * Enum static initialisation creates all constants first and then runs these array
     * initialisers in textual order. Every element is therefore already constructed and non-null
     * when the arrays are filled. These arrays must stay below the constant list.
     */
    public final static WebColors[] PINK_COLORS = new WebColors[]{
            PINK, LIGHT_PINK, HOT_PINK, DEEP_PINK, PALE_VIOLET_RED, MEDIUM_VIOLET_RED
    };
    /**
     * RED_COLORS has 9 entries. The last one, RED, is backed by the library's shared Color.RED
     * rather than its own object.
     */
    public final static WebColors[] RED_COLORS = new WebColors[]{
            LIGHT_SALMON, SALMON, DARK_SALMON, LIGHT_CORAL, INDIAN_RED, CRIMSON, FIRE_BRICK, DARK_RED, RED
    };
    public final static WebColors[] ORANGE_COLORS = new WebColors[]{
            ORANGE_RED, TOMATO, CORAL, DARK_ORANGE, ORANGE, GOLD
    };
    public final static WebColors[] YELLOW_COLORS = new WebColors[]{
            YELLOW, LIGHT_YELLOW, LEMON_CHIFFON, LIGHT_GOLDENROD_YELLOW, PAPAYA_WHIP, MOCCASIN, PEACH_PUFF, PALE_GOLDENROD, KHAKI, DARK_KHAKI
    };
    public final static WebColors[] BROWN_COLORS = new WebColors[]{
            CORNSILK, BLANCHED_ALMOND, BISQUE, NAVAJO_WHITE, WHEAT, BURLY_WOOD, TAN, ROSY_BROWN, SANDY_BROWN, GOLDENROD, DARK_GOLDENROD, PERU, CHOCOLATE, SADDLE_BROWN, SIENNA, BROWN, MAROON
    };
    /**
     * GREEN_COLORS has 19 entries. It holds both LIME, backed by Color.GREEN at full green, and
     * GREEN, backed by its own color at 128/255. Drawing from this array gives both shades.
     */
    public final static WebColors[] GREEN_COLORS = new WebColors[]{
            DARK_OLIVE_GREEN, OLIVE, OLIVE_DRAB, YELLOW_GREEN, LIME_GREEN, LIME, LAWN_GREEN, CHARTREUSE, GREEN_YELLOW, SPRING_GREEN, MEDIUM_SPRING_GREEN, LIGHT_GREEN, PALE_GREEN, DARK_SEA_GREEN, MEDIUM_SEA_GREEN, SEA_GREEN, FOREST_GREEN, GREEN, DARK_GREEN
    };
    /**
     * AQUA and CYAN are separate elements of this 13-entry array, but their color fields are the
     * same object. Picking colors from this array can therefore give identical colors under two
     * names.
     */
    public final static WebColors[] CYAN_COLORS = new WebColors[]{
            MEDIUM_AQUAMARINE, AQUA, CYAN, LIGHT_CYAN, PALE_TURQUOISE, AQUAMARINE, TURQUOISE, MEDIUM_TURQUOISE, DARK_TURQUOISE, LIGHT_SEA_GREEN, CADET_BLUE, DARK_CYAN, TEAL
    };
    public final static WebColors[] BLUE_COLORS = new WebColors[]{
            LIGHT_STEEL_BLUE, POWDER_BLUE, LIGHT_BLUE, SKY_BLUE, LIGHT_SKY_BLUE, DEEP_SKY_BLUE, DODGER_BLUE, CORNFLOWER_BLUE, STEEL_BLUE, ROYAL_BLUE, BLUE, MEDIUM_BLUE, DARK_BLUE, NAVY, MIDNIGHT_BLUE
    };
    /**
     * PURPLE_COLORS has 18 entries and, like CYAN_COLORS, holds two constants (FUCHSIA, MAGENTA)
     * that resolve to one shared Color object.
     */
    public final static WebColors[] PURPLE_COLORS = new WebColors[]{
            LAVENDER, THISTLE, PLUM, VIOLET, ORCHID, FUCHSIA, MAGENTA, MEDIUM_ORCHID, MEDIUM_PURPLE, BLUE_VIOLET, DARK_VIOLET, DARK_ORCHID, DARK_MAGENTA, PURPLE, INDIGO, DARK_SLATE_BLUE, SLATE_BLUE, MEDIUM_SLATE_BLUE
    };
    /**
     * This array joins both the white and the gray sections. It runs from WHITE through MISTY_ROSE
     * (17 entries) and then GAINSBORO through BLACK (10 entries), for 27 in total. It starts and
     * ends with the library's shared Color.WHITE and Color.BLACK objects.
     */
    public final static WebColors[] GRAYSCALE_COLORS = new WebColors[]{
            WHITE, SNOW, HONEYDEW, MINT_CREAM, AZURE, ALICE_BLUE, GHOST_WHITE, WHITE_SMOKE, SEASHELL, BEIGE, OLD_LACE, FLORAL_WHITE, IVORY, ANTIQUE_WHITE, LINEN, LAVENDER_BLUSH, MISTY_ROSE, GAINSBORO, LIGHT_GRAY, SILVER, DARK_GRAY, GRAY, DIM_GRAY, LIGHT_SLATE_GRAY, SLATE_GRAY, DARK_SLATE_GRAY, BLACK
    };
}
