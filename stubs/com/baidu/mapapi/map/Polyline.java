package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's Polyline: a line through points on the map. */
public final class Polyline extends Overlay {

    private List<LatLng> points;
    private int color;
    private int width;
    private boolean dottedLine;

    Polyline(List<LatLng> points, int color, int width, boolean dottedLine) {
        this.points = new ArrayList<LatLng>(points);
        this.color = color;
        this.width = width;
        this.dottedLine = dottedLine;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }
}
