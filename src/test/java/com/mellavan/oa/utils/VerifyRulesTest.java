/*
 * Pins the input rules of VerifyUtils and the initial-letter logic of ContactsUtils and
 * PhoneContactBean with boundary cases, run under Robolectric.
 */
package com.mellavan.oa.utils;

import com.mellavan.oa.ui.contracts.model.PhoneContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyRulesTest {
    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        // Only eleven digits starting with 1 pass; ten digits, a leading 2, a letter in the last
        // place and the empty string all fail.
        assertTrue(VerifyUtils.isMobile("13800000000"));
        assertFalse(VerifyUtils.isMobile("1380000000"));
        assertFalse(VerifyUtils.isMobile("23800000000"));
        assertFalse(VerifyUtils.isMobile("1380000000a"));
        assertFalse(VerifyUtils.isMobile(""));
    }

    @Test
    public void passwordIsSixToTwentyCharacters() {
        // Lengths 5 and 21 fail while 6 and 20 pass, so both bounds of the 6 to 20 range are
        // inclusive.
        assertFalse(VerifyUtils.isPassword("12345"));
        assertTrue(VerifyUtils.isPassword("123456"));
        assertTrue(VerifyUtils.isPassword("12345678901234567890"));
        assertFalse(VerifyUtils.isPassword("123456789012345678901"));
    }

    @Test
    public void abbreviationTakesInitialsAndMarksNamesWithoutALetter() {
        // Both a two-character name and a two-word Latin name give one capital initial per part.
        assertEquals("ZS", ContactsUtils.getAbbreviation("\u5f20\u4e09"));
        assertEquals("TL", ContactsUtils.getAbbreviation("Tom Lee"));
        // An all-digit name, or one whose first character is not a letter, gives an abbreviation
        // beginning with #.
        assertTrue(ContactsUtils.getAbbreviation("110").startsWith("#"));
        assertTrue(ContactsUtils.getAbbreviation("\u2605\u674e").startsWith("#"));
    }

    @Test
    public void contactsSortByInitialWithHashLast() {
        List<PhoneContactBean> list = new ArrayList<>(Arrays.asList(
                new PhoneContactBean("110", "110"),
                new PhoneContactBean("\u738b\u4e94", "2"),
                new PhoneContactBean("\u674e\u56db", "1")));
        // Sorting puts the lettered names in L then W order and the # entry last, even though it
        // was first in the input.
        Collections.sort(list);
        assertEquals("L", list.get(0).getInitial());
        assertEquals("W", list.get(1).getInitial());
        assertEquals("#", list.get(2).getInitial());
    }
}
