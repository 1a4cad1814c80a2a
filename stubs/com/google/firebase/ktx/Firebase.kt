// Stand-in for com.google.firebase.ktx.Firebase (not served): the receiver of the product extensions.
package com.google.firebase.ktx

object Firebase
