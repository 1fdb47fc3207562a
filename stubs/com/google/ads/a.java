/*
 * Stand-in for the game engine, which can't be had (its code sits under an ad package name).
 * A plain engine, not a game: it keeps the frame and fills it with one colour, logs each event,
 * and marks each touch with a small square on the frame that it presents through Main.
 */
package com.google.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import air.pedro.jayme.Main;

public class a
{
    private static final String TAG = "Engine";
    private static final int BACKGROUND = Color.rgb(0, 0, 128);
    private static final int TOUCH = Color.YELLOW;
    private static final int HALF_SQUARE = 4;

    private static Bitmap frame = null;

    public static void H(int sdk, int width, int height, Bitmap bitmap, a engine)
    {
        frame = bitmap;
        frame.eraseColor(BACKGROUND);
        Log.d(TAG, "H: SDK " + sdk + ", frame " + width + "x" + height);
    }

    /** 1 down, 2 up, 3 move, 5 pause or focus lost, 6 resume or focus gained, 7 destroy. */
    public static void K(int code, int x, int y)
    {
        Log.d(TAG, "K: " + code + " at " + x + "," + y);
        if (code >= 1 && code <= 3 && frame != null)
        {
            Rect square = new Rect(x - HALF_SQUARE, y - HALF_SQUARE, x + HALF_SQUARE, y + HALF_SQUARE);
            Paint paint = new Paint();
            paint.setColor(TOUCH);
            new Canvas(frame).drawRect(square, paint);
            Main.gameView.drawFrame(square.left, square.top, square.right, square.bottom);
        }
    }

    public static void L()
    {
        Log.d(TAG, "L: audio notification");
    }
}
