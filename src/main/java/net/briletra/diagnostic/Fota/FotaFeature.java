/*
 * Constants for two bundled raw firmware images: a boot image, version unknown, with its update
 * flag off, and an OS image, version 2.3, flagged on.
 */
package net.briletra.diagnostic.Fota;

import net.briletra.diagnostic.R;

public interface FotaFeature {

    String NONE_TITLE = "Ultrascan-B Binary";

    String BOOT_TITLE = "Ultrascan-B Boot Binary";
    int UPDATE_BOOT_FILE_ID = R.raw.bike_boot;
    String UPDATE_BOOT_VERSION = "unknown";
    Boolean IS_UPDATE_BOOT = false;

    String OS_TITLE = "Ultrascan-B OS Binary";
    int UPDATE_OS_FILE_ID = R.raw.ultrascanb_os_ver2_3;
    String UPDATE_OS_VERSION = "2.3";
    Boolean IS_UPDATE_OS = true;
}
