/* Stand-in for the Kayako SDK's SolidColor (not served here): a messenger background of one colour
 * resource, and the boolean given with it. */
package com.kayako.sdk.android.k5.messenger.style.type;

public class SolidColor {

    private final int colorRes;
    private final boolean flag;

    public SolidColor(int colorRes, boolean flag) {
        this.colorRes = colorRes;
        this.flag = flag;
    }

    public int getColorRes() {
        return colorRes;
    }

    public boolean isFlag() {
        return flag;
    }
}
