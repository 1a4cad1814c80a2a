/*
 * A one-step coroutine body that builds a paged source of one album's photos and hands it to an
 * AlbumCollector of kind 1. G makes a fresh copy bound to the given continuation through k and
 * runs its m. Under label 0, m starts collecting once; label 1 makes a later resume return at
 * once.
 */
package app.picker.ui;

import androidx.paging.PagingData;

import app.picker.paging.AlbumPhotoLoader;
import app.picker.paging.PhotoPagingSource;

import ci.b0_2;

import com.bumptech.glide.f_2;

import dh.n_2;

import ih.a_2;

import jh.h_2;

import media.Album;

import qh.e_2;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

/**
 * Hands the paged photos of one album to the image collector (kind 1).
 */
public final class QueryAlbumImagesCoroutine extends h_2 implements e_2 {
    public int label;
    public final Album album;
    public final ImagePickerActivity activity;

    public QueryAlbumImagesCoroutine(ImagePickerActivity imagePickerActivity, Album album, hh.e_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final Object G(Object scope, Object continuation) {
        return ((QueryAlbumImagesCoroutine) k((b0_2) scope, (hh.e_2) continuation)).m(n_2.a);
    }

    @Override
    public final hh.e_2 k(Object value, hh.e_2 continuation) {
        return new QueryAlbumImagesCoroutine(this.activity, this.album, continuation);
    }

    @Override
    public final Object m(Object result) {
        f_2.W(result);
        if (this.label == 0) {
            this.label = 1;
            // Pages are read from MediaStore by AlbumPhotoLoader, filtered by this album's id.
            PagingData pagingData = new PagingData(new PhotoPagingSource(new AlbumPhotoLoader(this.activity, this.album.id)));
            Object collected = new AlbumCollector(this.activity, 1).b(pagingData, this);
            // If collecting suspends, the suspended marker goes back to the caller; the resume
            // re-enters m with label 1.
            if (collected == a_2.COROUTINE_SUSPENDED) {
                return collected;
            }
        }
        return n_2.a;
    }
}
