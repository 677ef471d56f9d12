package com.mobile.simplilearn.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageCodec {

    /**
     * Helper function to convert a Base64 encoded string representation to a Bitmap
     *
     * @return the image as a bitmap, or null if something goes wrong
     */
    public static Bitmap decodeBase64Image(String base64String) {

        Bitmap decodedImage = null;

        try {
            // Only the PNG data URI prefix is stripped. Any other prefix stays in the text being
            // decoded.
            String pureBase64Encoded = base64String.replace("data:image/png;base64,", "");
            byte[] decodedString = Base64.decode(pureBase64Encoded.getBytes(), Base64.DEFAULT);
            // Bytes that are not an image also produce null here.
            decodedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception exception) {
            // exception encountered while decoding base 64 string. Probably zero length string
        }
        return decodedImage;
    }

    /**
     * Helper function to convert a Bitmap image to a Base64 encoded PNG string
     *
     * @return the encoded string, or null if something goes wrong
     */
    public static String encodeBase64Image(Bitmap bitmap) {

        String encodedStr;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The quality value has no effect for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            // DEFAULT inserts line breaks, which decodeBase64Image accepts.
            encodedStr = Base64.encodeToString(b, Base64.DEFAULT);
            return encodedStr;
        } catch (OutOfMemoryError | Exception error) {
            return null;
        }
    }
}
