// Stand-in for Material's SwipeDismissBehavior (the real artifact stays off the class path): its alpha
// swipe distances and swipe direction.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
    public int swipeDirection;
}
