/*
 * Declares an empty class with no fields or methods.
 */
package com.mivorix.ladderplayer.util;

public class JZMediaIjk {
}
