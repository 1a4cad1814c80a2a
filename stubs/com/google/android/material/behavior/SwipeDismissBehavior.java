// Stand-in for Material's SwipeDismissBehavior, called through renamed fields (g, h = start and end alpha
// swipe distance, e = swipe direction); the real artifact stays off the class path.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float g;
    public float h;
    public int e;
}
