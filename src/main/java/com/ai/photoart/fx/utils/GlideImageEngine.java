package com.ai.photoart.fx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.resource.bitmap.i0_2;
import com.bumptech.glide.load.resource.bitmap.m_2;
import com.luck.picture.lib.engine.f;
import com.luck.picture.lib.utils.a_2;
import com.photo.ai.art.agecam.fx.R;

public class GlideImageEngine implements f {

    private static final class SingletonHolder {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return GlideImageEngine.SingletonHolder.INSTANCE;
    }

    private GlideImageEngine() {
    }

    /**
     * Loads the url into the image view.
     *
     * @param context   context
     * @param url       image url
     * @param imageView target view
     */
    @Override
    public void b(Context context, String url, ImageView imageView) {
        if (!a_2.a(context)) {
            return;
        }
        Glide.with(context).load(url).n1(imageView);
    }

    /**
     * Loads the url as a small bitmap with a placeholder.
     *
     * @param context   context
     * @param url       image url
     * @param imageView target view
     */
    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!a_2.a(context)) {
            return;
        }
        ((l_2) ((l_2) ((l_2) ((l_2) Glide.with(context)
                .t()
                .load(url)
                .v0(180, 180))
                .G0(0.5f))
                .P0(new m_2(), new i0_2(8)))
                .w0(R.drawable.ps_image_placeholder))
                .n1(imageView);
    }

    /**
     * Loads the url into the image view at the given size.
     *
     * @param context   context
     * @param imageView target view
     * @param url       image url
     */
    @Override
    public void f(Context context, ImageView imageView, String url, int width, int height) {
        if (!a_2.a(context)) {
            return;
        }
        ((l_2) Glide.with(context)
                .load(url)
                .v0(width, height))
                .n1(imageView);
    }


    @Override
    public void a(Context context) {
        if (!a_2.a(context)) {
            return;
        }
        Glide.with(context).Q();
    }

    @Override
    public void c(Context context) {
        if (!a_2.a(context)) {
            return;
        }
        Glide.with(context).S();
    }

    @Override
    public void e(Context context, String url, ImageView imageView) {
        if (!a_2.a(context)) {
            return;
        }
        ((l_2) ((l_2) ((l_2) Glide.with(context)
                .load(url)
                .v0(200, 200))
                .i())
                .w0(R.drawable.ps_image_placeholder))
                .n1(imageView);
    }
}
