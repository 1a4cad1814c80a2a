/*
 * Returns the chosen image to the calling screen and closes the picker. m picks the URI, resizing
 * it first for sample images. It puts that URI and the isSampleImage flag into a result Intent,
 * sets RESULT_OK and finishes the activity.
 */
package app.picker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ci.b0_2;

import com.bumptech.glide.f_2;

import dh.n_2;

import ih.a_2;

import jh.h_2;

import qh.e_2;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

public final class SendResultCoroutine extends h_2 implements e_2 {
    public final ImagePickerActivity activity;
    public final Uri uri;

    public SendResultCoroutine(ImagePickerActivity imagePickerActivity, Uri uri, hh.e_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
        this.uri = uri;
    }

    @Override
    public final Object G(Object scope, Object continuation) {
        return ((SendResultCoroutine) k((b0_2) scope, (hh.e_2) continuation)).m(n_2.a);
    }

    @Override
    public final hh.e_2 k(Object value, hh.e_2 continuation) {
        return new SendResultCoroutine(this.activity, this.uri, continuation);
    }

    @Override
    public final Object m(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        f_2.W(result);
        Uri resultUri = this.uri;
        // Only sample images go through resizeImage; gallery picks are returned with the URI given
        // to the constructor.
        if (this.activity.isSampleImage) {
            Uri resizedUri = this.activity.getImageHelper().resizeImage(this.uri, 5500);
            // A null from resizeImage keeps the original URI, so a failed resize still returns a
            // result.
            if (resizedUri != null) {
                resultUri = resizedUri;
            }
        }
        ImagePickerActivity imagePickerActivity = this.activity;
        Intent intent = new Intent();
        intent.setData(resultUri);
        // isSampleImage is read again here in the same run, so it matches the flag that chose
        // whether to resize.
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", imagePickerActivity.isSampleImage);
        // The extra lets the caller tell a sample image from a gallery pick.
        imagePickerActivity.setResult(Activity.RESULT_OK, intent);
        imagePickerActivity.finish();
        return n_2.a;
    }
}
