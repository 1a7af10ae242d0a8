/*
 * Declares an empty class in the entity package, with no fields or methods.
 */
package com.mivorix.ladderplayer.Entity;

public class TestData {
}
