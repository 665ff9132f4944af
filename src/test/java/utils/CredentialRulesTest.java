/*
 * Plain JUnit checks of CredentialCodec and AppUtils that need neither Robolectric nor the stub
 * server.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the login and the main form rest on: the stored password decodes back, and the date checks. */
public class CredentialRulesTest {
    @Test
    public void storedPasswordDecodesBack() {
        CredentialCodec.Companion codec = CredentialCodec.Companion;
        // The empty string and non-ASCII characters must survive both encodings and both
        // decodings, undone in reverse order.
        for (String password : new String[]{"Pass@123", "", "a#b:ü€"}) {
            assertEquals(password, codec.decode(codec.decodeBase64(codec.encodeToBase64(codec.encode(password)))));
        }
    }

    @Test
    public void endDateMustNotBeBeforeStartDate() {
        AppUtils.Companion utils = AppUtils.Companion;
        // Equal dates pass, and a day or month without a leading zero parses the same as one with
        // it. appDateFormat adds the zeros back.
        assertTrue(utils.isDateAfter("5-3-2026", "5-3-2026"));
        assertTrue(utils.isDateAfter("28-02-2026", "1-3-2026"));
        assertFalse(utils.isDateAfter("2-3-2026", "1-3-2026"));
        assertFalse(AppUtils.helper.isValidDateRange("01-01-2027", "31-12-2026"));
        assertEquals("05-03-2026", utils.appDateFormat("5-3-2026"));
        assertEquals("05-03-2026 00:00:00", AppUtils.helper.formatStartDate("5-3-2026"));
        assertEquals("05-03-2026 23:59:59", AppUtils.helper.formatEndDate("5-3-2026"));
    }
}
