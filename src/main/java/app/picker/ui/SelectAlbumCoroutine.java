/*
 * Stores in the activity's queryAlbumJob the value returned for a new QueryAlbumImagesCoroutine
 * for the given album. k carries the activity and album into a fresh instance and saves its value
 * argument in source. m casts source to b0_2 and passes it as the scope.
 */
package app.picker.ui;

import ci.b0_2;

import com.bumptech.glide.f_2;

import dh.n_2;

import ih.a_2;

import jh.h_2;

import media.Album;

import qh.e_2;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

public final class SelectAlbumCoroutine extends h_2 implements e_2 {
    public final Album album;
    /**
     * Holds the value given to k; an instance built only through the constructor leaves it null.
     */
    public Object source;
    public final ImagePickerActivity activity;

    public SelectAlbumCoroutine(ImagePickerActivity imagePickerActivity, Album album, hh.e_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final Object G(Object scope, Object continuation) {
        return ((SelectAlbumCoroutine) k((b0_2) scope, (hh.e_2) continuation)).m(n_2.a);
    }

    @Override
    public final hh.e_2 k(Object value, hh.e_2 continuation) {
        SelectAlbumCoroutine selectAlbumCoroutine = new SelectAlbumCoroutine(this.activity, this.album, continuation);
        selectAlbumCoroutine.source = value;
        return selectAlbumCoroutine;
    }

    @Override
    public final Object m(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        f_2.W(result);
        b0_2 scope = (b0_2) this.source;
        ImagePickerActivity imagePickerActivity = this.activity;
        // Any earlier queryAlbumJob is overwritten here without being checked or cancelled by this
        // code.
        imagePickerActivity.queryAlbumJob = com.facebook.appevents.g_2.s(scope, null, 0, new QueryAlbumImagesCoroutine(imagePickerActivity, this.album, null), 3);
        return n_2.a;
    }
}
