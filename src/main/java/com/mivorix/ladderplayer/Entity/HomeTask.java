/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.mivorix.ladderplayer.Entity;


public class HomeTask {
}
