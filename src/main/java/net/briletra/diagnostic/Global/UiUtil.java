/*
 * Boat UI is chosen when the build flag is set or Global.OEMmaker equals Maker_BOAT; title logos
 * get one fixed drawable background.
 */
package net.briletra.diagnostic.Global;

import android.widget.ImageView;

import net.briletra.diagnostic.BuildConfig;
import net.briletra.diagnostic.R;

public class UiUtil {
    public static boolean needBoatUi() {
        return BuildConfig.IS_BOAT_APP || Global.Maker_BOAT == Global.OEMmaker;
    }

    public static void setTitleLogo(ImageView logo) {
        logo.setBackgroundResource(R.drawable.webscan_logo);
    }
}
