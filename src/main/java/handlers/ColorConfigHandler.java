/*
 * Turns a JSON color value into a packed ARGB int through Android's Color class, and otherwise
 * acts as a stateless callback object for several interfaces. parse reads three or four numbers,
 * which may be wrapped in an array, rescales them when they are fractions and packs them. The
 * reward callback does nothing, and the other methods only forward to the object passed in or read
 * static values. The constructors keep no state, so the static instances differ only by identity.
 */
package handlers;

import android.app.Application;
import android.graphics.Color;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.t70;
import com.google.android.gms.internal.ads.w90;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.g7_2;

import config.AppConfig;

import coroutines.ContextElement;

import engine.EngineCallback;

import flags.FlagRegistry;
import flags.FlagSource;

import java.util.List;

import json.JsonParseException;
import json.JsonTokenReader;

import net.HttpEventListener;

import parser.JsonValueParser;

import viewmodel.MainViewModel;

public final class ColorConfigHandler implements ContextElement, w90, OnUserEarnedRewardListener, JsonValueParser, HttpEventListener, EngineCallback, FlagSource, MainViewModel {
    public static AppConfig config;
    /**
     * Eight separate instances are kept. With no instance fields, they behave the same and differ
     * only in identity.
     */
    public static final ColorConfigHandler INSTANCE_C = new ColorConfigHandler();
    public static final ColorConfigHandler INSTANCE_D = new ColorConfigHandler();
    public static final ColorConfigHandler INSTANCE_E = new ColorConfigHandler();
    public static final ColorConfigHandler INSTANCE_F = new ColorConfigHandler();
    public static final ColorConfigHandler INSTANCE_G = new ColorConfigHandler();
    public static final ColorConfigHandler INSTANCE_H = new ColorConfigHandler();
    public static final ColorConfigHandler INSTANCE_I = new ColorConfigHandler();
    public static final ColorConfigHandler INSTANCE_K = new ColorConfigHandler();

    public ColorConfigHandler() {
    }

    public ColorConfigHandler(Application application) {
    }

    @Override
    public Object parse(JsonTokenReader reader, float scale) throws JsonParseException {
        double alpha;
        // A peek result of 1 means the components sit in an array, which is opened here and closed
        // after the last component.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }

        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        // A fourth component is read only when peek reports 7. Otherwise alpha defaults to 1.0,
        // which becomes 255 when the fraction scaling below applies.
        if (reader.peek() == 7) {
            alpha = reader.nextDouble();
        } else {
            alpha = 1.0;
        }

        if (isArray) {
            reader.endArray();
        }

        // Components given as 0..1 fractions are scaled to 0..255
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0;
            green *= 255.0;
            blue *= 255.0;
            if (alpha <= 1.0) {
                alpha *= 255.0;
            }
        }

        // The int casts truncate toward zero. For example, [1, 0.5, 0] scales to 255, 127.5 and 0,
        // with alpha 1.0 scaled to 255, and gives Color.argb(255, 255, 127, 0).
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    @Override
    public void onUserEarnedReward(RewardItem ad) {
    }

    @Override
    public Object zza_3() {
        List registeredFlags = FlagRegistry.flags;
        ((g7_2) e7_2.d.zza()).getClass();
        return (Long) g7_2.q.b();
    }

    @Override
    public void zza(Object queryInfo) {
        ((t70) queryInfo).zzj();
    }
}
