/*
 * Class with no fields or methods, so it supplies only a type name.
 */
package com.mivorix.ladderplayer.Entity;

public class MsgViewHolderTip {
}
