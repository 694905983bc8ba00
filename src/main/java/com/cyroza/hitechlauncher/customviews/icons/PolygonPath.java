/*
 * Holds one reusable Path and fills it with a regular polygon's outline. buildPolygon resets and
 * replaces any earlier shape, so a caller holding the Path from getPath sees it change on the next
 * build.
 */
package com.cyroza.hitechlauncher.customviews.icons;

import android.graphics.Path;

public class PolygonPath
    {

    private Path path = new Path();



    // Regular polygon around the given centre, first vertex on the positive x axis
    public void buildPolygon(float CENTER_X,float CENTER_Y, float RADIUS,int NO_OF_SIDES)
        {

        double ORIGIN = 0;
        double TWO_PI = 2*Math.PI;

        // Six sides give π/3, so vertices fall at 0°, 60°, 120° and so on; because screen y grows
        // downward, they run clockwise on screen.
        double ANGLE_DIFF = TWO_PI/NO_OF_SIDES;


        path.reset();
        path.moveTo((float)(CENTER_X + RADIUS*Math.cos(ORIGIN)), (float)(CENTER_Y + RADIUS*Math.sin(ORIGIN)));
        for(int i=1 ; i<NO_OF_SIDES; i++)
            {
            path.lineTo((float)(CENTER_X + RADIUS*Math.cos(i*ANGLE_DIFF)), (float)(CENTER_Y + RADIUS*Math.sin(i*ANGLE_DIFF)));
            }
        path.close();
        }



    public Path getPath()
        {
        return path;
        }

    }
