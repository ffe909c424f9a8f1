/*
 * Checks that RandomUtils' generators return text of exactly the requested length from the
 * expected characters, return empty text for zero or negative lengths, and format the time-based
 * id as nine digits then 32 lowercase hex characters.
 */
package com.pelratra.gray.api.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RandomUtilsTest {

    @Test
    void generatorsGiveTheLengthAndAlphabetAsked() {
        // String.matches must cover the whole string, so each quantifier also checks the exact
        // length.
        assertTrue(RandomUtils.getRandomNumber(200).matches("[0-9]{200}"));
        assertTrue(RandomUtils.getRandomAlphabet(200).matches("[a-z]{200}"));
        // Passing true switches the letters to uppercase.
        assertTrue(RandomUtils.getRandomAlphabet(200, true).matches("[A-Z]{200}"));
        assertTrue(RandomUtils.getRandomString(200).matches("[a-z0-9]{200}"));
        assertTrue(RandomUtils.getRandomString(200, true).matches("[A-Z0-9]{200}"));
    }

    @Test
    void nonPositiveLengthGivesEmptyText() {
        // Zero and negative lengths, across every overload, must return empty text rather than
        // throw.
        assertEquals("", RandomUtils.getRandomNumber(0));
        assertEquals("", RandomUtils.getRandomAlphabet(-1));
        assertEquals("", RandomUtils.getRandomAlphabet(0, true));
        assertEquals("", RandomUtils.getRandomString(-1));
        assertEquals("", RandomUtils.getRandomString(0, false));
    }

    @Test
    void uuidByTimeMillisIsNineDigitsThenThirtyTwoHex() {
        assertTrue(RandomUtils.getUUIDByTimeMillis().matches("[0-9]{9}[0-9a-f]{32}"));
    }
}
