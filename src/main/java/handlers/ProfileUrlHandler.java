/*
 * Groups unrelated callbacks in one stateless class. It holds a percent-style string codec over
 * UTF-8 bytes, a loader that sets the current Facebook profile from JSON, hardware bitmap checks,
 * a volume scale and small forwarding callbacks. encode writes escapes from HEX_DIGITS, and decode
 * reads them back with a base-16 parse. allowHardwareWorkerThread shares throttled file-descriptor
 * state in FileDescriptorCounter with every caller, under that class's lock.
 */
package handlers;

import android.content.Context;
import android.os.SystemClock;

import bitmap.FileDescriptorCounter;
import bitmap.HardwareBitmapPolicy;

import callback.Callback;

import codec.ValueCodec;

import com.facebook.Profile;
import com.facebook.ProfileManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.r21;
import com.google.android.gms.internal.ads.t70;
import com.google.android.gms.internal.ads.w90;

import engine.Engine;
import engine.EngineValueProvider;

import function.ObjectFunction;

import java.io.Serializable;
import java.nio.ByteBuffer;
import kotlin.NoWhenBranchMatchedException;

import listener.Listener;

import net.HttpBody;
import net.HttpRequest;
import net.HttpResponse;
import net.HttpRoute;
import net.ResponseAuthenticator;

import settings.EngineSettings;

import size.Dimension;
import size.ImageSize;
import size.PixelDimension;

import text.CharsetConstants;

public final class ProfileUrlHandler implements ValueCodec, w90, OnUserEarnedRewardListener, r21, Callback, ResponseAuthenticator, EngineValueProvider, HardwareBitmapPolicy, Listener, ObjectFunction {
    public static final ProfileUrlHandler INSTANCE_C = new ProfileUrlHandler();
    public static final ProfileUrlHandler INSTANCE_D = new ProfileUrlHandler();
    public static final ProfileUrlHandler INSTANCE_E = new ProfileUrlHandler();
    public static final ProfileUrlHandler INSTANCE_G = new ProfileUrlHandler();
    /**
     * Indexed by a 4-bit value from 0 to 15. encode looks up each half of an escaped byte here.
     */
    public static final byte[] HEX_DIGITS = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};

    public ProfileUrlHandler() {
    }

    public ProfileUrlHandler(Context context) {
    }

    /**
     * Returns early for a null object or one without an id. The link and the picture become a Uri
     * only when present, and the built profile replaces the current one through ProfileManager.
     */
    public static void saveProfileFromJson(org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.optString("id", null);
        if (id == null) {
            return;
        }

        String link = jsonObject.optString("link", null);
        String profilePictureUri = jsonObject.optString("profile_picture", null);
        android.net.Uri linkUri = link != null ? android.net.Uri.parse(link) : null;
        android.net.Uri pictureUri = profilePictureUri != null ? android.net.Uri.parse(profilePictureUri) : null;

        Profile profile = new Profile(id, jsonObject.optString("first_name"), jsonObject.optString("middle_name"), jsonObject.optString("last_name"), jsonObject.optString("name"), linkUri, pictureUri);
        ProfileManager.getInstance().setCurrentProfile(profile, true);
    }

    // Percent-encodes every byte outside printable ASCII, plus '%' itself and '~'
    @Override
    public byte[] encode(Serializable serializable) {
        byte[] utf8Bytes = ((String) serializable).getBytes(CharsetConstants.UTF_8);
        byte[] array = utf8Bytes;
        int i = 0;
        // Fast path: if no byte needs escaping, the UTF-8 bytes are returned unchanged. Java bytes
        // are signed, so every non-ASCII UTF-8 byte is negative and fails the b >= 32 test.
        while (i < array.length) {
            byte b = array[i];
            if (b >= 32 && b < 126 && b != 37) {
                i++;
                continue;
            }

            // Sized for the worst case, where every remaining byte becomes three bytes, then
            // trimmed by copyOf to the j bytes written. The bytes before i need no escaping and
            // are copied as they are.
            byte[] buffer = new byte[i + (array.length - i) * 3];
            if (i != 0) {
                System.arraycopy(array, 0, buffer, 0, i);
            }

            int j;
            byte index;
            for (j = i; i < array.length; ++i) {
                byte byteVal = array[i];
                if (byteVal >= 32 && byteVal < 126 && byteVal != 37) {
                    buffer[j] = byteVal;
                    j++;
                } else {
                    buffer[j] = 37;
                    // For byte -61, -61 >> 4 is -4, and -4 & 15 is 12, while -61 & 15 is 3. The
                    // escape therefore uses HEX_DIGITS[12] and then HEX_DIGITS[3], and the masks
                    // keep sign bits out of the index.
                    index = HEX_DIGITS[byteVal >> 4 & 15];
                    buffer[j + 1] = index;
                    index = HEX_DIGITS[byteVal & 15];
                    buffer[j + 2] = index;
                    j += 3;
                }
            }

            array = java.util.Arrays.copyOf(buffer, j);
            break;
        }

        return array;
    }

    @Override
    public Object decode(byte[] value) {
        int i = 0;
        while (i < value.length) {
            byte b = value[i];
            if (b >= 32 && b < 126 && (b != 37 || i + 2 >= value.length)) {
                i++;
                continue;
            }

            // Decoding never grows the data, so the input length is enough. Only the first
            // position() bytes become the string.
            ByteBuffer buffer = ByteBuffer.allocate(value.length);
            int j = 0;
            while (j < value.length) {
                byte c = value[j];
                if (c == 37 && j + 2 < value.length) {
                    try {
                        // The two following bytes are parsed as base 16, so %41 yields byte 65. If
                        // they are not hex, the escape is ignored and the percent byte is copied
                        // raw.
                        String substr = new String(value, j + 1, 2, CharsetConstants.ASCII);
                        int decoded = java.lang.Integer.parseInt(substr, 16);
                        buffer.put((byte) decoded);
                        j += 2;
                        j++;
                        continue;
                    } catch (NumberFormatException ignored) {
                        // fall through to copy the raw byte
                    }
                }

                buffer.put(value[j]);
                j++;
            }

            byte[] array = buffer.array();
            return new String(array, 0, buffer.position(), CharsetConstants.UTF_8);
        }

        return new String(value, CharsetConstants.UTF_8);
    }

    /**
     * Always returns null, building no follow-up request.
     */
    @Override
    public HttpRequest authenticate(HttpRoute route, HttpResponse response) {
        return null;
    }

    @Override
    public Object apply(Object closeable) {
        ((HttpBody) closeable).close();
        return null;
    }

    @Override
    public boolean allowHardwareWorkerThread() {
        boolean z2;
        // The counter, the timestamp and the cached answer change only under this lock. Between
        // re-counts the cached belowLimit is returned, and a null listing counts as zero entries.
        synchronized (FileDescriptorCounter.lock) {
            int count = FileDescriptorCounter.checkCount++;
            // Re-count open file descriptors after 30 calls or 30 seconds
            if (count >= 30 || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckTime + 30000) {
                FileDescriptorCounter.checkCount = 0;
                FileDescriptorCounter.lastCheckTime = SystemClock.uptimeMillis();
                String[] files = FileDescriptorCounter.directory.list();
                FileDescriptorCounter.belowLimit = (files == null ? new String[0] : files).length < 800;
            }
            z2 = FileDescriptorCounter.belowLimit;
        }
        return z2;
    }

    @Override
    public boolean allowHardwareMainThread(ImageSize store) {
        // A dimension that is not a PixelDimension counts as Integer.MAX_VALUE, so only a pixel
        // side of 100 or less rejects. For example, 200 by 50 px returns false.
        Dimension width = store.width;
        int maxValue = Integer.MAX_VALUE;
        if ((width instanceof PixelDimension ? ((PixelDimension) width).px : maxValue) > 100) {
            Dimension height = store.height;
            if ((height instanceof PixelDimension ? ((PixelDimension) height).px : maxValue) > 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the primary or the secondary volume and scales it by a tenth, so a volume of 5 gives
     * 0.5.
     */
    public float getVolumeScale(Engine engine, boolean usePrimary) {
        EngineSettings volumeConfig = engine.settings;
        float baseVolume;
        if (usePrimary) {
            baseVolume = volumeConfig.primaryVolume;
        } else {
            if (usePrimary) {
                throw new NoWhenBranchMatchedException();
            }
            baseVolume = volumeConfig.secondaryVolume;
        }
        return baseVolume * 0.1f;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardedAd) {
    }

    @Override
    public Object zza_5() {
        return -1;
    }

    @Override
    public void zza(Object rewardedVideoAd) {
        ((t70) rewardedVideoAd).B();
    }
}
