/*
 * Validates sign-up names and e-mail addresses; both checks return false on null instead of
 * throwing.
 */
package net.briletra.diagnostic.Validate;

import android.util.Patterns;

/**
 * Checks of the sign-up form fields.
 */
public class Validation {

    /** A name is letters (any script, with their accents), spaces, dots, hyphens and apostrophes, not blank. */
    public boolean validateName(String name) {
        // Blankness is tested after trim, but the pattern itself still accepts leading and
        // trailing spaces, so " Jo " passes.
        return name != null && !name.trim().isEmpty() && name.matches("[\\p{L}\\p{M} .'-]+");
    }

    /** An e-mail address of the usual form name@domain.tld. */
    public boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
