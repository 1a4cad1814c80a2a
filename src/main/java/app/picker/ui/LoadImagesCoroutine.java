/*
 * Makes sure the activity's queryImagesJob is running, either by starting the stored job or by
 * replacing it with the value returned for a new QueryImagesCoroutine. k stores its value argument
 * in source, and m casts source to b0_2 and passes it as the scope for the replacement. So m
 * relies on k having run first, as G does.
 */
package app.picker.ui;

import ci.b0_2;

import com.bumptech.glide.f_2;

import dh.n_2;

import ih.a_2;

import jh.h_2;

import kotlinx.coroutines.Job;

import qh.e_2;

import ixvelio.app.magiccut.screen.picker.ImagePickerActivity;

public final class LoadImagesCoroutine extends h_2 implements e_2 {
    /**
     * Holds the value given to k; it stays null on an instance built directly with the
     * constructor.
     */
    public Object source;
    public final ImagePickerActivity activity;

    public LoadImagesCoroutine(ImagePickerActivity imagePickerActivity, hh.e_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Object G(Object scope, Object continuation) {
        return ((LoadImagesCoroutine) k((b0_2) scope, (hh.e_2) continuation)).m(n_2.a);
    }

    @Override
    public final hh.e_2 k(Object value, hh.e_2 continuation) {
        LoadImagesCoroutine loadImagesCoroutine = new LoadImagesCoroutine(this.activity, continuation);
        loadImagesCoroutine.source = value;
        return loadImagesCoroutine;
    }

    @Override
    public final Object m(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        f_2.W(result);
        b0_2 scope = (b0_2) this.source;
        Job job = this.activity.queryImagesJob;
        // The stored job is kept only when every check on it comes out false. It is then started,
        // and no second job is launched.
        if (job != null && !f_2.G(job.isCancelled())) {
            Job activeJob = this.activity.queryImagesJob;
            if (!f_2.G(activeJob != null ? Boolean.valueOf(activeJob.isActive()) : null)) {
                Job pendingJob = this.activity.queryImagesJob;
                if (!f_2.G(pendingJob != null ? Boolean.valueOf(pendingJob.isCompleted()) : null)) {
                    Job startJob = this.activity.queryImagesJob;
                    if (startJob != null) {
                        startJob.start();
                    }
                    return n_2.a;
                }
            }
        }
        // The new value overwrites queryImagesJob, so the activity holds only the latest one.
        this.activity.queryImagesJob = com.facebook.appevents.g_2.s(scope, null, 0, new QueryImagesCoroutine(this.activity, null), 3);
        return n_2.a;
    }
}
