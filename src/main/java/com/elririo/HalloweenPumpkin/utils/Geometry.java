/*
 * Scales a rectangle's other side to keep its aspect ratio: 200x100 with new width 400 gives
 * height 200.
 */
package com.elririo.HalloweenPumpkin.utils;

public class Geometry {

    public static double widthpreserveRatio(double width1, double height1, double width2) {
        return width2*height1/width1;
    }

    public static double heightpreserveRatio(double width1, double height1, double height2) {
        return height2*width1/height1;
    }
}
/* vi:set ts=4 sw=4 et: */
