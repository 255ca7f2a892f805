/*
 * Glide bitmap transformation that returns a copy of the image with rounded corners of a fixed
 * radius. transform passes the source to roundCorners and keeps the source size rather than the
 * requested one. roundCorners paints the source through a shader into a new ARGB_8888 bitmap,
 * leaving pixels outside the rounded rectangle transparent.
 */
package com.example.adtest.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CustomRoundedCornersTransformation extends BitmapTransformation {
    private final int radius; // 圆角半径

    public CustomRoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the cache key, so results with different radii are cached
        // separately.
        messageDigest.update(("RoundedCornersTransformation" + radius).getBytes(CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(toTransform, radius);
    }


    private Bitmap roundCorners(Bitmap bitmap, int radius) {
        // 用原图做 shader 画圆角矩形，圆角外的像素保持透明
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle matches the bitmap size, so every painted pixel maps one to one onto the
        // source and the CLAMP edge mode never extends it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }
}
