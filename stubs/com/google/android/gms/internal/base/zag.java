// Stand-in for the Google Play services internal type zag, which zah's constructor names.
package com.google.android.gms.internal.base;

public final class zag {
}
