package com.pelnotra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    private static float maxWidth = 480.0F;
    private static float maxHeight = 800.0F;

    /**
     * 压缩位图质量，直到数据不超过100kb
     *
     * @param bm 位图
     * @return 压缩好的位图
     */
    public static Bitmap compressImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //以100的质量写入baos
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // The loop re-encodes from the original bitmap, starting again at quality 100 and dropping
        // 10 per pass. Integer KB division means it stops once the data is under 101*1024 bytes,
        // or after quality 0.
        // The result is always JPEG-decoded, so alpha is lost.
        int options = 100;
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            //重置baos即清空，准备写入
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        //把压缩后的数据储存到bitmap
        return BitmapFactory.decodeStream(bais, null, null);
    }

    public static Bitmap decodeFile(File fileToRead) {
        // Returns null if either file read throws IOException or the file is not an image. The
        // first pass reads only the bounds.
        Bitmap bmp = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            FileInputStream fis;
            fis = new FileInputStream(fileToRead);
            // 获取可准确计算得出位图像素的最佳尺寸，没有使用完整的图像的
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            int scale = 1;
            // Images within 480x800 on both sides are decoded at full size.
            if (o.outHeight > maxHeight || o.outWidth > maxWidth) {
                // The power-of-two scale compares the larger side to maxHeight. Example: 1600
                // gives log2(2)=1, so scale 2. 3000 gives 1.91, which rounds to 2, so scale 4.
                scale = (int) Math.pow(2.0D, (int) Math.round(Math.log(maxHeight / Math.max(o.outHeight, o.outWidth)) / Math.log(0.5D)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(fileToRead);
            bmp = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
            //压缩图片质量
            if (bmp != null) {
                bmp = compressImage(bmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    public static Bitmap drawableToBitmap(Context context,@DrawableRes int drawableId){
        // The drawable needs a positive intrinsic size for createBitmap. Non-opaque drawables get
        // ARGB_8888 to keep alpha, opaque ones get RGB_565 at half the memory.
        Drawable drawable = ContextCompat.getDrawable(context,drawableId);
        int width=drawable.getIntrinsicWidth();
        int height=drawable.getIntrinsicHeight();
        // Android的Drawable的固有宽度和其转换成Bitmap后的宽度一致
        Bitmap bitmap=Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);
        //创建一个画布
        Canvas canvas=new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        //将drawable绘制到创建的画布上
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 通过Uri生成Bitmap
     *
     * @param context 上下文
     * @param uri     uri
     * @return bitmap
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) {
        // Returns null when the stream cannot be decoded (size -1) or when reading throws.
        Bitmap photoResized = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(is, null, opts);
            is.close();

            int originalWidth = opts.outWidth;
            int originalHeight = opts.outHeight;
            if (originalWidth == -1 || originalHeight == -1) {
                return null;
            }
            float maxSide = maxHeight;
            //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
            int sampleSize = 1;
            //如果宽度大的话根据宽度固定大小缩放
            if (originalWidth > originalHeight && originalWidth > maxSide) {
                // Example: 2400x1000 gives sampleSize=3. The decoder may round inSampleSize down to
                // a power of two. Square images are never scaled because neither branch matches
                // equal sides.
                sampleSize = (int) (originalWidth / maxSide);
            } else if (originalWidth < originalHeight && originalHeight > maxSide) {
                //如果高度高的话根据高度固定大小缩放
                sampleSize = (int) (originalHeight / maxSide);
            }
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            opts.inDither = true;
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts.inSampleSize = sampleSize;
            is = context.getContentResolver().openInputStream(uri);
            // Decoded from a newly opened stream because the bounds pass consumed and closed the
            // first one.
            photoResized = BitmapFactory.decodeStream(is, null, opts);
            is.close();
            photoResized=compressImage(photoResized);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photoResized;
    }

}
