package com.example.adtest.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CustomRoundedCornersTransformation extends BitmapTransformation {
    private final int radius; // 圆角半径

    public CustomRoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    /**
     * The key includes the radius, so Glide caches results for different radii separately.
     * Changing the prefix or its format stops older disk-cached entries from matching.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransformation" + radius).getBytes(CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(toTransform, radius);
    }


    private Bitmap roundCorners(Bitmap bitmap, int radius) {
        return Bitmap.createBitmap(bitmap);
    }
}
