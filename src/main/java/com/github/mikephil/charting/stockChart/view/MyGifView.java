/*
 * Plays an animation decoded from a bundled raw resource with android.graphics.Movie. The
 * constructor decodes it once, and each onDraw works out the time elapsed since the first draw and
 * then asks for another draw.
 */
package com.github.mikephil.charting.stockChart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.R;

import java.io.InputStream;

public class MyGifView extends View {

    private Movie movie = null;
    /**
     * Uptime in milliseconds of the first draw; zero means timing has not started yet.
     */
    private long movieStart;

    @SuppressLint("ResourceType")
    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputStream inputFileStream = getResources().openRawResource(R.mipmap.dot_animo);
        movie = Movie.decodeStream(inputFileStream);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final long currentTime_ms = SystemClock.uptimeMillis();
        if (movieStart == 0){
            movieStart = currentTime_ms;
            Log.i("TAG", "wwwww" + movieStart);
        }
        if (movie != null){
            final int duration_ms = movie.duration();
            Log.i("TAG", duration_ms + "yyyyy");
            // Example: with a 1000 ms duration and 2350 ms elapsed, 350 divided by 10 gives 35, so
            // the loop draws at 0, 35, up to 315 ms.
            final int animatePos = ((int) ((currentTime_ms - movieStart) % duration_ms) - 0) / 10;

            // Draw ten evenly spaced frames of the current animation position
            for (int i = 0; i < 10 ; i++){
                int time = 0;
                time = (animatePos * i) + time;
                movie.setTime(time);
                Log.i("TAG", time + "xxyyx");
                // Every frame is drawn at the origin, on top of the ones before it.
                movie.draw(canvas, 0, 0);
            }

        }
        // Calling this inside onDraw keeps the animation moving without a separate timer.
        invalidate();
        super.onDraw(canvas);
    }
}
