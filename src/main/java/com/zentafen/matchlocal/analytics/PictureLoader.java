/*
 * Turns image paths into full URLs and loads them into ImageViews through Picasso. It also has a
 * blocking helper that downloads an image and makes a circular bitmap from it. Relative paths get
 * one of three base URLs (pictures, thumbnails, small thumbnails); values that already start with
 * http pass through unchanged. loadBitmapFromUrl chains toPicturesUrl, scaleBitmap and
 * getCroppedBitmap, and can paint a marker dot on the result. The class holds only constants and
 * cannot be instantiated.
 */
package com.zentafen.matchlocal.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("unused")
public final class PictureLoader {

    public static final String tag = "ae";
    private static final String defaultImageUri = Uri.parse("android.resource://com.matchlatam.ourtimeapp/2131231170").toString();

    private PictureLoader() {}

    public static String toPicturesUrl(String imageUri) {
        if (imageUri == null) return null;

        // Here only "http:" or "https:" count as absolute. The two thumbnail helpers accept any
        // value that starts with "http".
        if (!imageUri.startsWith("http:") && !imageUri.startsWith("https:")) {
            return "https://pictures.example/pictures/" + imageUri;
        }
        return imageUri;
    }

    public static String toThumbnailUrl(String imageUri) {
        if (imageUri == null) return null;

        if (!imageUri.startsWith("http")) {
            return "https://thumbnails.example/thumbnails/" + imageUri;
        }
        return imageUri;
    }

    public static String toSmallThumbnailUrl(String imageUri) {
        if (imageUri == null) return null;

        if (!imageUri.startsWith("http")) {
            return "https://sthumbnails.example/sthumbnails/" + imageUri;
        }
        return imageUri;
    }

    public static void loadPicture(String url, ImageView imageView, Context context) {
        loadWithBase(url, imageView, context, "https://pictures.example/pictures/");
    }

    public static void loadThumbnail(String url, ImageView imageView, Context context) {
        loadWithBase(url, imageView, context, "https://thumbnails.example/thumbnails/");
    }

    public static void loadSmallThumbnail(String url, ImageView imageView, Context context) {
        loadWithBase(url, imageView, context, "https://sthumbnails.example/sthumbnails/");
    }

    private static void loadWithBase(String url, ImageView imageView, Context context, String baseUrl) {
        // Three cases. A url starting with "http" loads as is. A null or empty url shows no_img
        // directly, without Picasso, and only when the view is non-null. Anything else is joined
        // to baseUrl.
        if (url != null && url.startsWith("http")) {
            // Fully qualified path
            Picasso.get()
                    .load(url)
                    .error(R.drawable.no_img)
                    .into(imageView);
        } else if (url == null || url.length() == 0) {
            // Use always a no image if we don't have a valid url
            if (imageView != null) imageView.setImageResource(R.drawable.no_img);
        } else {
            // Load only the relative path url
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            Picasso.get()
                    .load(baseUrl + url)
                    .error(R.drawable.no_img)
                    .into(imageView);
        }
    }

    public static void loadResizedFile(Uri imageUri, ImageView iv, int desiredWidthDp) {
        if (imageUri != null && ! TextUtils.isEmpty(imageUri.getPath())) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the bounds, which fills outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imageUri.getPath(), options);

            int height = options.outHeight;
            int width = options.outWidth;

            // A width of zero or less falls back to 300 dp.
            if (desiredWidthDp <= 0) desiredWidthDp = 300;
            // The height keeps the file's aspect ratio at the target pixel width. For a 1000x500
            // file where dpToPx gives 600, the height is 500*600/1000 = 300. A width that isn't
            // positive gives a height of 0.
            int desiredHeight = (width > 0) ? (height * DimensionUtils.dpToPx(desiredWidthDp)) / width : 0;

            File file = new File(imageUri.getPath());
            Picasso.get()
                    .load(file)
                    .resize(DimensionUtils.dpToPx(desiredWidthDp), desiredHeight)
                    .into(iv);
        }
    }

    public static void loadUri(Uri uri, ImageView iv) {
        if (uri != null) {
            Picasso.get()
                    .load(uri.toString())
                    .into(iv);
        }
    }

    /**
     * Blocking: it opens an HttpURLConnection on the calling thread, so on Android it must run off
     * the main thread. It returns null for an empty url, a body that won't decode, or an
     * IOException.
     */
    public static Bitmap loadBitmapFromUrl(String url, boolean isNew) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;

        Log.i(tag, "shortcut: loadBitmapFromUrl: "+url+", isNew="+isNew);

        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            // Relative paths resolve against the pictures base. Because the check is lowercased,
            // upper-case "HTTP" URLs are also kept as they are.
            if (! url.toLowerCase().startsWith("http")) {
                url = toPicturesUrl(url);
            }

            URL bitmapUrl = new URL(url);

            connection = (HttpURLConnection) bitmapUrl.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }
            // The image is stretched to 640x640 whatever its aspect ratio, then masked to a
            // 300-pixel circle.
            bitmap = scaleBitmap(bitmap, 640, 640);
            bitmap = getCroppedBitmap(bitmap, 300);
            if (isNew) {
                // Canvas needs a mutable bitmap, so an immutable one is copied first.
                if (! bitmap.isMutable()) {
                    bitmap = bitmap.copy(bitmap.getConfig(), true);
                }
                bitmap.setHasAlpha(true);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                // A green circle of radius 30 and then a blue one of radius 28 on the same centre
                // leave a 2-pixel green ring around a blue dot near the top-left corner.
                canvas.drawCircle(40f, 40f, 30f, paint);
                paint.setColor(Color.BLUE);
                canvas.drawCircle(40f, 40f, 28f, paint);
            }
            return bitmap;
        } catch (IOException ioe) {
            Log.e(tag, "Error loading bitmap: "+url+": "+ioe.getMessage());
        } finally {
            // The stream is closed on every path, including the early returns after connecting.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each axis is scaled on its own, so the aspect ratio isn't kept. Taking 1280x960 to
        // 640x640 uses factors of 0.5 and about 0.667.
        float scaleWidth = ((float) wantedWidth) / width;
        float scaleHeight = ((float) wantedHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    public static Bitmap getCroppedBitmap(Bitmap bitmap, int radius) {
        // px and dp are computed only for the log line below.
        int px = DimensionUtils.dpToPx(radius);
        int dp = Math.round(radius / android.content.res.Resources.getSystem().getDisplayMetrics().density);
        Log.i(PictureLoader.tag, "shortcut::getCroppedBitmap() rad="+radius+", dp2px="+px+", px2dp="+dp);
        float scale;
        // radius is used as the side length of the square output. A bitmap of any other size is
        // scaled, keeping its aspect ratio, until its shorter side is about radius. For example,
        // 640x640 with radius 300 gives a scale of about 2.133 and roughly 300x300 after int
        // truncation.
        if (bitmap.getWidth() != radius || bitmap.getHeight() != radius) {
             scale = Math.min(bitmap.getWidth(), bitmap.getHeight()) / (float)radius;
             bitmap = Bitmap.createScaledBitmap(bitmap,(int)(bitmap.getWidth()/scale), (int)(bitmap.getHeight()/scale), false);
        }

        Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, radius, radius);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.parseColor("#BAB399"));
        // With radius 300 the circle is centred at 150.7 (integer 300/2 = 150, plus 0.7) and has a
        // radius of 150.1.
        canvas.drawCircle(radius / 2 + 0.7f, radius / 2 + 0.7f,
                radius / 2 + 0.1f, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was painted, so the corners stay
        // transparent. The source rect takes the top-left square of side radius, so a non-square
        // input loses its extra width or height from the right or bottom.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
