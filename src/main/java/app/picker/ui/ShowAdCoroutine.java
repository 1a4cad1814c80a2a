/*
 * Shows the picker's ad view again by setting the bound adView to VISIBLE, the counterpart of
 * HideAdCoroutine. G builds a fresh instance through k and runs m with n_2.a. m reads
 * activity.binding at the moment it runs.
 */
package app.picker.ui;

import android.view.View;

import ci.b0_2;

import com.bumptech.glide.f_2;

import da.c_2;

import databinding.PickerBinding;

import dh.n_2;

import ih.a_2;

import jh.h_2;

import qh.e_2;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

public final class ShowAdCoroutine extends h_2 implements e_2 {
    public final ImagePickerActivity activity;

    public ShowAdCoroutine(ImagePickerActivity imagePickerActivity, hh.e_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object G(Object scope, Object continuation) {
        return ((ShowAdCoroutine) k((b0_2) scope, (hh.e_2) continuation)).m(n_2.a);
    }

    @Override
    public final hh.e_2 k(Object value, hh.e_2 continuation) {
        // The value argument is dropped; only the activity is passed into the new instance.
        return new ShowAdCoroutine(this.activity, continuation);
    }

    @Override
    public final Object m(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        f_2.W(result);
        PickerBinding binding = this.activity.binding;
        c_2.d(binding);
        View adView = binding.adView;
        c_2.f(adView, "adView");
        // This restores the view and its layout space after a GONE.
        adView.setVisibility(View.VISIBLE);
        return n_2.a;
    }
}
