/*
 * A serializable rectangle given by start and end coordinates on each axis, with derived center
 * and size values. The two constructors store the same four values through the setters, and the
 * toString output lists all four coordinates.
 */
package com.brinono.comicdemo;

import java.io.Serializable;

public class ComicChild implements Serializable {

    @Override
    public String toString() {
        return " startX=" + startX
                + " endX=" + endX
                + " startY=" + startY
                + " endY=" + endY;
    }

    private int startX;
    private int endX;
    private int startY;
    private int endY;

    public ComicChild(int startX, int endX, int startY, int endY) {
        this.setStartX(startX);
        this.setEndX(endX);
        this.setStartY(startY);
        this.setEndY(endY);

    }

    // The last argument is accepted but not used.
    public ComicChild(int startX, int endX, int startY, int endY, int vdaw) {
        this.setStartX(startX);
        this.setEndX(endX);
        this.setStartY(startY);
        this.setEndY(endY);

    }

    /**
     * Integer division truncates toward zero, so an odd width loses half a unit: start 135, end
     * 270 gives 135 + 135 / 2 = 135 + 67 = 202. Start 0, end 250 gives 125.
     */
    public int getCenterX() {
        return getStartX() + (getEndX() - getStartX()) / 2;
    }

    public int getCenterY() {
        return getStartY() + (getEndY() - getStartY()) / 2;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getEndX() {
        return endX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getEndY() {
        return endY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    /**
     * The int difference is widened to float, so the value is always whole. If end is less than
     * start, it is negative.
     */
    public float getSizeX() {
        return getEndX() - getStartX();
    }

    public float getSizeY() {
        return getEndY() - getStartY();
    }

}
