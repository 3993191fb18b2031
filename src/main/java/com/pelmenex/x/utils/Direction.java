package com.pelmenex.x.utils;

/**
 * An enumeration of directions in 2D space using clock-wise reference.
 */
public enum Direction {
    /**
     * The index values match the positions in FLIPS, so the order of constants and the array must
     * stay in step.
     */
    None(0, 0, 0),
    Left(-1, 0, 1),
    Right(1, 0, 2),
    Up(0, 1, 3),
    Down(0, -1, 4);

    /** It is quite common to need easy access to a list of all the enum values */
    public static final Direction[] LIST = new Direction[]{None, Left, Right, Up, Down};

    /** When flipping the direction */
    private static final Direction[] FLIPS = new Direction[]{None, Right, Left, Down, Up};

    /** Direction preferences when rotating clockwise */
    private static final Direction[] CLOCKWISE = new Direction[]{Left, Up, Down, Right};

    /** Direction preferences when rotating counter clockwise */
    private static final Direction[] COUNTER_CLOCKWISE = new Direction[]{Right, Down, Up, Left};

    /** The x direction of this direction */
    public final int x;

    /** The y direction of this direction */
    public final int y;

    /** The index of this direction, used internally for properly flipping and rotating directions */
    public final int index;

    Direction(int x, int y, int index) {
        this.x = x;
        this.y = y;
        this.index = index;
    }

    /** Returns true if this direction is only horizontal. */
    public boolean isHorizontal(){
        return x != 0 && y == 0;
    }

    public boolean isVertical(){
        return x == 0 && y != 0;
    }

    /**
     * None flips to None.
     */
    public Direction flip() {
        return FLIPS[index];
    }

    public Direction rotateClockwise(){
        return CLOCKWISE[index % 4];
    }

    public Direction rotateCounterClockwise(){
        return COUNTER_CLOCKWISE[index % 4];
    }
}
