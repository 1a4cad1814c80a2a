/*
 * Holds one payload object and an int kind, and implements many unrelated callback, loader and
 * menu interfaces by casting that payload to whatever type each method needs. Each constructor
 * sets kind and, in most cases, the payload, choosing an implementation by SDK level where there
 * are several. Lottie-style network caching runs writeToCache through cacheFileName and
 * getNetworkCacheDir, and session tracking runs onAppForeground or handleTimestamp into
 * beginSession against a Tracker payload. Calling a method whose cast does not match the stored
 * payload throws ClassCastException.
 */
package app.holder;

import compat.ContentInfoApi25;
import compat.ContentInfoBase;

import core.BlockAdapter;
import core.Runner;
import core.Scope;
import core.Strings;

import android.app.ActivityManager;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.q_2;
import androidx.core.provider.FontRequest;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.google.android.gms.appset.zza;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.internal.ads.os0;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.components.ComponentDiscoveryService;

import screen.ScreenFragment;

import connection.ApiClient;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appset.AppSetCallback;

import loader.UriFetcherFactory;
import loader.DelegatingLoader;
import loader.Loader;
import loader.ViewModelAction;
import loader.MainViewModel;

import metrics.EventRecorder;
import metrics.Flags;
import metrics.Host;
import metrics.Logger;
import metrics.Preferences;
import metrics.Tracker;

import viewcompat.ViewStateBuilderBase;
import viewcompat.ViewStateBuilder29;
import viewcompat.ViewStateBuilder30;
import viewcompat.ViewStateBuilder;
import viewcompat.ViewCommand;
import viewcompat.ViewState;

import hooks.Hook;

/**
 * Only createFetcher and toString read kind; every other method relies on the caller having built
 * the instance with the matching payload type.
 */
public final class MultiTypeHolder implements MenuCallback, q_2, ViewCommand, Hook, ViewModelAction, loader.AssetFetcherFactory, loader.BytesConverter, UriFetcherFactory, screen.ScreenListener, connection.ConnectionResultListener, connection.ConnectionListener, ConnectionCallbacks, events.Listener {
    // what the instance holds depends on kind
    public Object payload;
    // selects which role this instance plays
    public int kind;

    /**
     * Sets kind to the argument, so kind here can be any value; for every value but 24 the payload
     * is a view-state builder for API 30+, API 29, or older, and for 24 the payload stays null.
     */
    public MultiTypeHolder(int size) {
        kind = size;
        if (size != 24) {
            if (Build.VERSION.SDK_INT >= 30) {
                this.payload = new ViewStateBuilder30();
                return;
            } else if (Build.VERSION.SDK_INT >= 29) {
                this.payload = new ViewStateBuilder29();
                return;
            } else {
                this.payload = new ViewStateBuilderBase();
                return;
            }
        }
    }

    /**
     * Sets kind to 4 and fills an array of frameSize elements, each built with (size, 2), which
     * getElement, getFloatValue and setFloatValue index into; a negative frameSize throws
     * NegativeArraySizeException.
     */
    public MultiTypeHolder(int frameSize, int size) {
        kind = 4;
        this.payload = new os0[frameSize];
        for (int i = 0; i < frameSize; i++) {
            ((os0[]) this.payload)[i] = new os0(size, 2);
        }
    }

    /**
     * Stores only the value field of a Runner built from the wrapped block, the argument and the
     * scope, not the Runner itself.
     */
    public MultiTypeHolder(Scope scope, Object arg, state.Action block) {
        kind = 10;
        this.payload = new Runner(new BlockAdapter(block, null), arg, scope).value;
    }

    /**
     * The extra int is ignored; this delegates and sets kind 10 again.
     */
    public MultiTypeHolder(Scope scope, Object arg, state.Action block, int unused) {
        this(scope, arg, block);
        kind = 10;
    }

    /**
     * Same as the three-argument form with a null argument.
     */
    public MultiTypeHolder(Scope scope, state.Action block) {
        this(scope, null, block, 0);
        kind = 10;
    }

    public MultiTypeHolder(Context context, GestureDetector.OnGestureListener listener) {
        kind = 6;
        this.payload = new GestureDetector(context, listener, null);
    }

    /**
     * Builds the API 25+ content-info implementation on 25 and above, otherwise the base one, from
     * the same three values.
     */
    public MultiTypeHolder(Uri commitContentUri, ClipDescription description, Uri linkUri) {
        kind = 8;
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new ContentInfoApi25(commitContentUri, description, linkUri);
        } else {
            this.payload = new ContentInfoBase(commitContentUri, description, linkUri);
        }
    }

    public MultiTypeHolder(ViewGroup viewGroup) {
        kind = 11;
        this.payload = viewGroup.getOverlay();
    }

    public MultiTypeHolder(SwipeDismissBehavior behavior) {
        // Leaves payload null; only the behavior passed in is configured, with swipe direction set
        // to 0.
        kind = 27;
        // Both values already lie in 0 to 1, so the clamps pass 0.1 and 0.6 through unchanged.
        behavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        behavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        behavior.swipeDirection = 0;
    }

    /**
     * The config argument is not used; only the SDK level (28+ or older) picks the emoji-config
     * helper stored as payload.
     */
    public MultiTypeHolder(common.Support config) {
        kind = 9;
        if (Build.VERSION.SDK_INT >= 28) {
            this.payload = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28();
        } else {
            this.payload = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
        }
    }

    /**
     * The argument is ignored: the payload becomes the ComponentDiscoveryService class object with
     * kind 28.
     */
    public MultiTypeHolder(Object payload) {
        this(ComponentDiscoveryService.class, 28);
        kind = 28;
    }

    public MultiTypeHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The component is checked before it is stored, so kind 22 is assigned before that check runs.
     */
    public MultiTypeHolder(metrics.Component component) {
        kind = 22;
        checks.Preconditions.check(component);
        this.payload = component;
    }

    /**
     * Seeds the SDK-specific builder from an existing state; getConfig later builds the result
     * from it.
     */
    public MultiTypeHolder(ViewState config) {
        kind = 7;
        if (Build.VERSION.SDK_INT >= 30) {
            this.payload = new ViewStateBuilder30(config);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.payload = new ViewStateBuilder29(config);
        } else {
            this.payload = new ViewStateBuilderBase(config);
        }
    }

    public MultiTypeHolder(model.Source source) {
        kind = 5;
        this.payload = source;
    }

    /**
     * Because T is erased, the cast does nothing at run time and t is thrown as is, letting
     * checked exceptions escape without a throws clause; the return type lets callers write throw
     * rethrowUnchecked(t) so the compiler sees the branch ends.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    public static String cacheFileName(String string, CacheFormat cacheKey, boolean isExtension) {
        final String extension = cacheKey.extension;
        String ext = (isExtension) ? Strings.concat(".temp", extension) : extension;
        String singleString = string.replaceAll("\\W+", "");
        int maxSingleStringLength = 242 - ext.length();
        if (singleString.length() > maxSingleStringLength) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException nsae) {
                // Without MD5 the name is cut instead; the 13-character prefix plus at most 242
                // more characters keeps the result within 255 characters.
                singleString = singleString.substring(0, maxSingleStringLength);
                return common.Support.concat("lottie_cache_", singleString, ext);
            }
            StringBuilder resultBuilder = new StringBuilder();
            byte[] digest = md.digest(singleString.getBytes());
            // Each of the 16 digest bytes is formatted as two hex digits, with negative bytes
            // shown unsigned, giving a 32-character name.
            for (int i = 0, digestLength = digest.length; i < digestLength; i++) {
                Object[] argument = new Object[1];
                argument[0] = Byte.valueOf(digest[i]);
                String thisByte = String.format("%02x", argument);
                resultBuilder.append(thisByte);
            }
            singleString = resultBuilder.toString();
        }
        return common.Support.concat("lottie_cache_", singleString, ext);
    }

    /**
     * Pairs with openStream, which turns byte arrays into InputStreams.
     */
    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Picking an item inside a sub-menu first closes the whole menu tree, then the selection is
     * forwarded to the presenter's callback when one is set.
     */
    @Override
    public void onSelected(MenuModel menuItem, boolean z) {
        if (menuItem instanceof SubMenuModel) {
            menuItem.getRootMenu().close(false);
        }

        MenuCallback callback = ((ActionMenuPresenter) payload).mCallback;
        if (callback != null) {
            callback.onSelected(menuItem, z);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Despite the method name, a SUCCESS code leads to a service request with the client's
        // scopes; any other code goes to the failure listener, or nowhere if none is set.
        boolean success = result.getErrorCode() == ConnectionResult.SUCCESS;
        if (success) {
            ((connection.BaseClient) payload).getRemoteService(null, ((connection.BaseClient) payload).getServiceScopes());
        } else {
            connection.FailureListener listener = ((connection.BaseClient) payload).failureListener;
            if (listener != null) {
                listener.onFailure(result);
            }
        }
    }

    @Override
    public boolean onSwipe(View view) {
        // The target page is one before the current item of the view passed in, but the move goes
        // through the provider's own pager and happens only while that pager accepts user input;
        // true is returned either way.
        ViewPager2 pager = (ViewPager2) view;
        int tab = pager.getCurrentItem() - 1;
        ViewPager2.PageAwareAccessibilityProvider provider = (ViewPager2.PageAwareAccessibilityProvider) payload;
        ViewPager2 vp = provider.pager;
        if (vp.mUserInputEnabled) {
            vp.setCurrentItemInternal(tab, true);
        }
        return true;
    }

    @Override
    public Loader createFetcher(MainViewModel model) {
        // Kind 15 expects an AssetManager payload and passes this as the factory that
        // createAssetFetcher serves; every other kind gets a delegating loader, and the model
        // argument is not used.
        switch (kind) {
            case 15:
                return new loader.AssetLoader((AssetManager) payload, this);
            default:
                return new DelegatingLoader(this);
        }
    }

    @Override
    public void requestAppSetId(ApiClient client, Object taskSource) {
        // Marshals the request by hand: interface token, a 1 marking a present parcelable, the
        // request, then the callback wrapping the task as a binder, and sends transaction code 1.
        try {
            connection.BaseClient gmsClient = (appset.AppSetClient) client;
            TaskCompletionSource task = (TaskCompletionSource) taskSource;
            appset.AppSetService service = (appset.AppSetService) gmsClient.getService();
            Parcelable request = new zza(null, null);
            AppSetCallback listener = new AppSetCallback(task);
            // Throws NullPointerException here if the client has no service, before any parcel is
            // obtained.
            service.getClass();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            // touching the static field makes sure the helper class is loaded
            int token = appset.ParcelUtils.token;
            parcel.writeInt(1);
            request.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(listener);
            Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(1, parcel, reply, 0);
                // Turns an exception written by the remote side into a local throw, which the
                // outer catch rethrows unchecked.
                reply.readException();
            } finally {
                // Both parcels are recycled whether or not the transaction fails.
                parcel.recycle();
                reply.recycle();
            }

        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        ((com.google.android.gms.common.api.internal.g_2) payload).Q0();
    }

    @Override
    public Object openStream(byte[] buffer) {
        // ByteArrayInputStream reads the array in place, so later writes to buffer show through
        // the stream.
        return new ByteArrayInputStream(buffer);
    }

    @Override
    public void logAppEvent(Bundle bundle) {
        ((logging.EventLogger) payload).logEvent("clx", bundle, "_ae");
    }

    @Override
    public DataFetcher openContentUri(Uri uri) {
        // The payload must be a ContentResolver; each call returns a new fetcher for the given
        // uri.
        return new StreamLocalUriFetcher((ContentResolver) payload, uri);
    }

    @Override
    public boolean shouldRemove(MenuModel menuItem) {
        // The presenter's own root menu is never removed; any other menu must be a SubMenuModel or
        // the cast below throws.
        if (menuItem == ((ActionMenuPresenter) payload).mMenu) {
            return false;
        }
        // fails when the sub-menu carries no item
        ((SubMenuModel) menuItem).item.getClass();
        MenuCallback callback = ((ActionMenuPresenter) payload).mCallback;
        if (callback != null) {
            return callback.shouldRemove(menuItem);
        }
        return false;
    }

    public final ViewState getConfig() {
        // Valid only for kind 7 or the int constructor with a value other than 24, the cases where
        // the payload is a ViewStateBuilder.
        return ((ViewStateBuilder) payload).build();
    }

    @Override
    public final StreamAssetPathFetcher createAssetFetcher(AssetManager assets, String key) {
        return new StreamAssetPathFetcher(assets, key);
    }

    public final FontRequest createEmojiFontRequest(ProviderInfo info, PackageManager pm) throws PackageManager.NameNotFoundException {

        String authority = info.authority;

        String providerPackage = info.packageName;

        // Signatures are looked up for the provider's package, so the font request is tied to the
        // certificates of the app that actually serves the provider.
        Signature[] providerPackageSignatures = ((signing.SignatureSource) payload).getSignatures(pm, providerPackage);

        ArrayList signatureBytes = new ArrayList();
        for (int i = 0, providerPackageSignaturesLength = providerPackageSignatures.length; i < providerPackageSignaturesLength; i++) {
            signatureBytes.add(providerPackageSignatures[i].toByteArray());
        }

        // All signatures go into one inner list, forming a single certificate set; with no
        // signatures the set is empty.
        List signatures = Collections.singletonList(signatureBytes);
        return new FontRequest(authority, providerPackage, "emojicompat-emoji-font", signatures);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ((com.google.android.gms.common.api.internal.g_2) payload).p(cause);
    }

    public final float getFloatValue(int frame, int column) {
        // The element's e field must hold a Float array; reading a null slot throws
        // NullPointerException on unboxing, and a bad frame or column index throws
        // ArrayIndexOutOfBoundsException.
        return ((Float[]) ((os0[]) payload)[frame].e)[column];
    }

    public final os0 getElement(int index) {
        return ((os0[]) payload)[index];
    }

    public final File getNetworkCacheDir() {
        Context context = (Context) ((compat.CacheContext) payload).context;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file sitting at the directory path is deleted first, since mkdirs cannot create
        // a directory over it.
        if (file.isFile()) {
            file.delete();
        }
        if (file.exists()) {
            return file;
        }
        file.mkdirs();
        return file;
    }

    /**
     * The value is boxed into the Float array in place, so getFloatValue with the same frame and
     * column returns it.
     */
    public final void setFloatValue(float value, int frame, int column) {
        ((Float[]) ((os0[]) payload)[frame].e)[column] = value;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 18:
                // Only kind 18 adds the fragment, which then must be the payload; other kinds
                // print the default object string.
                return super.toString() + "{fragment=" + ((ScreenFragment) payload) + "}";
            default:
                return super.toString();
        }
    }

    public final File writeToCache(String str, InputStream inputStream, CacheFormat cacheKey) throws IOException {
        // The name carries the ".temp" form of the extension, so the returned file is the
        // temporary one.
        final String cacheFileName = cacheFileName(str, cacheKey, true);
        File fileName = new File(getNetworkCacheDir(), cacheFileName);

        try {
            OutputStream op = new FileOutputStream(fileName);
            try {
                byte[] buffer = new byte[1024];
                // Copies 1 KB at a time until read returns -1; a 2500-byte stream takes reads of
                // 1024, 1024 and 452 bytes, then flushes and returns.
                while (true) {
                    int readLength = inputStream.read(buffer);
                    if (readLength != -1) {
                        op.write(buffer, 0, readLength);
                    } else {
                        op.flush();
                        return fileName;
                    }
                }
            } finally {
                op.close();
            }
        } finally {
            // The input stream is closed even when opening the output file fails.
            inputStream.close();
        }
    }

    /**
     * Uses the current wall-clock time for the expiry check; an expired session is only marked
     * pending here, and the process must be in the foreground for it to begin at once with the
     * flag passed as false.
     */
    public final void onAppForeground() {
        ((Tracker) payload).checkThread();
        Preferences prefs = ((Host) ((Tracker) payload).host).prefs;
        Host.requirePrefs(prefs);
        ((Host) ((Tracker) payload).host).clock.getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            Preferences sessionPrefs = ((Host) ((Tracker) payload).host).prefs;
            Host.requirePrefs(sessionPrefs);

            sessionPrefs.pendingSession.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            // In any other state the session stays pending and the next handleTimestamp begins it.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Logger logger = ((Host) ((Tracker) payload).host).logger;
                Host.requireLogger(logger);
                logger.verbose.log("Detected application was in foreground");
                ((Host) ((Tracker) payload).host).clock.getClass();
                beginSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * The expiry check reads the stored state before this call overwrites lastActivity with time;
     * a session already pending from an earlier call also starts here.
     */
    public final void handleTimestamp(long time, boolean z) {
        ((Tracker) payload).checkThread();
        ((Tracker) payload).checkReady();
        Preferences prefs = ((Host) ((Tracker) payload).host).prefs;
        Host.requirePrefs(prefs);
        if (prefs.isSessionExpired(time)) {
            Preferences sessionPrefs = ((Host) ((Tracker) payload).host).prefs;
            Host.requirePrefs(sessionPrefs);
            sessionPrefs.pendingSession.set(true);
            q9_2.b();
            // When the sessionReset flag is on, an expired session also clears the session store.
            if (((Host) ((Tracker) payload).host).config.isFlagEnabled(null, Flags.sessionReset)) {
                ((Host) ((Tracker) payload).host).getSessionStore().reset();
            }
        }

        Preferences activityPrefs = ((Host) ((Tracker) payload).host).prefs;
        Host.requirePrefs(activityPrefs);
        activityPrefs.lastActivity.set(time);

        Preferences pendingPrefs = ((Host) ((Tracker) payload).host).prefs;
        Host.requirePrefs(pendingPrefs);

        if (pendingPrefs.pendingSession.get()) {
            beginSession(time, z);
        }
    }

    /**
     * Returns early when the host is disabled, leaving the pending flag as it was so a later call
     * can still begin the session.
     */
    public final void beginSession(long startTime, boolean z) {
        ((Tracker) payload).checkThread();
        if (!((Host) ((Tracker) payload).host).isEnabled()) {
            return;
        }

        Preferences prefs = ((Host) ((Tracker) payload).host).prefs;
        Host.requirePrefs(prefs);
        // lastActivity is set to the start time even when handleTimestamp already stored the same
        // value.
        prefs.lastActivity.set(startTime);

        ((Host) ((Tracker) payload).host).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Logger logger = ((Host) ((Tracker) payload).host).logger;
        Host.requireLogger(logger);
        // The logged time is elapsed realtime since boot, not startTime.
        logger.verbose.logValue(elapsedRealtime, "Session started, time");
        // The session id is startTime in whole seconds: 1700000000123 ms gives 1700000000.
        Long sessionCount = startTime / 1000L;
        EventRecorder recorder = ((Host) ((Tracker) payload).host).recorder;
        Host.requireRecorder(recorder);
        recorder.setProperty(startTime, sessionCount, "auto", "_sid");

        Preferences idPrefs = ((Host) ((Tracker) payload).host).prefs;
        Host.requirePrefs(idPrefs);
        idPrefs.sessionId.set(sessionCount);

        Preferences pendingPrefs = ((Host) ((Tracker) payload).host).prefs;
        Host.requirePrefs(pendingPrefs);
        // The pending flag is cleared only after the id is stored, so a failure above leaves the
        // session pending.
        pendingPrefs.pendingSession.set(false);

        Bundle event = new Bundle();
        event.putLong("_sid", sessionCount);

        // The _aib entry is added only when both the flag is enabled and z is true.
        if (((Host) ((Tracker) payload).host).config.isFlagEnabled(null, Flags.backgroundFlag) && z) {
            event.putLong("_aib", 1L);
        }

        EventRecorder sessionRecorder = ((Host) ((Tracker) payload).host).recorder;
        Host.requireRecorder(sessionRecorder);
        sessionRecorder.record(startTime, event, "auto", "_s");

        ((o7_2) n7.d.c.zza()).getClass();
        // The referrer event is sent only when the flag is on and a non-empty referrer is stored,
        // using the same start time as the session event.
        if (((Host) ((Tracker) payload).host).config.isFlagEnabled(null, Flags.referrerEvent)) {
            Preferences referrerPrefs = ((Host) ((Tracker) payload).host).prefs;
            Host.requirePrefs(referrerPrefs);
            String referrerName = referrerPrefs.referrer.get();
            if (!TextUtils.isEmpty(referrerName)) {
                Bundle eventReferrer = new Bundle();
                eventReferrer.putString("_ffr", referrerName);
                EventRecorder referrerRecorder = ((Host) ((Tracker) payload).host).recorder;
                Host.requireRecorder(referrerRecorder);
                referrerRecorder.record(startTime, eventReferrer, "auto", "_ssr");
            }
        }
    }
}
