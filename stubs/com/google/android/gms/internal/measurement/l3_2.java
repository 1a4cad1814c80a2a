// Stand-in: renamed copy of an image size dimension; a plain instance is an undefined side,
// size.PixelDimension a side in pixels.
package com.google.android.gms.internal.measurement;

public class l3_2 {
}
