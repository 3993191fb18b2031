package com.pelmenex.x.utils;

/**
 * An enumeration of directions in 2D space using clock-wise reference.
 */
public enum Direction {
    /**
     * The index values match the positions in FLIPS, CLOCKWISE and COUNTER_CLOCKWISE, so the order
     * of constants and the arrays must stay in step.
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
    private static final Direction[] CLOCKWISE = new Direction[]{None, Up, Down, Right, Left};

    /** Direction preferences when rotating counter clockwise */
    private static final Direction[] COUNTER_CLOCKWISE = new Direction[]{None, Down, Up, Left, Right};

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
        return CLOCKWISE[index];
    }

    public Direction rotateCounterClockwise(){
        return COUNTER_CLOCKWISE[index];
    }
}
